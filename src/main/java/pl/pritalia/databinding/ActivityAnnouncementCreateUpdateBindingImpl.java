/*
 * Concrete binding for the create/update layout: it walks the inflated tree once, stores each view
 * in its parent's fields, and keeps the included location binding in step with its own rebind
 * cycle. The static tables tell mapBindings where each view goes in a 24-slot array, and the
 * private constructor reads that array slot by slot. Its only state is a dirty-flag word guarded
 * by this object's lock; invalidateAll, the location change callback and executeBindings set and
 * clear it, while location's own pending work is queried and run outside that lock.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAnnouncementCreateUpdateBindingImpl extends ActivityAnnouncementCreateUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ConstraintLayout, contains one include: the location layout, whose root is
        // mapped to slot 3 of the same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"location_elements_choose_list_item"},
            new int[] {3},
            new int[] {pl.pritalia.R.layout.location_elements_choose_list_item});
        // Keys are view ids and values are slot indexes; for example R.id.btSave goes to slot 21,
        // which the constructor casts to MaterialButton and passes as btSave.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pl.pritalia.R.id.toolbar, 2);
        sViewsWithIds.put(pl.pritalia.R.id.nsvScroll, 4);
        sViewsWithIds.put(pl.pritalia.R.id.rlImageSection, 5);
        sViewsWithIds.put(pl.pritalia.R.id.rvPhotosList, 6);
        sViewsWithIds.put(pl.pritalia.R.id.btAddPhotos, 7);
        sViewsWithIds.put(pl.pritalia.R.id.tvMaxPhotosCountInformation, 8);
        sViewsWithIds.put(pl.pritalia.R.id.tvMaxPhotosCountInformationError, 9);
        sViewsWithIds.put(pl.pritalia.R.id.greySeparator0, 10);
        sViewsWithIds.put(pl.pritalia.R.id.tilTitle, 11);
        sViewsWithIds.put(pl.pritalia.R.id.tieTitle, 12);
        sViewsWithIds.put(pl.pritalia.R.id.greySeparator1, 13);
        sViewsWithIds.put(pl.pritalia.R.id.tilDescription, 14);
        sViewsWithIds.put(pl.pritalia.R.id.tieDescription, 15);
        sViewsWithIds.put(pl.pritalia.R.id.greySeparator2, 16);
        sViewsWithIds.put(pl.pritalia.R.id.tilCategory, 17);
        sViewsWithIds.put(pl.pritalia.R.id.tieCategory, 18);
        sViewsWithIds.put(pl.pritalia.R.id.greySeparator3, 19);
        sViewsWithIds.put(pl.pritalia.R.id.greySeparator4, 20);
        sViewsWithIds.put(pl.pritalia.R.id.btSave, 21);
        sViewsWithIds.put(pl.pritalia.R.id.btCancel, 22);
        sViewsWithIds.put(pl.pritalia.R.id.spaceBottom, 23);
    }
    /**
     * Slots 0 and 1 hold the LinearLayout root and its ConstraintLayout child, which have no
     * public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    // bit 0: included location binding changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    public ActivityAnnouncementCreateUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAnnouncementCreateUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the location binding at local field id 0. The
        // toolbar slot holds a plain View, so it is bound here, and the field becomes null when
        // that slot is empty.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (pl.pritalia.databinding.LocationElementsChooseListItemBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Space) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , bindings[2] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Makes this object location's container, so a rebind that location requests is forwarded
        // here.
        setContainedBinding(this.location);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once read, so the binding tags from the layout do not stay on the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every bit, including the all-ones start value of -1, with the full-rebind bit
        // alone.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so the next pass refreshes it as well.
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
        if (location.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Neither argument is read; nothing is stored, and true comes back for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included location binding observes the same lifecycle.
        location.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only one, the location binding registered in the constructor;
            // any other id returns false.
            case 0 :
                return onChangeLocation((pl.pritalia.databinding.LocationElementsChooseListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.LocationElementsChooseListItemBinding LocationIn, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind. For example, with
        // flags at 0 they become 1, and hasPendingBindings returns true until executeBindings
        // resets them.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during the pass
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass consists of running location's
        // pending bindings.
        executeBindingsOn(location);
    }
}
