/*
 * Binds the sport-target detail screen, where mapBindings reads an inflated
 * activity_setting_sport_target_info tree into seven slots and the constructor casts each slot
 * into the parent's fields. Slot 0 is the root, slot 1 the included title binding, and slots 2 to
 * 6 the views listed in the static table. No variables exist; the one observed field is
 * titleLayout, whose changes set bit 0 of the dirty flags. Each lifecycle and rebinding method
 * handles this binding first and then forwards to titleLayout.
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

public class ActivitySettingSportTargetInfoBindingImpl extends ActivitySettingSportTargetInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: root at 0, title include at 1, and five id'd views at 2 to 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec"},
        new int[] {1},
        new int[] {R.layout.layout_title_sec});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivImg, 2);
    sViewsWithIds.put(R.id.tvTargetValue, 3);
    sViewsWithIds.put(R.id.tvTargetUnit, 4);
    // The picker lands in slot 5, and the constructor casts bindings[5] to WheelPicker; a
    // different view type there would fail at that cast.
    sViewsWithIds.put(R.id.picker, 5);
    sViewsWithIds.put(R.id.buttonOk, 6);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySettingSportTargetInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivitySettingSportTargetInfoBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 counts the single observed local field, handled as case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (com.garvolin.library.widgets.WheelPicker) bindings[5]
        , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once the slots are filled.
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayout);
    // Puts this binding on the root view; invalidateAll runs only after the title binding is
    // linked.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 maps to no field and serves only to leave the flags non-zero.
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
    // Pending work in the title binding counts as pending here.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables declared, every id is accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the title binding shares this screen's lifecycle owner.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is titleLayout.
            return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout,
      int fieldId) {
    switch (fieldId) {
      // Only the all-properties id sets bit 0 and reports a change.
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
        // Flags reset before the title rebinds, so a change during the pass sets a bit again.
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
