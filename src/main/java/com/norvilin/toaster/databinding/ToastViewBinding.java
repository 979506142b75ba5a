package com.norvilin.toaster.databinding;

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

import com.norvilin.toaster.R;

/**
 * Base type for the toast_view binding, holding the card root, container, image and text views as
 * final fields filled once by the constructor. The inflate overloads all end in inflateInternal
 * with R.layout.toast_view, and the bind overloads pass an existing view to ViewDataBinding.bind,
 * which goes through the module's mapper to build ToastViewBindingImpl.
 */
public abstract class ToastViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewRoot;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  protected ToastViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardviewRoot, LinearLayout container, ImageView image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewRoot = cardviewRoot;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that is set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToastViewBinding>inflateInternal(inflater, R.layout.toast_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not attached to any parent.
    return ViewDataBinding.<ToastViewBinding>inflateInternal(inflater, R.layout.toast_view, null, false, component);
  }

  /**
   * The view has to carry the tag "layout/toast_view_0"; other tags make the mapper throw.
   */
  public static ToastViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper only creates ToastViewBindingImpl for this layout.
    return (ToastViewBinding)bind(component, view, R.layout.toast_view);
  }
}
