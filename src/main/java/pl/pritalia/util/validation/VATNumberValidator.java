/*
 * Shapes and checks VAT number input for a country code. "PL" (in any case) means a numeric
 * keyboard, a "PL" prefix and ten characters after it. Other codes get a text keyboard and up to
 * 20 characters. The handleInput overloads rewrite the text while the user types, getParts and
 * getLength give the display limit, and isCorrect and isValid check the final text.
 */
package pl.pritalia.util.validation;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.norvilin.library.flog.Flog;

import pl.pritalia.data.model.VATPartsInformation;
import pl.pritalia.util.Base.Base;

public class VATNumberValidator {

    public static final String PREFIX_PL = "PL";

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
     * Acts only when the text is exactly two characters long and does not start with "PL" in any
     * case. Letters are stripped and, for Poland, "PL" is put in front: "12" becomes "PL12" and
     * "ab" becomes "PL". For other countries "ab" becomes empty and "12" stays "12".
     */
    public static void handleInput(Editable pText, String pCode) {

        if( !Base.isNull(pText) && !Base.isNull(pCode) ) {

            boolean isPoland = pCode.toUpperCase().equalsIgnoreCase("PL");

            String text = pText.toString();
            String noLettersText = text.replaceAll("[a-zA-Z]+","");

            if( !pText.toString().toUpperCase().startsWith(PREFIX_PL) && pText.length() == 2 ) {

                if( text.matches("[a-zA-Z]+") ) {
                    Flog.a("debugVatValidatorTAG","text -> " + text);
                    Flog.a("debugVatValidatorTAG","noLettersText -> " + noLettersText);
                    pText.replace(0,pText.length(), (!isPoland ? "" : PREFIX_PL) + noLettersText);
                }
                else {
                    pText.replace(0,pText.length(), (!isPoland ? "" : PREFIX_PL) + noLettersText);
                }


            }

        }

    }

    /**
     * Sets a length filter of 12 for Poland, which leaves room for "PL" plus ten characters, or 20
     * otherwise. Then, at exactly two characters, it drops all letters: a typed "PL" is cleared,
     * and "12" is set again unchanged.
     */
    public static void handleInput(EditText pTextField, String pCode) {

        if( !Base.isNull(pTextField) && !Base.isNull(pCode) ) {

            if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
                pTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            }
            else {
                pTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }

            Editable text = pTextField.getText();


            String textFieldText = text.toString();
            String noLettersText = textFieldText.replaceAll("[a-zA-Z]+","");

            if( text.length() == 2 ) {

                if( textFieldText.matches("[a-zA-Z]+") ) {
                    Flog.a("debugVatValidatorTAG","text -> " + textFieldText);
                    Flog.a("debugVatValidatorTAG","noLettersText -> " + noLettersText);
                    pTextField.setText( noLettersText );
                }
                else {
                    pTextField.setText( noLettersText );
                }


            }
        }
    }

    /**
     * pCode must not be null, because toUpperCase is called on it directly. The 10 here counts
     * characters without the "PL" prefix, unlike the 12-character input filter.
     */
    public static int getLength(String pCode) {

        if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
            return 10;
        }

        return 20;
    }

    /**
     * A null text or code keeps the constructor values 20 and null. Otherwise the text is passed
     * through, with length 10 for Poland or 20 for other countries.
     */
    public static VATPartsInformation getParts(String pText, String pCode) {

        VATPartsInformation partsInformation = new VATPartsInformation(20, null);

        if( !Base.isNull(pText) && !Base.isNull(pCode) ) {
            partsInformation.setTextLength( pCode.toUpperCase().equalsIgnoreCase("PL") ? 10 : 20 );
            partsInformation.setText(pText);
        }

        return partsInformation;
    }

    public static boolean isCorrect(String pText, String pCode) {
        if( !Base.isNull(pText) && !Base.isNull(pCode) ) {
            if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
                // Counts the text with every uppercase "PL" removed.
                return pText.replace("PL","").trim().length() == 10;
            }
            else if( pText.length() >= 8 ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the same answers as isCorrect. Polish text must have ten characters once "PL" is
     * removed, so "PL1234567890" passes. For other countries the unstripped text needs eight or
     * more characters.
     */
    public static boolean isValid(String pText, String pCode) {
        if( !Base.isNull(pText) && !Base.isNull(pCode) ) {

            String noPrefixText = pText.replace("PL","").trim();

            if( pCode.toUpperCase().equalsIgnoreCase("PL") ) {
                return noPrefixText.length() == 10;
            }
            else if( pText.length() >= 8 ) {
                return true;
            }
        }
        return false;
    }

}
