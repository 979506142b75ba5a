/*
 * Holds the root LinearLayout and the single TextView of location_list_item and offers static
 * factories that inflate that layout or wrap a view already inflated from it. Each factory hands
 * R.layout.location_list_item to a ViewDataBinding helper, which builds the subclass that passes
 * both views to the protected constructor. Overloads without a component use the default one.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for location_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class LocationListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvText;

  /**
   * Stores the two views as given; the subclass passes the root as llMain.
   */
  protected LocationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvText = tvText;
  }

  /**
   * The new root takes root's layout params and is added to root only if attachToRoot is true.
   */
  @NonNull
  public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; same as above with an explicit component.
   */
  @NonNull
  @Deprecated
  public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationListItemBinding>inflateInternal(inflater, R.layout.location_list_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root stays detached and gets no container layout params.
   */
  @NonNull
  public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationListItemBinding>inflateInternal(inflater, R.layout.location_list_item, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component.
   */
  public static LocationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocationListItemBinding)bind(component, view, R.layout.location_list_item);
  }
}
