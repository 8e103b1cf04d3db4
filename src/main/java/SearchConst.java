public interface SearchConst
   {
    /**
     * 26 + 130 = 156 bytes; per-letter lengths are read from this header at offset 4 with a stride
     * of 6.
     */
    int DIC_HEADER_LNG = 'z'-'a'+1+130; // dictionary header's length
    byte ALFABET = 'z'-'a'+1; // 26 characters
    byte MAX_LNG_CUV = 15; // maximum number of letters/word 
    // Types of dictionaries (if you add/remove dics here .. you must 
    // do it in applet, too
    byte DIC_TWL98 = 0;
    byte DIC_SOWPODS = 1;
    byte DIC_ODS = 2;
    byte DIC_LOC2000 = 3;
    byte DIC_NO = -1;
   }
