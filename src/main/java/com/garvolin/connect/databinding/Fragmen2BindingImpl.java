/*
 * Binds layout fragmen2, a RelativeLayout root holding img2, with no variables and no observed
 * fields. The public constructor gets the views from mapBindings as a two-slot array: slot 0 is
 * the root and slot 1 is the ImageView listed in sViewsWithIds. It passes img2 to the superclass
 * and keeps the root. A long of dirty flags tracks pending work: invalidateAll sets flag 0 and
 * asks for a rebind, and executeBindings clears the flags without touching any view.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class Fragmen2BindingImpl extends Fragmen2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Puts img2 in slot 1 of the mapBindings array; slot 0 is taken by the root.
    sViewsWithIds.put(R.id.img2, 1);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public Fragmen2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the array size: the root plus img2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private Fragmen2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's own tag, and setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after the views are stored, so a rebind scheduled here sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Locked because dirty flags are read and cleared under the same lock in
        // hasPendingBindings and executeBindings.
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
    // No variables exist in this layout, so any id is reported as accepted without anything being
    // stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never asks for a rebind.
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Binding only resets the pending state, because no view here takes a value from an
      // expression.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
