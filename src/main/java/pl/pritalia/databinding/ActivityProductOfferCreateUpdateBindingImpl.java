/*
 * Builds the binding for activity_product_offer_create_update by collecting fifty binding slots
 * from the inflated tree, one of which holds the binding of the included location layout. The
 * constructor casts each slot into the parent's constructor and marks location as a contained
 * binding. It also keeps two containers that have no public field in private fields. Rebinding is
 * driven by mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on location, so the included layout is invalidated, checked, given the same owner
 * and executed together with this one. There are no binding expressions, so executeBindings
 * updates none of this layout's own views.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import pl.pritalia.BR;
import pl.pritalia.R;

public class ActivityProductOfferCreateUpdateBindingImpl extends ActivityProductOfferCreateUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table to the fifty binding slots. The included
        // location_elements_choose_list_item layout sits inside the view at slot 1, and its
        // binding is stored at slot 3, which is where the constructor reads location from.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        sIncludes.setIncludes(1
                , new String[]{"location_elements_choose_list_item"}
                , new int[]{3}
                , new int[]{R.layout.location_elements_choose_list_item});
        // Maps each view id to its slot. Slots 0 and 1 are absent because they are read into the
        // private containers, and slot 3 is filled from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rlImageSection, 4);
        sViewsWithIds.put(R.id.rvPhotosList, 5);
        sViewsWithIds.put(R.id.btAddPhotos, 6);
        sViewsWithIds.put(R.id.tvMaxPhotosCountInformation, 7);
        sViewsWithIds.put(R.id.tvMaxPhotosCountInformationError, 8);
        sViewsWithIds.put(R.id.greySeparator0, 9);
        sViewsWithIds.put(R.id.tilTitle, 10);
        sViewsWithIds.put(R.id.tieTitle, 11);
        sViewsWithIds.put(R.id.greySeparator1, 12);
        sViewsWithIds.put(R.id.tilDescription, 13);
        sViewsWithIds.put(R.id.tieDescription, 14);
        sViewsWithIds.put(R.id.greySeparator2, 15);
        sViewsWithIds.put(R.id.tilPrice, 16);
        sViewsWithIds.put(R.id.tiePrice, 17);
        sViewsWithIds.put(R.id.greySeparator3, 18);
        sViewsWithIds.put(R.id.greySeparator4, 19);
        sViewsWithIds.put(R.id.tvDeliveryTitle, 20);
        sViewsWithIds.put(R.id.rgDeliveryPersonalCollection, 21);
        sViewsWithIds.put(R.id.boxMachineRadioButton, 22);
        sViewsWithIds.put(R.id.boxMachineRadioGroup, 23);
        sViewsWithIds.put(R.id.smallSizeRadioButton, 24);
        sViewsWithIds.put(R.id.smallDeliveryPriceTextView, 25);
        sViewsWithIds.put(R.id.smallDeliveryDescription, 26);
        sViewsWithIds.put(R.id.mediumSizeRadioButton, 27);
        sViewsWithIds.put(R.id.mediumDeliveryPriceTextView, 28);
        sViewsWithIds.put(R.id.mediumDeliveryDescription, 29);
        sViewsWithIds.put(R.id.largeSizeRadioButton, 30);
        sViewsWithIds.put(R.id.largeDeliveryPriceTextView, 31);
        sViewsWithIds.put(R.id.largeDeliveryDescription, 32);
        sViewsWithIds.put(R.id.otherDeliveryRadioButton, 33);
        sViewsWithIds.put(R.id.otherDeliveryInputSection, 34);
        sViewsWithIds.put(R.id.otherDeliveryNameLayout, 35);
        sViewsWithIds.put(R.id.otherDeliveryName, 36);
        sViewsWithIds.put(R.id.otherDeliveryCostLayout, 37);
        sViewsWithIds.put(R.id.otherDeliveryCost, 38);
        sViewsWithIds.put(R.id.personalOnlyRadioButton, 39);
        sViewsWithIds.put(R.id.separator, 40);
        sViewsWithIds.put(R.id.personalDeliveryPossible, 41);
        sViewsWithIds.put(R.id.greySeparator5, 42);
        sViewsWithIds.put(R.id.tilCategory, 43);
        sViewsWithIds.put(R.id.tieCategory, 44);
        sViewsWithIds.put(R.id.greySeparator6, 45);
        sViewsWithIds.put(R.id.rvAttributeList, 46);
        sViewsWithIds.put(R.id.btSave, 47);
        sViewsWithIds.put(R.id.btCancel, 48);
        sViewsWithIds.put(R.id.spaceBottom, 49);
    }

    /**
     * Container taken from slot 0 that has no public field in the parent; it is kept only so its
     * marker tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container taken from slot 1; per the include table, the location layout is included inside
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Bit 0x1 marks a change reported by location and bit 0x2 marks a full invalidation. The
     * initial all-ones value keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProductOfferCreateUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private ActivityProductOfferCreateUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, and onFieldChange maps id 0 of them to
        // location.
        super(bindingComponent, root, 1
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[22]
                , (android.widget.RadioGroup) bindings[23]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[48]
                , (com.google.android.material.button.MaterialButton) bindings[47]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[45]
                , (com.google.android.material.textview.MaterialTextView) bindings[32]
                , (com.google.android.material.textview.MaterialTextView) bindings[31]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[30]
                , (pl.pritalia.databinding.LocationElementsChooseListItemBinding) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[29]
                , (com.google.android.material.textview.MaterialTextView) bindings[28]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[27]
                , (com.google.android.material.textfield.TextInputEditText) bindings[38]
                , (com.google.android.material.textfield.TextInputLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[34]
                , (com.google.android.material.textfield.TextInputEditText) bindings[36]
                , (com.google.android.material.textfield.TextInputLayout) bindings[35]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[33]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[41]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[39]
                , (android.widget.RadioGroup) bindings[21]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[46]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[40]
                , (com.google.android.material.textview.MaterialTextView) bindings[26]
                , (com.google.android.material.textview.MaterialTextView) bindings[25]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[24]
                , (android.widget.Space) bindings[49]
                , (com.google.android.material.textfield.TextInputEditText) bindings[44]
                , (com.google.android.material.textfield.TextInputEditText) bindings[14]
                , (com.google.android.material.textfield.TextInputEditText) bindings[17]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[43]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , bindings[2] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        // Sets this binding as the container of location, so rebind requests from location are
        // passed up and handled through this binding.
        setContainedBinding(this.location);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views and frees the plain tag
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so binding lookups on that view return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit, replacing any pending location bit. The
            // included binding is invalidated separately on the next line.
            mDirtyFlags = 0x2L;
        }
        location.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can still be pending in the included binding while this one's flags are zero, for
        // example after only location has been invalidated.
        if (location.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both layouts observe data with one
        // lifecycle.
        location.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored, since no field here holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is location; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLocation((pl.pritalia.databinding.LocationElementsChooseListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.LocationElementsChooseListItemBinding Location, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1 and returns true, which asks for a
        // rebind; any other field id from location is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work starts, so a change that arrives
            // during the pass sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // Executes the included binding in the same pass, so both layouts are brought up to date
        // together.
        executeBindingsOn(location);
    }
}
