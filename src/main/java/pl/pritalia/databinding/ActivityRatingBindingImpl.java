/*
 * Concrete binding for activity_rating, a layout with no variables or expressions, so its work is
 * building the view references and keeping the dirty-flag state the base class expects. The public
 * constructor has mapBindings walk the inflated tree once into a 14-slot array. The private
 * constructor then casts each slot into the parent's fields. invalidateAll marks the binding dirty
 * and requests a rebind, executeBindings only clears the flag, and hasPendingBindings reports
 * whether that clearing has happened yet.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivityRatingBindingImpl extends ActivityRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the layout
        // root, which is why the numbers start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.spaceToolbarAndIllustration, 2);
        sViewsWithIds.put(R.id.iVImage, 3);
        sViewsWithIds.put(R.id.spaceCenter, 4);
        sViewsWithIds.put(R.id.spaceHeaderAndIllustration, 5);
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.spaceHeaderAndSub, 7);
        sViewsWithIds.put(R.id.tvSubTitle, 8);
        sViewsWithIds.put(R.id.spaceRatingControls, 9);
        sViewsWithIds.put(R.id.flThumbUp, 10);
        sViewsWithIds.put(R.id.ivLikeIcon, 11);
        sViewsWithIds.put(R.id.flThumbDown, 12);
        sViewsWithIds.put(R.id.ivDislikeIcon, 13);
    }

    public ActivityRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root slot plus the 13 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, since nothing observable is bound; slot 0 holds
        // the root, so clMain is the layout root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[2]
            , bindings[1] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag mapBindings used to recognise the root; setRootTag then stores this
        // binding on the root view so it can be found from the view.
        this.clMain.setTag(null);
        setRootTag(root);
        // Ends construction with a pending rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take, so a change made on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; every call returns true and leaves the binding unchanged.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
