/*
 * Declares the view fields of the owner's announcement details screen and the static entry points
 * that create it. The inflate methods inflate R.layout.activity_announcement_details_owner, and
 * the bind methods attach to a view tree that already exists; each returns what the base
 * data-binding machinery produces, cast to this type. The constructor only stores what it is
 * given, so a subclass decides which mapped views fill which fields.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.R;
import pl.pritalia.util.view.CustomViewPager;

/**
 * Abstract: the constructor only stores references, and the subclass supplies the mapped views and
 * the refresh logic. Callers read the public final fields.
 */
public abstract class ActivityAnnouncementDetailsOwnerBinding extends androidx.databinding.ViewDataBinding {

    public final View bannerGreySeparator;
    /**
     * basicDetails, bottomDetails, category, location and platformBannerContainer are bindings of
     * included layouts rather than plain views. category and location share one binding type and
     * differ only in which included layout they wrap.
     */
    public final ItemBasicDetailsInformationBinding basicDetails;
    public final CreatedDateWithItemIdListItemBinding bottomDetails;
    public final com.google.android.material.button.MaterialButton btEdit;
    public final com.google.android.material.button.MaterialButton btExtend;
    public final com.google.android.material.button.MaterialButton btPublish;
    public final com.google.android.material.button.MaterialButton btRemove;
    public final com.google.android.material.button.MaterialButton btShare;
    public final AttributeTitleContentListItemBinding category;
    public final android.widget.LinearLayout clMain;
    public final android.widget.FrameLayout flBannerContainer;
    /**
     * The only nullable field. The subclass passes null when the toolbar slot is empty in the
     * mapped tree, so callers must check it before use.
     */
    @Nullable
    public final ToolbarBackBinding toolbar;
    public final androidx.core.widget.NestedScrollView nsvScroll;
    public final PlatformBannerAdListItemBinding platformBannerContainer;
    public final android.widget.RelativeLayout rlControlContainer;
    public final android.widget.RelativeLayout rlImageSlider;
    public final com.google.android.material.tabs.TabLayout tlBannerDots;
    public final android.widget.TextView tvDescriptionContent;
    public final android.widget.TextView tvDescriptionTitle;
    public final android.widget.TextView tvOtherUserProductOfferTitle;
    public final CustomViewPager vpPager;
    public final View greySeparator0;
    public final View greySeparator1;
    public final View greySeparator2;
    public final View greySeparator3;
    public final View greySeparator5;
    public final android.widget.LinearLayout llButtonContainer;
    public final AttributeTitleContentListItemBinding location;
    public final android.widget.TextView tvItemServiceFlagsTitle;
    public final RecyclerView rvItemServiceFlagList;
    public final RecyclerView rvList;

    /**
     * Parameters come in alphabetical order of name, which differs from the field declaration
     * order. A subclass passing views by position must follow this list, because two arguments of
     * the same type in swapped positions would still compile.
     */
    protected ActivityAnnouncementDetailsOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bannerGreySeparator
        , ItemBasicDetailsInformationBinding basicDetails
        , CreatedDateWithItemIdListItemBinding bottomDetails
        , com.google.android.material.button.MaterialButton btEdit
        , com.google.android.material.button.MaterialButton btExtend
        , com.google.android.material.button.MaterialButton btPublish
        , com.google.android.material.button.MaterialButton btRemove
        , com.google.android.material.button.MaterialButton btShare
        , AttributeTitleContentListItemBinding category
        , android.widget.LinearLayout clMain
        , android.widget.FrameLayout flBannerContainer
        , View greySeparator0
        , View greySeparator1
        , View greySeparator2
        , View greySeparator3
        , View greySeparator5
        , android.widget.LinearLayout llButtonContainer
        , AttributeTitleContentListItemBinding location
        , androidx.core.widget.NestedScrollView nsvScroll
        , PlatformBannerAdListItemBinding platformBannerContainer
        , android.widget.RelativeLayout rlControlContainer
        , android.widget.RelativeLayout rlImageSlider
        , androidx.recyclerview.widget.RecyclerView rvItemServiceFlagList
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.google.android.material.tabs.TabLayout tlBannerDots
        , ToolbarBackBinding toolbar
        , android.widget.TextView tvDescriptionContent
        , android.widget.TextView tvDescriptionTitle
        , android.widget.TextView tvItemServiceFlagsTitle
        , android.widget.TextView tvOtherUserProductOfferTitle
        , pl.pritalia.util.view.CustomViewPager vpPager
    ) {
        // _localFieldCount tells the base class how many observed fields the subclass tracks; the
        // owner implementation passes 5.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerGreySeparator = bannerGreySeparator;
        this.basicDetails = basicDetails;
        this.bottomDetails = bottomDetails;
        this.btEdit = btEdit;
        this.btExtend = btExtend;
        this.btPublish = btPublish;
        this.btRemove = btRemove;
        this.btShare = btShare;
        this.category = category;
        this.clMain = clMain;
        this.flBannerContainer = flBannerContainer;
        this.greySeparator0 = greySeparator0;
        this.greySeparator1 = greySeparator1;
        this.greySeparator2 = greySeparator2;
        this.greySeparator3 = greySeparator3;
        this.greySeparator5 = greySeparator5;
        this.llButtonContainer = llButtonContainer;
        this.location = location;
        this.nsvScroll = nsvScroll;
        this.platformBannerContainer = platformBannerContainer;
        this.rlControlContainer = rlControlContainer;
        this.rlImageSlider = rlImageSlider;
        this.rvItemServiceFlagList = rvItemServiceFlagList;
        this.rvList = rvList;
        this.tlBannerDots = tlBannerDots;
        this.toolbar = toolbar;
        this.tvDescriptionContent = tvDescriptionContent;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvItemServiceFlagsTitle = tvItemServiceFlagsTitle;
        this.tvOtherUserProductOfferTitle = tvOtherUserProductOfferTitle;
        this.vpPager = vpPager;
    }

    @NonNull
    public static ActivityAnnouncementDetailsOwnerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Fills in the default component from DataBindingUtil, then calls the two-argument
        // overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnnouncementDetailsOwnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent; the caller places the root itself.
        return (ActivityAnnouncementDetailsOwnerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_announcement_details_owner, null, false, component);
    }

    @NonNull
    public static ActivityAnnouncementDetailsOwnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component the same way, and passes root and attachToRoot through
        // unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnnouncementDetailsOwnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout params; with
        // true, the inflated tree is also added to it.
        return (ActivityAnnouncementDetailsOwnerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_announcement_details_owner, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAnnouncementDetailsOwnerBinding bind(@NonNull android.view.View view) {
        // Uses the default component and the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAnnouncementDetailsOwnerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds the existing view tree as layout activity_announcement_details_owner; the cast
        // expects the binding made for that layout to be of this type.
        return (ActivityAnnouncementDetailsOwnerBinding) bind(component, view, R.layout.activity_announcement_details_owner);
    }
}
