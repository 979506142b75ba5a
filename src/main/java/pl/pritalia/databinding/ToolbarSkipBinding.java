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

/**
 * Binding for the toolbar_skip layout. It holds four views, with toolbarClose in place of a back
 * button.
 */
public abstract class ToolbarSkipBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout reservationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only stores the views it is given. Finding and casting them is left to the subclass.
   */
  protected ToolbarSkipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout reservationLayout, Toolbar toolbar, ImageView toolbarClose,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationLayout = reservationLayout;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot requires a non-null root. The binding's root is the inflated layout
    // either way.
    return ViewDataBinding.<ToolbarSkipBinding>inflateInternal(inflater, R.layout.toolbar_skip, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view tree. The caller must add its root to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarSkipBinding>inflateInternal(inflater, R.layout.toolbar_skip, null, false, component);
  }

  public static ToolbarSkipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ToolbarSkipBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from toolbar_skip. Any other view gives a result that fails
    // this cast.
    return (ToolbarSkipBinding)bind(component, view, R.layout.toolbar_skip);
  }
}
