/*
 * Holds typed references to the views of fragment_announcements. One of them, emptyList, is a
 * ListEmptyLayoutBinding for an included layout rather than a plain view. The inflate overloads
 * inflate R.layout.fragment_announcements, and the bind overloads wrap a view already inflated
 * from that layout. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component. FragmentAnnouncementsBindingImpl resolves the views and
 * passes them to the constructor.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.pritalia.R;

/**
 * Binding for fragment_announcements.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentAnnouncementsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * This is a nested binding: callers reach the included layout's own views through it instead of
   * through this class.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  protected FragmentAnnouncementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ListEmptyLayoutBinding emptyList,
      FloatingActionButton fabAdd,
      RecyclerView rvCategoryList,
      RecyclerView rvList,
      SwipeRefreshLayout srlSwipeRefresh) {
    // _localFieldCount counts the observables the binding watches;
    // FragmentAnnouncementsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.fabAdd = fabAdd;
    this.rvCategoryList = rvCategoryList;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and, when attachToRoot is true, also becomes the inflated
    // view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnouncementsBinding>inflateInternal(inflater, R.layout.fragment_announcements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is returned detached.
    return ViewDataBinding.<FragmentAnnouncementsBinding>inflateInternal(inflater, R.layout.fragment_announcements, null, false, component);
  }

  public static FragmentAnnouncementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnnouncementsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_announcements, since the cast relies on the library
    // building the binding for that layout.
    return (FragmentAnnouncementsBinding)bind(component, view, R.layout.fragment_announcements);
  }
}
