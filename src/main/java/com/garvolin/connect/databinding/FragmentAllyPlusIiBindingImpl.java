/*
 * Builds the fragment_ally_plus_ii binding. A single walk over the view tree fills 54 slots, the
 * constructor casts each slot to its field, and two included layouts, the title bar and the music
 * control, become child bindings. The children are observed as local fields 0 and 1, so a
 * whole-object change in either sets its own dirty bit and asks for a pass. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both children. No
 * variables or expressions are bound here, so a pass clears the flags and runs the children.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class FragmentAllyPlusIiBindingImpl extends FragmentAllyPlusIiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 54 slots as the bindings array. Each setIncludes entry says which
        // slots hold included layouts under a given parent slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        // Both includes sit directly under slot 0, the root. The tag layout_title_sec goes to slot
        // 1 and layout_music_control to slot 2, each paired with its layout id in the same array
        // order.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {1, 2},
            new int[] {R.layout.layout_title_sec,
                R.layout.layout_music_control});
        sViewsWithIds = new SparseIntArray();
        // Ids map one to one onto slots 3 through 53. With the root at 0 and the two includes at 1
        // and 2, that gives exactly the 54 slots passed to mapBindings.
        sViewsWithIds.put(R.id.ivDeviceSelected, 3);
        sViewsWithIds.put(R.id.llBattery, 4);
        sViewsWithIds.put(R.id.llBatteryLeft, 5);
        sViewsWithIds.put(R.id.viewBatteryL, 6);
        sViewsWithIds.put(R.id.tvBatteryL, 7);
        sViewsWithIds.put(R.id.llBatteryCenter, 8);
        sViewsWithIds.put(R.id.viewBatteryCenter, 9);
        sViewsWithIds.put(R.id.tvBatteryCenter, 10);
        sViewsWithIds.put(R.id.llBatteryRight, 11);
        sViewsWithIds.put(R.id.viewBatteryR, 12);
        sViewsWithIds.put(R.id.tvBatteryR, 13);
        sViewsWithIds.put(R.id.shadowAncLayout, 14);
        sViewsWithIds.put(R.id.frameAncLayout, 15);
        sViewsWithIds.put(R.id.rlAncLayout, 16);
        sViewsWithIds.put(R.id.frameSoundState, 17);
        sViewsWithIds.put(R.id.llSoundState, 18);
        sViewsWithIds.put(R.id.tvAMBControl, 19);
        sViewsWithIds.put(R.id.tvOff, 20);
        sViewsWithIds.put(R.id.tvANCControl, 21);
        sViewsWithIds.put(R.id.preSoundStateView, 22);
        sViewsWithIds.put(R.id.rlAMBControl, 23);
        sViewsWithIds.put(R.id.frameAmbSeek, 24);
        sViewsWithIds.put(R.id.sbSoundModeAmb, 25);
        sViewsWithIds.put(R.id.preAmbSeekBar, 26);
        sViewsWithIds.put(R.id.tvAmbSign, 27);
        sViewsWithIds.put(R.id.rlSmartNC, 28);
        sViewsWithIds.put(R.id.frameAdapSwitch, 29);
        sViewsWithIds.put(R.id.switchSmartNC, 30);
        sViewsWithIds.put(R.id.preSwitchSNC, 31);
        sViewsWithIds.put(R.id.tvSmartNCSwitchInfo, 32);
        sViewsWithIds.put(R.id.tvSmartNCDes, 33);
        sViewsWithIds.put(R.id.rlAncLayoutOld, 34);
        sViewsWithIds.put(R.id.switchFrameOld, 35);
        sViewsWithIds.put(R.id.switchModeOld, 36);
        sViewsWithIds.put(R.id.switchVersionViewOld, 37);
        sViewsWithIds.put(R.id.sbSoundModeOld, 38);
        sViewsWithIds.put(R.id.preViewOld, 39);
        sViewsWithIds.put(R.id.ivDisable, 40);
        sViewsWithIds.put(R.id.tvAncSignOld, 41);
        sViewsWithIds.put(R.id.tvAmbSignOld, 42);
        sViewsWithIds.put(R.id.shadowEqLayout, 43);
        sViewsWithIds.put(R.id.frameEq, 44);
        sViewsWithIds.put(R.id.rlWheelEqs, 45);
        sViewsWithIds.put(R.id.eqWheelView, 46);
        sViewsWithIds.put(R.id.rlCustomEq, 47);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 48);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 49);
        sViewsWithIds.put(R.id.preEqView, 50);
        sViewsWithIds.put(R.id.frameMimi, 51);
        sViewsWithIds.put(R.id.mimiProfileLauncher, 52);
        sViewsWithIds.put(R.id.preMimiView, 53);
    }

    public FragmentAllyPlusIiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings puts every view and included binding into the array. Slots 1 and 2 hold
        // binding objects rather than views, which is why they are cast to binding types below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private FragmentAllyPlusIiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per observed child binding. Arguments follow the
        // parent's alphabetical parameter order, so each slot must match its field: eqWheelView
        // comes from 46 and llRoot from 0.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[46]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[52]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[39]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[45]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[25]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[38]
            , (com.garvolin.connect.util.ShadowLayout) bindings[14]
            , (com.garvolin.connect.util.ShadowLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[35]
            , (com.garvolin.connect.view.CustomSwitch) bindings[36]
            , (com.garvolin.connect.view.CustomSwitch) bindings[30]
            , (android.view.View) bindings[37]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (com.garvolin.connect.view.CircleImageView) bindings[9]
            , (com.garvolin.connect.view.CircleImageView) bindings[6]
            , (com.garvolin.connect.view.CircleImageView) bindings[12]
            );
        // Clears the lookup tag on the root before setRootTag replaces it with this binding.
        this.llRoot.setTag(null);
        // Registers each child as contained, so its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, while 0x1 and 0x2 belong to the music control and
                // the title layout. The children are invalidated too, so the next pass rebinds
                // them fully.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (musicControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared: every id is accepted and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so any lifecycle-aware observation inside them follows
        // the owner given to this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order set when the children were registered: 0 is
        // musicControl and 1 is titleLayout. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the music control bit. Returning true tells the library to schedule a
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Same rule as for the music control: only a whole-object change, field id 0, sets a bit,
        // here 0x2. Property-level changes return false and leave the flags alone.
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
            // Flags are cleared under the lock before the children run, so a change arriving
            // during the pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pass only when that child has work pending; otherwise
        // it does nothing.
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    /**
     * Starts with every bit set, so the binding reports pending work from construction until its
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
