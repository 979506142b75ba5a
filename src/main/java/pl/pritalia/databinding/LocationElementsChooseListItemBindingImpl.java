/*
 * Fills the LocationElementsChooseListItemBinding fields from one walk of the inflated tree and
 * keeps a single dirty bit, because nothing in the layout is bound to a variable. mapBindings puts
 * each id in sViewsWithIds into its slot of a six-slot array, with the root in slot 0. The private
 * constructor casts the slots in the parent's parameter order. invalidateAll sets the bit and
 * executeBindings clears it.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for location_elements_choose_list_item.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class LocationElementsChooseListItemBindingImpl extends LocationElementsChooseListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order of the put calls. For example, actCity gets 4, and the
        // constructor passes bindings[4] first, as actCity, so a renumbering here must be mirrored
        // there.
        sViewsWithIds.put(R.id.tilVoivodeship, 1);
        sViewsWithIds.put(R.id.actVoivodeship, 2);
        sViewsWithIds.put(R.id.tilCity, 3);
        sViewsWithIds.put(R.id.actCity, 4);
        sViewsWithIds.put(R.id.pbProgress, 5);
    }

    public LocationElementsChooseListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationElementsChooseListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameter order, not the slot numbers: slot 4
        // comes before slot 2 because actCity precedes actVoivodeship.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.llMain.setTag(null);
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
    /**
     * Starts with every bit set. The initializer runs before the constructor body, so
     * invalidateAll then leaves 1. Every access holds the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
