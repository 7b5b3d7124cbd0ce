/*
 * Fills the parent binding's view fields and tracks when the nested title binding must be rebound.
 * Two static tables tell ViewDataBinding.mapBindings how to walk the tree: sIncludes puts the
 * included title layout in slot 1 under root slot 0, and sViewsWithIds gives every other
 * identified view a slot from 2 to 49. The public constructor builds that 50-slot array, and the
 * private one casts each slot into the parent constructor. Dirty state lives in mDirtyFlags, with
 * bit 0 for a change reported by the title binding and bit 1 for a full invalidation.
 * executeBindings clears these bits and rebinds only the title, since no variable is bound here.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityDailyExerciseBindingImpl extends ActivityDailyExerciseBinding {

    /**
     * Describes the single include in the layout; it is read only by mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 50 is the slot count: root 0, title include 1, and views 2 to 49. It must equal the
        // count passed to mapBindings and exceed the highest slot, 49.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        // The include sits inside the view at slot 0, and its binding goes to slot 1, which the
        // private constructor casts to LayoutTitleSecBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Maps view IDs to slots, and each slot must line up with its cast in the private
        // constructor. For example, R.id.hpCalories gives 13, and bindings[13] is cast to
        // HorizontalProgress and passed as hpCalories. Adding a view needs a new entry, a larger
        // count and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerDate, 2);
        sViewsWithIds.put(R.id.shadowSportLayout, 3);
        sViewsWithIds.put(R.id.rlRunningTarget, 4);
        sViewsWithIds.put(R.id.tvSelectedDate, 5);
        sViewsWithIds.put(R.id.ivRunningTarget, 6);
        sViewsWithIds.put(R.id.tvRunningTargetInfo, 7);
        sViewsWithIds.put(R.id.tvCalories, 8);
        sViewsWithIds.put(R.id.tvCaloriesCurrentValue, 9);
        sViewsWithIds.put(R.id.tvCaloriesCurrentSym, 10);
        sViewsWithIds.put(R.id.tvCaloriesTargetValue, 11);
        sViewsWithIds.put(R.id.tvCaloriesResult, 12);
        sViewsWithIds.put(R.id.hpCalories, 13);
        sViewsWithIds.put(R.id.tvStepsCount, 14);
        sViewsWithIds.put(R.id.tvStepsCountCurrentValue, 15);
        sViewsWithIds.put(R.id.tvStepsCountCurrentSym, 16);
        sViewsWithIds.put(R.id.tvStepsCountTargetValue, 17);
        sViewsWithIds.put(R.id.tvStepsCountResult, 18);
        sViewsWithIds.put(R.id.hpStepsCount, 19);
        sViewsWithIds.put(R.id.tvLengthOfTime, 20);
        sViewsWithIds.put(R.id.tvLengthOfTimeCurrentValue, 21);
        sViewsWithIds.put(R.id.tvLengthOfTimeCurrentSym, 22);
        sViewsWithIds.put(R.id.tvLengthOfTimeTargetValue, 23);
        sViewsWithIds.put(R.id.tvLengthOfTimeResult, 24);
        sViewsWithIds.put(R.id.hpLengthOfTime, 25);
        sViewsWithIds.put(R.id.shadowEnergyConsumptionLayout, 26);
        sViewsWithIds.put(R.id.rlEnergyConsumption, 27);
        sViewsWithIds.put(R.id.ivEnergyRight, 28);
        sViewsWithIds.put(R.id.tvEnergyConsumptionResult, 29);
        sViewsWithIds.put(R.id.tvEnergyConsumptionValue, 30);
        sViewsWithIds.put(R.id.tvEnergyConsumptionTarget, 31);
        sViewsWithIds.put(R.id.tvEnergyConsumptionUnit, 32);
        sViewsWithIds.put(R.id.barViewEnergyConsumption, 33);
        sViewsWithIds.put(R.id.shadowStepCountStatisticsLayout, 34);
        sViewsWithIds.put(R.id.rlStepCountStatistics, 35);
        sViewsWithIds.put(R.id.ivStepRight, 36);
        sViewsWithIds.put(R.id.tvStepCountStatisticsResult, 37);
        sViewsWithIds.put(R.id.tvStepCountStatisticsValue, 38);
        sViewsWithIds.put(R.id.tvStepCountStatisticsTarget, 39);
        sViewsWithIds.put(R.id.tvStepCountStatisticsUnit, 40);
        sViewsWithIds.put(R.id.barViewStepCountStatistics, 41);
        sViewsWithIds.put(R.id.shadowExerciseDurationStatisticsLayout, 42);
        sViewsWithIds.put(R.id.rlExerciseDurationStatistics, 43);
        sViewsWithIds.put(R.id.ivTimeRight, 44);
        sViewsWithIds.put(R.id.tvExerciseDurationStatisticsResult, 45);
        sViewsWithIds.put(R.id.tvExerciseDurationStatisticsValue, 46);
        sViewsWithIds.put(R.id.tvExerciseDurationStatisticsTarget, 47);
        sViewsWithIds.put(R.id.tvExerciseDurationStatisticsUnit, 48);
        sViewsWithIds.put(R.id.barViewExerciseDurationStatistics, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Walks the root's tree once with mapBindings, which places each listed view and the include
     * into its slot of a new 50-element array.
     */
    public ActivityDailyExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because the title binding is the only observed field,
     * handled as local field 0 in onFieldChange.
     */
    private ActivityDailyExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.BarSingleView) bindings[33]
            , (com.garvolin.connect.view.BarSingleView) bindings[49]
            , (com.garvolin.connect.view.BarSingleView) bindings[41]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[13]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[25]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[44]
            , (com.garvolin.connect.view.RecyclerViewDisableFling) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (com.garvolin.connect.util.ShadowLayout) bindings[26]
            , (com.garvolin.connect.util.ShadowLayout) bindings[42]
            , (com.garvolin.connect.util.ShadowLayout) bindings[3]
            , (com.garvolin.connect.util.ShadowLayout) bindings[34]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // The root LinearLayout at slot 0 has no field in the parent class, so it is kept here.
        // Its tag is cleared before setRootTag records this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title binding, which the overrides below rely on
        // when they forward work to titleLayout.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so the title binding is executed
        // at least once even if no change arrives.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them: the field's all-ones initial value becomes 0x2
     * here, dropping any earlier bit 0. The lock covers only the flag write; the title is
     * invalidated outside it, and one requestRebind covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are non-zero, otherwise defers to the title.
     * For example, right after executeBindings the flags are 0, so the answer depends only on the
     * title.
     */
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

    /**
     * Ignores the value and returns true for every variableId, so setting any variable on this
     * binding never reports failure.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Gives the title binding the same lifecycle owner right after the parent stores it, so both
     * bindings use one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title binding, is handled; any other id returns false, so no rebind
     * is requested for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 and returns true only when the title reports field 0. Any other fieldId returns
     * false and leaves the flags unchanged.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock before rebinding. A change reported while the title executes
     * therefore sets a fresh bit that is kept for the next pass, instead of being wiped. Both bits
     * lead to the same work: executing the title binding.
     */
    @Override
    protected void executeBindings() {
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
