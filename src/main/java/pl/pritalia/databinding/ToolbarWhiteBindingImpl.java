/*
 * Holds the views of a toolbar layout that has no data variables. The public constructor finds the
 * views with mapBindings, using the id-to-index table from the static block, passes them to the
 * superclass and then calls invalidateAll so a rebind is requested. With nothing to observe or
 * set, executeBindings only clears the dirty flag.
 */
package pl.pritalia.databinding;

import pl.pritalia.R;

public class ToolbarWhiteBindingImpl extends ToolbarWhiteBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps view ids to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 come from this table; slot 0, cast to the Toolbar below, is not listed
        // here.
        sViewsWithIds.put(R.id.reservationLayout, 1);
        sViewsWithIds.put(R.id.toolbar_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_like, 4);
    }

    /**
     * Starts at -1 so the binding reads as pending even before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ToolbarWhiteBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Size 5 gives slots 0 through 4, one per view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
