/*
 * Concrete binding for activity_register, a layout with no variables or expressions, so it only
 * wires view references and keeps the dirty-flag state the base class expects. The public
 * constructor has mapBindings walk the tree once into a 25-slot array. The private constructor
 * casts the slots into the parent's fields and keeps one extra view of its own. invalidateAll sets
 * the single dirty bit and requests a rebind. executeBindings clears that bit, which is all
 * hasPendingBindings checks.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 24 are keyed by id; slot 0 is the root and slot 1 has no entry here, so
        // mapBindings finds that view by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ncvScroll, 3);
        sViewsWithIds.put(R.id.clMain, 4);
        sViewsWithIds.put(R.id.spaceTop, 5);
        sViewsWithIds.put(R.id.ivLogoIcon, 6);
        sViewsWithIds.put(R.id.spaceToolbarAndLogin, 7);
        sViewsWithIds.put(R.id.tilLogin, 8);
        sViewsWithIds.put(R.id.tieLogin, 9);
        sViewsWithIds.put(R.id.spaceLoginAndEmail, 10);
        sViewsWithIds.put(R.id.tilEmail, 11);
        sViewsWithIds.put(R.id.tieEmail, 12);
        sViewsWithIds.put(R.id.spaceEmailAndPassword, 13);
        sViewsWithIds.put(R.id.tilPassword, 14);
        sViewsWithIds.put(R.id.tiePassword, 15);
        sViewsWithIds.put(R.id.spacePasswordAndRepeat, 16);
        sViewsWithIds.put(R.id.tilPasswordRepeat, 17);
        sViewsWithIds.put(R.id.tiePasswordRepeat, 18);
        sViewsWithIds.put(R.id.spacePasswordRepeatAndCheckboxTermsOfService, 19);
        sViewsWithIds.put(R.id.cbAcceptTerms, 20);
        sViewsWithIds.put(R.id.spaceCheckboxTermsOfServiceAndCheckboxMarketing, 21);
        sViewsWithIds.put(R.id.cbMarketingAgreement, 22);
        sViewsWithIds.put(R.id.spaceCheckboxMarketingAndButton, 23);
        sViewsWithIds.put(R.id.btRegister, 24);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover root slot 0, tagged slot 1 and the 23 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; the root LinearLayout in slot 0 goes to rlMain.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[20]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Space) bindings[23]
            , (android.widget.Space) bindings[21]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , bindings[2] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            );
        // Kept in this class because the AppBarLayout in slot 1 is not keyed by an id and so has
        // no public field in the parent.
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        // Clears the tags mapBindings relied on for slot 1 and the root; setRootTag then records
        // this binding on the root view.
        this.mboundView1.setTag(null);
        this.rlMain.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the layout has a single invalidation flag and no
                // expressions.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a change made on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; every call returns true and changes nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
