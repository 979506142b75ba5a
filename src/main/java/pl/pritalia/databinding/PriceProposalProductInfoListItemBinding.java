/*
 * Gives callers named access to the ten views of the price proposal product row. These are four
 * MaterialButtons, an image, four LinearLayouts including the root llMain, and a text view. The
 * inflate overloads build price_proposal_product_info_list_item through inflateInternal, and the
 * bind overloads return the binding for a view already built from it, defaulting to
 * DataBindingUtil's component. PriceProposalProductInfoListItemBindingImpl looks up the views and
 * passes them to the constructor. The binding itself sets no text, image or visibility on them.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

/**
 * Binding for price_proposal_product_info_list_item.xml: the views its callers look up, with no variables.
 */
public abstract class PriceProposalProductInfoListItemBinding extends ViewDataBinding {
  /**
   * No listener is set here. Any click handling has to be attached by the caller through these
   * fields.
   */
  @NonNull
  public final MaterialButton btBuy;

  @NonNull
  public final MaterialButton btPriceAccept;

  @NonNull
  public final MaterialButton btPriceReject;

  @NonNull
  public final MaterialButton btProposePrice;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDecisionContainer;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvText;

  /**
   * Parameters are in field-name order, and the subclass reorders its slot array to match; for
   * example, btBuy arrives from slot 6.
   */
  protected PriceProposalProductInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btBuy,
      MaterialButton btPriceAccept,
      MaterialButton btPriceReject,
      MaterialButton btProposePrice,
      ImageView ivImage,
      LinearLayout llButtons,
      LinearLayout llDecisionContainer,
      LinearLayout llMain,
      LinearLayout llTop,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBuy = btBuy;
    this.btPriceAccept = btPriceAccept;
    this.btPriceReject = btPriceReject;
    this.btProposePrice = btProposePrice;
    this.ivImage = ivImage;
    this.llButtons = llButtons;
    this.llDecisionContainer = llDecisionContainer;
    this.llMain = llMain;
    this.llTop = llTop;
    this.tvText = tvText;
  }

  @NonNull
  public static PriceProposalProductInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether root gets the view added
    // now or only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceProposalProductInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceProposalProductInfoListItemBinding>inflateInternal(inflater, R.layout.price_proposal_product_info_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PriceProposalProductInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the layout_ attributes on the row's root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceProposalProductInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceProposalProductInfoListItemBinding>inflateInternal(inflater, R.layout.price_proposal_product_info_list_item, null, false, component);
  }

  /**
   * Finds the binding for a view inflated from this layout and casts it to this type.
   */
  public static PriceProposalProductInfoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceProposalProductInfoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PriceProposalProductInfoListItemBinding)bind(component, view, R.layout.price_proposal_product_info_list_item);
  }
}
