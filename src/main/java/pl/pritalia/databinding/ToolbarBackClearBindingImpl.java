/*
 * Finds the views of toolbar_back_clear once and hands them to the parent constructor through a
 * slot array. Four ids map to slots 1 to 4, and slot 0 is read as the Toolbar. The layout has no
 * variables, so the class keeps only a dirty flag, which construction sets and executeBindings
 * clears. hasPendingBindings reports the flag.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ToolbarBackClearBindingImpl extends ToolbarBackClearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixes each view's slot in the array mapBindings fills; slot 0 gets no id entry here.
        sViewsWithIds.put(R.id.reservationLayout, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_back, 3);
        sViewsWithIds.put(R.id.btClear, 4);
    }

    public ToolbarBackClearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 allows slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBackClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is btClear, cast to MaterialButton; if the ids above and these indices
        // drifted apart, a view of another type would throw ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Drops the Toolbar's plain tag; setRootTag then associates this binding with root.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and requests the first bind, so the binding
        // stays pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and only schedules the bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; only executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and ignored, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No cases: no field change is observed and none triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply to the views; clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
