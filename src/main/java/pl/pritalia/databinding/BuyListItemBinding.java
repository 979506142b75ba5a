/*
 * Typed holder for the eight views of the buy_list_item layout, built on ViewDataBinding. Four
 * inflate overloads and two bind overloads share two paths: inflating with this layout's resource
 * id through ViewDataBinding.inflateInternal, or binding to a view that already exists. The forms
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent(). A concrete
 * subclass gathers the views and passes them to the protected constructor, which stores them in
 * public final fields.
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

public abstract class BuyListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFavouriteContainer;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final AppCompatImageView ivFavouriteIcon;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvPriceText;

  @NonNull
  public final TextView tvText;

  /**
   * The parameters follow alphabetical field order, and there are pairs of the same type, two
   * FrameLayouts, two LinearLayouts and two TextViews. A subclass that swaps either member of a
   * pair, such as tvPriceText and tvText, would still compile but would bind the wrong views.
   */
  protected BuyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFavouriteContainer, FrameLayout flMain, AppCompatImageView ivFavouriteIcon,
      ImageView ivProductImage, LinearLayout llImageContainer, LinearLayout llMain,
      TextView tvPriceText, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFavouriteContainer = flFavouriteContainer;
    this.flMain = flMain;
    this.ivFavouriteIcon = ivFavouriteIcon;
    this.ivProductImage = ivProductImage;
    this.llImageContainer = llImageContainer;
    this.llMain = llMain;
    this.tvPriceText = tvPriceText;
    this.tvText = tvText;
  }

  @NonNull
  public static BuyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the view is
    // not added to it.
    return ViewDataBinding.<BuyListItemBinding>inflateInternal(inflater, R.layout.buy_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BuyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<BuyListItemBinding>inflateInternal(inflater, R.layout.buy_list_item, null, false, component);
  }

  public static BuyListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's resource id, so the view must be that layout's root,
    // then narrows the result to this type.
    return (BuyListItemBinding)bind(component, view, R.layout.buy_list_item);
  }
}
