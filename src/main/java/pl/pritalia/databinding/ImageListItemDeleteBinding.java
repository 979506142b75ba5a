/*
 * Gives typed access to the three views of the image_list_item_delete layout: the root
 * FrameLayout, an ImageView and a FloatingActionButton. Inflating goes through
 * ViewDataBinding.inflateInternal with this layout's id. Binding an existing view goes through the
 * base bind, with its result cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.pritalia.R;

/**
 * Binding for image_list_item_delete.xml: the views its callers look up, with no variables.
 */
public abstract class ImageListItemDeleteBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivImage;

  /**
   * The parameter order fabDelete, flMain, ivImage decides which array slot each field takes in
   * the subclass.
   */
  protected ImageListItemDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabDelete,
      FrameLayout flMain,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabDelete = fabDelete;
    this.flMain = flMain;
    this.ivImage = ivImage;
  }

  @NonNull
  public static ImageListItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageListItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageListItemDeleteBinding>inflateInternal(inflater, R.layout.image_list_item_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ImageListItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageListItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false give back an unattached root.
    return ViewDataBinding.<ImageListItemDeleteBinding>inflateInternal(inflater, R.layout.image_list_item_delete, null, false, component);
  }

  public static ImageListItemDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageListItemDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build this binding type over view.
    return (ImageListItemDeleteBinding)bind(component, view, R.layout.image_list_item_delete);
  }
}
