/*
 * Declares typed handles for the conversation message-list layout, plus the static entry points
 * that create them. Every inflate and bind overload passes the activity_conversation_message_list
 * layout id to ViewDataBinding, and the concrete ActivityConversationMessageListBindingImpl fills
 * each field once through the protected constructor. The empty-list view, the price-proposal
 * header and the toolbar are nested bindings, so their inner views are reached through them.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

public abstract class ActivityConversationMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * cordMain is the root view; clMain sits inside it.
   */
  @NonNull
  public final CoordinatorLayout cordMain;

  @NonNull
  public final CircularProgressIndicator cpiSendProgress;

  /**
   * emptyList and toolbar are bound from their views by the subclass, while priceProposal is
   * registered there as a contained binding that follows this one's rebinds.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final FloatingActionButton fabSendMessage;

  @NonNull
  public final PriceProposalProductInfoListItemBinding priceProposal;

  @NonNull
  public final RelativeLayout rlMessageInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  @NonNull
  public final TextInputEditText tieMessageInput;

  @NonNull
  public final TextInputLayout tilMessageInput;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final View vHorizontalShadowLine;

  /**
   * _localFieldCount sizes the base class's observed-field slots; each field is final and set only
   * here.
   */
  protected ActivityConversationMessageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, CoordinatorLayout cordMain,
      CircularProgressIndicator cpiSendProgress, ListEmptyLayoutBinding emptyList,
      FloatingActionButton fabSendMessage, PriceProposalProductInfoListItemBinding priceProposal,
      RelativeLayout rlMessageInput, RecyclerView rvList, SwipeRefreshLayout srlSwipeRefresh,
      TextInputEditText tieMessageInput, TextInputLayout tilMessageInput, ToolbarBackBinding toolbar,
      View vHorizontalShadowLine) {
    // The base class must be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.cordMain = cordMain;
    this.cpiSendProgress = cpiSendProgress;
    this.emptyList = emptyList;
    this.fabSendMessage = fabSendMessage;
    this.priceProposal = priceProposal;
    this.rlMessageInput = rlMessageInput;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
    this.tieMessageInput = tieMessageInput;
    this.tilMessageInput = tilMessageInput;
    this.toolbar = toolbar;
    this.vHorizontalShadowLine = vHorizontalShadowLine;
  }

  @NonNull
  public static ActivityConversationMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ActivityConversationMessageListBinding>inflateInternal(inflater, R.layout.activity_conversation_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached.
    return ViewDataBinding.<ActivityConversationMessageListBinding>inflateInternal(inflater, R.layout.activity_conversation_message_list, null, false, component);
  }

  public static ActivityConversationMessageListBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationMessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of activity_conversation_message_list.
    return (ActivityConversationMessageListBinding)bind(component, view, R.layout.activity_conversation_message_list);
  }
}
