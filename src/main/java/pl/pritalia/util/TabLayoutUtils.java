/*
 * Reaches the individual tabs of a Material TabLayout through its first child, the ViewGroup that
 * holds the tab views. It can enable or disable every tab or fetch one tab by index, and each
 * method does nothing or returns null when that container is missing.
 */
package pl.pritalia.util;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtils {

    public static void enableTabs(TabLayout tabLayout, Boolean enable) {
        ViewGroup tabs = getTabViewGroup(tabLayout);
        if(tabs == null) return;

        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if(tab == null) continue;
            // A null enable throws here when it is unboxed for the first tab.
            tab.setEnabled(enable);
        }
    }

    public static View getTabView(TabLayout tabLayout, int position) {
        ViewGroup tabs = getTabViewGroup(tabLayout);

        // A negative position passes this count check, and ViewGroup.getChildAt then returns null
        // for it.
        if(tabs != null && tabs.getChildCount() > position) return tabs.getChildAt(position);
        return null;
    }

    private static ViewGroup getTabViewGroup(TabLayout tabLayout) {
        if (tabLayout != null && tabLayout.getChildCount() > 0) {
            final View childAt = tabLayout.getChildAt(0);

            if (childAt != null && childAt instanceof ViewGroup) {
                return (ViewGroup) childAt;
            }
        }
        return null;
    }

}
