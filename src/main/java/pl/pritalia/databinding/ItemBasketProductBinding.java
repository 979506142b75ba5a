/*
 * Binds the item_basket_product layout, a ConstraintLayout holding seven text views and two image
 * views, to public final fields. inflate creates the tree and passes it to bind. bind checks all
 * nine children in a fixed order and either builds the binding or throws, naming the first one it
 * could not find. Apart from these view references, the binding holds no state.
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

public final class ItemBasketProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView commissionTextView;

  @NonNull
  public final MaterialTextView deliveryTextView;

  @NonNull
  public final MaterialTextView deliveryValueTextView;

  /**
   * Declared as a MaterialTextView even though it is named as a button, so callers get TextView
   * methods here, not a Button subclass.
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
   * An ImageView like productImageView, found by its own ID.
   */
  @NonNull
  public final ImageView removeButton;

  /**
   * Takes the views in the order bind finds them; bind is the only caller.
   */
  private ItemBasketProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView commissionTextView, @NonNull MaterialTextView deliveryTextView,
      @NonNull MaterialTextView deliveryValueTextView, @NonNull MaterialTextView detailsButton,
      @NonNull MaterialTextView errorTextView, @NonNull MaterialTextView priceTextView,
      @NonNull ImageView productImageView, @NonNull MaterialTextView productNameTextView,
      @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.commissionTextView = commissionTextView;
    this.deliveryTextView = deliveryTextView;
    this.deliveryValueTextView = deliveryValueTextView;
    this.detailsButton = detailsButton;
    this.errorTextView = errorTextView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent, if any, only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.item_basket_product, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If both priceTextView and removeButton are absent, the
    // exception names priceTextView, because it is checked first.
    missingId: {
      id = R.id.commissionTextView;
      MaterialTextView commissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (commissionTextView == null) {
        break missingId;
      }

      id = R.id.deliveryTextView;
      MaterialTextView deliveryTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTextView == null) {
        break missingId;
      }

      id = R.id.deliveryValueTextView;
      MaterialTextView deliveryValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryValueTextView == null) {
        break missingId;
      }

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

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemBasketProductBinding((ConstraintLayout) rootView, commissionTextView,
          deliveryTextView, deliveryValueTextView, detailsButton, errorTextView, priceTextView,
          productImageView, productNameTextView, removeButton);
    }
    // The resource name, rather than the raw integer ID, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
