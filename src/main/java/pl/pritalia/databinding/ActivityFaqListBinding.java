/*
 * Declares typed view fields for the FAQ list layout on top of ViewDataBinding. Its static entry
 * points either inflate R.layout.activity_faq_list or bind a view that already exists. The public
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which do the work through ViewDataBinding. Instances are always concrete
 * subclasses, since this class is abstract and its constructor is protected.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pl.pritalia.R;

@SuppressWarnings("unused")
public abstract class ActivityFaqListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  /**
   * Holds the nested binding for the toolbar subtree rather than the toolbar view.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvEmptyListText;

  /**
   * Hands the component, the root and the count of observed local fields to ViewDataBinding, then
   * stores the views that a subclass has already resolved.
   */
  protected ActivityFaqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, RecyclerView rvList, SwipeRefreshLayout srlSwipeRefresh,
      ToolbarBackBinding toolbar, TextView tvEmptyListText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
    this.toolbar = toolbar;
    this.tvEmptyListText = tvEmptyListText;
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_faq_list and returns the binding created for it,
    // typed as this class through the generic argument.
    return ViewDataBinding.<ActivityFaqListBinding>inflateInternal(inflater, R.layout.activity_faq_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attaching.
    return ViewDataBinding.<ActivityFaqListBinding>inflateInternal(inflater, R.layout.activity_faq_list, null, false, component);
  }

  public static ActivityFaqListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view belongs to, and the binding it
    // returns is cast to this class.
    return (ActivityFaqListBinding)bind(component, view, R.layout.activity_faq_list);
  }
}
