/*
 * View binding for activity_main that resolves each required child view by id once and keeps typed
 * references to them. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks views up in a fixed order inside a labelled block; the first lookup that returns null
 * breaks out, and the id left in the id variable names the missing view in the exception. The
 * toolbar child is wrapped in its own ToolbarSearchMainBinding, and the root itself serves as
 * cordMain.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.pritalia.R;
import pl.pritalia.util.view.CustomViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final LinearLayout bottomNavContainer;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CoordinatorLayout cordMain;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * A nested binding rather than a view; reach the toolbar's views through its fields.
   */
  @NonNull
  public final ToolbarSearchMainBinding toolbar;

  @NonNull
  public final View vHorizontalShadowLine;

  @NonNull
  public final CustomViewPager vpPager;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bnNavigation, @NonNull LinearLayout bottomNavContainer,
      @NonNull ConstraintLayout clMain, @NonNull CoordinatorLayout cordMain,
      @NonNull FloatingActionButton fabAdd, @NonNull ToolbarSearchMainBinding toolbar,
      @NonNull View vHorizontalShadowLine, @NonNull CustomViewPager vpPager) {
    this.rootView = rootView;
    this.bnNavigation = bnNavigation;
    this.bottomNavContainer = bottomNavContainer;
    this.clMain = clMain;
    this.cordMain = cordMain;
    this.fabAdd = fabAdd;
    this.toolbar = toolbar;
    this.vHorizontalShadowLine = vHorizontalShadowLine;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself. This way the returned root is
    // the inflated layout rather than the parent, which inflate with attach true would return.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.bnNavigation;
      BottomNavigationView bnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavContainer;
      LinearLayout bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No lookup is done here: the root is cordMain, and the cast fails with ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout cordMain = (CoordinatorLayout) rootView;

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds only after the null check, so a missing toolbar is reported by the exception below
      // rather than inside the nested bind.
      ToolbarSearchMainBinding binding_toolbar = ToolbarSearchMainBinding.bind(toolbar);

      id = R.id.vHorizontalShadowLine;
      View vHorizontalShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalShadowLine == null) {
        break missingId;
      }

      id = R.id.vpPager;
      CustomViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, bnNavigation, bottomNavContainer,
          clMain, cordMain, fabAdd, binding_toolbar, vHorizontalShadowLine, vpPager);
    }
    // getResourceName yields a "package:type/entry" name such as "pl.pritalia:id/fabAdd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
