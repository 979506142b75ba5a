/*
 * View binding for the start layout. bind checks that each required child exists and wraps it;
 * there is no data-binding rebind cycle. inflate inflates the layout without attaching it, adds it
 * to the parent if asked, and hands the root to bind. bind looks up each id in turn, and the first
 * missing one stops the lookups and ends in a NullPointerException naming that id's resource. The
 * root view itself serves as both rootView and clMain.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.pritalia.R;

/**
 * A view binding class for the layout fragment_start.xml: the views its callers look up, with no variables.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Wraps the included empty-list view in its own binding, built by ListEmptyLayoutBinding.bind.
   */
  @NonNull
  public final ListEmptyLayoutBinding emptyList;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefresh;

  private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ListEmptyLayoutBinding emptyList, @NonNull RecyclerView rvCategoryList,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlSwipeRefresh) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.emptyList = emptyList;
    this.rvCategoryList = rvCategoryList;
    this.rvList = rvList;
    this.srlSwipeRefresh = srlSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break out of this block skips the constructor and reaches the throw, with id still
    // holding the id that was not found.
    missingId: {
      // clMain is not looked up: the root view is that layout, so this cast holds only if the
      // layout's root is a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.emptyList;
      // The ids are checked in this order, so when several are missing only the first one,
      // emptyList, is reported.
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // The include is wrapped before the remaining lookups; only its presence was checked above.
      ListEmptyLayoutBinding binding_emptyList = ListEmptyLayoutBinding.bind(emptyList);

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srlSwipeRefresh;
      SwipeRefreshLayout srlSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeRefresh == null) {
        break missingId;
      }

      return new FragmentStartBinding((ConstraintLayout) rootView, clMain, binding_emptyList, rvCategoryList, rvList, srlSwipeRefresh);
    }
    // Example: if rvList is absent, id still equals R.id.rvList, so the message ends with its
    // resource name in the package:type/entry form, such as pl.pritalia:id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
