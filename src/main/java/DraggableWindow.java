/*
 * Accepts dragged file paths on the window and passes each dropped path to the window's delegate,
 * which must be an OpenDocHandler. The constructor registers the filenames pasteboard type,
 * draggingEntered accepts with the generic operation, and performDragOperation reads the
 * pasteboard and calls setTarget once per path.
 */
import com.apple.cocoa.application.NSDraggingInfo;
import com.apple.cocoa.application.NSPasteboard;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSPropertyListSerialization;
import com.apple.cocoa.foundation.NSRect;

public class DraggableWindow extends NSWindow {

    public DraggableWindow(NSRect contentRect, int styleMask, int backingType, boolean defer) {
        super(contentRect, styleMask, backingType, defer);
Object[] typeObj = {"NSFilenamesPboardType"};
        registerForDraggedTypes(new NSArray(typeObj));
    }

    public int draggingEntered(NSDraggingInfo draggingInfo) {
return NSDraggingInfo.DragOperationGeneric;
    }

    public boolean performDragOperation(NSDraggingInfo aDraggingInfo) {
	NSArray pData;
        NSPasteboard pbData;
        String draggingData;
        pbData = aDraggingInfo.draggingPasteboard();
        draggingData = pbData.stringForType("NSFilenamesPboardType");
        // The filenames pasteboard type holds an XML property list whose root is an array of path
        // strings, so it is parsed back into an NSArray.
        pData = (NSArray)NSPropertyListSerialization.propertyListFromXMLData(
                new NSData(draggingData.getBytes()));
        for(int i = 0; i < pData.count(); i++){
            ((OpenDocHandler)delegate()).setTarget((String)pData.objectAtIndex(i));
        }
        return true;
    }
}
