/*
 * Holds the views of activity_login.xml as final fields: the email and password inputs with their
 * layouts, the two buttons, the root and the included toolbar. Static inflate creates a new view
 * tree and bind wraps an existing one; overloads without a component use DataBindingUtil's default
 * and forward to the component-taking versions, which pass R.layout.activity_login to the base
 * class. The subclass with the id table fills the fields through the protected constructor.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for activity_login.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btForgotPassword;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputEditText tiePassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Included toolbar, reached through its own binding.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Parameters come in field order; the subclass maps each from its slot, for example
   * btForgotPassword from slot 7.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btForgotPassword,
      MaterialButton btLogin,
      ConstraintLayout clMain,
      TextInputEditText tieEmail,
      TextInputEditText tiePassword,
      TextInputLayout tilEmail,
      TextInputLayout tilPassword,
      ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btForgotPassword = btForgotPassword;
    this.btLogin = btLogin;
    this.clMain = clMain;
    this.tieEmail = tieEmail;
    this.tiePassword = tiePassword;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the new tree out of root, which only supplies layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the tree is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
