// Stand-in for Cocoa's NSControl: a view with a value that sends its action to its target.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class NSControl extends NSView {

    Object target;
    NSSelector action;

    NSControl(NSRect frame, JComponent component) {
        super(frame, component);
    }

    /**
     * Only text fields work here; Cocoa's NSControl gives any control's string value.
     */
    public String stringValue() {
        return ((JTextField) component).getText();
    }

    public void setStringValue(String value) {
        ((JTextField) component).setText(value);
    }

    public void setEnabled(boolean enabled) {
        component.setEnabled(enabled);
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setAction(NSSelector action) {
        this.action = action;
    }
}
