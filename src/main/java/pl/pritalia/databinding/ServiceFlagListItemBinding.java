/*
 * Declares the data binding holder for the service flag list item layout, exposing its name and
 * expiry text views as fields that a concrete subclass fills in. Every static inflate and bind
 * method goes through ViewDataBinding, which builds the implementation registered for
 * R.layout.service_flag_list_item. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class ServiceFlagListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvName;

  /**
   * Receives views the subclass has already located. _localFieldCount is handed to
   * ViewDataBinding, which tracks that many observed fields.
   */
  protected ServiceFlagListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvExpires, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExpires = tvExpires;
    this.tvName = tvName;
  }

  @NonNull
  public static ServiceFlagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFlagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding. The view is attached
    // only when attachToRoot is true.
    return ViewDataBinding.<ServiceFlagListItemBinding>inflateInternal(inflater, R.layout.service_flag_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFlagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFlagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the returned root stays
    // detached.
    return ViewDataBinding.<ServiceFlagListItemBinding>inflateInternal(inflater, R.layout.service_flag_list_item, null, false, component);
  }

  public static ServiceFlagListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFlagListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so view must be the root of service_flag_list_item
    // for the cast to hold.
    return (ServiceFlagListItemBinding)bind(component, view, R.layout.service_flag_list_item);
  }
}
