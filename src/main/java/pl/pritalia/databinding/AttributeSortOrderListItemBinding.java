/*
 * Gives callers typed, final references to the three views of the attribute_sort_order_list_item
 * layout: the LinearLayout root llMain and the TextViews tvTitle and tvContent. Static factories
 * create the binding. The inflate overloads reach inflateInternal with
 * R.layout.attribute_sort_order_list_item, and the bind overloads reach the base bind with that
 * id. The overloads without a component argument use DataBindingUtil.getDefaultComponent().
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
 * Binding for attribute_sort_order_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class AttributeSortOrderListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  protected AttributeSortOrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      TextView tvContent,
      TextView tvTitle) {
    // The two TextViews are passed as tvContent then tvTitle, and the subclass relies on this
    // order when casting.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AttributeSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false leaves it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AttributeSortOrderListItemBinding>inflateInternal(inflater, R.layout.attribute_sort_order_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AttributeSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AttributeSortOrderListItemBinding>inflateInternal(inflater, R.layout.attribute_sort_order_list_item, null, false, component);
  }

  public static AttributeSortOrderListItemBinding bind(@NonNull View view) {
    // Binds to a view inflated from attribute_sort_order_list_item; the component overload casts
    // the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributeSortOrderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AttributeSortOrderListItemBinding)bind(component, view, R.layout.attribute_sort_order_list_item);
  }
}
