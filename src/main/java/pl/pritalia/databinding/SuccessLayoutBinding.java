/*
 * Declares the data binding holder for the success screen layout. It exposes the ConstraintLayout
 * root, a frame holding a tick image, a header and a subtitle, plus four Space views that separate
 * them. A concrete subclass supplies every field. The static inflate and bind methods route
 * through ViewDataBinding with R.layout.success_layout, and the overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class SuccessLayoutBinding extends ViewDataBinding {
  /**
   * The implementation passes the root view here, so this field is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flWhiteCircle;

  @NonNull
  public final ImageView ivTick;

  /**
   * The Space fields are exposed so code can reach the gaps between elements, for example to
   * adjust their sizes.
   */
  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final Space spaceHeaderAndSubTitle;

  @NonNull
  public final Space spaceLogoAndShowcaseImage;

  @NonNull
  public final Space spaceWhiteCircleAndHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The parameter order is alphabetical by field name, which differs from the slot order the
   * subclass maps the views into.
   */
  protected SuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, FrameLayout flWhiteCircle, ImageView ivTick, Space spaceCenter,
      Space spaceHeaderAndSubTitle, Space spaceLogoAndShowcaseImage, Space spaceWhiteCircleAndHeader,
      TextView tvHeader, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flWhiteCircle = flWhiteCircle;
    this.ivTick = ivTick;
    this.spaceCenter = spaceCenter;
    this.spaceHeaderAndSubTitle = spaceHeaderAndSubTitle;
    this.spaceLogoAndShowcaseImage = spaceLogoAndShowcaseImage;
    this.spaceWhiteCircleAndHeader = spaceWhiteCircleAndHeader;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated screen to root only when attachToRoot is true.
    return ViewDataBinding.<SuccessLayoutBinding>inflateInternal(inflater, R.layout.success_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root's layout params are not resolved and the view starts
    // detached.
    return ViewDataBinding.<SuccessLayoutBinding>inflateInternal(inflater, R.layout.success_layout, null, false, component);
  }

  public static SuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an inflated success_layout root, and the cast relies on view being
    // that root.
    return (SuccessLayoutBinding)bind(component, view, R.layout.success_layout);
  }
}
