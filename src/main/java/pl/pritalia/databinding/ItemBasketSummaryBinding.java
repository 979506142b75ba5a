/*
 * Wraps the item_basket_summary layout: a ConstraintLayout with a title text view, a price text
 * view and a separator view. inflate builds the tree and calls bind, which finds all three or
 * throws, naming the first one missing.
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

public final class ItemBasketSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the separator1 ID satisfies the lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final MaterialTextView summaryItemPrice;

  @NonNull
  public final MaterialTextView summaryItemTitle;

  /**
   * Called only by bind once all three children are found.
   */
  private ItemBasketSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View separator1,
      @NonNull MaterialTextView summaryItemPrice, @NonNull MaterialTextView summaryItemTitle) {
    this.rootView = rootView;
    this.separator1 = separator1;
    this.summaryItemPrice = summaryItemPrice;
    this.summaryItemTitle = summaryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because false is passed. The optional parent only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.item_basket_summary, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The order is separator1, summaryItemPrice, summaryItemTitle; the first of these not found is
    // the one reported.
    missingId: {
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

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

      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemBasketSummaryBinding((ConstraintLayout) rootView, separator1,
          summaryItemPrice, summaryItemTitle);
    }
    // For example, a missing summaryItemTitle leaves id as R.id.summaryItemTitle, whose resource
    // name then appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
