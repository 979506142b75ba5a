/*
 * Holds typed references to the five views of a search category list row, along with the static
 * entry points that create them. Each inflate and bind overload ends in a ViewDataBinding helper
 * keyed by this row's layout id. The generated subclass assigns the final fields through the
 * protected constructor. Overloads without a component argument fill in DataBindingUtil's default
 * component before delegating.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for search_category_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class SearchCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChevronLeftIcon;

  @NonNull
  public final ImageView ivChevronRightIcon;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive already cast by the subclass, in alphabetical field order; _localFieldCount is
   * the number of observable fields watched, and the subclass passes 0.
   */
  protected SearchCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChevronLeftIcon,
      ImageView ivChevronRightIcon,
      ImageView ivLeftIcon,
      RelativeLayout rlMain,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChevronLeftIcon = ivChevronLeftIcon;
    this.ivChevronRightIcon = ivChevronRightIcon;
    this.ivLeftIcon = ivLeftIcon;
    this.rlMain = rlMain;
    this.tvName = tvName;
  }

  @NonNull
  public static SearchCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In list adapters, passing the parent with attachToRoot false gives the row correct layout
    // params while leaving it to the list to attach the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchCategoryListItemBinding>inflateInternal(inflater, R.layout.search_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout params from a container, so its root width and
    // height settings may not apply until a parent assigns params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchCategoryListItemBinding>inflateInternal(inflater, R.layout.search_category_list_item, null, false, component);
  }

  public static SearchCategoryListItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, such as a recycled row; the cast assumes the
    // binding found for it is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchCategoryListItemBinding)bind(component, view, R.layout.search_category_list_item);
  }
}
