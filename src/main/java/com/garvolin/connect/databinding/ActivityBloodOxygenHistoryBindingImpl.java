/*
 * Binds a screen's views to typed fields and keeps the included title bar binding in step with
 * this one. Static tables place each view in a 27-slot array that mapBindings fills. The private
 * constructor hands those slots to the base class, registers titleLayout as a child and marks
 * everything dirty. Later calls to invalidate, check, rebind or set a lifecycle owner act on
 * mDirtyFlags and then consult or forward to titleLayout.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

/**
 * An implement for ActivityBloodOxygenHistoryBinding;
 *
 */
public class ActivityBloodOxygenHistoryBindingImpl extends ActivityBloodOxygenHistoryBinding {

    /**
     * Slot 0, the root, holds one include, layout_title_sec, whose binding lands in slot 1; 27 is
     * the total slot count and must equal the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id a slot from 2 to 26, so a new id would take slot 27 and both counts would
     * become 28.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadowHistoryDateSelect, 2);
        sViewsWithIds.put(R.id.tvWeek, 3);
        sViewsWithIds.put(R.id.tvMonth, 4);
        sViewsWithIds.put(R.id.tvYear, 5);
        sViewsWithIds.put(R.id.llTotalNormalLayout, 6);
        sViewsWithIds.put(R.id.tvTotalCalories, 7);
        sViewsWithIds.put(R.id.tvTotalConsumedInfo, 8);
        sViewsWithIds.put(R.id.ivSelectLeft, 9);
        sViewsWithIds.put(R.id.tvSelectedDate, 10);
        sViewsWithIds.put(R.id.ivSelectRight, 11);
        sViewsWithIds.put(R.id.llTotalSelectLayout, 12);
        sViewsWithIds.put(R.id.tvSelectTotalCalories, 13);
        sViewsWithIds.put(R.id.tvSelectTotalConsumedInfo, 14);
        sViewsWithIds.put(R.id.tvSelectedTotalDate, 15);
        sViewsWithIds.put(R.id.barView, 16);
        sViewsWithIds.put(R.id.tvOverViewInfo, 17);
        sViewsWithIds.put(R.id.tvHighData, 18);
        sViewsWithIds.put(R.id.tvHighDataInfo, 19);
        sViewsWithIds.put(R.id.tvLowData, 20);
        sViewsWithIds.put(R.id.tvLowDataInfo, 21);
        sViewsWithIds.put(R.id.tvAverageData, 22);
        sViewsWithIds.put(R.id.tvAverageDataInfo, 23);
        sViewsWithIds.put(R.id.shadowCaloriesLearnMore, 24);
        sViewsWithIds.put(R.id.rlKnowAboutSth, 25);
        sViewsWithIds.put(R.id.tvKnowAboutSth, 26);
    }

    public ActivityBloodOxygenHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityBloodOxygenHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, with titleLayout as id 0. Each cast takes
        // a view by slot, such as bindings[16] for R.id.barView, and throws ClassCastException if
        // the layout holds another type there.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.BarSingleView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.garvolin.connect.util.ShadowLayout) bindings[24]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that let mapBindings find the root LinearLayout in slot 0.
        this.llBase.setTag(null);
        // Routes titleLayout's change notices to onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is dropped; the title's own
                // invalidateAll on the next line covers it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; nothing is stored, and every id, known or not, gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this binding.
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
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only fieldId 0 from the title sets bit 0x1 and asks for a rebind by returning true;
        // other ids are ignored.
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
        // Flags are cleared before the title is bound, so a change flagged meanwhile stays set for
        // the next pass.
        synchronized(this) {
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
