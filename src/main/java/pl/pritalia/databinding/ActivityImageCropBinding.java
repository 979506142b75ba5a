/*
 * Holds the views of activity_image_crop.xml as final fields and offers static ways to get one:
 * inflate creates a new view tree, bind wraps an existing one. The overloads without a component
 * pass DataBindingUtil's default component to the component-taking versions, which do the work
 * against R.layout.activity_image_crop. The subclass with the mapped views fills the fields
 * through the protected constructor.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

/**
 * Binding for activity_image_crop.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityImageCropBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btSetPhoto;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * The included toolbar layout, exposed as its own binding rather than as a view.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Fields arrive in the order declared; _localFieldCount is the number of observed fields, which
   * the subclass passes as 0.
   */
  protected ActivityImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btCancel,
      MaterialButton btSetPhoto,
      ConstraintLayout clMain,
      FrameLayout flFragmentContainer,
      ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSetPhoto = btSetPhoto;
    this.clMain = clMain;
    this.flFragmentContainer = flFragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new tree stays detached.
    return ViewDataBinding.<ActivityImageCropBinding>inflateInternal(inflater, R.layout.activity_image_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the tree is inflated without layout params from a container.
    return ViewDataBinding.<ActivityImageCropBinding>inflateInternal(inflater, R.layout.activity_image_crop, null, false, component);
  }

  public static ActivityImageCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageCropBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it.
    return (ActivityImageCropBinding)bind(component, view, R.layout.activity_image_crop);
  }
}
