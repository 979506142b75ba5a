/*
 * Builds the chip_view binding by walking the inflated tree once and handing the found views to
 * the parent constructor. The layout declares no variables and no observed fields. So the
 * dirty-flag cycle only marks a rebind after invalidateAll, and executeBindings clears that mark
 * without writing to any view. mDirtyFlags is the only mutable state and is read and written under
 * the instance lock.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ChipViewBindingImpl extends ChipViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
        // has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.chip_image, 2);
        sViewsWithIds.put(R.id.chip_prefix_text, 3);
        sViewsWithIds.put(R.id.chip_text, 4);
        sViewsWithIds.put(R.id.chip_close, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ChipViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root plus five views with ids, so the highest slot is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            );
        // The root FrameLayout is held only here because the parent class has no field for it.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, before setRootTag
        // stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, since no variable or field can become dirty on its own.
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
            // No variables exist, so the value is dropped while true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // Every id lands here because no observable fields are registered.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, as no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
