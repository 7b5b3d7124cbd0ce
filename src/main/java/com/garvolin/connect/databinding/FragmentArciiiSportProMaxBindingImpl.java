/*
 * Builds and holds the view references for a fragment layout that has two included sub-layouts and
 * no data variables. The static tables tell mapBindings where each view goes: slots 0 and 1 are
 * the root and a tagged container, slots 2 and 3 are the included title and music-control
 * bindings, and slots 4 to 101 are views found by id. The public constructor walks the view tree
 * once into a 102-slot array, and the private constructor casts each slot into the superclass
 * fields. Change tracking uses the bit mask mDirtyFlags: bit 0x1 for musicControl, 0x2 for
 * titleLayout and 0x4 for a full refresh. Rebinding only forwards work to the two included
 * bindings.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import com.garvolin.connect.R;

/**
 * Concrete binding for the superclass's field layout; every view field it fills is final in use,
 * because no method here replaces a reference after construction.
 */
public class FragmentArciiiSportProMaxBindingImpl extends FragmentArciiiSportProMaxBinding {

    /**
     * Shared by every instance and read only by mapBindings; it records which included layouts sit
     * inside which parent slot.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its fixed slot in the bindings array, so lookups by id need no tags in
     * the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 102 is the highest slot, 101, plus one, and it must equal the count passed
        // to mapBindings in the public constructor; adding a view means raising both.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(102);
        // The include tagged layout_title_sec inside the root view at slot 0 is inflated as its
        // own binding and stored at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        // Likewise, the layout_music_control include inside the container at slot 1 goes to slot
        // 3, which the private constructor casts to LayoutMusicControlBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {R.layout.layout_music_control});
        // Slots 0 to 3 are taken by the tagged views and includes above, so these id slots start
        // at 4 and must stay unique; two ids sharing a slot would leave one view's field pointing
        // at the other view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabArcIIISportTitle, 4);
        sViewsWithIds.put(R.id.scrollArcIIIFunctionInfo, 5);
        sViewsWithIds.put(R.id.shadowBatteryLayout, 6);
        sViewsWithIds.put(R.id.llBattery, 7);
        sViewsWithIds.put(R.id.llBatteryLeft, 8);
        sViewsWithIds.put(R.id.viewBatteryL, 9);
        sViewsWithIds.put(R.id.tvBatteryL, 10);
        sViewsWithIds.put(R.id.llBatteryCenter, 11);
        sViewsWithIds.put(R.id.viewBatteryCenter, 12);
        sViewsWithIds.put(R.id.tvBatteryCenter, 13);
        sViewsWithIds.put(R.id.llBatteryRight, 14);
        sViewsWithIds.put(R.id.viewBatteryR, 15);
        sViewsWithIds.put(R.id.tvBatteryR, 16);
        sViewsWithIds.put(R.id.llHeartOxygen, 17);
        sViewsWithIds.put(R.id.llHeartRate, 18);
        sViewsWithIds.put(R.id.tvHeartRate, 19);
        sViewsWithIds.put(R.id.loadingHeartRate, 20);
        sViewsWithIds.put(R.id.rlHeartRate, 21);
        sViewsWithIds.put(R.id.tvHeartRateState, 22);
        sViewsWithIds.put(R.id.rlHeartRateZone, 23);
        sViewsWithIds.put(R.id.tvHighHeartRateValue, 24);
        sViewsWithIds.put(R.id.tvAverageHeartRateValue, 25);
        sViewsWithIds.put(R.id.llBloodOxygen, 26);
        sViewsWithIds.put(R.id.tvBloodOxygen, 27);
        sViewsWithIds.put(R.id.loadingBloodOxygen, 28);
        sViewsWithIds.put(R.id.llSoundLayout, 29);
        sViewsWithIds.put(R.id.rlSoundDolby, 30);
        sViewsWithIds.put(R.id.switchDolby, 31);
        sViewsWithIds.put(R.id.preViewDolby, 32);
        sViewsWithIds.put(R.id.rlSoundDolbyTrack, 33);
        sViewsWithIds.put(R.id.tvDolbyTrack, 34);
        sViewsWithIds.put(R.id.switchDolbyTrack, 35);
        sViewsWithIds.put(R.id.dolbyTrackState, 36);
        sViewsWithIds.put(R.id.preViewDolbyTrack, 37);
        sViewsWithIds.put(R.id.tvDolbyMusic, 38);
        sViewsWithIds.put(R.id.frameMusicMode, 39);
        sViewsWithIds.put(R.id.rbDolbyMusic, 40);
        sViewsWithIds.put(R.id.preViewDolbyMusic, 41);
        sViewsWithIds.put(R.id.tvDolbyMovie, 42);
        sViewsWithIds.put(R.id.frameDolbyMovie, 43);
        sViewsWithIds.put(R.id.rbDolbyMovie, 44);
        sViewsWithIds.put(R.id.preViewDolbyMovie, 45);
        sViewsWithIds.put(R.id.shadowSmartSportLayout, 46);
        sViewsWithIds.put(R.id.rlSmartSport, 47);
        sViewsWithIds.put(R.id.switchSmartSport, 48);
        sViewsWithIds.put(R.id.tvSmartSportMode, 49);
        sViewsWithIds.put(R.id.preViewSmartSport, 50);
        sViewsWithIds.put(R.id.rlMotionControl, 51);
        sViewsWithIds.put(R.id.ivMotionControl, 52);
        sViewsWithIds.put(R.id.tvMotionControl, 53);
        sViewsWithIds.put(R.id.rlEq, 54);
        sViewsWithIds.put(R.id.ivEq, 55);
        sViewsWithIds.put(R.id.tvEq, 56);
        sViewsWithIds.put(R.id.ivEqArrow, 57);
        sViewsWithIds.put(R.id.preEqView, 58);
        sViewsWithIds.put(R.id.shadowSmartVoiceLayout, 59);
        sViewsWithIds.put(R.id.rlSmartVoice, 60);
        sViewsWithIds.put(R.id.tvSmartVoiceControl, 61);
        sViewsWithIds.put(R.id.shadowNoiseCancelLayout, 62);
        sViewsWithIds.put(R.id.rlSoundANC, 63);
        sViewsWithIds.put(R.id.tvANC, 64);
        sViewsWithIds.put(R.id.switchNC, 65);
        sViewsWithIds.put(R.id.preViewNC, 66);
        sViewsWithIds.put(R.id.rlTabSportLayout, 67);
        sViewsWithIds.put(R.id.scrollArcIIISportInfo, 68);
        sViewsWithIds.put(R.id.shadowSportLayout, 69);
        sViewsWithIds.put(R.id.llSport, 70);
        sViewsWithIds.put(R.id.llCommonSportInfo, 71);
        sViewsWithIds.put(R.id.hexagonalView, 72);
        sViewsWithIds.put(R.id.tvGoodAt, 73);
        sViewsWithIds.put(R.id.tvSportTime, 74);
        sViewsWithIds.put(R.id.ivChengHao, 75);
        sViewsWithIds.put(R.id.tvChengHaoSign, 76);
        sViewsWithIds.put(R.id.tvChengHao, 77);
        sViewsWithIds.put(R.id.ivAgeLevel, 78);
        sViewsWithIds.put(R.id.tvAgeSign, 79);
        sViewsWithIds.put(R.id.tvAgeValue, 80);
        sViewsWithIds.put(R.id.llDailySportInfo, 81);
        sViewsWithIds.put(R.id.dailyTotalState, 82);
        sViewsWithIds.put(R.id.rlCaloriesInfo, 83);
        sViewsWithIds.put(R.id.tvCaloriesSign, 84);
        sViewsWithIds.put(R.id.tvFactCalories, 85);
        sViewsWithIds.put(R.id.tvTargetCalories, 86);
        sViewsWithIds.put(R.id.tvCaloriesState, 87);
        sViewsWithIds.put(R.id.horizontalProgressCalories, 88);
        sViewsWithIds.put(R.id.rlStepsInfo, 89);
        sViewsWithIds.put(R.id.tvStepsSign, 90);
        sViewsWithIds.put(R.id.tvFactSteps, 91);
        sViewsWithIds.put(R.id.tvTargetSteps, 92);
        sViewsWithIds.put(R.id.tvStepsState, 93);
        sViewsWithIds.put(R.id.horizontalProgressSteps, 94);
        sViewsWithIds.put(R.id.rlTimeInfo, 95);
        sViewsWithIds.put(R.id.tvTimeSign, 96);
        sViewsWithIds.put(R.id.tvFactTime, 97);
        sViewsWithIds.put(R.id.tvTargetTime, 98);
        sViewsWithIds.put(R.id.tvTimeState, 99);
        sViewsWithIds.put(R.id.horizontalProgressTime, 100);
        sViewsWithIds.put(R.id.btnGoRun, 101);
    }

    /**
     * Entry point for inflation: mapBindings fills the 102-slot array from the root, and the
     * private constructor turns that array into typed fields.
     */
    public FragmentArciiiSportProMaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * Kept private so the array from mapBindings, with its fixed slot order, is the only input it
     * ever receives.
     */
    private FragmentArciiiSportProMaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included binding, matching cases 0
        // and 1 in onFieldChange. The casts must follow the superclass parameter order exactly;
        // for example, slot 101 holds btnGoRun from the id table and is passed first as a Button,
        // so a reordered slot would throw ClassCastException during inflation.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[101]
            , (android.widget.TextView) bindings[82]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[39]
            , (com.garvolin.connect.view.HexagonalView) bindings[72]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[88]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[94]
            , (com.garvolin.connect.view.HorizontalProgress) bindings[100]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[70]
            , (com.garvolin.connect.view.LoadingCircleView) bindings[28]
            , (com.garvolin.connect.view.LoadingCircleView) bindings[20]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[50]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RelativeLayout) bindings[83]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[95]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[68]
            , (com.garvolin.connect.util.ShadowLayout) bindings[6]
            , (com.garvolin.connect.util.ShadowLayout) bindings[62]
            , (com.garvolin.connect.util.ShadowLayout) bindings[46]
            , (com.garvolin.connect.util.ShadowLayout) bindings[59]
            , (com.garvolin.connect.util.ShadowLayout) bindings[69]
            , (com.garvolin.connect.view.CustomSwitch) bindings[31]
            , (com.garvolin.connect.view.CustomSwitch) bindings[35]
            , (com.garvolin.connect.view.CustomSwitch) bindings[65]
            , (android.widget.CheckBox) bindings[48]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[99]
            , (com.garvolin.connect.view.CircleImageView) bindings[12]
            , (com.garvolin.connect.view.CircleImageView) bindings[9]
            , (com.garvolin.connect.view.CircleImageView) bindings[15]
            );
        // The root and the slot 1 container were found by their binding tags during mapping; once
        // each is held in a field, its tag is cleared.
        this.llRoot.setTag(null);
        // Registers the included binding as a child of this one, so its changes reach this binding
        // through onFieldChange under local field id 0.
        setContainedBinding(this.musicControl);
        this.rlTabFunctionLayout.setTag(null);
        // Same registration for the title include, reported under local field id 1.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first bind, so the includes are bound before
        // the first frame draws.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR, because the full-refresh bit covers any
                // pending 0x1 or 0x2 bits. The includes are then invalidated separately, since
                // they keep their own masks.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now, so several
        // invalidations before that pass give a single rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own mask is read under the lock. The includes are checked afterwards, outside
        // it, because each guards its own state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, since executeBindings is what
        // pushes it through.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (musicControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to both includes so any lifecycle-aware work inside them
        // follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observer was registered in: 0 is musicControl and 1 is
        // titleLayout. Any other id returns false, so it triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // An OR keeps bits that are already pending. For example, a music change after
                    // a title change gives 0x2 | 0x1 = 0x3. Returning true lets the superclass
                    // request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Same rule as for the music include, but this sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    // Combined with any other pending bits and never cleared here; only
                    // executeBindings resets the mask to zero.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before forwarding, so a change that arrives while
            // the includes are binding sets a fresh bit and leads to another pass. No bit here
            // maps to an expression, so clearing it is the only local work.
            mDirtyFlags = 0;
        }
        // Runs the title include's pending bindings first and then the music include's. Each call
        // does work only if that include has something pending.
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicControl
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
