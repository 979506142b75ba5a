/*
 * Concrete binding for a search category row. It places each view with an id into a slot of an
 * array and casts the slots into the parent's fields. The binding is marked dirty once at
 * construction. With no variables, a binding pass just clears the dirty state under the instance
 * lock. Nothing is observed, so only invalidateAll schedules a pass.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for search_category_list_item.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class SearchCategoryListItemBindingImpl extends SearchCategoryListItemBinding {

    /**
     * Null because the row pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings; slot 0, not listed, is the row's root.
        sViewsWithIds.put(R.id.ivChevronLeftIcon, 1);
        sViewsWithIds.put(R.id.ivLeftIcon, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.ivChevronRightIcon, 4);
    }

    public SearchCategoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root and four views with ids, so indices run from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchCategoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's argument order, not slot order: ivChevronRightIcon is the
        // second argument but comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag so setRootTag can record this binding on the root, where
        // DataBindingUtil looks for it later.
        this.rlMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole row dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still due: 1 after invalidateAll, all ones before the
            // constructor body finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is nothing to set, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; a changed field never forces
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; resetting to 0 ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones and becomes 1 once the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
