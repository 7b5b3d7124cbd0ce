/*
 * Concrete binding for activity_data_center: two static tables tell mapBindings where each of 39
 * slots comes from, and the private constructor casts those slots into the superclass fields. The
 * layout binds no variables, so the only state tracked is a dirty-flag long. Bit 0 records a
 * change reported by the included title binding, and bit 1 is set by invalidateAll.
 * executeBindings clears the flags and then runs the title binding's pending work, as no view of
 * its own is updated. invalidateAll, hasPendingBindings and setLifecycleOwner each also pass the
 * call on to the title binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDataCenterBindingImpl extends ActivityDataCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 39, the same slot count passed to mapBindings, so both describe one Object[] of
        // bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // Index 0 is the slot of the root view holding the include; the include's layout name, its
        // binding slot 1 and its layout resource must line up position by position across the
        // three arrays.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Maps each view id to its slot; for example R.id.tvHeartRateDataAct lands in slot 31,
        // which the constructor casts to TextView and passes as tvHeartRateDataAct.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowRunRecord, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlRunRecord, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunHistory, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunSpendTime, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunSpendTimeUnit, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunLength, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunLengthUnit, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLastDays, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowCalorieHistory, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCalorieHistory, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCaloriesSpend, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCaloriesSpendDataAct, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCaloriesSpendDataTarget, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCaloriesSpendDataUnit, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowStepsHistory, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStepsHistory, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStepsStatistics, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStepsStatisticsDataAct, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStepsStatisticsDataTarget, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStepsStatisticsDataUnit, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowExerciseTimeHistory, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlExerciseTimeHistory, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvExerciseTime, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvExerciseTimeDataAct, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvExerciseTimeDataTarget, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvExerciseTimeDataUnit, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowHeartRateHistory, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeartRateHistory, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHeartRate, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHeartRateDataAct, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHeartRateDataUnit, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowBloodOxygenHistory, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlBloodOxygenHistory, 34);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBloodOxygen, 35);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBloodOxygenDataAct, 36);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBloodOxygenDataTarget, 37);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBloodOxygenDataUnit, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a 39-element array using the two static tables,
     * then the private constructor unpacks it.
     */
    public ActivityDataCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityDataCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, the title binding, which is local field 0 in
        // onFieldChange. Arguments follow the superclass parameter order, not slot order: the
        // first, slot 34, becomes rlBloodOxygenHistory.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.garvolin.connect.util.ShadowLayout) bindings[33]
            , (com.garvolin.connect.util.ShadowLayout) bindings[10]
            , (com.garvolin.connect.util.ShadowLayout) bindings[22]
            , (com.garvolin.connect.util.ShadowLayout) bindings[28]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the root LinearLayout, kept privately because no public field exposes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library uses to locate the view during mapping, once the view has
        // been captured.
        this.mboundView0.setTag(null);
        // Registers this binding as the title binding's container, so the title's rebind requests
        // go through this binding.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so the library can return the same instance for
        // that view later.
        setRootTag(root);
        // Called last so the first rebind is requested only after every field, including
        // titleLayout, is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which replaces the all-ones initial value and drops any pending
                // title bit; the nonzero value still marks the binding dirty.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, since its views are rebound only through this
        // binding's executeBindings.
        titleLayout.invalidateAll();
        // Schedules a rebind, which later reaches executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the nested binding so the included layout observes under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other field id leaves the flags as
     * they are and returns false.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TitleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
