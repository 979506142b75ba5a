/*
 * View-binding holder for the bottom_sheet_pick_image layout, a ConstraintLayout root holding two
 * MaterialTextViews and two ImageViews. The inflate overloads create the layout, optionally add it
 * to a parent, and pass its root to bind. bind looks up each child by id in a fixed order and
 * stops at the first one missing, throwing an exception that names it. If every lookup succeeds,
 * all the views go into the public final fields.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

/**
 * Contains two options to pick image
 */
public final class BottomSheetPickImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because the root of the layout is the container.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final MaterialTextView chooseImageTextView;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageView takePictureButton;

  @NonNull
  public final MaterialTextView takePictureTextView;

  private BottomSheetPickImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContainer,
      @NonNull MaterialTextView chooseImageTextView, @NonNull ImageView galleryButton,
      @NonNull ImageView takePictureButton, @NonNull MaterialTextView takePictureTextView) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.chooseImageTextView = chooseImageTextView;
    this.galleryButton = galleryButton;
    this.takePictureButton = takePictureButton;
    this.takePictureTextView = takePictureTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the parent can supply layout
    // parameters before addView adds the view.
    View root = inflater.inflate(R.layout.bottom_sheet_pick_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as bottomSheetContainer, so if it is not a ConstraintLayout this cast
      // throws ClassCastException before any lookup runs.
      ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;
      // Each lookup records its id first, so a break reports the view that failed; if
      // chooseImageTextView is present but galleryButton is missing, the message names
      // galleryButton.
      id = R.id.chooseImageTextView;
      MaterialTextView chooseImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageTextView == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      ImageView takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.takePictureTextView;
      MaterialTextView takePictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePictureTextView == null) {
        break missingId;
      }

      return new BottomSheetPickImageBinding((ConstraintLayout) rootView, bottomSheetContainer,
          chooseImageTextView, galleryButton, takePictureButton, takePictureTextView);
    }
    // Reached only through a break; getResourceName turns the id of the failed lookup into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
