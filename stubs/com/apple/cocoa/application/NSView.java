// Stand-in for Cocoa's NSView: a Swing component placed by its frame, origin bottom left.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JComponent;

public class NSView {

    final JComponent component;
    private final NSRect frame;
    NSWindow window;

    NSView(NSRect frame, JComponent component) {
        this.frame = frame;
        this.component = component;
    }

    public void addSubview(NSView view) {
        NSRect rect = view.frame;
        view.component.setBounds((int) rect.x(), (int) (frame.height() - rect.y() - rect.height()),
                (int) rect.width(), (int) rect.height());
        component.add(view.component);
        // Copied only at adding, whereas Cocoa's window() follows the view's current ancestors.
        view.window = window;
    }

    public NSWindow window() {
        return window;
    }
}
