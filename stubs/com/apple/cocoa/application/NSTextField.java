// Stand-in for Cocoa's NSTextField: an editable text field.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JTextField;

public class NSTextField extends NSControl {

    public NSTextField(NSRect frame) {
        super(frame, new JTextField());
    }
}
