/*
 * Typed holder for the three views of the charge_element_item layout, two TextViews and a
 * RecyclerView, built on ViewDataBinding. The inflate overloads pass this layout's resource id and
 * a binding component to ViewDataBinding.inflateInternal, and the bind overloads attach to a view
 * that is already inflated. The forms without a component argument use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.R;

public abstract class ChargeElementItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical order; tvDetails and tvTitle share a type, so passing them the
   * other way round would compile but exchange the fields.
   */
  protected ChargeElementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView tvDetails, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ChargeElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargeElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false applies the root's layout parameters without adding the view.
    return ViewDataBinding.<ChargeElementItemBinding>inflateInternal(inflater, R.layout.charge_element_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChargeElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargeElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<ChargeElementItemBinding>inflateInternal(inflater, R.layout.charge_element_item, null, false, component);
  }

  public static ChargeElementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargeElementItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through this layout's resource id, so the view must be that layout's
    // root, then narrows the result to this type.
    return (ChargeElementItemBinding)bind(component, view, R.layout.charge_element_item);
  }
}
