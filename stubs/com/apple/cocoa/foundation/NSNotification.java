// Stand-in for Cocoa's NSNotification: a named notice about an object.
package com.apple.cocoa.foundation;

public class NSNotification {

    private final Object object;

    public NSNotification(String name, Object object) {
        // The name is dropped.
        this.object = object;
    }

    public Object object() {
        return object;
    }
}
