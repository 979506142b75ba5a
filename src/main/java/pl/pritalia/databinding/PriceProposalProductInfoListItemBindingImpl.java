/*
 * Builds PriceProposalProductInfoListItemBinding from an inflated row and keeps its rebind flag.
 * mapBindings places nine id-tagged views in slots 1 to 9, with the root in slot 0. The private
 * constructor reorders them into the parent's argument order, then the root is tagged and
 * invalidateAll schedules a pass. The flag methods share mDirtyFlags under the instance lock.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for price_proposal_product_info_list_item.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class PriceProposalProductInfoListItemBindingImpl extends PriceProposalProductInfoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this list, so a new id needs the next free slot and a larger array
        // size below.
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
        sViewsWithIds.put(R.id.tvText, 3);
        sViewsWithIds.put(R.id.llButtons, 4);
        sViewsWithIds.put(R.id.btProposePrice, 5);
        sViewsWithIds.put(R.id.btBuy, 6);
        sViewsWithIds.put(R.id.llDecisionContainer, 7);
        sViewsWithIds.put(R.id.btPriceAccept, 8);
        sViewsWithIds.put(R.id.btPriceReject, 9);
    }

    public PriceProposalProductInfoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PriceProposalProductInfoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: btBuy 6, btPriceAccept 8, btPriceReject 9, btProposePrice 5, ivImage 2,
        // llButtons 4, llDecisionContainer 7, llMain 0, llTop 1, tvText 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared so that setRootTag can store this binding on llMain.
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

    /**
     * True between invalidateAll and the next executeBindings. The flag is read under the same
     * lock it is written under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable as set without keeping it.
     */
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
     * All bits are set at start, and invalidateAll in the constructor lowers the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
