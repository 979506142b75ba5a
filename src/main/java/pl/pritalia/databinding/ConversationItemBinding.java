/*
 * Exposes the seven views of the conversation_item layout as public final fields and offers
 * inflate and bind factories for that layout. The three-argument and one-argument inflate
 * overloads add the default component and forward to the deprecated overloads. Those overloads
 * inflate R.layout.conversation_item through ViewDataBinding.inflateInternal. bind(View) forwards
 * in the same way to bind(View, Object). The class is abstract, so the object returned is the
 * subclass the data binding library registers for this layout.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class ConversationItemBinding extends ViewDataBinding {
  /**
   * Avatar container, filled from binding slot 1 by the subclass.
   */
  @NonNull
  public final FrameLayout flAvatar;

  /**
   * Taken from slot 3, one after the placeholder's slot 2.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarPlaceHolder;

  /**
   * Root of the layout: the subclass passes slot 0, the inflated root, so this field and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvBody;

  /**
   * Filled from slot 5, between the title at slot 4 and the body at slot 6.
   */
  @NonNull
  public final TextView tvLastMessageDateText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field declarations, not the slot numbers the subclass uses.
   */
  protected ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar, ImageView ivAvatar, ImageView ivAvatarPlaceHolder,
      ConstraintLayout llMain, TextView tvBody, TextView tvLastMessageDateText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarPlaceHolder = ivAvatarPlaceHolder;
    this.llMain = llMain;
    this.tvBody = tvBody;
    this.tvLastMessageDateText = tvLastMessageDateText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not know about DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and the binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<ConversationItemBinding>inflateInternal(inflater, R.layout.conversation_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from a container
    // yet.
    return ViewDataBinding.<ConversationItemBinding>inflateInternal(inflater, R.layout.conversation_item, null, false, component);
  }

  public static ConversationItemBinding bind(@NonNull View view) {
    // Uses the default component, so the result matches a binding created by the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ConversationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a conversation_item layout, or the library's lookup by layout
    // id will not produce this type.
    return (ConversationItemBinding)bind(component, view, R.layout.conversation_item);
  }
}
