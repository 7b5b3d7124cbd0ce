/*
 * Concrete binding for activity_guard_hearttem: it locates 28 views by id under a NestedScrollView
 * root and passes them, cast to their types, to the parent constructor. The static table gives
 * each id a slot in a 29-entry array that mapBindings fills in one walk of the tree. With no
 * observed fields and no variables, the single dirty bit only records a pending full bind, and
 * executeBindings simply clears it. Once built, the object is a set of direct view references, and
 * all visible content comes from code that writes to those views.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGuardHearttemBindingImpl extends ActivityGuardHearttemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings receives null for includes.
        sIncludes = null;
        // Slot 0 is the root, and slots 1 to 28 hold the id-mapped views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.llSenseInfo, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlTitlebar, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ibBack, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTitle, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llSelectItem, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDay, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvWeek, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonth, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlDayOve, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDayOve, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDayOveValue, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDaySelectTime, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlWeekOve, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvWeekOve, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvWeekOveValue, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvWeekSelectTime, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlMonthOve, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonthOve, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonthOveValue, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonthSelectTime, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.MyTabView, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLowrecord, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHighRecord, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLowDes, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHighDes, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlAbnormal, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAbnormal, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.rvAbnormal, 28);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityGuardHearttemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root slot plus the 28 id-mapped views; it must cover the largest slot, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityGuardHearttemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed; each cast takes the slot listed above for that id,
        // so MyTabView comes from slot 21 and is passed first because arguments follow field-name
        // order.
        super(bindingComponent, root, 0
            , (com.garvolin.connect.view.MyTableViewHorizontal) bindings[21]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root NestedScrollView is not in sViewsWithIds, so it is reached only through slot 0
        // and kept in a private field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag stores this binding on
        // the root view so later lookups by that view find this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks a full rebind as due.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no id can match and every change returns false as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind from the layout, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
