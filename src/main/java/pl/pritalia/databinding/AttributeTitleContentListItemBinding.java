/*
 * Typed holder for the five views of the attribute_title_content_list_item layout, built on
 * ViewDataBinding. The inflate overloads pass this layout's resource id and a binding component to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent(). A
 * concrete subclass collects the views and hands them to the protected constructor, which stores
 * them in the public final fields.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class AttributeTitleContentListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGreyLine;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must put each
   * view in the matching slot; swapping the two TextView arguments would still compile but would
   * exchange tvContent and tvTitle.
   */
  protected AttributeTitleContentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGreyLine, LinearLayout llMain, RelativeLayout rlMain,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGreyLine = llGreyLine;
    this.llMain = llMain;
    this.rlMain = rlMain;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AttributeTitleContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AttributeTitleContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lets the parent supply layout parameters without
    // adding the inflated view to it.
    return ViewDataBinding.<AttributeTitleContentListItemBinding>inflateInternal(inflater, R.layout.attribute_title_content_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AttributeTitleContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AttributeTitleContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays detached and has no container layout parameters until
    // something adds it.
    return ViewDataBinding.<AttributeTitleContentListItemBinding>inflateInternal(inflater, R.layout.attribute_title_content_list_item, null, false, component);
  }

  public static AttributeTitleContentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributeTitleContentListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's resource id, so the view passed in must be the root of
    // this layout, then narrows the result to this type.
    return (AttributeTitleContentListItemBinding)bind(component, view, R.layout.attribute_title_content_list_item);
  }
}
