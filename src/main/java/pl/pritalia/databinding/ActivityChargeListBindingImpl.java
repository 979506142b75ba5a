/*
 * Maps the inflated charge-list layout onto ActivityChargeListBinding and keeps its three nested
 * item bindings in step with it. mapBindings fills a 23-slot array from the include table and the
 * id table. The private constructor casts those slots into the parent's fields and registers the
 * three item bindings as contained. Afterwards invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to those children, and onFieldChange turns a
 * change on a child into one of the low dirty bits. The binding applies no expressions of its own.
 */
package pl.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivityChargeListBindingImpl extends ActivityChargeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 23 slots as mapBindings. The container in slot 1 (clSubMain) holds
        // three charge_element_item includes bound into slots 3, 4 and 5; the name, slot and
        // layout arrays are matched by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1
            , new String[] {"charge_element_item", "charge_element_item", "charge_element_item"}
            , new int[] {3, 4, 5}
            , new int[] {R.layout.charge_element_item,
                R.layout.charge_element_item,
                R.layout.charge_element_item});
        // Fills slots 2 and 6 to 22 by view id; slots 0, 1 and 3 to 5 are filled from the root and
        // the include table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsvScroll, 6);
        sViewsWithIds.put(R.id.spaceAnnouncementValiditySectionAndGreySeparator, 7);
        sViewsWithIds.put(R.id.greySeparator, 8);
        sViewsWithIds.put(R.id.spaceGreySeparatorAndSeparatorBetweenOptions, 9);
        sViewsWithIds.put(R.id.separatorBetweenOptions, 10);
        sViewsWithIds.put(R.id.spaceGreySeparatorAndPromoteSection, 11);
        sViewsWithIds.put(R.id.spaceBottom, 12);
        sViewsWithIds.put(R.id.greySeparatorBottom, 13);
        sViewsWithIds.put(R.id.spacePromoteAndSeparator, 14);
        sViewsWithIds.put(R.id.separator, 15);
        sViewsWithIds.put(R.id.spaceSeparatorAndHighlight, 16);
        sViewsWithIds.put(R.id.spaceHighlightAndBottom, 17);
        sViewsWithIds.put(R.id.buttonSeparator, 18);
        sViewsWithIds.put(R.id.spaceScrollViewAndButton, 19);
        sViewsWithIds.put(R.id.btChoose, 20);
        sViewsWithIds.put(R.id.btPublishWithoutPromotion, 21);
        sViewsWithIds.put(R.id.btCancel, 22);
    }

    public ActivityChargeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot, 22; a smaller count would leave slots out of the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityChargeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one observed field per item binding, matching cases 0
        // to 2 in onFieldChange. Arguments follow the parent's parameter order: slot 3 becomes
        // announcementValidity, slot 5 highlight and slot 4 promote. The toolbar in slot 2 is
        // bound only when present and is otherwise null.
        super(bindingComponent, root, 3
            , (pl.pritalia.databinding.ChargeElementItemBinding) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (pl.pritalia.databinding.ChargeElementItemBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (pl.pritalia.databinding.ChargeElementItemBinding) bindings[4]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[10]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[12]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[16]
            , (bindings[2] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[2]) : null
            );
        // Registers each item binding as contained in this one, so its rebind requests are handled
        // through this binding.
        setContainedBinding(this.announcementValidity);
        // Clears the tags left on the mapped containers; setRootTag then attaches this binding to
        // the root.
        this.clMain.setTag(null);
        this.clSubMain.setTag(null);
        setContainedBinding(this.highlight);
        setContainedBinding(this.promote);
        setRootTag(root);
        // Runs after the three children are registered, so the first invalidation reaches them
        // too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the whole-binding flag. Plain assignment drops bits 0x1 to 0x4, which
                // is harmless because each child is invalidated right after.
                mDirtyFlags = 0x8L;
        }
        announcementValidity.invalidateAll();
        promote.invalidateAll();
        highlight.invalidateAll();
        // Requested only after the children are invalidated, so one rebind covers all four
        // bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then each child in turn. For example, with flags at 0
        // and only promote pending, the promote check returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (announcementValidity.hasPendingBindings()) {
            return true;
        }
        if (promote.hasPendingBindings()) {
            return true;
        }
        if (highlight.hasPendingBindings()) {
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
        // Passes the same owner to all three children so they observe against the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        announcementValidity.setLifecycleOwner(lifecycleOwner);
        promote.setLifecycleOwner(lifecycleOwner);
        highlight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to promote, 1 to announcementValidity and 2 to highlight, which is
        // not the constructor's argument order. Any other id returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangePromote((pl.pritalia.databinding.ChargeElementItemBinding) object, fieldId);
            case 1 :
                return onChangeAnnouncementValidity((pl.pritalia.databinding.ChargeElementItemBinding) object, fieldId);
            case 2 :
                return onChangeHighlight((pl.pritalia.databinding.ChargeElementItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromote(pl.pritalia.databinding.ChargeElementItemBinding PromoteItem, int fieldId) {
        // Only fieldId 0 marks promote dirty: flags go from 0 to 0x1 and true reports the change.
        // Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnnouncementValidity(pl.pritalia.databinding.ChargeElementItemBinding AnnouncementValidityItem, int fieldId) {
        // Same rule as promote, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHighlight(pl.pritalia.databinding.ChargeElementItemBinding HighlightItem, int fieldId) {
        // Same rule again, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change that arrives while they run sets
        // a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Brings each child up to date now, in the order announcementValidity, promote, highlight,
        // so all three are current when this returns.
        executeBindingsOn(announcementValidity);
        executeBindingsOn(promote);
        executeBindingsOn(highlight);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promote
        flag 1 (0x2L): announcementValidity
        flag 2 (0x4L): highlight
        flag 3 (0x8L): null
    flag mapping end*/
}
