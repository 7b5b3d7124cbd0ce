/*
 * Binds the sport-target settings screen by turning an inflated activity_setting_sport_target tree
 * into an eleven-slot array and passing each slot to the matching parent field. The static tables
 * say which slot each id fills and that slot 1 holds the included title binding. No variables are
 * declared; the only tracked field is titleLayout, and its changes mark bit 0 of the dirty flags.
 * Invalidation, pending checks, lifecycle owner and binding passes all run on this binding and
 * then on titleLayout.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class ActivitySettingSportTargetBindingImpl extends ActivitySettingSportTargetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: root in 0, title include in 1, and the nine id'd views in 2 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec"},
        new int[] {1},
        new int[] {R.layout.layout_title_sec});
    sViewsWithIds = new SparseIntArray();
    // Each row occupies three consecutive slots, container then value text then image: rlCalories
    // 2, tvCaloriesTargetValue 3, ivCaloriesRight 4, and the steps and time rows follow at 5 to 7
    // and 8 to 10.
    sViewsWithIds.put(R.id.rlCalories, 2);
    sViewsWithIds.put(R.id.tvCaloriesTargetValue, 3);
    sViewsWithIds.put(R.id.ivCaloriesRight, 4);
    sViewsWithIds.put(R.id.rlSteps, 5);
    sViewsWithIds.put(R.id.tvStepsTargetValue, 6);
    sViewsWithIds.put(R.id.ivStepsRight, 7);
    sViewsWithIds.put(R.id.rlTimeLength, 8);
    sViewsWithIds.put(R.id.tvTimeLengthTargetValue, 9);
    sViewsWithIds.put(R.id.ivTimeLengthRight, 10);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySettingSportTargetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySettingSportTargetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields, matching case 0 in onFieldChange; the casts
    // must follow the slot table, e.g. bindings[4] is ivCaloriesRight.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has used it to fill the slots.
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayout);
    // Attaches this binding to the root view; invalidateAll then comes last so the first pass sees
    // the linked title binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 has no field of its own and only marks the binding as needing a pass.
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
    // A pending title binding also makes this binding pending.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables to set, so any id is accepted without storing the value.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the title binding on the same lifecycle owner as this screen.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the included titleLayout.
            return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout,
      int fieldId) {
    switch (fieldId) {
      // Only a change to all properties marks bit 0 and is reported; other property ids return
      // false.
      case BR._all: {
        synchronized(this) {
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
        // Cleared before the title is rebound, so changes made during that pass set a bit again.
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
