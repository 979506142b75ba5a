/*
 * Declares the typed handles for the system-request form, plus static inflate and bind entry
 * points. The handles are a topic auto-complete field, a message edit field, two text-input
 * layouts, a send button, the root layout and the toolbar's binding. Every overload reaches
 * ViewDataBinding with R.layout.activity_system_request. DataBindingUtil.getDefaultComponent() is
 * supplied when the caller passes no component.
 */
package pl.pritalia.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

/**
 * Binding for activity_system_request.xml: the views its callers look up, with no variables.
 */
public abstract class ActivitySystemRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView actTopic;

  @NonNull
  public final MaterialButton btSend;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextInputEditText tieMessage;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextInputLayout tilTopic;

  /**
   * Typed as the toolbar layout's binding rather than a view, so callers reach the toolbar's own
   * views through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Assigns the seven handles that the subclass takes from the inflated tree; tilMessage and
   * tilTopic share a type, so their argument order matters.
   */
  protected ActivitySystemRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialAutoCompleteTextView actTopic,
      MaterialButton btSend,
      ConstraintLayout clMain,
      TextInputEditText tieMessage,
      TextInputLayout tilMessage,
      TextInputLayout tilTopic,
      ToolbarBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actTopic = actTopic;
    this.btSend = btSend;
    this.clMain = clMain;
    this.tieMessage = tieMessage;
    this.tilMessage = tilMessage;
    this.tilTopic = tilTopic;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySystemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemRequestBinding>inflateInternal(inflater, R.layout.activity_system_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivitySystemRequestBinding>inflateInternal(inflater, R.layout.activity_system_request, null, false, component);
  }

  public static ActivitySystemRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from activity_system_request for the cast to succeed.
    return (ActivitySystemRequestBinding)bind(component, view, R.layout.activity_system_request);
  }
}
