/*
 * Holds the views of item_basic_details_information as final fields and gives static ways to get
 * them, by inflating the layout or by wrapping an existing view of it. Every factory passes
 * R.layout.item_basic_details_information to a ViewDataBinding helper, which builds the subclass
 * that supplies the views. Overloads without a component use the default one.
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
 * Binding for item_basic_details_information.xml: the views its callers look up, with no variables.
 */
public abstract class ItemBasicDetailsInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTtile;

  /**
   * Four parameters are TextView, so if two were passed in the wrong order the code would still
   * compile but the fields would point at the wrong views. The subclass must follow this exact
   * order: llMain, tvDate, tvId, tvPrice, tvTtile.
   */
  protected ItemBasicDetailsInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      TextView tvDate,
      TextView tvId,
      TextView tvPrice,
      TextView tvTtile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvDate = tvDate;
    this.tvId = tvId;
    this.tvPrice = tvPrice;
    this.tvTtile = tvTtile;
  }

  /**
   * The new root takes root's layout params and is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemBasicDetailsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it differs from the three-argument form only by the explicit component.
   */
  @NonNull
  @Deprecated
  public static ItemBasicDetailsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBasicDetailsInformationBinding>inflateInternal(inflater, R.layout.item_basic_details_information, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static ItemBasicDetailsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBasicDetailsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBasicDetailsInformationBinding>inflateInternal(inflater, R.layout.item_basic_details_information, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout, with the default component.
   */
  public static ItemBasicDetailsInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBasicDetailsInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBasicDetailsInformationBinding)bind(component, view, R.layout.item_basic_details_information);
  }
}
