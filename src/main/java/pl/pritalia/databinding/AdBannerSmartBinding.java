/*
 * Holds the single container view of the ad banner layout. It gives static entry points to inflate
 * ad_banner_smart or to bind to a view already inflated from it. The overloads without a component
 * use DataBindingUtil's default component and forward to the versions that take one.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for ad_banner_smart.xml: the views its callers look up, with no variables.
 */
public abstract class AdBannerSmartBinding extends ViewDataBinding {
  /**
   * flBannerContainer is the only bound view of this layout.
   */
  @NonNull
  public final FrameLayout flBannerContainer;

  protected AdBannerSmartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerContainer = flBannerContainer;
  }

  @NonNull
  public static AdBannerSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params. If attachToRoot is true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdBannerSmartBinding>inflateInternal(inflater, R.layout.ad_banner_smart, root, attachToRoot, component);
  }

  @NonNull
  public static AdBannerSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<AdBannerSmartBinding>inflateInternal(inflater, R.layout.ad_banner_smart, null, false, component);
  }

  public static AdBannerSmartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdBannerSmartBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under the ad_banner_smart layout id and casts it to
    // this type.
    return (AdBannerSmartBinding)bind(component, view, R.layout.ad_banner_smart);
  }
}
