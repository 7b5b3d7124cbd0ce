/*
 * Builds the select-city binding from a four-slot view array. Slot 0 is the root LinearLayout,
 * slot 1 the title include, and slots 2 and 3 the list and button found by id. mDirtyFlags records
 * pending title-include work: invalidateAll sets the full-rebind bit, onChangeTitleLayout sets bit
 * 0, and executeBindings clears every bit before binding the include.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The include is declared inside slot 0, the root, and its binding occupies slot 1. Capacity 4
    // must equal the count passed to mapBindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec"},
        new int[] {1},
        new int[] {R.layout.layout_title_sec});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recyclerCity, 2);
    sViewsWithIds.put(R.id.btnSelectCity, 3);
  }
  /**
   * The root has no public field in the parent class, so it is kept here to clear its tag.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: titleLayout, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public ActivitySelectCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySelectCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameters: the button from slot 3, the list from
    // slot 2 and the include from slot 1.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (LayoutTitleSecBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the title include send its rebind requests through this binding.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only bit 1 set, replacing the initial -1.
        mDirtyFlags = 0x2L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without keeping the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(LayoutTitleSecBinding TitleLayout, int fieldId) {
    // Only field id 0, a change to the whole object, sets bit 0 and asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Cleared first, so changes raised while the include binds set bits anew.
        mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }
}
