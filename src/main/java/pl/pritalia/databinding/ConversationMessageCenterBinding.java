/*
 * Gives typed fields for three views of the conversation_message_center layout: the root
 * RelativeLayout and two TextViews. Creation goes through the static inflate overloads, which pass
 * R.layout.conversation_message_center to ViewDataBinding.inflateInternal, or through the bind
 * overloads, which wrap a view that is already inflated. The variants without a component argument
 * fill in DataBindingUtil.getDefaultComponent() first. The fields are assigned only in the
 * constructor.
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

public abstract class ConversationMessageCenterBinding extends ViewDataBinding {
  /**
   * Root of the layout, passed in from binding slot 0.
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * Slot 2 in the subclass's id table.
   */
  @NonNull
  public final TextView tvMessage;

  /**
   * Slot 1 in the subclass's id table, listed before the message.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies the views in declaration order: root, message, title.
   */
  protected ConversationMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout main, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ConversationMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding's root is the layout root whether or not it is attached to the given parent.
    return ViewDataBinding.<ConversationMessageCenterBinding>inflateInternal(inflater, R.layout.conversation_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller decides later where the view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no container affects the inflated root.
    return ViewDataBinding.<ConversationMessageCenterBinding>inflateInternal(inflater, R.layout.conversation_message_center, null, false, component);
  }

  public static ConversationMessageCenterBinding bind(@NonNull View view) {
    // Keeps the component consistent with the inflate paths.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ConversationMessageCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from conversation_message_center.
    return (ConversationMessageCenterBinding)bind(component, view, R.layout.conversation_message_center);
  }
}
