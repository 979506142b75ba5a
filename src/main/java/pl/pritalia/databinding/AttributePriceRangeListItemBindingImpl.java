/*
 * Fills in the attribute_price_range_list_item binding by mapping the inflated tree into five
 * slots, casting them into the view fields and marking the binding dirty. The layout binds no
 * values, so the rebind cycle is only mDirtyFlags: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings zeroes it, always under synchronized(this).
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for attribute_price_range_list_item.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class AttributePriceRangeListItemBindingImpl extends AttributePriceRangeListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root llMain; tilPriceFrom, tiePriceFrom, tilPriceTo and tiePriceTo take
        // slots 1 to 4 in that order.
        sViewsWithIds.put(R.id.tilPriceFrom, 1);
        sViewsWithIds.put(R.id.tiePriceFrom, 2);
        sViewsWithIds.put(R.id.tilPriceTo, 3);
        sViewsWithIds.put(R.id.tiePriceTo, 4);
    }

    public AttributePriceRangeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AttributePriceRangeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so the slots are taken as 0, 2, 4, 1,
        // 3; for example, tiePriceFrom comes from slot 2 and tilPriceFrom from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // for later bind calls.
        this.llMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1, the one bit this binding uses.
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
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
