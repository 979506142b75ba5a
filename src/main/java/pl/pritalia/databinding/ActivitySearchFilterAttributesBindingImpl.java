/*
 * Connects the search-filter-attributes screen's inflated view tree to typed fields and drives
 * rebinds for its four included layouts. The two static tables tell mapBindings which of eight
 * slots hold the root, the content column, the includes and the views found by id. The private
 * constructor casts those slots into the parent's fields, adopts each include as a contained
 * binding and marks everything dirty. From then on a single long of dirty bits, one per include
 * plus one for a full refresh, decides hasPendingBindings. executeBindings clears that long before
 * running each include's own pending bindings in a fixed order.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

/**
 * Binding for activity_search_filter_attributes.xml. The layout declares no variables, so a rebind only clears the dirty
 * flags and forwards to the included bindings.
 */
public class ActivitySearchFilterAttributesBindingImpl extends ActivitySearchFilterAttributesBinding {

    /**
     * Maps each include to the slot of its parent view. Slot 0, the root, holds the toolbar
     * include at slot 2. Slot 1 holds three item includes at slots 3 to 5. The size of 8 must
     * match the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_clear"},
            new int[] {2},
            new int[] {R.layout.toolbar_back_clear});
        sIncludes.setIncludes(1, 
            new String[] {"attribute_title_content_list_item", "location_elements_choose_list_item", "attribute_price_range_list_item"},
            new int[] {3, 4, 5},
            new int[] {R.layout.attribute_title_content_list_item,
                R.layout.location_elements_choose_list_item,
                R.layout.attribute_price_range_list_item});
        // Views found by id rather than by include: the list at slot 6 and the accept button at
        // slot 7, the last two of the eight slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvList, 6);
        sViewsWithIds.put(R.id.btAccept, 7);
    }

    public ActivitySearchFilterAttributesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of eight objects, views or include
        // bindings, indexed by the slot numbers in the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchFilterAttributesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per included binding, matching cases 0 to 3 in
        // onFieldChange; each cast relies on the layout placing that type at that slot.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (pl.pritalia.databinding.AttributeTitleContentListItemBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (pl.pritalia.databinding.LocationElementsChooseListItemBinding) bindings[4]
            , (pl.pritalia.databinding.AttributePriceRangeListItemBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (pl.pritalia.databinding.ToolbarBackClearBinding) bindings[2]
            );
        // Clears the tags used to locate these two views during mapping, now that they are held in
        // fields.
        this.clMain.setTag(null);
        this.llContent.setTag(null);
        // Each include becomes a contained binding of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.category);
        setContainedBinding(this.location);
        setContainedBinding(this.priceRange);
        setRootTag(root);
        // Runs last, after every field is set, because it touches all four includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits above the four per-include bits 0x1 to 0x8 and stands for a full
                // refresh; assigning rather than or-ing replaces the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated too, so a full refresh also reaches their own views.
        toolbar.invalidateAll();
        category.invalidateAll();
        location.invalidateAll();
        priceRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; the includes are then asked one by one outside
            // it, and the first with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (category.hasPendingBindings()) {
            return true;
        }
        if (location.hasPendingBindings()) {
            return true;
        }
        if (priceRange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each include so all of them use the lifecycle owner of this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        category.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
        priceRange.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the include's index among the four local fields: 0 toolbar, 1 category,
        // 2 location, 3 price range; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((pl.pritalia.databinding.ToolbarBackClearBinding) object, fieldId);
            case 1 :
                return onChangeCategory((pl.pritalia.databinding.AttributeTitleContentListItemBinding) object, fieldId);
            case 2 :
                return onChangeLocation((pl.pritalia.databinding.LocationElementsChooseListItemBinding) object, fieldId);
            case 3 :
                return onChangePriceRange((pl.pritalia.databinding.AttributePriceRangeListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(pl.pritalia.databinding.ToolbarBackClearBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; any other field id
        // leaves the flags alone and returns false.
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory(pl.pritalia.databinding.AttributeTitleContentListItemBinding Category, int fieldId) {
        // Same rule as the toolbar, using bit 0x2.
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(pl.pritalia.databinding.LocationElementsChooseListItemBinding Location, int fieldId) {
        // Same rule, using bit 0x4.
        if (fieldId == pl.pritalia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceRange(pl.pritalia.databinding.AttributePriceRangeListItemBinding PriceRange, int fieldId) {
        // Same rule, using bit 0x8.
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
        synchronized(this) {
            // The flags are zeroed before the includes run, so a change arriving during the rebind
            // sets a bit again and the binding counts as pending once more.
            mDirtyFlags = 0;
        }
        // Includes are executed in the order they were adopted: toolbar, category, location, price
        // range.
        executeBindingsOn(toolbar);
        executeBindingsOn(category);
        executeBindingsOn(location);
        executeBindingsOn(priceRange);
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll assigns 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
