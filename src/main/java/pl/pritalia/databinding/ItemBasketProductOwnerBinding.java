/*
 * Wraps the item_basket_product_owner layout and exposes its seller and username text views.
 * inflate produces the tree, and bind finds both children under a ConstraintLayout root, throwing
 * if either is absent.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public final class ItemBasketProductOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView sellerTextView;

  @NonNull
  public final MaterialTextView usernameTextView;

  /**
   * Reached only from bind, after both text views have been found.
   */
  private ItemBasketProductOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView sellerTextView, @NonNull MaterialTextView usernameTextView) {
    this.rootView = rootView;
    this.sellerTextView = sellerTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketProductOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketProductOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; attaching is handled below.
    View root = inflater.inflate(R.layout.item_basket_product_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketProductOwnerBinding bind(@NonNull View rootView) {
    int id;
    // sellerTextView is checked before usernameTextView, so if both are missing the message names
    // sellerTextView.
    missingId: {
      id = R.id.sellerTextView;
      MaterialTextView sellerTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellerTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      MaterialTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ItemBasketProductOwnerBinding((ConstraintLayout) rootView, sellerTextView,
          usernameTextView);
    }
    // id still holds the ID whose lookup returned null, and it is turned into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
