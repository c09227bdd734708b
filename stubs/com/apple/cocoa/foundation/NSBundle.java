// Stand-in for Cocoa's NSBundle: no string tables ship, so English is its one localization.
package com.apple.cocoa.foundation;

import java.io.File;
import java.util.Locale;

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
        return key;
    }

    // null preferences: the user's language
    public static NSArray preferredLocalizations(NSArray localizations, NSArray preferences) {
        Locale user = Locale.getDefault();
        Object preferred = localizations.objectAtIndex(0);
        for (int i = 0; i < localizations.count(); i++) {
            Object localization = localizations.objectAtIndex(i);
            if (localization.equals(user.getLanguage()) || localization.equals(user.getDisplayLanguage(Locale.ENGLISH))) {
                preferred = localization;
            }
        }
        return new NSArray(new Object[]{preferred});
    }
}
