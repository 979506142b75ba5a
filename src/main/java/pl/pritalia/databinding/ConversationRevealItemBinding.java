/*
 * Exposes two views of the conversation_reveal_item layout, a delete MaterialButton and a
 * FrameLayout background, and offers factories that create or attach a binding for that layout.
 * The inflate overloads pass R.layout.conversation_reveal_item to ViewDataBinding.inflateInternal,
 * and the bind overloads cast the library's result for an already inflated view. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(). The abstract class only
 * stores the views; the subclass registered for the layout finds and passes them.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

public abstract class ConversationRevealItemBinding extends ViewDataBinding {
  /**
   * Button from the layout, held as a MaterialButton.
   */
  @NonNull
  public final MaterialButton btDelete;

  /**
   * Background FrameLayout, set once by the constructor.
   */
  @NonNull
  public final FrameLayout viewBackground;

  /**
   * Views arrive already resolved; _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ConversationRevealItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btDelete, FrameLayout viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static ConversationRevealItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ConversationRevealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root; the binding's root is always the
    // layout's own root.
    return ViewDataBinding.<ConversationRevealItemBinding>inflateInternal(inflater, R.layout.conversation_reveal_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationRevealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConversationRevealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller places the view later.
    return ViewDataBinding.<ConversationRevealItemBinding>inflateInternal(inflater, R.layout.conversation_reveal_item, null, false, component);
  }

  public static ConversationRevealItemBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate paths do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ConversationRevealItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a conversation_reveal_item layout for the cast to hold.
    return (ConversationRevealItemBinding)bind(component, view, R.layout.conversation_reveal_item);
  }
}
