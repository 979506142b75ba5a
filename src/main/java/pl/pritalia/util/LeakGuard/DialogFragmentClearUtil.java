package pl.pritalia.util.LeakGuard;

import androidx.fragment.app.DialogFragment;

public class DialogFragmentClearUtil {

    /** Dismisses the fragment's dialog if it is added; false for null or on failure. */
    public static boolean clear(DialogFragment dialogFragment) {

        if (dialogFragment == null) {
            return false;
        }

        try {
            if (dialogFragment.isAdded())
                dialogFragment.dismissAllowingStateLoss();
            return DialogClearUtil.clear(dialogFragment.getDialog()) || !dialogFragment.isAdded();
        } catch (Exception e) {

        }

        return false;
    }
}
