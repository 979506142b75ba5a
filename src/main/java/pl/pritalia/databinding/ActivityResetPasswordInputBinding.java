/*
 * Gives typed access to the views of R.layout.activity_reset_password_input. These are three
 * TextInputEditText fields, each with a TextInputLayout, plus a button, a LinearLayout, a
 * NestedScrollView and the included toolbar's binding. Callers get an instance from the inflate
 * overloads, which inflate that layout, or wrap an existing tree with bind. Overloads without a
 * component argument forward to the ones that accept it, passing DataBindingUtil's default
 * component. The constructor is the only place the final view fields are set.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for activity_reset_password_input.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityResetPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btChange;

  @NonNull
  public final LinearLayout llMain;

  /**
   * A NestedScrollView holds one direct child and scrolls it when the child is taller than the
   * view.
   */
  @NonNull
  public final NestedScrollView ncvScroll;

  /**
   * Each TextInputEditText here pairs with the TextInputLayout that has the same suffix. Text is
   * read from the edit text, while hints and errors appear on the layout.
   */
  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputEditText tiePassword;

  @NonNull
  public final TextInputEditText tiePasswordRepeat;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordRepeat;

  /**
   * The included toolbar is held as its own binding, so its views are reached through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  protected ActivityResetPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btChange,
      LinearLayout llMain,
      NestedScrollView ncvScroll,
      TextInputEditText tieEmail,
      TextInputEditText tiePassword,
      TextInputEditText tiePasswordRepeat,
      TextInputLayout tilEmail,
      TextInputLayout tilPassword,
      TextInputLayout tilPasswordRepeat,
      ToolbarBackBinding toolbar) {
    // The base class has to be set up before the ten final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btChange = btChange;
    this.llMain = llMain;
    this.ncvScroll = ncvScroll;
    this.tieEmail = tieEmail;
    this.tiePassword = tiePassword;
    this.tiePasswordRepeat = tiePasswordRepeat;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilPasswordRepeat = tilPasswordRepeat;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the tree to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding the base class creates for it.
    return ViewDataBinding.<ActivityResetPasswordInputBinding>inflateInternal(inflater, R.layout.activity_reset_password_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and no component argument, so it forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the tree stays detached until the caller adds
    // it.
    return ViewDataBinding.<ActivityResetPasswordInputBinding>inflateInternal(inflater, R.layout.activity_reset_password_input, null, false, component);
  }

  public static ActivityResetPasswordInputBinding bind(@NonNull View view) {
    // Wraps an already inflated tree of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id.
    return (ActivityResetPasswordInputBinding)bind(component, view, R.layout.activity_reset_password_input);
  }
}
