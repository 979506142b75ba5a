/*
 * Gives callers typed, final references to the three views of the attribute_personal_collection
 * layout: the LinearLayout root llMain, the SwitchMaterial swPersonalCollection and the TextView
 * tvTitle. Static factories produce a binding either by inflating that layout or by attaching to a
 * view already inflated from it. Every inflate overload ends in inflateInternal with
 * R.layout.attribute_personal_collection, and every bind overload ends in the base bind with that
 * same id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.pritalia.R;

/**
 * Binding for attribute_personal_collection.xml: the views its callers look up, with no variables.
 */
public abstract class AttributePersonalCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final SwitchMaterial swPersonalCollection;

  @NonNull
  public final TextView tvTitle;

  protected AttributePersonalCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain,
      SwitchMaterial swPersonalCollection,
      TextView tvTitle) {
    // Each view field is assigned exactly once, here, from views the subclass has already located
    // in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.swPersonalCollection = swPersonalCollection;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AttributePersonalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root as a child; when false, root is
    // only used to resolve the layout's parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributePersonalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AttributePersonalCollectionBinding>inflateInternal(inflater, R.layout.attribute_personal_collection, root, attachToRoot, component);
  }

  @NonNull
  public static AttributePersonalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false through the component overload, so the view
    // comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributePersonalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AttributePersonalCollectionBinding>inflateInternal(inflater, R.layout.attribute_personal_collection, null, false, component);
  }

  public static AttributePersonalCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributePersonalCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (AttributePersonalCollectionBinding)bind(component, view, R.layout.attribute_personal_collection);
  }
}
