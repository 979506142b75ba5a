/*
 * Gives typed access to the five views of the fragment_transactions_announcement layout, either by
 * inflating the layout or by attaching to a view that is already inflated. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's resource id. Every bind overload ends
 * in the base class's bind, whose result is cast to this type. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so only the deprecated forms let a caller
 * choose a component. The view fields are assigned once in the constructor and are final
 * afterwards.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for fragment_transactions_announcement.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentTransactionsAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView actStatus;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds the included empty-list layout as its own binding rather than as a plain view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextInputLayout tilStatus;

  /**
   * Receives the views the subclass has already found; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected FragmentTransactionsAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialAutoCompleteTextView actStatus,
      ConstraintLayout clMain,
      ListEmptyLayoutBinding emptyList,
      RecyclerView rvList,
      TextInputLayout tilStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actStatus = actStatus;
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.rvList = rvList;
    this.tilStatus = tilStatus;
  }

  @NonNull
  public static FragmentTransactionsAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, so every inflate through this overload uses the default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionsAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionsAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_transactions_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransactionsAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionsAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back unattached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentTransactionsAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_transactions_announcement, null, false, component);
  }

  public static FragmentTransactionsAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionsAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the base class builds the binding for this layout over the given
    // view.
    return (FragmentTransactionsAnnouncementBinding)bind(component, view, R.layout.fragment_transactions_announcement);
  }
}
