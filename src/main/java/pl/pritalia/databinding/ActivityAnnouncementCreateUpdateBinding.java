/*
 * Gives typed access to the views of the announcement create/update screen layout, built on the
 * data binding library's ViewDataBinding. Callers get an instance in one of two ways: the static
 * inflate overloads inflate that layout, and bind attaches to a view tree that is already
 * inflated. The overloads without a component argument fetch DataBindingUtil's default component
 * and pass it to the deprecated variants that take one. The concrete subclass resolves each view
 * and hands it to the protected constructor, which stores it in a public final field, so the
 * fields never change during the binding's life. The location and toolbar fields are bindings of
 * included layouts rather than plain views.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.pritalia.R;

public abstract class ActivityAnnouncementCreateUpdateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAddPhotos;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final View greySeparator0;

  @NonNull
  public final View greySeparator1;

  @NonNull
  public final View greySeparator2;

  @NonNull
  public final View greySeparator3;

  @NonNull
  public final View greySeparator4;

  /**
   * Binding of an included layout, not a View; reach its inner views through its own fields.
   */
  @NonNull
  public final LocationElementsChooseListItemBinding location;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final RelativeLayout rlImageSection;

  @NonNull
  public final RecyclerView rvPhotosList;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextInputEditText tieCategory;

  @NonNull
  public final TextInputEditText tieDescription;

  @NonNull
  public final TextInputEditText tieTitle;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilTitle;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvMaxPhotosCountInformation;

  @NonNull
  public final TextView tvMaxPhotosCountInformationError;

  /**
   * Only subclasses call this, with every view already resolved; _localFieldCount tells the base
   * class how many observable fields it must track, and the subclass in this package passes 1.
   */
  protected ActivityAnnouncementCreateUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btAddPhotos, MaterialButton btCancel,
      MaterialButton btSave, View greySeparator0, View greySeparator1, View greySeparator2,
      View greySeparator3, View greySeparator4, LocationElementsChooseListItemBinding location,
      NestedScrollView nsvScroll, RelativeLayout rlImageSection, RecyclerView rvPhotosList,
      Space spaceBottom, TextInputEditText tieCategory, TextInputEditText tieDescription,
      TextInputEditText tieTitle, TextInputLayout tilCategory, TextInputLayout tilDescription,
      TextInputLayout tilTitle, ToolbarBackBinding toolbar, TextView tvMaxPhotosCountInformation,
      TextView tvMaxPhotosCountInformationError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddPhotos = btAddPhotos;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.greySeparator0 = greySeparator0;
    this.greySeparator1 = greySeparator1;
    this.greySeparator2 = greySeparator2;
    this.greySeparator3 = greySeparator3;
    this.greySeparator4 = greySeparator4;
    this.location = location;
    this.nsvScroll = nsvScroll;
    this.rlImageSection = rlImageSection;
    this.rvPhotosList = rvPhotosList;
    this.spaceBottom = spaceBottom;
    this.tieCategory = tieCategory;
    this.tieDescription = tieDescription;
    this.tieTitle = tieTitle;
    this.tilCategory = tilCategory;
    this.tilDescription = tilDescription;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
    this.tvMaxPhotosCountInformation = tvMaxPhotosCountInformation;
    this.tvMaxPhotosCountInformationError = tvMaxPhotosCountInformationError;
  }

  @NonNull
  public static ActivityAnnouncementCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along, so a component registered app-wide is used without the
    // caller naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as the parent for layout parameters, and attaches the new tree
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAnnouncementCreateUpdateBinding>inflateInternal(inflater, R.layout.activity_announcement_create_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnouncementCreateUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the new root gets no layout parameters from a
    // container, and the caller must add it to a view hierarchy itself.
    return ViewDataBinding.<ActivityAnnouncementCreateUpdateBinding>inflateInternal(inflater, R.layout.activity_announcement_create_update, null, false, component);
  }

  public static ActivityAnnouncementCreateUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ActivityAnnouncementCreateUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed by this layout's id, so its result is cast to this binding type.
    return (ActivityAnnouncementCreateUpdateBinding)bind(component, view, R.layout.activity_announcement_create_update);
  }
}
