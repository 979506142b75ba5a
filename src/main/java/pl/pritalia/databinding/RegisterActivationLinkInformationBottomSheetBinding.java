/*
 * Holds typed references to the views of the activation-link information bottom sheet, along with
 * the static entry points that create them. Every inflate and bind overload ends in a
 * ViewDataBinding helper that receives this layout's resource id. The generated subclass then
 * fills the four final view fields through the protected constructor. Overloads without a
 * component argument take DataBindingUtil's default component and hand it to the overload that
 * accepts one.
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

import pl.pritalia.R;

/**
 * Binding for register_activation_link_information_bottom_sheet.xml: the views its callers look up, with no variables.
 */
public abstract class RegisterActivationLinkInformationBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btDismiss;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Subclasses pass in views already found in the inflated tree, plus the number of observable
   * fields the binding watches; the generated subclass passes 0 because the layout has nothing to
   * observe.
   */
  protected RegisterActivationLinkInformationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btDismiss,
      LinearLayout llMain,
      TextView tvHeader,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDismiss = btDismiss;
    this.llMain = llMain;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static RegisterActivationLinkInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies the layout params for the sheet's root; with attachToRoot false, the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterActivationLinkInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout's resource id; inflateInternal inflates the
    // layout and returns the binding attached to its root.
    return ViewDataBinding.<RegisterActivationLinkInformationBottomSheetBinding>inflateInternal(inflater, R.layout.register_activation_link_information_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterActivationLinkInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterActivationLinkInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegisterActivationLinkInformationBottomSheetBinding>inflateInternal(inflater, R.layout.register_activation_link_information_bottom_sheet, null, false, component);
  }

  public static RegisterActivationLinkInformationBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterActivationLinkInformationBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the binding found for that
    // view is of this type.
    return (RegisterActivationLinkInformationBottomSheetBinding)bind(component, view, R.layout.register_activation_link_information_bottom_sheet);
  }
}
