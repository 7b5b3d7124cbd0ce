/*
 * Concrete binding for activity_heart_rate_setting: mapBindings fills a thirteen-slot array from
 * the inflated tree, and the private constructor passes the slots to the parent's fields in
 * field-name order. The root LinearLayout is kept privately as mboundView0, and the title include
 * is linked as a contained binding. One long of dirty bits drives the cycle: invalidateAll and
 * title changes set bits, hasPendingBindings reads them and then asks the title, and
 * executeBindings clears them and only runs the title's pending work.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHeartRateSettingBindingImpl extends ActivityHeartRateSettingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // 13 slots: 0 is the root, 1 the title include, and 2 to 12 the id views; the size must equal
    // the count given to mapBindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
    sViewsWithIds = new android.util.SparseIntArray();
    // For example, rlHeartRateMonitor lands in slot 2, and that slot becomes the first view
    // argument to the parent.
    sViewsWithIds.put(com.garvolin.connect.R.id.rlHeartRateMonitor, 2);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvHeartRateMonitor, 3);
    sViewsWithIds.put(com.garvolin.connect.R.id.switchHeartRateMonitor, 4);
    sViewsWithIds.put(com.garvolin.connect.R.id.shadowHeartRateLayout, 5);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlHighHeartRate, 6);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvHighHeartRateValue, 7);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlLowHeartRate, 8);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvLowHeartRateValue, 9);
    sViewsWithIds.put(com.garvolin.connect.R.id.shadowTimeLayout, 10);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlSetTime, 11);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvTime, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityHeartRateSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityHeartRateSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered to the parent's parameter order: bindings[4] becomes
    // switchHeartRateMonitor, and bindings[1] becomes titleLayout.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.garvolin.connect.util.ShadowLayout) bindings[5]
        , (com.garvolin.connect.util.ShadowLayout) bindings[10]
        , (com.garvolin.connect.view.CustomSwitch) bindings[4]
        , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayout);
    // Stores this binding on the root so the binding can later be found from the view.
    setRootTag(root);
    // Runs last so every field is set before the first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with 0x2, a bit tied to no variable that just keeps a
        // pass pending.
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
    // Asked only after the lock is released, so this lock is never held while calling into the
    // title.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Nothing is stored; every variableId and value gets true.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title gets the same lifecycle owner as this binding.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Sets bit 0x1 only for fieldId 0; other field ids return false and leave the flags
            // unchanged.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing before the title runs keeps a change arriving mid-pass from being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
