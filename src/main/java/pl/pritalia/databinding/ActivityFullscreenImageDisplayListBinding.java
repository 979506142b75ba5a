/*
 * Declares typed view fields for the fullscreen image list layout, including the project's
 * CustomViewPager and a TabLayout, on top of ViewDataBinding. Static methods either inflate
 * R.layout.activity_fullscreen_image_display_list or bind a view that already exists. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call into ViewDataBinding. The class is abstract with a protected constructor, so
 * instances are always subclasses that resolve the views before calling it.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import pl.pritalia.R;
import pl.pritalia.util.view.CustomViewPager;

@SuppressWarnings("unused")
public abstract class ActivityFullscreenImageDisplayListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlControlContainer;

  @NonNull
  public final TabLayout tlBannerDots;

  /**
   * Holds the nested binding for the toolbar subtree, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final CustomViewPager vpPager;

  /**
   * Passes the component, the root and the observed-field count to ViewDataBinding, then keeps the
   * four views as final fields.
   */
  protected ActivityFullscreenImageDisplayListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlControlContainer, TabLayout tlBannerDots,
      ToolbarBackBinding toolbar, CustomViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlControlContainer = rlControlContainer;
    this.tlBannerDots = tlBannerDots;
    this.toolbar = toolbar;
    this.vpPager = vpPager;
  }

  @NonNull
  public static ActivityFullscreenImageDisplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullscreenImageDisplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag and the parent go straight to inflateInternal, which returns the binding for
    // the inflated layout typed as this class.
    return ViewDataBinding.<ActivityFullscreenImageDisplayListBinding>inflateInternal(inflater, R.layout.activity_fullscreen_image_display_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullscreenImageDisplayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullscreenImageDisplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFullscreenImageDisplayListBinding>inflateInternal(inflater, R.layout.activity_fullscreen_image_display_list, null, false, component);
  }

  public static ActivityFullscreenImageDisplayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullscreenImageDisplayListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view belongs to, and the result is cast
    // to this class.
    return (ActivityFullscreenImageDisplayListBinding)bind(component, view, R.layout.activity_fullscreen_image_display_list);
  }
}
