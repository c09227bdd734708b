// Stand-in for Cocoa's NSApplication: the shared application object.
package com.apple.cocoa.application;

import java.awt.Window;

public class NSApplication {

    private static final NSApplication sharedApplication = new NSApplication();

    public static NSApplication sharedApplication() {
        return sharedApplication;
    }

    // closes every window; with none left the JVM ends as Swing programs do
    public void terminate(Object sender) {
        // Cocoa's terminate ends the process outright.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }
}
