/*
 * Gives callers typed, final references to the three views of the
 * created_date_with_item_id_list_item layout: the LinearLayout root llMain and the TextViews
 * tvDate and tvItemId. Static factories create the binding. Each inflate overload ends in
 * inflateInternal with R.layout.created_date_with_item_id_list_item, and each bind overload ends
 * in the base bind with that id. DataBindingUtil.getDefaultComponent() fills in a missing
 * component.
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
 * Binding for created_date_with_item_id_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class CreatedDateWithItemIdListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemId;

  protected CreatedDateWithItemIdListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      TextView tvDate,
      TextView tvItemId) {
    // tvDate is passed before tvItemId; the subclass casts its slots in this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvDate = tvDate;
    this.tvItemId = tvItemId;
  }

  @NonNull
  public static CreatedDateWithItemIdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false leaves it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatedDateWithItemIdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreatedDateWithItemIdListItemBinding>inflateInternal(inflater, R.layout.created_date_with_item_id_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreatedDateWithItemIdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatedDateWithItemIdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreatedDateWithItemIdListItemBinding>inflateInternal(inflater, R.layout.created_date_with_item_id_list_item, null, false, component);
  }

  public static CreatedDateWithItemIdListItemBinding bind(@NonNull View view) {
    // For a view already inflated from created_date_with_item_id_list_item; the component overload
    // casts the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatedDateWithItemIdListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreatedDateWithItemIdListItemBinding)bind(component, view, R.layout.created_date_with_item_id_list_item);
  }
}
