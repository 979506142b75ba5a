/*
 * Gives typed access to the views of R.layout.activity_social_media_required_information. These
 * are a toolbar, login and email text fields with their layouts, two checkboxes, a button, spacers
 * and the containers around them. The inflate and bind overloads each end in a ViewDataBinding
 * helper that returns a concrete subclass. That subclass finds every view and passes it to the
 * protected constructor to store. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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

public abstract class ActivitySocialMediaRequiredInformationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btRegister;

  @NonNull
  public final MaterialCheckBox cbAcceptTerms;

  @NonNull
  public final MaterialCheckBox cbMarketingAgreement;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivLogoIcon;

  @NonNull
  public final NestedScrollView ncvScroll;

  /**
   * Outermost view of the layout, filled by the subclass from slot 0 where the root is mapped;
   * clMain is an inner container at slot 4.
   */
  @NonNull
  public final LinearLayout rlMain;

  /**
   * Space views draw nothing and only take up room in the layout; they are exposed like every
   * other view with an id.
   */
  @NonNull
  public final Space spaceCheckboxMarketingAndButton;

  @NonNull
  public final Space spaceCheckboxTermsOfServiceAndCheckboxMarketing;

  @NonNull
  public final Space spaceLoginAndEmail;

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
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLogin;

  /**
   * Nested binding of the included toolbar layout; its own views are reached through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Stores each reference as given. _localFieldCount goes to the base class to size its table of
   * observed fields, and the subclass passes 0.
   */
  protected ActivitySocialMediaRequiredInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btRegister, MaterialCheckBox cbAcceptTerms,
      MaterialCheckBox cbMarketingAgreement, ConstraintLayout clMain, ImageView ivLogoIcon,
      NestedScrollView ncvScroll, LinearLayout rlMain, Space spaceCheckboxMarketingAndButton,
      Space spaceCheckboxTermsOfServiceAndCheckboxMarketing, Space spaceLoginAndEmail,
      Space spacePasswordRepeatAndCheckboxTermsOfService, Space spaceToolbarAndLogin, Space spaceTop,
      TextInputEditText tieEmail, TextInputEditText tieLogin, TextInputLayout tilEmail,
      TextInputLayout tilLogin, ToolbarBackBinding toolbar) {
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
    this.spaceLoginAndEmail = spaceLoginAndEmail;
    this.spacePasswordRepeatAndCheckboxTermsOfService = spacePasswordRepeatAndCheckboxTermsOfService;
    this.spaceToolbarAndLogin = spaceToolbarAndLogin;
    this.spaceTop = spaceTop;
    this.tieEmail = tieEmail;
    this.tieLogin = tieLogin;
    this.tilEmail = tilEmail;
    this.tilLogin = tilLogin;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with root as parent and attaches the result only when attachToRoot is true; a null
   * root yields a view with no parent.
   */
  @NonNull
  public static ActivitySocialMediaRequiredInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialMediaRequiredInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialMediaRequiredInformationBinding>inflateInternal(inflater, R.layout.activity_social_media_required_information, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot().
   */
  @NonNull
  public static ActivitySocialMediaRequiredInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialMediaRequiredInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialMediaRequiredInformationBinding>inflateInternal(inflater, R.layout.activity_social_media_required_information, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout; the overload below casts the base helper's
   * result to this type.
   */
  public static ActivitySocialMediaRequiredInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialMediaRequiredInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySocialMediaRequiredInformationBinding)bind(component, view, R.layout.activity_social_media_required_information);
  }
}
