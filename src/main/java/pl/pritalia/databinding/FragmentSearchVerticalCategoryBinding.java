/*
 * Declares the five parts of the vertical search-category layout, one of them the chosen-category
 * row held as its own binding, together with the factories that create or resolve the binding. The
 * inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_search_vertical_category. The bind overloads resolve an existing view against
 * that id. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

/**
 * Base binding for fragment_search_vertical_category. The concrete subclass supplies every view from
 * the mapped bindings array, and all fields are fixed once constructed.
 */
public abstract class FragmentSearchVerticalCategoryBinding extends ViewDataBinding {
  /**
   * A binding built from the included chosen-category view, not the view itself; the subclass
   * passes null if that view is absent.
   */
  @NonNull
  public final SearchCategoryListItemBinding chosenCategory;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flChosenCategoryContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  /**
   * The constructor's argument order is the order in which a subclass must cast its slots.
   */
  protected FragmentSearchVerticalCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchCategoryListItemBinding chosenCategory, ConstraintLayout clMain,
      FrameLayout flChosenCategoryContainer, RecyclerView rvList, SwipeRefreshLayout srlSwipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chosenCategory = chosenCategory;
    this.clMain = clMain;
    this.flChosenCategoryContainer = flChosenCategoryContainer;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
  }

  @NonNull
  public static FragmentSearchVerticalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchVerticalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchVerticalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the view to root only when attachToRoot is true; the binding is returned either way.
    return ViewDataBinding.<FragmentSearchVerticalCategoryBinding>inflateInternal(inflater, R.layout.fragment_search_vertical_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchVerticalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is returned detached.
    return ViewDataBinding.<FragmentSearchVerticalCategoryBinding>inflateInternal(inflater, R.layout.fragment_search_vertical_category, null, false, component);
  }

  @NonNull
  public static FragmentSearchVerticalCategoryBinding bind(@NonNull View view) {
    // Resolves the binding for an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchVerticalCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning this layout's binding class for the
    // fragment_search_vertical_category id.
    return (FragmentSearchVerticalCategoryBinding)bind(component, view, R.layout.fragment_search_vertical_category);
  }
}
