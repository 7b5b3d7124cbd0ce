/*
 * Binds a LinearLayout-rooted layout of 86 slots: two container views, two included sub-layout
 * bindings (a title bar and a music control) and 82 views found by resource id. The public
 * constructor walks the inflated tree once through mapBindings, using the static include and id
 * tables to fill a slot array. The private constructor then casts each slot into the typed fields
 * of the parent class. This binding holds no variables of its own, so its dirty-flag word only
 * tracks the two included bindings: their change notifications set bits, and executeBindings
 * clears the bits and flushes both children.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.R;

public class FragmentArciiiYoungBindingImpl extends FragmentArciiiYoungBinding  {

    /**
     * Records which slots hold included layouts. It is built once in the static block, shared by
     * every instance and passed to mapBindings so the child bindings are created while the tree is
     * scanned.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array; a view whose id is not listed
     * here is not captured.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 86 is the total slot count and must equal the size passed to mapBindings. Slots 0 and 1
        // are the two container views, 2 and 3 the included bindings, and 4 to 85 the id-mapped
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(86);
        // The view in slot 0, the root, contains the layout_title_sec include, whose binding is
        // stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        // The view in slot 1 contains the layout_music_control include, whose binding is stored in
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {R.layout.layout_music_control});
        // Each put ties a resource id to a slot index. For example, R.id.tvBatteryL is stored at
        // 10, so bindings[10] is the view later cast to TextView in the constructor.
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
        sViewsWithIds.put(R.id.llSoundLayout, 17);
        sViewsWithIds.put(R.id.rlSoundDolby, 18);
        sViewsWithIds.put(R.id.switchDolby, 19);
        sViewsWithIds.put(R.id.preViewDolby, 20);
        sViewsWithIds.put(R.id.rlSoundDolbyTrack, 21);
        sViewsWithIds.put(R.id.tvDolbyTrack, 22);
        sViewsWithIds.put(R.id.switchDolbyTrack, 23);
        sViewsWithIds.put(R.id.dolbyTrackState, 24);
        sViewsWithIds.put(R.id.preViewDolbyTrack, 25);
        sViewsWithIds.put(R.id.tvDolbyMusic, 26);
        sViewsWithIds.put(R.id.frameMusicMode, 27);
        sViewsWithIds.put(R.id.rbDolbyMusic, 28);
        sViewsWithIds.put(R.id.preViewDolbyMusic, 29);
        sViewsWithIds.put(R.id.tvDolbyMovie, 30);
        sViewsWithIds.put(R.id.frameDolbyMovie, 31);
        sViewsWithIds.put(R.id.rbDolbyMovie, 32);
        sViewsWithIds.put(R.id.preViewDolbyMovie, 33);
        sViewsWithIds.put(R.id.llEqLayout, 34);
        sViewsWithIds.put(R.id.rlHearingProtection, 35);
        sViewsWithIds.put(R.id.ivHearingProtection, 36);
        sViewsWithIds.put(R.id.tvHearingProtectionValue, 37);
        sViewsWithIds.put(R.id.ivHearingProtectionArrow, 38);
        sViewsWithIds.put(R.id.rlStepChallenge, 39);
        sViewsWithIds.put(R.id.tvChallengeSteps, 40);
        sViewsWithIds.put(R.id.tvStepsValue, 41);
        sViewsWithIds.put(R.id.rlEq, 42);
        sViewsWithIds.put(R.id.ivEq, 43);
        sViewsWithIds.put(R.id.tvEq, 44);
        sViewsWithIds.put(R.id.ivEqArrow, 45);
        sViewsWithIds.put(R.id.preEqView, 46);
        sViewsWithIds.put(R.id.shadowLocationEarbud, 47);
        sViewsWithIds.put(R.id.rlLocationEarbud, 48);
        sViewsWithIds.put(R.id.tvLocationEarbud, 49);
        sViewsWithIds.put(R.id.rlTabHealthLayout, 50);
        sViewsWithIds.put(R.id.scrollArcIIIHealthInfo, 51);
        sViewsWithIds.put(R.id.shadowSoundPressureLayout, 52);
        sViewsWithIds.put(R.id.llSoundPressure, 53);
        sViewsWithIds.put(R.id.switchSoundPressure, 54);
        sViewsWithIds.put(R.id.preViewSoundPressure, 55);
        sViewsWithIds.put(R.id.tvNowDecibel, 56);
        sViewsWithIds.put(R.id.tvNowDecibelValue, 57);
        sViewsWithIds.put(R.id.tvDayUseTime, 58);
        sViewsWithIds.put(R.id.tvDayUseTimeValue, 59);
        sViewsWithIds.put(R.id.tvDayUseTimeUnit, 60);
        sViewsWithIds.put(R.id.tv7DayInfo, 61);
        sViewsWithIds.put(R.id.waveSpl, 62);
        sViewsWithIds.put(R.id.shadowFindPeerLayout, 63);
        sViewsWithIds.put(R.id.rlFindPeer, 64);
        sViewsWithIds.put(R.id.switchFindPeer, 65);
        sViewsWithIds.put(R.id.preViewFindPeer, 66);
        sViewsWithIds.put(R.id.shadowSitPosRemind, 67);
        sViewsWithIds.put(R.id.rlSitPosVoice, 68);
        sViewsWithIds.put(R.id.switchSitVoice, 69);
        sViewsWithIds.put(R.id.preViewSitVoice, 70);
        sViewsWithIds.put(R.id.shadowSitPostureLayout, 71);
        sViewsWithIds.put(R.id.llSitPosture, 72);
        sViewsWithIds.put(R.id.switchSitPosture, 73);
        sViewsWithIds.put(R.id.preViewSitPosture, 74);
        sViewsWithIds.put(R.id.llCalibrating, 75);
        sViewsWithIds.put(R.id.loadingCalibrating, 76);
        sViewsWithIds.put(R.id.tvCalibraState, 77);
        sViewsWithIds.put(R.id.tvCalibraInfo, 78);
        sViewsWithIds.put(R.id.btnCalibra, 79);
        sViewsWithIds.put(R.id.rlMonitoring, 80);
        sViewsWithIds.put(R.id.frameMonitoring, 81);
        sViewsWithIds.put(R.id.loadingMonitoring, 82);
        sViewsWithIds.put(R.id.ivMonitoringResult, 83);
        sViewsWithIds.put(R.id.tvMonitoringState, 84);
        sViewsWithIds.put(R.id.tvReMonitoring, 85);
    }
    /**
     * Root LinearLayout from slot 0; it has no entry in sViewsWithIds, so it is only reachable
     * through this field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Used when the layout is inflated. mapBindings scans root once and returns an 86-element
     * array filled according to sIncludes and sViewsWithIds, which the private constructor then
     * unpacks.
     */
    public FragmentArciiiYoungBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    private FragmentArciiiYoungBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, one per included binding, matching
        // localFieldId 0 and 1 in onFieldChange. Each cast must agree with the kind of view placed
        // in that slot, or a ClassCastException is thrown at inflation.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[79]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[81]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[53]
            , (com.garvolin.connect.view.LoadingCircleView) bindings[76]
            , (com.garvolin.connect.view.LoadingCircleView) bindings[82]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[33]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[55]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[50]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[51]
            , (com.garvolin.connect.util.ShadowLayout) bindings[6]
            , (com.garvolin.connect.util.ShadowLayout) bindings[63]
            , (com.garvolin.connect.util.ShadowLayout) bindings[47]
            , (com.garvolin.connect.util.ShadowLayout) bindings[67]
            , (com.garvolin.connect.util.ShadowLayout) bindings[71]
            , (com.garvolin.connect.util.ShadowLayout) bindings[52]
            , (com.garvolin.connect.view.CustomSwitch) bindings[19]
            , (com.garvolin.connect.view.CustomSwitch) bindings[23]
            , (com.garvolin.connect.view.CustomSwitch) bindings[65]
            , (com.garvolin.connect.view.CustomSwitch) bindings[73]
            , (com.garvolin.connect.view.CustomSwitch) bindings[69]
            , (com.garvolin.connect.view.CustomSwitch) bindings[54]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[41]
            , (com.garvolin.connect.view.CircleImageView) bindings[12]
            , (com.garvolin.connect.view.CircleImageView) bindings[9]
            , (com.garvolin.connect.view.CircleImageView) bindings[15]
            , (com.garvolin.connect.view.WaveView) bindings[62]
            );
        // Field initializers have already run by this point, so mDirtyFlags holds all ones until
        // invalidateAll below replaces it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        // Registers the music-control binding as a child of this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.musicControl);
        // Clears the marker tag on the slot 1 container, the view that holds the music-control
        // include.
        this.rlTabFunctionLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view, so a later lookup by view returns this instance
        // instead of binding the tree again.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only the 0x4 bit, which maps to no single child. It invalidates both children directly
     * rather than setting their bits, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Schedules a binding pass instead of running executeBindings immediately.
        requestRebind();
    }

    /**
     * Returns true while any bit of this binding is set or either included binding still has
     * pending work. The lock covers only the flag read; the children are queried outside it.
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
        if (musicControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts every id and stores nothing, because this binding has no variable fields; returning
     * true reports the id as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner to both included bindings, so any lifecycle-aware observation in them
     * follows this binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by localFieldId, the order in which the two children are counted: 0 is
     * musicControl and 1 is titleLayout. Any other id returns false, and a false result requests
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; other field ids return false. Example: with mDirtyFlags at 0
     * after a pass, a fieldId 0 change leaves 0x1, so hasPendingBindings returns true until the
     * next executeBindings resets it to 0.
     */
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding ViewMusicControl, int fieldId) {
        switch (fieldId) {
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
     * Follows the same pattern for the title bar, using bit 0x2; if bit 0x1 was already set, the
     * word becomes 0x3.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding ViewTitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is written to this layout's own views. A pass only clears the flags and flushes the
     * children, title bar first, then music control.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change reported while they execute sets
            // a bit again and is handled by a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, inside this pass.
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
