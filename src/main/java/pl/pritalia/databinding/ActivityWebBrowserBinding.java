/*
 * Declares the three views of the web browser screen as final public fields. It offers static ways
 * to inflate activity_web_browser or to attach to a view already inflated from it. The inflate
 * overloads without a component fall back to DataBindingUtil's default component and forward to
 * the versions that take one, which call inflateInternal with the layout id. bind follows the same
 * path through ViewDataBinding.bind.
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
 * Binding for activity_web_browser.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final WebView wvBrowser;

  /**
   * _localFieldCount is how many observable objects the subclass watches. The fields are set once
   * here and never reassigned.
   */
  protected ActivityWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ToolbarBackBinding toolbar,
      WebView wvBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.toolbar = toolbar;
    this.wvBrowser = wvBrowser;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the parent supplies the root's layout params. attachToRoot decides whether
    // the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view is returned detached and without parent
    // layout params.
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, null, false, component);
  }

  public static ActivityWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view as the root of activity_web_browser and casts it to this type.
    return (ActivityWebBrowserBinding)bind(component, view, R.layout.activity_web_browser);
  }
}
