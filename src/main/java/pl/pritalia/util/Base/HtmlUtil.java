/*
 * Wraps Android HTML parsing behind one call that works on every API level, and builds anchor tags
 * by string concatenation.
 */
package pl.pritalia.util.Base;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class HtmlUtil {
    public static final String CDATA_START = "<![CDATA[";
    public static final String CDATA_END = "]]>";

    public static Spanned fromHtml(String str) {
        // Input that Base.isNull rejects yields null instead of a Spanned.
        if (Base.isNull(str)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compact mode separates block-level elements with single line breaks; HtmlCompat
            // gives the same mode on older APIs.
            return Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_COMPACT);
        }
    }

    public static String getHREFLink(String url, String name) {
        // Produces, for example, <a href="u">n</a>, with url and name inserted exactly as given.
        return "<a href=\"" + url + "\">" + name + "</a>";
    }
}
