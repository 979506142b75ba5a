/*
 * Fills in the conversation_swipeable_item binding, whose root SwipeLayout holds two included
 * layouts whose bindings this class owns and drives. Construction maps three slots, links the
 * included bindings to this one and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding and then on reveal and item; setLifecycleOwner forwards
 * to super and then to both. mDirtyFlags uses 0x1 for a reveal change, 0x2 for an item change and
 * 0x4 for a full invalidation, always under synchronized(this).
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for conversation_swipeable_item.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags and forwards to the included bindings.
 */
public class ConversationSwipeableItemBindingImpl extends ConversationSwipeableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The includes sit directly under slot 0, the root: conversation_reveal_item fills slot 1
        // and conversation_item slot 2. No plain views carry ids, so sViewsWithIds is null.
        sIncludes.setIncludes(0, 
            new String[] {"conversation_reveal_item", "conversation_item"},
            new int[] {1, 2},
            new int[] {R.layout.conversation_reveal_item,
                R.layout.conversation_item});
        sViewsWithIds = null;
    }

    public ConversationSwipeableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConversationSwipeableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two local fields, index 0 for reveal and 1 for item, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (pl.pritalia.databinding.ConversationItemBinding) bindings[2]
            , (pl.pritalia.databinding.ConversationRevealItemBinding) bindings[1]
            , (com.zerobranch.layout.SwipeLayout) bindings[0]
            );
        this.swipe.setTag(null);
        // Linking each included binding to this one routes their rebind requests through this
        // binding.
        setContainedBinding(this.reveal);
        setContainedBinding(this.item);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, clear of the child bits 0x1 and 0x2; the children
                // are invalidated as well, so the next pass refreshes all three.
                mDirtyFlags = 0x4L;
        }
        reveal.invalidateAll();
        item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding is dirty or if either child still has work; reveal is checked
        // before item.
        if (reveal.hasPendingBindings()) {
            return true;
        }
        if (item.hasPendingBindings()) {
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
        reveal.setLifecycleOwner(lifecycleOwner);
        item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReveal((pl.pritalia.databinding.ConversationRevealItemBinding) object, fieldId);
            case 1 :
                return onChangeItem((pl.pritalia.databinding.ConversationItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReveal(pl.pritalia.databinding.ConversationRevealItemBinding Reveal, int fieldId) {
        // Only a whole-binding change (BR._all) marks the reveal bit: for example, flags of 0x0
        // become 0x1 and true is returned. Any other field id returns false and sets nothing.
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(pl.pritalia.databinding.ConversationItemBinding Item, int fieldId) {
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // The flags are zeroed first; then each child runs its own pending bindings, reveal before
        // item.
        executeBindingsOn(reveal);
        executeBindingsOn(item);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
