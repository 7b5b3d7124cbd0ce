/*
 * Fills the run-history binding from an inflated view tree. The static tables place the title
 * include at slot 1 and sixteen views found by id at slots 2 to 17, mapBindings gathers all 18
 * slots, and the private constructor casts them into the parent's fields. No variables are bound.
 * Pending work is only the title include's bindings, tracked by a dirty-flag word that
 * invalidateAll and onChangeTitleLayout set and executeBindings clears.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityRunHistoryBindingImpl extends ActivityRunHistoryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Capacity 18 matches the slot count passed to mapBindings. The include is declared inside
    // slot 0, the root LinearLayout, and its binding fills slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec"},
        new int[] {1},
        new int[] {R.layout.layout_title_sec});
    // Slot 0 is absent because the root is found through its layout tag, and slot 1 comes from the
    // include table.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.shadowRunHistoryDateSelect, 2);
    sViewsWithIds.put(R.id.tvWeek, 3);
    sViewsWithIds.put(R.id.tvMonth, 4);
    sViewsWithIds.put(R.id.tvYear, 5);
    sViewsWithIds.put(R.id.shadowRunHistoryDetailView, 6);
    sViewsWithIds.put(R.id.tvMiles, 7);
    sViewsWithIds.put(R.id.ivSelectLeft, 8);
    sViewsWithIds.put(R.id.tvSelectedDate, 9);
    sViewsWithIds.put(R.id.ivSelectRight, 10);
    sViewsWithIds.put(R.id.tvConsumedKalInfo, 11);
    sViewsWithIds.put(R.id.tvConsumedKal, 12);
    sViewsWithIds.put(R.id.tvAverageMatchSpeed, 13);
    sViewsWithIds.put(R.id.tvRunDuration, 14);
    sViewsWithIds.put(R.id.tvCompleteTimes, 15);
    sViewsWithIds.put(R.id.barView, 16);
    sViewsWithIds.put(R.id.recyclerHistoryData, 17);
  }

  // bit 0: titleLayout, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public ActivityRunHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array is built by a static call inside the this() arguments, the only place code can run
    // before the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityRunHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the local-field count: one slot for the title include, matching the single case in
    // onFieldChange. The root, llBase, comes from slot 0.
    super(bindingComponent, root, 1
        , (com.garvolin.connect.view.BarSingleView) bindings[16]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (com.garvolin.connect.util.ShadowLayout) bindings[2]
        , (com.garvolin.connect.util.ShadowLayout) bindings[6]
        , (LayoutTitleSecBinding) bindings[1]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tag mapBindings used to find the root view.
    this.llBase.setTag(null);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Overwrites the initial -1 flags with just bit 1 and queues the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit survives. Bit 0 is redundant, because the title include is
        // invalidated just below.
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
    // Every variable id is reported as handled and the value is discarded.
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
    // Field id 0 denotes a change to the whole object. It sets bit 0 and returns true, so a rebind
    // is queued; other field ids return false.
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
        // Cleared before the include binds, so a change during the pass marks the word again
        // rather than being lost.
        mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }
}
