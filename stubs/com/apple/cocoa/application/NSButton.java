// Stand-in for Cocoa's NSButton: a push button that sends its action with itself as sender.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JButton;
import javax.swing.JComponent;

public class NSButton extends NSControl {

    public NSButton(NSRect frame) {
        super(frame, new JButton());
        ((JButton) component).addActionListener(e -> action.invoke(target, new Object[]{this}));
    }

    NSButton(NSRect frame, JComponent component) {
        super(frame, component);
    }

    public void setTitle(String title) {
        ((JButton) component).setText(title);
    }
}
