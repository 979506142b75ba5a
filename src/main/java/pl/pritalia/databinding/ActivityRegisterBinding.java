/*
 * Declares typed fields for every view of the activity_register layout, along with the static
 * entry points that inflate or wrap that layout. The layout holds four TextInputLayout and
 * TextInputEditText pairs, two checkboxes, a button, spacers and an included toolbar. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.activity_register, and the
 * bind overloads reach the base class bind with the same id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The class is abstract, so the object
 * callers get is a subclass whose constructor fills the fields.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btRegister;

  @NonNull
  public final MaterialCheckBox cbAcceptTerms;

  @NonNull
  public final MaterialCheckBox cbMarketingAgreement;

  /**
   * An inner ConstraintLayout, not the root; the subclass fills rlMain from the root slot.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivLogoIcon;

  @NonNull
  public final NestedScrollView ncvScroll;

  /**
   * Filled by the subclass from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final Space spaceCheckboxMarketingAndButton;

  @NonNull
  public final Space spaceCheckboxTermsOfServiceAndCheckboxMarketing;

  @NonNull
  public final Space spaceEmailAndPassword;

  @NonNull
  public final Space spaceLoginAndEmail;

  @NonNull
  public final Space spacePasswordAndRepeat;

  @NonNull
  public final Space spacePasswordRepeatAndCheckboxTermsOfService;

  @NonNull
  public final Space spaceToolbarAndLogin;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputEditText tieLogin;

  @NonNull
  public final TextInputEditText tiePassword;

  @NonNull
  public final TextInputEditText tiePasswordRepeat;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordRepeat;

  /**
   * Binding of the included toolbar layout rather than a view, so its children are reached through
   * it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Arguments follow the alphabetical field order, not the on-screen order; the subclass picks
   * each one from its own slot number.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btRegister, MaterialCheckBox cbAcceptTerms, MaterialCheckBox cbMarketingAgreement,
      ConstraintLayout clMain, ImageView ivLogoIcon, NestedScrollView ncvScroll, LinearLayout rlMain,
      Space spaceCheckboxMarketingAndButton, Space spaceCheckboxTermsOfServiceAndCheckboxMarketing,
      Space spaceEmailAndPassword, Space spaceLoginAndEmail, Space spacePasswordAndRepeat,
      Space spacePasswordRepeatAndCheckboxTermsOfService, Space spaceToolbarAndLogin,
      Space spaceTop, TextInputEditText tieEmail, TextInputEditText tieLogin,
      TextInputEditText tiePassword, TextInputEditText tiePasswordRepeat, TextInputLayout tilEmail,
      TextInputLayout tilLogin, TextInputLayout tilPassword, TextInputLayout tilPasswordRepeat,
      ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRegister = btRegister;
    this.cbAcceptTerms = cbAcceptTerms;
    this.cbMarketingAgreement = cbMarketingAgreement;
    this.clMain = clMain;
    this.ivLogoIcon = ivLogoIcon;
    this.ncvScroll = ncvScroll;
    this.rlMain = rlMain;
    this.spaceCheckboxMarketingAndButton = spaceCheckboxMarketingAndButton;
    this.spaceCheckboxTermsOfServiceAndCheckboxMarketing = spaceCheckboxTermsOfServiceAndCheckboxMarketing;
    this.spaceEmailAndPassword = spaceEmailAndPassword;
    this.spaceLoginAndEmail = spaceLoginAndEmail;
    this.spacePasswordAndRepeat = spacePasswordAndRepeat;
    this.spacePasswordRepeatAndCheckboxTermsOfService = spacePasswordRepeatAndCheckboxTermsOfService;
    this.spaceToolbarAndLogin = spaceToolbarAndLogin;
    this.spaceTop = spaceTop;
    this.tieEmail = tieEmail;
    this.tieLogin = tieLogin;
    this.tiePassword = tiePassword;
    this.tiePasswordRepeat = tiePasswordRepeat;
    this.tilEmail = tilEmail;
    this.tilLogin = tilLogin;
    this.tilPassword = tilPassword;
    this.tilPasswordRepeat = tilPasswordRepeat;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not name one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null because the tree is added to it; with false,
    // root only supplies layout params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the activity_register layout id, so view should be the root of an
    // inflated activity_register layout.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
