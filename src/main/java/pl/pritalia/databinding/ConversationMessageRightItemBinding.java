/*
 * Binds the conversation_message_right_item layout, which exposes only its root RelativeLayout and
 * one message TextView. The inflate overloads hand R.layout.conversation_message_right_item to
 * ViewDataBinding.inflateInternal, adding DataBindingUtil's default component when the caller
 * gives none. The bind overloads wrap an already inflated view the same way. Both fields are fixed
 * at construction.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class ConversationMessageRightItemBinding extends ViewDataBinding {
  /**
   * Root of the layout, from slot 0, and the same view as getRoot().
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * Message text, the only view with an id, at slot 1.
   */
  @NonNull
  public final TextView tvMessage;

  /**
   * Takes the root first, then the message, matching slots 0 and 1.
   */
  protected ConversationMessageRightItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout main, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ConversationMessageRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationMessageRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id; attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<ConversationMessageRightItemBinding>inflateInternal(inflater, R.layout.conversation_message_right_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationMessageRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationMessageRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves placing the view to the caller.
    return ViewDataBinding.<ConversationMessageRightItemBinding>inflateInternal(inflater, R.layout.conversation_message_right_item, null, false, component);
  }

  public static ConversationMessageRightItemBinding bind(@NonNull View view) {
    // Adds the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ConversationMessageRightItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for the root of a conversation_message_right_item view.
    return (ConversationMessageRightItemBinding)bind(component, view, R.layout.conversation_message_right_item);
  }
}
