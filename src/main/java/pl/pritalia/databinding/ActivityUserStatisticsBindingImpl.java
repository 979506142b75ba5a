/*
 * Binds the user statistics screen: it maps the views into eight slots, wraps four included
 * statistics_list_item layouts as child bindings, and tracks changes in one dirty-flag word. Bits
 * 0x1 to 0x8 stand for the four sections, which are local field ids 0 to 3, and 0x10 stands for a
 * full invalidation. invalidateAll, the field-change handlers and executeBindings all touch
 * mDirtyFlags under this object's lock. Lifecycle owner, invalidation and rebinding are passed
 * down to each child binding.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_user_statistics.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags and forwards to the included bindings.
 */
public class ActivityUserStatisticsBindingImpl extends ActivityUserStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: the root at 0, a LinearLayout at 1, the four includes at 2 to 5, and
        // the toolbar and nsvScroll at 6 and 7. setIncludes places all four includes inside the
        // view in slot 1, each inflated from statistics_list_item.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"statistics_list_item", "statistics_list_item", "statistics_list_item", "statistics_list_item"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.statistics_list_item,
                R.layout.statistics_list_item,
                R.layout.statistics_list_item,
                R.layout.statistics_list_item});
        sViewsWithIds = new SparseIntArray();
        // Views with an id take the slots after the includes. Slot 6 holds a plain view that the
        // constructor wraps in a binding itself.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.nsvScroll, 7);
    }

    public ActivityUserStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of eight objects by slot;
        // the private constructor then casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local fields watched through onFieldChange, one per included
        // section. The toolbar slot holds a plain view, so it is wrapped with
        // ToolbarBackBinding.bind; if that view is absent, the toolbar field is null.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (pl.pritalia.databinding.StatisticsListItemBinding) bindings[4]
            , (pl.pritalia.databinding.StatisticsListItemBinding) bindings[3]
            , (pl.pritalia.databinding.StatisticsListItemBinding) bindings[5]
            , (pl.pritalia.databinding.StatisticsListItemBinding) bindings[2]
            , (bindings[6] != null) ? pl.pritalia.databinding.ToolbarBackBinding.bind((android.view.View) bindings[6]) : null
            );
        // The tags used during mapping are cleared on the two bound containers. setRootTag then
        // stores this binding on the root, so a later bind on that view returns it.
        this.clMain.setTag(null);
        this.llSections.setTag(null);
        // Registering each include as contained makes this binding its parent. The children are
        // then rebound from this binding's executeBindings.
        setContainedBinding(this.sectionSale);
        setContainedBinding(this.sectionBought);
        setContainedBinding(this.sectionAnnouncements);
        setContainedBinding(this.sectionHowLongAreYouWithUs);
        setRootTag(root);
        // The binding starts with the full-invalidation bit set and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit above the four section bits, so a full invalidation never
                // overlaps a single-section change.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated outside the lock, after this binding's own flag is set.
        sectionSale.invalidateAll();
        sectionBought.invalidateAll();
        sectionAnnouncements.invalidateAll();
        sectionHowLongAreYouWithUs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock. The children are then asked in
            // turn, and the first one with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sectionSale.hasPendingBindings()) {
            return true;
        }
        if (sectionBought.hasPendingBindings()) {
            return true;
        }
        if (sectionAnnouncements.hasPendingBindings()) {
            return true;
        }
        if (sectionHowLongAreYouWithUs.hasPendingBindings()) {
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
        sectionSale.setLifecycleOwner(lifecycleOwner);
        sectionBought.setLifecycleOwner(lifecycleOwner);
        sectionAnnouncements.setLifecycleOwner(lifecycleOwner);
        sectionHowLongAreYouWithUs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the section whose watched object changed. Ids outside 0 to 3 are
        // ignored and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionSale((pl.pritalia.databinding.StatisticsListItemBinding) object, fieldId);
            case 1 :
                return onChangeSectionBought((pl.pritalia.databinding.StatisticsListItemBinding) object, fieldId);
            case 2 :
                return onChangeSectionAnnouncements((pl.pritalia.databinding.StatisticsListItemBinding) object, fieldId);
            case 3 :
                return onChangeSectionHowLongAreYouWithUs((pl.pritalia.databinding.StatisticsListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionSale(pl.pritalia.databinding.StatisticsListItemBinding SectionSale, int fieldId) {
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionBought(pl.pritalia.databinding.StatisticsListItemBinding SectionBought, int fieldId) {
        // Only BR._all, meaning the whole object changed, marks the section dirty. Example: a
        // whole change on sectionBought ORs in 0x2, so flags of 0x0 become 0x2 and
        // hasPendingBindings returns true. Any other fieldId returns false and leaves the flags
        // alone.
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionAnnouncements(pl.pritalia.databinding.StatisticsListItemBinding SectionAnnouncements, int fieldId) {
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionHowLongAreYouWithUs(pl.pritalia.databinding.StatisticsListItemBinding SectionHowLongAreYouWithUs, int fieldId) {
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the children run. A change that arrives while they bind
        // therefore sets a fresh bit that is kept, instead of being wiped afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(sectionSale);
        executeBindingsOn(sectionBought);
        executeBindingsOn(sectionAnnouncements);
        executeBindingsOn(sectionHowLongAreYouWithUs);
    }
    /**
     * All bits start set, and any non-zero value counts as pending. The constructor's
     * invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
