/*
 * Gives typed access to the views of R.layout.activity_reset_password: a text input inside its
 * TextInputLayout, a button, a text view, the root ConstraintLayout and the included toolbar's
 * binding. The inflate overloads create the view tree from that layout, and bind attaches to a
 * tree that already exists. Overloads without a component argument take DataBindingUtil's default
 * component and forward to the ones that accept it.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Binding for activity_reset_password.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btReset;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Read the entered text from this edit text. Hint and error display belong to the
   * TextInputLayout tilEmail that wraps it.
   */
  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  /**
   * The included toolbar, held as its own binding so its views are reached through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvSubTitle;

  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btReset,
      ConstraintLayout clMain,
      TextInputEditText tieEmail,
      TextInputLayout tilEmail,
      ToolbarBackBinding toolbar,
      TextView tvSubTitle) {
    // Sets up the base class before storing the views. The final fields can only be assigned here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btReset = btReset;
    this.clMain = clMain;
    this.tieEmail = tieEmail;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, a non-null root gives layout
    // parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and lets the base class create the matching binding.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is detached until the
    // caller adds it.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the base class returns for this layout id to this type.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
