/*
 * View binding for toolbar_back, whose root view is itself the Toolbar. The inflate overloads only
 * inflate the layout and attach it if asked, then pass the root to bind. bind looks up three child
 * views by id. It stops at the first one missing and throws an exception that names it. On success
 * the four views and the root are kept in final fields.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.pritalia.R;

/**
 * A view binding class for the layout toolbar_back.xml.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolbarBackBinding implements ViewBinding {
  // Same object as toolbar; getRoot returns it already typed as Toolbar.
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout reservationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarBackBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout reservationLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.reservationLayout = reservationLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent is passed only so the inflater can build layout
    // params. Attaching happens below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id holding the missing view; if
    // toolbar_back is absent, the message names it and toolbar_title is never looked up.
    missingId: {
      id = R.id.reservationLayout;
      RelativeLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it needs no id; a root that is not a Toolbar throws
      // ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBackBinding((Toolbar) rootView, reservationLayout, toolbar, toolbarBack,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
