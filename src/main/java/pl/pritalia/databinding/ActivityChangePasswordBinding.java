/*
 * Declares the typed views of the activity_change_password layout as an abstract ViewDataBinding,
 * which a concrete subclass must extend. It includes three TextInputLayout and TextInputEditText
 * pairs, btChangePassword, ten Space views, a Group and an included toolbar bound as
 * ToolbarBackBinding. It holds no lookup code: every inflate and bind overload hands the layout ID
 * and a binding component to ViewDataBinding. A subclass fills the fields through the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btChangePassword;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivLogoIcon;

  @NonNull
  public final ImageView ivShowcaseImage;

  @NonNull
  public final Space spaceButtonAndResetPassword;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final Space spaceLoginSectionTop;

  @NonNull
  public final Space spaceLogoAndShowcaseImage;

  @NonNull
  public final Space spaceNewAndOlPassword;

  @NonNull
  public final Space spaceNewPasswordRepeatAndButton;

  @NonNull
  public final Space spacePasswordAndRepeat;

  @NonNull
  public final Space spaceShowcaseImageAndLoginSection;

  @NonNull
  public final Space spaceSubTitleAndLogin;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextInputEditText tieNewPassword;

  @NonNull
  public final TextInputEditText tieNewPasswordRepeat;

  @NonNull
  public final TextInputEditText tieOldPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewPasswordRepeat;

  @NonNull
  public final TextInputLayout tilOldPassword;

  /**
   * This is a nested binding for an included layout, so its children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * A Group, so changes made through it, such as visibility, apply to the views it references.
   */
  @NonNull
  public final Group vBottomWhiteBackground;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Every view
   * argument is only stored in its final field, as given.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btChangePassword, ConstraintLayout clMain, ImageView ivLogoIcon,
      ImageView ivShowcaseImage, Space spaceButtonAndResetPassword, Space spaceCenter,
      Space spaceLoginSectionTop, Space spaceLogoAndShowcaseImage, Space spaceNewAndOlPassword,
      Space spaceNewPasswordRepeatAndButton, Space spacePasswordAndRepeat,
      Space spaceShowcaseImageAndLoginSection, Space spaceSubTitleAndLogin, Space spaceTop,
      TextInputEditText tieNewPassword, TextInputEditText tieNewPasswordRepeat,
      TextInputEditText tieOldPassword, TextInputLayout tilNewPassword,
      TextInputLayout tilNewPasswordRepeat, TextInputLayout tilOldPassword, ToolbarBackBinding toolbar,
      Group vBottomWhiteBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangePassword = btChangePassword;
    this.clMain = clMain;
    this.ivLogoIcon = ivLogoIcon;
    this.ivShowcaseImage = ivShowcaseImage;
    this.spaceButtonAndResetPassword = spaceButtonAndResetPassword;
    this.spaceCenter = spaceCenter;
    this.spaceLoginSectionTop = spaceLoginSectionTop;
    this.spaceLogoAndShowcaseImage = spaceLogoAndShowcaseImage;
    this.spaceNewAndOlPassword = spaceNewAndOlPassword;
    this.spaceNewPasswordRepeatAndButton = spaceNewPasswordRepeatAndButton;
    this.spacePasswordAndRepeat = spacePasswordAndRepeat;
    this.spaceShowcaseImageAndLoginSection = spaceShowcaseImageAndLoginSection;
    this.spaceSubTitleAndLogin = spaceSubTitleAndLogin;
    this.spaceTop = spaceTop;
    this.tieNewPassword = tieNewPassword;
    this.tieNewPasswordRepeat = tieNewPasswordRepeat;
    this.tieOldPassword = tieOldPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilNewPasswordRepeat = tilNewPasswordRepeat;
    this.tilOldPassword = tilOldPassword;
    this.toolbar = toolbar;
    this.vBottomWhiteBackground = vBottomWhiteBackground;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Picks up whatever default component DataBindingUtil currently holds, so a component set
    // there applies without being passed here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain bindings above, attachToParent is forwarded to the inflation instead of
    // being handled by a manual addView.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the one-argument-plus-component overload then
    // inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false return a detached root, with the given component
    // attached to the binding.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so inflated and bound instances
    // get the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build for view, and the result is cast
    // to this abstract type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
