/*
 * Holds typed references to the views of the payment processing layout. inflate builds
 * R.layout.activity_payment_processing and passes its root to bind. bind looks up each required
 * child by ID in field order and returns a binding holding all of them, or throws a
 * NullPointerException naming the first ID it could not find. The root also serves as clMain, and
 * the toolbar is an included layout wrapped in its own ToolbarBackBinding.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.pritalia.R;

public final class ActivityPaymentProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flProvisionPaymentInformation;

  @NonNull
  public final ImageView ivIllustrationPayments;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final Space spaceSeparator2AndProvisionPaymentInformation;

  @NonNull
  public final Space spaceTextAndIllustration;

  @NonNull
  public final Space spaceToolbarAndDetails;

  /**
   * A nested binding for the included toolbar layout, not a single view.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvProvisionPaymentInformation;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityPaymentProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout flProvisionPaymentInformation,
      @NonNull ImageView ivIllustrationPayments, @NonNull ProgressBar pbProgress,
      @NonNull Space spaceSeparator2AndProvisionPaymentInformation,
      @NonNull Space spaceTextAndIllustration, @NonNull Space spaceToolbarAndDetails,
      @NonNull ToolbarBackBinding toolbar, @NonNull TextView tvProvisionPaymentInformation) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flProvisionPaymentInformation = flProvisionPaymentInformation;
    this.ivIllustrationPayments = ivIllustrationPayments;
    this.pbProgress = pbProgress;
    this.spaceSeparator2AndProvisionPaymentInformation = spaceSeparator2AndProvisionPaymentInformation;
    this.spaceTextAndIllustration = spaceTextAndIllustration;
    this.spaceToolbarAndDetails = spaceToolbarAndDetails;
    this.toolbar = toolbar;
    this.tvProvisionPaymentInformation = tvProvisionPaymentInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done by
    // hand below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_payment_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentProcessingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      // The root is itself clMain; a root of any other type makes this cast throw
      // ClassCastException before any lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.flProvisionPaymentInformation;
      // findChildViewById searches the root's children for the ID; a null result breaks out at the
      // first missing view, so later views are never checked.
      FrameLayout flProvisionPaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (flProvisionPaymentInformation == null) {
        break missingId;
      }

      id = R.id.ivIllustrationPayments;
      ImageView ivIllustrationPayments = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrationPayments == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.spaceSeparator2AndProvisionPaymentInformation;
      Space spaceSeparator2AndProvisionPaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeparator2AndProvisionPaymentInformation == null) {
        break missingId;
      }

      id = R.id.spaceTextAndIllustration;
      Space spaceTextAndIllustration = ViewBindings.findChildViewById(rootView, id);
      if (spaceTextAndIllustration == null) {
        break missingId;
      }

      id = R.id.spaceToolbarAndDetails;
      Space spaceToolbarAndDetails = ViewBindings.findChildViewById(rootView, id);
      if (spaceToolbarAndDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view becomes the root of a nested ToolbarBackBinding, which runs its own
      // lookups.
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.tvProvisionPaymentInformation;
      TextView tvProvisionPaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvProvisionPaymentInformation == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityPaymentProcessingBinding((ConstraintLayout) rootView, clMain,
          flProvisionPaymentInformation, ivIllustrationPayments, pbProgress,
          spaceSeparator2AndProvisionPaymentInformation, spaceTextAndIllustration,
          spaceToolbarAndDetails, binding_toolbar, tvProvisionPaymentInformation);
    }
    // Example: if the layout had no pbProgress, id still holds R.id.pbProgress here. The message
    // then ends with that view's full resource name, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
