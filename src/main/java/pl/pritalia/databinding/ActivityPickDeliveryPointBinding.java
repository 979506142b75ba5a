/*
 * Holds direct references to the views of the delivery-point picking layout, with no observable
 * state or rebinding. inflate creates the view tree and passes its root to bind, which looks up
 * twelve required views by id in a fixed order. The first view not found ends the lookup and
 * raises a NullPointerException naming that id. The private constructor runs only when all twelve
 * are found, so every public field of a returned instance is non-null.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

/**
 * A view binding contains references to the views in a layout XML file.
 *
 * Callers should use {@link ActivityPickDeliveryPointBinding#inflate(LayoutInflater, ViewGroup, boolean)} or {@link ActivityPickDeliveryPointBinding#bind(View)}
 * depending on whether the views were inflated.
 */
public final class ActivityPickDeliveryPointBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot rather than through a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Contains all the views in the layout file, accessed using their view id
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView citiesRecyclerView;

  @NonNull
  public final ImageView closeSearchButton;

  /**
   * A descendant found by id, which is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final MaterialAutoCompleteTextView searchEditText;

  @NonNull
  public final TextInputLayout searchView;

  @NonNull
  public final MaterialButton selectDeliveryPointButton;

  @NonNull
  public final MaterialTextView selectedPointAddressTextView;

  @NonNull
  public final MaterialCardView selectedPointCardView;

  @NonNull
  public final MaterialTextView selectedPointInfoTextView;

  @NonNull
  public final MaterialTextView selectedPointTitleTextView;

  /**
   * Private, so that only bind can create an instance, and only after all lookups succeed.
   */
  private ActivityPickDeliveryPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView citiesRecyclerView,
      @NonNull ImageView closeSearchButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull FragmentContainerView map, @NonNull MaterialAutoCompleteTextView searchEditText,
      @NonNull TextInputLayout searchView, @NonNull MaterialButton selectDeliveryPointButton,
      @NonNull MaterialTextView selectedPointAddressTextView,
      @NonNull MaterialCardView selectedPointCardView,
      @NonNull MaterialTextView selectedPointInfoTextView,
      @NonNull MaterialTextView selectedPointTitleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.citiesRecyclerView = citiesRecyclerView;
    this.closeSearchButton = closeSearchButton;
    this.constraintLayout = constraintLayout;
    this.map = map;
    this.searchEditText = searchEditText;
    this.searchView = searchView;
    this.selectDeliveryPointButton = selectDeliveryPointButton;
    this.selectedPointAddressTextView = selectedPointAddressTextView;
    this.selectedPointCardView = selectedPointCardView;
    this.selectedPointInfoTextView = selectedPointInfoTextView;
    this.selectedPointTitleTextView = selectedPointTitleTextView;
  }

  /**
   * Returns the same root view that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the layout file are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller wants attaching, because inflating with
    // attach true returns the parent instead of the new root, and bind needs the root. The parent
    // is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_pick_delivery_point, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view of this layout, but the final cast requires rootView to be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityPickDeliveryPointBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the one that
    // was missing.
    int id;
    // Each break leaves this block, skips the constructor call and discards the views already
    // found. For example, if searchView is absent, backButton through searchEditText are found, id
    // is R.id.searchView at the break, and the exception names that id.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.citiesRecyclerView;
      RecyclerView citiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (citiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeSearchButton;
      ImageView closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      MaterialAutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextInputLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectDeliveryPointButton;
      MaterialButton selectDeliveryPointButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryPointButton == null) {
        break missingId;
      }

      id = R.id.selectedPointAddressTextView;
      MaterialTextView selectedPointAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPointAddressTextView == null) {
        break missingId;
      }

      id = R.id.selectedPointCardView;
      MaterialCardView selectedPointCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPointCardView == null) {
        break missingId;
      }

      id = R.id.selectedPointInfoTextView;
      MaterialTextView selectedPointInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPointInfoTextView == null) {
        break missingId;
      }

      id = R.id.selectedPointTitleTextView;
      MaterialTextView selectedPointTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPointTitleTextView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ActivityPickDeliveryPointBinding((ConstraintLayout) rootView, backButton,
          citiesRecyclerView, closeSearchButton, constraintLayout, map, searchEditText, searchView,
          selectDeliveryPointButton, selectedPointAddressTextView, selectedPointCardView,
          selectedPointInfoTextView, selectedPointTitleTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
