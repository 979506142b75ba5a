/*
 * Holds static checks on password text that can be combined freely. Each returns false when
 * Base.isNull reports the text.
 */
package pl.pritalia.util.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.pritalia.util.Base.Base;

public class PasswordValidator {

    public static boolean hasOneBigLetter(String pText) {
        if( Base.isNull(pText) )
            return false;

        // Text that equals its own lower-case form has no character with a lower-case mapping, so
        // "abC" passes and "abc1" fails.
        if (pText.equals(pText.toLowerCase()))
            return false;
        else
            return true;
    }

    public static boolean hasAtLeastSpecifiedCharactersCount(int pCount, String pText) {

        if( Base.isNull(pText) )
            return false;

        if( pText.length() < pCount )
            return false;

        return true;
    }

    public static boolean hasSpecialCharacters(String pText) {

        if( Base.isNull(pText) )
            return false;

        // Any character other than an ASCII letter, a digit or a space counts, so "ab_1" passes
        // and "ab 1" does not.
        Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(pText);
        return matcher.find();
    }

    public static boolean hasEmptySpace(String pText) {

        if( Base.isNull(pText) )
            return false;

        return pText.matches(".*\\s+.*");
    }


}
