/*
 * Binds the login options layout to typed view fields: the public constructor lets mapBindings
 * walk the root and fill a 17-slot array, with slot 0 holding the root and slots 1 to 16 taken
 * from the id table below, and the private constructor casts each slot into the superclass
 * constructor. No variables or observable fields are involved, so the dirty flag only records
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.pritalia.R;

public class ActivityLoginOptionsBindingImpl extends ActivityLoginOptionsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot. The numbers must match the indexes cast in the private
     * constructor; for example, btFacebook goes to slot 12, which becomes the first MaterialButton
     * argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.spaceTop, 2);
        sViewsWithIds.put(R.id.ivLogoIcon, 3);
        sViewsWithIds.put(R.id.spaceLogoAndShowcaseImage, 4);
        sViewsWithIds.put(R.id.tvHeader, 5);
        sViewsWithIds.put(R.id.spaceHeaderAndSubTitle, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(R.id.spaceSubHeaderAndShowcaseIMage, 8);
        sViewsWithIds.put(R.id.ivShowcaseImage, 9);
        sViewsWithIds.put(R.id.spaceShowcaseImageAndLoginSection, 10);
        sViewsWithIds.put(R.id.vBottomWhiteBackground, 11);
        sViewsWithIds.put(R.id.btFacebook, 12);
        sViewsWithIds.put(R.id.spaceFacebookAndGoogle, 13);
        sViewsWithIds.put(R.id.btGoogle, 14);
        sViewsWithIds.put(R.id.spacePasswordAndRepeat, 15);
        sViewsWithIds.put(R.id.btLoginWithEmail, 16);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slot 0 for the root plus the 16 ids in sViewsWithIds; the count must grow with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[2]
            // the included toolbar layout may be absent in some layout variations
            , bindings[1] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            );
        // clMain is slot 0, the root itself; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.clMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Returns true for any id without storing anything, since this binding holds no variables.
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
            // Only clears the flag, since there are no expressions to push into views.
            mDirtyFlags = 0;
        }
    }
}
