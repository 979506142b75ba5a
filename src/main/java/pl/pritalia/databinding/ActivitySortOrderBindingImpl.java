/*
 * Finds each view of the sort order layout once and passes them to the abstract parent. It keeps
 * only a dirty flag because the layout binds no variables. invalidateAll in the constructor sets
 * the flag and requests a rebind; executeBindings clears it without touching any view.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivitySortOrderBindingImpl extends ActivitySortOrderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root takes slot 0, so these seven ids fill slots 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rgSort, 2);
    sViewsWithIds.put(R.id.rbPriceAscending, 3);
    sViewsWithIds.put(R.id.rbPriceDescending, 4);
    sViewsWithIds.put(R.id.rbDateCreatedAscending, 5);
    sViewsWithIds.put(R.id.rbDateCreatedDescending, 6);
    sViewsWithIds.put(R.id.btAccept, 7);
  }

  public ActivitySortOrderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus the seven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivitySortOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the map: slot 7 is btAccept, slots 3 to 6 the radio buttons, and 0 the
    // ConstraintLayout root. Slot 1 becomes the toolbar binding, or null.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[6]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , bindings[1] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((View) bindings[1]) : null
        );
    // Clears the root's plain tag, then setRootTag records this binding on it.
    this.rlMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work from the constructor's invalidateAll until executeBindings resets the
      // flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and stores nothing; this layout has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
