/*
 * Holds typed references to the views of the delivery confirmation layout, so callers use fields
 * instead of repeated id lookups. An instance comes only from bind, either called directly on an
 * existing view tree or through inflate, which first builds the tree from
 * R.layout.activity_delivery_confirmation. bind resolves every required id under the root and
 * stops at the first absent one, throwing with its resource name. When every view is found, bind
 * passes them all to the private constructor in a single call. The toolbar is held as a nested
 * ToolbarBackBinding, and getRoot returns the ConstraintLayout the tree was bound from.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

/**
 * The constructor is private, so bind is the only way to create an instance; once built, every
 * field is final and keeps the views found at bind time.
 */
@SuppressWarnings("unused")
public final class ActivityDeliveryConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; bind casts
   * the root view to ConstraintLayout before it reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton answerButton;

  @NonNull
  public final MaterialRadioButton boxMachineRadioButton;

  @NonNull
  public final RadioGroup boxMachineRadioGroup;

  @NonNull
  public final FloatingActionButton fabSendMessage;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final MaterialTextView largeDeliveryDescription;

  @NonNull
  public final MaterialTextView largeDeliveryPriceTextView;

  @NonNull
  public final MaterialRadioButton largeSizeRadioButton;

  @NonNull
  public final MaterialTextView mediumDeliveryDescription;

  @NonNull
  public final MaterialTextView mediumDeliveryPriceTextView;

  @NonNull
  public final MaterialRadioButton mediumSizeRadioButton;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final MaterialRadioButton offerExpiredRadioButton;

  @NonNull
  public final MaterialRadioButton offerPartiallyExpiredRadioButton;

  @NonNull
  public final MaterialButton openBasketButton;

  @NonNull
  public final TextInputEditText otherDeliveryCost;

  @NonNull
  public final TextInputLayout otherDeliveryCostLayout;

  @NonNull
  public final LinearLayout otherDeliveryInputSection;

  @NonNull
  public final TextInputEditText otherDeliveryName;

  @NonNull
  public final TextInputLayout otherDeliveryNameLayout;

  @NonNull
  public final MaterialRadioButton otherDeliveryRadioButton;

  @NonNull
  public final MaterialRadioButton personalOnlyRadioButton;

  @NonNull
  public final MaterialTextView pickDeliveryTextView;

  @NonNull
  public final RadioGroup rgDeliveryPersonalCollection;

  /**
   * A separate child found under its own id, even though it has the same class as the root.
   */
  @NonNull
  public final ConstraintLayout rlMessageInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CircularProgressIndicator sendProgressIndicator;

  /**
   * Typed as plain View, so only the View API is reachable through this field.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView smallDeliveryDescription;

  @NonNull
  public final MaterialTextView smallDeliveryPriceTextView;

  @NonNull
  public final MaterialRadioButton smallSizeRadioButton;

  @NonNull
  public final TextInputEditText tieMessageInput;

  @NonNull
  public final TextInputLayout tilMessageInput;

  /**
   * Holds the binding for the toolbar subtree rather than a view; bind builds it by passing the
   * found toolbar view to ToolbarBackBinding.bind.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Takes every view already resolved, and the parameter order must match the argument order in
   * bind exactly. Neighbours such as the MaterialTextView descriptions and prices share a type, so
   * a reordering there would compile and silently swap views.
   */
  private ActivityDeliveryConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton answerButton, @NonNull MaterialRadioButton boxMachineRadioButton,
      @NonNull RadioGroup boxMachineRadioGroup, @NonNull FloatingActionButton fabSendMessage,
      @NonNull RecyclerView itemsRecyclerView, @NonNull MaterialTextView largeDeliveryDescription,
      @NonNull MaterialTextView largeDeliveryPriceTextView,
      @NonNull MaterialRadioButton largeSizeRadioButton,
      @NonNull MaterialTextView mediumDeliveryDescription,
      @NonNull MaterialTextView mediumDeliveryPriceTextView,
      @NonNull MaterialRadioButton mediumSizeRadioButton,
      @NonNull RecyclerView messagesRecyclerView,
      @NonNull MaterialRadioButton offerExpiredRadioButton,
      @NonNull MaterialRadioButton offerPartiallyExpiredRadioButton,
      @NonNull MaterialButton openBasketButton, @NonNull TextInputEditText otherDeliveryCost,
      @NonNull TextInputLayout otherDeliveryCostLayout,
      @NonNull LinearLayout otherDeliveryInputSection,
      @NonNull TextInputEditText otherDeliveryName,
      @NonNull TextInputLayout otherDeliveryNameLayout,
      @NonNull MaterialRadioButton otherDeliveryRadioButton,
      @NonNull MaterialRadioButton personalOnlyRadioButton,
      @NonNull MaterialTextView pickDeliveryTextView,
      @NonNull RadioGroup rgDeliveryPersonalCollection,
      @NonNull ConstraintLayout rlMessageInput, @NonNull NestedScrollView scrollView,
      @NonNull CircularProgressIndicator sendProgressIndicator, @NonNull View separator,
      @NonNull MaterialTextView smallDeliveryDescription,
      @NonNull MaterialTextView smallDeliveryPriceTextView,
      @NonNull MaterialRadioButton smallSizeRadioButton,
      @NonNull TextInputEditText tieMessageInput, @NonNull TextInputLayout tilMessageInput,
      @NonNull ToolbarBackBinding toolbar) {
    // Plain assignments: nothing is checked or changed here, so the caller must pass non-null
    // views that are already located.
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.boxMachineRadioButton = boxMachineRadioButton;
    this.boxMachineRadioGroup = boxMachineRadioGroup;
    this.fabSendMessage = fabSendMessage;
    this.itemsRecyclerView = itemsRecyclerView;
    this.largeDeliveryDescription = largeDeliveryDescription;
    this.largeDeliveryPriceTextView = largeDeliveryPriceTextView;
    this.largeSizeRadioButton = largeSizeRadioButton;
    this.mediumDeliveryDescription = mediumDeliveryDescription;
    this.mediumDeliveryPriceTextView = mediumDeliveryPriceTextView;
    this.mediumSizeRadioButton = mediumSizeRadioButton;
    this.messagesRecyclerView = messagesRecyclerView;
    this.offerExpiredRadioButton = offerExpiredRadioButton;
    this.offerPartiallyExpiredRadioButton = offerPartiallyExpiredRadioButton;
    this.openBasketButton = openBasketButton;
    this.otherDeliveryCost = otherDeliveryCost;
    this.otherDeliveryCostLayout = otherDeliveryCostLayout;
    this.otherDeliveryInputSection = otherDeliveryInputSection;
    this.otherDeliveryName = otherDeliveryName;
    this.otherDeliveryNameLayout = otherDeliveryNameLayout;
    this.otherDeliveryRadioButton = otherDeliveryRadioButton;
    this.personalOnlyRadioButton = personalOnlyRadioButton;
    this.pickDeliveryTextView = pickDeliveryTextView;
    this.rgDeliveryPersonalCollection = rgDeliveryPersonalCollection;
    this.rlMessageInput = rlMessageInput;
    this.scrollView = scrollView;
    this.sendProgressIndicator = sendProgressIndicator;
    this.separator = separator;
    this.smallDeliveryDescription = smallDeliveryDescription;
    this.smallDeliveryPriceTextView = smallDeliveryPriceTextView;
    this.smallSizeRadioButton = smallSizeRadioButton;
    this.tieMessageInput = tieMessageInput;
    this.tilMessageInput = tilMessageInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind cast and stored, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own width and height attributes are not turned into
    // layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so this call returns the layout's own root and not
    // the parent. A non-null parent is still used here to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_delivery_confirmation, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      // addView keeps the layout params the inflater built from this same parent.
      parent.addView(root);
    }
    // Goes through the same path as callers that already own a view tree, so a layout that lacks
    // any required id fails here with the exception built at the end of bind.
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, because the constructor call casts it; any
   * other type throws ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityDeliveryConfirmationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labelled block: every break jumps past the return to the code after the block, while id
    // still holds the id whose lookup just failed. For example, if answerButton is found but
    // boxMachineRadioButton is not, the second break leaves id equal to
    // R.id.boxMachineRadioButton, and the message names that view.
    missingId: {
      // id is assigned before each lookup, not after, so it already holds the right value when the
      // null check that follows breaks out.
      id = R.id.answerButton;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class throws ClassCastException at this assignment instead of being reported as
      // missing.
      MaterialButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.boxMachineRadioButton;
      // Lookups run in a fixed order, so when several ids are absent, only the first one in this
      // sequence is named in the exception.
      MaterialRadioButton boxMachineRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (boxMachineRadioButton == null) {
        break missingId;
      }

      id = R.id.boxMachineRadioGroup;
      RadioGroup boxMachineRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (boxMachineRadioGroup == null) {
        break missingId;
      }

      id = R.id.fabSendMessage;
      FloatingActionButton fabSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (fabSendMessage == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.largeDeliveryDescription;
      MaterialTextView largeDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (largeDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.largeDeliveryPriceTextView;
      MaterialTextView largeDeliveryPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (largeDeliveryPriceTextView == null) {
        break missingId;
      }

      id = R.id.largeSizeRadioButton;
      MaterialRadioButton largeSizeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (largeSizeRadioButton == null) {
        break missingId;
      }

      id = R.id.mediumDeliveryDescription;
      MaterialTextView mediumDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediumDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.mediumDeliveryPriceTextView;
      MaterialTextView mediumDeliveryPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediumDeliveryPriceTextView == null) {
        break missingId;
      }

      id = R.id.mediumSizeRadioButton;
      MaterialRadioButton mediumSizeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumSizeRadioButton == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.offerExpiredRadioButton;
      MaterialRadioButton offerExpiredRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (offerExpiredRadioButton == null) {
        break missingId;
      }

      id = R.id.offerPartiallyExpiredRadioButton;
      MaterialRadioButton offerPartiallyExpiredRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (offerPartiallyExpiredRadioButton == null) {
        break missingId;
      }

      id = R.id.openBasketButton;
      MaterialButton openBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (openBasketButton == null) {
        break missingId;
      }

      // Each view takes the same three steps: set id, look it up, break on null. A new view needs
      // all three steps plus a constructor argument in the matching position.
      id = R.id.otherDeliveryCost;
      TextInputEditText otherDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (otherDeliveryCost == null) {
        break missingId;
      }

      id = R.id.otherDeliveryCostLayout;
      TextInputLayout otherDeliveryCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherDeliveryCostLayout == null) {
        break missingId;
      }

      id = R.id.otherDeliveryInputSection;
      LinearLayout otherDeliveryInputSection = ViewBindings.findChildViewById(rootView, id);
      if (otherDeliveryInputSection == null) {
        break missingId;
      }

      id = R.id.otherDeliveryName;
      TextInputEditText otherDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (otherDeliveryName == null) {
        break missingId;
      }

      id = R.id.otherDeliveryNameLayout;
      TextInputLayout otherDeliveryNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherDeliveryNameLayout == null) {
        break missingId;
      }

      id = R.id.otherDeliveryRadioButton;
      MaterialRadioButton otherDeliveryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otherDeliveryRadioButton == null) {
        break missingId;
      }

      id = R.id.personalOnlyRadioButton;
      MaterialRadioButton personalOnlyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (personalOnlyRadioButton == null) {
        break missingId;
      }

      id = R.id.pickDeliveryTextView;
      MaterialTextView pickDeliveryTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickDeliveryTextView == null) {
        break missingId;
      }

      id = R.id.rgDeliveryPersonalCollection;
      RadioGroup rgDeliveryPersonalCollection = ViewBindings.findChildViewById(rootView, id);
      if (rgDeliveryPersonalCollection == null) {
        break missingId;
      }

      id = R.id.rlMessageInput;
      ConstraintLayout rlMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendProgressIndicator;
      CircularProgressIndicator sendProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressIndicator == null) {
        break missingId;
      }

      id = R.id.separator;
      // Looked up as a plain View, so a view of any class under this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.smallDeliveryDescription;
      MaterialTextView smallDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (smallDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.smallDeliveryPriceTextView;
      MaterialTextView smallDeliveryPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallDeliveryPriceTextView == null) {
        break missingId;
      }

      id = R.id.smallSizeRadioButton;
      MaterialRadioButton smallSizeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (smallSizeRadioButton == null) {
        break missingId;
      }

      id = R.id.tieMessageInput;
      TextInputEditText tieMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (tieMessageInput == null) {
        break missingId;
      }

      id = R.id.tilMessageInput;
      TextInputLayout tilMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (tilMessageInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and handed to ToolbarBackBinding.bind only after the null check, so
      // that call never receives null; the constructor gets the nested binding rather than the
      // view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      // Reached only when every lookup has succeeded; because this return sits inside the block,
      // the code after the block runs only after a break.
      return new ActivityDeliveryConfirmationBinding((ConstraintLayout) rootView, answerButton,
          boxMachineRadioButton, boxMachineRadioGroup, fabSendMessage, itemsRecyclerView,
          largeDeliveryDescription, largeDeliveryPriceTextView, largeSizeRadioButton,
          mediumDeliveryDescription, mediumDeliveryPriceTextView, mediumSizeRadioButton,
          messagesRecyclerView, offerExpiredRadioButton, offerPartiallyExpiredRadioButton,
          openBasketButton, otherDeliveryCost, otherDeliveryCostLayout, otherDeliveryInputSection,
          otherDeliveryName, otherDeliveryNameLayout, otherDeliveryRadioButton,
          personalOnlyRadioButton, pickDeliveryTextView, rgDeliveryPersonalCollection,
          rlMessageInput, scrollView, sendProgressIndicator, separator, smallDeliveryDescription,
          smallDeliveryPriceTextView, smallSizeRadioButton, tieMessageInput, tilMessageInput,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its full name of the form
    // package:id/boxMachineRadioButton, so the message names the view instead of a number. The
    // local variable may reuse the label's name because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of both inflate and bind receive this same NullPointerException, carrying the
    // resource name, for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
