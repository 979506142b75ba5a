/*
 * Static helpers for views: visibility and animation checks, resizing, margin changes, a walk that
 * flattens a view tree, and root view lookups for an activity, fragment, dialog fragment or
 * window. The predicates and layout helpers expect a non-null view with layout params and throw
 * otherwise. The root view lookups return null for null input and for any exception raised during
 * the lookup.
 */
package pl.pritalia.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import pl.pritalia.util.Base.Base;

public class ViewUtil {

    public static boolean isInvisible(View view) {
        return view.getVisibility() == View.INVISIBLE;
    }

    public static boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static boolean hasAnimation(View view) {
        return !Base.isNull(view.getAnimation());
    }

    /**
     * Scales the current laid-out size, not the requested one. A 201 px wide view with widthScale
     * 0.5 gets a width of 100, because the int cast truncates 100.5. Before the first layout
     * getWidth is 0, so the result is 0.
     */
    public static void resize(View view, float widthScale, float heightScale) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (view.getWidth() * widthScale);
        layoutParams.height = (int) (view.getHeight() * heightScale);

        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets absolute pixel sizes; LayoutParams constants such as MATCH_PARENT or WRAP_CONTENT may
     * be passed as well.
     */
    public static void resize(View view, int width, int height) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        view.setLayoutParams(layoutParams);
    }

    /**
     * Takes the margins as top, bottom, left, right and reorders them for
     * MarginLayoutParams.setMargins(left, top, right, bottom). Views whose params carry no margins
     * are left unchanged.
     */
    public static void setMargins(View view, int newTop, int newBottom, int newLeft, int newRight) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(newLeft, newTop, newRight, newBottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Depth-first, pre-order walk that includes v itself. A group holding leaf A and subgroup B
     * with leaf C yields [group, A, B, C]; a view that is not a group yields just [v].
     */
    public static ArrayList<View> getAllChildren(View v) {
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<>();
        result.add(v);

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }

        return result;
    }

    /**
     * Dispatches on the runtime type, testing FragmentActivity before Activity and DialogFragment
     * before Fragment so the more specific lookup wins. A dialog fragment therefore yields the
     * root of the hierarchy its view sits in rather than the view itself, and null or any other
     * object yields null.
     */
    public static View findRootView(Object activityFragment) {
        if(activityFragment instanceof FragmentActivity) {
            return getRootView((FragmentActivity) activityFragment);
        }
        else if(activityFragment instanceof Activity) {
            return getRootView((Activity) activityFragment);
        }
        else if(activityFragment instanceof DialogFragment) {
            return getRootView((DialogFragment) activityFragment);
        }
        else if(activityFragment instanceof AppCompatActivity) {
            return getRootView((AppCompatActivity) activityFragment);
        }
        else if(activityFragment instanceof Fragment) {
            return getRootView((Fragment) activityFragment);
        }
        else return null;
    }

    public static View getRootView(FragmentActivity activity) {
        if(activity == null) return null;
        try {
            // android.R.id.content is the window's content frame, and getRootView climbs from it
            // to the top of the window's hierarchy. If no content view is found, the resulting
            // exception is caught and null is returned.
            return activity.findViewById(android.R.id.content).getRootView();
        } catch (Exception ex) {
            return null;
        }
    }

    public static View getRootView(DialogFragment dialogFragment) {
        if(dialogFragment == null) return null;
        try {
            return dialogFragment.getView().getRootView();
        } catch (Exception ex) {
            return null;
        }
    }

    public static View getRootView(AppCompatActivity activity) {
        if(activity == null) return null;
        try {
            return activity.findViewById(android.R.id.content).getRootView();
        } catch (Exception ex) {
            return null;
        }
    }

    public static View getRootView(Activity activity) {
        if(activity == null) return null;
        try {
            return activity.findViewById(android.R.id.content).getRootView();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the fragment's own view rather than the window root, so the result is null until the
     * fragment has created its view.
     */
    public static View getRootView(Fragment fragment) {
        if(fragment == null) return null;
        try {
            return fragment.getView();
        } catch (Exception ex) {
            return null;
        }
    }

    public static View getRootView(Window window) {
        if(window == null) return null;
        try {
            return window.getDecorView().findViewById(android.R.id.content).getRootView();
        } catch (Exception ex) {
            return null;
        }
    }
}
