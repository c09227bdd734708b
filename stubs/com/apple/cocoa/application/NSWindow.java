// Stand-in for Cocoa's NSWindow: a Swing frame that takes files dropped on it.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSRect;
import com.dd.plist.NSObject;

import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

public class NSWindow {

    final JFrame frame = new JFrame();
    private NSView contentView;
    private Object delegate;

    public NSWindow() {
    }

    public NSWindow(NSRect contentRect, int styleMask, int backingType, boolean defer) {
        JPanel panel = new JPanel(null);
        panel.setPreferredSize(new Dimension((int) contentRect.width(), (int) contentRect.height()));
        contentView = new NSView(contentRect, panel);
        contentView.window = this;
        frame.setContentPane(panel);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        // This centres the frame and ignores styleMask, backingType and defer, while Cocoa places
        // the window at contentRect's origin and honours those arguments.
        frame.setLocationRelativeTo(null);
    }

    public NSView contentView() {
        return contentView;
    }

    public Object delegate() {
        return delegate;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void makeKeyAndOrderFront(Object sender) {
        frame.setVisible(true);
        frame.toFront();
    }

    public void close() {
        frame.dispose();
    }

    public int draggingEntered(NSDraggingInfo sender) {
        return 0;
    }

    public boolean performDragOperation(NSDraggingInfo sender) {
        return false;
    }

    // a drop of files puts their paths on a pasteboard as an XML property list array
    public void registerForDraggedTypes(NSArray types) {
        // Only the first type is checked and the others are ignored, while Cocoa registers every
        // type in the array.
        if (!"NSFilenamesPboardType".equals(types.objectAtIndex(0))) {
            return;
        }
        frame.setTransferHandler(new TransferHandler() {
            public boolean canImport(TransferSupport support) {
                return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
            }

            public boolean importData(TransferSupport support) {
                NSPasteboard pasteboard = new NSPasteboard();
                try {
                    List<?> files = (List<?>) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
                    pasteboard.setStringForType(NSObject.fromJavaObject(files.stream().map(String::valueOf).toArray()).toXMLPropertyList(),
                            "NSFilenamesPboardType");
                } catch (Exception e) {
                    return false;
                }
                NSDraggingInfo info = () -> pasteboard;
                return draggingEntered(info) != 0 && performDragOperation(info);
            }
        });
    }
}
