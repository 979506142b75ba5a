/*
 * Binds the change-password layout to typed view references and applies no data expressions. The
 * public constructor has mapBindings walk the inflated hierarchy into a 22-slot array using the id
 * table from the static block. The private constructor casts each slot into the parent's fields,
 * attaches this binding to the root and marks it dirty. After that, one dirty bit is set by
 * invalidateAll and cleared by executeBindings, which has nothing else to apply.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    /**
     * Null because no layout here is registered as a contained include; the toolbar include is
     * found by its id instead and bound on its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids take
        // slots 1 to 21 and the array size given to mapBindings is 22; each number must be unique
        // and below that size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.spaceTop, 2);
        sViewsWithIds.put(R.id.ivLogoIcon, 3);
        sViewsWithIds.put(R.id.spaceLogoAndShowcaseImage, 4);
        sViewsWithIds.put(R.id.ivShowcaseImage, 5);
        sViewsWithIds.put(R.id.spaceShowcaseImageAndLoginSection, 6);
        sViewsWithIds.put(R.id.vBottomWhiteBackground, 7);
        sViewsWithIds.put(R.id.spaceCenter, 8);
        sViewsWithIds.put(R.id.spaceLoginSectionTop, 9);
        sViewsWithIds.put(R.id.spaceSubTitleAndLogin, 10);
        sViewsWithIds.put(R.id.tilOldPassword, 11);
        sViewsWithIds.put(R.id.tieOldPassword, 12);
        sViewsWithIds.put(R.id.spaceNewAndOlPassword, 13);
        sViewsWithIds.put(R.id.tilNewPassword, 14);
        sViewsWithIds.put(R.id.tieNewPassword, 15);
        sViewsWithIds.put(R.id.spacePasswordAndRepeat, 16);
        sViewsWithIds.put(R.id.tilNewPasswordRepeat, 17);
        sViewsWithIds.put(R.id.tieNewPasswordRepeat, 18);
        sViewsWithIds.put(R.id.spaceNewPasswordRepeatAndButton, 19);
        sViewsWithIds.put(R.id.btChangePassword, 20);
        sViewsWithIds.put(R.id.spaceButtonAndResetPassword, 21);
    }

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slot array first, because the private constructor needs every view
        // before it can call the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments follow the parent
        // constructor's parameter order, not slot order: slot 20 comes first and the root in slot
        // 0 second. The toolbar in slot 1 goes through ToolbarBackBinding.bind only when
        // mapBindings found it; otherwise null is passed.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Space) bindings[21]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (bindings[1] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.Group) bindings[7]
            );
        // Clears the tag the root carried for mapping; setRootTag then attaches this binding to
        // the root view.
        this.clMain.setTag(null);
        setRootTag(root);
        // Runs last so a rebind is requested only once every field is set; hasPendingBindings
        // stays true until executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this instance's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                // Bit 0x1 is the only flag, and it stands for the whole binding.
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
        // Accepts any variable id, ignores the value and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
