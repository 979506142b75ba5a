/*
 * Declares typed, non-null references to the views of the activity_payment_bank_transfer_details
 * layout, and static factories that create a binding for it. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, while the bind overloads attach to a view that
 * is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. Every field is final and
 * set once by the protected constructor, which a concrete subclass calls with views it has already
 * found, so the references never change for the binding's life.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pl.pritalia.R;

public abstract class ActivityPaymentBankTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btGoBack;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flSavePurchaseIconContainer;

  /**
   * Typed only as View, so any use beyond View methods needs a cast.
   */
  @NonNull
  public final View greySeparator;

  @NonNull
  public final ImageView ivImage;

  /**
   * The two card containers share the MaterialCardView type, so swapping their constructor
   * arguments would compile and bind the wrong card.
   */
  @NonNull
  public final MaterialCardView mcvBankTransferDetailsContainer;

  @NonNull
  public final MaterialCardView mcvRecipientAddressContainer;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space spaceAndRecipientAddressContainerAndLikeReminder;

  @NonNull
  public final Space spaceGreySeparatorAndRecipientAddressTitle;

  @NonNull
  public final Space spaceLikeReminderAndBtGoBack;

  @NonNull
  public final Space spacePriceAndPriceDetailsSection;

  @NonNull
  public final Space spaceRecipientAddressTitleAndRecipientAddressContainer;

  @NonNull
  public final Space spaceToolbarAndText;

  /**
   * A nested binding, not a view; its own fields give access to the toolbar's views.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvBankTransferInformationDetailsContent;

  @NonNull
  public final TextView tvBankTransferInformationDetailsTitle;

  @NonNull
  public final TextView tvLikeReminderText;

  @NonNull
  public final TextView tvProvisionPaymentThanks;

  @NonNull
  public final TextView tvRecipientAddressContent;

  @NonNull
  public final TextView tvRecipientAddressTitle;

  /**
   * Many parameters share a type, such as the eight Space and six TextView arguments, so a
   * subclass must pass them in exactly this order; the compiler cannot catch a swap.
   */
  protected ActivityPaymentBankTransferDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btGoBack, ConstraintLayout clMain,
      FrameLayout flSavePurchaseIconContainer, View greySeparator, ImageView ivImage,
      MaterialCardView mcvBankTransferDetailsContainer,
      MaterialCardView mcvRecipientAddressContainer, Space space1, Space space2,
      Space spaceAndRecipientAddressContainerAndLikeReminder,
      Space spaceGreySeparatorAndRecipientAddressTitle, Space spaceLikeReminderAndBtGoBack,
      Space spacePriceAndPriceDetailsSection,
      Space spaceRecipientAddressTitleAndRecipientAddressContainer, Space spaceToolbarAndText,
      ToolbarBackBinding toolbar, TextView tvBankTransferInformationDetailsContent,
      TextView tvBankTransferInformationDetailsTitle, TextView tvLikeReminderText,
      TextView tvProvisionPaymentThanks, TextView tvRecipientAddressContent,
      TextView tvRecipientAddressTitle) {
    // The superclass constructor runs before any view field below is assigned, so it cannot read
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btGoBack = btGoBack;
    this.clMain = clMain;
    this.flSavePurchaseIconContainer = flSavePurchaseIconContainer;
    this.greySeparator = greySeparator;
    this.ivImage = ivImage;
    this.mcvBankTransferDetailsContainer = mcvBankTransferDetailsContainer;
    this.mcvRecipientAddressContainer = mcvRecipientAddressContainer;
    this.space1 = space1;
    this.space2 = space2;
    this.spaceAndRecipientAddressContainerAndLikeReminder = spaceAndRecipientAddressContainerAndLikeReminder;
    this.spaceGreySeparatorAndRecipientAddressTitle = spaceGreySeparatorAndRecipientAddressTitle;
    this.spaceLikeReminderAndBtGoBack = spaceLikeReminderAndBtGoBack;
    this.spacePriceAndPriceDetailsSection = spacePriceAndPriceDetailsSection;
    this.spaceRecipientAddressTitleAndRecipientAddressContainer = spaceRecipientAddressTitleAndRecipientAddressContainer;
    this.spaceToolbarAndText = spaceToolbarAndText;
    this.toolbar = toolbar;
    this.tvBankTransferInformationDetailsContent = tvBankTransferInformationDetailsContent;
    this.tvBankTransferInformationDetailsTitle = tvBankTransferInformationDetailsTitle;
    this.tvLikeReminderText = tvLikeReminderText;
    this.tvProvisionPaymentThanks = tvProvisionPaymentThanks;
    this.tvRecipientAddressContent = tvRecipientAddressContent;
    this.tvRecipientAddressTitle = tvRecipientAddressTitle;
  }

  @NonNull
  public static ActivityPaymentBankTransferDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBankTransferDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root still supplies layout
    // parameters when it is non-null.
    return ViewDataBinding.<ActivityPaymentBankTransferDetailsBinding>inflateInternal(inflater, R.layout.activity_payment_bank_transfer_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentBankTransferDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBankTransferDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root is left detached and gets no layout parameters
    // from a parent, so the caller must place it in a view tree.
    return ViewDataBinding.<ActivityPaymentBankTransferDetailsBinding>inflateInternal(inflater, R.layout.activity_payment_bank_transfer_details, null, false, component);
  }

  @NonNull
  public static ActivityPaymentBankTransferDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBankTransferDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id to this type.
    return (ActivityPaymentBankTransferDetailsBinding)bind(component, view, R.layout.activity_payment_bank_transfer_details);
  }
}
