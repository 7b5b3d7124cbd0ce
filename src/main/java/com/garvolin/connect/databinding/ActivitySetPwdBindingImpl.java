/*
 * Binds the set-password screen by mapping the views of an inflated activity_set_pwd tree into
 * numbered slots and handing them to the parent's fields. A static table pairs each view id with a
 * slot, mapBindings fills an array of that size from the tree, and the constructor casts each slot
 * in the order the parent constructor expects. The screen keeps no variables of its own; its one
 * observed field is the included title binding, whose changes set a dirty bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then pass
 * through to titleLayout, so the two stay in step.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sixteen slots: 0 for the root view, 1 for the included title layout, and 2 to 15 for the
    // views with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Inside the view in slot 0, the layout_title_sec include fills slot 1 with its own binding
    // object instead of a plain view.
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec"},
        new int[] {1},
        new int[] {R.layout.layout_title_sec});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must agree with the casts in the constructor: for example btnCommit maps
    // to slot 10, and bindings[10] is cast to Button for that field.
    sViewsWithIds.put(R.id.nestScrollView, 2);
    sViewsWithIds.put(R.id.rlSetPwd, 3);
    sViewsWithIds.put(R.id.ivLogo, 4);
    sViewsWithIds.put(R.id.tvEmpty, 5);
    sViewsWithIds.put(R.id.llInputPwd, 6);
    sViewsWithIds.put(R.id.etPwd, 7);
    sViewsWithIds.put(R.id.ivCheckPwd, 8);
    sViewsWithIds.put(R.id.tvStateInfo, 9);
    sViewsWithIds.put(R.id.btnCommit, 10);
    sViewsWithIds.put(R.id.rlSuccesd, 11);
    sViewsWithIds.put(R.id.ivSuccess, 12);
    sViewsWithIds.put(R.id.tvEmptySuccess, 13);
    sViewsWithIds.put(R.id.tvSetResult, 14);
    sViewsWithIds.put(R.id.tvBack, 15);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivitySetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivitySetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, which matches the single case 0 handled in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[10]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root view's tag once the slot lookup has used it.
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayout);
    // Stores this binding on the root view, so a later bind on that view can return it.
    setRootTag(root);
    // Runs last, after titleLayout has been linked, so the first binding pass covers both this
    // binding and the included one.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 belongs to no field; setting it only makes the flags non-zero so a rebind counts
        // as pending.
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
    // Pending work in the included title binding counts too, even when this binding's own flags
    // are clear.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so the value is not stored and the call reports true for
    // every id.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title binding observes under the same owner as this one.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is titleLayout; any other id reports no change.
            return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
    switch (fieldId) {
      // Only the all-properties id sets bit 0 (0x1) and reports a change; every other property id
      // returns false.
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
        // Flags are cleared before titleLayout is rebound, so a change that arrives during the
        // pass sets a bit again and is not lost.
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
