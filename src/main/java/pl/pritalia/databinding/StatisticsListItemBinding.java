/*
 * Declares the data binding holder for the statistics card layout: a title, an icon, the card
 * container, and two nested StatisticsInnerListItemBinding rows named item1 and item2. A concrete
 * subclass supplies the views and the nested bindings; the implementation passes the card itself
 * as mcvBankTransferDetailsContainer. The static inflate and bind methods route through
 * ViewDataBinding with R.layout.statistics_list_item, and the overloads without a component
 * argument use DataBindingUtil's default component.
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

import com.google.android.material.card.MaterialCardView;

import pl.pritalia.R;

public abstract class StatisticsListItemBinding extends ViewDataBinding {
  /**
   * A whole binding for an included inner row, not a plain view. Its own fields reach the row's
   * icon, title and count.
   */
  @NonNull
  public final StatisticsInnerListItemBinding item1;

  @NonNull
  public final StatisticsInnerListItemBinding item2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialCardView mcvBankTransferDetailsContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount counts the observed fields. The implementation passes 2, one for each nested
   * row binding.
   */
  protected StatisticsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatisticsInnerListItemBinding item1, StatisticsInnerListItemBinding item2,
      ImageView ivIcon, MaterialCardView mcvBankTransferDetailsContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    this.item2 = item2;
    this.ivIcon = ivIcon;
    this.mcvBankTransferDetailsContainer = mcvBankTransferDetailsContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static StatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also builds both nested row bindings, so item1 and item2 are ready on
    // return.
    return ViewDataBinding.<StatisticsListItemBinding>inflateInternal(inflater, R.layout.statistics_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached card, and the caller is responsible for adding getRoot() to a container.
    return ViewDataBinding.<StatisticsListItemBinding>inflateInternal(inflater, R.layout.statistics_list_item, null, false, component);
  }

  public static StatisticsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of statistics_list_item. The nested rows are resolved together with
    // it.
    return (StatisticsListItemBinding)bind(component, view, R.layout.statistics_list_item);
  }
}
