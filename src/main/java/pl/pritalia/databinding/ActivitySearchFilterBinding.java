/*
 * Declares the typed handles for the search-filter screen and the static entry points that produce
 * them. The handles are the accept button, the root layout, the list and the included toolbar's
 * binding. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.activity_search_filter. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the single-argument inflate passes no parent and does
 * not attach.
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

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

/**
 * Binding for activity_search_filter.xml: the views its callers look up, with no variables.
 */
public abstract class ActivitySearchFilterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAccept;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ToolbarBackClearBinding toolbar;

  /**
   * Only stores the views handed in by the subclass, which finds them in the inflated tree;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivitySearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btAccept,
      ConstraintLayout clMain,
      RecyclerView rvList,
      ToolbarBackClearBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAccept = btAccept;
    this.clMain = clMain;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller supplies none, keeping the caller's parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchFilterBinding>inflateInternal(inflater, R.layout.activity_search_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ActivitySearchFilterBinding>inflateInternal(inflater, R.layout.activity_search_filter, null, false, component);
  }

  public static ActivitySearchFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast assumes the view came from
    // activity_search_filter.
    return (ActivitySearchFilterBinding)bind(component, view, R.layout.activity_search_filter);
  }
}
