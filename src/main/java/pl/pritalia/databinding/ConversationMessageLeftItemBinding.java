/*
 * Holds the five views of the conversation_message_left_item layout: the avatar frame, two avatar
 * images, the root RelativeLayout and the message text. The static inflate overloads either supply
 * the default component or take one, and all of them inflate
 * R.layout.conversation_message_left_item through ViewDataBinding.inflateInternal. The bind
 * overloads attach a binding to a view that is already inflated and cast the library's result to
 * this type. The fields are final and set only by the constructor.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class ConversationMessageLeftItemBinding extends ViewDataBinding {
  /**
   * Avatar frame, from binding slot 1.
   */
  @NonNull
  public final FrameLayout flAvatar;

  /**
   * The avatar image takes slot 2 here, unlike conversation_item where the placeholder comes
   * first.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Placeholder image from slot 3.
   */
  @NonNull
  public final ImageView ivAvatarPlaceHolder;

  /**
   * Root of the layout (slot 0), so it is the same view getRoot() returns.
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * Message text, the last id'd view at slot 4.
   */
  @NonNull
  public final TextView tvMessage;

  /**
   * The parameter order matches the field order; the subclass reorders the array slots to fit it.
   */
  protected ConversationMessageLeftItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAvatar, ImageView ivAvatar,
      ImageView ivAvatarPlaceHolder, RelativeLayout main, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarPlaceHolder = ivAvatarPlaceHolder;
    this.main = main;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ConversationMessageLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationMessageLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.conversation_message_left_item selects both the layout and, through the library's
    // lookup, the subclass that is built.
    return ViewDataBinding.<ConversationMessageLeftItemBinding>inflateInternal(inflater, R.layout.conversation_message_left_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationMessageLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent path uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationMessageLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the root has no container layout params yet.
    return ViewDataBinding.<ConversationMessageLeftItemBinding>inflateInternal(inflater, R.layout.conversation_message_left_item, null, false, component);
  }

  public static ConversationMessageLeftItemBinding bind(@NonNull View view) {
    // Forwards with the default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ConversationMessageLeftItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (ConversationMessageLeftItemBinding)bind(component, view, R.layout.conversation_message_left_item);
  }
}
