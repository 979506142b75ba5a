/*
 * Gives typed access to the views of R.layout.activity_search_results, either by inflating that
 * layout or by wrapping a view already inflated from it. Every inflate and bind overload ends in a
 * ViewDataBinding helper that returns a concrete subclass. That subclass finds each view and
 * passes it to the protected constructor here, which stores it. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that
 * accept it.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import pl.pritalia.R;

public abstract class ActivitySearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText actSearch;

  @NonNull
  public final MaterialButton btFilters;

  @NonNull
  public final MaterialButton btSort;

  /**
   * Outermost view of the layout; the subclass fills it from slot 0 of its mapped views, the slot
   * where mapBindings places the root.
   */
  @NonNull
  public final MotionLayout clMain;

  /**
   * Nested binding of the included empty-list layout; that layout's views are reached through it,
   * since this class has no fields for them.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final FloatingActionButton fabAccept;

  @NonNull
  public final FrameLayout flSearchClearIconContainer;

  @NonNull
  public final ImageView ivBackPressed;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClearIcon;

  @NonNull
  public final LinearLayout llFilterChipListContainer;

  @NonNull
  public final RelativeLayout llSearchContainer;

  @NonNull
  public final RecyclerView rvFilterChipList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  /**
   * Only stores the references it is given. _localFieldCount goes to the base class, which sizes
   * its table of observed fields from it; the subclass passes 0 because it observes nothing.
   */
  protected ActivitySearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText actSearch, MaterialButton btFilters, MaterialButton btSort,
      MotionLayout clMain, ListEmptyLayoutBinding emptyList, FloatingActionButton fabAccept,
      FrameLayout flSearchClearIconContainer, ImageView ivBackPressed, ImageView ivSearch,
      ImageView ivSearchClearIcon, LinearLayout llFilterChipListContainer,
      RelativeLayout llSearchContainer, RecyclerView rvFilterChipList, RecyclerView rvList,
      SwipeRefreshLayout srlSwipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSearch = actSearch;
    this.btFilters = btFilters;
    this.btSort = btSort;
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.fabAccept = fabAccept;
    this.flSearchClearIconContainer = flSearchClearIconContainer;
    this.ivBackPressed = ivBackPressed;
    this.ivSearch = ivSearch;
    this.ivSearchClearIcon = ivSearchClearIcon;
    this.llFilterChipListContainer = llFilterChipListContainer;
    this.llSearchContainer = llSearchContainer;
    this.rvFilterChipList = rvFilterChipList;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
  }

  /**
   * Inflates the layout with root as parent and adds the result to root only when attachToRoot is
   * true; with a null root the layout is created without a parent.
   */
  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot(), for
   * example through setContentView.
   */
  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the overload
   * below casts the base helper's result to this type.
   */
  public static ActivitySearchResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchResultsBinding)bind(component, view, R.layout.activity_search_results);
  }
}
