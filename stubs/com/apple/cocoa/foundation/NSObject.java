// Stand-in for Cocoa's NSObject: the root class the controller extends.
package com.apple.cocoa.foundation;

public class NSObject {
}
