/*
 * Holds the views of payment_package_list_item as final fields: a MaterialButton, a
 * MaterialCardView, two LinearLayouts, a plain View and two TextViews. It offers static factories
 * that inflate the layout or wrap a view already inflated from it. Each factory passes
 * R.layout.payment_package_list_item to a ViewDataBinding helper, which builds a subclass that
 * supplies the views through the protected constructor. Overloads without a component use the
 * default one.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pl.pritalia.R;

/**
 * Binding for payment_package_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class PaymentPackageListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btChoose;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final MaterialCardView mcvBankTransferDetailsContainer;

  /**
   * Typed only as View, so callers get none of the widget-specific methods without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPrice;

  /**
   * llMain and llPackage share a type, as do tvDays and tvPrice. A swapped argument would compile
   * but would point a field at the wrong view, so a subclass must keep this order.
   */
  protected PaymentPackageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btChoose,
      LinearLayout llMain,
      LinearLayout llPackage,
      MaterialCardView mcvBankTransferDetailsContainer,
      View separator,
      TextView tvDays,
      TextView tvPrice) {
    // _localFieldCount is passed on unchanged for the base class to size its observable-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.btChoose = btChoose;
    this.llMain = llMain;
    this.llPackage = llPackage;
    this.mcvBankTransferDetailsContainer = mcvBankTransferDetailsContainer;
    this.separator = separator;
    this.tvDays = tvDays;
    this.tvPrice = tvPrice;
  }

  /**
   * The new root takes root's layout params and is added to root only if attachToRoot is true.
   */
  @NonNull
  public static PaymentPackageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument form with an explicit component.
   */
  @NonNull
  @Deprecated
  public static PaymentPackageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentPackageListItemBinding>inflateInternal(inflater, R.layout.payment_package_list_item, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root is left detached and gets no container layout params.
   */
  @NonNull
  public static PaymentPackageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentPackageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentPackageListItemBinding>inflateInternal(inflater, R.layout.payment_package_list_item, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static PaymentPackageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentPackageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentPackageListItemBinding)bind(component, view, R.layout.payment_package_list_item);
  }
}
