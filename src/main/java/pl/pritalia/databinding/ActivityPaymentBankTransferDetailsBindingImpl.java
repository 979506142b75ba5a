/*
 * Binds the bank transfer details screen. The constructor has mapBindings walk the root view once
 * and collect 23 views into an array, using the static table to find each view's slot, then hands
 * the typed slots to the superclass. No variables or observed fields are handled here, so the
 * rebind cycle only moves a dirty flag under this instance's lock. invalidateAll sets the flag and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without writing
 * to any view.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.R;

public class ActivityPaymentBankTransferDetailsBindingImpl extends ActivityPaymentBankTransferDetailsBinding  {

    /**
     * Null, so mapBindings gets no included-layout table; the toolbar in slot 2 is wrapped by hand
     * in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slots 0 and 1, the NestedScrollView
        // root and clMain, are not listed here; mapBindings fills them from the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.spaceToolbarAndText, 3);
        sViewsWithIds.put(R.id.tvProvisionPaymentThanks, 4);
        sViewsWithIds.put(R.id.space1, 5);
        sViewsWithIds.put(R.id.tvBankTransferInformationDetailsTitle, 6);
        sViewsWithIds.put(R.id.flSavePurchaseIconContainer, 7);
        sViewsWithIds.put(R.id.ivImage, 8);
        sViewsWithIds.put(R.id.spacePriceAndPriceDetailsSection, 9);
        sViewsWithIds.put(R.id.mcvBankTransferDetailsContainer, 10);
        sViewsWithIds.put(R.id.tvBankTransferInformationDetailsContent, 11);
        sViewsWithIds.put(R.id.space2, 12);
        sViewsWithIds.put(R.id.greySeparator, 13);
        sViewsWithIds.put(R.id.spaceGreySeparatorAndRecipientAddressTitle, 14);
        sViewsWithIds.put(R.id.tvRecipientAddressTitle, 15);
        sViewsWithIds.put(R.id.spaceRecipientAddressTitleAndRecipientAddressContainer, 16);
        sViewsWithIds.put(R.id.mcvRecipientAddressContainer, 17);
        sViewsWithIds.put(R.id.tvRecipientAddressContent, 18);
        sViewsWithIds.put(R.id.spaceAndRecipientAddressContainerAndLikeReminder, 19);
        sViewsWithIds.put(R.id.tvLikeReminderText, 20);
        sViewsWithIds.put(R.id.spaceLikeReminderAndBtGoBack, 21);
        sViewsWithIds.put(R.id.btGoBack, 22);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;

    public ActivityPaymentBankTransferDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length, covering slots 0 through 22; 22 is the highest index in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentBankTransferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each slot is cast to the type the
        // superclass expects. Slot 2 holds the toolbar's root view, which is wrapped in
        // ToolbarBackBinding, or passed as null if mapBindings found nothing there.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[12]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[21]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[3]
            , bindings[2] != null ? ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag that marked this view for mapBindings, now that the reference is held in
        // a field.
        this.clMain.setTag(null);
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, and any nonzero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so it never reads a flag while
        // another thread is halfway through changing it.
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
        // The superclass was told there are 0 observed fields, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass, because there is no value to write into the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
