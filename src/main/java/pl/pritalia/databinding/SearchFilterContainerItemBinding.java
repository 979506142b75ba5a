/*
 * Holds typed references to the six views of a search filter container item, along with the static
 * entry points that create them. Every inflate and bind overload ends in a ViewDataBinding helper
 * keyed by this item's layout id. The generated subclass assigns the final view fields through the
 * protected constructor. Overloads that take no component use DataBindingUtil's default component,
 * so they behave like passing that component explicitly.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for search_filter_container_item.xml: the views its callers look up, with no variables.
 */
public abstract class SearchFilterContainerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconError;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGreyLine;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies views already cast from its slot array; the parent receives the
   * observable field count, which is 0 here because the layout watches nothing.
   */
  protected SearchFilterContainerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconError,
      LinearLayout llContainer,
      LinearLayout llGreyLine,
      LinearLayout llMain,
      RelativeLayout rlHeader,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconError = ivIconError;
    this.llContainer = llContainer;
    this.llGreyLine = llGreyLine;
    this.llMain = llMain;
    this.rlHeader = rlHeader;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SearchFilterContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params; with attachToRoot false, the caller attaches getRoot()
    // where it wants it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFilterContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML file is inflated; inflateInternal returns the binding attached
    // to the new root.
    return ViewDataBinding.<SearchFilterContainerItemBinding>inflateInternal(inflater, R.layout.search_filter_container_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFilterContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFilterContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is detached.
    return ViewDataBinding.<SearchFilterContainerItemBinding>inflateInternal(inflater, R.layout.search_filter_container_item, null, false, component);
  }

  public static SearchFilterContainerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFilterContainerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view of this layout; the cast assumes it is this type.
    return (SearchFilterContainerItemBinding)bind(component, view, R.layout.search_filter_container_item);
  }
}
