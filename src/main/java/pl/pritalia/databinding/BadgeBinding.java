/*
 * View-binding holder for the badge layout, whose contents are added directly into a parent
 * supplied by the caller. inflate attaches the layout to that parent and then calls bind on the
 * parent, so the parent itself becomes the binding root and the badge TextView is found among its
 * children.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.pritalia.R;

public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView menuItemBadge;

  private BadgeBinding(@NonNull View rootView, @NonNull TextView menuItemBadge) {
    this.rootView = rootView;
    this.menuItemBadge = menuItemBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and the parent is what bind
    // receives as its root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.badge, parent);
    return bind(parent);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the resource being looked up, so the exception below can name the view that was
      // not found.
      id = R.id.menuItemBadge;
      TextView menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      return new BadgeBinding((View) rootView, menuItemBadge);
    }
    // Reached only through the break; getResourceName turns the numeric id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
