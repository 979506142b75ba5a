/*
 * Gives typed access to the two views of the fullscreen_image_list_item layout: the root
 * FrameLayout and its ImageView. Instances come from the inflate overloads, which end in
 * ViewDataBinding.inflateInternal with this layout's id, or from the bind overloads, which end in
 * the base bind and cast its result. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fullscreen_image_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class FullscreenImageListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivImage;

  /**
   * Takes the views the subclass found and hands the observed-field count to the base class.
   */
  protected FullscreenImageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMain,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.ivImage = ivImage;
  }

  @NonNull
  public static FullscreenImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullscreenImageListItemBinding>inflateInternal(inflater, R.layout.fullscreen_image_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FullscreenImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached from any parent.
    return ViewDataBinding.<FullscreenImageListItemBinding>inflateInternal(inflater, R.layout.fullscreen_image_list_item, null, false, component);
  }

  public static FullscreenImageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullscreenImageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build over view.
    return (FullscreenImageListItemBinding)bind(component, view, R.layout.fullscreen_image_list_item);
  }
}
