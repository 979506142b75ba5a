/*
 * Gives callers typed, final references to the three views of the dropdown_loading_item layout:
 * the LinearLayout root llMain, the ProgressBar pbProgress and the TextView tvText. Static
 * factories create the binding. Each inflate overload ends in inflateInternal with
 * R.layout.dropdown_loading_item, and each bind overload ends in the base bind with that id. The
 * forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for dropdown_loading_item.xml: the views its callers look up, with no variables.
 */
public abstract class DropdownLoadingItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvText;

  protected DropdownLoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      ProgressBar pbProgress,
      TextView tvText) {
    // Each view field is final and set once here, from views the subclass has already located.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.pbProgress = pbProgress;
    this.tvText = tvText;
  }

  @NonNull
  public static DropdownLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false returns it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropdownLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DropdownLoadingItemBinding>inflateInternal(inflater, R.layout.dropdown_loading_item, root, attachToRoot, component);
  }

  @NonNull
  public static DropdownLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropdownLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DropdownLoadingItemBinding>inflateInternal(inflater, R.layout.dropdown_loading_item, null, false, component);
  }

  public static DropdownLoadingItemBinding bind(@NonNull View view) {
    // For a view inflated from dropdown_loading_item; the component overload casts the base result
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropdownLoadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DropdownLoadingItemBinding)bind(component, view, R.layout.dropdown_loading_item);
  }
}
