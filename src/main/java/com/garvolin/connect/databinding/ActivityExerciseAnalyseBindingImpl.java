/*
 * Connects the inflated exercise-analysis screen to its binding object. A static table maps each
 * view id to a slot in a 125-entry array, the base mapBindings fills that array from the view
 * tree, and the constructor casts each slot into the matching typed field of the parent binding by
 * position. The layout has no variables or expressions of its own: the only state here is
 * mDirtyFlags and the included title binding, which is observed as local field 0. Invalidation,
 * pending checks, lifecycle ownership and rebinding are each passed on to titleLayout, so the
 * child is refreshed whenever this binding executes.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

@SuppressWarnings("unchecked")
public class ActivityExerciseAnalyseBindingImpl extends ActivityExerciseAnalyseBinding  {

    /**
     * Describes which slots hold included layouts; it is static because every instance of this
     * layout shares the same structure.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding-array slots for the views looked up by id; it is shared by
     * all instances and read by mapBindings on each inflation.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 125 to match the count passed to mapBindings in the public constructor. Slot 0 is
        // the root and slot 1 the included title, so the id table below runs from 2 to 124.
        sIncludes = new ViewDataBinding.IncludedLayouts(125);
        // The root view (slot 0) includes layout_title_sec, whose binding goes to slot 1; the
        // three arrays are parallel, so their elements must line up index by index.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Each put ties one id to a unique slot. For example, R.id.tvName goes to slot 4, and the
        // constructor later reads bindings[4] as a TextView; a duplicated or shifted index would
        // give a field the wrong view or could fail the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollAnalyse, 2);
        sViewsWithIds.put(R.id.ivHeadImg, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvSportDistance, 6);
        sViewsWithIds.put(R.id.tvUnit, 7);
        sViewsWithIds.put(R.id.tvEndSteps, 8);
        sViewsWithIds.put(R.id.tvSportTimeValue, 9);
        sViewsWithIds.put(R.id.tvSportTime, 10);
        sViewsWithIds.put(R.id.tvRunningAvgAirTime, 11);
        sViewsWithIds.put(R.id.tvMaxHeart, 12);
        sViewsWithIds.put(R.id.tvSportKcalValue, 13);
        sViewsWithIds.put(R.id.tvKcalUnit, 14);
        sViewsWithIds.put(R.id.tvSportKcal, 15);
        sViewsWithIds.put(R.id.tvRunningAvgLandTime, 16);
        sViewsWithIds.put(R.id.tvAverageHeart, 17);
        sViewsWithIds.put(R.id.tvSportMatchSpeedValue, 18);
        sViewsWithIds.put(R.id.tvSportMatchSpeed, 19);
        sViewsWithIds.put(R.id.tvAvgSpeedValue, 20);
        sViewsWithIds.put(R.id.tvAvgSpeedUnit, 21);
        sViewsWithIds.put(R.id.rlTraceLayout, 22);
        sViewsWithIds.put(R.id.mapViewAnalyse, 23);
        sViewsWithIds.put(R.id.preViewTrace, 24);
        sViewsWithIds.put(R.id.rlRecoveryLayout, 25);
        sViewsWithIds.put(R.id.tvRecoverProgress, 26);
        sViewsWithIds.put(R.id.hpPhysicalRecovery, 27);
        sViewsWithIds.put(R.id.tvRecoverCount, 28);
        sViewsWithIds.put(R.id.tvRecoverAfterTime, 29);
        sViewsWithIds.put(R.id.tvPhysicalAgeInfo, 30);
        sViewsWithIds.put(R.id.tvPhysicalAgeValue, 31);
        sViewsWithIds.put(R.id.tvPhysicalAgeState, 32);
        sViewsWithIds.put(R.id.ivPhysicalAgeState, 33);
        sViewsWithIds.put(R.id.tvPhysicalAgeLevelDes, 34);
        sViewsWithIds.put(R.id.ivDetailPhysicalAge, 35);
        sViewsWithIds.put(R.id.tvVO2MaxLevel, 36);
        sViewsWithIds.put(R.id.tvVo2MaxValue, 37);
        sViewsWithIds.put(R.id.tvVo2MaxUnit, 38);
        sViewsWithIds.put(R.id.hLevelViewVo2, 39);
        sViewsWithIds.put(R.id.tvVo2MaxLevelDes, 40);
        sViewsWithIds.put(R.id.ivDetailVo2Max, 41);
        sViewsWithIds.put(R.id.tvPhysicalStrengthValue, 42);
        sViewsWithIds.put(R.id.tvPhysicalStrengthInfo, 43);
        sViewsWithIds.put(R.id.hLevelPhysicalStrength, 44);
        sViewsWithIds.put(R.id.tvGoodAt, 45);
        sViewsWithIds.put(R.id.tvSuperEnduranceValue, 46);
        sViewsWithIds.put(R.id.tvSuperEndurance, 47);
        sViewsWithIds.put(R.id.tvEnduranceValue, 48);
        sViewsWithIds.put(R.id.tvEndurance, 49);
        sViewsWithIds.put(R.id.tvExplosivePowerValue, 50);
        sViewsWithIds.put(R.id.tvExplosivePower, 51);
        sViewsWithIds.put(R.id.tvAerobicCapacityValue, 52);
        sViewsWithIds.put(R.id.tvAerobicCapacity, 53);
        sViewsWithIds.put(R.id.hexagonalView, 54);
        sViewsWithIds.put(R.id.tvAnaerobicCapacityValue, 55);
        sViewsWithIds.put(R.id.tvAnaerobicCapacity, 56);
        sViewsWithIds.put(R.id.tvAerobicExplosivePowerValue, 57);
        sViewsWithIds.put(R.id.tvAerobicExplosivePower, 58);
        sViewsWithIds.put(R.id.tvExplosivePowerExplosivePowerResult, 59);
        sViewsWithIds.put(R.id.ivDetailStamina, 60);
        sViewsWithIds.put(R.id.tvAverageHeartRateTitle, 61);
        sViewsWithIds.put(R.id.tvAverageHeartRateUnit, 62);
        sViewsWithIds.put(R.id.tvAverageHeartRateInfo, 63);
        sViewsWithIds.put(R.id.tvAverageHeartRateValue, 64);
        sViewsWithIds.put(R.id.waveHeartRate, 65);
        sViewsWithIds.put(R.id.pieCharView, 66);
        sViewsWithIds.put(R.id.llPersonZoneLevelInfo, 67);
        sViewsWithIds.put(R.id.tvWarmUpZone, 68);
        sViewsWithIds.put(R.id.tvBurningGreaseZone, 69);
        sViewsWithIds.put(R.id.tvAerobicEnduranceZone, 70);
        sViewsWithIds.put(R.id.tvThresholdZone, 71);
        sViewsWithIds.put(R.id.tvVo2MaxZone, 72);
        sViewsWithIds.put(R.id.tvNeuromuscularZone, 73);
        sViewsWithIds.put(R.id.tvWarmUpTime, 74);
        sViewsWithIds.put(R.id.tvBurningGreaseTime, 75);
        sViewsWithIds.put(R.id.tvAerobicEnduranceTime, 76);
        sViewsWithIds.put(R.id.tvThresholdTime, 77);
        sViewsWithIds.put(R.id.tvVo2MaxTime, 78);
        sViewsWithIds.put(R.id.tvNeuromuscularTime, 79);
        sViewsWithIds.put(R.id.tvLactateThresholdHeartRateValue, 80);
        sViewsWithIds.put(R.id.tvLactateThresholdHeartRateUnit, 81);
        sViewsWithIds.put(R.id.tvLactateThresholdHeartRateInfo, 82);
        sViewsWithIds.put(R.id.tvAverageValue, 83);
        sViewsWithIds.put(R.id.tvAverageUnit, 84);
        sViewsWithIds.put(R.id.tvAverageInfo, 85);
        sViewsWithIds.put(R.id.tvTimeAndHeartLevel, 86);
        sViewsWithIds.put(R.id.hLevelHeartRate, 87);
        sViewsWithIds.put(R.id.tvHeartResult, 88);
        sViewsWithIds.put(R.id.ivDetailHeartRate, 89);
        sViewsWithIds.put(R.id.llAnaerobicTrainingEffect, 90);
        sViewsWithIds.put(R.id.tvAnaerobicTrainingCompare, 91);
        sViewsWithIds.put(R.id.tvAnaerobicTrainingEffectValue, 92);
        sViewsWithIds.put(R.id.hLevelAnaerobicTraining, 93);
        sViewsWithIds.put(R.id.tvAnaerobicTrainingResult, 94);
        sViewsWithIds.put(R.id.ivKnowMoreAnaerobicTraining, 95);
        sViewsWithIds.put(R.id.llAerobicTrainingEffect, 96);
        sViewsWithIds.put(R.id.tvAerobicTrainingCompare, 97);
        sViewsWithIds.put(R.id.tvAerobicTrainingEffectValue, 98);
        sViewsWithIds.put(R.id.hLevelAerobicTraining, 99);
        sViewsWithIds.put(R.id.tvAerobicTrainingResult, 100);
        sViewsWithIds.put(R.id.ivKnowMoreAerobicTraining, 101);
        sViewsWithIds.put(R.id.tv3km, 102);
        sViewsWithIds.put(R.id.tv5km, 103);
        sViewsWithIds.put(R.id.tv10km, 104);
        sViewsWithIds.put(R.id.tvHalfMarathon, 105);
        sViewsWithIds.put(R.id.tvMarathon, 106);
        sViewsWithIds.put(R.id.tvRunningResultTime, 107);
        sViewsWithIds.put(R.id.cadenceViewRunningForm, 108);
        sViewsWithIds.put(R.id.tvRunningMaxValue, 109);
        sViewsWithIds.put(R.id.tvRunningAvgValue, 110);
        sViewsWithIds.put(R.id.tvVerticalAmplitudeTitle, 111);
        sViewsWithIds.put(R.id.tvAmplitudeAvgValue, 112);
        sViewsWithIds.put(R.id.cadenceViewVerticalAmplitude, 113);
        sViewsWithIds.put(R.id.llResultLayout, 114);
        sViewsWithIds.put(R.id.tvScoreCompare, 115);
        sViewsWithIds.put(R.id.tvThisTimeValue, 116);
        sViewsWithIds.put(R.id.tvThisTimeInfo, 117);
        sViewsWithIds.put(R.id.hpThisTime, 118);
        sViewsWithIds.put(R.id.tvLastTimeValue, 119);
        sViewsWithIds.put(R.id.tvLastTimeInfo, 120);
        sViewsWithIds.put(R.id.hpLastTime, 121);
        sViewsWithIds.put(R.id.llStarLevelLayout, 122);
        sViewsWithIds.put(R.id.ratingBar, 123);
        sViewsWithIds.put(R.id.btnPublishRating, 124);
    }
    // bit 0: titleLayout changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree once and returns the filled 125-slot array, which the
     * private constructor then unpacks; the count must equal the IncludedLayouts size above.
     */
    public ActivityExerciseAnalyseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 125, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array already filled; each slot holds a View, except slot 1, which holds the
     * included title binding.
     */
    private ActivityExerciseAnalyseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and reserves id 0 for titleLayout, which
        // onFieldChange relies on. The argument order must match the parent constructor's
        // parameter list exactly, because each slot is cast and assigned by position; slot 0, the
        // root LinearLayout, becomes llNormal.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[124]
            , (com.garvolin.connect.view.CadenceView) bindings[108]
            , (com.garvolin.connect.view.CadenceView) bindings[113]
            , (com.garvolin.connect.view.HLevelProgressView) bindings[99]
            , (com.garvolin.connect.view.HLevelProgressView) bindings[93]
            , (com.garvolin.connect.view.HLevelProgressView) bindings[87]
            , (com.garvolin.connect.view.HLevelProgressView) bindings[44]
            , (com.garvolin.connect.view.HLevelProgressView) bindings[39]
            , (com.garvolin.connect.view.HexagonalView) bindings[54]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[121]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[27]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[118]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[122]
            , (com.baidu.mapapi.map.TextureMapView) bindings[23]
            , (com.garvolin.connect.view.PieChartView) bindings[66]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[123]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[68]
            , (com.garvolin.connect.view.WavePathView) bindings[65]
            );
        // Removes the root's tag now that mapping has consumed it.
        this.llNormal.setTag(null);
        // Marks titleLayout as contained in this binding, so its rebind requests are routed
        // through this parent rather than scheduled on their own.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which is what first runs
        // titleLayout's bindings.
        invalidateAll();
    }

    /**
     * Resets the flags rather than ORing them: an earlier bit 0 is dropped because bit 1 already
     * stands for a full refresh. The child is invalidated too, then a rebind is requested, which
     * runs executeBindings later rather than immediately.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the change handler and executeBindings also modify
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work if this binding has any dirty bit, or if the title binding still has pending
     * bindings of its own; the child is checked only after the lock is released.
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
     * No variable fields exist in this binding, so the id and value are ignored and true is
     * returned for every call; nothing is stored and no rebind is requested.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to the title binding, so both bindings observe lifecycle-aware data
     * under one owner; without this the child would keep whatever owner it had before.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches change callbacks by local field id. Only id 0, the title binding, is handled; any
     * other id returns false, which means no rebind.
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
     * fieldId 0 stands for a change to all of the child's properties: it sets bit 0 and returns
     * true so the caller schedules a rebind. Other field ids are ignored, since executeBindings
     * reads no single property of the child.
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
            // Flags are cleared before any work, so a change arriving while bindings run sets a
            // fresh bit and triggers another pass instead of being wiped. No dirty bit is
            // inspected; with no expressions of its own, the only work is running the title
            // binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
}
