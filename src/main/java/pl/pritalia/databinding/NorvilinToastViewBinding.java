/*
 * Holds the views of norvilin_toast_view as final fields: a CardView root, a LinearLayout, an
 * ImageView and a TextView. Its static factories inflate that layout or wrap an existing view of
 * it. Each factory passes R.layout.norvilin_toast_view to a ViewDataBinding helper, which builds
 * the subclass that supplies the views. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for norvilin_toast_view.xml: the views its callers look up, with no variables.
 */
public abstract class NorvilinToastViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewRoot;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Stores each view as given. The subclass passes the root as cardviewRoot, so that field and
   * getRoot() refer to the same view.
   */
  protected NorvilinToastViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardviewRoot,
      LinearLayout container,
      ImageView image,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewRoot = cardviewRoot;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  /**
   * The new root takes root's layout params and is added to root only when attachToRoot is true.
   */
  @NonNull
  public static NorvilinToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument form with an explicit component.
   */
  @NonNull
  @Deprecated
  public static NorvilinToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NorvilinToastViewBinding>inflateInternal(inflater, R.layout.norvilin_toast_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card is left detached and gets no container layout params.
   */
  @NonNull
  public static NorvilinToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; parentless inflation with an explicit component.
   */
  @NonNull
  @Deprecated
  public static NorvilinToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NorvilinToastViewBinding>inflateInternal(inflater, R.layout.norvilin_toast_view, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, with the default component.
   */
  public static NorvilinToastViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NorvilinToastViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NorvilinToastViewBinding)bind(component, view, R.layout.norvilin_toast_view);
  }
}
