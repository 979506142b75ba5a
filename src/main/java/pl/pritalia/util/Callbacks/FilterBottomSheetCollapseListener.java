/*
 * Callback interface whose single method takes the same bottom sheet and item values as the state
 * callback, invoked on collapse.
 */
package pl.pritalia.util.Callbacks;

public interface FilterBottomSheetCollapseListener {
    public void onCollapse(boolean isBottomSheetExpended, boolean isBottomSheetHideable, Integer bottomSheetPeekHeight, String bottomSheetState, Long id, String title, int marginBottom, String description, String name, String note);
}
