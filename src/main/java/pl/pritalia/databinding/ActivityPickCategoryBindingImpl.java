/*
 * Fills the category-picking binding from an 8-slot view array and keeps its one included binding,
 * chosenCategory, in the same change and rebind cycle. mapBindings puts the include in slot 5
 * under slot 1, and the id-found views in slots 3, 4, 6 and 7. The constructor wraps the toolbar
 * and empty-list slots in their own bindings when those views are present. A two-bit dirty mask
 * records a change in chosenCategory (bit 0) or a forced rebind (bit 1); executeBindings clears it
 * and runs the included binding.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.BR;
import pl.pritalia.R;

public class ActivityPickCategoryBindingImpl extends ActivityPickCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, 0 to 7, the same count that is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 1, which becomes flChosenCategoryContainer, holds the search-category item include
        // in slot 5, which becomes chosenCategory.
        sIncludes.setIncludes(1, 
            new String[] {"search_category_list_item"},
            new int[] {5},
            new int[] {R.layout.search_category_list_item});
        // Slots 3 and 4 are later wrapped as the toolbar and empty-list bindings; slots 6 and 7
        // become the swipe-refresh layout and the list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.emptyList, 4);
        sViewsWithIds.put(R.id.srlSwipeRefresh, 6);
        sViewsWithIds.put(R.id.rvList, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityPickCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPickCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 hold plain views, and each is wrapped by its binding's bind only if it was
        // found; otherwise null is passed for that field.
        super(bindingComponent, root, 1
            , (pl.pritalia.databinding.SearchCategoryListItemBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[4] != null) ? pl.pritalia.databinding.ListEmptyLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (bindings[3] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[3]) : null
            );
        // Registers chosenCategory as a child so that its changes arrive as local field 0 in
        // onFieldChange.
        setContainedBinding(this.chosenCategory);
        this.clMain.setTag(null);
        this.flChosenCategoryContainer.setTag(null);
        // Slot 2 has no public field and is kept here so that its tag can be cleared like the
        // others.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, because it calls into chosenCategory.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1, the forced-rebind bit, survives; the chosenCategory bit is set only
                // by onChangeChosenCategory.
                mDirtyFlags = 0x2L;
        }
        chosenCategory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (chosenCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chosenCategory.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local id 0 exists, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChosenCategory((pl.pritalia.databinding.SearchCategoryListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChosenCategory(pl.pritalia.databinding.SearchCategoryListItemBinding ChosenCategory, int fieldId) {
        // Only a whole-object change sets bit 0; a specific field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the include runs, so a change reported during its
            // execution sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(chosenCategory);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chosenCategory
        flag 1 (0x2L): null
    flag mapping end*/
}
