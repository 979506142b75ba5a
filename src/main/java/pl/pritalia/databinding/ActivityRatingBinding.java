/*
 * Declares the typed view fields for the activity_rating layout on top of the data binding base
 * class, along with the static entry points that inflate or wrap that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_rating. Every bind
 * overload ends in the base class bind keyed by the same layout id. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). The class is abstract, so
 * callers receive a subclass whose constructor fills these fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class ActivityRatingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flThumbDown;

  @NonNull
  public final FrameLayout flThumbUp;

  @NonNull
  public final ImageView iVImage;

  @NonNull
  public final AppCompatImageView ivDislikeIcon;

  @NonNull
  public final AppCompatImageView ivLikeIcon;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final Space spaceHeaderAndIllustration;

  @NonNull
  public final Space spaceHeaderAndSub;

  @NonNull
  public final Space spaceRatingControls;

  @NonNull
  public final Space spaceToolbarAndIllustration;

  /**
   * Not a plain view but the binding of the included toolbar layout, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the remaining
   * arguments are stored unchanged in the matching fields.
   */
  protected ActivityRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, FrameLayout flThumbDown, FrameLayout flThumbUp, ImageView iVImage,
      AppCompatImageView ivDislikeIcon, AppCompatImageView ivLikeIcon, Space spaceCenter,
      Space spaceHeaderAndIllustration, Space spaceHeaderAndSub, Space spaceRatingControls,
      Space spaceToolbarAndIllustration, ToolbarBackBinding toolbar, TextView tvHeader,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flThumbDown = flThumbDown;
    this.flThumbUp = flThumbUp;
    this.iVImage = iVImage;
    this.ivDislikeIcon = ivDislikeIcon;
    this.ivLikeIcon = ivLikeIcon;
    this.spaceCenter = spaceCenter;
    this.spaceHeaderAndIllustration = spaceHeaderAndIllustration;
    this.spaceHeaderAndSub = spaceHeaderAndSub;
    this.spaceRatingControls = spaceRatingControls;
    this.spaceToolbarAndIllustration = spaceToolbarAndIllustration;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a component set through DataBindingUtil applies here
    // without the caller naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, which must then be non-null; with
    // false, root only supplies layout params.
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, null, false, component);
  }

  public static ActivityRatingBinding bind(@NonNull View view) {
    // Same default-component substitution as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the activity_rating layout id, so view should be the root of an
    // inflated activity_rating layout.
    return (ActivityRatingBinding)bind(component, view, R.layout.activity_rating);
  }
}
