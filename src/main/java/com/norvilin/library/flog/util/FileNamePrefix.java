/*
 * Wraps a name in randomly generated marker segments and removes them again. add builds the left
 * segment as start tag, a number from 10 to 900, two random alphanumeric runs, a number from 20 to
 * 7001 and the closing start tag. The right segment follows the same pattern with its own tags and
 * ranges.
 */
package com.norvilin.library.flog.util;

public class FileNamePrefix {

    private static final String startTag = "_@ffn";
    private static final String startEndTag = "ffn@_";
    private static final String endStartTag = "#ffn-";
    private static final String endEndTag = "-ffn#";

    public static String add (String name) {

        // left
	    String lft1 = startTag + RandomGenerator.randomNumber(10, 900) +
                clean(RandomGenerator.randomStringWithoutSpecialCharacters(RandomGenerator.randomNumber(1, 10), true)) +
                clean(RandomGenerator.randomStringWithoutSpecialCharacters(RandomGenerator.randomNumber(3, 15), true)) +
                RandomGenerator.randomNumber(20, 7001) + startEndTag;

		// right
	    String rgt1 = endStartTag + RandomGenerator.randomNumber(20, 6999) +
                clean(RandomGenerator.randomStringWithoutSpecialCharacters(RandomGenerator.randomNumber(2, 10), true)) +
                clean(RandomGenerator.randomStringWithoutSpecialCharacters(RandomGenerator.randomNumber(4, 10), true)) +
                RandomGenerator.randomNumber(10, 899) + endEndTag;

	    return lft1 + name + rgt1;
    }

	public static String remove (String name) {
	    // The name must contain all four tags in order, or indexOf returns -1 and substring
	    // throws. Each random run is cut from its opening tag up to its closing tag, and the
	    // closing tag itself is removed afterwards.
	    String rm1 = name.substring(name.indexOf(startTag), name.indexOf(startEndTag));
	    String rm2 = name.substring(name.indexOf(endStartTag), name.indexOf(endEndTag));

     // replaceAll treats its first argument as a regular expression. It also removes every other
     // copy of the random runs or tags that appears in the wrapped name.
     return name.replaceAll(rm1, "")
                .replaceAll(rm2, "")
                .replaceAll(startTag, "")
                .replaceAll(startEndTag, "")
                .replaceAll(endStartTag, "")
                .replaceAll(endEndTag, "");
	}

	/**
	 * Strips any of the four tags from a generated run before it is placed inside a segment.
	 */
	private static String clean (String str) {
        return str.replaceAll(startTag, "")
                .replaceAll(startEndTag, "")
                .replaceAll(endStartTag, "")
                .replaceAll(endEndTag, "");
    }
}
