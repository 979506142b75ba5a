/*
 * Exposes the profile header's views by name. These are a ConstraintLayout root, a FrameLayout, an
 * ImageView, a FloatingActionButton, three text views and a MaterialButton. Inflation goes through
 * inflateInternal with profile_information, and bind returns the binding of a view already
 * inflated from it; overloads without a component use DataBindingUtil's default.
 * ProfileInformationBindingImpl supplies the views, and nothing here writes text, images or
 * listeners to them.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.pritalia.R;

/**
 * Binding for profile_information.xml: the views its callers look up, with no variables.
 */
public abstract class ProfileInformationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btMoreUserProfileStatistics;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The binding attaches no click handling. Callers set any listener on fabChooseImage and on the
   * statistics button themselves.
   */
  @NonNull
  public final FloatingActionButton fabChooseImage;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSoldCount;

  @NonNull
  public final TextView tvUserNameAndSurname;

  /**
   * Parameters come in field-name order, and the subclass matches it by passing
   * btMoreUserProfileStatistics from slot 7 first.
   */
  protected ProfileInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btMoreUserProfileStatistics,
      ConstraintLayout clMain,
      FloatingActionButton fabChooseImage,
      FrameLayout flAvatar,
      ImageView ivAvatar,
      TextView tvLikeCount,
      TextView tvSoldCount,
      TextView tvUserNameAndSurname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMoreUserProfileStatistics = btMoreUserProfileStatistics;
    this.clMain = clMain;
    this.fabChooseImage = fabChooseImage;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.tvLikeCount = tvLikeCount;
    this.tvSoldCount = tvSoldCount;
    this.tvUserNameAndSurname = tvUserNameAndSurname;
  }

  @NonNull
  public static ProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileInformationBinding>inflateInternal(inflater, R.layout.profile_information, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the layout_ attributes of the root
    // ConstraintLayout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileInformationBinding>inflateInternal(inflater, R.layout.profile_information, null, false, component);
  }

  /**
   * Returns the binding for an existing profile_information view, cast to this type.
   */
  public static ProfileInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileInformationBinding)bind(component, view, R.layout.profile_information);
  }
}
