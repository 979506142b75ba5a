/*
 * Holds the views of item_attribute_list as final fields and gives static ways to get them, either
 * by inflating that layout or by wrapping a view already inflated from it. Each factory passes
 * R.layout.item_attribute_list to a ViewDataBinding helper, which builds the concrete subclass.
 * That subclass finds the views and hands them to the protected constructor. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.R;

/**
 * Binding for item_attribute_list.xml: the views its callers look up, with no variables.
 */
public abstract class ItemAttributeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView atrributeRecyclerView;

  @NonNull
  public final LinearLayout attributeListContainer;

  @NonNull
  public final ImageView ivIconError;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvTitle;

  protected ItemAttributeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView atrributeRecyclerView,
      LinearLayout attributeListContainer,
      ImageView ivIconError,
      LinearLayout llMain,
      RelativeLayout rlHeader,
      TextView tvTitle) {
    // _localFieldCount sizes the base class's tracking of observable fields;
    // ItemAttributeListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.atrributeRecyclerView = atrributeRecyclerView;
    this.attributeListContainer = attributeListContainer;
    this.ivIconError = ivIconError;
    this.llMain = llMain;
    this.rlHeader = rlHeader;
    this.tvTitle = tvTitle;
  }

  /**
   * The new root takes root's layout params; with attachToRoot true it is also added to root.
   */
  @NonNull
  public static ItemAttributeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component; it is marked deprecated, and
   * the plain overloads reach it with the default component.
   */
  @NonNull
  @Deprecated
  public static ItemAttributeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAttributeListBinding>inflateInternal(inflater, R.layout.item_attribute_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static ItemAttributeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttributeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAttributeListBinding>inflateInternal(inflater, R.layout.item_attribute_list, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from item_attribute_list instead of inflating a new one.
   */
  public static ItemAttributeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttributeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAttributeListBinding)bind(component, view, R.layout.item_attribute_list);
  }
}
