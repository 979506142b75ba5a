/*
 * Maps the inflated conversation layout onto ActivityConversationMessageListBinding and keeps its
 * one nested price-proposal binding in step with it. mapBindings fills a 14-slot array from the
 * include table and the id table. The private constructor casts those slots into the parent's
 * fields, keeps the unnamed LinearLayout itself, and registers priceProposal as contained.
 * Afterwards invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings forward to
 * priceProposal, and onFieldChange turns a change on it into dirty bit 0x1.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivityConversationMessageListBindingImpl extends ActivityConversationMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 14 slots as mapBindings. The LinearLayout in slot 2 holds one
        // price_proposal_product_info_list_item include, which is bound into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2
            , new String[] {"price_proposal_product_info_list_item"}
            , new int[] {5}
            , new int[] {R.layout.price_proposal_product_info_list_item});
        // Fills slots 3, 4 and 6 to 13 by view id; slots 0, 1, 2 and 5 are filled from the root,
        // tagged views and the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.emptyList, 4);
        sViewsWithIds.put(R.id.srlSwipeRefresh, 6);
        sViewsWithIds.put(R.id.vHorizontalShadowLine, 7);
        sViewsWithIds.put(R.id.rvList, 8);
        sViewsWithIds.put(R.id.rlMessageInput, 9);
        sViewsWithIds.put(R.id.tilMessageInput, 10);
        sViewsWithIds.put(R.id.tieMessageInput, 11);
        sViewsWithIds.put(R.id.fabSendMessage, 12);
        sViewsWithIds.put(R.id.cpiSendProgress, 13);
    }
    /**
     * The LinearLayout in slot 2 has no field in the parent class, so it is held here, only so its
     * tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityConversationMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityConversationMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is for priceProposal. Slot 0 is the root CoordinatorLayout
        // and slot 1 clMain. emptyList and toolbar go through their bind methods only when found;
        // otherwise null is passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[13]
            , (bindings[4] != null) ? pl.pritalia.databinding.ListEmptyLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (pl.pritalia.databinding.PriceProposalProductInfoListItemBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (bindings[3] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[3]) : null
            , (android.view.View) bindings[7]
            );
        // Clears the tags on the mapped containers before setRootTag attaches this binding to the
        // root.
        this.clMain.setTag(null);
        this.cordMain.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers priceProposal as contained so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.priceProposal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-binding flag; plain assignment drops bit 0x1, since
                // priceProposal is invalidated next.
                mDirtyFlags = 0x2L;
        }
        priceProposal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or priceProposal still has a pending rebind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceProposal.hasPendingBindings()) {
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
        // Gives priceProposal the same owner so it observes against the same lifecycle.
        priceProposal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, priceProposal, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePriceProposal((pl.pritalia.databinding.PriceProposalProductInfoListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceProposal(pl.pritalia.databinding.PriceProposalProductInfoListItemBinding PriceProposal, int fieldId) {
        // fieldId 0 sets bit 0x1 (flags 0 become 0x1) and returns true; any other field id changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the child runs, so a change that arrives during its rebind sets a new
        // bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs priceProposal's pending bindings now, so it is current when this returns.
        executeBindingsOn(priceProposal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceProposal
        flag 1 (0x2L): null
    flag mapping end*/
}
