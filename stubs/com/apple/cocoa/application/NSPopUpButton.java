// Stand-in for Cocoa's NSPopUpButton: a menu of titles, one of them selected.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import javax.swing.JComboBox;

public class NSPopUpButton extends NSButton {

    public NSPopUpButton(NSRect frame) {
        // Choosing an item sends no action here, unlike Cocoa's pop-up button.
        super(frame, new JComboBox());
    }

    private JComboBox menu() {
        return (JComboBox) component;
    }

    public void removeAllItems() {
        menu().removeAllItems();
    }

    public void addItem(String title) {
        menu().addItem(title);
    }

    public void selectItemWithTitle(String title) {
        menu().setSelectedItem(title);
    }

    public String titleOfSelectedItem() {
        return (String) menu().getSelectedItem();
    }
}
