// Stand-in for Cocoa's NSDraggingInfo: what a drop hands to its destination.
package com.apple.cocoa.application;

public interface NSDraggingInfo {

    int DragOperationGeneric = 4;

    NSPasteboard draggingPasteboard();
}
