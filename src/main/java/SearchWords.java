public class SearchWords { 
	boolean isEndInt, isWord, isDicLoaded, isDicOpened;
	int pos, level, stopLevel, aLevel[];
	byte lit, byteCuvant[];
	SearchLoadDic dic;
    
	SearchWords(String dicName) {
		isDicOpened = false;
		isDicLoaded = false;
		dic = new SearchLoadDic();
		if (dic.open(dicName) == 0) isDicOpened = true;
		// A dictionary is loaded only after it opened; both flags stay false on failure.
		if (isDicOpened) if (dic.load() == 0) isDicLoaded = true;
		aLevel = new int[SearchConst.MAX_LNG_CUV];
	}
    
	/**
	 * Copies the first lng bytes into a buffer of at least MAX_LNG_CUV bytes so that nextWord can
	 * extend the word; a longer mask gets a buffer of its own length.
	 */
	byte[] alocExtraMem(byte vechi[], int lng) {
        byte mem[] = new byte[Math.max(lng, SearchConst.MAX_LNG_CUV)];
		for (int i=0; i<lng; i++) mem[i] = vechi[i];
		return mem;
	}
    
    /**
     * Sets lit, isEndInt and isWord from the byte at pos, using the value range of the byte to
     * tell these cases apart.
     */
    void decod() {
		byte caracter = dic.curLit.car[pos];

		if (caracter < 0) {
			lit = (byte)-caracter;
			isEndInt = true;
			isWord = false;
		} else if (caracter < 'A') {
			lit = (byte)(caracter+60);
			isEndInt = true;
			isWord = true;
		} else if (caracter < 'a') {
			lit = (byte)(caracter+30);
			isEndInt = false;
			isWord = true;
		} else {
			lit = caracter;
			isEndInt = false;
			isWord = false;
		}
		return;
    }
	
	public boolean dicLoaded() {
		return isDicLoaded;
	}
	
	public boolean dicOpened() {
		return isDicOpened;
	}

   /**
       next word, or null when there are no more words for the search
     */
    public String nextWord() {
		decod();
    	do {
			// Index 0 is followed even when its address is 0; any other node whose address is 0
			// has no children.
			if ((dic.curLit.adr[pos] != 0) || (pos == 0)) {
				pos = dic.curLit.adr[pos];
				decod();
				byteCuvant[level] = lit;
				aLevel[level] = pos;
				level++;
				if (isWord) return new String(byteCuvant, 0, level);
				continue;
			}
			// Climbs out of finished sibling lists, then moves on to the next sibling; once the
			// level returns to stopLevel the search is over, also for a matched word with no children.
			while (true) {
				while (isEndInt || level <= stopLevel) {
					level--;
					if (level <= stopLevel) return null;
					pos = aLevel[level-1];
					decod();
				}
				pos++;
				aLevel[level-1] = pos;
				decod();
				byteCuvant[level-1] = lit;
				// At the top level, stepping to the next sibling switches the letter table to the
				// new first letter.
				if (level-1 == 0) dic.loadLit(lit);
				break;
			}
			if (isWord) return new String(byteCuvant, 0, level);
		} while (true);
    }
    
    /**
       searchWord
       positions the search on the given prefix
       returns true if the prefix itself is a word
     */
    public boolean searchWord(String cuvant) {
    	int lng;

		byteCuvant = alocExtraMem(cuvant.getBytes(), lng = cuvant.length());
		pos = level = 0;
		// An empty mask lists the whole dictionary, starting at the table for 'a', with no exact
		// match to report.
		if (lng == 0) {
			dic.loadLit((byte)'a');
			byteCuvant[level++] = 'a';
			stopLevel = 0;
			aLevel[0] = 0;
			return false;
		}
		dic.loadLit(byteCuvant[0]);
    	while (true) {
			decod();
        	pos++;
			aLevel[level] = pos-1;
			// Siblings are scanned in ascending letter order until the typed letter is reached or
			// the list ends.
			if ((lit < byteCuvant[level]) && !isEndInt) continue;
	
			// No exact prefix match; the walk resumes at the nearest following node so nextWord
			// lists the words that come after it.
			if (lit != byteCuvant[level]) {
				byteCuvant[stopLevel = level] = lit;
				break;
			}
        	level++;
			stopLevel = level;
        	pos--;
			if (level == lng) return isWord;
			if (dic.curLit.adr[pos] != 0) pos = dic.curLit.adr[pos]; else return false;
		}
		pos--;
		level++;
		return false;
    }
}
