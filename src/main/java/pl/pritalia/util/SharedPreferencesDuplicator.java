/*
 * Copies every Boolean, Float, Integer, Long and String entry from one preferences file into
 * another and commits the writes synchronously. Values of any other type, such as string sets, are
 * skipped without a log line. Keys already in the target that the source lacks are kept, since the
 * editor is never cleared.
 */
package pl.pritalia.util;

import android.content.SharedPreferences;

import com.norvilin.library.flog.Flog;

import java.util.Map;

public class SharedPreferencesDuplicator {

    public static final String TAG = "SharedPreferencesDuplicatorTAG";

    /**
     * Returns false for a null argument or an empty source; otherwise it returns the result of
     * commit, which is true when the write to storage succeeded.
     */
    public boolean copy(SharedPreferences pFrom, SharedPreferences pTo) {

        boolean isSuccess = false;
        if (pFrom == null || pTo == null) {
            Flog.a(TAG, "pFrom or pTo is null");
            return isSuccess;
        } else {
            SharedPreferences.Editor editor = pTo.edit();

            // The editor opened above is dropped here without being applied, so the target stays
            // untouched.
            if (pFrom.getAll().size() == 0) {
                Flog.a(TAG, "pFrom size is 0");
                return isSuccess;
            }

            for (Map.Entry<String, ?> entry : pFrom.getAll().entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();
                if (v instanceof Boolean) {
                    Flog.a(TAG, "key is Boolean -> " + v);
                    editor.putBoolean(key, (Boolean) v);
                } else if (v instanceof Float) {
                    Flog.a(TAG, "key is Float -> " + v);
                    editor.putFloat(key, (Float) v);
                } else if (v instanceof Integer) {
                    Flog.a(TAG, "key is Integer -> " + v);
                    editor.putInt(key, (Integer) v);
                } else if (v instanceof Long) {
                    Flog.a(TAG, "key is Long -> " + v);
                    editor.putLong(key, (Long) v);
                } else if (v instanceof String) {
                    Flog.a(TAG, "key is String -> " + v);
                    editor.putString(key, ((String) v));
                }
            }
            Flog.a(TAG, "finishing transfer, saving!");
            return editor.commit();
        }

    }

}
