/*
 * Gives callers typed access to the price row's container and to its title and value text views.
 * The inflate overloads build payment_summary_price_item through the library's inflateInternal.
 * The bind overloads look up the binding of a view already built from that layout. Overloads
 * without a component pass DataBindingUtil's default one, and PaymentSummaryPriceItemBindingImpl
 * finds the views and hands them to the constructor.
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
 * Binding for payment_summary_price_item.xml: the views its callers look up, with no variables.
 */
public abstract class PaymentSummaryPriceItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * The fields are final, so each binding keeps the views it was built with for its whole life.
   */
  protected PaymentSummaryPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      TextView tvTitle,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the returned
   * view later.
   */
  @NonNull
  public static PaymentSummaryPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSummaryPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentSummaryPriceItemBinding>inflateInternal(inflater, R.layout.payment_summary_price_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so LayoutInflater has nothing to build layout params from. The layout_
   * attributes on the layout's root are ignored.
   */
  @NonNull
  public static PaymentSummaryPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSummaryPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentSummaryPriceItemBinding>inflateInternal(inflater, R.layout.payment_summary_price_item, null, false, component);
  }

  public static PaymentSummaryPriceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view inflated from payment_summary_price_item, looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static PaymentSummaryPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentSummaryPriceItemBinding)bind(component, view, R.layout.payment_summary_price_item);
  }
}
