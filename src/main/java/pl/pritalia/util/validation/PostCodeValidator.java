/*
 * Formats and checks post codes for a country code, and treats Polish codes ("PL", in any case)
 * specially. A Polish code gets a numeric keyboard, a 6-character limit and a dash after the first
 * two digits, giving the form "12-345". Other countries get a text keyboard, a 10-character limit
 * and no reformatting. The handleInput overloads act on a live field or Editable while the user
 * types. format and getParts build the same dashed text from a plain string, and isCorrect and
 * contains check the result.
 */
package pl.pritalia.util.validation;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import com.norvilin.library.flog.Flog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.pritalia.data.model.PostcodePartsInformation;
import pl.pritalia.util.Base.Base;

public class PostCodeValidator {

    public static final String TAG = "PostCodeValidatorTAG";
    public static final String PREFIX_PL = "PL";
    public static final String DASH = "-";

    /**
     * A null code returns false here. That sends handleInput(Editable), getLength, format and
     * getParts down their non-Polish path.
     */
    public static boolean isCountryPoland(String pCode) {
        if( !Base.isNull(pCode) ) {
            return pCode.toUpperCase().equalsIgnoreCase("PL");
        }
        return false;
    }

    public static int getKeyboardType(String pCode) {
        if( !Base.isNull(pCode) ) {
            if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
                return InputType.TYPE_CLASS_NUMBER;
            }
            else {
                return InputType.TYPE_CLASS_TEXT;
            }
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    public static void setKeyboardType(EditText pTextField, String pCode) {
        if( !Base.isNull(pTextField) && !Base.isNull(pCode) ) {
            if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
                pTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            else {
                pTextField.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Appends the dash once two characters are typed, so "12" becomes "12-", and moves the cursor
     * to the end. It returns at once while pDeleting is true, so backspacing from "12-" to "12"
     * does not put the dash back. Non-Polish codes only get the 10-character length filter.
     */
    public static void handleInput(EditText pTextField, String pCountryCode, boolean pDeleting) {

        Flog.a("textInputTAG","[0] deleting -> " + pDeleting);

        Flog.a(TAG,"[0] deleting -> " + pDeleting);
        if( pDeleting )
            return;

        if( !Base.isNull(pTextField) && !Base.isNull(pCountryCode) ) {

            Editable text = pTextField.getText();

            if( !isCountryPoland(pCountryCode) ) {
                Flog.a(TAG,"[2]pCountryCode -> " + pCountryCode);

                pTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                return;
            }

            // The 6-character filter fits two digits, the dash and three digits.
            pTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            Flog.a(TAG,"[3] contains -> " + text.toString().contains("-") + " / length -> " + text.length());
            if( !text.toString().contains(DASH) && text.length() == 2) {
                Flog.a(TAG,"[3].1 -> " + text.toString());
                pTextField.setText(text.toString() + DASH);
                pTextField.setSelection(pTextField.getText().length());
            }
            else {
                Flog.a(TAG,"[3].2");
            }
        }
        else {
            Flog.a(TAG,"[1]pTextField -> " + pTextField);
            Flog.a(TAG,"[1]pCountryCode -> " + pCountryCode);
        }
    }

    /**
     * Acts on text that is already three characters long with no dash: "123" becomes "12-3", with
     * the dash inserted before the third character rather than appended.
     */
    public static void handleInput(EditText pTextField, String pCode) {

        if( !Base.isNull(pTextField) && !Base.isNull(pCode) ) {

            Editable text = pTextField.getText();

            if( !isCountryPoland(pCode) ) {
                Flog.a(TAG,"[2]pCountryCode -> " + pCode);

                pTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                return;
            }

            pTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            Flog.a(TAG,"[3] contains -> " + text.toString().contains("-") + " / length -> " + text.length());
            if( !text.toString().contains(DASH) && text.length() == 3) {
                Flog.a(TAG,"[3].1");
                StringBuilder resultString = new StringBuilder(text.toString());
                resultString.insert(2, "-");
                pTextField.setText(resultString.toString());
                pTextField.setSelection(pTextField.getText().length());
            }
            else {
                Flog.a(TAG,"[3].2");
            }
        }
        else {
            Flog.a(TAG,"[1]pTextField -> " + pTextField);
            Flog.a(TAG,"[1]pCountryCode -> " + pCode);
        }
    }

    /**
     * Rewrites the Editable in place when it has no dash and at least three characters, so "12345"
     * becomes "12-345". It returns the length limit the caller should apply: 6 for Poland, 10
     * otherwise. Text that already holds a dash anywhere is left alone.
     */
    public static int handleInput(Editable pText, String pCode) {

        int length = 10;

        if( isCountryPoland(pCode) ) {
            length = 6;
        }

        if( !isCountryPoland(pCode) ) {
            Flog.a("handleInputTAG","[2]pCountryCode -> " + pCode);
            return length;
        }



        // Unlike the EditText overloads, this one calls toString without a null check, so pText
        // must not be null for a Polish code.
        String oldText = pText.toString();

        Flog.a("handleInputTAG","[3] contains -> " + oldText.contains("-") + " / length -> " + oldText.length());


        if( !oldText.contains(DASH) && pText.length() >= 3) {
            Flog.a("handleInputTAG","[3].1");

            StringBuilder resultString = new StringBuilder(oldText);
            resultString.insert(2, "-");
            pText.replace(0,pText.length(), new SpannableStringBuilder(resultString));

        }
        else {
            Flog.a("handleInputTAG","[3].2");
        }



        Flog.a("handleInputTAG","result -> " + pText.toString());
        return length;
    }

    public static int getLength(String pCode) {

        if( isCountryPoland(pCode) ) {
            return 6;
        }

        return 10;
    }

    /**
     * Applies the same dash rule as handleInput(Editable) to a plain string: "12345" gives
     * "12-345", while "12" or "12-345" come back unchanged. Null text is returned as it is.
     */
    public static String format(String pText, String pCode) {

        Flog.a("getPartsInfoTAG","text -> " + pText + " / code -> " + pCode);

        if( Base.isNull(pText) ) {
            Flog.a("getPartsInfoTAG","[1]text -> " + pText);
            Flog.a("getPartsInfoTAG","[1]pCountryCode -> " + pCode);
            return pText;
        }



        boolean isPoland = isCountryPoland(pCode);
        Flog.a("getPartsInfoTAG","[1]isPoland -> " + isPoland);
        if( !isPoland ) {
            return pText;
        }



        if( !pText.contains(DASH) && pText.length() >= 3) {
            Flog.a("getPartsInfoTAG","[3].1");
            StringBuilder resultString = new StringBuilder(pText);
            resultString.insert(2, "-");
            return resultString.toString();
        }
        else {
            Flog.a("getPartsInfoTAG","[3].2");
        }

        return pText;
    }

    /**
     * Packs the maximum length and the display text together. Null text keeps the constructor
     * values 10 and null. Non-Polish text keeps its content with length 10, and Polish text gets
     * length 6 and the dashed form, as in format.
     */
    public static PostcodePartsInformation getParts(String pText, String pCode) {

        PostcodePartsInformation partsInformation = new PostcodePartsInformation(10,null);

        Flog.a("getPartsInfoTAG","text -> " + pText + " / code -> " + pCode);

        if( Base.isNull(pText) ) {
            Flog.a("getPartsInfoTAG","[1]text -> " + pText);
            Flog.a("getPartsInfoTAG","[1]pCountryCode -> " + pCode);
            return partsInformation;
        }



        boolean isPoland = isCountryPoland(pCode);
        partsInformation.setTextLength(isPoland ? 6 : 10);
        Flog.a("getPartsInfoTAG","[1]isPoland -> " + isPoland);
        if( !isPoland ) {
            partsInformation.setText(pText);
            return partsInformation;
        }



        if( !pText.contains(DASH) && pText.length() >= 3) {
            Flog.a("getPartsInfoTAG","[3].1");
            StringBuilder resultString = new StringBuilder(pText);
            resultString.insert(2, "-");
            partsInformation.setText(resultString.toString());
        }
        else {
            Flog.a("getPartsInfoTAG","[3].2");
            partsInformation.setText(pText);
        }

        return partsInformation;
    }

    /**
     * Polish codes pass only at exactly six characters, so "12-345" passes and "12345" fails until
     * the dash is added. Other countries need at least five characters. Null text or a null code
     * fails.
     */
    public static boolean isCorrect(String pText, String pCode) {
        if( !Base.isNull(pText) && !Base.isNull(pCode) ) {
            if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
                return pText.length() == 6;
            }
            else if( pText.length() >= 5 ) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(String pText) {

        if( Base.isNull(pText) )
            return false;

        // find searches anywhere in the text, so "ab12-345cd" also matches. This checks that the
        // pattern is present, not that the whole text is a post code.
        Pattern pattern = Pattern.compile("\\d{2}-\\d{3}");
        Matcher matcher = pattern.matcher(pText);
        return matcher.find();
    }

}
