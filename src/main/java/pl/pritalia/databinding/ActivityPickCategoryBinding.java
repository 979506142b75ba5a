/*
 * Declares typed references to the category-picking layout's views and the static factories that
 * produce them. The fields are assigned once in the protected constructor, so instances come from
 * a subclass. Every inflate and bind overload funnels into ViewDataBinding with this layout's id,
 * which builds the object returned to the caller.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pl.pritalia.R;

public abstract class ActivityPickCategoryBinding extends ViewDataBinding {
  @NonNull
  public final SearchCategoryListItemBinding chosenCategory;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final FrameLayout flChosenCategoryContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * _localFieldCount sizes the base class's table of watched fields; the subclass shown passes 1,
   * for the chosen-category binding.
   */
  protected ActivityPickCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchCategoryListItemBinding chosenCategory, ConstraintLayout clMain,
      ListEmptyLayoutBinding emptyList, FrameLayout flChosenCategoryContainer, RecyclerView rvList,
      SwipeRefreshLayout srlSwipeRefresh, ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chosenCategory = chosenCategory;
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.flChosenCategoryContainer = flChosenCategoryContainer;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component, with no parent and no attachment.
   */
  @NonNull
  public static ActivityPickCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are deprecated; the non-deprecated overloads delegate to
   * them with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityPickCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the layout's root layout parameters are not applied, and attachToRoot only
    // has an effect when root is non-null.
    return ViewDataBinding.<ActivityPickCategoryBinding>inflateInternal(inflater, R.layout.activity_pick_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPickCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickCategoryBinding>inflateInternal(inflater, R.layout.activity_pick_category, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityPickCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (ActivityPickCategoryBinding)bind(component, view, R.layout.activity_pick_category);
  }
}
