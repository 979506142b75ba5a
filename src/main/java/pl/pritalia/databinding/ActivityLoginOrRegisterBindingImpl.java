/*
 * Concrete binding for the login-or-register layout: the public constructor has mapBindings fill a
 * 15-slot array from the root, with slot 0 being the root and slots 1 to 14 coming from the id
 * table, and the private constructor casts those slots into the abstract constructor. With no
 * variables, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty bit.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.R;

public class ActivityLoginOrRegisterBindingImpl extends ActivityLoginOrRegisterBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts below; tvHeader maps to 4, which becomes the first
     * TextView argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spaceTop, 1);
        sViewsWithIds.put(R.id.ivLogoIcon, 2);
        sViewsWithIds.put(R.id.spaceLogoAndHeader, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.spaceHeaderAndSubTitle, 5);
        sViewsWithIds.put(R.id.tvSubTitle, 6);
        sViewsWithIds.put(R.id.spaceSubTitleAndCenterImage, 7);
        sViewsWithIds.put(R.id.ivCenterImage, 8);
        sViewsWithIds.put(R.id.spaceCenterImageAndRegisterButton, 9);
        sViewsWithIds.put(R.id.btRegister, 10);
        sViewsWithIds.put(R.id.spaceLoginAndRegister, 11);
        sViewsWithIds.put(R.id.btLogin, 12);
        sViewsWithIds.put(R.id.noRegisterButton, 13);
        sViewsWithIds.put(R.id.spaceBottom, 14);
    }
    /**
     * All bits start set, so a binding is reported pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginOrRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLoginOrRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order, so btLogin
        // from slot 12 precedes btRegister from slot 10.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.motionMain.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the clear
        // in executeBindings.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
