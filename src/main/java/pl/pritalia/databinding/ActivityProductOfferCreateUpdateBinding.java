/*
 * Exposes the views of the activity_product_offer_create_update layout as public final fields.
 * They cover the photo section, the title, description and price inputs, the delivery options, the
 * category and attribute lists, and the save and cancel buttons. Two fields, location and toolbar,
 * are nested bindings for included layouts, and their views are reached through those objects. A
 * concrete subclass collects every view from the inflated tree and passes it through the long
 * protected constructor in a fixed order. The static inflate and bind methods create or attach the
 * binding, and the overloads without a component forward DataBindingUtil's default one.
 */
package pl.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import pl.pritalia.R;

public abstract class ActivityProductOfferCreateUpdateBinding extends ViewDataBinding {
  /**
   * The subclass reads this from binding slot 22 and casts it to MaterialRadioButton. If the
   * layout changes this view's class, that cast fails while the binding is being built.
   */
  @NonNull
  public final MaterialRadioButton boxMachineRadioButton;

  @NonNull
  public final RadioGroup boxMachineRadioGroup;

  @NonNull
  public final MaterialButton btAddPhotos;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btSave;

  /**
   * The seven greySeparator fields and separator are typed as plain View, so only generic View
   * methods such as setVisibility are available on them without a cast.
   */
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

  @NonNull
  public final View greySeparator5;

  @NonNull
  public final View greySeparator6;

  @NonNull
  public final MaterialTextView largeDeliveryDescription;

  @NonNull
  public final MaterialTextView largeDeliveryPriceTextView;

  @NonNull
  public final MaterialRadioButton largeSizeRadioButton;

  /**
   * Binding of the included location_elements_choose_list_item layout, not a view. The subclass
   * registers it as a contained binding, so its pending bindings run in the same pass as this one.
   */
  @NonNull
  public final LocationElementsChooseListItemBinding location;

  @NonNull
  public final MaterialTextView mediumDeliveryDescription;

  @NonNull
  public final MaterialTextView mediumDeliveryPriceTextView;

  @NonNull
  public final MaterialRadioButton mediumSizeRadioButton;

  @NonNull
  public final TextInputEditText otherDeliveryCost;

  @NonNull
  public final TextInputLayout otherDeliveryCostLayout;

  @NonNull
  public final LinearLayout otherDeliveryInputSection;

  @NonNull
  public final TextInputEditText otherDeliveryName;

  @NonNull
  public final TextInputLayout otherDeliveryNameLayout;

  @NonNull
  public final MaterialRadioButton otherDeliveryRadioButton;

  /**
   * Being a SwitchMaterial, its state is read with isChecked and watched with the listener methods
   * inherited from CompoundButton.
   */
  @NonNull
  public final SwitchMaterial personalDeliveryPossible;

  @NonNull
  public final MaterialRadioButton personalOnlyRadioButton;

  @NonNull
  public final RadioGroup rgDeliveryPersonalCollection;

  @NonNull
  public final RelativeLayout rlImageSection;

  /**
   * rvAttributeList and rvPhotosList show no items until an adapter and a layout manager are set
   * on them, and this binding sets neither.
   */
  @NonNull
  public final RecyclerView rvAttributeList;

  @NonNull
  public final RecyclerView rvPhotosList;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView smallDeliveryDescription;

  @NonNull
  public final MaterialTextView smallDeliveryPriceTextView;

  @NonNull
  public final MaterialRadioButton smallSizeRadioButton;

  /**
   * A Space view takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextInputEditText tieCategory;

  @NonNull
  public final TextInputEditText tieDescription;

  @NonNull
  public final TextInputEditText tiePrice;

  @NonNull
  public final TextInputEditText tieTitle;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final TextInputLayout tilTitle;

  /**
   * Built by ToolbarBackBinding.bind from the view in slot 2 of the subclass's array, or left null
   * when that slot holds no view.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvMaxPhotosCountInformation;

  @NonNull
  public final TextView tvMaxPhotosCountInformationError;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass's super call
   * must supply them in exactly this order. Many neighbours share a type, for example the eight
   * View separators or the six TextInputEditText inputs, so a swapped argument still compiles but
   * wires the wrong view.
   */
  protected ActivityProductOfferCreateUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialRadioButton boxMachineRadioButton,
      RadioGroup boxMachineRadioGroup, MaterialButton btAddPhotos, MaterialButton btCancel,
      MaterialButton btSave, View greySeparator0, View greySeparator1, View greySeparator2,
      View greySeparator3, View greySeparator4, View greySeparator5, View greySeparator6,
      MaterialTextView largeDeliveryDescription, MaterialTextView largeDeliveryPriceTextView,
      MaterialRadioButton largeSizeRadioButton, LocationElementsChooseListItemBinding location,
      MaterialTextView mediumDeliveryDescription, MaterialTextView mediumDeliveryPriceTextView,
      MaterialRadioButton mediumSizeRadioButton, TextInputEditText otherDeliveryCost,
      TextInputLayout otherDeliveryCostLayout, LinearLayout otherDeliveryInputSection,
      TextInputEditText otherDeliveryName, TextInputLayout otherDeliveryNameLayout,
      MaterialRadioButton otherDeliveryRadioButton, SwitchMaterial personalDeliveryPossible,
      MaterialRadioButton personalOnlyRadioButton, RadioGroup rgDeliveryPersonalCollection,
      RelativeLayout rlImageSection, RecyclerView rvAttributeList, RecyclerView rvPhotosList,
      View separator, MaterialTextView smallDeliveryDescription,
      MaterialTextView smallDeliveryPriceTextView, MaterialRadioButton smallSizeRadioButton,
      Space spaceBottom, TextInputEditText tieCategory, TextInputEditText tieDescription,
      TextInputEditText tiePrice, TextInputEditText tieTitle, TextInputLayout tilCategory,
      TextInputLayout tilDescription, TextInputLayout tilPrice, TextInputLayout tilTitle,
      ToolbarBackBinding toolbar, TextView tvDeliveryTitle, TextView tvMaxPhotosCountInformation,
      TextView tvMaxPhotosCountInformationError) {
    // The subclass passes 1 here, giving one observable local field; its id 0 is routed to the
    // handler for location.
    super(_bindingComponent, _root, _localFieldCount);
    this.boxMachineRadioButton = boxMachineRadioButton;
    this.boxMachineRadioGroup = boxMachineRadioGroup;
    this.btAddPhotos = btAddPhotos;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.greySeparator0 = greySeparator0;
    this.greySeparator1 = greySeparator1;
    this.greySeparator2 = greySeparator2;
    this.greySeparator3 = greySeparator3;
    this.greySeparator4 = greySeparator4;
    this.greySeparator5 = greySeparator5;
    this.greySeparator6 = greySeparator6;
    this.largeDeliveryDescription = largeDeliveryDescription;
    this.largeDeliveryPriceTextView = largeDeliveryPriceTextView;
    this.largeSizeRadioButton = largeSizeRadioButton;
    this.location = location;
    this.mediumDeliveryDescription = mediumDeliveryDescription;
    this.mediumDeliveryPriceTextView = mediumDeliveryPriceTextView;
    this.mediumSizeRadioButton = mediumSizeRadioButton;
    this.otherDeliveryCost = otherDeliveryCost;
    this.otherDeliveryCostLayout = otherDeliveryCostLayout;
    this.otherDeliveryInputSection = otherDeliveryInputSection;
    this.otherDeliveryName = otherDeliveryName;
    this.otherDeliveryNameLayout = otherDeliveryNameLayout;
    this.otherDeliveryRadioButton = otherDeliveryRadioButton;
    this.personalDeliveryPossible = personalDeliveryPossible;
    this.personalOnlyRadioButton = personalOnlyRadioButton;
    this.rgDeliveryPersonalCollection = rgDeliveryPersonalCollection;
    this.rlImageSection = rlImageSection;
    this.rvAttributeList = rvAttributeList;
    this.rvPhotosList = rvPhotosList;
    this.separator = separator;
    this.smallDeliveryDescription = smallDeliveryDescription;
    this.smallDeliveryPriceTextView = smallDeliveryPriceTextView;
    this.smallSizeRadioButton = smallSizeRadioButton;
    this.spaceBottom = spaceBottom;
    this.tieCategory = tieCategory;
    this.tieDescription = tieDescription;
    this.tiePrice = tiePrice;
    this.tieTitle = tieTitle;
    this.tilCategory = tilCategory;
    this.tilDescription = tilDescription;
    this.tilPrice = tilPrice;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvMaxPhotosCountInformation = tvMaxPhotosCountInformation;
    this.tvMaxPhotosCountInformationError = tvMaxPhotosCountInformationError;
  }

  @NonNull
  public static ActivityProductOfferCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductOfferCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding the runtime created for it.
    return ViewDataBinding.<ActivityProductOfferCreateUpdateBinding>inflateInternal(inflater, R.layout.activity_product_offer_create_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductOfferCreateUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductOfferCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add the returned root view to a
    // container.
    return ViewDataBinding.<ActivityProductOfferCreateUpdateBinding>inflateInternal(inflater, R.layout.activity_product_offer_create_update, null, false, component);
  }

  public static ActivityProductOfferCreateUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductOfferCreateUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For the cast to succeed, the view must be the root of a tree inflated from
    // activity_product_offer_create_update.
    return (ActivityProductOfferCreateUpdateBinding)bind(component, view, R.layout.activity_product_offer_create_update);
  }
}
