/*
 * Concrete binding for activity_price_proposal that collects six binding slots from the inflated
 * tree and feeds them to the abstract parent's constructor. No binding expressions exist here. The
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings therefore only sets and
 * clears a single bit and never touches a view.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivityPriceProposalBindingImpl extends ActivityPriceProposalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the six-entry array that mapBindings fills; slot 0 is
        // not listed and is read as clMain, and slot 1 is wrapped in a ToolbarBackBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main, 2);
        sViewsWithIds.put(R.id.tilPrice, 3);
        sViewsWithIds.put(R.id.tiePrice, 4);
        sViewsWithIds.put(R.id.btProposePrice, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * resets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPriceProposalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPriceProposalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , bindings[1] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[1]) : null
        );
        // Clears the marker tag on the container so the plain view tag is free; setRootTag then
        // records this binding on the root so lookups on that view return it.
        this.clMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here; requestRebind schedules executeBindings, which
                // puts the flags back to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored, since no field here holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so nothing observed can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
