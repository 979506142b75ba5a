/*
 * Finds each view of the search results layout once and hands it to the abstract parent. After
 * that it keeps only a dirty flag, since this layout binds no variables and observes no fields.
 * The public constructor maps the view tree into a 15-slot array, and the private one reads the
 * slots by index. invalidateAll in the constructor sets the flag and requests a rebind, and
 * executeBindings later just clears it.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivitySearchResultsBindingImpl extends ActivitySearchResultsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its array slot; slot 0 is left for the root, so these 14 ids occupy
    // slots 1 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyList, 1);
    sViewsWithIds.put(R.id.llSearchContainer, 2);
    sViewsWithIds.put(R.id.ivBackPressed, 3);
    sViewsWithIds.put(R.id.ivSearch, 4);
    sViewsWithIds.put(R.id.actSearch, 5);
    sViewsWithIds.put(R.id.flSearchClearIconContainer, 6);
    sViewsWithIds.put(R.id.ivSearchClearIcon, 7);
    sViewsWithIds.put(R.id.btSort, 8);
    sViewsWithIds.put(R.id.btFilters, 9);
    sViewsWithIds.put(R.id.llFilterChipListContainer, 10);
    sViewsWithIds.put(R.id.rvFilterChipList, 11);
    sViewsWithIds.put(R.id.srlSwipeRefresh, 12);
    sViewsWithIds.put(R.id.rvList, 13);
    sViewsWithIds.put(R.id.fabAccept, 14);
  }

  public ActivitySearchResultsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots are the root plus the 14 ids above; mapBindings walks root and fills each slot with
    // the matching view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivitySearchResultsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers here must agree with sViewsWithIds. For example, slot 5 becomes actSearch and
    // slot 0 the MotionLayout root. Slot 1 is wrapped as the included empty-list binding, and null
    // is passed if that slot was empty.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , bindings[1] != null ? pl.pritalia.databinding.ListEmptyLayoutBinding.bind((View) bindings[1]) : null
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
        );
    // Clears the root's plain tag after mapping; setRootTag then records this binding on the root
    // view so it can be found from that view.
    this.clMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from the constructor's invalidateAll until executeBindings resets the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag: there are no expressions to evaluate, so the views are left as
      // inflated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
