package pl.pritalia.util.LeakGuard;

import android.app.Dialog;

public class DialogClearUtil {

    /** Dismisses the dialog if it shows and drops its listeners; false for null or on failure. */
    public static boolean clear(Dialog dialog) {

        if (dialog == null) {
            return false;
        }

        try {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
            dialog.setOnShowListener(null);
            dialog.setOnKeyListener(null);
            return true;
        } catch (Exception e) {

        }

        return false;
    }
}
