/*
 * Gives typed access to the views of the toolbar_white layout through the data binding library: a
 * RelativeLayout, a Toolbar, two ImageViews and a TextView. A concrete subclass sets these five
 * final fields once, through the protected constructor. Each factory overload without a component
 * argument passes DataBindingUtil's default component to its counterpart that takes one. Those
 * counterparts give R.layout.toolbar_white to ViewDataBinding, and the library builds the binding
 * object from it.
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

public abstract class ToolbarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout reservationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * The second ImageView next to toolbarBack; because both have the same type, only the subclass's
   * slot order decides which view lands where.
   */
  @NonNull
  public final ImageView toolbarLike;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Assigns each view as passed, with no lookups of its own; _localFieldCount reaches
   * ViewDataBinding unchanged.
   */
  protected ToolbarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout reservationLayout, Toolbar toolbar, ImageView toolbarBack,
      ImageView toolbarLike, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationLayout = reservationLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarLike = toolbarLike;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates toolbar_white and returns the binding the library builds for it.
    return ViewDataBinding.<ToolbarWhiteBinding>inflateInternal(inflater, R.layout.toolbar_white, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarWhiteBinding>inflateInternal(inflater, R.layout.toolbar_white, null, false, component);
  }

  public static ToolbarWhiteBinding bind(@NonNull View view) {
    // Binds views that already exist, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ToolbarWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id making the library produce a toolbar_white binding for
    // view.
    return (ToolbarWhiteBinding)bind(component, view, R.layout.toolbar_white);
  }
}
