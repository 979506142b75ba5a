/*
 * Gives callers the pieces of the conversation_swipeable_item layout: the SwipeLayout root swipe
 * and the bindings of its two included layouts, reveal for conversation_reveal_item and item for
 * conversation_item. Views inside those layouts are reached through the nested bindings. Static
 * inflate and bind overloads create the binding via inflateInternal or the base bind with
 * R.layout.conversation_swipeable_item. They fill in DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zerobranch.layout.SwipeLayout;

import pl.pritalia.R;

/**
 * Binding for conversation_swipeable_item.xml: the views its callers look up, with no variables.
 */
public abstract class ConversationSwipeableItemBinding extends ViewDataBinding {
  @NonNull
  public final ConversationItemBinding item;

  @NonNull
  public final ConversationRevealItemBinding reveal;

  @NonNull
  public final SwipeLayout swipe;

  protected ConversationSwipeableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationItemBinding item,
      ConversationRevealItemBinding reveal,
      SwipeLayout swipe) {
    // item and reveal are complete bindings rather than views; the subclass receives them from
    // mapping and links them to this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.reveal = reveal;
    this.swipe = swipe;
  }

  @NonNull
  public static ConversationSwipeableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated SwipeLayout to root; false returns it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConversationSwipeableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationSwipeableItemBinding>inflateInternal(inflater, R.layout.conversation_swipeable_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationSwipeableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConversationSwipeableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConversationSwipeableItemBinding>inflateInternal(inflater, R.layout.conversation_swipeable_item, null, false, component);
  }

  public static ConversationSwipeableItemBinding bind(@NonNull View view) {
    // For a view inflated from conversation_swipeable_item; the component overload casts the base
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConversationSwipeableItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConversationSwipeableItemBinding)bind(component, view, R.layout.conversation_swipeable_item);
  }
}
