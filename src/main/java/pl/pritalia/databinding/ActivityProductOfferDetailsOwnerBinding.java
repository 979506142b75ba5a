/*
 * Declares the typed view holder for the layout activity_product_offer_details_owner: one final
 * field per view that has an id, plus child binding objects for the included sub-layouts and the
 * toolbar. Callers obtain an instance only through the static inflate or bind methods. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one. That overload hands the layout id to ViewDataBinding,
 * which builds the concrete subclass and fills these fields through the protected constructor.
 * After that the fields never change, so views can be reached directly without findViewById.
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

/**
 * The class is abstract and its constructor protected, so no code outside a subclass can create
 * it; the static factories below are the entry points.
 */
public abstract class ActivityProductOfferDetailsOwnerBinding extends ViewDataBinding {

  /**
   * Plain views such as this one are held only as references; nothing in this class changes their
   * state.
   */
  @NonNull
  public final View bannerGreySeparator;

  /**
   * Not a view but the binding of an included layout; its own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ItemBasicDetailsInformationBinding basicDetails;

  @NonNull
  public final CreatedDateWithItemIdListItemBinding bottomDetails;

  @NonNull
  public final MaterialButton btAskQuestion;

  @NonNull
  public final MaterialButton btEdit;

  @NonNull
  public final MaterialButton btPromote;

  @NonNull
  public final MaterialButton btRePublish;

  @NonNull
  public final MaterialButton btRemove;

  @NonNull
  public final MaterialButton btShowBankTransferDetails;

  @NonNull
  public final MaterialButton btWithdraw;

  /**
   * The four fields of this type (category, delivery, deliveryType, location) are separate
   * instances of the same included layout, each bound to a different include.
   */
  @NonNull
  public final AttributeTitleContentListItemBinding category;

  /**
   * Root view of the inflated layout; both inflate and bind return a binding whose root is this
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final AttributeTitleContentListItemBinding delivery;

  @NonNull
  public final AttributeTitleContentListItemBinding deliveryType;

  @NonNull
  public final FrameLayout flBannerContainer;

  /**
   * The separator fields run 0 to 6 and then 8; there is no greySeparator7 field.
   */
  @NonNull
  public final View greySeparator0;

  @NonNull
  public final View greySeparator1;

  @NonNull
  public final View greySeparator2;

  @NonNull
  public final View greySeparator3;

  @NonNull
  public final View greySeparator4;

  @NonNull
  public final View greySeparator5;

  @NonNull
  public final View greySeparator6;

  @NonNull
  public final View greySeparator8;

  @NonNull
  public final AttributeTitleContentListItemBinding location;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final PlatformBannerAdListItemBinding platformBannerContainer;

  @NonNull
  public final RelativeLayout rlControlContainer;

  @NonNull
  public final RelativeLayout rlImageSlider;

  @NonNull
  public final RecyclerView rvAttributeList;

  @NonNull
  public final RecyclerView rvItemServiceFlagList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tlBannerDots;

  /**
   * The toolbar is held as its own binding, so its inner views are reached through toolbar's
   * fields rather than directly.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvDescriptionContent;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvItemServiceFlagsTitle;

  @NonNull
  public final TextView tvOtherUserProductOfferTitle;

  @NonNull
  public final CustomViewPager vpPager;

  /**
   * Every view argument is stored unchanged in the field of the same name. _localFieldCount is
   * passed to ViewDataBinding so it can size its table of observed local fields; the subclass
   * passes 7.
   */
  protected ActivityProductOfferDetailsOwnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bannerGreySeparator,
      ItemBasicDetailsInformationBinding basicDetails,
      CreatedDateWithItemIdListItemBinding bottomDetails, MaterialButton btAskQuestion,
      MaterialButton btEdit, MaterialButton btPromote, MaterialButton btRePublish,
      MaterialButton btRemove, MaterialButton btShowBankTransferDetails, MaterialButton btWithdraw,
      AttributeTitleContentListItemBinding category, LinearLayout clMain,
      AttributeTitleContentListItemBinding delivery,
      AttributeTitleContentListItemBinding deliveryType, FrameLayout flBannerContainer,
      View greySeparator0, View greySeparator1, View greySeparator2, View greySeparator3,
      View greySeparator4, View greySeparator5, View greySeparator6, View greySeparator8,
      AttributeTitleContentListItemBinding location, NestedScrollView nsvScroll,
      PlatformBannerAdListItemBinding platformBannerContainer, RelativeLayout rlControlContainer,
      RelativeLayout rlImageSlider, RecyclerView rvAttributeList, RecyclerView rvItemServiceFlagList,
      RecyclerView rvList, TabLayout tlBannerDots, ToolbarBackBinding toolbar,
      TextView tvDescriptionContent, TextView tvDescriptionTitle, TextView tvItemServiceFlagsTitle,
      TextView tvOtherUserProductOfferTitle, CustomViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGreySeparator = bannerGreySeparator;
    this.basicDetails = basicDetails;
    this.bottomDetails = bottomDetails;
    this.btAskQuestion = btAskQuestion;
    this.btEdit = btEdit;
    this.btPromote = btPromote;
    this.btRePublish = btRePublish;
    this.btRemove = btRemove;
    this.btShowBankTransferDetails = btShowBankTransferDetails;
    this.btWithdraw = btWithdraw;
    this.category = category;
    this.clMain = clMain;
    this.delivery = delivery;
    this.deliveryType = deliveryType;
    this.flBannerContainer = flBannerContainer;
    this.greySeparator0 = greySeparator0;
    this.greySeparator1 = greySeparator1;
    this.greySeparator2 = greySeparator2;
    this.greySeparator3 = greySeparator3;
    this.greySeparator4 = greySeparator4;
    this.greySeparator5 = greySeparator5;
    this.greySeparator6 = greySeparator6;
    this.greySeparator8 = greySeparator8;
    this.location = location;
    this.nsvScroll = nsvScroll;
    this.platformBannerContainer = platformBannerContainer;
    this.rlControlContainer = rlControlContainer;
    this.rlImageSlider = rlImageSlider;
    this.rvAttributeList = rvAttributeList;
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

  /**
   * Uses the default binding component and forwards to the four-argument overload, which does the
   * actual inflation.
   */
  @NonNull
  public static ActivityProductOfferDetailsOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductOfferDetailsOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, LayoutInflater uses root only to build
    // layout params and leaves the new view detached.
    return ViewDataBinding.<ActivityProductOfferDetailsOwnerBinding>inflateInternal(inflater, R.layout.activity_product_offer_details_owner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityProductOfferDetailsOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductOfferDetailsOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the layout is inflated standalone; the caller must add
    // binding.getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityProductOfferDetailsOwnerBinding>inflateInternal(inflater, R.layout.activity_product_offer_details_owner, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one; the view must come from
   * activity_product_offer_details_owner, since the layout id is passed along with it.
   */
  public static ActivityProductOfferDetailsOwnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductOfferDetailsOwnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast back to this type; this is
    // valid because the layout id selects this binding class.
    return (ActivityProductOfferDetailsOwnerBinding)bind(component, view, R.layout.activity_product_offer_details_owner);
  }
}
