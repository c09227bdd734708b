/*
 * Drives the whole program through its Swing-backed Cocoa classes. Each test makes folders in a
 * temporary directory and launches Main.start with them on the event thread. It then clicks
 * buttons by title and checks the handler's fields, the .strings files written and whether any
 * window is left. find walks every window's component tree breadth first, click presses a button
 * on the event thread, and waitFor polls for results that arrive later. After each test, terminate
 * disposes all windows so the next launch's components are the only ones showing.
 */
import com.apple.cocoa.application.NSApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private OpenDocHandler handler;

    @After
    public void quit() {
        // Without this, windows from an earlier test would still be showing and could be matched
        // by find before the new ones.
        NSApplication.sharedApplication().terminate(null);
    }

    private void launch(File... folders) throws Exception {
        String[] args = Arrays.stream(folders).map(File::getPath).toArray(String[]::new);
        // Main.start creates Swing components, so it runs on the event thread; invokeAndWait makes
        // sure handler is set before launch returns.
        SwingUtilities.invokeAndWait(() -> handler = Main.start(args));
    }

    private String read(String folder, String id) throws Exception {
        // Resolves to name.localized/.localized/id.strings under the temporary root and decodes it
        // as UTF-8; read("Photos", "en") reads Photos.localized/.localized/en.strings.
        return new String(Files.readAllBytes(new File(tmp.getRoot(), folder + ".localized/.localized/" + id + ".strings").toPath()), "UTF-8");
    }

    // the first showing component of the type (a button: of the title)
    private static <T> T find(Class<T> type, String title) {
        // The list grows while it is walked, so each container's children are appended and visited
        // later; disposed windows are still returned but never match, because they are not
        // showing.
        List<Component> all = new ArrayList<>(Arrays.asList(Window.getWindows()));
        for (int i = 0; i < all.size(); i++) {
            Component component = all.get(i);
            if (component.isShowing() && type.isInstance(component)
                    && (title == null || title.equals(((JButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                all.addAll(Arrays.asList(((Container) component).getComponents()));
            }
        }
        return null;
    }

    private static void click(String title) throws Exception {
        // doClick runs the action listeners before returning, so a click that opens a modal dialog
        // would block here; the Open... test uses invokeLater for that reason.
        SwingUtilities.invokeAndWait(() -> find(JButton.class, title).doClick());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Tries up to 200 times at 50 ms, about ten seconds, and gives up silently so that the
        // assertions after it report the failure.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void launchShowsTheFirstFolderAndTheLanguages() throws Exception {
        File photos = tmp.newFolder("Photos");
        launch(photos, tmp.newFile("plain.txt"), tmp.newFolder("Music"));
        assertEquals("Photos", handler.folderName.stringValue());
        assertEquals(photos.getPath(), handler.path.stringValue());
        // The expected count includes Photos and leaves out plain.txt; the counts of 3 in the
        // open-panel and drop tests agree with this.
        assertEquals("2 items remainds.", handler.msg1.stringValue());
        assertTrue(find(JButton.class, "Next").isEnabled());
        assertFalse(find(JButton.class, "Cancel Localizing").isEnabled());
        JComboBox<?> languages = find(JComboBox.class, null);
        assertEquals(6, languages.getItemCount());
        assertEquals("English", languages.getSelectedItem());
    }

    @Test
    public void setNameWritesTheStringsOfEachLanguageChosen() throws Exception {
        launch(tmp.newFolder("Photos"));
        handler.localizedName.setStringValue("Fotos");
        click("Set Name");
        SwingUtilities.invokeAndWait(() -> find(JComboBox.class, null).setSelectedItem("Japanese"));
        handler.localizedName.setStringValue("写真");
        click("Set Name");
        assertEquals("\"Photos\"=\"Fotos\";\n", read("Photos", "en"));
        assertEquals("\"Photos\"=\"写真\";\n", read("Photos", "ja"));
        assertNotNull(find(Window.class, null));
        handler.setTarget(tmp.newFolder("B").getPath());
        click("Next");
        assertEquals("Photos.localized", handler.folderName.stringValue());
        Files.write(new File(tmp.getRoot(), "Photos.localized/.localized/ja.strings").toPath(), "/* c */\n".getBytes());
        click("Set Name");
        assertEquals("/* c */\n", read("Photos", "ja"));
    }

    @Test
    public void setNameAndNextGoesOnThenQuits() throws Exception {
        launch(tmp.newFolder("A"), tmp.newFolder("B"));
        handler.localizedName.setStringValue("Alpha");
        click("Set Name and Next");
        assertEquals("B", handler.folderName.stringValue());
        handler.localizedName.setStringValue("Beta");
        // This title only exists if the second button was retitled on the last folder; otherwise
        // find returns null and the click throws.
        click("Set Name and Quit");
        assertEquals("\"A\"=\"Alpha\";\n", read("A", "en"));
        assertEquals("\"B\"=\"Beta\";\n", read("B", "en"));
        assertNull(find(Window.class, null));
    }

    @Test
    public void nextSkipsTheFolder() throws Exception {
        File a = tmp.newFolder("A");
        launch(a, tmp.newFolder("B"));
        click("Next");
        assertEquals("B", handler.folderName.stringValue());
        assertTrue(a.isDirectory());
        // Skipping leaves A as it was: still a plain empty folder, neither renamed nor given a
        // .localized folder.
        assertEquals(0, a.list().length);
        assertFalse(find(JButton.class, "Next").isEnabled());
    }

    @Test
    public void cancelLocalizingShowsTheStoredNameRenamesBackThenQuits() throws Exception {
        // newFolder with two names creates X.localized/.localized and returns the inner folder, so
        // x.getParentFile() is X.localized.
        File x = tmp.newFolder("X.localized", ".localized");
        Files.write(new File(x, "de.strings").toPath(), "\"X\"=\"Ix\";\n".getBytes("UTF-8"));
        Files.write(new File(x, "en.strings").toPath(), "\"X\"=\"Ex\";\n".getBytes("UTF-8"));
        Files.write(new File(x, "fr.strings").toPath(), "\"Z\"=\"z\";\n".getBytes("UTF-8"));
        launch(x.getParentFile(), tmp.newFolder("Y.localized"));
        // The expected Ex is the en.strings value under key X, with English selected; de holds
        // another language, and fr's only key, Z, is not X.
        assertEquals("Ex", handler.localizedName.stringValue());
        click("Cancel Localizing");
        assertEquals("Y.localized", handler.folderName.stringValue());
        click("Cancel Localizing");
        // Cancelling removed the .localized suffix from both folders, while X keeps its inner
        // .localized folder and files.
        assertTrue(new File(tmp.getRoot(), "X/.localized").isDirectory());
        assertTrue(new File(tmp.getRoot(), "Y").isDirectory());
        assertNull(find(Window.class, null));
    }

    @Test
    public void abortQuits() throws Exception {
        launch(tmp.newFolder("A"));
        click("Abort");
        assertNull(find(Window.class, null));
    }

    @Test
    public void openPanelPutsTheChosenFoldersFirst() throws Exception {
        File a = tmp.newFolder("A"), b = tmp.newFolder("B");
        launch(tmp.newFolder("C"));
        // invokeLater is used because the file chooser is modal, and invokeAndWait would block
        // until the chooser closed.
        SwingUtilities.invokeLater(() -> find(JButton.class, "Open...").doClick());
        waitFor(() -> find(JFileChooser.class, null) != null);
        SwingUtilities.invokeAndWait(() -> {
            JFileChooser chooser = find(JFileChooser.class, null);
            chooser.setSelectedFiles(new File[]{a, b});
            chooser.approveSelection();
        });
        // The chosen folders are handled after the dialog closes, so the test polls for the new
        // count rather than asserting at once.
        waitFor(() -> "3 items remainds.".equals(handler.msg1.stringValue()));
        assertEquals("A", handler.folderName.stringValue());
        assertEquals("3 items remainds.", handler.msg1.stringValue());
    }

    @Test
    public void droppedFoldersGoFirst() throws Exception {
        List<File> files = Arrays.asList(tmp.newFolder("A"), tmp.newFolder("B"), tmp.newFile("plain.txt"));
        launch(tmp.newFolder("C"));
        Transferable drop = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[]{DataFlavor.javaFileListFlavor};
            }
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }
            public Object getTransferData(DataFlavor flavor) {
                return files;
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = find(JFrame.class, null);
            // Calls the TransferHandler that registerForDraggedTypes installed on the frame; it
            // returns true only if the window's draggingEntered is non-zero and
            // performDragOperation accepts.
            assertTrue(frame.getTransferHandler().importData(new TransferHandler.TransferSupport(frame, drop)));
        });
        assertEquals("B", handler.folderName.stringValue());
        assertEquals("3 items remainds.", handler.msg1.stringValue());
    }
}
