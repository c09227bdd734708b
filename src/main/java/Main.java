/*
 * Lays out the window and its controls in code, wires them to an OpenDocHandler, then replays
 * Cocoa's launch steps. start stores each text field, the pop-up and each kept button in the
 * handler's fields, and points every button's action at a one-argument method of the handler. Only
 * after all fields are set does it call awakeFromNib. It then shows the window, passes each
 * argument to applicationOpenFile in order, and finally sends applicationDidFinishLaunching.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSPopUpButton;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

// builds what MainMenu.nib held, then launches as Cocoa did: the arguments are folders opened

public class Main {

    public static void main(String[] args) {
        start(args);
    }

    /**
     * Returns the handler so tests can read its fields; every argument reaches applicationOpenFile
     * unfiltered, files and folders alike.
     */
    static OpenDocHandler start(String[] args) {
        OpenDocHandler handler = new OpenDocHandler();
        // The content area is 570 by 212, and every frame below measures its y up from that area's
        // bottom edge.
        DraggableWindow window = new DraggableWindow(new NSRect(0, 0, 570, 212), 15, 2, false);
        window.setDelegate(handler);
        NSView view = window.contentView();
        // Text rows step down by 32, from y 172 to 76, and each is 24 high.
        handler.folderName = textField(view, 20, 172, 530);
        handler.path = textField(view, 20, 140, 530);
        handler.localizedName = textField(view, 20, 108, 350);
        handler.languagePop = new NSPopUpButton(new NSRect(380, 108, 170, 24));
        view.addSubview(handler.languagePop);
        handler.msg1 = textField(view, 20, 76, 530);
        handler.setStayButton = button(view, handler, "Set Name", "setStayClick", 20, 42);
        handler.setButton = button(view, handler, "Set Name and Next", "setClick", 200, 42);
        handler.nextButton = button(view, handler, "Next", "nextClick", 380, 42);
        handler.cancelLocalButton = button(view, handler, "Cancel Localizing", "cancelLocalizing", 20, 8);
        handler.cancelLocalButton.setEnabled(false);
        handler.abortButton = button(view, handler, "Abort", "abortClick", 200, 8);
        button(view, handler, "Open...", "openFromNav", 380, 8);
        handler.awakeFromNib();
        window.makeKeyAndOrderFront(null);
        NSApplication app = NSApplication.sharedApplication();
        for (int i = 0; i < args.length; i++) {
            handler.applicationOpenFile(app, args[i]);
        }
        handler.applicationDidFinishLaunching(new NSNotification("NSApplicationDidFinishLaunchingNotification", app));
        return handler;
    }

    private static NSTextField textField(NSView view, float x, float y, float width) {
        NSTextField field = new NSTextField(new NSRect(x, y, width, 24));
        view.addSubview(field);
        return field;
    }

    private static NSButton button(NSView view, Object target, String title, String action, float x, float y) {
        NSButton button = new NSButton(new NSRect(x, y, 170, 28));
        button.setTitle(title);
        button.setTarget(target);
        // The selector looks up a public method of this name taking one Object on the handler, so
        // a misspelt action name fails only when the button is clicked, as a RuntimeException.
        button.setAction(new NSSelector(action, new Class[]{Object.class}));
        view.addSubview(button);
        return button;
    }
}
