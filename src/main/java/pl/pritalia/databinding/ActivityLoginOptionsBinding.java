/*
 * Gives callers typed references to the views of R.layout.activity_login_options, so they need no
 * findViewById lookups. A subclass constructor passes in every view and the fields stay fixed
 * after that. The static inflate methods build a new view tree from the layout and return its
 * binding, while bind wraps a view tree that already exists. Each overload without a component
 * argument gets DataBindingUtil's default component and forwards to the overload that takes one.
 * In the end every path reaches either inflateInternal or the base class bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

/**
 * Binding for activity_login_options.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityLoginOptionsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btFacebook;

  @NonNull
  public final MaterialButton btGoogle;

  @NonNull
  public final MaterialButton btLoginWithEmail;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivLogoIcon;

  @NonNull
  public final ImageView ivShowcaseImage;

  @NonNull
  public final Space spaceFacebookAndGoogle;

  @NonNull
  public final Space spaceHeaderAndSubTitle;

  @NonNull
  public final Space spaceLogoAndShowcaseImage;

  @NonNull
  public final Space spacePasswordAndRepeat;

  @NonNull
  public final Space spaceShowcaseImageAndLoginSection;

  @NonNull
  public final Space spaceSubHeaderAndShowcaseIMage;

  @NonNull
  public final Space spaceTop;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view, so the toolbar's
   * own views are reached through this object.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes every view it references
   * at once instead of one view.
   */
  @NonNull
  public final Group vBottomWhiteBackground;

  protected ActivityLoginOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btFacebook,
      MaterialButton btGoogle,
      MaterialButton btLoginWithEmail,
      ConstraintLayout clMain,
      ImageView ivLogoIcon,
      ImageView ivShowcaseImage,
      Space spaceFacebookAndGoogle,
      Space spaceHeaderAndSubTitle,
      Space spaceLogoAndShowcaseImage,
      Space spacePasswordAndRepeat,
      Space spaceShowcaseImageAndLoginSection,
      Space spaceSubHeaderAndShowcaseIMage,
      Space spaceTop,
      ToolbarBackBinding toolbar,
      TextView tvHeader,
      TextView tvSubTitle,
      Group vBottomWhiteBackground) {
    // The base class has to be set up with the component, the root view and the count of observed
    // fields first. The view fields are final, so this constructor is the only place where they
    // can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btFacebook = btFacebook;
    this.btGoogle = btGoogle;
    this.btLoginWithEmail = btLoginWithEmail;
    this.clMain = clMain;
    this.ivLogoIcon = ivLogoIcon;
    this.ivShowcaseImage = ivShowcaseImage;
    this.spaceFacebookAndGoogle = spaceFacebookAndGoogle;
    this.spaceHeaderAndSubTitle = spaceHeaderAndSubTitle;
    this.spaceLogoAndShowcaseImage = spaceLogoAndShowcaseImage;
    this.spacePasswordAndRepeat = spacePasswordAndRepeat;
    this.spaceShowcaseImageAndLoginSection = spaceShowcaseImageAndLoginSection;
    this.spaceSubHeaderAndShowcaseIMage = spaceSubHeaderAndShowcaseIMage;
    this.spaceTop = spaceTop;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
    this.vBottomWhiteBackground = vBottomWhiteBackground;
  }

  @NonNull
  public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated tree is added
    // to root. With false, root only supplies layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding that the base class builds for
    // it. The explicit type argument fixes the result type.
    return ViewDataBinding.<ActivityLoginOptionsBinding>inflateInternal(inflater, R.layout.activity_login_options, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with a null parent and attachToRoot false. The new tree is
    // left detached, and the caller has to add it to a parent.
    return ViewDataBinding.<ActivityLoginOptionsBinding>inflateInternal(inflater, R.layout.activity_login_options, null, false, component);
  }

  public static ActivityLoginOptionsBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class returns a general binding for the layout id, so the cast narrows it to this
    // type.
    return (ActivityLoginOptionsBinding)bind(component, view, R.layout.activity_login_options);
  }
}
