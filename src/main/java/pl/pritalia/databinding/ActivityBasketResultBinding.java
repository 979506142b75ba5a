/*
 * Gives typed access to the activity_basket_result layout: btGoBack, ivTick inside flWhiteCircle,
 * tvHeader, tvSubTitle, four Space views and an included toolbar wrapped in ToolbarBackBinding.
 * Both inflate overloads end in bind. bind resolves ten IDs below the root and takes clMain from
 * the root itself. If any ID is absent, it throws, naming the first one missing; otherwise it
 * returns an instance whose fields are all final.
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

public final class ActivityBasketResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btGoBack;

  /**
   * This is the same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flWhiteCircle;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final Space spaceLogoAndShowcaseImage;

  @NonNull
  public final Space spaceSubTitleAndButton;

  @NonNull
  public final Space spaceToolbarAndDetails;

  @NonNull
  public final Space spaceWhiteCircleAndHeader;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so bind is the only way to obtain an instance with every lookup checked.
   */
  private ActivityBasketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btGoBack, @NonNull ConstraintLayout clMain,
      @NonNull FrameLayout flWhiteCircle, @NonNull ImageView ivTick,
      @NonNull Space spaceLogoAndShowcaseImage, @NonNull Space spaceSubTitleAndButton,
      @NonNull Space spaceToolbarAndDetails, @NonNull Space spaceWhiteCircleAndHeader,
      @NonNull ToolbarBackBinding toolbar, @NonNull TextView tvHeader,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btGoBack = btGoBack;
    this.clMain = clMain;
    this.flWhiteCircle = flWhiteCircle;
    this.ivTick = ivTick;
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
  public static ActivityBasketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees this layout's root, then attached by hand.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_basket_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasketResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btGoBack;
      MaterialButton btGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btGoBack == null) {
        break missingId;
      }

      // clMain is taken from rootView rather than searched for, so it needs no null check. A
      // ClassCastException here means the root is not a ConstraintLayout, and it happens after
      // btGoBack was already found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.flWhiteCircle;
      FrameLayout flWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (flWhiteCircle == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.spaceLogoAndShowcaseImage;
      // The four Space lookups are all required. Removing any one of them from the layout makes
      // bind throw, even though they only take up room.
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
      // The included toolbar is found by its outer ID and bound through ToolbarBackBinding, so the
      // toolbar field exposes that layout's children rather than a toolbar view.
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

      // This line is reached only when all ten lookups succeeded. clMain and the first argument
      // are the same root cast twice.
      return new ActivityBasketResultBinding((ConstraintLayout) rootView, btGoBack, clMain,
          flWhiteCircle, ivTick, spaceLogoAndShowcaseImage, spaceSubTitleAndButton,
          spaceToolbarAndDetails, spaceWhiteCircleAndHeader, binding_toolbar, tvHeader, tvSubTitle);
    }
    // For example, if tvHeader is absent, id holds R.id.tvHeader when the block is left, so the
    // message names tvHeader's resource, while the eight lookups before it had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
