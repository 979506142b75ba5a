/*
 * Gives typed access to the two views of the image_add_more_list_item layout: the root FrameLayout
 * and a MaterialButton. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout's id. The bind overloads end in the base bind, and its result is cast to this type. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

/**
 * Binding for image_add_more_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class ImageAddMoreListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAddPhotos;

  @NonNull
  public final FrameLayout flMain;

  /**
   * The parameter order here fixes which array slot each field receives in the subclass.
   */
  protected ImageAddMoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btAddPhotos,
      FrameLayout flMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddPhotos = btAddPhotos;
    this.flMain = flMain;
  }

  @NonNull
  public static ImageAddMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageAddMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageAddMoreListItemBinding>inflateInternal(inflater, R.layout.image_add_more_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageAddMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageAddMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the root is returned on its own.
    return ViewDataBinding.<ImageAddMoreListItemBinding>inflateInternal(inflater, R.layout.image_add_more_list_item, null, false, component);
  }

  public static ImageAddMoreListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageAddMoreListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class builds this binding over view.
    return (ImageAddMoreListItemBinding)bind(component, view, R.layout.image_add_more_list_item);
  }
}
