/*
 * Gives typed access to the views of R.layout.activity_sort_order: four radio buttons, their
 * RadioGroup, an accept button, an included toolbar and the root container. Its inflate and bind
 * overloads end in a ViewDataBinding helper that returns a concrete subclass. That subclass finds
 * each view and passes it to the protected constructor. Overloads lacking a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import pl.pritalia.R;

public abstract class ActivitySortOrderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAccept;

  @NonNull
  public final MaterialRadioButton rbDateCreatedAscending;

  @NonNull
  public final MaterialRadioButton rbDateCreatedDescending;

  @NonNull
  public final MaterialRadioButton rbPriceAscending;

  @NonNull
  public final MaterialRadioButton rbPriceDescending;

  @NonNull
  public final RadioGroup rgSort;

  /**
   * Outermost view of the layout, filled from slot 0 where mapBindings places the root.
   */
  @NonNull
  public final ConstraintLayout rlMain;

  /**
   * Nested binding of the included toolbar layout.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Stores each reference; _localFieldCount sizes the base class's table of observed fields, and
   * the subclass passes 0.
   */
  protected ActivitySortOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btAccept, MaterialRadioButton rbDateCreatedAscending,
      MaterialRadioButton rbDateCreatedDescending, MaterialRadioButton rbPriceAscending,
      MaterialRadioButton rbPriceDescending, RadioGroup rgSort, ConstraintLayout rlMain,
      ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAccept = btAccept;
    this.rbDateCreatedAscending = rbDateCreatedAscending;
    this.rbDateCreatedDescending = rbDateCreatedDescending;
    this.rbPriceAscending = rbPriceAscending;
    this.rbPriceDescending = rbPriceDescending;
    this.rgSort = rgSort;
    this.rlMain = rlMain;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with root as parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySortOrderBinding>inflateInternal(inflater, R.layout.activity_sort_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivitySortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySortOrderBinding>inflateInternal(inflater, R.layout.activity_sort_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivitySortOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySortOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySortOrderBinding)bind(component, view, R.layout.activity_sort_order);
  }
}
