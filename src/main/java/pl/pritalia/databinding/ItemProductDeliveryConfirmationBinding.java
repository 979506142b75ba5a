/*
 * Binds the item_product_delivery_confirmation layout, a ConstraintLayout with four text views and
 * one image view, to public fields. These are five of the IDs that ItemBasketProductBinding also
 * uses, without its commission, delivery and remove views. inflate creates the tree and calls
 * bind, which checks the five children in order and throws, naming the first one missing.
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

public final class ItemProductDeliveryConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialTextView despite its name, so only TextView methods are available through this
   * field.
   */
  @NonNull
  public final MaterialTextView detailsButton;

  @NonNull
  public final MaterialTextView errorTextView;

  @NonNull
  public final MaterialTextView priceTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final MaterialTextView productNameTextView;

  /**
   * Takes the five views in the order bind finds them; bind is the only caller.
   */
  private ItemProductDeliveryConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView detailsButton, @NonNull MaterialTextView errorTextView,
      @NonNull MaterialTextView priceTextView, @NonNull ImageView productImageView,
      @NonNull MaterialTextView productNameTextView) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.errorTextView = errorTextView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters stay unresolved until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent; the parent only shapes
    // layout parameters.
    View root = inflater.inflate(R.layout.item_product_delivery_confirmation, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDeliveryConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, a tree missing productImageView and
    // productNameTextView is reported as missing productImageView, because that ID is checked
    // first.
    missingId: {
      id = R.id.detailsButton;
      MaterialTextView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      MaterialTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      MaterialTextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ItemProductDeliveryConfirmationBinding((ConstraintLayout) rootView, detailsButton,
          errorTextView, priceTextView, productImageView, productNameTextView);
    }
    // The ID left in id is converted to its resource name so the NullPointerException identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
