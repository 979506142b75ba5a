/*
 * Callback interface whose single method receives a bottom sheet's expanded, hideable, peek-height
 * and state values along with an item's id, title, bottom margin and texts.
 */
package pl.pritalia.util.Callbacks;

public interface BottomSheetDialogStateListener {
    public void onState(boolean isBottomSheetExpended, boolean isBottomSheetHideable, Integer bottomSheetPeekHeight, String bottomSheetState, Long id, String title, int marginBottom, String description, String name, String note);
}
