// Stand-in for Cocoa's NSBundle: no string tables ship, so English is its one localization.
package com.apple.cocoa.foundation;

import java.io.File;

public class NSBundle {

    private static final NSBundle mainBundle = new NSBundle();

    public static NSBundle mainBundle() {
        return mainBundle;
    }

    public NSArray localizations() {
        return new NSArray(new Object[]{"English"});
    }

    public String pathForResource(String name, String type) {
        try {
            return new File(NSBundle.class.getResource("/" + name + "." + type).toURI()).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    public static String localizedString(String key) {
        // Returns the key unchanged; Cocoa looks it up.
        return key;
    }

    // English, the one localization, is the one preferred
    public static NSArray preferredLocalizations(NSArray localizations, NSArray preferences) {
        return localizations;
    }
}
