/*
 * Gives typed access to the views of the toolbar_back_clear layout through the data binding
 * library: a MaterialButton, a RelativeLayout, a Toolbar, an ImageView and a TextView. A concrete
 * subclass sets these five final fields once, through the protected constructor. Each factory
 * overload without a component argument supplies DataBindingUtil's default component and delegates
 * to the overload that takes one. Those overloads pass R.layout.toolbar_back_clear to
 * ViewDataBinding, and the library creates the binding object from it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

public abstract class ToolbarBackClearBinding extends ViewDataBinding {
  /**
   * The only view this layout has beyond the toolbar_back set; the Impl fills it from bindings[4].
   */
  @NonNull
  public final MaterialButton btClear;

  @NonNull
  public final RelativeLayout reservationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Assigns each view as given, in the same order as the fields; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ToolbarBackClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btClear, RelativeLayout reservationLayout, Toolbar toolbar,
      ImageView toolbarBack, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClear = btClear;
    this.reservationLayout = reservationLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarBackClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the new view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarBackClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates toolbar_back_clear and returns the binding the library builds for
    // it.
    return ViewDataBinding.<ToolbarBackClearBinding>inflateInternal(inflater, R.layout.toolbar_back_clear, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBackClearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarBackClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBackClearBinding>inflateInternal(inflater, R.layout.toolbar_back_clear, null, false, component);
  }

  public static ToolbarBackClearBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ToolbarBackClearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id making the library build a toolbar_back_clear binding for
    // view.
    return (ToolbarBackClearBinding)bind(component, view, R.layout.toolbar_back_clear);
  }
}
