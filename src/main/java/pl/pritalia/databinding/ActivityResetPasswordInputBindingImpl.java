/*
 * Builds the concrete binding for the reset password input layout. It walks the view tree once
 * into a ten-slot array and casts each slot to its field. Slot 0 is the root NestedScrollView, and
 * slots 1 to 9 come from the id map. The layout has no variables, so mDirtyFlags is the only
 * state. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, with each access under the object's lock.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_reset_password_input.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class ActivityResetPasswordInputBindingImpl extends ActivityResetPasswordInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots. For example, tiePassword maps to 6, so bindings[6] becomes
        // the tiePassword field, and btChange at 9 is the last slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tilEmail, 3);
        sViewsWithIds.put(R.id.tieEmail, 4);
        sViewsWithIds.put(R.id.tilPassword, 5);
        sViewsWithIds.put(R.id.tiePassword, 6);
        sViewsWithIds.put(R.id.tilPasswordRepeat, 7);
        sViewsWithIds.put(R.id.tiePasswordRepeat, 8);
        sViewsWithIds.put(R.id.btChange, 9);
    }

    public ActivityResetPasswordInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses ten slots, the root at 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slot 2 is the included toolbar, so
        // it is wrapped with ToolbarBackBinding.bind instead of being cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            );
        // Clears the tag that marked the root for mapBindings. setRootTag then records this
        // binding on the root view so it can be found from the view later.
        this.ncvScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable can change.
                mDirtyFlags = 0x1L;
        }
        // The flag is set first, so hasPendingBindings is already true while the rebind waits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings runs. The value is 0x1 after
            // invalidateAll and 0 once rebound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values need computing, so the rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The initializer runs after super returns, and invalidateAll in the
     * constructor then overwrites the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
