/*
 * Binds the exercise-start screen. At construction it collects the root LinearLayout, one included
 * title binding and 92 views that have ids into a 94-slot array, then passes them by position to
 * the parent constructor. The layout has no variables or expressions of its own, so all binding
 * work is bookkeeping around the included title binding. A long bit mask records what is stale:
 * invalidateAll and onChangeTitleLayout set bits in it, and executeBindings clears them and then
 * runs the title's pending bindings. Invalidation, pending-work checks and the lifecycle owner are
 * forwarded to the title, so both bindings stay in step.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityExerciseStartBindingImpl extends ActivityExerciseStartBinding {

    /**
     * Tells mapBindings that the view in slot 0 holds one include of layout_title_sec, whose
     * binding is stored in slot 1. It is built once per class in the static block and shared by
     * every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to the array slot mapBindings stores that view in; the constructor
     * later reads each view back from that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 94 must equal the count passed to mapBindings in the public constructor. Slot 0
        // is the root, slot 1 is the include, and slots 2 to 93 hold the 92 ids put below, so 1 +
        // 1 + 92 = 94.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(94);
        // Arguments: the parent slot 0 that contains the include, the slot 1 where the included
        // binding lands, and the layout resource mapBindings uses to bind the included view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Numbering starts at 2 because slots 0 and 1 are taken by the root and the title. Adding
        // a view means adding a new slot here, raising 94 in both places and adding a matching
        // cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRight, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.circleProgressEnd, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameTracingLayout, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDetectingState, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivExerciseStarting, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llCumulativeExercise, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.llGoonAndEnd, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.llRealTimeData, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.llRunningTopSimple, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.llStamina, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.mapViewExercise, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.progressAerobic, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.progressAnAerobic, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.progressStamina, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCountDownLayout, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEndExercise, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlGoonExercise, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlNormalLayout, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlNormalSignal, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlPauseExercise, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlRunning, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlRunningData, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlRunningTotal, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStartBefore, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStartBeforeTotal, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStartExercise, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlTouchMove, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowBackgroundLocation, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowExerciseResult, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowFloatWindow, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowRunBackground, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.space1, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.space2, 34);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvActKcalInfo, 35);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvActKcalUnit, 36);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvActKcalValue, 37);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAerobicPhysicalInfo, 38);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAerobicPhysicalValue, 39);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAnAerobicPhysicalInfo, 40);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAnAerobicPhysicalValue, 41);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAvgMatchSpeedValue, 42);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAvgSpeedInfo, 43);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAvgSpeedUnit, 44);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBackgroundLocation, 45);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBackgroundLocationDes, 46);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCadenceInfo, 47);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCadenceUnit, 48);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCadenceValue, 49);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCenterSimple, 50);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCenterSimpleInfo, 51);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostCalInfo, 52);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostCalUnit, 53);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostCalValue, 54);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostCarbInfo, 55);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostCarbUnit, 56);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostCarbValue, 57);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostFatInfo, 58);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostFatUnit, 59);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCostFatValue, 60);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvEndExe, 61);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFloatWindow, 62);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFloatWindowDes, 63);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvGoonExe, 64);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvGpsInfo, 65);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLeft, 66);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLeftSimple, 67);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLeftSimpleInfo, 68);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonthExerciseAll, 69);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonthExerciseValue, 70);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvPauseExe, 71);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRightSimple, 72);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRightSimpleInfo, 73);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunBackground, 74);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunBackgroundDes, 75);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunDistance, 76);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRunDistanceUnit, 77);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSignalUnknown, 78);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStartExe, 79);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStartExerciseDes, 80);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStartExerciseState, 81);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStartExerciseTitle, 82);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStopWaiting, 83);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewActKcal, 84);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewAvgSpeed, 85);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewCadence, 86);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewCal, 87);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewCarb, 88);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewFat, 89);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewSignal1, 90);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewSignal2, 91);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewSignal3, 92);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewTouchMove, 93);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree under root and fills a 94-slot array from sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public ActivityExerciseStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the filled array into typed references, wires up the included title binding and
     * starts the first binding pass.
     */
    private ActivityExerciseStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the single slot 0 that onFieldChange uses for
        // the title binding. Arguments follow the parent constructor's parameter order, not slot
        // order. For example, tvRight from slot 2 is passed between slots 71 and 72, and the title
        // from slot 1 comes right after slot 34. Each cast must match the view class declared in
        // the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.CircleProgressbar) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.baidu.mapapi.map.TextureMapView) bindings[12]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[13]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[14]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.garvolin.connect.util.ShadowLayout) bindings[29]
            , (com.garvolin.connect.util.ShadowLayout) bindings[30]
            , (com.garvolin.connect.util.ShadowLayout) bindings[31]
            , (com.garvolin.connect.util.ShadowLayout) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[85]
            , (android.view.View) bindings[86]
            , (android.view.View) bindings[87]
            , (android.view.View) bindings[88]
            , (android.view.View) bindings[89]
            , (android.view.View) bindings[90]
            , (android.view.View) bindings[91]
            , (android.view.View) bindings[92]
            , (android.view.View) bindings[93]
            );
        // Slot 0 is the root LinearLayout, which this class keeps privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root view; the tag is not needed
        // once mapping is done.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title binding, so the title's rebind requests
        // are passed up to this binding instead of being scheduled separately.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Runs last so every field above is set before any binding pass can run; it marks all
        // state stale and schedules the first pass.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with flag 1 instead of OR-ing it in. It also invalidates the title
     * binding and then requests one rebind for both.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, here and in
        // hasPendingBindings, onChangeTitleLayout and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated after the lock is released, so this binding's lock is not held
        // while the child does its own work.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any flag of this binding is set or if the title binding reports its own
     * pending work. The title is checked outside the lock.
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
     * The layout declares no variables. Nothing is stored, and the method returns true for every
     * id, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner on to the title binding, so both follow one lifecycle when rebinds are
     * deferred.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0, the title binding, is the only observed field; any other localFieldId reports no
     * change.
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
     * Only a change of the whole title binding (BR._all) sets flag 0 and returns true, which makes
     * the caller request a rebind. Other field ids return false and are left to the title binding
     * itself.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared before the title runs, so a change raised during that pass sets a flag
     * again and is not lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of this binding's own, so the only work is the title binding's
        // pending pass, run now as part of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
