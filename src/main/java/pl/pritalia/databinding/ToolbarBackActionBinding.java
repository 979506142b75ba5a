/*
 * Gives typed access to the views of the toolbar_back_action layout through the data binding
 * library. Five public final fields hold its RelativeLayout, Toolbar, two ImageViews and TextView,
 * and the protected constructor sets each of them once, from arguments a concrete subclass passes.
 * The factory overloads without a component argument forward DataBindingUtil's default component
 * to the overloads that take one. Those pass R.layout.toolbar_back_action to ViewDataBinding, and
 * the library builds the binding object from it.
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

import pl.pritalia.R;

public abstract class ToolbarBackActionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout reservationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarAction;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each view exactly as the subclass passes it, with no lookup or check here;
   * _localFieldCount reaches ViewDataBinding unchanged.
   */
  protected ToolbarBackActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout reservationLayout, Toolbar toolbar, ImageView toolbarAction,
      ImageView toolbarBack, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationLayout = reservationLayout;
    this.toolbar = toolbar;
    this.toolbarAction = toolbarAction;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarBackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one; the inflated view joins root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarBackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates toolbar_back_action under the given parent and returns its binding;
    // the type argument fixes only the static return type.
    return ViewDataBinding.<ToolbarBackActionBinding>inflateInternal(inflater, R.layout.toolbar_back_action, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBackActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarBackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBackActionBinding>inflateInternal(inflater, R.layout.toolbar_back_action, null, false, component);
  }

  /**
   * Binds views that already exist instead of inflating new ones, again with the default
   * component.
   */
  public static ToolbarBackActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ToolbarBackActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for view belongs to toolbar_back_action; the layout id
    // tells the library which binding to build.
    return (ToolbarBackActionBinding)bind(component, view, R.layout.toolbar_back_action);
  }
}
