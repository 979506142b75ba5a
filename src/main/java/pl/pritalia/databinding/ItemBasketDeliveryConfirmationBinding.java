/*
 * Wraps the item_basket_delivery_confirmation layout so callers get typed references to its six
 * named child views instead of looking each one up. Both inflate overloads build the view tree and
 * pass it to bind. bind finds every child, then builds the instance. bind can also be called on a
 * tree that was inflated somewhere else. Once built, an instance does not change, and its root is
 * a LinearLayout.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public final class ItemBasketDeliveryConfirmationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the View return type of ViewBinding
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView alertIcon2;

  @NonNull
  public final ConstraintLayout confirmationRequiredSection;

  @NonNull
  public final MaterialTextView confirmationRequiredTextView;

  @NonNull
  public final ConstraintLayout deliveryConfirmedSection;

  @NonNull
  public final MaterialTextView deliveryConfirmedTextView;

  /**
   * Private, so an instance can only come from bind, which has already found every argument.
   */
  private ItemBasketDeliveryConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertIcon, @NonNull ImageView alertIcon2,
      @NonNull ConstraintLayout confirmationRequiredSection,
      @NonNull MaterialTextView confirmationRequiredTextView,
      @NonNull ConstraintLayout deliveryConfirmedSection,
      @NonNull MaterialTextView deliveryConfirmedTextView) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertIcon2 = alertIcon2;
    this.confirmationRequiredSection = confirmationRequiredSection;
    this.confirmationRequiredTextView = confirmationRequiredTextView;
    this.deliveryConfirmedSection = deliveryConfirmedSection;
    this.deliveryConfirmedTextView = deliveryConfirmedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the XML are not resolved against
    // any container until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root rather than the parent. The parent
    // still supplies the root's layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_basket_delivery_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent would fail here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketDeliveryConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching for it. A break out of this labeled block therefore
    // leaves id holding the first view that was not found, in field order.
    missingId: {
      id = R.id.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertIcon2;
      ImageView alertIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon2 == null) {
        break missingId;
      }

      id = R.id.confirmationRequiredSection;
      ConstraintLayout confirmationRequiredSection = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRequiredSection == null) {
        break missingId;
      }

      id = R.id.confirmationRequiredTextView;
      MaterialTextView confirmationRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRequiredTextView == null) {
        break missingId;
      }

      id = R.id.deliveryConfirmedSection;
      ConstraintLayout deliveryConfirmedSection = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConfirmedSection == null) {
        break missingId;
      }

      id = R.id.deliveryConfirmedTextView;
      MaterialTextView deliveryConfirmedTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConfirmedTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new ItemBasketDeliveryConfirmationBinding((LinearLayout) rootView, alertIcon,
          alertIcon2, confirmationRequiredSection, confirmationRequiredTextView,
          deliveryConfirmedSection, deliveryConfirmedTextView);
    }
    // For example, if alertIcon is found but alertIcon2 is not, id still holds R.id.alertIcon2,
    // and the message carries its readable "package:id/alertIcon2" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
