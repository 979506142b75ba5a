/*
 * Holds the two views of a platform banner list item, a FrameLayout root and an image, for callers
 * to reach by name. Static inflate calls build platform_banner_ad_list_item through
 * inflateInternal. Bind calls attach to a view already inflated from it. Both use
 * DataBindingUtil's default component unless one is given, and PlatformBannerAdListItemBindingImpl
 * supplies the views.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for platform_banner_ad_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class PlatformBannerAdListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivImage;

  /**
   * Stores the views once. The fields are final and the binding writes nothing to them.
   */
  protected PlatformBannerAdListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMain,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.ivImage = ivImage;
  }

  @NonNull
  public static PlatformBannerAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only builds the root's layout params, and
    // the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformBannerAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlatformBannerAdListItemBinding>inflateInternal(inflater, R.layout.platform_banner_ad_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlatformBannerAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater ignores the root's layout_ attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformBannerAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlatformBannerAdListItemBinding>inflateInternal(inflater, R.layout.platform_banner_ad_list_item, null, false, component);
  }

  /**
   * Returns the binding for an existing view of this layout, using the default component.
   */
  public static PlatformBannerAdListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlatformBannerAdListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlatformBannerAdListItemBinding)bind(component, view, R.layout.platform_banner_ad_list_item);
  }
}
