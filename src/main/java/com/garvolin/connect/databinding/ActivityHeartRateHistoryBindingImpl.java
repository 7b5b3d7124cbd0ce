/*
 * Concrete binding for the activity_heart_rate_history layout: it finds twenty-eight slots of
 * views in the inflated tree and passes them to the parent's fields. Here the root LinearLayout is
 * itself one of those fields, llBase, so no separate root field is kept. Pending work is tracked
 * in one long of dirty bits. invalidateAll and changes reported for the included title set bits,
 * and hasPendingBindings checks those bits and then the title. executeBindings clears the bits and
 * only runs the title binding, since no values are written to this layout's own views.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHeartRateHistoryBindingImpl extends ActivityHeartRateHistoryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // 28 slots: 0 is the root, 1 the title include, and 2 to 27 the id views; the size must equal
    // the count passed to mapBindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
    sViewsWithIds = new android.util.SparseIntArray();
    // For example, shadowHistoryDateSelect is found in slot 2, and tvKnowAboutSth, the last entry,
    // in slot 27.
    sViewsWithIds.put(com.garvolin.connect.R.id.shadowHistoryDateSelect, 2);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvWeek, 3);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvMonth, 4);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvYear, 5);
    sViewsWithIds.put(com.garvolin.connect.R.id.shadowHistoryDetailView, 6);
    sViewsWithIds.put(com.garvolin.connect.R.id.llTotalNormalLayout, 7);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvTotalCalories, 8);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvTotalConsumedInfo, 9);
    sViewsWithIds.put(com.garvolin.connect.R.id.ivSelectLeft, 10);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectedDate, 11);
    sViewsWithIds.put(com.garvolin.connect.R.id.ivSelectRight, 12);
    sViewsWithIds.put(com.garvolin.connect.R.id.llTotalSelectLayout, 13);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectTotalCalories, 14);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectTotalConsumedInfo, 15);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectedTotalDate, 16);
    sViewsWithIds.put(com.garvolin.connect.R.id.barView, 17);
    sViewsWithIds.put(com.garvolin.connect.R.id.shadowHistoryOverView, 18);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvOverViewInfo, 19);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvHighData, 20);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvHighDataInfo, 21);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvLowData, 22);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvLowDataInfo, 23);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvAverageData, 24);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvAverageDataInfo, 25);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlKnowAboutSth, 26);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvKnowAboutSth, 27);
  }

  public ActivityHeartRateHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings searches the tree once and returns the array that the private constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ActivityHeartRateHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Argument order is the parent's field-name order, so slots jump around: bindings[17] becomes
    // barView, bindings[0] becomes llBase, and bindings[3] becomes tvWeek near the end.
    super(bindingComponent, root, 1
        , (com.garvolin.connect.view.BarSingleView) bindings[17]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[26]
        , (com.garvolin.connect.util.ShadowLayout) bindings[2]
        , (com.garvolin.connect.util.ShadowLayout) bindings[6]
        , (com.garvolin.connect.util.ShadowLayout) bindings[18]
        , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // The root is exposed as llBase, so its marker tag is cleared here instead of on a private
    // root field.
    this.llBase.setTag(null);
    // Links the title binding to this one as its container.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Runs last so every field is set before the first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value with 0x2, so a pass is owed even though no variable
        // exists.
        mDirtyFlags = 0x2L;
    }
    // The title is invalidated too, because executeBindings only forwards to it.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The lock is released before the title is asked, so it is never held while calling into
        // the child.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every variableId and value, null included, gets true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title gets the same owner, so both bindings follow one lifecycle.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the only observed field, matching the count of 1 passed to the parent; any
        // other id returns false and marks nothing.
        return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Bit 0x1 records that the title changed; together with 0x2 from invalidateAll the
            // value can be 0x3 until the next pass.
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
      // Clearing before the title runs means a change arriving mid-pass sets a bit that survives
      // until the next pass.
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
