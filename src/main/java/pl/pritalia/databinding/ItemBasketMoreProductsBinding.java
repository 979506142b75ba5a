/*
 * Gives typed access to the single text view in the item_basket_more_products layout, whose root
 * is a ConstraintLayout. inflate builds the tree and hands it to bind, which finds the child or
 * throws.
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

public final class ItemBasketMoreProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView moreItemsLabelTextView;

  private ItemBasketMoreProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView moreItemsLabelTextView) {
    this.rootView = rootView;
    this.moreItemsLabelTextView = moreItemsLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketMoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters stay unresolved until some container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_basket_more_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketMoreProductsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only ID that can reach the error message is moreItemsLabelTextView.
    missingId: {
      id = R.id.moreItemsLabelTextView;
      MaterialTextView moreItemsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreItemsLabelTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemBasketMoreProductsBinding((ConstraintLayout) rootView, moreItemsLabelTextView);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the view
    // rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
