/*
 * Declares typed, non-null references to the views of the activity_login_or_register layout, plus
 * static factories that produce them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument substitute DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated variants. Each field is assigned once by the protected constructor,
 * which a concrete subclass calls with views it has already looked up.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public abstract class ActivityLoginOrRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final MaterialButton btRegister;

  @NonNull
  public final ImageView ivCenterImage;

  @NonNull
  public final ImageView ivLogoIcon;

  /**
   * Holds the layout's root; ActivityLoginOrRegisterBindingImpl passes mapped slot 0 here.
   */
  @NonNull
  public final ConstraintLayout motionMain;

  @NonNull
  public final MaterialTextView noRegisterButton;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceCenterImageAndRegisterButton;

  @NonNull
  public final Space spaceHeaderAndSubTitle;

  @NonNull
  public final Space spaceLoginAndRegister;

  @NonNull
  public final Space spaceLogoAndHeader;

  @NonNull
  public final Space spaceSubTitleAndCenterImage;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Parameter order must match the casts in ActivityLoginOrRegisterBindingImpl, which passes
   * btLogin from slot 12 before btRegister from slot 10, so reordering either list swaps
   * same-typed views without a compile error.
   */
  protected ActivityLoginOrRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btLogin, MaterialButton btRegister,
      ImageView ivCenterImage, ImageView ivLogoIcon, ConstraintLayout motionMain,
      MaterialTextView noRegisterButton, Space spaceBottom, Space spaceCenterImageAndRegisterButton,
      Space spaceHeaderAndSubTitle, Space spaceLoginAndRegister, Space spaceLogoAndHeader,
      Space spaceSubTitleAndCenterImage, Space spaceTop, TextView tvHeader, TextView tvSubTitle) {
    // _localFieldCount is the number of observable fields the superclass tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.btRegister = btRegister;
    this.ivCenterImage = ivCenterImage;
    this.ivLogoIcon = ivLogoIcon;
    this.motionMain = motionMain;
    this.noRegisterButton = noRegisterButton;
    this.spaceBottom = spaceBottom;
    this.spaceCenterImageAndRegisterButton = spaceCenterImageAndRegisterButton;
    this.spaceHeaderAndSubTitle = spaceHeaderAndSubTitle;
    this.spaceLoginAndRegister = spaceLoginAndRegister;
    this.spaceLogoAndHeader = spaceLogoAndHeader;
    this.spaceSubTitleAndCenterImage = spaceSubTitleAndCenterImage;
    this.spaceTop = spaceTop;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers without one share the deprecated overload's
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the result is either attached to root right away or
    // only takes layout parameters from it.
    return ViewDataBinding.<ActivityLoginOrRegisterBinding>inflateInternal(inflater, R.layout.activity_login_or_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent
    // and the caller must add it to a view tree itself.
    return ViewDataBinding.<ActivityLoginOrRegisterBinding>inflateInternal(inflater, R.layout.activity_login_or_register, null, false, component);
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOrRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout id.
    return (ActivityLoginOrRegisterBinding)bind(component, view, R.layout.activity_login_or_register);
  }
}
