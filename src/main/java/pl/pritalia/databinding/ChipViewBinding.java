/*
 * Gives typed access to the views of the chip_view layout, and static entry points that create or
 * attach a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.chip_view. Each bind overload ends in the inherited bind with that same layout id, so
 * the data binding library picks the concrete subclass from the layout id. The five view fields
 * are set once by the constructor and never reassigned.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public abstract class ChipViewBinding extends ViewDataBinding {
  /**
   * Close icon; the subclass passes in the view it found at binding slot 5.
   */
  @NonNull
  public final AppCompatImageView chipClose;

  /**
   * Image shown in the chip, taken from binding slot 2.
   */
  @NonNull
  public final AppCompatImageView chipImage;

  @NonNull
  public final TextView chipPrefixText;

  @NonNull
  public final TextView chipText;

  /**
   * Container taken from binding slot 1, not the root; the root FrameLayout is kept only in the
   * subclass.
   */
  @NonNull
  public final LinearLayout llMain;

  /**
   * Receives views the subclass has already looked up; _localFieldCount is the number of
   * observable fields the subclass watches, which is 0 for this layout.
   */
  protected ChipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chipClose, AppCompatImageView chipImage, TextView chipPrefixText,
      TextView chipText, LinearLayout llMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipClose = chipClose;
    this.chipImage = chipImage;
    this.chipPrefixText = chipPrefixText;
    this.chipText = chipText;
    this.llMain = llMain;
  }

  @NonNull
  public static ChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component from DataBindingUtil, which stays null unless one
    // has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ChipViewBinding>inflateInternal(inflater, R.layout.chip_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the overload below inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root gets no parent layout params until a caller adds it to a container.
    return ViewDataBinding.<ChipViewBinding>inflateInternal(inflater, R.layout.chip_view, null, false, component);
  }

  public static ChipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated chip_view, because the library
    // chooses the binding class by the layout id.
    return (ChipViewBinding)bind(component, view, R.layout.chip_view);
  }
}
