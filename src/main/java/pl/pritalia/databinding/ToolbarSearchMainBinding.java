/*
 * View binding for toolbar_search_main, whose root is a RelativeLayout. inflate only inflates the
 * layout and attaches it if asked, then passes the root to bind. bind looks up ten child views by
 * id, one after another, and uses the root itself as rlSearchContainer. At the first id it cannot
 * find it stops and throws, and the exception message carries that id's resource name. On success
 * the eleven views and the root are kept in final fields, so callers reach any view without
 * further lookups.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

/**
 * A view binding class for the layout toolbar_search_main.xml.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolbarSearchMainBinding implements ViewBinding {
  // Same object as rlSearchContainer; getRoot returns it as a RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  // basketButton through tvTitle, apart from rlSearchContainer, are children of the root found by
  // id in bind.
  @NonNull
  public final MaterialButton basketButton;

  @NonNull
  public final MaterialTextView basketCounter;

  @NonNull
  public final MaterialButton btProfile;

  @NonNull
  public final FrameLayout flCenterContainer;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClearIcon;

  // Not looked up: bind assigns the root view itself to this field.
  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlSearchFieldContainer;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  // Keeps each view as given; bind is the only caller and passes only views it has checked for
  // null.
  private ToolbarSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton basketButton, @NonNull MaterialTextView basketCounter,
      @NonNull MaterialButton btProfile, @NonNull FrameLayout flCenterContainer,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchClearIcon, @NonNull RelativeLayout rlSearchContainer,
      @NonNull RelativeLayout rlSearchFieldContainer, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.basketButton = basketButton;
    this.basketCounter = basketCounter;
    this.btProfile = btProfile;
    this.flCenterContainer = flCenterContainer;
    this.ivAppIcon = ivAppIcon;
    this.ivSearch = ivSearch;
    this.ivSearchClearIcon = ivSearchClearIcon;
    this.rlSearchContainer = rlSearchContainer;
    this.rlSearchFieldContainer = rlSearchFieldContainer;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has to be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.toolbar_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each one assigns id before searching. A break
    // therefore leaves id holding the first missing view: if ivAppIcon and tvTitle are both
    // absent, the message names ivAppIcon and nothing after it is searched.
    missingId: {
      id = R.id.basketButton;
      MaterialButton basketButton = ViewBindings.findChildViewById(rootView, id);
      if (basketButton == null) {
        break missingId;
      }

      id = R.id.basketCounter;
      MaterialTextView basketCounter = ViewBindings.findChildViewById(rootView, id);
      if (basketCounter == null) {
        break missingId;
      }

      id = R.id.btProfile;
      MaterialButton btProfile = ViewBindings.findChildViewById(rootView, id);
      if (btProfile == null) {
        break missingId;
      }

      id = R.id.flCenterContainer;
      FrameLayout flCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCenterContainer == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchClearIcon;
      ImageView ivSearchClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClearIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched and does not change id; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rlSearchContainer = (RelativeLayout) rootView;

      // rlSearchFieldContainer is a separate child, distinct from the root rlSearchContainer, and
      // is found by its own id.
      id = R.id.rlSearchFieldContainer;
      RelativeLayout rlSearchFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchFieldContainer == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as rlSearchContainer; both refer to the
      // same object.
      return new ToolbarSearchMainBinding((RelativeLayout) rootView, basketButton, basketCounter,
          btProfile, flCenterContainer, ivAppIcon, ivSearch, ivSearchClearIcon, rlSearchContainer,
          rlSearchFieldContainer, tvSearch, tvTitle);
    }
    // Reached only through a break, so id is always set; getResourceName converts it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
