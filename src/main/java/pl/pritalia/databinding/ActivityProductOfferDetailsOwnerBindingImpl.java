/*
 * Implements the binding for the owner's product offer details screen by mapping the inflated view
 * tree onto the parent class's fields and keeping seven included child bindings in step with it.
 * The static tables tell mapBindings where each view lands in a 39-slot array. The constructor
 * reads that array, registers the children, clears view tags and calls invalidateAll. The 64-bit
 * mDirtyFlags word records which child has changed, and it is read or written only inside
 * synchronized(this). Invalidation, pending checks, lifecycle owners and execution are all passed
 * on to the same seven children, in a fixed order.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.BR;
import pl.pritalia.R;

/**
 * The layout declares no binding variables, so every binding pass here only delegates to the
 * included child bindings.
 */
public class ActivityProductOfferDetailsOwnerBindingImpl extends ActivityProductOfferDetailsOwnerBinding {

    /**
     * Describes which included layouts sit inside which parent view, so mapBindings can create
     * their child bindings in the right array slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that have an id but no binding expression or include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 39 is the size of the bindings array: slot 0 is the root, slot 1 the ConstraintLayout,
        // slot 2 the toolbar, slots 3 to 9 the includes, and slots 10 to 38 the views listed by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // All seven includes belong to the view in slot 1. They map in order to slots 3 to 9:
        // item_basic_details_information goes to 3, the four attribute_title_content_list_item
        // copies to 4, 5, 6 and 7, the banner to 8 and the created-date item to 9. The constructor
        // reads slot 4 as category, 5 as location, 6 as deliveryType and 7 as delivery.
        sIncludes.setIncludes(1, 
            new String[] {"item_basic_details_information", "attribute_title_content_list_item", "attribute_title_content_list_item", "attribute_title_content_list_item", "attribute_title_content_list_item", "platform_banner_ad_list_item", "created_date_with_item_id_list_item"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.item_basic_details_information, R.layout.attribute_title_content_list_item, R.layout.attribute_title_content_list_item,
                R.layout.attribute_title_content_list_item, R.layout.attribute_title_content_list_item, R.layout.platform_banner_ad_list_item,
                R.layout.created_date_with_item_id_list_item});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and not through sIncludes, so slot 2 holds its root view. The
        // constructor then wraps that view with ToolbarBackBinding.bind.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsvScroll, 10);
        sViewsWithIds.put(R.id.rlImageSlider, 11);
        sViewsWithIds.put(R.id.vpPager, 12);
        sViewsWithIds.put(R.id.rlControlContainer, 13);
        sViewsWithIds.put(R.id.tlBannerDots, 14);
        sViewsWithIds.put(R.id.tvItemServiceFlagsTitle, 15);
        sViewsWithIds.put(R.id.rvItemServiceFlagList, 16);
        sViewsWithIds.put(R.id.btAskQuestion, 17);
        sViewsWithIds.put(R.id.btRePublish, 18);
        sViewsWithIds.put(R.id.btWithdraw, 19);
        sViewsWithIds.put(R.id.btEdit, 20);
        sViewsWithIds.put(R.id.btPromote, 21);
        sViewsWithIds.put(R.id.btShowBankTransferDetails, 22);
        sViewsWithIds.put(R.id.btRemove, 23);
        sViewsWithIds.put(R.id.greySeparator0, 24);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 25);
        sViewsWithIds.put(R.id.tvDescriptionContent, 26);
        sViewsWithIds.put(R.id.greySeparator1, 27);
        sViewsWithIds.put(R.id.greySeparator2, 28);
        sViewsWithIds.put(R.id.greySeparator3, 29);
        sViewsWithIds.put(R.id.greySeparator4, 30);
        sViewsWithIds.put(R.id.greySeparator5, 31);
        sViewsWithIds.put(R.id.rvAttributeList, 32);
        sViewsWithIds.put(R.id.greySeparator6, 33);
        sViewsWithIds.put(R.id.flBannerContainer, 34);
        sViewsWithIds.put(R.id.bannerGreySeparator, 35);
        sViewsWithIds.put(R.id.greySeparator8, 36);
        sViewsWithIds.put(R.id.tvOtherUserProductOfferTitle, 37);
        sViewsWithIds.put(R.id.rvList, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the view tree once, using sIncludes and sViewsWithIds, and returns the
     * filled 39-element array that the private constructor takes apart.
     */
    public ActivityProductOfferDetailsOwnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityProductOfferDetailsOwnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local fields watched by onFieldChange, one for each included child
        // binding (cases 0 to 6). If bindings[2] is null, no ToolbarBackBinding is created and the
        // toolbar field is null.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[35]
            , (pl.pritalia.databinding.ItemBasicDetailsInformationBinding) bindings[3]
            , (pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[7]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[34]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[36]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (pl.pritalia.databinding.PlatformBannerAdListItemBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (pl.pritalia.util.view.CustomViewPager) bindings[12]
            );
        // setContainedBinding makes this binding the container of each child. A change in a child
        // can then reach this binding, and onFieldChange sets the matching dirty bit.
        setContainedBinding(this.basicDetails);
        setContainedBinding(this.bottomDetails);
        setContainedBinding(this.category);
        // Clears the tag that mapBindings relied on for the root LinearLayout; setRootTag below
        // then puts this binding on the root instead.
        this.clMain.setTag(null);
        setContainedBinding(this.delivery);
        setContainedBinding(this.deliveryType);
        setContainedBinding(this.location);
        // Slot 1 has no public field; it is kept only so its tag can be cleared, because it is the
        // parent of all seven includes.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.platformBannerContainer);
        // Stores this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // Called last so that every child field is already set. It replaces the initial all-ones
        // mDirtyFlags with 0x80 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 is flag 7, the bit that means everything is invalid. It is assigned rather than
        // OR-ed, which drops any per-child bits already set.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Each child is invalidated too, so the next pass rebinds their views as well as this
        // binding's state.
        basicDetails.invalidateAll();
        category.invalidateAll();
        location.invalidateAll();
        deliveryType.invalidateAll();
        delivery.invalidateAll();
        platformBannerContainer.invalidateAll();
        bottomDetails.invalidateAll();
        // Schedules executeBindings to run later rather than running it at once.
        requestRebind();
    }

    /**
     * Returns true when this binding or any child still has work. It checks its own flags under
     * the lock first and then the children in the same order that invalidateAll uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    /**
     * There are no variables to match against variableId, so nothing is stored; every call returns
     * true whatever id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The owner is passed to all seven included children, so LiveData-backed expressions inside
     * them observe the same lifecycle. The toolbar binding is not among them.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        basicDetails.setLifecycleOwner(lifecycleOwner);
        category.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
        deliveryType.setLifecycleOwner(lifecycleOwner);
        delivery.setLifecycleOwner(lifecycleOwner);
        platformBannerContainer.setLifecycleOwner(lifecycleOwner);
        bottomDetails.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each local field id to the child it watches: 0 delivery, 1 location, 2 category, 3
     * deliveryType, 4 bottomDetails, 5 platformBannerContainer, 6 basicDetails. Any other id
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDelivery((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 1 :
                return onChangeLocation((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 2 :
                return onChangeCategory((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 3 :
                return onChangeDeliveryType((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 4 :
                return onChangeBottomDetails((pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) object, fieldId);
            case 5 :
                return onChangePlatformBannerContainer((pl.pritalia.databinding.PlatformBannerAdListItemBinding) object, fieldId);
            case 6 :
                return onChangeBasicDetails((pl.pritalia.databinding.ItemBasicDetailsInformationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the seven onChange handlers follows the same pattern. Only a BR._all notification
     * (the whole child invalidated) sets the child's bit and returns true to ask for a rebind; any
     * other fieldId is ignored.
     */
    private boolean onChangeDelivery(pl.pritalia.databinding.AttributeTitleContentListItemBinding Delivery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Delivery's bit is 0x1; if the flags held 0x40 (basicDetails dirty), they
                    // become 0x41.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.AttributeTitleContentListItemBinding Location, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory(pl.pritalia.databinding.AttributeTitleContentListItemBinding Category, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryType(pl.pritalia.databinding.AttributeTitleContentListItemBinding DeliveryType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDetails(pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding BottomDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlatformBannerContainer(pl.pritalia.databinding.PlatformBannerAdListItemBinding PlatformBannerContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * BasicDetails uses bit 0x40, the highest per-child bit; 0x80 is left for invalidateAll.
     */
    private boolean onChangeBasicDetails(pl.pritalia.databinding.ItemBasicDetailsInformationBinding BasicDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each binding pass. The flags are cleared first, so a change that arrives while the
     * children are executing sets a new bit and is caught by the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are not checked here: all seven children are executed in the same fixed order
        // on every pass, whichever bit was set.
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
        flag 0 (0x1L): Delivery
        flag 1 (0x2L): Location
        flag 2 (0x4L): Category
        flag 3 (0x8L): DeliveryType
        flag 4 (0x10L): BottomDetails
        flag 5 (0x20L): PlatformBannerContainer
        flag 6 (0x40L): BasicDetails
        flag 7 (0x80L): null
    flag mapping end*/
}
