/*
 * Declares typed fields for the views of the payment summary layout on top of ViewDataBinding,
 * which runs the binding lifecycle. The class is abstract, so subclasses supply every view through
 * the protected constructor, and callers get instances only from the static inflate and bind
 * methods. The inflate overloads hand off to ViewDataBinding.inflateInternal, and the bind
 * overloads to ViewDataBinding.bind, both with R.layout.activity_payment_summary. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). Six price entries share
 * the PaymentSummaryPriceItemBinding type, while details and toolbar are bindings of other nested
 * layouts.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public abstract class ActivityPaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btPay;

  @NonNull
  public final MaterialTextView changeDeliveryPointButton;

  /**
   * One of six fields of type PaymentSummaryPriceItemBinding; each is a separate instance covering
   * its own part of the layout, so a change to one leaves the others as they are.
   */
  @NonNull
  public final PaymentSummaryPriceItemBinding chargeHighlightItem;

  @NonNull
  public final PaymentSummaryPriceItemBinding chargePromotionItem;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final PaymentSummaryPriceItemBinding deliveryItem;

  @NonNull
  public final LinearLayout deliveryPointSection;

  /**
   * A binding of a nested layout; its views are reached through its own fields, not through this
   * class.
   */
  @NonNull
  public final PaymentSummaryTopDetailsBinding details;

  /**
   * A plain View, typed no further than View, so only View methods are available without a cast.
   */
  @NonNull
  public final View detailsSeparator1;

  @NonNull
  public final View detailsSeparator2;

  @NonNull
  public final View detailsSeparator3;

  @NonNull
  public final View detailsSeparator4;

  @NonNull
  public final View greySeparator;

  @NonNull
  public final View greySeparator1;

  @NonNull
  public final PaymentSummaryPriceItemBinding item;

  @NonNull
  public final ImageView ivIllustrationPayments;

  @NonNull
  public final LinearLayout priceDetailsSection;

  @NonNull
  public final PaymentSummaryPriceItemBinding provisionItem;

  @NonNull
  public final MaterialButton selectDeliveryPointButton;

  @NonNull
  public final MaterialTextView selectedDeliveryPointDetails;

  @NonNull
  public final MaterialTextView selectedDeliveryPointTitle;

  @NonNull
  public final ConstraintLayout selectedDeliveryPointTitleSection;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space spaceDetailsSectionAndGreySeparator;

  @NonNull
  public final Space spaceGreySeparatorAndPriceTotalDetails;

  @NonNull
  public final Space spacePriceAndPriceDetailsSection;

  @NonNull
  public final Space spacePriceTotalDetailsAndSeparator2;

  @NonNull
  public final Space spaceSeparator1AndPriceTitle;

  @NonNull
  public final Space spaceSeparator2AndProvisionPaymentInformation;

  @NonNull
  public final Space spaceToolbarAndDetails;

  /**
   * The nested binding for the toolbar layout, of the same type used by the other payment screens.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final PaymentSummaryPriceItemBinding totalPriceItem;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvProvisionPaymentInformation;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   * The view arguments come in the same name-sorted order as the fields, and each is assigned to
   * its final field exactly once.
   */
  protected ActivityPaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btPay, MaterialTextView changeDeliveryPointButton,
      PaymentSummaryPriceItemBinding chargeHighlightItem,
      PaymentSummaryPriceItemBinding chargePromotionItem, ConstraintLayout clMain,
      PaymentSummaryPriceItemBinding deliveryItem, LinearLayout deliveryPointSection,
      PaymentSummaryTopDetailsBinding details, View detailsSeparator1, View detailsSeparator2,
      View detailsSeparator3, View detailsSeparator4, View greySeparator, View greySeparator1,
      PaymentSummaryPriceItemBinding item, ImageView ivIllustrationPayments,
      LinearLayout priceDetailsSection, PaymentSummaryPriceItemBinding provisionItem,
      MaterialButton selectDeliveryPointButton, MaterialTextView selectedDeliveryPointDetails,
      MaterialTextView selectedDeliveryPointTitle,
      ConstraintLayout selectedDeliveryPointTitleSection, View separator1, View separator2,
      Space space1, Space spaceDetailsSectionAndGreySeparator,
      Space spaceGreySeparatorAndPriceTotalDetails, Space spacePriceAndPriceDetailsSection,
      Space spacePriceTotalDetailsAndSeparator2, Space spaceSeparator1AndPriceTitle,
      Space spaceSeparator2AndProvisionPaymentInformation, Space spaceToolbarAndDetails,
      ToolbarBackBinding toolbar, PaymentSummaryPriceItemBinding totalPriceItem,
      TextView tvPriceTitle, TextView tvProvisionPaymentInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPay = btPay;
    this.changeDeliveryPointButton = changeDeliveryPointButton;
    this.chargeHighlightItem = chargeHighlightItem;
    this.chargePromotionItem = chargePromotionItem;
    this.clMain = clMain;
    this.deliveryItem = deliveryItem;
    this.deliveryPointSection = deliveryPointSection;
    this.details = details;
    this.detailsSeparator1 = detailsSeparator1;
    this.detailsSeparator2 = detailsSeparator2;
    this.detailsSeparator3 = detailsSeparator3;
    this.detailsSeparator4 = detailsSeparator4;
    this.greySeparator = greySeparator;
    this.greySeparator1 = greySeparator1;
    this.item = item;
    this.ivIllustrationPayments = ivIllustrationPayments;
    this.priceDetailsSection = priceDetailsSection;
    this.provisionItem = provisionItem;
    this.selectDeliveryPointButton = selectDeliveryPointButton;
    this.selectedDeliveryPointDetails = selectedDeliveryPointDetails;
    this.selectedDeliveryPointTitle = selectedDeliveryPointTitle;
    this.selectedDeliveryPointTitleSection = selectedDeliveryPointTitleSection;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.space1 = space1;
    this.spaceDetailsSectionAndGreySeparator = spaceDetailsSectionAndGreySeparator;
    this.spaceGreySeparatorAndPriceTotalDetails = spaceGreySeparatorAndPriceTotalDetails;
    this.spacePriceAndPriceDetailsSection = spacePriceAndPriceDetailsSection;
    this.spacePriceTotalDetailsAndSeparator2 = spacePriceTotalDetailsAndSeparator2;
    this.spaceSeparator1AndPriceTitle = spaceSeparator1AndPriceTitle;
    this.spaceSeparator2AndProvisionPaymentInformation = spaceSeparator2AndProvisionPaymentInformation;
    this.spaceToolbarAndDetails = spaceToolbarAndDetails;
    this.toolbar = toolbar;
    this.totalPriceItem = totalPriceItem;
    this.tvPriceTitle = tvPriceTitle;
    this.tvProvisionPaymentInformation = tvProvisionPaymentInformation;
  }

  @NonNull
  public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, if one was set, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the summary layout into root, attaching only when attachToRoot is
    // true, and returns the binding for it cast to this type.
    return ViewDataBinding.<ActivityPaymentSummaryBinding>inflateInternal(inflater, R.layout.activity_payment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<ActivityPaymentSummaryBinding>inflateInternal(inflater, R.layout.activity_payment_summary, null, false, component);
  }

  public static ActivityPaymentSummaryBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for this layout ID over the existing view, and the
    // result is cast to this type.
    return (ActivityPaymentSummaryBinding)bind(component, view, R.layout.activity_payment_summary);
  }
}
