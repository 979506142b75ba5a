/*
 * Formats a character count as current/maximum for display, accepting a String, CharSequence or
 * Editable; a null input counts as zero characters.
 */
package pl.pritalia.util;

import android.text.Editable;

import java.io.File;

import pl.pritalia.util.Base.Base;

public class CharacterCounter {
    public String getDisplayFormatted(String fullText,int maxChars) {
        if(Base.isNull(fullText)) return formatForDisplay(0,maxChars);
        return formatForDisplay(fullText.length(),maxChars);
    }
    public String getDisplayFormatted(CharSequence fullText, int maxChars) {
        if(Base.isNull(fullText)) return formatForDisplay(0,maxChars);
        return formatForDisplay(fullText.length(),maxChars);
    }
    public String getDisplayFormatted(Editable editable,int maxChars) {
        if(Base.isNull(editable)) return formatForDisplay(0,maxChars);

        return formatForDisplay(editable.length(), maxChars);
    }
    /**
     * Joins the two numbers with File.separator, which is "/" on Android, so 12 characters out of
     * 100 gives "12/100".
     */
    private String formatForDisplay(int currentCharNumber,int maxChars) {
        return currentCharNumber + File.separator + maxChars;
    }
}
