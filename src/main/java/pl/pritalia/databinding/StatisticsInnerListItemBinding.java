/*
 * Declares the data binding holder for the inner statistics row layout, exposing an icon view and
 * two text views for a title and a count. A concrete subclass fills these fields. The static
 * inflate and bind methods all route through ViewDataBinding with
 * R.layout.statistics_inner_list_item, and the overloads without a component argument use
 * DataBindingUtil's default component. StatisticsListItemBinding holds two instances of this type
 * for its included rows.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class StatisticsInnerListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconContent;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvContentTitle;

  /**
   * The parameter order is icon, count, title. The subclass must pass its mapped views in this
   * same order.
   */
  protected StatisticsInnerListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIconContent, TextView tvContentCount,
      TextView tvContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconContent = ivIconContent;
    this.tvContentCount = tvContentCount;
    this.tvContentTitle = tvContentTitle;
  }

  @NonNull
  public static StatisticsInnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsInnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true. The binding is returned
    // either way.
    return ViewDataBinding.<StatisticsInnerListItemBinding>inflateInternal(inflater, R.layout.statistics_inner_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticsInnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsInnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<StatisticsInnerListItemBinding>inflateInternal(inflater, R.layout.statistics_inner_list_item, null, false, component);
  }

  public static StatisticsInnerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticsInnerListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view that is already inflated. view must be the root of
    // statistics_inner_list_item for the cast to succeed.
    return (StatisticsInnerListItemBinding)bind(component, view, R.layout.statistics_inner_list_item);
  }
}
