/*
 * Gives typed access to the views of the activity_price_proposal layout, either by inflating that
 * layout or by wrapping a view that was already inflated from it. The protected constructor only
 * stores the views it is handed; a concrete subclass finds them in the view tree and passes them
 * in. The inflate and bind overloads that take no component fetch DataBindingUtil's default
 * component and forward it to the overloads that take one. Those overloads hand the layout id to
 * the data binding runtime.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

public abstract class ActivityPriceProposalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btProposePrice;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextInputEditText tiePrice;

  @NonNull
  public final TextInputLayout tilPrice;

  /**
   * Holds a nested binding for an included toolbar layout rather than a single view, so the
   * toolbar's own views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  protected ActivityPriceProposalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btProposePrice, ConstraintLayout clMain, LinearLayout main,
      TextInputEditText tiePrice, TextInputLayout tilPrice, ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btProposePrice = btProposePrice;
    this.clMain = clMain;
    this.main = main;
    this.tiePrice = tiePrice;
    this.tilPrice = tilPrice;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPriceProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPriceProposalBinding>inflateInternal(inflater, R.layout.activity_price_proposal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPriceProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityPriceProposalBinding>inflateInternal(inflater, R.layout.activity_price_proposal, null, false, component);
  }

  public static ActivityPriceProposalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPriceProposalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime returns a binding made for this layout id, so the view
    // must be the root of a tree inflated from activity_price_proposal.
    return (ActivityPriceProposalBinding)bind(component, view, R.layout.activity_price_proposal);
  }
}
