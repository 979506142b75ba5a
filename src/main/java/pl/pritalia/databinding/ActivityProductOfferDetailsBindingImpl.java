/*
 * Builds the concrete binding for the offer details layout. A static table records include
 * positions and view ids, mapBindings fills a 45-slot array from the inflated tree, and the
 * constructor casts each slot into the parent class's fields. The layout has no expressions of its
 * own, so the remaining methods only coordinate the eight included child bindings: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to them. A change
 * reported by a child sets one bit in mDirtyFlags through onFieldChange, and executeBindings
 * clears all bits before rebinding the children. Every read or write of mDirtyFlags happens while
 * synchronized on this binding.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.BR;
import pl.pritalia.R;

public class ActivityProductOfferDetailsBindingImpl extends ActivityProductOfferDetailsBinding  {

    /**
     * Describes the include tags found inside slot 1. It is static, so all instances share it, and
     * mapBindings reads it while walking the tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 45 is the total slot count. Slot 0 is the root, slot 1 is the container of the includes,
        // slots 3 to 10 are included layouts, and slot 2 plus slots 11 to 44 are views found by
        // id. The same count is passed to mapBindings, so both must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // Includes nested in slot 1 get slots 3 to 10 in array order, so the three parallel arrays
        // must stay the same length and aligned. For example, the third entry,
        // attribute_title_content_list_item, lands in slot 5, which the constructor casts to
        // category.
        sIncludes.setIncludes(1, 
            new String[] {"profile_information", "item_basic_details_information", "attribute_title_content_list_item", "attribute_title_content_list_item", "attribute_title_content_list_item", "attribute_title_content_list_item", "platform_banner_ad_list_item", "created_date_with_item_id_list_item"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.profile_information,
                R.layout.item_basic_details_information,
                R.layout.attribute_title_content_list_item,
                R.layout.attribute_title_content_list_item,
                R.layout.attribute_title_content_list_item,
                R.layout.attribute_title_content_list_item,
                R.layout.platform_banner_ad_list_item,
                R.layout.created_date_with_item_id_list_item});
        // Maps a view id to its slot: when mapBindings meets that id anywhere in the tree, it
        // stores the view in the slot. For example, R.id.vpPager puts the pager at bindings[13],
        // which becomes the vpPager field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsvScroll, 11);
        sViewsWithIds.put(R.id.rlImageSlider, 12);
        sViewsWithIds.put(R.id.vpPager, 13);
        sViewsWithIds.put(R.id.rlControlContainer, 14);
        sViewsWithIds.put(R.id.tlBannerDots, 15);
        sViewsWithIds.put(R.id.vHorizontalShadowLine, 16);
        sViewsWithIds.put(R.id.llButtonContainer, 17);
        sViewsWithIds.put(R.id.btLike, 18);
        sViewsWithIds.put(R.id.btAskQuestion, 19);
        sViewsWithIds.put(R.id.btPriceProposal, 20);
        sViewsWithIds.put(R.id.basketButton, 21);
        sViewsWithIds.put(R.id.btBuyNow, 22);
        sViewsWithIds.put(R.id.profileButton, 23);
        sViewsWithIds.put(R.id.btRate, 24);
        sViewsWithIds.put(R.id.btShowBankTransferDetails, 25);
        sViewsWithIds.put(R.id.greySeparator0, 26);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 27);
        sViewsWithIds.put(R.id.tvDescriptionContent, 28);
        sViewsWithIds.put(R.id.descriptionGreySeparator, 29);
        sViewsWithIds.put(R.id.categoryGreySeparator, 30);
        sViewsWithIds.put(R.id.greySeparator1, 31);
        sViewsWithIds.put(R.id.greySeparator2, 32);
        sViewsWithIds.put(R.id.greySeparator3, 33);
        sViewsWithIds.put(R.id.rvAttributeList, 34);
        sViewsWithIds.put(R.id.greySeparator4, 35);
        sViewsWithIds.put(R.id.flBannerContainer, 36);
        sViewsWithIds.put(R.id.bannerGreySeparator, 37);
        sViewsWithIds.put(R.id.greySeparator5, 38);
        sViewsWithIds.put(R.id.sellerInfoTextView, 39);
        sViewsWithIds.put(R.id.greySeparator6, 40);
        sViewsWithIds.put(R.id.reportOfferButton, 41);
        sViewsWithIds.put(R.id.greySeparator7, 42);
        sViewsWithIds.put(R.id.tvOtherUserProductOfferTitle, 43);
        sViewsWithIds.put(R.id.rvList, 44);
    }
    /**
     * The ConstraintLayout in slot 1 that hosts the includes. It is not in the id table, so it is
     * found by its position in the tree and kept only in this private field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityProductOfferDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once with mapBindings, guided by the include and id tables, to fill the
        // 45-entry array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityProductOfferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count: one observed field per included binding, numbered 0 to 7 as
        // in onFieldChange. Slot 0, the root, becomes clMain. The toolbar slot holds a plain view,
        // so ToolbarBackBinding.bind wraps it here, and a missing view yields null instead of a
        // failed bind.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[37]
            , (pl.pritalia.databinding.ItemBasicDetailsInformationBinding) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[5]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[0]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[8]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[7]
            , (android.view.View) bindings[29]
            , (android.widget.FrameLayout) bindings[36]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[17]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (pl.pritalia.databinding.PlatformBannerAdListItemBinding) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (pl.pritalia.databinding.ProfileInformationBinding) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.TextView) bindings[39]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[16]
            , (pl.pritalia.util.view.CustomViewPager) bindings[13]
            );
        // setContainedBinding makes this binding the container of each child, so a rebind a child
        // requests is routed through this binding; all eight includes are registered this way.
        setContainedBinding(this.basicDetails);
        setContainedBinding(this.bottomDetails);
        setContainedBinding(this.category);
        // Clears the plain tags on the root and on slot 1, the views found by tag rather than by
        // id.
        this.clMain.setTag(null);
        setContainedBinding(this.delivery);
        setContainedBinding(this.deliveryType);
        setContainedBinding(this.location);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.platformBannerContainer);
        setContainedBinding(this.profileInformation);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view returns this object.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point. This call
        // replaces that with the single bit 0x100 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, which belongs to no child; it only marks the whole binding as
                // needing a pass, while the children are invalidated directly below.
                mDirtyFlags = 0x100L;
        }
        profileInformation.invalidateAll();
        basicDetails.invalidateAll();
        category.invalidateAll();
        location.invalidateAll();
        deliveryType.invalidateAll();
        delivery.invalidateAll();
        platformBannerContainer.invalidateAll();
        bottomDetails.invalidateAll();
        // Called once, after every child has been marked, so a single scheduled pass covers all of
        // them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first. The children are then asked in turn, and the
        // scan stops at the first one that reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileInformation.hasPendingBindings()) {
            return true;
        }
        if (basicDetails.hasPendingBindings()) {
            return true;
        }
        if (category.hasPendingBindings()) {
            return true;
        }
        if (location.hasPendingBindings()) {
            return true;
        }
        if (deliveryType.hasPendingBindings()) {
            return true;
        }
        if (delivery.hasPendingBindings()) {
            return true;
        }
        if (platformBannerContainer.hasPendingBindings()) {
            return true;
        }
        if (bottomDetails.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all eight children are clean.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding keeps no variable fields, so both arguments are ignored and every call
        // returns true, whatever the id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child, so lifecycle-aware expressions inside the includes
        // are observed under the same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        profileInformation.setLifecycleOwner(lifecycleOwner);
        basicDetails.setLifecycleOwner(lifecycleOwner);
        category.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
        deliveryType.setLifecycleOwner(lifecycleOwner);
        delivery.setLifecycleOwner(lifecycleOwner);
        platformBannerContainer.setLifecycleOwner(lifecycleOwner);
        bottomDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of an observed local field and matches the flag mapping below:
        // 0 is profileInformation, 1 is delivery, and so on up to 7 for basicDetails. Any other id
        // falls through to false, which tells the engine no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileInformation((pl.pritalia.databinding.ProfileInformationBinding) object, fieldId);
            case 1 :
                return onChangeDelivery((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 2 :
                return onChangeLocation((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 3 :
                return onChangeCategory((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 4 :
                return onChangeDeliveryType((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 5 :
                return onChangeBottomDetails((pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) object, fieldId);
            case 6 :
                return onChangePlatformBannerContainer((pl.pritalia.databinding.PlatformBannerAdListItemBinding) object, fieldId);
            case 7 :
                return onChangeBasicDetails((pl.pritalia.databinding.ItemBasicDetailsInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileInformation(pl.pritalia.databinding.ProfileInformationBinding ProfileInformation, int fieldId) {
        // Only BR._all, meaning the whole child changed, marks this binding dirty, here with bit
        // 0x1. A change to one property of the child returns false and schedules nothing from
        // here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDelivery(pl.pritalia.databinding.AttributeTitleContentListItemBinding Delivery, int fieldId) {
        // Same rule as above, with bit 0x2 for delivery. Returning true makes the engine request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.AttributeTitleContentListItemBinding Location, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory(pl.pritalia.databinding.AttributeTitleContentListItemBinding Category, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryType(pl.pritalia.databinding.AttributeTitleContentListItemBinding DeliveryType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDetails(pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding BottomDetails, int fieldId) {
        // Flag 5, bit 0x20. Bit numbers follow the local field ids, not the order of the fields or
        // of executeBindings; bottomDetails is eighth in execution order but owns bit 5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlatformBannerContainer(pl.pritalia.databinding.PlatformBannerAdListItemBinding PlatformBannerContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasicDetails(pl.pritalia.databinding.ItemBasicDetailsInformationBinding BasicDetails, int fieldId) {
        // Flag 7, bit 0x80, the highest child bit; flag 8 above it is used only by invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit before any child runs. A change reported while the children execute
            // therefore sets a fresh bit and requests a new pass, instead of being wiped out by
            // this reset.
            mDirtyFlags = 0;
        }
        // No expressions of its own are evaluated. Every include is executed on each pass, in the
        // same order invalidateAll marks them, whichever bits were set.
        executeBindingsOn(profileInformation);
        executeBindingsOn(basicDetails);
        executeBindingsOn(category);
        executeBindingsOn(location);
        executeBindingsOn(deliveryType);
        executeBindingsOn(delivery);
        executeBindingsOn(platformBannerContainer);
        executeBindingsOn(bottomDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileInformation
        flag 1 (0x2L): delivery
        flag 2 (0x4L): location
        flag 3 (0x8L): category
        flag 4 (0x10L): deliveryType
        flag 5 (0x20L): bottomDetails
        flag 6 (0x40L): platformBannerContainer
        flag 7 (0x80L): basicDetails
        flag 8 (0x100L): null
    flag mapping end*/
}
