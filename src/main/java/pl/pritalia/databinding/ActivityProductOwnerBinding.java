/*
 * Wraps the inflated activity_product_owner layout in an object holding a typed, final reference
 * to the root ConstraintLayout and to fifteen of its descendants, each looked up by id once. Both
 * inflate overloads inflate the layout and hand its root to bind. bind resolves every child in a
 * fixed order and only then calls the private constructor, so an instance exists only when every
 * listed view was found. getRoot returns the same root that bind received.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public final class ActivityProductOwnerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView aboutTextView;

  @NonNull
  public final ConstraintLayout appBarContainer;

  @NonNull
  public final ImageView appIconImageView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final MaterialButton profileButton;

  @NonNull
  public final ShapeableImageView profileImageView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView reportOfferButton;

  @NonNull
  public final ImageView soldImageView;

  @NonNull
  public final TextView soldTextView;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final MaterialTextView usernameTextView;

  /**
   * Private, so the only way to build an instance is bind, which has already checked every
   * argument for null; the constructor just stores them.
   */
  private ActivityProductOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView aboutTextView, @NonNull ConstraintLayout appBarContainer,
      @NonNull ImageView appIconImageView, @NonNull ImageView likeImageView,
      @NonNull TextView likeTextView, @NonNull RecyclerView productsRecyclerView,
      @NonNull MaterialButton profileButton, @NonNull ShapeableImageView profileImageView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView reportOfferButton,
      @NonNull ImageView soldImageView, @NonNull TextView soldTextView,
      @NonNull MaterialTextView toolbarTitle, @NonNull ConstraintLayout userInfoContainer,
      @NonNull MaterialTextView usernameTextView) {
    this.rootView = rootView;
    this.aboutTextView = aboutTextView;
    this.appBarContainer = appBarContainer;
    this.appIconImageView = appIconImageView;
    this.likeImageView = likeImageView;
    this.likeTextView = likeTextView;
    this.productsRecyclerView = productsRecyclerView;
    this.profileButton = profileButton;
    this.profileImageView = profileImageView;
    this.refreshLayout = refreshLayout;
    this.reportOfferButton = reportOfferButton;
    this.soldImageView = soldImageView;
    this.soldTextView = soldTextView;
    this.toolbarTitle = toolbarTitle;
    this.userInfoContainer = userInfoContainer;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityProductOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit its type;
    // attaching is always false here and done by hand below, so both cases share one addView path.
    View root = inflater.inflate(R.layout.activity_product_owner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, and ClassCastException if rootView is
   * not a ConstraintLayout or a found view is not the type of its field.
   */
  @NonNull
  public static ActivityProductOwnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path; id always
    // holds the id being tried, so after a break it names the one that was absent.
    missingId: {
      // Lookups run in this listed order and stop at the first miss: if both likeTextView and
      // soldTextView are absent, the message names likeTextView and soldTextView is never looked
      // up.
      id = R.id.aboutTextView;
      MaterialTextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = R.id.appBarContainer;
      ConstraintLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.appIconImageView;
      ImageView appIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (appIconImageView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeTextView;
      TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      MaterialButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ShapeableImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reportOfferButton;
      TextView reportOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (reportOfferButton == null) {
        break missingId;
      }

      id = R.id.soldImageView;
      ImageView soldImageView = ViewBindings.findChildViewById(rootView, id);
      if (soldImageView == null) {
        break missingId;
      }

      id = R.id.soldTextView;
      TextView soldTextView = ViewBindings.findChildViewById(rootView, id);
      if (soldTextView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      MaterialTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded, so every argument is non-null.
      return new ActivityProductOwnerBinding((ConstraintLayout) rootView, aboutTextView,
          appBarContainer, appIconImageView, likeImageView, likeTextView, productsRecyclerView,
          profileButton, profileImageView, refreshLayout, reportOfferButton, soldImageView,
          soldTextView, toolbarTitle, userInfoContainer, usernameTextView);
    }
    // Turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The name has the package:type/entry form, e.g. "Missing required view with ID:
    // pl.pritalia:id/likeTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
