/*
 * Concrete binding for attribute_title_content_list_item: the public constructor walks the
 * inflated tree once to fill an array of views, and the private one hands them to the parent
 * constructor. A single dirty bit drives the rebind cycle: invalidateAll sets it and requests a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is still set.
 * No values are written to the views.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class AttributeTitleContentListItemBindingImpl extends AttributeTitleContentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, and slot 0 is left for the root; for
        // example R.id.tvTitle maps to 3, so bindings[3] becomes the tvTitle field below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.rlMain, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.llGreyLine, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AttributeTitleContentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AttributeTitleContentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class to observe no fields, and onFieldChange returns false in
        // every case.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root view, then setRootTag stores this binding
        // on that root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set every bit of mDirtyFlags; this call reduces
        // them to the single bit 0x1 and schedules the first pass.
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so a pass only resets the flags to zero, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
