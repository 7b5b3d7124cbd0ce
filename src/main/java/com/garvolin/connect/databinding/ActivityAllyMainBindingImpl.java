/*
 * Realizes the ally main screen binding by mapping 63 slots in one walk of the view tree. Two
 * slots hold the bindings of the included title and music-control layouts, and all slots are
 * handed to the abstract base. A long dirty mask holds one bit per included binding plus one bit
 * for a full invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass through to both included bindings. onFieldChange turns a whole-binding change reported
 * by either include into its bit, and a rebind clears the mask and then runs both included
 * bindings' pending work.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityAllyMainBindingImpl extends ActivityAllyMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 63 slots: 0 is the root, 1 is the id-less LinearLayout mboundView1, 2 and 3 are the
        // included bindings, and 4 to 62 are the views with ids. This count must equal the one
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        // Index 0 places the title include directly under the root; its binding is created from
        // layout_title_sec and stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        // Index 1 places the music-control include inside the LinearLayout of slot 1, so the walk
        // meets it while scanning that child; its binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {R.layout.layout_music_control});
        // Each entry sends the view with that id to its slot, and the casts in the private
        // constructor read these same slot numbers; for example, eqWheelView comes from slot 47.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(R.id.llBattery, 5);
        sViewsWithIds.put(R.id.llBatteryLeft, 6);
        sViewsWithIds.put(R.id.viewBatteryL, 7);
        sViewsWithIds.put(R.id.tvBatteryL, 8);
        sViewsWithIds.put(R.id.llBatteryCenter, 9);
        sViewsWithIds.put(R.id.viewBatteryCenter, 10);
        sViewsWithIds.put(R.id.tvBatteryCenter, 11);
        sViewsWithIds.put(R.id.llBatteryRight, 12);
        sViewsWithIds.put(R.id.viewBatteryR, 13);
        sViewsWithIds.put(R.id.tvBatteryR, 14);
        sViewsWithIds.put(R.id.shadowAncLayout, 15);
        sViewsWithIds.put(R.id.frameAncLayout, 16);
        sViewsWithIds.put(R.id.rlAncLayout, 17);
        sViewsWithIds.put(R.id.frameSoundState, 18);
        sViewsWithIds.put(R.id.llSoundState, 19);
        sViewsWithIds.put(R.id.tvAMBControl, 20);
        sViewsWithIds.put(R.id.tvOff, 21);
        sViewsWithIds.put(R.id.tvANCControl, 22);
        sViewsWithIds.put(R.id.preSoundStateView, 23);
        sViewsWithIds.put(R.id.rlAMBControl, 24);
        sViewsWithIds.put(R.id.frameAmbSeek, 25);
        sViewsWithIds.put(R.id.sbSoundModeAmb, 26);
        sViewsWithIds.put(R.id.preAmbSeekBar, 27);
        sViewsWithIds.put(R.id.tvAmbSign, 28);
        sViewsWithIds.put(R.id.rlSmartNC, 29);
        sViewsWithIds.put(R.id.frameAdapSwitch, 30);
        sViewsWithIds.put(R.id.switchSmartNC, 31);
        sViewsWithIds.put(R.id.preSwitchSNC, 32);
        sViewsWithIds.put(R.id.tvSmartNCSwitchInfo, 33);
        sViewsWithIds.put(R.id.tvSmartNCDes, 34);
        sViewsWithIds.put(R.id.rlAncLayoutOld, 35);
        sViewsWithIds.put(R.id.switchFrameOld, 36);
        sViewsWithIds.put(R.id.switchModeOld, 37);
        sViewsWithIds.put(R.id.switchVersionViewOld, 38);
        sViewsWithIds.put(R.id.sbSoundModeOld, 39);
        sViewsWithIds.put(R.id.preViewOld, 40);
        sViewsWithIds.put(R.id.ivDisable, 41);
        sViewsWithIds.put(R.id.tvAncSignOld, 42);
        sViewsWithIds.put(R.id.tvAmbSignOld, 43);
        sViewsWithIds.put(R.id.shadowEqLayout, 44);
        sViewsWithIds.put(R.id.frameEq, 45);
        sViewsWithIds.put(R.id.rlWheelEqs, 46);
        sViewsWithIds.put(R.id.eqWheelView, 47);
        sViewsWithIds.put(R.id.rlCustomEq, 48);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 49);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 50);
        sViewsWithIds.put(R.id.preEqView, 51);
        sViewsWithIds.put(R.id.frameMimi, 52);
        sViewsWithIds.put(R.id.mimiProfileLauncher, 53);
        sViewsWithIds.put(R.id.preMimiView, 54);
        sViewsWithIds.put(R.id.ivDevicePic, 55);
        sViewsWithIds.put(R.id.tvDeviceName, 56);
        sViewsWithIds.put(R.id.tvL, 57);
        sViewsWithIds.put(R.id.tvR, 58);
        sViewsWithIds.put(R.id.rlANCLayout, 59);
        sViewsWithIds.put(R.id.rlEq, 60);
        sViewsWithIds.put(R.id.tvInfoMessage, 61);
        sViewsWithIds.put(R.id.tvInfoDetail, 62);
    }
    /**
     * Kept here rather than in the base class because this LinearLayout has no id; the constructor
     * needs it only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAllyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of root fills the 63-slot array from the two static tables, and the private
        // constructor then reads the slots by number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ActivityAllyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields, musicControl as field 0 and titleLayout as field
        // 1, matching the cases in onFieldChange. The casts follow the base constructor's
        // parameter order, not slot order: the first one, eqWheelView, is slot 47, and llRoot is
        // slot 0.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[47]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[53]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[40]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[46]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[26]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[39]
            , (com.garvolin.connect.util.ShadowLayout) bindings[15]
            , (com.garvolin.connect.util.ShadowLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[36]
            , (com.garvolin.connect.view.CustomSwitch) bindings[37]
            , (com.garvolin.connect.view.CustomSwitch) bindings[31]
            , (android.view.View) bindings[38]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (com.garvolin.connect.view.CircleImageView) bindings[10]
            , (com.garvolin.connect.view.CircleImageView) bindings[7]
            , (com.garvolin.connect.view.CircleImageView) bindings[13]
            );
        // Clears the lookup tags the layout gave the root and the slot 1 LinearLayout, now that
        // mapping has used them.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each included one, so a rebind either of them asks
        // for runs through this binding's pass.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bits 0x1 and 0x2 for the included bindings
                // are dropped. 0x4 alone keeps the mask nonzero, and the included bindings are
                // invalidated separately on the next lines.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask first, then titleLayout, then musicControl. For example, with the
        // mask at 0 and a dirty titleLayout it returns true without asking musicControl.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so any LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the included binding that reported: 0 for musicControl and 1 for
        // titleLayout. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // Any other field id returns false and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Same rule as for musicControl, but with bit 0x2; after both report field id 0, the mask
        // is 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the included bindings run, so a change they report during
            // their pass sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work now, title first, rather than leaving it for a
        // later pass.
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
