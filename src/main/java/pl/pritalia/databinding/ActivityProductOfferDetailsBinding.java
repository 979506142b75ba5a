/*
 * Holds direct references to every view and included child binding of the offer details screen
 * layout, so activity code can reach them without looking views up by id. The static inflate and
 * bind factories are the entry points: each resolves to ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_product_offer_details. The binding engine then builds a concrete
 * subclass, whose constructor hands every reference to the protected constructor here. All fields
 * are final and set once in that constructor, so one object describes exactly one inflated
 * hierarchy; a second inflate yields a separate binding with separate views.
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
 * Abstract, so only the layout-specific subclass can build it; that subclass knows how slots of
 * the inflated tree map to these fields. Callers get instances through the static factories below.
 */
public abstract class ActivityProductOfferDetailsBinding extends ViewDataBinding {
    @NonNull
    public final View bannerGreySeparator;
    @NonNull
    public final ItemBasicDetailsInformationBinding basicDetails;
    @NonNull
    public final MaterialButton basketButton;
    @NonNull
    public final CreatedDateWithItemIdListItemBinding bottomDetails;
    @NonNull
    public final MaterialButton btAskQuestion;
    @NonNull
    public final MaterialButton btBuyNow;
    @NonNull
    public final MaterialButton btLike;
    @NonNull
    public final MaterialButton btPriceProposal;
    @NonNull
    public final MaterialButton btRate;
    @NonNull
    public final MaterialButton btShowBankTransferDetails;
    @NonNull
    public final AttributeTitleContentListItemBinding category;
    @NonNull
    public final View categoryGreySeparator;
    @NonNull
    public final LinearLayout clMain;
    @NonNull
    public final AttributeTitleContentListItemBinding delivery;
    @NonNull
    public final AttributeTitleContentListItemBinding deliveryType;
    @NonNull
    public final View descriptionGreySeparator;
    @NonNull
    public final FrameLayout flBannerContainer;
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
    public final View greySeparator7;
    @NonNull
    public final LinearLayout llButtonContainer;
    @NonNull
    public final AttributeTitleContentListItemBinding location;
    @NonNull
    public final NestedScrollView nsvScroll;
    @NonNull
    public final PlatformBannerAdListItemBinding platformBannerContainer;
    @NonNull
    public final MaterialButton profileButton;
    @NonNull
    public final ProfileInformationBinding profileInformation;
    @NonNull
    public final TextView reportOfferButton;
    @NonNull
    public final RelativeLayout rlControlContainer;
    @NonNull
    public final RelativeLayout rlImageSlider;
    @NonNull
    public final RecyclerView rvAttributeList;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView sellerInfoTextView;
    @NonNull
    public final TabLayout tlBannerDots;
    /**
     * This is the only field marked nullable. The subclass passes null when no view sits in the
     * toolbar slot of the inflated tree, so callers must check it before use.
     */
    @Nullable
    public final ToolbarBackBinding toolbar;
    @NonNull
    public final TextView tvDescriptionContent;
    @NonNull
    public final TextView tvDescriptionTitle;
    @NonNull
    public final TextView tvOtherUserProductOfferTitle;
    @NonNull
    public final View vHorizontalShadowLine;
    @NonNull
    public final CustomViewPager vpPager;

    /**
     * Parameters are positional and many share a type: a dozen plain View separators and seven
     * MaterialButtons. The subclass's argument order must therefore follow this signature exactly,
     * because a swapped pair of same-typed arguments compiles but wires the wrong widget to a
     * field. _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed local fields.
     */
    protected ActivityProductOfferDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View bannerGreySeparator,
            ItemBasicDetailsInformationBinding basicDetails, MaterialButton basketButton,
            CreatedDateWithItemIdListItemBinding bottomDetails, MaterialButton btAskQuestion,
            MaterialButton btBuyNow, MaterialButton btLike, MaterialButton btPriceProposal,
            MaterialButton btRate, MaterialButton btShowBankTransferDetails,
            AttributeTitleContentListItemBinding category, View categoryGreySeparator,
            LinearLayout clMain, AttributeTitleContentListItemBinding delivery,
            AttributeTitleContentListItemBinding deliveryType, View descriptionGreySeparator,
            FrameLayout flBannerContainer, View greySeparator0, View greySeparator1,
            View greySeparator2, View greySeparator3, View greySeparator4, View greySeparator5,
            View greySeparator6, View greySeparator7, LinearLayout llButtonContainer,
            AttributeTitleContentListItemBinding location, NestedScrollView nsvScroll,
            PlatformBannerAdListItemBinding platformBannerContainer, MaterialButton profileButton,
            ProfileInformationBinding profileInformation, TextView reportOfferButton,
            RelativeLayout rlControlContainer, RelativeLayout rlImageSlider,
            RecyclerView rvAttributeList, RecyclerView rvList, TextView sellerInfoTextView,
            TabLayout tlBannerDots, ToolbarBackBinding toolbar, TextView tvDescriptionContent,
            TextView tvDescriptionTitle, TextView tvOtherUserProductOfferTitle,
            View vHorizontalShadowLine, CustomViewPager vpPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerGreySeparator = bannerGreySeparator;
        this.basicDetails = basicDetails;
        this.basketButton = basketButton;
        this.bottomDetails = bottomDetails;
        this.btAskQuestion = btAskQuestion;
        this.btBuyNow = btBuyNow;
        this.btLike = btLike;
        this.btPriceProposal = btPriceProposal;
        this.btRate = btRate;
        this.btShowBankTransferDetails = btShowBankTransferDetails;
        this.category = category;
        this.categoryGreySeparator = categoryGreySeparator;
        this.clMain = clMain;
        this.delivery = delivery;
        this.deliveryType = deliveryType;
        this.descriptionGreySeparator = descriptionGreySeparator;
        this.flBannerContainer = flBannerContainer;
        this.greySeparator0 = greySeparator0;
        this.greySeparator1 = greySeparator1;
        this.greySeparator2 = greySeparator2;
        this.greySeparator3 = greySeparator3;
        this.greySeparator4 = greySeparator4;
        this.greySeparator5 = greySeparator5;
        this.greySeparator6 = greySeparator6;
        this.greySeparator7 = greySeparator7;
        this.llButtonContainer = llButtonContainer;
        this.location = location;
        this.nsvScroll = nsvScroll;
        this.platformBannerContainer = platformBannerContainer;
        this.profileButton = profileButton;
        this.profileInformation = profileInformation;
        this.reportOfferButton = reportOfferButton;
        this.rlControlContainer = rlControlContainer;
        this.rlImageSlider = rlImageSlider;
        this.rvAttributeList = rvAttributeList;
        this.rvList = rvList;
        this.sellerInfoTextView = sellerInfoTextView;
        this.tlBannerDots = tlBannerDots;
        this.toolbar = toolbar;
        this.tvDescriptionContent = tvDescriptionContent;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvOtherUserProductOfferTitle = tvOtherUserProductOfferTitle;
        this.vHorizontalShadowLine = vHorizontalShadowLine;
        this.vpPager = vpPager;
    }

    /**
     * Supplies DataBindingUtil's default binding component and leaves the actual inflation to the
     * four-argument overload.
     */
    @NonNull
    public static ActivityProductOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given inflater and parent. With
        // attachToRoot true, the new view is also added to root. With false, root only supplies
        // layout parameters, following LayoutInflater's rules.
        return ViewDataBinding.<ActivityProductOfferDetailsBinding>inflateInternal(inflater, R.layout.activity_product_offer_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProductOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parentless overload below, but with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, the returned root view is detached and gets no parent
        // layout parameters, so the caller must add it to a window or container itself.
        return ViewDataBinding.<ActivityProductOfferDetailsBinding>inflateInternal(inflater, R.layout.activity_product_offer_details, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout; it returns that view's binding,
     * created with the default component.
     */
    public static ActivityProductOfferDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductOfferDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passing the layout id lets the engine choose the binding class for that layout. The cast
        // then assumes the view really came from activity_product_offer_details.
        return (ActivityProductOfferDetailsBinding)bind(component, view, R.layout.activity_product_offer_details);
    }
}
