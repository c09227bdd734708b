// Stand-in for Cocoa's NSArray: an unchangeable list of objects.
package com.apple.cocoa.foundation;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class NSArray {

    private final Object[] objects;

    public NSArray(Object[] objects) {
        this.objects = objects.clone();
    }

    public int count() {
        return objects.length;
    }

    public Object objectAtIndex(int index) {
        return objects[index];
    }

    public Object lastObject() {
        return objects.length == 0 ? null : objects[objects.length - 1];
    }

    public Enumeration objectEnumerator() {
        return Collections.enumeration(Arrays.asList(objects));
    }
}
