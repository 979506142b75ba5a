/*
 * Declares the four views of the profile transactions layout as public final fields and provides
 * the static factories for its binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_profile_transactions. Every bind overload
 * resolves a view against that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the protected constructor assigns each field exactly
 * once.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import pl.pritalia.R;
import pl.pritalia.util.view.CustomViewPager;

/**
 * Binding for fragment_profile_transactions.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentProfileTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  @NonNull
  public final TabLayout tlTopControls;

  @NonNull
  public final CustomViewPager vpPager;

  /**
   * A subclass passes its views in this order, whatever their slot numbers in the mapped array.
   */
  protected FragmentProfileTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      SwipeRefreshLayout srlSwipeRefresh,
      TabLayout tlTopControls,
      CustomViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.srlSwipeRefresh = srlSwipeRefresh;
    this.tlTopControls = tlTopControls;
    this.vpPager = vpPager;
  }

  @NonNull
  public static FragmentProfileTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; the binding is returned in both
    // cases.
    return ViewDataBinding.<FragmentProfileTransactionsBinding>inflateInternal(inflater, R.layout.fragment_profile_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated view without a container or its layout
    // params.
    return ViewDataBinding.<FragmentProfileTransactionsBinding>inflateInternal(inflater, R.layout.fragment_profile_transactions, null, false, component);
  }

  public static FragmentProfileTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning this layout's binding class for the
    // fragment_profile_transactions id.
    return (FragmentProfileTransactionsBinding)bind(component, view, R.layout.fragment_profile_transactions);
  }
}
