/*
 * Gives callers typed, final references to the five views of the attribute_price_range_list_item
 * layout: the LinearLayout root llMain, plus a TextInputLayout and a TextInputEditText for each of
 * From and To. Static inflate and bind overloads create the binding. The ones taking a component
 * go straight to inflateInternal or the base bind with R.layout.attribute_price_range_list_item,
 * and the others pass DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for attribute_price_range_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class AttributePriceRangeListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextInputEditText tiePriceFrom;

  @NonNull
  public final TextInputEditText tiePriceTo;

  @NonNull
  public final TextInputLayout tilPriceFrom;

  @NonNull
  public final TextInputLayout tilPriceTo;

  protected AttributePriceRangeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      TextInputEditText tiePriceFrom,
      TextInputEditText tiePriceTo,
      TextInputLayout tilPriceFrom,
      TextInputLayout tilPriceTo) {
    // Parameters arrive in field-name order (llMain, tiePriceFrom, tiePriceTo, tilPriceFrom,
    // tilPriceTo), so the subclass must match this sequence when casting its slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tiePriceFrom = tiePriceFrom;
    this.tiePriceTo = tiePriceTo;
    this.tilPriceFrom = tilPriceFrom;
    this.tilPriceTo = tilPriceTo;
  }

  @NonNull
  public static AttributePriceRangeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the view is returned detached but inflated with
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributePriceRangeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AttributePriceRangeListItemBinding>inflateInternal(inflater, R.layout.attribute_price_range_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AttributePriceRangeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributePriceRangeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AttributePriceRangeListItemBinding>inflateInternal(inflater, R.layout.attribute_price_range_list_item, null, false, component);
  }

  public static AttributePriceRangeListItemBinding bind(@NonNull View view) {
    // Expects a view inflated from attribute_price_range_list_item; the component overload casts
    // whatever binding the base bind returns to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributePriceRangeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AttributePriceRangeListItemBinding)bind(component, view, R.layout.attribute_price_range_list_item);
  }
}
