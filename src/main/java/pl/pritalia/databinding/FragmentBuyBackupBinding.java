/*
 * Holds typed references to three views of fragment_buy_backup and provides ways to obtain them.
 * The inflate overloads inflate R.layout.fragment_buy_backup, and the bind overloads wrap a view
 * already inflated from that layout. The overloads without a component forward to the deprecated
 * ones, passing DataBindingUtil's default component.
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
 * Binding for fragment_buy_backup.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentBuyBackupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  protected FragmentBuyBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      RecyclerView rvList,
      SwipeRefreshLayout srlSwipeRefresh) {
    // FragmentBuyBackupBindingImpl passes 0 as _localFieldCount, since it watches no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
  }

  @NonNull
  public static FragmentBuyBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyBackupBinding>inflateInternal(inflater, R.layout.fragment_buy_backup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view has no parent and no parent layout
    // parameters.
    return ViewDataBinding.<FragmentBuyBackupBinding>inflateInternal(inflater, R.layout.fragment_buy_backup, null, false, component);
  }

  public static FragmentBuyBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library producing the fragment_buy_backup binding, so the view must
    // come from that layout.
    return (FragmentBuyBackupBinding)bind(component, view, R.layout.fragment_buy_backup);
  }
}
