/*
 * Exposes the image, container and text views of the payment summary header to callers by name.
 * Inflation goes through the library's inflateInternal with payment_summary_top_details, and bind
 * returns the binding for a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default. The views come from PaymentSummaryTopDetailsBindingImpl through the
 * protected constructor.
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

import pl.pritalia.R;

/**
 * Binding for payment_summary_top_details.xml: the views its callers look up, with no variables.
 */
public abstract class PaymentSummaryTopDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvText;

  /**
   * Argument order here is the order in which the subclass passes views, which differs from their
   * slot numbers. For example, ivImage comes first but sits in slot 1.
   */
  protected PaymentSummaryTopDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      LinearLayout llMain,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.tvText = tvText;
  }

  @NonNull
  public static PaymentSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Passing attachToRoot true adds the view to root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentSummaryTopDetailsBinding>inflateInternal(inflater, R.layout.payment_summary_top_details, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view. The
    // root's layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentSummaryTopDetailsBinding>inflateInternal(inflater, R.layout.payment_summary_top_details, null, false, component);
  }

  /**
   * Meant for a view whose layout is payment_summary_top_details. The result is cast to this type.
   */
  public static PaymentSummaryTopDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentSummaryTopDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentSummaryTopDetailsBinding)bind(component, view, R.layout.payment_summary_top_details);
  }
}
