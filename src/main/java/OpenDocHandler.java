/*
 * Drives a window where the user gives folders a display name per language, using the macOS
 * .localized folder convention. Paths arrive from open events, the open panel sheet or drops on
 * the window, and are queued in targetList. setTopOfTargetList shows the first queued path, fills
 * the name field from its existing .strings files and sets the buttons by queue length. Set
 * renames the folder to end in .localized if needed and writes the name into a .strings file in a
 * .localized subfolder; Next and Cancel drop the current entry. awakeFromNib must run first, as it
 * loads langTable and fills the language menu that later lookups use.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSOpenPanel;
import com.apple.cocoa.application.NSPopUpButton;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class OpenDocHandler extends NSObject {

    public NSButton abortButton;
    public NSTextField path;
    public NSTextField folderName;
    public NSTextField localizedName;
    public NSTextField msg1;
    public NSButton nextButton;
    public NSButton setButton;
    public NSButton setStayButton;
    public NSButton cancelLocalButton;
    public NSPopUpButton languagePop;
    /**
     * Stays true until applicationDidFinishLaunching, so paths opened during launch are only
     * queued and shown once the window is ready.
     */
    private boolean isBootingTime = true;
    /**
     * Queue of folder paths as Strings; element 0 is the folder shown in the window.
     */
    private Vector targetList = new Vector(0);
    private File currentTarget = null;
    /**
     * The exact String from targetList that is shown, kept so removeElement and indexOf find that
     * entry; currentTarget is the same path as a File.
     */
    private Object currentTargetObj = null;
    private NSApplication thisApp = null;
    private PropertiesQuoted targetLocalize = null;
    /**
     * Maps language names, the keys of languages.properties, to the language IDs that name the
     * .strings files.
     */
    PropertiesQuoted langTable = null;
    /**
     * Maps each menu title, the localized form of a language name, back to that name, so a
     * selected title can go through langTable to an ID.
     */
    Properties localizedLangTable = null;

    /**
     * The result comes back through openPanelDidEnd, whose parameter types must match the classes
     * given to the selector.
     */
    public void openFromNav(Object sender) {
	NSOpenPanel openPanel;
	openPanel = NSOpenPanel.openPanel();
	openPanel.setCanChooseFiles(false);
	openPanel.setCanChooseDirectories(true);
	openPanel.setAllowsMultipleSelection(true);
	openPanel.beginSheetForDirectory(null, null, null, abortButton.window(), this,
	    new NSSelector("openPanelDidEnd", new Class[]{
		NSOpenPanel.class,
		Integer.TYPE,
		Object.class}), null);
    }
    public void openPanelDidEnd(NSOpenPanel sheet, int returnCode, Object contextInfo) {
	if (returnCode==NSOpenPanel.OKButton) {
	    NSArray selections = sheet.filenames();
	    Enumeration enumeration = selections.objectEnumerator();
	    // Chosen folders are inserted from index 0 upward, so they go ahead of queued entries in
	    // selection order and the first one becomes the shown folder.
	    for(int i = 0; enumeration.hasMoreElements(); ){
		targetList.add(i, enumeration.nextElement().toString());
		i++;
	    }
	}else{
	    // On Cancel nothing is queued and the shown folder is left as it is.
	    return;
	}
	sheet.close();
	setTopOfTargetList();
    }

    public void setTarget(String file) {
        // Only directories are queued, at the front, so a dropped folder is shown at once and
        // dropped files are skipped.
        if(new File(file).isDirectory()){
            targetList.add(0, file);
            setTopOfTargetList();
        }
    }

    public void abortClick(Object sender) {
	thisApp.terminate(this);
    }

    public void nextClick(Object sender) {
	// Skips the current folder without writing anything; it is not re-queued.
	targetList.removeElement(currentTargetObj);
	setTopOfTargetList();
    }

    public void cancelLocalizing(Object sender) {
	String topName = currentTarget.getName();
	if(topName.endsWith(".localized")){
	    // Strips the 10-character .localized suffix, e.g. Photos.localized becomes Photos; the
	    // .localized subfolder and its .strings files stay inside the folder.
	    File newName = new File(currentTarget.getParent(),
	       topName.substring(0,topName.length()-10));
	    if(!currentTarget.renameTo(newName)){
		System.out.println("Can't change the folder name");
		System.exit(1);
	    }
	}
	targetList.removeElement(currentTargetObj);
	if (targetList.size() == 0){
            thisApp.terminate(this);
	}
	setTopOfTargetList();
    }

    /**
     * Writes the name but keeps the folder queued, so names for further languages can be set for
     * it.
     */
    public void setStayClick(Object sender) {
        makeItLocalize();
    }

    public void setClick(Object sender) {
        makeItLocalize();
	targetList.removeElement(currentTargetObj);
	if (targetList.size() == 0){
            thisApp.terminate(this);
	}
	setTopOfTargetList();
    }

    /**
     * For a folder Photos with a language whose ID is ja, this renames it to Photos.localized and
     * writes "Photos"="typed name"; into Photos.localized/.localized/ja.strings.
     */
    private void makeItLocalize(){
	String topName = currentTarget.getName();
	if(!(topName.endsWith(".localized"))){
	    File newName = new File(currentTarget.getParent(),
		   topName + ".localized");
	    if(!currentTarget.renameTo(newName)){
		System.out.println("Can't change the folder name");
		System.exit(1);
	    }
	    // The queue entry and both current fields follow the renamed path, so later removeElement
	    // and file reads use a path that exists.
	    targetList.set(targetList.indexOf(currentTargetObj), newName.getPath());
	    currentTargetObj = newName.getPath();
	    currentTarget = newName;
	}else{
	    // topName becomes the base name without .localized, the key written to the .strings file.
	    topName = new String(topName.substring(0,topName.length()-10));
	}
	File newPackage = new File(currentTarget, ".localized");
	// mkdir runs only when the subfolder is absent; a failure exits with status 2.
	if(!newPackage.exists() && !newPackage.mkdir()){
	    System.out.println("Error in mkdir()");
	    System.exit(2);
	}
	String selectLang = languagePop.titleOfSelectedItem();
	String selectLangID = langTable.getProperty(localizedLangTable.getProperty(selectLang));
	File newStringFile = new File(newPackage, selectLangID + ".strings");
	PropertiesQuoted fContents = new PropertiesQuoted();
	// Existing entries are loaded first so the rewrite keeps them; a missing file counts as empty,
	// while an existing file that cannot be parsed stops without writing.
	try{
	    InputStream ist = new FileInputStream(newStringFile);
	    fContents.load(ist);
	    ist.close();
	}catch(Exception e){
	    if(newStringFile.exists()){
		System.out.println("Can't read the strings file");
		return;
	    }
	}
	fContents.setProperty(topName,localizedName.stringValue());
	try{
	    OutputStream ost = new FileOutputStream(newStringFile);
	    fContents.store(ost);
	    ost.close();
	}catch(Exception e){
	}
    }

    public boolean applicationOpenFile(NSApplication theApplication, String filename) {
	// Called for each path the system asks the app to open; folders are appended at the end, and
	// display waits until launching has finished.
	thisApp = theApplication;
        if(new File(filename).isDirectory()) {
	    targetList.add(filename);
	    if(!isBootingTime){
		setTopOfTargetList();
	    }
	}
	return true;
    }
    public void applicationDidFinishLaunching(NSNotification aNotification) {
	thisApp = (NSApplication)aNotification.object();
	// From here on, newly opened folders are shown at once instead of only queued.
	isBootingTime = false;
	setTopOfTargetList();
    }
    private void setTopOfTargetList() {
	if(targetList.size()>0){
            abortButton.window().makeKeyAndOrderFront(this);
	    currentTargetObj = targetList.firstElement();
	    currentTarget = new File((String)currentTargetObj);
	    folderName.setStringValue(currentTarget.getName());
	    path.setStringValue(currentTarget.getPath());
            String itemName = new String(currentTarget.getName());
	    // For an already localized folder, Cancel is enabled and the name field shows the selected
	    // language's entry, blank when there is none.
	    if(itemName.endsWith(".localized")){
                cancelLocalButton.setEnabled(true);
		itemName = new String(itemName.substring(0,itemName.length() - 10));
		localizedName.setStringValue("");
		File newPackage = new File(currentTarget, ".localized");
		if(newPackage.exists()){
		    File[] localizeFiles = newPackage.listFiles(new LocalizedFilter());
		    targetLocalize = new PropertiesQuoted();
		    for(int i=0; i < localizeFiles.length; i++){
			PropertiesQuoted fContents = new PropertiesQuoted();
			try{
			    InputStream ist = new FileInputStream(localizeFiles[i]);
			    fContents.load(ist);
			    ist.close();
			}catch(Exception e){
			}
			// language id: file name without ".strings"
			String key = localizeFiles[i].getName().substring(0,localizeFiles[i].getName().length() - 8);
			// A missing key reads as an empty string, and an unreadable file counts as having no
			// entries.
			String val = fContents.getProperty(itemName, "");
			targetLocalize.setProperty(key, val);
			// The selected title maps through localizedLangTable then langTable to an ID; e.g. a
			// title whose ID is ja matches the file ja.strings.
			if(langTable.getProperty(localizedLangTable.getProperty(languagePop.titleOfSelectedItem())).equals(key)){
			    localizedName.setStringValue(val);
			}
		    }
		}
	    }else{
                cancelLocalButton.setEnabled(false);
	    }
	}else{
	    folderName.setStringValue("");
	    path.setStringValue("");
	    localizedName.setStringValue("");
	}
        // With exactly one entry left, Next is disabled and Set is retitled to quit, since
        // setClick terminates once the queue is empty.
        if(targetList.size() > 1){
            nextButton.setEnabled(true);
            setButton.setEnabled(true);
            setStayButton.setEnabled(true);
            setButton.setTitle(NSBundle.localizedString("Set Name and Next"));
            msg1.setStringValue(targetList.size() + NSBundle.localizedString(" items remainds."));
        }else if(targetList.size() == 0){
            nextButton.setEnabled(false);
            setButton.setEnabled(false);
            setStayButton.setEnabled(false);
            msg1.setStringValue("");
        }else{
	    nextButton.setEnabled(false);
	    setStayButton.setEnabled(true);
            setButton.setEnabled(true);
	    setButton.setTitle(NSBundle.localizedString("Set Name and Quit"));
            msg1.setStringValue("");
        }
    }

    void awakeFromNib() {
        // Takes the last entry of the app's localizations as ranked by the user's preferences.
        String prefLanguage = NSBundle.preferredLocalizations(NSBundle.mainBundle().localizations(),null).lastObject().toString();
	File langFile = new File(NSBundle.mainBundle().pathForResource( "languages", "properties" ));
	langTable = new PropertiesQuoted();
	// A read error leaves langTable with no entries, and so the menu empty.
	try{
	    InputStream ist = new FileInputStream(langFile);
	    langTable.load (ist);
	    ist.close();
	}catch(Exception e){
	}
	localizedLangTable = new Properties();
	languagePop.removeAllItems();
	for(Enumeration en = langTable.keys();en.hasMoreElements();){
	    String langName = (String)en.nextElement();
	    String menuItem = NSBundle.localizedString(langName);
	    localizedLangTable.setProperty(menuItem,langName);
	    languagePop.addItem(menuItem);
            // An item is selected when its language name occurs inside that localization name;
            // with several matches the last one added stays selected.
            if(prefLanguage.indexOf(langName) > -1){
                languagePop.selectItemWithTitle(menuItem);
            }
	}
    }

    private class LocalizedFilter implements FilenameFilter{
	/**
	 * Names passing this filter give the language ID once the 8-character .strings suffix is
	 * removed.
	 */
	public boolean accept(File dir,String name){
	    return(name.endsWith(".strings"));
	}
    }

}
