/*
 * Holds the two views of activity_image_display.xml, the root flMain and the pvImage image, and
 * the static inflate and bind entry points. Calls without a component use DataBindingUtil's
 * default component and forward to the component-taking overloads, which inflate or bind
 * R.layout.activity_image_display.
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
 * Binding for activity_image_display.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityImageDisplayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView pvImage;

  /**
   * The subclass passes flMain from slot 0 and pvImage from slot 1, with no observed fields.
   */
  protected ActivityImageDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMain,
      ImageView pvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.pvImage = pvImage;
  }

  @NonNull
  public static ActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the tree stays detached.
    return ViewDataBinding.<ActivityImageDisplayBinding>inflateInternal(inflater, R.layout.activity_image_display, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ActivityImageDisplayBinding>inflateInternal(inflater, R.layout.activity_image_display, null, false, component);
  }

  public static ActivityImageDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view under this layout id.
    return (ActivityImageDisplayBinding)bind(component, view, R.layout.activity_image_display);
  }
}
