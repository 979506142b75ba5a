/*
 * Finds the views of the social media required information layout once and hands them to the
 * abstract parent, keeping the unnamed app bar view for itself. The public constructor maps the
 * tree into a 19-slot array, and the private one reads the slots by index. The layout has no
 * variables or observed fields, so the only state is a dirty flag. invalidateAll sets that flag
 * and executeBindings clears it.
 */
package pl.pritalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.pritalia.R;

public class ActivitySocialMediaRequiredInformationBindingImpl extends ActivitySocialMediaRequiredInformationBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 18 belong to the views with ids. Slot 0 is the root, and slot 1 is the app bar,
    // which is found without an entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ncvScroll, 3);
    sViewsWithIds.put(R.id.clMain, 4);
    sViewsWithIds.put(R.id.spaceTop, 5);
    sViewsWithIds.put(R.id.ivLogoIcon, 6);
    sViewsWithIds.put(R.id.spaceToolbarAndLogin, 7);
    sViewsWithIds.put(R.id.tilLogin, 8);
    sViewsWithIds.put(R.id.tieLogin, 9);
    sViewsWithIds.put(R.id.spaceLoginAndEmail, 10);
    sViewsWithIds.put(R.id.tilEmail, 11);
    sViewsWithIds.put(R.id.tieEmail, 12);
    sViewsWithIds.put(R.id.spacePasswordRepeatAndCheckboxTermsOfService, 13);
    sViewsWithIds.put(R.id.cbAcceptTerms, 14);
    sViewsWithIds.put(R.id.spaceCheckboxTermsOfServiceAndCheckboxMarketing, 15);
    sViewsWithIds.put(R.id.cbMarketingAgreement, 16);
    sViewsWithIds.put(R.id.spaceCheckboxMarketingAndButton, 17);
    sViewsWithIds.put(R.id.btRegister, 18);
  }
  // views
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout mboundView1;

  public ActivitySocialMediaRequiredInformationBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root at 0, the app bar at 1 and the 17 ids above at 2 to 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivitySocialMediaRequiredInformationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot indexes must match the map. For example, 18 becomes btRegister and 0 the LinearLayout
    // root stored as rlMain. Slot 2 is wrapped as the toolbar binding, or null when that slot is
    // empty.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[18]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[14]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Space) bindings[17]
        , (android.widget.Space) bindings[15]
        , (android.widget.Space) bindings[10]
        , (android.widget.Space) bindings[13]
        , (android.widget.Space) bindings[7]
        , (android.widget.Space) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , bindings[2] != null ? pl.pritalia.databinding.ToolbarBackBinding.bind((View) bindings[2]) : null
        );
    // The app bar has no field in the parent class, so only this class holds a reference to it.
    this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    // Clears the plain tags of the app bar and the root after mapping; setRootTag then records
    // this binding on the root view.
    this.mboundView1.setTag(null);
    this.rlMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks bindings as pending; requestRebind schedules executeBindings,
      // which resets the flag to 0.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is evaluated here; the views keep their inflated state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
