/*
 * Ties the static-page layout's three slots, the root, the toolbar include and the web view, to
 * the parent's fields. It also forwards rebinds to the toolbar's binding. After mapping, the
 * constructor adopts the toolbar as a contained binding and invalidates everything. Dirty state is
 * one long: bit 0x1 for a toolbar change and bit 0x2 for a full refresh. hasPendingBindings also
 * asks the toolbar, and executeBindings clears the bits before running the toolbar's pending
 * bindings.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_static_page.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags and forwards to the included bindings.
 */
public class ActivityStaticPageBindingImpl extends ActivityStaticPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains the toolbar_back_action include at slot 1; the table size 3
        // equals the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_action"},
            new int[] {1},
            new int[] {R.layout.toolbar_back_action});
        sViewsWithIds = new SparseIntArray();
        // The web view is found by id and lands in slot 2.
        sViewsWithIds.put(R.id.wvBrowser, 2);
    }

    public ActivityStaticPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStaticPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the toolbar include; it arrives as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (pl.pritalia.databinding.ToolbarBackActionBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.clMain.setTag(null);
        // Adopting the toolbar lets its rebind requests pass through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit, invalidates the toolbar, then asks for one rebind.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((pl.pritalia.databinding.ToolbarBackActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(pl.pritalia.databinding.ToolbarBackActionBinding Toolbar, int fieldId) {
        // Only BR._all marks bit 0x1 and reports the change; other ids return false.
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
        // Runs the toolbar's pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolbar);
    }
    /**
     * All bits set until the constructor's invalidateAll assigns 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
