/*
 * Declares the typed handles for the user-statistics screen and the static entry points that
 * produce them. The screen has a root layout, a scroll view, a section column and a toolbar
 * binding. It also has four sections that share one item binding type, each held in its own field
 * so callers fill them separately. Every inflate and bind overload ends in a ViewDataBinding call
 * with R.layout.activity_user_statistics, passing the default component when none is given.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_user_statistics.xml: the views its callers look up, with no variables.
 */
public abstract class ActivityUserStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout llSections;

  @NonNull
  public final NestedScrollView nsvScroll;

  /**
   * The four section fields share one type; only the field chosen tells the sections apart.
   */
  @NonNull
  public final StatisticsListItemBinding sectionAnnouncements;

  @NonNull
  public final StatisticsListItemBinding sectionBought;

  @NonNull
  public final StatisticsListItemBinding sectionHowLongAreYouWithUs;

  @NonNull
  public final StatisticsListItemBinding sectionSale;

  /**
   * A binding rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Stores what the subclass found. The four section arguments must be passed in the declared
   * order, since they share a type and a swap would still compile.
   */
  protected ActivityUserStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      LinearLayout llSections,
      NestedScrollView nsvScroll,
      StatisticsListItemBinding sectionAnnouncements,
      StatisticsListItemBinding sectionBought,
      StatisticsListItemBinding sectionHowLongAreYouWithUs,
      StatisticsListItemBinding sectionSale,
      ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.llSections = llSections;
    this.nsvScroll = nsvScroll;
    this.sectionAnnouncements = sectionAnnouncements;
    this.sectionBought = sectionBought;
    this.sectionHowLongAreYouWithUs = sectionHowLongAreYouWithUs;
    this.sectionSale = sectionSale;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag through to inflateInternal together with the
    // layout id.
    return ViewDataBinding.<ActivityUserStatisticsBinding>inflateInternal(inflater, R.layout.activity_user_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false, so the returned root is not added to any view group.
    return ViewDataBinding.<ActivityUserStatisticsBinding>inflateInternal(inflater, R.layout.activity_user_statistics, null, false, component);
  }

  public static ActivityUserStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view and casts the result; the view must come from
    // activity_user_statistics.
    return (ActivityUserStatisticsBinding)bind(component, view, R.layout.activity_user_statistics);
  }
}
