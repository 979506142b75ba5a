/*
 * Holds the views of location_elements_choose_list_item as final fields: two
 * MaterialAutoCompleteTextView inputs, each with a TextInputLayout, plus a ProgressBar and the
 * root LinearLayout. It offers static factories that inflate the layout or wrap a view already
 * inflated from it. Each factory passes R.layout.location_elements_choose_list_item to a
 * ViewDataBinding helper, which builds the subclass that supplies the views through the protected
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for location_elements_choose_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class LocationElementsChooseListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView actCity;

  @NonNull
  public final MaterialAutoCompleteTextView actVoivodeship;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilVoivodeship;

  /**
   * The city and voivodeship parameters come in pairs of the same type. A swapped argument would
   * compile but would give actCity the voivodeship view, or tilCity the voivodeship layout. The
   * subclass therefore has to keep this order.
   */
  protected LocationElementsChooseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialAutoCompleteTextView actCity,
      MaterialAutoCompleteTextView actVoivodeship,
      LinearLayout llMain,
      ProgressBar pbProgress,
      TextInputLayout tilCity,
      TextInputLayout tilVoivodeship) {
    // The subclass shown passes 0 local fields, so the base class observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.actCity = actCity;
    this.actVoivodeship = actVoivodeship;
    this.llMain = llMain;
    this.pbProgress = pbProgress;
    this.tilCity = tilCity;
    this.tilVoivodeship = tilVoivodeship;
  }

  /**
   * The new root takes root's layout params and joins root only when attachToRoot is true.
   */
  @NonNull
  public static LocationElementsChooseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it is the three-argument form with an explicit component, which the
   * non-deprecated overloads fill with the default.
   */
  @NonNull
  @Deprecated
  public static LocationElementsChooseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationElementsChooseListItemBinding>inflateInternal(inflater, R.layout.location_elements_choose_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is left detached and gets no container layout params.
   */
  @NonNull
  public static LocationElementsChooseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; parentless inflation with an explicit component.
   */
  @NonNull
  @Deprecated
  public static LocationElementsChooseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationElementsChooseListItemBinding>inflateInternal(inflater, R.layout.location_elements_choose_list_item, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static LocationElementsChooseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationElementsChooseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocationElementsChooseListItemBinding)bind(component, view, R.layout.location_elements_choose_list_item);
  }
}
