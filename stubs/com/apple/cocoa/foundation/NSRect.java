// Stand-in for Cocoa's NSRect: a rectangle whose origin is its bottom left corner.
package com.apple.cocoa.foundation;

public class NSRect {

    private final float x, y, width, height;

    public NSRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float x() { return x; }
    public float y() { return y; }
    public float width() { return width; }
    public float height() { return height; }
}
