// Stand-in for Cocoa's NSPasteboard: strings kept by their type.
package com.apple.cocoa.application;

import java.util.HashMap;
import java.util.Map;

public class NSPasteboard {

    private final Map<String, String> strings = new HashMap<>();

    public boolean setStringForType(String string, String type) {
        strings.put(type, string);
        return true;
    }

    public String stringForType(String type) {
        return strings.get(type);
    }
}
