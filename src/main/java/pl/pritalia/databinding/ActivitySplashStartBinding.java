/*
 * Declares the typed handles for the splash screen and the static inflate and bind entry points.
 * The handles are its root layout, a logo image and a progress bar. Each overload resolves to a
 * ViewDataBinding call with R.layout.activity_splash_start. The default component is supplied
 * wherever the caller gives none.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_splash_start.xml: the views its callers look up, with no variables.
 */
public abstract class ActivitySplashStartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivLogoIcon;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Stores the three views passed in by the subclass; it looks nothing up itself.
   */
  protected ActivitySplashStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ImageView ivLogoIcon,
      ProgressBar pbProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivLogoIcon = ivLogoIcon;
    this.pbProgress = pbProgress;
  }

  @NonNull
  public static ActivitySplashStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through to inflateInternal together with the layout id.
    return ViewDataBinding.<ActivitySplashStartBinding>inflateInternal(inflater, R.layout.activity_splash_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is left for the caller to place.
    return ViewDataBinding.<ActivitySplashStartBinding>inflateInternal(inflater, R.layout.activity_splash_start, null, false, component);
  }

  public static ActivitySplashStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashStartBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_splash_start; the result is cast to this type.
    return (ActivitySplashStartBinding)bind(component, view, R.layout.activity_splash_start);
  }
}
