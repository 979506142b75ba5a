/*
 * Binds the announcement details screen's view tree. On construction it maps the inflated root
 * into a 29-slot array, hands the views and the bindings of six included layouts to the base
 * class, and registers those six as children. Refresh state is one lock-guarded long of dirty
 * bits: each child-change handler sets one bit, invalidateAll sets a full-refresh bit, and
 * executeBindings clears the bits and then runs each child's pending bindings. Lifecycle owner and
 * invalidation requests are passed on to each child, so the children follow this binding.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.R;

public class ActivityAnnouncementDetailsBindingImpl extends ActivityAnnouncementDetailsBinding {

    /**
     * Records which included layouts sit inside which parent view; its size, 29, must match the
     * array size passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // Slot 1 (the ConstraintLayout kept as mboundView1) hosts the six included layouts, placed
        // in slots 3 to 8 in the listed order. Both attribute_title_content_list_item entries use
        // the same layout, so only the slot tells them apart: 5 becomes category and 6 becomes
        // location, as the constructor casts them.
        sIncludes.setIncludes(1, 
            new String[] {"profile_information", "item_basic_details_information", "attribute_title_content_list_item", "attribute_title_content_list_item", "platform_banner_ad_list_item", "created_date_with_item_id_list_item"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {R.layout.profile_information, R.layout.item_basic_details_information, R.layout.attribute_title_content_list_item, R.layout.attribute_title_content_list_item, R.layout.platform_banner_ad_list_item, R.layout.created_date_with_item_id_list_item});
        // Maps view ids to slots in the bindings array. The constructor reads each view back by
        // these slot numbers, so renumbering an entry here without changing the matching cast
        // would give a field the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsvScroll, 9);
        sViewsWithIds.put(R.id.rlImageSlider, 10);
        sViewsWithIds.put(R.id.vpPager, 11);
        sViewsWithIds.put(R.id.rlControlContainer, 12);
        sViewsWithIds.put(R.id.tlBannerDots, 13);
        sViewsWithIds.put(R.id.vHorizontalShadowLine, 14);
        sViewsWithIds.put(R.id.llButtonContainer, 15);
        sViewsWithIds.put(R.id.btLike, 16);
        sViewsWithIds.put(R.id.btAskQuestion, 17);
        sViewsWithIds.put(R.id.greySeparator0, 18);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 19);
        sViewsWithIds.put(R.id.tvDescriptionContent, 20);
        sViewsWithIds.put(R.id.descriptionGreySeparator, 21);
        sViewsWithIds.put(R.id.categoryGreySeparator, 22);
        sViewsWithIds.put(R.id.greySeparator1, 23);
        sViewsWithIds.put(R.id.flBannerContainer, 24);
        sViewsWithIds.put(R.id.bannerGreySeparator, 25);
        sViewsWithIds.put(R.id.greySeparator5, 26);
        sViewsWithIds.put(R.id.tvOtherUserProductOfferTitle, 27);
        sViewsWithIds.put(R.id.rvList, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityAnnouncementDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 29-slot array, guided by sIncludes
        // and sViewsWithIds; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAnnouncementDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local fields that onFieldChange can report, one per included
        // child binding. The remaining arguments are positional and must follow the base
        // constructor's parameter order exactly. Slot 2 holds the toolbar view, which is wrapped
        // with ToolbarBackBinding.bind only when present, so the toolbar field may be null.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[25]
            , (pl.pritalia.databinding.ItemBasicDetailsInformationBinding) bindings[4]
            , (pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[5]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (pl.pritalia.databinding.PlatformBannerAdListItemBinding) bindings[7]
            , (pl.pritalia.databinding.ProfileInformationBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[14]
            , (pl.pritalia.util.view.CustomViewPager) bindings[11]
            );
        // Registering each included binding as contained ties it to this binding: its rebind
        // requests are routed here, and it is executed from executeBindings. The toolbar binding
        // is not registered, so it is not driven this way.
        setContainedBinding(this.basicDetails);
        setContainedBinding(this.bottomDetails);
        setContainedBinding(this.category);
        // Clears the tags that marked clMain and mboundView1 for mapping; from here on these views
        // are reached through the fields.
        this.clMain.setTag(null);
        setContainedBinding(this.location);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.platformBannerContainer);
        setContainedBinding(this.profileInformation);
        // Stores this binding on the root view, so later lookups by that view find this instance.
        setRootTag(root);
        // Starts with a full-refresh request, which replaces the all-ones initial value of
        // mDirtyFlags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 (flag 6) stands for a refresh of this binding itself, apart from bits
                // 0x1 to 0x20, which track individual children. Assigning rather than or-ing drops
                // any child bits; the child invalidateAll calls that follow cover those children
                // anyway.
                mDirtyFlags = 0x40L;
        }
        profileInformation.invalidateAll();
        basicDetails.invalidateAll();
        category.invalidateAll();
        location.invalidateAll();
        platformBannerContainer.invalidateAll();
        bottomDetails.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, under the lock, then asks each child in turn.
            // Pending work in any included layout therefore counts as pending here, and the method
            // returns true on the first hit.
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
        if (platformBannerContainer.hasPendingBindings()) {
            return true;
        }
        if (bottomDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables here: nothing is stored for any id, and every call reports
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passing the owner on to each included binding keeps the children observing under the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileInformation.setLifecycleOwner(lifecycleOwner);
        basicDetails.setLifecycleOwner(lifecycleOwner);
        category.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
        platformBannerContainer.setLifecycleOwner(lifecycleOwner);
        bottomDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change report by local field id, matching the flag mapping: 0
        // profileInformation, 1 location, 2 category, 3 bottomDetails, 4 platformBannerContainer,
        // 5 basicDetails.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileInformation((pl.pritalia.databinding.ProfileInformationBinding) object, fieldId);
            case 1 :
                return onChangeLocation((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 2 :
                return onChangeCategory((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 3 :
                return onChangeBottomDetails((pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding) object, fieldId);
            case 4 :
                return onChangePlatformBannerContainer((pl.pritalia.databinding.PlatformBannerAdListItemBinding) object, fieldId);
            case 5 :
                return onChangeBasicDetails((pl.pritalia.databinding.ItemBasicDetailsInformationBinding) object, fieldId);
        }
        // Any local field id outside 0 to 5 is ignored and reported as unhandled.
        return false;
    }
    private boolean onChangeProfileInformation(pl.pritalia.databinding.ProfileInformationBinding ProfileInformation, int fieldId) {
        // Each child handler acts only on fieldId 0 and sets that child's bit. For example, a
        // location report with fieldId 0 turns flags of 0 into 0x2, and hasPendingBindings returns
        // true until executeBindings runs. Any other fieldId returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.AttributeTitleContentListItemBinding Location, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory(pl.pritalia.databinding.AttributeTitleContentListItemBinding Category, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDetails(pl.pritalia.databinding.CreatedDateWithItemIdListItemBinding BottomDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlatformBannerContainer(pl.pritalia.databinding.PlatformBannerAdListItemBinding PlatformBannerContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasicDetails(pl.pritalia.databinding.ItemBasicDetailsInformationBinding BasicDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives while they
            // execute sets a fresh bit and leads to another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings, in this fixed order.
        executeBindingsOn(profileInformation);
        executeBindingsOn(basicDetails);
        executeBindingsOn(category);
        executeBindingsOn(location);
        executeBindingsOn(platformBannerContainer);
        executeBindingsOn(bottomDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileInformation
        flag 1 (0x2L): location
        flag 2 (0x4L): category
        flag 3 (0x8L): bottomDetails
        flag 4 (0x10L): platformBannerContainer
        flag 5 (0x20L): basicDetails
        flag 6 (0x40L): null
    flag mapping end*/
}
