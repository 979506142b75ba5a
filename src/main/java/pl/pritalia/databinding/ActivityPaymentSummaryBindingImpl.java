/*
 * Wires the payment summary screen's view tree to typed fields and keeps seven included
 * sub-bindings, one top-details binding and six price-item bindings, in step with it. The static
 * tables tell mapBindings which of 36 slots each tagged view, id-found view or included layout
 * fills. The constructor then casts those slots into the superclass fields and registers the
 * included bindings. A 64-bit dirty mask, guarded by the instance lock, records which included
 * binding reported a change: invalidateAll sets it, the onChange handlers OR bits into it, and
 * executeBindings clears it before running every included binding.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.BR;
import pl.pritalia.R;

public class ActivityPaymentSummaryBindingImpl extends ActivityPaymentSummaryBinding  {

    /**
     * Describes which slots hold included layouts and under which parent slot; every constructor
     * call reads it through mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 36 matches the slot count passed to mapBindings below, covering slots 0 through 35.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Root slot 0 directly contains two includes: the top details layout goes into slot 3 and
        // a price item into slot 9.
        sIncludes.setIncludes(0, 
            new String[] {"payment_summary_top_details", "payment_summary_price_item"},
            new int[] {3, 9},
            new int[] {R.layout.payment_summary_top_details,
                R.layout.payment_summary_price_item});
        // The view in slot 1 holds five price-item includes, which fill slots 4 through 8 in the
        // listed order.
        sIncludes.setIncludes(1, 
            new String[] {"payment_summary_price_item", "payment_summary_price_item", "payment_summary_price_item", "payment_summary_price_item", "payment_summary_price_item"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.payment_summary_price_item,
                R.layout.payment_summary_price_item,
                R.layout.payment_summary_price_item,
                R.layout.payment_summary_price_item,
                R.layout.payment_summary_price_item});
        // Maps view resource ids to slots for views found by id rather than by tag; slot 2 and
        // slots 10 to 35 are filled this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.spaceToolbarAndDetails, 10);
        sViewsWithIds.put(R.id.space1, 11);
        sViewsWithIds.put(R.id.separator1, 12);
        sViewsWithIds.put(R.id.spaceSeparator1AndPriceTitle, 13);
        sViewsWithIds.put(R.id.tvPriceTitle, 14);
        sViewsWithIds.put(R.id.spacePriceAndPriceDetailsSection, 15);
        sViewsWithIds.put(R.id.detailsSeparator1, 16);
        sViewsWithIds.put(R.id.detailsSeparator2, 17);
        sViewsWithIds.put(R.id.detailsSeparator3, 18);
        sViewsWithIds.put(R.id.detailsSeparator4, 19);
        sViewsWithIds.put(R.id.spaceDetailsSectionAndGreySeparator, 20);
        sViewsWithIds.put(R.id.greySeparator, 21);
        sViewsWithIds.put(R.id.deliveryPointSection, 22);
        sViewsWithIds.put(R.id.selectDeliveryPointButton, 23);
        sViewsWithIds.put(R.id.selectedDeliveryPointTitleSection, 24);
        sViewsWithIds.put(R.id.selectedDeliveryPointTitle, 25);
        sViewsWithIds.put(R.id.changeDeliveryPointButton, 26);
        sViewsWithIds.put(R.id.selectedDeliveryPointDetails, 27);
        sViewsWithIds.put(R.id.greySeparator1, 28);
        sViewsWithIds.put(R.id.spaceGreySeparatorAndPriceTotalDetails, 29);
        sViewsWithIds.put(R.id.spacePriceTotalDetailsAndSeparator2, 30);
        sViewsWithIds.put(R.id.separator2, 31);
        sViewsWithIds.put(R.id.spaceSeparator2AndProvisionPaymentInformation, 32);
        sViewsWithIds.put(R.id.tvProvisionPaymentInformation, 33);
        sViewsWithIds.put(R.id.ivIllustrationPayments, 34);
        sViewsWithIds.put(R.id.btPay, 35);
    }

    /**
     * mapBindings walks root once and returns the filled 36-slot array, which the private
     * constructor then consumes.
     */
    public ActivityPaymentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields watched for changes and matches the seven cases in
        // onFieldChange. Each cast assumes the layout put a view of exactly that type in the slot,
        // so a layout edit that changes a view's class fails here with ClassCastException.
        super(bindingComponent, root, 7
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (pl.pritalia.databinding.PaymentSummaryPriceItemBinding) bindings[8]
            , (pl.pritalia.databinding.PaymentSummaryPriceItemBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (pl.pritalia.databinding.PaymentSummaryPriceItemBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (pl.pritalia.databinding.PaymentSummaryTopDetailsBinding) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[28]
            , (pl.pritalia.databinding.PaymentSummaryPriceItemBinding) bindings[4]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[1]
            , (pl.pritalia.databinding.PaymentSummaryPriceItemBinding) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[31]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[20]
            , (android.widget.Space) bindings[29]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[30]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[32]
            , (android.widget.Space) bindings[10]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (pl.pritalia.databinding.PaymentSummaryPriceItemBinding) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            );
        // Registering each included binding ties it to this one, so it is observed and rebound
        // through this binding.
        setContainedBinding(this.chargeHighlightItem);
        setContainedBinding(this.chargePromotionItem);
        // Clears the tags mapBindings used to find these two views, since their slots are now held
        // in fields.
        this.clMain.setTag(null);
        setContainedBinding(this.deliveryItem);
        setContainedBinding(this.details);
        setContainedBinding(this.item);
        this.priceDetailsSection.setTag(null);
        setContainedBinding(this.provisionItem);
        setContainedBinding(this.totalPriceItem);
        // Stores this binding on the root view so a later lookup on the same view finds this
        // instance instead of binding again.
        setRootTag(root);
        // Must come last in the constructor, because it touches every included binding and all of
        // them are assigned by now.
        invalidateAll();
    }

    /**
     * Marks this binding and all seven included bindings dirty, then requestRebind schedules an
     * executeBindings pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only flag 7 remains; the flag table ties
                // that flag to no included binding, so it just forces one full pass.
                mDirtyFlags = 0x80L;
        }
        details.invalidateAll();
        item.invalidateAll();
        deliveryItem.invalidateAll();
        provisionItem.invalidateAll();
        chargePromotionItem.invalidateAll();
        chargeHighlightItem.invalidateAll();
        totalPriceItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own mask is nonzero or any included binding still has pending
     * work, stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the mask read; the child checks run outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (details.hasPendingBindings()) {
            return true;
        }
        if (item.hasPendingBindings()) {
            return true;
        }
        if (deliveryItem.hasPendingBindings()) {
            return true;
        }
        if (provisionItem.hasPendingBindings()) {
            return true;
        }
        if (chargePromotionItem.hasPendingBindings()) {
            return true;
        }
        if (chargeHighlightItem.hasPendingBindings()) {
            return true;
        }
        if (totalPriceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner to each included binding so that they observe lifecycle-aware data under
     * the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        details.setLifecycleOwner(lifecycleOwner);
        item.setLifecycleOwner(lifecycleOwner);
        deliveryItem.setLifecycleOwner(lifecycleOwner);
        provisionItem.setLifecycleOwner(lifecycleOwner);
        chargePromotionItem.setLifecycleOwner(lifecycleOwner);
        chargeHighlightItem.setLifecycleOwner(lifecycleOwner);
        totalPriceItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows the flag table: ids 0 to 6 go to details, item, totalPriceItem,
     * chargePromotionItem, chargeHighlightItem, provisionItem and deliveryItem. Any other id
     * returns false and leaves the mask unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((pl.pritalia.databinding.PaymentSummaryTopDetailsBinding) object, fieldId);
            case 1 :
                return onChangeItem((pl.pritalia.databinding.PaymentSummaryPriceItemBinding) object, fieldId);
            case 2 :
                return onChangeTotalPriceItem((pl.pritalia.databinding.PaymentSummaryPriceItemBinding) object, fieldId);
            case 3 :
                return onChangeChargePromotionItem((pl.pritalia.databinding.PaymentSummaryPriceItemBinding) object, fieldId);
            case 4 :
                return onChangeChargeHighlightItem((pl.pritalia.databinding.PaymentSummaryPriceItemBinding) object, fieldId);
            case 5 :
                return onChangeProvisionItem((pl.pritalia.databinding.PaymentSummaryPriceItemBinding) object, fieldId);
            case 6 :
                return onChangeDeliveryItem((pl.pritalia.databinding.PaymentSummaryPriceItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all); it sets its own bit and returns
     * true. A specific field id is ignored and returns false. For example, a BR._all change on
     * totalPriceItem (local id 2) ORs in 0x4.
     */
    private boolean onChangeDetails(pl.pritalia.databinding.PaymentSummaryTopDetailsBinding Details, int fieldId) {
        if (fieldId == BR._all) {
            // The OR under the lock keeps any bits that other handlers set at the same time.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(pl.pritalia.databinding.PaymentSummaryPriceItemBinding Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalPriceItem(pl.pritalia.databinding.PaymentSummaryPriceItemBinding TotalPriceItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargePromotionItem(pl.pritalia.databinding.PaymentSummaryPriceItemBinding ChargePromotionItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargeHighlightItem(pl.pritalia.databinding.PaymentSummaryPriceItemBinding ChargeHighlightItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProvisionItem(pl.pritalia.databinding.PaymentSummaryPriceItemBinding ProvisionItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryItem(pl.pritalia.databinding.PaymentSummaryPriceItemBinding DeliveryItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is cleared first, so a change reported while the children run sets a fresh bit
     * instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing here reads which bits were set; each included binding is executed in turn
        // regardless.
        executeBindingsOn(details);
        executeBindingsOn(item);
        executeBindingsOn(deliveryItem);
        executeBindingsOn(provisionItem);
        executeBindingsOn(chargePromotionItem);
        executeBindingsOn(chargeHighlightItem);
        executeBindingsOn(totalPriceItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): item
        flag 2 (0x4L): totalPriceItem
        flag 3 (0x8L): chargePromotionItem
        flag 4 (0x10L): chargeHighlightItem
        flag 5 (0x20L): provisionItem
        flag 6 (0x40L): deliveryItem
        flag 7 (0x80L): null
    flag mapping end*/
}
