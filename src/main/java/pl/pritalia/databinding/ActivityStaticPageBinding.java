/*
 * Declares the typed handles for the static-page screen and the static inflate and bind entry
 * points. The handles are its root layout, the included toolbar's binding and a web view. All
 * overloads end in a ViewDataBinding call with R.layout.activity_static_page. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_static_page.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityStaticPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ToolbarBackActionBinding toolbar;

  @NonNull
  public final WebView wvBrowser;

  /**
   * Keeps the views and the toolbar binding that the subclass found in the inflated tree.
   */
  protected ActivityStaticPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ToolbarBackActionBinding toolbar,
      WebView wvBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.toolbar = toolbar;
    this.wvBrowser = wvBrowser;
  }

  @NonNull
  public static ActivityStaticPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStaticPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed on to inflateInternal with the layout id and the caller's parent
    // settings.
    return ViewDataBinding.<ActivityStaticPageBinding>inflateInternal(inflater, R.layout.activity_static_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStaticPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStaticPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent the root is not added anywhere, and attachToRoot is
    // false.
    return ViewDataBinding.<ActivityStaticPageBinding>inflateInternal(inflater, R.layout.activity_static_page, null, false, component);
  }

  public static ActivityStaticPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStaticPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_static_page tree for the cast to hold.
    return (ActivityStaticPageBinding)bind(component, view, R.layout.activity_static_page);
  }
}
