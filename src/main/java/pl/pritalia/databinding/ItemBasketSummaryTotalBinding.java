/*
 * Wraps the item_basket_summary_total layout, using the same summaryItemPrice and summaryItemTitle
 * IDs as ItemBasketSummaryBinding but with no separator. inflate builds the tree, and bind finds
 * both text views under a ConstraintLayout root or throws.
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

public final class ItemBasketSummaryTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView summaryItemPrice;

  @NonNull
  public final MaterialTextView summaryItemTitle;

  /**
   * Only bind constructs instances, after both lookups succeed.
   */
  private ItemBasketSummaryTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView summaryItemPrice, @NonNull MaterialTextView summaryItemTitle) {
    this.rootView = rootView;
    this.summaryItemPrice = summaryItemPrice;
    this.summaryItemTitle = summaryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketSummaryTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketSummaryTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; the parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.item_basket_summary_total, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketSummaryTotalBinding bind(@NonNull View rootView) {
    int id;
    // Price is looked up before title, so if both are absent the exception names summaryItemPrice.
    missingId: {
      id = R.id.summaryItemPrice;
      MaterialTextView summaryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (summaryItemPrice == null) {
        break missingId;
      }

      id = R.id.summaryItemTitle;
      MaterialTextView summaryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemBasketSummaryTotalBinding((ConstraintLayout) rootView, summaryItemPrice,
          summaryItemTitle);
    }
    // The ID left in id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
