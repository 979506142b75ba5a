/*
 * Gives typed access to the views of R.layout.activity_reset_password_success: the root
 * ConstraintLayout, an image view, two text views and the included toolbar's binding. The inflate
 * overloads build that layout, and bind wraps a tree that already exists. Overloads without a
 * component argument forward to the ones that take it, passing DataBindingUtil's default
 * component. The final fields are set only by the constructor.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_reset_password_success.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityResetPasswordSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTick;

  /**
   * The included toolbar is exposed as its own binding, not as a view.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  protected ActivityResetPasswordSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ImageView ivTick,
      ToolbarBackBinding toolbar,
      TextView tvHeader,
      TextView tvSubTitle) {
    // The base class has to be set up before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivTick = ivTick;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ActivityResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding built by the base class.
    return ViewDataBinding.<ActivityResetPasswordSuccessBinding>inflateInternal(inflater, R.layout.activity_reset_password_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must attach the returned tree.
    return ViewDataBinding.<ActivityResetPasswordSuccessBinding>inflateInternal(inflater, R.layout.activity_reset_password_success, null, false, component);
  }

  public static ActivityResetPasswordSuccessBinding bind(@NonNull View view) {
    // Wraps an existing tree of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding for this layout id to this type.
    return (ActivityResetPasswordSuccessBinding)bind(component, view, R.layout.activity_reset_password_success);
  }
}
