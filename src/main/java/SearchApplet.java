/*
 * Lists the words that begin with a typed mask, using one of four dictionaries picked with grouped
 * checkboxes. Each key released in the text field goes to the key listener. The listener sets
 * stopThread and waits for the running result thread to end. If the selected dictionary differs
 * from tipDicLoaded, it loads that dictionary from the cale prefix, then starts a new display
 * thread that walks dicOp and fills the list. init must run first, because it builds the idle
 * thread that the listener polls.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.TextField;

public class SearchApplet extends Applet {
	
    /**
     * Caps the nextWord reads per search, the final null read included, so at most 100 words come
     * from nextWord after the exact-match row.
     */
    final int MAX_NR_CUV_SEARCHED = 100; // maximum nr of shown words

    /**
     * Volatile so that a value set by the listener on the event thread is seen by the result
     * thread at its next loop check.
     */
    volatile boolean stopThread;// if TRUE, thread displaySearchResult
                                // should stop
    byte tipDicLoaded;
    /**
     * Holds the lowercase mask of the latest search; it starts empty, so a key in an empty field
     * without Enter does nothing.
     */
    String lastSearchMask; // last search
    
    /**
     * Replaced on every search; the listener waits on the previous instance before creating the
     * next.
     */
    DisplaySearchResult threadDisplaySearchResult;
    SearchWords dicOp;
    TextField textMask;
    java.awt.CheckboxGroup buttonGroup;
    Checkbox buttonTWL98;
    Checkbox buttonSOWPODS;
    Checkbox buttonODS;
    Checkbox buttonLOC2000;
    java.awt.List displayResult;
    java.awt.Label statusBar;
    
/**
   DisplaySearchResult:
   adds the results of the search to the displayResult list
 */
static class DisplaySearchResult extends Thread {
	private final SearchApplet applet;
    DisplaySearchResult(SearchApplet applet) {
    	this.applet = applet;
    }

    /**
     * The exact match is added in lowercase, while continuations from nextWord are added in
     * uppercase. The loop ends on a null word, a stop request, or once i reaches
     * MAX_NR_CUV_SEARCHED.
     */
    public void run() {
    	int i;
    
    i = 0;
    // searchWord both positions the walk on the mask and reports whether the mask itself is a
    // word, so it must run before the first nextWord call.
    if (applet.dicOp.searchWord(applet.textMask.getText().toLowerCase()))
        applet.displayResult.add(applet.textMask.getText().toLowerCase());
    String word;
    do {
        word = applet.dicOp.nextWord();
        i++;
        if (word != null)
            applet.displayResult.add(word.toUpperCase());
    } while (word != null && !applet.stopThread && (i < applet.MAX_NR_CUV_SEARCHED));
    }
}

    /**
       listenerKey
       starts a new search when the mask changes or Enter is pressed,
       loading the selected dictionary first if needed
     */
static class listenerKey extends java.awt.event.KeyAdapter {
	private final SearchApplet applet;
	listenerKey(SearchApplet applet) {
		this.applet = applet;
	}

public void keyReleased(java.awt.event.KeyEvent event) {
	if (event.getSource() == applet.textMask) {
		// Typing keys that leave the mask unchanged do nothing, but Enter forces the
		// same search to run again.
		if ((applet.lastSearchMask.compareTo(applet.textMask.getText().toLowerCase()) == 0)
				&& (event.getKeyCode() != java.awt.event.KeyEvent.VK_ENTER))
			return;
		applet.lastSearchMask = applet.textMask.getText().toLowerCase();
		// Polling until the old thread dies keeps it from calling dicOp or adding rows after dicOp
		// is replaced or the list is cleared.
		applet.stopThread = true;
		while (applet.threadDisplaySearchResult.isAlive()) {
			try {
				Thread.sleep(100);
			} catch (Exception ex) {
			}
		}
		// Each branch runs only when its box is checked and a different dictionary is held. The
		// file address is cale followed by the dictionary's suffix.
		if (applet.buttonTWL98.getState() && (applet.tipDicLoaded != SearchConst.DIC_TWL98)) {
			applet.statusBar.setText("loading TWL98 dictionary ...");
			applet.dicOp = new SearchWords(new String(applet.cale)
					+ "_twl98.dic");
			// tipDicLoaded is set even when loading fails, so the same selection is not fetched
			// again on later keys; the dicLoaded check below then ends each search.
			applet.tipDicLoaded = SearchConst.DIC_TWL98;
			if (applet.dicOp.dicOpened()) {
				applet.statusBar.setText("loading TWL98 dictionary ... done");
			} else {
				applet.statusBar
						.setText("loading TWL98 dictionary ... failed");
			}
		}
		if (applet.buttonSOWPODS.getState()
				&& (applet.tipDicLoaded != SearchConst.DIC_SOWPODS)) {
			applet.statusBar.setText("loading SOWPODS dictionary...");
			applet.dicOp = new SearchWords(new String(applet.cale)
					+ "_sowpods.dic");
			applet.tipDicLoaded = SearchConst.DIC_SOWPODS;
			if (applet.dicOp.dicOpened()) {
				applet.statusBar.setText("loading SOWPODS dictionary ... done");
			} else {
				applet.statusBar
						.setText("loading SOWPODS dictionary ... failed");
			}
		}
		if (applet.buttonODS.getState()
				&& (applet.tipDicLoaded != SearchConst.DIC_ODS)) {
			applet.statusBar.setText("loading romanian dictionary ... ");
			applet.dicOp = new SearchWords(new String(applet.cale)
					+ "_ods.dic");
			applet.tipDicLoaded = SearchConst.DIC_ODS;
			if (applet.dicOp.dicOpened()) {
				applet.statusBar.setText("loading ODS dictionary ... done");
			} else {
				applet.statusBar.setText("loading ODS dictionary ... failed");
			}
		}
		if (applet.buttonLOC2000.getState()
				&& (applet.tipDicLoaded != SearchConst.DIC_LOC2000)) {
			applet.statusBar.setText("loading romanian dictionary ... ");
			applet.dicOp = new SearchWords(new String(applet.cale)
					+ "_loc2000.dic");
			applet.tipDicLoaded = SearchConst.DIC_LOC2000;
			if (applet.dicOp.dicOpened()) {
				applet.statusBar
						.setText("loading LOC2000 dictionary ... done");
			} else {
				applet.statusBar
						.setText("loading LOC2000 dictionary ... failed");
			}
		}

		// When the dictionary is not loaded, the list is not cleared and keeps the previous
		// results.
		if (!applet.dicOp.dicLoaded())
			return; // couldn't open or loaded the dictionary

		/*
		 * SEARCHING here
		 */
		applet.displayResult.removeAll();
		// Must be reset before the start, or the new thread would stop after its first word.
		applet.stopThread = false;
		applet.threadDisplaySearchResult = new DisplaySearchResult(applet);
		applet.threadDisplaySearchResult
				.setPriority(Thread.MIN_PRIORITY);
		applet.threadDisplaySearchResult.start();
	}
}    
}

    /**
       init
       initialization of components
     */
    public void init() {
	// With no layout manager, each component is placed by its setBounds call.
	setLayout(null);
	setSize(280, 212);
	setFont(new Font("Courier", Font.BOLD, 14));
	
	textMask = new TextField();
	textMask.setBounds(10, 10, 150, 20);
	textMask.setFont(new Font("Courier", Font.BOLD, 14));
	add(textMask);
	
	buttonGroup = new java.awt.CheckboxGroup();
	
	buttonTWL98 = new Checkbox();
	buttonTWL98.setCheckboxGroup(buttonGroup);
	buttonTWL98.setLabel("TWL98");
	// Checking TWL98 here means the first search always loads that dictionary, because
	// tipDicLoaded starts as DIC_NO.
	buttonTWL98.setState(true);
	buttonTWL98.setBounds(180, 30, 90, 24);
	add(buttonTWL98);
	
	buttonSOWPODS = new Checkbox();
	buttonSOWPODS.setCheckboxGroup(buttonGroup);
	buttonSOWPODS.setLabel("SOWPODS");
	add(buttonSOWPODS);
	buttonSOWPODS.setBounds(180, 60, 90, 24);
	
	buttonODS = new Checkbox();
	buttonODS.setCheckboxGroup(buttonGroup);
	buttonODS.setLabel("ODS");
	buttonODS.setBounds(180, 90, 90, 24);
	add(buttonODS);
	
	buttonLOC2000 = new Checkbox();
	buttonLOC2000.setCheckboxGroup(buttonGroup);
	buttonLOC2000.setLabel("LOC2000");
	buttonLOC2000.setBounds(180, 120, 90, 24);
	add(buttonLOC2000);
	
	displayResult = new java.awt.List();
	displayResult.setBounds(10, 30, 150, 164);
	displayResult.setFont(new Font("Courier", Font.BOLD, 14));
	add(displayResult);
	
	statusBar = new java.awt.Label();
	statusBar.setBounds(10, 194, 260, 16);
	statusBar.setFont(new Font("Courier", Font.PLAIN, 12));
	add(statusBar);
	
	lastSearchMask = new String();
	
	textMask.addKeyListener(new listenerKey(this));
	textMask.requestFocus();
	
	tipDicLoaded = SearchConst.DIC_NO;
	// This thread is never started, so isAlive is false and the first search does not wait.
	threadDisplaySearchResult = new DisplaySearchResult(this);
	threadDisplaySearchResult.setPriority(Thread.MIN_PRIORITY);
	// The page may name another dictionary folder; without it the built-in address stays.
	if (getParameter("dictionaries") != null)
		cale = getParameter("dictionaries").toCharArray();
    }

    /**
     * Default dictionary address prefix, replaced by the page's dictionaries parameter when
     * present; each load appends a file suffix to it.
     */
    char[] cale = { 'h','t','t','p',':','/','/','d','i','c','t','i','o','n','a','r','i','e','s','.','e','x','a','m','p','l','e','/','f','i','l','e','s','/' };
}
