/*
 * Holds typed references to the views of faq_list_item and offers ways to obtain them. The inflate
 * overloads inflate R.layout.faq_list_item through the data binding library, and the bind
 * overloads wrap a view already inflated from that layout. The overloads without a component
 * argument forward to the deprecated ones, passing DataBindingUtil's default component, so every
 * path ends in inflateInternal or the library's bind. FaqListItemBindingImpl resolves the views
 * and passes them to the constructor.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for faq_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class FaqListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContentIcon;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTitle;

  protected FaqListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContentIcon,
      LinearLayout llMain,
      RelativeLayout rlContent,
      RelativeLayout rlHeaderContainer,
      TextView tvContent,
      TextView tvOrderNumber,
      TextView tvTitle) {
    // _localFieldCount is the number of observable objects the binding tracks;
    // FaqListItemBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContentIcon = ivContentIcon;
    this.llMain = llMain;
    this.rlContent = rlContent;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvContent = tvContent;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaqListItemBinding>inflateInternal(inflater, R.layout.faq_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned view detached and without parent layout
    // parameters.
    return ViewDataBinding.<FaqListItemBinding>inflateInternal(inflater, R.layout.faq_list_item, null, false, component);
  }

  public static FaqListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from faq_list_item, because the cast relies on the library
    // producing the binding for that layout.
    return (FaqListItemBinding)bind(component, view, R.layout.faq_list_item);
  }
}
