/*
 * Maps the 33 views of the profile base-information layout into the fields of its base binding and
 * runs a rebind cycle that has nothing to apply. The public constructor lets mapBindings fill a
 * 33-slot array, with the root swipe-refresh layout in slot 0 and slots 1 to 32 taken from the id
 * table. The private constructor then casts each slot in the order the base constructor's
 * parameters expect. The only shared state is mDirtyFlags, guarded by this instance's monitor:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for fragment_profile_base_information.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FragmentProfileBaseInformationBindingImpl extends FragmentProfileBaseInformationBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvScroll, 1);
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.tilUsername, 3);
        sViewsWithIds.put(R.id.tieUsername, 4);
        sViewsWithIds.put(R.id.tilEmail, 5);
        sViewsWithIds.put(R.id.tieEmail, 6);
        sViewsWithIds.put(R.id.tilFirstname, 7);
        sViewsWithIds.put(R.id.tieFirstname, 8);
        sViewsWithIds.put(R.id.tilLastname, 9);
        sViewsWithIds.put(R.id.tieLastname, 10);
        sViewsWithIds.put(R.id.tilAddress, 11);
        sViewsWithIds.put(R.id.tieAddress, 12);
        sViewsWithIds.put(R.id.tilPhone, 13);
        sViewsWithIds.put(R.id.tiePhone, 14);
        sViewsWithIds.put(R.id.tilBankAccount, 15);
        sViewsWithIds.put(R.id.tieBankAccount, 16);
        sViewsWithIds.put(R.id.tilAbout, 17);
        sViewsWithIds.put(R.id.tieAbout, 18);
        sViewsWithIds.put(R.id.rgGender, 19);
        sViewsWithIds.put(R.id.rbMale, 20);
        sViewsWithIds.put(R.id.rbFemale, 21);
        sViewsWithIds.put(R.id.rbNotSelected, 22);
        sViewsWithIds.put(R.id.cbMarketingAgreement, 23);
        sViewsWithIds.put(R.id.btSave, 24);
        sViewsWithIds.put(R.id.btChangePassword, 25);
        sViewsWithIds.put(R.id.btFAQ, 26);
        sViewsWithIds.put(R.id.btAboutUs, 27);
        sViewsWithIds.put(R.id.btPricing, 28);
        sViewsWithIds.put(R.id.btTermsAndConditionsAndPrivacyPolicy, 29);
        sViewsWithIds.put(R.id.btContactCustomerSerivce, 30);
        sViewsWithIds.put(R.id.btLogOut, 31);
        sViewsWithIds.put(R.id.btRemoveUser, 32);
    }

    public FragmentProfileBaseInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count, the root plus the 32 ids above; it must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBaseInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The cast order follows the base
        // constructor's parameters, not the slot numbers: bindings[27], the btAboutUs view, comes
        // first, and bindings[0], the root SwipeRefreshLayout, is passed in the position that
        // feeds srlSwipeRefresh.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[21]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[20]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // The root was located through a generated tag; clearing it once mapping is done leaves
        // the tag free for other use.
        this.srlSwipeRefresh.setTag(null);
        // Records this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: with no variables, bit 0x1 is the only flag and it
                // stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at all ones so the binding counts as dirty even before invalidateAll runs; it is read
     * and written only inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
