/*
 * Holds typed references to the views of the payment result layout. inflate builds
 * R.layout.activity_payment_result_information and passes its root to bind. bind looks up every
 * required child by ID in field order and returns a binding holding all of them, or throws a
 * NullPointerException naming the first ID it could not find. The root also serves as clMain, and
 * the toolbar is an included layout wrapped in its own ToolbarBackBinding. All three image views
 * and both text views are bound together, so callers choose what each one shows through these
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

public final class ActivityPaymentResultInformationBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind passes the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btGoBack;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flWhiteCircle;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivPaymentNotPosted;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final Space spaceHeaderAndSubTitle;

  @NonNull
  public final Space spaceLogoAndShowcaseImage;

  @NonNull
  public final Space spaceSubTitleAndButton;

  @NonNull
  public final Space spaceToolbarAndDetails;

  @NonNull
  public final Space spaceWhiteCircleAndHeader;

  /**
   * A nested binding for the included toolbar layout; its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so instances come only from bind, after every view has been found and none of the
   * arguments is null.
   */
  private ActivityPaymentResultInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btGoBack, @NonNull ConstraintLayout clMain,
      @NonNull FrameLayout flWhiteCircle, @NonNull ImageView ivError,
      @NonNull ImageView ivPaymentNotPosted, @NonNull ImageView ivTick,
      @NonNull Space spaceCenter, @NonNull Space spaceHeaderAndSubTitle,
      @NonNull Space spaceLogoAndShowcaseImage, @NonNull Space spaceSubTitleAndButton,
      @NonNull Space spaceToolbarAndDetails, @NonNull Space spaceWhiteCircleAndHeader,
      @NonNull ToolbarBackBinding toolbar, @NonNull TextView tvHeader,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btGoBack = btGoBack;
    this.clMain = clMain;
    this.flWhiteCircle = flWhiteCircle;
    this.ivError = ivError;
    this.ivPaymentNotPosted = ivPaymentNotPosted;
    this.ivTick = ivTick;
    this.spaceCenter = spaceCenter;
    this.spaceHeaderAndSubTitle = spaceHeaderAndSubTitle;
    this.spaceLogoAndShowcaseImage = spaceLogoAndShowcaseImage;
    this.spaceSubTitleAndButton = spaceSubTitleAndButton;
    this.spaceToolbarAndDetails = spaceToolbarAndDetails;
    this.spaceWhiteCircleAndHeader = spaceWhiteCircleAndHeader;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done by
    // hand below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_payment_result_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultInformationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      // The button is checked first. If it is missing, that is reported before the root's type is
      // checked by the clMain cast.
      id = R.id.btGoBack;
      MaterialButton btGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btGoBack == null) {
        break missingId;
      }

      // The root is itself clMain; a root that is not a ConstraintLayout makes this cast throw
      // ClassCastException rather than the NullPointerException below.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Each lookup that returns null breaks out of the block, so only the first missing view is
      // reported and the views after it are never looked up.
      id = R.id.flWhiteCircle;
      FrameLayout flWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (flWhiteCircle == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivPaymentNotPosted;
      ImageView ivPaymentNotPosted = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentNotPosted == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.spaceCenter;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.spaceHeaderAndSubTitle;
      Space spaceHeaderAndSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderAndSubTitle == null) {
        break missingId;
      }

      id = R.id.spaceLogoAndShowcaseImage;
      Space spaceLogoAndShowcaseImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceLogoAndShowcaseImage == null) {
        break missingId;
      }

      id = R.id.spaceSubTitleAndButton;
      Space spaceSubTitleAndButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceSubTitleAndButton == null) {
        break missingId;
      }

      id = R.id.spaceToolbarAndDetails;
      Space spaceToolbarAndDetails = ViewBindings.findChildViewById(rootView, id);
      if (spaceToolbarAndDetails == null) {
        break missingId;
      }

      id = R.id.spaceWhiteCircleAndHeader;
      Space spaceWhiteCircleAndHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaceWhiteCircleAndHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view becomes the root of a nested ToolbarBackBinding, which runs its own lookups
      // and may throw for its own missing views.
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the root is passed twice, once as the root
      // and once as clMain.
      return new ActivityPaymentResultInformationBinding((ConstraintLayout) rootView, btGoBack,
          clMain, flWhiteCircle, ivError, ivPaymentNotPosted, ivTick, spaceCenter,
          spaceHeaderAndSubTitle, spaceLogoAndShowcaseImage, spaceSubTitleAndButton,
          spaceToolbarAndDetails, spaceWhiteCircleAndHeader, binding_toolbar, tvHeader, tvSubTitle);
    }
    // Example: if ivTick were absent, the lookups of btGoBack, flWhiteCircle, ivError and
    // ivPaymentNotPosted would pass, id would still hold R.id.ivTick, and the message would end
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
