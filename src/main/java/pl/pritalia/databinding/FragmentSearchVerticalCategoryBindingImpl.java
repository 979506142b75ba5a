/*
 * Maps the vertical search-category layout into its base binding. mapBindings fills a 5-slot
 * array. The private constructor casts the slots in the base constructor's order and wraps slot 2
 * with SearchCategoryListItemBinding.bind. With no variables or observed fields, the rebind cycle
 * is only a dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears, all under the instance lock.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.R;

/**
 * Concrete binding for the vertical search-category layout; it has no observable state beyond its
 * dirty flag.
 */
public class FragmentSearchVerticalCategoryBindingImpl extends FragmentSearchVerticalCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 slots: the tagged root at 0, the rest found by id. The chosen-category include is bound
        // through its own bind(), so no includes are listed.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flChosenCategoryContainer, 1);
        sViewsWithIds.put(R.id.chosenCategory, 2);
        sViewsWithIds.put(R.id.srlSwipeRefresh, 3);
        sViewsWithIds.put(R.id.rvList, 4);
    }

    public FragmentSearchVerticalCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchVerticalCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields. Slot 2 is wrapped only when it was found, so chosenCategory
        // is null if that view is missing.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? pl.pritalia.databinding.SearchCategoryListItemBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Once mapping is done, the root's generated tag is no longer needed and is cleared.
        this.clMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, meaning "rebind everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings, because the field starts at all ones and the
            // constructor then sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout. Every id reports success and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to apply; resetting the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
