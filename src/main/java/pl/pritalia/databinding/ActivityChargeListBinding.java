/*
 * Declares typed handles for every view in the charge-list layout, plus the static entry points
 * that create them. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with the activity_charge_list layout id. That yields the concrete subclass
 * ActivityChargeListBindingImpl, which assigns every field once through the protected constructor.
 * Three fields are nested ChargeElementItemBinding instances and one is a ToolbarBackBinding, so
 * their views are reached through those bindings rather than directly.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.pritalia.R;

public abstract class ActivityChargeListBinding extends ViewDataBinding {
  /**
   * announcementValidity, highlight and promote are three separate bindings of the same item
   * layout; each owns its own views, so changing one leaves the other two untouched.
   */
  @NonNull
  public final ChargeElementItemBinding announcementValidity;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btChoose;

  @NonNull
  public final MaterialButton btPublishWithoutPromotion;

  @NonNull
  public final View buttonSeparator;

  /**
   * clMain is the root view; clSubMain is the container that holds the three item includes.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clSubMain;

  @NonNull
  public final View greySeparator;

  @NonNull
  public final View greySeparatorBottom;

  @NonNull
  public final ChargeElementItemBinding highlight;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final ChargeElementItemBinding promote;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorBetweenOptions;

  @NonNull
  public final Space spaceAnnouncementValiditySectionAndGreySeparator;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceGreySeparatorAndPromoteSection;

  @NonNull
  public final Space spaceGreySeparatorAndSeparatorBetweenOptions;

  @NonNull
  public final Space spaceHighlightAndBottom;

  @NonNull
  public final Space spacePromoteAndSeparator;

  @NonNull
  public final Space spaceScrollViewAndButton;

  @NonNull
  public final Space spaceSeparatorAndHighlight;

  /**
   * The toolbar is bound from its view rather than registered as contained, so the subclass's
   * invalidateAll and executeBindings do not forward to it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * _localFieldCount tells the base class how many observed fields to make room for. Each field is
   * final and set only here, so the view references cannot change after construction.
   */
  protected ActivityChargeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChargeElementItemBinding announcementValidity, MaterialButton btCancel,
      MaterialButton btChoose, MaterialButton btPublishWithoutPromotion, View buttonSeparator,
      ConstraintLayout clMain, ConstraintLayout clSubMain, View greySeparator,
      View greySeparatorBottom, ChargeElementItemBinding highlight, NestedScrollView nsvScroll,
      ChargeElementItemBinding promote, View separator, View separatorBetweenOptions,
      Space spaceAnnouncementValiditySectionAndGreySeparator, Space spaceBottom,
      Space spaceGreySeparatorAndPromoteSection,
      Space spaceGreySeparatorAndSeparatorBetweenOptions, Space spaceHighlightAndBottom,
      Space spacePromoteAndSeparator, Space spaceScrollViewAndButton,
      Space spaceSeparatorAndHighlight, ToolbarBackBinding toolbar) {
    // The base class must be set up first, as Java requires, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementValidity = announcementValidity;
    this.btCancel = btCancel;
    this.btChoose = btChoose;
    this.btPublishWithoutPromotion = btPublishWithoutPromotion;
    this.buttonSeparator = buttonSeparator;
    this.clMain = clMain;
    this.clSubMain = clSubMain;
    this.greySeparator = greySeparator;
    this.greySeparatorBottom = greySeparatorBottom;
    this.highlight = highlight;
    this.nsvScroll = nsvScroll;
    this.promote = promote;
    this.separator = separator;
    this.separatorBetweenOptions = separatorBetweenOptions;
    this.spaceAnnouncementValiditySectionAndGreySeparator = spaceAnnouncementValiditySectionAndGreySeparator;
    this.spaceBottom = spaceBottom;
    this.spaceGreySeparatorAndPromoteSection = spaceGreySeparatorAndPromoteSection;
    this.spaceGreySeparatorAndSeparatorBetweenOptions = spaceGreySeparatorAndSeparatorBetweenOptions;
    this.spaceHighlightAndBottom = spaceHighlightAndBottom;
    this.spacePromoteAndSeparator = spacePromoteAndSeparator;
    this.spaceScrollViewAndButton = spaceScrollViewAndButton;
    this.spaceSeparatorAndHighlight = spaceSeparatorAndHighlight;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated layout is added under root; with false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever component was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_charge_list and returns the binding for its root; the
    // layout id here must match the one used by bind below.
    return ViewDataBinding.<ActivityChargeListBinding>inflateInternal(inflater, R.layout.activity_charge_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for callers that attach the root view themselves.
   */
  @NonNull
  public static ActivityChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityChargeListBinding>inflateInternal(inflater, R.layout.activity_charge_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityChargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_charge_list layout.
    return (ActivityChargeListBinding)bind(component, view, R.layout.activity_charge_list);
  }
}
