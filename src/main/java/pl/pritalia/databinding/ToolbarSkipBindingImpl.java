/*
 * Finds the views of toolbar_skip once and passes them to the parent constructor as a slot array.
 * Three ids map to slots 1 to 3, and slot 0 is read as the Toolbar. The layout has no variables,
 * so the class only tracks a dirty flag. Construction sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ToolbarSkipBindingImpl extends ToolbarSkipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids, so slots 1 to 3; slot 0 has no entry here.
        sViewsWithIds.put(R.id.reservationLayout, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_close, 3);
    }

    public ToolbarSkipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers slots 0 to 3, one less than the toolbar layouts with an extra action
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarSkipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is toolbar_close and bindings[2] is toolbar_title; these indices must follow
        // the puts above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the Toolbar's plain tag before setRootTag associates this binding with root.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x1 and requests the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; it is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing, since toolbar_skip declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No cases, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views need values, so clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
