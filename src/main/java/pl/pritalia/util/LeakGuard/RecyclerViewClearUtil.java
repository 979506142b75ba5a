/*
 * Detaches adapters from RecyclerViews, either a given one or every RecyclerView among the
 * children that ViewUtil.getAllChildren lists for a root view.
 */
package pl.pritalia.util.LeakGuard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.pritalia.util.ViewUtil;

public class RecyclerViewClearUtil {

    /**
     * An argument that is not a RecyclerView fails the cast and returns false.
     */
    public static boolean clear(Object recyclerView) {

        if (recyclerView == null) {
            return false;
        }

        try {
            RecyclerView rv = (RecyclerView) recyclerView;
            rv.setAdapter(null);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return false;
        }

        try {
            recyclerView.setAdapter(null);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean findAndClear(View rootView) {

        boolean result = false;

        if (rootView == null) {
            return result;
        }

        List<View> children = new ArrayList<View>(ViewUtil.getAllChildren(rootView));

        for (View child : children) {

            if (!(child instanceof RecyclerView)) {
                continue;
            }

            // child is typed View, so the Object overload runs. Each match overwrites result, so
            // the return value reflects only the last RecyclerView in the list, and false when
            // none is found.
            result = clear(child);
        }

        return result;
    }
}
