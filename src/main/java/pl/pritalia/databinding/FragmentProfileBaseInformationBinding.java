/*
 * Holds typed references to the views of fragment_profile_base_information. These are nine
 * MaterialButtons, a checkbox, a RadioGroup and three radio buttons, a scroll view, a
 * swipe-refresh container, and eight TextInputEditText fields, each with a TextInputLayout of the
 * same suffix. The inflate overloads inflate R.layout.fragment_profile_base_information, and the
 * bind overloads wrap a view already inflated from that layout. The overloads without a component
 * forward to the deprecated ones with DataBindingUtil's default component. The constructor only
 * stores the views it is given.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for fragment_profile_base_information.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentProfileBaseInformationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAboutUs;

  @NonNull
  public final MaterialButton btChangePassword;

  @NonNull
  public final MaterialButton btContactCustomerSerivce;

  @NonNull
  public final MaterialButton btFAQ;

  @NonNull
  public final MaterialButton btLogOut;

  @NonNull
  public final MaterialButton btPricing;

  @NonNull
  public final MaterialButton btRemoveUser;

  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final MaterialButton btTermsAndConditionsAndPrivacyPolicy;

  /**
   * isChecked gives this checkbox's current state, and setChecked changes it.
   */
  @NonNull
  public final MaterialCheckBox cbMarketingAgreement;

  @NonNull
  public final LinearLayout llMain;

  /**
   * A NestedScrollView scrolls its single child and can take part in nested scrolling with a
   * parent that supports it.
   */
  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final MaterialRadioButton rbFemale;

  @NonNull
  public final MaterialRadioButton rbMale;

  @NonNull
  public final MaterialRadioButton rbNotSelected;

  /**
   * A RadioGroup keeps at most one of its RadioButton children checked, and
   * getCheckedRadioButtonId reports which one is checked, or -1 when none is.
   */
  @NonNull
  public final RadioGroup rgGender;

  /**
   * setRefreshing shows or hides the refresh indicator. A pull gesture calls the listener
   * registered with setOnRefreshListener.
   */
  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  /**
   * Each TextInputEditText field holds entered text; getText returns an Editable, which callers
   * usually convert with toString before use.
   */
  @NonNull
  public final TextInputEditText tieAbout;

  @NonNull
  public final TextInputEditText tieAddress;

  @NonNull
  public final TextInputEditText tieBankAccount;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputEditText tieFirstname;

  @NonNull
  public final TextInputEditText tieLastname;

  @NonNull
  public final TextInputEditText tiePhone;

  @NonNull
  public final TextInputEditText tieUsername;

  /**
   * Each TextInputLayout field can show a hint and an error, and setError with a non-null message
   * displays the message, while null clears it.
   */
  @NonNull
  public final TextInputLayout tilAbout;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilBankAccount;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstname;

  @NonNull
  public final TextInputLayout tilLastname;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilUsername;

  /**
   * Every view argument is stored unchanged in the field of the same name, and _localFieldCount
   * goes to the superclass for the observables the binding tracks.
   */
  protected FragmentProfileBaseInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btAboutUs,
      MaterialButton btChangePassword,
      MaterialButton btContactCustomerSerivce,
      MaterialButton btFAQ,
      MaterialButton btLogOut,
      MaterialButton btPricing,
      MaterialButton btRemoveUser,
      MaterialButton btSave,
      MaterialButton btTermsAndConditionsAndPrivacyPolicy,
      MaterialCheckBox cbMarketingAgreement,
      LinearLayout llMain,
      NestedScrollView nsvScroll,
      MaterialRadioButton rbFemale,
      MaterialRadioButton rbMale,
      MaterialRadioButton rbNotSelected,
      RadioGroup rgGender,
      SwipeRefreshLayout srlSwipeRefresh,
      TextInputEditText tieAbout,
      TextInputEditText tieAddress,
      TextInputEditText tieBankAccount,
      TextInputEditText tieEmail,
      TextInputEditText tieFirstname,
      TextInputEditText tieLastname,
      TextInputEditText tiePhone,
      TextInputEditText tieUsername,
      TextInputLayout tilAbout,
      TextInputLayout tilAddress,
      TextInputLayout tilBankAccount,
      TextInputLayout tilEmail,
      TextInputLayout tilFirstname,
      TextInputLayout tilLastname,
      TextInputLayout tilPhone,
      TextInputLayout tilUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAboutUs = btAboutUs;
    this.btChangePassword = btChangePassword;
    this.btContactCustomerSerivce = btContactCustomerSerivce;
    this.btFAQ = btFAQ;
    this.btLogOut = btLogOut;
    this.btPricing = btPricing;
    this.btRemoveUser = btRemoveUser;
    this.btSave = btSave;
    this.btTermsAndConditionsAndPrivacyPolicy = btTermsAndConditionsAndPrivacyPolicy;
    this.cbMarketingAgreement = cbMarketingAgreement;
    this.llMain = llMain;
    this.nsvScroll = nsvScroll;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbNotSelected = rbNotSelected;
    this.rgGender = rgGender;
    this.srlSwipeRefresh = srlSwipeRefresh;
    this.tieAbout = tieAbout;
    this.tieAddress = tieAddress;
    this.tieBankAccount = tieBankAccount;
    this.tieEmail = tieEmail;
    this.tieFirstname = tieFirstname;
    this.tieLastname = tieLastname;
    this.tiePhone = tiePhone;
    this.tieUsername = tieUsername;
    this.tilAbout = tilAbout;
    this.tilAddress = tilAddress;
    this.tilBankAccount = tilBankAccount;
    this.tilEmail = tilEmail;
    this.tilFirstname = tilFirstname;
    this.tilLastname = tilLastname;
    this.tilPhone = tilPhone;
    this.tilUsername = tilUsername;
  }

  @NonNull
  public static FragmentProfileBaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBaseInformationBinding>inflateInternal(inflater, R.layout.fragment_profile_base_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the inflated view detached, without parent layout
    // parameters.
    return ViewDataBinding.<FragmentProfileBaseInformationBinding>inflateInternal(inflater, R.layout.fragment_profile_base_information, null, false, component);
  }

  public static FragmentProfileBaseInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBaseInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library producing the binding for fragment_profile_base_information,
    // so the view must come from that layout.
    return (FragmentProfileBaseInformationBinding)bind(component, view, R.layout.fragment_profile_base_information);
  }
}
