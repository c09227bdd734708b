// Stand-in for Cocoa's NSOpenPanel: a JFileChooser shown modal over the window.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSSelector;

import java.io.File;
import java.util.Arrays;
import javax.swing.JFileChooser;

public class NSOpenPanel extends NSWindow {

    public static final int OKButton = 1;

    private final JFileChooser chooser = new JFileChooser();
    private boolean canChooseFiles = true;
    private boolean canChooseDirectories;

    public static NSOpenPanel openPanel() {
        return new NSOpenPanel();
    }

    public void setCanChooseFiles(boolean flag) {
        canChooseFiles = flag;
    }

    public void setCanChooseDirectories(boolean flag) {
        canChooseDirectories = flag;
    }

    public void setAllowsMultipleSelection(boolean flag) {
        chooser.setMultiSelectionEnabled(flag);
    }

    // the delegate gets (panel, OKButton or 0 for Cancel, contextInfo)
    public void beginSheetForDirectory(String path, String name, NSArray fileTypes, NSWindow docWindow,
            Object modalDelegate, NSSelector didEndSelector, Object contextInfo) {
        chooser.setFileSelectionMode(!canChooseFiles ? JFileChooser.DIRECTORIES_ONLY
                : canChooseDirectories ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.FILES_ONLY);
        // This blocks and ignores path, name and fileTypes; Cocoa's sheet returns at once and
        // calls the delegate later.
        int returnCode = chooser.showOpenDialog(docWindow.frame) == JFileChooser.APPROVE_OPTION ? OKButton : 0;
        didEndSelector.invoke(modalDelegate, new Object[]{this, returnCode, contextInfo});
    }

    public NSArray filenames() {
        return new NSArray(Arrays.stream(chooser.getSelectedFiles()).map(File::getPath).toArray());
    }
}
