/*
 * Declares the four views of the profile layout as public final fields, along with the static
 * factories that create or look up its binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_profile. Each bind overload resolves an
 * existing view against that same layout id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and the protected constructor sets every field once from
 * views a subclass has already mapped.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pl.pritalia.R;
import pl.pritalia.util.view.CustomViewPager;

/**
 * Binding for fragment_profile.xml: the views its callers look up, with no variables.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnTopControls;

  @NonNull
  public final LinearLayout llMain;

  /**
   * This is the binding of the included profile_information layout, not a plain view; the subclass
   * drives its rebinds along with its own.
   */
  @NonNull
  public final ProfileInformationBinding profileInformation;

  @NonNull
  public final CustomViewPager vpPager;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; ViewDataBinding
   * uses it to size its field tracking.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnTopControls,
      LinearLayout llMain,
      ProfileInformationBinding profileInformation,
      CustomViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnTopControls = bnTopControls;
    this.llMain = llMain;
    this.profileInformation = profileInformation;
    this.vpPager = vpPager;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set, and it is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_profile under root and returns its binding, adding the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned detached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning this layout's binding class for the
    // fragment_profile id.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
