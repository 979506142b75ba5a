/*
 * Gives typed access to the 23 views that the activity_basket layout requires. Seven of them are
 * included layouts, and each is exposed as its own binding object instead of a View. Both inflate
 * overloads end in bind. bind looks up the IDs in field order and hands each included root to that
 * layout's own bind as soon as it is found. The instance is built only once every lookup has
 * succeeded; otherwise bind throws, naming the first absent ID. All fields are final and set once
 * in the private constructor.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public final class ActivityBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton askForDeliveryButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView basketRecyclerView;

  /**
   * This is a binding object for an included layout, not a View. Its own fields expose that
   * layout's children.
   */
  @NonNull
  public final ItemBasketSummaryTotalBinding basketSummary;

  /**
   * basketValue, commissionValue, primaryDelivery and unresolvedDelivery all share this binding
   * type. Each is a separate instance over a different include of the same layout.
   */
  @NonNull
  public final ItemBasketSummaryBinding basketValue;

  @NonNull
  public final ItemBasketSummaryBinding commissionValue;

  @NonNull
  public final SectionPickDeliveryPointBinding deliveryPointSection;

  @NonNull
  public final LinearLayout deliveryPointWrapper;

  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final MaterialTextView errorTextView;

  /**
   * Held as a plain View, so bind accepts any view class under this ID, and callers get only View
   * methods.
   */
  @NonNull
  public final View greySeparator;

  @NonNull
  public final View greySeparator1;

  @NonNull
  public final MaterialTextView infoTextView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final LinearLayout pricesContainer;

  @NonNull
  public final ItemBasketSummaryBinding primaryDelivery;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout staticContent;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ItemBasketSummaryBinding unresolvedDelivery;

  /**
   * Private, so instances come only from bind, which passes each argument only after a non-null
   * lookup.
   */
  private ActivityBasketBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton askForDeliveryButton, @NonNull ImageView backButton,
      @NonNull RecyclerView basketRecyclerView, @NonNull ItemBasketSummaryTotalBinding basketSummary,
      @NonNull ItemBasketSummaryBinding basketValue, @NonNull ItemBasketSummaryBinding commissionValue,
      @NonNull SectionPickDeliveryPointBinding deliveryPointSection,
      @NonNull LinearLayout deliveryPointWrapper, @NonNull ListEmptyLayoutBinding emptyList,
      @NonNull MaterialTextView errorTextView, @NonNull View greySeparator,
      @NonNull View greySeparator1, @NonNull MaterialTextView infoTextView,
      @NonNull LinearLayout listContainer, @NonNull FrameLayout messageContainer,
      @NonNull MaterialButton payButton, @NonNull LinearLayout pricesContainer,
      @NonNull ItemBasketSummaryBinding primaryDelivery, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout staticContent, @NonNull MaterialTextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull ItemBasketSummaryBinding unresolvedDelivery) {
    this.rootView = rootView;
    this.askForDeliveryButton = askForDeliveryButton;
    this.backButton = backButton;
    this.basketRecyclerView = basketRecyclerView;
    this.basketSummary = basketSummary;
    this.basketValue = basketValue;
    this.commissionValue = commissionValue;
    this.deliveryPointSection = deliveryPointSection;
    this.deliveryPointWrapper = deliveryPointWrapper;
    this.emptyList = emptyList;
    this.errorTextView = errorTextView;
    this.greySeparator = greySeparator;
    this.greySeparator1 = greySeparator1;
    this.infoTextView = infoTextView;
    this.listContainer = listContainer;
    this.messageContainer = messageContainer;
    this.payButton = payButton;
    this.pricesContainer = pricesContainer;
    this.primaryDelivery = primaryDelivery;
    this.scrollView = scrollView;
    this.staticContent = staticContent;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.unresolvedDelivery = unresolvedDelivery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root that the caller must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so that bind receives the layout's own root rather
    // than the parent, and it is attached manually after that. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasketBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.askForDeliveryButton;
      // ViewBindings.findChildViewById searches below rootView. Assigning the result to the typed
      // local casts it, so a view of another class under this ID throws ClassCastException, not
      // the missing-view error.
      MaterialButton askForDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (askForDeliveryButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.basketRecyclerView;
      RecyclerView basketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (basketRecyclerView == null) {
        break missingId;
      }

      id = R.id.basketSummary;
      // An include is first found by its outer ID as a plain View. Only then is it passed to the
      // nested bind, so lookups of its children are scoped to that included root rather than to
      // rootView.
      View basketSummary = ViewBindings.findChildViewById(rootView, id);
      if (basketSummary == null) {
        break missingId;
      }
      ItemBasketSummaryTotalBinding binding_basketSummary = ItemBasketSummaryTotalBinding.bind(basketSummary);

      id = R.id.basketValue;
      View basketValue = ViewBindings.findChildViewById(rootView, id);
      if (basketValue == null) {
        break missingId;
      }
      // Four includes use ItemBasketSummaryBinding. Scoping each nested bind to the root found
      // under its own outer ID keeps their identical inner IDs apart.
      ItemBasketSummaryBinding binding_basketValue = ItemBasketSummaryBinding.bind(basketValue);

      id = R.id.commissionValue;
      View commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }
      ItemBasketSummaryBinding binding_commissionValue = ItemBasketSummaryBinding.bind(commissionValue);

      id = R.id.deliveryPointSection;
      View deliveryPointSection = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointSection == null) {
        break missingId;
      }
      // The nested bind runs immediately. If a later ID is missing, this work is discarded along
      // with everything else found so far.
      SectionPickDeliveryPointBinding binding_deliveryPointSection = SectionPickDeliveryPointBinding.bind(deliveryPointSection);

      id = R.id.deliveryPointWrapper;
      LinearLayout deliveryPointWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointWrapper == null) {
        break missingId;
      }

      id = R.id.emptyList;
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // emptyList is bound just like the other includes, and it is required even though the list
      // may be non-empty.
      ListEmptyLayoutBinding binding_emptyList = ListEmptyLayoutBinding.bind(emptyList);

      id = R.id.errorTextView;
      MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.greySeparator;
      // greySeparator and greySeparator1 are looked up separately. Both must be present, and the
      // failure message names whichever is absent first.
      View greySeparator = ViewBindings.findChildViewById(rootView, id);
      if (greySeparator == null) {
        break missingId;
      }

      id = R.id.greySeparator1;
      View greySeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (greySeparator1 == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      MaterialTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pricesContainer;
      LinearLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.id.primaryDelivery;
      View primaryDelivery = ViewBindings.findChildViewById(rootView, id);
      if (primaryDelivery == null) {
        break missingId;
      }
      // The include is resolved in the same way as basketValue and commissionValue: found by outer
      // ID, then bound through the shared summary binding type.
      ItemBasketSummaryBinding binding_primaryDelivery = ItemBasketSummaryBinding.bind(primaryDelivery);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.staticContent;
      LinearLayout staticContent = ViewBindings.findChildViewById(rootView, id);
      if (staticContent == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unresolvedDelivery;
      View unresolvedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedDelivery == null) {
        break missingId;
      }
      // unresolvedDelivery is the last lookup, so a layout missing only this include still runs
      // all 22 earlier searches and six nested binds before it throws.
      ItemBasketSummaryBinding binding_unresolvedDelivery = ItemBasketSummaryBinding.bind(unresolvedDelivery);

      // The root is cast to LinearLayout here, so the layout's top element must be a LinearLayout
      // or the call fails with ClassCastException.
      return new ActivityBasketBinding((LinearLayout) rootView, askForDeliveryButton, backButton,
          basketRecyclerView, binding_basketSummary, binding_basketValue, binding_commissionValue,
          binding_deliveryPointSection, deliveryPointWrapper, binding_emptyList, errorTextView,
          greySeparator, greySeparator1, infoTextView, listContainer, messageContainer, payButton,
          pricesContainer, binding_primaryDelivery, scrollView, staticContent, titleTextView,
          toolbar, binding_unresolvedDelivery);
    }
    // For example, if payButton is absent, id holds R.id.payButton, the fifteen lookups before it
    // had succeeded, and getResourceName turns the int into a readable name of the form
    // package:id/payButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
