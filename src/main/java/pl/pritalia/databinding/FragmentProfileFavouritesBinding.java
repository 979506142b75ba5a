/*
 * Holds the five views of the profile favourites layout, with the empty-list include kept as its
 * own binding, and provides the standard factories for this layout. The inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.fragment_profile_favourites. The bind overloads
 * resolve a view against the same id. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(), and the protected constructor sets each final field once.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import pl.pritalia.R;

/**
 * Binding for fragment_profile_favourites.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentProfileFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A binding that wraps the empty-list view rather than the view itself; the subclass passes null
   * when that view was not found.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  @NonNull
  public final TabLayout tlTopControls;

  /**
   * This argument order fixes the order in which a subclass must pass its mapped views.
   */
  protected FragmentProfileFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ListEmptyLayoutBinding emptyList,
      RecyclerView rvList,
      SwipeRefreshLayout srlSwipeRefresh,
      TabLayout tlTopControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
    this.tlTopControls = tlTopControls;
  }

  @NonNull
  public static FragmentProfileFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new view to root only when attachToRoot is true; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentProfileFavouritesBinding>inflateInternal(inflater, R.layout.fragment_profile_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view stays detached.
    return ViewDataBinding.<FragmentProfileFavouritesBinding>inflateInternal(inflater, R.layout.fragment_profile_favourites, null, false, component);
  }

  public static FragmentProfileFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, resolved through the
    // fragment_profile_favourites id.
    return (FragmentProfileFavouritesBinding)bind(component, view, R.layout.fragment_profile_favourites);
  }
}
