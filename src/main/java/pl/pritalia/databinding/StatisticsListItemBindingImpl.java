/*
 * Concrete binding for the statistics card, which includes two inner row layouts. The constructor
 * maps six slots: the card at 0, a LinearLayout at 1 that hosts the two includes at slots 2 and 3,
 * and the icon and title at 4 and 5. The nested bindings are registered as observed fields 0 and
 * 1. Each control method forwards to them: invalidation, pending checks, the lifecycle owner and
 * execution. Three dirty bits track item1 changing, item2 changing and a full invalidate.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class StatisticsListItemBindingImpl extends StatisticsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The argument 6 matches the slot count given to mapBindings. setIncludes(1, ...) states
        // that the view in slot 1 contains two statistics_inner_list_item includes, bound into
        // slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"statistics_inner_list_item", "statistics_inner_list_item"},
            new int[] {2, 3},
            new int[] {R.layout.statistics_inner_list_item,
                R.layout.statistics_inner_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public StatisticsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StatisticsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 and 1. setContainedBinding below
        // fills them with item1 and item2, and onFieldChange dispatches on those numbers.
        super(bindingComponent, root, 2
            , (pl.pritalia.databinding.StatisticsInnerListItemBinding) bindings[2]
            , (pl.pritalia.databinding.StatisticsInnerListItemBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Registers each nested binding as an observed field, so a change notified by a row
        // reaches onFieldChange and the rows rebind with the card.
        setContainedBinding(this.item1);
        setContainedBinding(this.item2);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both the inner LinearLayout and the card root drop their marker tags before setRootTag
        // stores this binding on the root.
        this.mcvBankTransferDetailsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, kept apart from the per-row bits 0x1 and 0x2.
                // Both rows are invalidated as well, so one call marks the whole tree stale.
                mDirtyFlags = 0x4L;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending when either row is pending, even if its own flags are zero.
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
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
        // Passes the owner on to both rows, so observers inside the included layouts follow the
        // same lifecycle as the card.
        super.setLifecycleOwner(lifecycleOwner);
        item1.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is item1 and field 1 is item2, the order in which setContainedBinding
            // registered them.
            case 0 :
                return onChangeItem1((pl.pritalia.databinding.StatisticsInnerListItemBinding) object, fieldId);
            case 1 :
                return onChangeItem2((pl.pritalia.databinding.StatisticsInnerListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem1(pl.pritalia.databinding.StatisticsInnerListItemBinding Item1, int fieldId) {
        // Only a BR._all notification counts. For example, item1 reporting BR._all ORs 0x1 into
        // the flags and returns true, and ViewDataBinding then requests a rebind. Any other field
        // id returns false and changes nothing.
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2(pl.pritalia.databinding.StatisticsInnerListItemBinding Item2, int fieldId) {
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
        // The flags are cleared first, then each row runs its own pending bindings in the same
        // pass.
        executeBindingsOn(item1);
        executeBindingsOn(item2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
