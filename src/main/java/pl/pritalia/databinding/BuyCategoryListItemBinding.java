/*
 * Typed holder for the four views of the buy_category_list_item layout, built on ViewDataBinding.
 * The inflate overloads pass this layout's resource id and a binding component to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The forms without a component argument use DataBindingUtil.getDefaultComponent(). A concrete
 * subclass collects the views and passes them to the protected constructor.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class BuyCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive in alphabetical field order, so a subclass must match each slot by type and name;
   * llMain and rlMain have different types, so a swap between them would not compile.
   */
  protected BuyCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llMain, RelativeLayout rlMain, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llMain = llMain;
    this.rlMain = rlMain;
    this.tvName = tvName;
  }

  @NonNull
  public static BuyCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Giving a root with attachToRoot false applies the root's layout parameters without adding
    // the view to it.
    return ViewDataBinding.<BuyCategoryListItemBinding>inflateInternal(inflater, R.layout.buy_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BuyCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the result is detached.
    return ViewDataBinding.<BuyCategoryListItemBinding>inflateInternal(inflater, R.layout.buy_category_list_item, null, false, component);
  }

  public static BuyCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through this layout's resource id, so the view must be that layout's
    // root, then narrows the result to this type.
    return (BuyCategoryListItemBinding)bind(component, view, R.layout.buy_category_list_item);
  }
}
