/*
 * Builds the conversation_message_left_item binding: mapBindings fills a five-slot array from the
 * inflated tree, and the private constructor casts each slot into the parent's fields. Because the
 * layout has no variables and no observed fields, the rebind cycle sets and clears one dirty bit.
 * invalidateAll, hasPendingBindings and executeBindings all guard that bit with the instance lock.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ConversationMessageLeftItemBindingImpl extends ConversationMessageLeftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 in list order; the root RelativeLayout is slot 0.
        sViewsWithIds.put(R.id.flAvatar, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.ivAvatarPlaceHolder, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
    }

    public ConversationMessageLeftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 equals the highest slot (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConversationMessageLeftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The main field receives bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            );
        // Clears the layout tag through main, since that field holds the root.
        this.main.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first executeBindings call clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty.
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
            // Reports success for any id, though no variable is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // The switch has no cases because no observable is registered.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a rebind is resetting the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
