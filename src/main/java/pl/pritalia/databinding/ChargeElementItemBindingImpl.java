/*
 * Concrete binding for charge_element_item. The root LinearLayout is kept privately as
 * mboundView0, and the three mapped views are passed to the parent constructor. One dirty bit runs
 * the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings only clears it,
 * and hasPendingBindings reports whether it is still set. Nothing is bound into the views.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ChargeElementItemBindingImpl extends ChargeElementItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three ids to slots 1 to 3 and leaves slot 0 for the root; for example
        // R.id.rvList maps to 3, so bindings[3] becomes rvList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDetails, 2);
        sViewsWithIds.put(R.id.rvList, 3);
    }
    /**
     * The root has no public field, so this private reference is the only way the binding reaches
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChargeElementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChargeElementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, and onFieldChange returns false for every
        // call.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Reduces the all-ones initial flags to the bit 0x1 and schedules the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only resets the flags, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
