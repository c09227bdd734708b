// Stand-in for Cocoa's NSData: a block of bytes.
package com.apple.cocoa.foundation;

public class NSData {

    final byte[] bytes;

    public NSData(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
