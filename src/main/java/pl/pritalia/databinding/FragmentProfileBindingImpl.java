/*
 * Wires the profile layout to its base binding, including the nested binding of the
 * profile_information include, and keeps the two rebind cycles in step. mapBindings fills 4 slots:
 * the root LinearLayout at 0, the include's binding at 1, and two views found by id at 2 and 3.
 * The nested binding is registered as contained and watched as local field 0, so its whole-binding
 * changes set bit 0x1 here, while invalidateAll uses bit 0x2. Invalidation, pending checks, the
 * lifecycle owner and executeBindings are all forwarded to the include.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for fragment_profile.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags and forwards to the included bindings.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 is the slot count. The include entry says the root at index 0 holds an include tagged
        // profile_information, whose binding for layout profile_information goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"profile_information"},
            new int[] {1},
            new int[] {R.layout.profile_information});
        // Ids start at 2 because the root and the include already take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bnTopControls, 2);
        sViewsWithIds.put(R.id.vpPager, 3);
    }

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (pl.pritalia.databinding.ProfileInformationBinding) bindings[1]
            , (pl.pritalia.util.view.CustomViewPager) bindings[3]
            );
        this.llMain.setTag(null);
        // Registers the include as a child so its change notifications reach this binding.
        setContainedBinding(this.profileInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag; bit 0x1 is kept for changes reported by the
                // include.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps a full rebind from leaving the include stale.
        profileInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (profileInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the include observe the same lifecycle as its parent.
        profileInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileInformation((pl.pritalia.databinding.ProfileInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileInformation(pl.pritalia.databinding.ProfileInformationBinding ProfileInformation, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; a single-property
        // change returns false and sets nothing.
        if (fieldId == pl.pritalia.BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the include rebinds in the same pass as its parent.
        executeBindingsOn(profileInformation);
    }
    /**
     * All ones at start; after that it holds 0x1, 0x2, both or zero, always changed under this
     * instance's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
