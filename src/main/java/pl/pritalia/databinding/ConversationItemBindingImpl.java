/*
 * Builds the conversation_item binding by mapping the inflated tree into a seven-slot array and
 * casting each slot to its view type for the parent constructor. The root ConstraintLayout is slot
 * 0 and is exposed as llMain. No variables or observed fields exist, so mDirtyFlags only records
 * that a rebind was asked for. executeBindings clears the flag under the same lock that
 * invalidateAll and hasPendingBindings use.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ConversationItemBindingImpl extends ConversationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the order of this list; the root takes slot 0 and needs no entry.
        sViewsWithIds.put(R.id.flAvatar, 1);
        sViewsWithIds.put(R.id.ivAvatarPlaceHolder, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvLastMessageDateText, 5);
        sViewsWithIds.put(R.id.tvBody, 6);
    }

    public ConversationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The root is the llMain field, so its layout tag is cleared through that field before
        // setRootTag attaches the binding.
        this.llMain.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, as nothing else is tracked.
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
        // Any id is reported as set, yet nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No local fields are observed, so there is never a change to react to.
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
