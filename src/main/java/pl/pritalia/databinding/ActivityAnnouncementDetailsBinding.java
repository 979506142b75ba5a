/*
 * Gives typed access to the views of the announcement details screen layout through the data
 * binding library's ViewDataBinding. Instances come either from the static inflate overloads,
 * which inflate that layout, or from bind, which attaches to an existing tree. The overloads
 * without a component fetch DataBindingUtil's default component and pass it to the deprecated ones
 * that take it. A subclass resolves every element and hands it to the protected constructor, which
 * stores each in a public final field. Besides plain views, seven fields are bindings of included
 * layouts, such as basicDetails, profileInformation and toolbar, and their inner views are reached
 * through their own fields.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import pl.pritalia.R;
import pl.pritalia.util.view.CustomViewPager;

public abstract class ActivityAnnouncementDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View bannerGreySeparator;

  @NonNull
  public final ItemBasicDetailsInformationBinding basicDetails;

  @NonNull
  public final CreatedDateWithItemIdListItemBinding bottomDetails;

  @NonNull
  public final MaterialButton btAskQuestion;

  @NonNull
  public final MaterialButton btLike;

  /**
   * category and location share the AttributeTitleContentListItemBinding type, so they are two
   * separate instances of one included layout; update each through its own field.
   */
  @NonNull
  public final AttributeTitleContentListItemBinding category;

  @NonNull
  public final View categoryGreySeparator;

  /**
   * Typed as LinearLayout, so layout-specific calls on it must use LinearLayout APIs.
   */
  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final View descriptionGreySeparator;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final View greySeparator0;

  @NonNull
  public final View greySeparator1;

  @NonNull
  public final View greySeparator5;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final AttributeTitleContentListItemBinding location;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final PlatformBannerAdListItemBinding platformBannerContainer;

  @NonNull
  public final ProfileInformationBinding profileInformation;

  @NonNull
  public final RelativeLayout rlControlContainer;

  @NonNull
  public final RelativeLayout rlImageSlider;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tlBannerDots;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvDescriptionContent;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvOtherUserProductOfferTitle;

  @NonNull
  public final View vHorizontalShadowLine;

  /**
   * Held as CustomViewPager, so that class's own methods are available without a cast.
   */
  @NonNull
  public final CustomViewPager vpPager;

  /**
   * Called only by subclasses with every element already resolved; _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected ActivityAnnouncementDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bannerGreySeparator,
      ItemBasicDetailsInformationBinding basicDetails,
      CreatedDateWithItemIdListItemBinding bottomDetails, MaterialButton btAskQuestion,
      MaterialButton btLike, AttributeTitleContentListItemBinding category,
      View categoryGreySeparator, LinearLayout clMain, View descriptionGreySeparator,
      FrameLayout flBannerContainer, View greySeparator0, View greySeparator1, View greySeparator5,
      LinearLayout llButtonContainer, AttributeTitleContentListItemBinding location,
      NestedScrollView nsvScroll, PlatformBannerAdListItemBinding platformBannerContainer,
      ProfileInformationBinding profileInformation, RelativeLayout rlControlContainer,
      RelativeLayout rlImageSlider, RecyclerView rvList, TabLayout tlBannerDots,
      ToolbarBackBinding toolbar, TextView tvDescriptionContent, TextView tvDescriptionTitle,
      TextView tvOtherUserProductOfferTitle, View vHorizontalShadowLine,
      CustomViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGreySeparator = bannerGreySeparator;
    this.basicDetails = basicDetails;
    this.bottomDetails = bottomDetails;
    this.btAskQuestion = btAskQuestion;
    this.btLike = btLike;
    this.category = category;
    this.categoryGreySeparator = categoryGreySeparator;
    this.clMain = clMain;
    this.descriptionGreySeparator = descriptionGreySeparator;
    this.flBannerContainer = flBannerContainer;
    this.greySeparator0 = greySeparator0;
    this.greySeparator1 = greySeparator1;
    this.greySeparator5 = greySeparator5;
    this.llButtonContainer = llButtonContainer;
    this.location = location;
    this.nsvScroll = nsvScroll;
    this.platformBannerContainer = platformBannerContainer;
    this.profileInformation = profileInformation;
    this.rlControlContainer = rlControlContainer;
    this.rlImageSlider = rlImageSlider;
    this.rvList = rvList;
    this.tlBannerDots = tlBannerDots;
    this.toolbar = toolbar;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvOtherUserProductOfferTitle = tvOtherUserProductOfferTitle;
    this.vHorizontalShadowLine = vHorizontalShadowLine;
    this.vpPager = vpPager;
  }

  @NonNull
  public static ActivityAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along, so a component registered app-wide is used without the
    // caller naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as the parent for layout parameters, and attaches the new tree
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAnnouncementDetailsBinding>inflateInternal(inflater, R.layout.activity_announcement_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the new root gets no layout parameters from a
    // container, and the caller must add it to a view hierarchy itself.
    return ViewDataBinding.<ActivityAnnouncementDetailsBinding>inflateInternal(inflater, R.layout.activity_announcement_details, null, false, component);
  }

  public static ActivityAnnouncementDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ActivityAnnouncementDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed by this layout's id, so its result is cast to this binding type.
    return (ActivityAnnouncementDetailsBinding)bind(component, view, R.layout.activity_announcement_details);
  }
}
