/*
 * Builds a typed holder for list_empty_layout by inflating the layout or by wrapping a view of it.
 * Both paths end in bind. bind looks up each required child by id and throws a
 * NullPointerException with the missing id's resource name if a lookup fails. The root itself
 * serves both as rootView and as llEmptyList.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.pritalia.R;

/**
 * A view binding class for the layout list_empty_layout.xml: the views its callers look up, with no variables.
 */
public final class ListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llEmptyList;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so an instance can only come from bind. That means every field here has been found
   * and is non-null.
   */
  private ListEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull LinearLayout llEmptyList, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llEmptyList = llEmptyList;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself. inflate with attach set to true
    // would return the parent, and bind needs the layout's own root. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, on break, it still names the view that failed.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is the llEmptyList view, so no lookup is needed and nothing can be missing here.
      // The cast assumes the layout's root is a LinearLayout.
      LinearLayout llEmptyList = (LinearLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ListEmptyLayoutBinding((LinearLayout) rootView, ivIcon, llEmptyList, tvSubTitle);
    }
    // For example, if the tvSubTitle lookup returns null, id still holds R.id.tvSubTitle and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
