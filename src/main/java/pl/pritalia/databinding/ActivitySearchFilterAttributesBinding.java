/*
 * Gives typed access to the views of R.layout.activity_search_filter_attributes. These are a
 * button, the root ConstraintLayout, a LinearLayout and a RecyclerView, plus the bindings of four
 * included layouts: three list items and a toolbar. The inflate overloads create that layout, and
 * bind wraps a tree that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component on to the overloads that take one. The constructor is the
 * only place the final fields are set.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

/**
 * Binding for activity_search_filter_attributes.xml: the views its callers look up, with no variables.
 */
public abstract class ActivitySearchFilterAttributesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAccept;

  /**
   * The binding of an included AttributeTitleContentListItem layout, so its views are reached
   * through this object rather than directly.
   */
  @NonNull
  public final AttributeTitleContentListItemBinding category;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The binding of an included LocationElementsChooseListItem layout.
   */
  @NonNull
  public final LocationElementsChooseListItemBinding location;

  /**
   * The binding of an included AttributePriceRangeListItem layout.
   */
  @NonNull
  public final AttributePriceRangeListItemBinding priceRange;

  /**
   * This RecyclerView shows nothing until a layout manager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as ToolbarBackClearBinding, unlike the ToolbarBackBinding used by the other layouts
   * here, so it exposes that toolbar layout's views.
   */
  @NonNull
  public final ToolbarBackClearBinding toolbar;

  protected ActivitySearchFilterAttributesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btAccept,
      AttributeTitleContentListItemBinding category,
      ConstraintLayout clMain,
      LinearLayout llContent,
      LocationElementsChooseListItemBinding location,
      AttributePriceRangeListItemBinding priceRange,
      RecyclerView rvList,
      ToolbarBackClearBinding toolbar) {
    // The base class has to be set up before the eight final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAccept = btAccept;
    this.category = category;
    this.clMain = clMain;
    this.llContent = llContent;
    this.location = location;
    this.priceRange = priceRange;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySearchFilterAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. With false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFilterAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding the base class creates.
    return ViewDataBinding.<ActivitySearchFilterAttributesBinding>inflateInternal(inflater, R.layout.activity_search_filter_attributes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchFilterAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFilterAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the caller must attach the returned tree.
    return ViewDataBinding.<ActivitySearchFilterAttributesBinding>inflateInternal(inflater, R.layout.activity_search_filter_attributes, null, false, component);
  }

  public static ActivitySearchFilterAttributesBinding bind(@NonNull View view) {
    // Wraps an existing tree of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchFilterAttributesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class returns a general binding for the layout id, and the cast narrows it to this
    // type.
    return (ActivitySearchFilterAttributesBinding)bind(component, view, R.layout.activity_search_filter_attributes);
  }
}
