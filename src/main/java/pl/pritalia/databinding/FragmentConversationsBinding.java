/*
 * Holds typed references to the views of fragment_conversations. emptyList is a nested
 * ListEmptyLayoutBinding for an included layout, not a plain view. The inflate overloads inflate
 * R.layout.fragment_conversations, and the bind overloads wrap a view already inflated from that
 * layout. The overloads lacking a component forward to the deprecated ones, using
 * DataBindingUtil's default component.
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

import pl.pritalia.R;

/**
 * Binding for fragment_conversations.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentConversationsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Callers reach the included layout's views through this nested binding.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  protected FragmentConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      ListEmptyLayoutBinding emptyList,
      RecyclerView rvList,
      SwipeRefreshLayout srlSwipeRefresh) {
    // _localFieldCount is the number of watched observables; FragmentConversationsBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationsBinding>inflateInternal(inflater, R.layout.fragment_conversations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view.
    return ViewDataBinding.<FragmentConversationsBinding>inflateInternal(inflater, R.layout.fragment_conversations, null, false, component);
  }

  public static FragmentConversationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_conversations for the cast to hold.
    return (FragmentConversationsBinding)bind(component, view, R.layout.fragment_conversations);
  }
}
