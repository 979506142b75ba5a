/*
 * Exposes the six views of an announcement list row as final fields. They are two FrameLayouts, an
 * inner layout, the product image, the text, and the favourite icon inside its own container.
 * Static inflate and bind overloads create or attach the binding for announcement_list_item. The
 * overloads without a component take DataBindingUtil's default and pass it on.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for announcement_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class AnnouncementListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFavouriteContainer;

  @NonNull
  public final FrameLayout flMain;

  /**
   * The favourite icon is typed AppCompatImageView, while the product image is a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView ivFavouriteIcon;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvText;

  /**
   * Parameters arrive in field-name order, so a subclass must pass its views in this order, not in
   * layout order.
   */
  protected AnnouncementListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFavouriteContainer,
      FrameLayout flMain,
      AppCompatImageView ivFavouriteIcon,
      ImageView ivProductImage,
      LinearLayout llMain,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFavouriteContainer = flFavouriteContainer;
    this.flMain = flMain;
    this.ivFavouriteIcon = ivFavouriteIcon;
    this.ivProductImage = ivProductImage;
    this.llMain = llMain;
    this.tvText = tvText;
  }

  @NonNull
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the row its layout params. With attachToRoot false, adding the row to a parent is
    // left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementListItemBinding>inflateInternal(inflater, R.layout.announcement_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row is inflated detached and without parent layout params.
    return ViewDataBinding.<AnnouncementListItemBinding>inflateInternal(inflater, R.layout.announcement_list_item, null, false, component);
  }

  public static AnnouncementListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or builds the binding for a view inflated from announcement_list_item and casts it to
    // this type.
    return (AnnouncementListItemBinding)bind(component, view, R.layout.announcement_list_item);
  }
}
