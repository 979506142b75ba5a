/*
 * The item_radio_attr layout's root is itself a MaterialRadioButton, so bind searches for no
 * children. It casts the given view and stores it as both rootView and radioButton, and inflate
 * delegates to bind as in the other bindings.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import pl.pritalia.R;

public final class ItemRadioAttrBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  private ItemRadioAttrBinding(@NonNull MaterialRadioButton rootView,
      @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the radio button itself; attaching is done below.
    View root = inflater.inflate(R.layout.item_radio_attr, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioAttrBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a message naming the parameter, since no child lookup
    // follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view is not a MaterialRadioButton. radioButton and getRoot() end
    // up as the same object.
    MaterialRadioButton radioButton = (MaterialRadioButton) rootView;

    return new ItemRadioAttrBinding((MaterialRadioButton) rootView, radioButton);
  }
}
