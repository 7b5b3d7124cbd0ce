/*
 * Concrete binding for the language-setting layout that resolves its seven views in one pass over
 * the tree. The private constructor takes the array from mapBindings, casts each slot into the
 * parent's fields and registers this binding on the root. A single dirty bit, guarded by the
 * instance lock, tracks whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, hasPendingBindings reports it.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityArciiLanguageSettingBindingImpl extends ActivityArciiLanguageSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are array indices the constructor reads; 0 is the root, so the seven ids take 1
    // to 7, e.g. tvVoiceValue at 7.
    sViewsWithIds.put(R.id.rlTitlebar, 1);
    sViewsWithIds.put(R.id.ibBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.llAppLanguage, 4);
    sViewsWithIds.put(R.id.tvLanguageValue, 5);
    sViewsWithIds.put(R.id.llVoicePrompt, 6);
    sViewsWithIds.put(R.id.tvVoiceValue, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityArciiLanguageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityArciiLanguageSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        ,(android.widget.ImageButton) bindings[2]
        ,(android.widget.LinearLayout) bindings[4]
        ,(android.widget.RelativeLayout) bindings[6]
        ,(android.widget.RelativeLayout) bindings[1]
        ,(android.widget.TextView) bindings[5]
        ,(android.widget.TextView) bindings[3]
        ,(android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the layout tag used during lookup; setRootTag then ties this binding to the root for
    // later retrieval.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty so the first scheduled pass runs executeBindings.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as set without storing the value, as the layout binds no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, no observable is ever registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to push to views; clearing the flag ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
