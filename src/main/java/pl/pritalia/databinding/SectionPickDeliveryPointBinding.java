/*
 * Binds the views of the delivery point picking section layout. inflate turns the layout resource
 * into a view tree, and bind looks up each required child by id and passes them all to the private
 * constructor. The root must be a LinearLayout, and it is stored both as rootView and as
 * deliveryPointSection, so those two fields hold the same object. A missing child ends bind with a
 * NullPointerException that names the resource, so a returned instance never has a null view
 * field.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public final class SectionPickDeliveryPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView changeDeliveryPointButton;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child with this id.
   */
  @NonNull
  public final LinearLayout deliveryPointSection;

  @NonNull
  public final MaterialButton selectDeliveryPointButton;

  @NonNull
  public final MaterialTextView selectedDeliveryPointDetails;

  @NonNull
  public final MaterialTextView selectedDeliveryPointTitle;

  @NonNull
  public final ConstraintLayout selectedDeliveryPointTitleSection;

  private SectionPickDeliveryPointBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView changeDeliveryPointButton,
      @NonNull LinearLayout deliveryPointSection, @NonNull MaterialButton selectDeliveryPointButton,
      @NonNull MaterialTextView selectedDeliveryPointDetails,
      @NonNull MaterialTextView selectedDeliveryPointTitle,
      @NonNull ConstraintLayout selectedDeliveryPointTitleSection) {
    this.rootView = rootView;
    this.changeDeliveryPointButton = changeDeliveryPointButton;
    this.deliveryPointSection = deliveryPointSection;
    this.selectDeliveryPointButton = selectDeliveryPointButton;
    this.selectedDeliveryPointDetails = selectedDeliveryPointDetails;
    this.selectedDeliveryPointTitle = selectedDeliveryPointTitle;
    this.selectedDeliveryPointTitleSection = selectedDeliveryPointTitleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPickDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated detached, and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPickDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root and not the parent. parent must be non-null whenever attachToParent is
    // true, since it is dereferenced at addView.
    View root = inflater.inflate(R.layout.section_pick_delivery_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPickDeliveryPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id of the view that
      // failed.
      id = R.id.changeDeliveryPointButton;
      MaterialTextView changeDeliveryPointButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryPointButton == null) {
        break missingId;
      }

      // The root plays this role itself. A root that is not a LinearLayout makes this cast throw
      // ClassCastException before the remaining lookups run.
      LinearLayout deliveryPointSection = (LinearLayout) rootView;

      id = R.id.selectDeliveryPointButton;
      MaterialButton selectDeliveryPointButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryPointButton == null) {
        break missingId;
      }

      id = R.id.selectedDeliveryPointDetails;
      MaterialTextView selectedDeliveryPointDetails = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeliveryPointDetails == null) {
        break missingId;
      }

      id = R.id.selectedDeliveryPointTitle;
      MaterialTextView selectedDeliveryPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeliveryPointTitle == null) {
        break missingId;
      }

      id = R.id.selectedDeliveryPointTitleSection;
      ConstraintLayout selectedDeliveryPointTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeliveryPointTitleSection == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so each field matches its non-null annotation.
      return new SectionPickDeliveryPointBinding((LinearLayout) rootView,
          changeDeliveryPointButton, deliveryPointSection, selectDeliveryPointButton,
          selectedDeliveryPointDetails, selectedDeliveryPointTitle,
          selectedDeliveryPointTitleSection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so a layout lacking selectDeliveryPointButton fails with that entry's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
