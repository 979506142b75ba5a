/*
 * Binds the owner's announcement details view tree. The root is mapped into 32 slots, and every
 * slot except 1 goes to the base constructor as a view, the toolbar binding, or one of five
 * included-layout bindings; those five are registered as children. Refresh state is one
 * lock-guarded long: child-change handlers each set one bit, invalidateAll sets a full-refresh
 * bit, and executeBindings clears the bits before running each child's pending bindings. The
 * screen has no profile information child, so its bit numbering differs from the non-owner details
 * binding.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.R;

public class ActivityAnnouncementDetailsOwnerBindingImpl extends ActivityAnnouncementDetailsOwnerBinding {

    /**
     * Its size, 32, must equal the array size passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // Slot 1 hosts five included layouts in slots 3 to 7. The two
        // attribute_title_content_list_item entries are told apart only by slot: 4 becomes
        // category and 5 becomes location, as the constructor casts them.
        sIncludes.setIncludes(1, 
            new String[] {"item_basic_details_information", "attribute_title_content_list_item", "attribute_title_content_list_item", "platform_banner_ad_list_item", "created_date_with_item_id_list_item"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.item_basic_details_information, R.layout.attribute_title_content_list_item, R.layout.attribute_title_content_list_item, R.layout.platform_banner_ad_list_item, R.layout.created_date_with_item_id_list_item});
        // Maps view ids to slots. For example, the action buttons btShare, btPublish, btEdit,
        // btExtend and btRemove take slots 16 to 20. The constructor then passes slots 18, 19, 17,
        // 20 and 16 in that order, to fit the base parameter order edit, extend, publish, remove,
        // share.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsvScroll, 8);
        sViewsWithIds.put(R.id.rlImageSlider, 9);
        sViewsWithIds.put(R.id.vpPager, 10);
        sViewsWithIds.put(R.id.rlControlContainer, 11);
        sViewsWithIds.put(R.id.tlBannerDots, 12);
        sViewsWithIds.put(R.id.tvItemServiceFlagsTitle, 13);
        sViewsWithIds.put(R.id.rvItemServiceFlagList, 14);
        sViewsWithIds.put(R.id.llButtonContainer, 15);
        sViewsWithIds.put(R.id.btShare, 16);
        sViewsWithIds.put(R.id.btPublish, 17);
        sViewsWithIds.put(R.id.btEdit, 18);
        sViewsWithIds.put(R.id.btExtend, 19);
        sViewsWithIds.put(R.id.btRemove, 20);
        sViewsWithIds.put(R.id.greySeparator0, 21);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 22);
        sViewsWithIds.put(R.id.tvDescriptionContent, 23);
        sViewsWithIds.put(R.id.greySeparator1, 24);
        sViewsWithIds.put(R.id.greySeparator2, 25);
        sViewsWithIds.put(R.id.greySeparator3, 26);
        sViewsWithIds.put(R.id.flBannerContainer, 27);
        sViewsWithIds.put(R.id.bannerGreySeparator, 28);
        sViewsWithIds.put(R.id.greySeparator5, 29);
        sViewsWithIds.put(R.id.tvOtherUserProductOfferTitle, 30);
        sViewsWithIds.put(R.id.rvList, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityAnnouncementDetailsOwnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree into a 32-slot array; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityAnnouncementDetailsOwnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of included children that onFieldChange can report. Arguments are
        // positional and must follow the base constructor's parameter order. Slot 2 is wrapped as
        // a ToolbarBackBinding only when present, so the toolbar field may be null.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[28]
            , (pl.pritalia.databinding.ItemBasicDetailsInformationBinding) bindings[3]
            , (pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[27]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (pl.pritalia.databinding.PlatformBannerAdListItemBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (pl.pritalia.util.view.CustomViewPager) bindings[10]
            );
        // Registering each included binding as contained routes its rebind requests here and lets
        // executeBindings drive it; the toolbar binding is not registered.
        setContainedBinding(this.basicDetails);
        setContainedBinding(this.bottomDetails);
        setContainedBinding(this.category);
        // Clears the tags that marked clMain and mboundView1 for mapping; afterwards these views
        // are reached through the fields.
        this.clMain.setTag(null);
        setContainedBinding(this.location);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.platformBannerContainer);
        // Stores this binding on the root view, so lookups by that view find it.
        setRootTag(root);
        // Starts with a full-refresh request, which replaces the all-ones initial value of
        // mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5 here, the bit just above the five child bits 0x1 to 0x10.
                // Assigning rather than or-ing drops any child bits; the child invalidateAll calls
                // that follow cover those children.
                mDirtyFlags = 0x20L;
        }
        basicDetails.invalidateAll();
        category.invalidateAll();
        location.invalidateAll();
        platformBannerContainer.invalidateAll();
        bottomDetails.invalidateAll();
        // Schedules executeBindings instead of running it now, so repeated invalidations collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock, then each child in turn, and returns
            // true on the first one with pending work.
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
        if (platformBannerContainer.hasPendingBindings()) {
            return true;
        }
        if (bottomDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables here: nothing is stored for any id, and every call
        // reports true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on to each included binding keeps the children observing under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        basicDetails.setLifecycleOwner(lifecycleOwner);
        category.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
        platformBannerContainer.setLifecycleOwner(lifecycleOwner);
        bottomDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change report by local field id: 0 location, 1 category, 2 bottomDetails, 3
        // platformBannerContainer, 4 basicDetails. Any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLocation((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 1 :
                return onChangeCategory((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 2 :
                return onChangeBottomDetails((pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) object, fieldId);
            case 3 :
                return onChangePlatformBannerContainer((pl.pritalia.databinding.PlatformBannerAdListItemBinding) object, fieldId);
            case 4 :
                return onChangeBasicDetails((pl.pritalia.databinding.ItemBasicDetailsInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.AttributeTitleContentListItemBinding Location, int fieldId) {
        // Each child handler acts only on fieldId 0 and sets that child's bit. For example, with
        // flags already at 0x1 from location, a category report adds 0x2 to give 0x3, and both
        // stay pending until executeBindings. Any other fieldId returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory(pl.pritalia.databinding.AttributeTitleContentListItemBinding Category, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDetails(pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding BottomDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlatformBannerContainer(pl.pritalia.databinding.PlatformBannerAdListItemBinding PlatformBannerContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasicDetails(pl.pritalia.databinding.ItemBasicDetailsInformationBinding BasicDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change arriving during their execution sets
            // a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings, in this fixed order.
        executeBindingsOn(basicDetails);
        executeBindingsOn(category);
        executeBindingsOn(location);
        executeBindingsOn(platformBannerContainer);
        executeBindingsOn(bottomDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): location
        flag 1 (0x2L): category
        flag 2 (0x4L): bottomDetails
        flag 3 (0x8L): platformBannerContainer
        flag 4 (0x10L): basicDetails
        flag 5 (0x20L): null
    flag mapping end*/
}
