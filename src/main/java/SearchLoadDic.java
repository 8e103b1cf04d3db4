import java.io.IOException;

public class SearchLoadDic implements SearchConst {


    // class used for URL connection
    java.net.URLConnection conexiune; 
    
    java.io.InputStream handler;

    class sHeader {
        short lng[] = new short[ALFABET];
    }

    class sLitera {
        byte car[];
        short adr[];
    }
    
    sHeader header = new sHeader();
    /**
     * One node table per letter a-z; car holds the coded letters and adr holds child indexes.
     */
    sLitera dic[] = new sLitera[ALFABET]; // the discionary
    sLitera curLit = new sLitera();

    /**
       blocRead

       read() may return fewer bytes than requested, so this method
       keeps reading until lng bytes are in the array.
       Input: bloc - the array into the information from file will be introduced
       lng - number of bytes to read
       Output: information from file
       Caution: the array must be at least lng bytes long.
       If there was a problem with reading the information from
       file this method will throw an IOException .
     */
    void blocRead(byte bloc[], int lng) throws IOException {
	int lngRead, lngToRead, totalLngRead;

	lngRead = 0;
	totalLngRead = 0;
	lngToRead = lng;
	do {
            try {
		// A read returning -1 at end of stream, or 0, leaves the total unchanged and triggers the
		// exception below, so a short file fails instead of looping.
		totalLngRead += handler.read(bloc, lngRead, lngToRead);
            } catch(IOException e1) {throw new IOException("");}
            if (totalLngRead <= lngRead) throw new IOException("");
            lngRead = totalLngRead;
            lngToRead = lng - totalLngRead;
	} while (totalLngRead != lng);
        return;
    }

    /**
       load()
       reads the header and the letters of the opened dictionary
       Output: 0 - the dictionary was loaded
       -1 - if the dictionary wasn't loaded
     */
    public int load() {
	byte i;
	int k;

        // A scratch buffer big enough for the header and for each letter's address table, which
        // takes 2 bytes per node.
        curLit.car = new byte[(1<<16)-2]; // 64K-2
        // read the header
        try {blocRead(curLit.car, DIC_HEADER_LNG);
	// Big-endian 16-bit node count per letter; for example, bytes 0x01 0x2C give 300.
	for (i=0; i<ALFABET; i++) header.lng[i] = (short)((curLit.car[4+6*i]<<8 | curLit.car[4+6*i+1] & 0xFF));
        // read the dictionary
	for (i=0; i<ALFABET; i++) {
            dic[i] = new sLitera();
            dic[i].car = new byte[header.lng[i]];
            dic[i].adr = new short[header.lng[i]];
            blocRead(dic[i].car, header.lng[i]);
            // Addresses are stored big-endian as 2 bytes each, so a letter with n nodes reads 2n
            // bytes into the scratch buffer.
            blocRead(curLit.car, header.lng[i]<<1);
            for (k=0; k<header.lng[i]; k++) dic[i].adr[k] = (short)(curLit.car[k<<1]<<8 | curLit.car[(k<<1)+1] & 0xFF);
	}
	// The stream is closed after the load, and also when a read fails.
	handler.close();
        } catch (IOException exc) {
            try {handler.close();} catch (IOException e1) {}
            return -1;
        }
	return 0;
    }

    public void loadLit(byte lit) {
	// Bytes outside a-z take the table for 'a', whose top letters a-z then place them before 'a'
	// or after 'z'.
	if (lit < 'a' || lit > 'z') lit = 'a';
	curLit = dic[lit-'a'];
    }

    /**
       open(String dicName)
       Input: dicName - the dictionary name
       IMPORTANT: must be in URL format
       Outputs: 0 - everything's ok
       -1 - couldn't open it
       -2 - illegal MalformedURL
     */
    public int open(String dicName) {
	
	java.net.URL urlDic;
	
	try {
		urlDic = new java.net.URL(dicName);
            // create the URLConnection instance for communicating. . .
            conexiune = urlDic.openConnection(); 
            conexiune.connect();
            handler = conexiune.getInputStream();
	} catch (java.net.MalformedURLException eURL) {return -2;} catch (IOException exception) {return -1;}
	return 0;
    }
}
