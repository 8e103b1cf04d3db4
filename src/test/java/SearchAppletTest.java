/*
 * Tests a word-search applet by hosting it in a fake applet stub, typing masks into its text field
 * and reading back the result list and status bar. The applet() helper hands the dictionary folder
 * to the applet through the stub's "dictionaries" parameter and calls init. The type() helper sets
 * the mask, delivers a key-release event straight to the field's listeners, then joins the search
 * thread so the list is complete before it is read. Each test builds its own applet. The last test
 * drives SearchLoadDic directly through its open and load return codes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives SearchApplet as a player does, against the small dictionaries in dic/. Expected rows
 * are worked out by hand from the word lists in dic/*.txt.
 */
public class SearchAppletTest {
    /**
     * A relative File resolves against the working directory, so the tests must run from the
     * folder that holds dic/.
     */
    static final String DIC = new File("dic").toURI().toString();

    /**
     * Gives each test a fresh empty directory, which is removed afterwards; it serves as a folder
     * with no dictionary and as a place for the cut-off file.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    static SearchApplet applet(String folder) {
        SearchApplet applet = new SearchApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            // Only "dictionaries" gets an answer; every other parameter name yields null.
            public String getParameter(String name) { return name.equals("dictionaries") ? folder : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        // setStub has to come first, because Applet.getParameter reads through the stub and any
        // parameter read during init must reach it.
        applet.init();
        return applet;
    }

    /** Sets the mask, releases the key on it and waits for the search thread to end. */
    static String[] type(SearchApplet applet, String mask, int keyCode) throws InterruptedException {
        applet.textMask.setText(mask);
        // The event is built by hand with no modifiers and an undefined key char; the key code is
        // what lets a test tell Enter apart from a letter or Shift.
        KeyEvent event = new KeyEvent(applet.textMask, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        // Listeners are called directly on the test thread rather than through the AWT event
        // queue, so the search has begun by the time the field is read below.
        for (KeyListener listener : applet.textMask.getKeyListeners()) listener.keyReleased(event);
        applet.threadDisplaySearchResult.join();
        return applet.displayResult.getItems();
    }

    @Test
    public void searchByPrefixListsTheWordThenTheWordsAfterIt() throws Exception {
        SearchApplet applet = applet(DIC);
        // The mask "Cat" comes back as the found word "cat" in lower case, followed by the longer
        // words in upper case.
        assertArrayEquals(new String[] {"cat", "CATCH", "CATCHES", "CATS", "CATTY"}, type(applet, "Cat", KeyEvent.VK_T));
        // The status text shows that the first search loaded the default TWL98 dictionary.
        assertEquals("loading TWL98 dictionary ... done", applet.statusBar.getText());
    }

    @Test
    public void choosingAnotherDictionaryLoadsItsOwnWords() throws Exception {
        SearchApplet applet = applet(DIC);
        // setState fires no item event, yet the next search reports loading SOWPODS, so the
        // dictionary is chosen from the buttons when a search runs.
        applet.buttonSOWPODS.setState(true);
        assertArrayEquals(new String[] {"colour", "COLOURED", "COLOURS"}, type(applet, "colour", KeyEvent.VK_R));
        assertEquals("loading SOWPODS dictionary ... done", applet.statusBar.getText());
        applet.buttonODS.setState(true);
        assertArrayEquals(new String[] {"chat", "CHATON", "CHATS"}, type(applet, "chat", KeyEvent.VK_T));
        assertEquals("loading ODS dictionary ... done", applet.statusBar.getText());
        applet.buttonLOC2000.setState(true);
        assertArrayEquals(new String[] {"CASA", "CASE", "CASNIC"}, type(applet, "cas", KeyEvent.VK_S));
        assertEquals("loading LOC2000 dictionary ... done", applet.statusBar.getText());
    }

    @Test
    public void enterOnAnEmptyMaskListsTheDictionaryUpToTheRowCap() throws Exception {
        String[] rows = type(applet(DIC), "", KeyEvent.VK_ENTER);
        assertEquals(100, rows.length);
        assertArrayEquals(new String[] {"AA", "AB", "ABACUS"}, Arrays.copyOfRange(rows, 0, 3));
        // Rows 60 and 61 straddle the letter boundary: AY is the last A word that fits and BA the
        // first B word.
        assertArrayEquals(new String[] {"AY", "BA"}, Arrays.copyOfRange(rows, 60, 62));
        assertEquals("CAN", rows[99]);
    }

    @Test
    public void anUnchangedMaskSearchesAgainOnlyOnEnter() throws Exception {
        SearchApplet applet = applet(DIC);
        type(applet, "catc", KeyEvent.VK_C);
        // Clearing the list means an empty result after Shift shows that no search ran, rather
        // than that the same rows came back.
        applet.displayResult.removeAll();
        assertEquals(0, type(applet, "catc", KeyEvent.VK_SHIFT).length);
        assertArrayEquals(new String[] {"CATCH", "CATCHES"}, type(applet, "catc", KeyEvent.VK_ENTER));
    }

    @Test
    public void aFolderWithoutTheDictionaryFailsAndLeavesTheList() throws Exception {
        // The temporary root holds no dictionary file, so the load fails.
        SearchApplet applet = applet(temp.getRoot().toURI().toString());
        applet.displayResult.add("kept");
        assertArrayEquals(new String[] {"kept"}, type(applet, "cat", KeyEvent.VK_T));
        assertEquals("loading TWL98 dictionary ... failed", applet.statusBar.getText());
    }

    @Test
    public void masksThatAreNoWordOrHaveNoMoreWords() throws Exception {
        SearchApplet applet = applet(DIC);
        // starts with no letter, as the first mask: the dictionary from 'a' on
        assertArrayEquals(new String[] {"AA", "AB"}, Arrays.copyOf(type(applet, "1", KeyEvent.VK_1), 2));
        // starts words but is none: only the words under it
        assertArrayEquals(new String[] {"CATCH", "CATCHES"}, type(applet, "catc", KeyEvent.VK_C));
        // a word with no longer words, though "catty" follows it: nothing more
        assertArrayEquals(new String[] {"cats"}, type(applet, "cats", KeyEvent.VK_S));
        // starts no word: the words from the next letter under "c" on
        assertArrayEquals(new String[] {"COD", "COW", "CRY", "CUB", "CUP"}, type(applet, "cb", KeyEvent.VK_B));
        // longer than any word
        assertArrayEquals(new String[] {"COD", "COW", "CRY", "CUB", "CUP"}, type(applet, "cbxxxxxxxxxxxxxx", KeyEvent.VK_X));
    }

    @Test
    public void malformedAddressAndCutOffFile() throws Exception {
        // A bare path without a scheme is not a URL, and open reports this as -2.
        assertEquals(-2, new SearchLoadDic().open("dic/_twl98.dic"));
        File cut = temp.newFile("_twl98.dic");
        byte[] whole = Files.readAllBytes(new File("dic/_twl98.dic").toPath());
        // The copy is one byte short of the header plus table layout, so opening it succeeds (0)
        // but reading the tables runs out and load gives -1.
        Files.write(cut.toPath(), Arrays.copyOf(whole, whole.length - 1));
        SearchLoadDic loader = new SearchLoadDic();
        assertEquals(0, loader.open(cut.toURI().toString()));
        assertEquals(-1, loader.load());
    }
}
