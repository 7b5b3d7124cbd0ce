/*
 * Concrete binding for fragment_arciii_music_game. A static table gives each view a slot in a
 * 57-entry array, and mapBindings fills that array by walking the inflated tree. The private
 * constructor then casts each slot into the matching field of the parent class. The layout has no
 * binding variables, so the only work left is tracking dirty bits in mDirtyFlags and forwarding
 * invalidation, pending checks, lifecycle owners and execution to the two nested bindings. Every
 * read and write of mDirtyFlags is guarded by this instance's monitor.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FragmentArciiiMusicGameBindingImpl extends FragmentArciiiMusicGameBinding {

    /**
     * Records which layouts are included, under which parent slot, and which slots their nested
     * bindings occupy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Views whose ids are missing
     * here are not captured.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 57 slots: 0 is the root, 1 and 2 are the included bindings, and 3 through 56 are the
        // id'd views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(57);
        // Both includes sit under the view in slot 0. layout_title_sec goes to slot 1 and
        // layout_music_control to slot 2, which is why the constructor casts bindings[1] to
        // LayoutTitleSecBinding and bindings[2] to LayoutMusicControlBinding.
        sIncludes.setIncludes(
                0, new String[]{"layout_title_sec", "layout_music_control"},
                new int[]{1, 2},
                new int[]{R.layout.layout_title_sec, R.layout.layout_music_control});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must be unique and below 57. Putting the same slot twice would make two ids
        // write into one array entry, and a slot of 57 or more falls outside the array.
        sViewsWithIds.put(R.id.scrollArcInfo, 3);
        sViewsWithIds.put(R.id.shadowBatteryLayout, 4);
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
        sViewsWithIds.put(R.id.shadowIDunLayout, 15);
        sViewsWithIds.put(R.id.rlSoundIDun, 16);
        sViewsWithIds.put(R.id.tvIDun, 17);
        sViewsWithIds.put(R.id.switchIDun, 18);
        sViewsWithIds.put(R.id.preViewIDun, 19);
        sViewsWithIds.put(R.id.llSoundLayout, 20);
        sViewsWithIds.put(R.id.rlSoundDolby, 21);
        sViewsWithIds.put(R.id.switchDolby, 22);
        sViewsWithIds.put(R.id.preViewDolby, 23);
        sViewsWithIds.put(R.id.rlSoundDolbyTrack, 24);
        sViewsWithIds.put(R.id.tvDolbyTrack, 25);
        sViewsWithIds.put(R.id.switchDolbyTrack, 26);
        sViewsWithIds.put(R.id.dolbyTrackState, 27);
        sViewsWithIds.put(R.id.preViewDolbyTrack, 28);
        sViewsWithIds.put(R.id.tvDolbyMusic, 29);
        sViewsWithIds.put(R.id.frameMusicMode, 30);
        sViewsWithIds.put(R.id.rbDolbyMusic, 31);
        sViewsWithIds.put(R.id.preViewDolbyMusic, 32);
        sViewsWithIds.put(R.id.tvDolbyMovie, 33);
        sViewsWithIds.put(R.id.frameDolbyMovie, 34);
        sViewsWithIds.put(R.id.rbDolbyMovie, 35);
        sViewsWithIds.put(R.id.preViewDolbyMovie, 36);
        sViewsWithIds.put(R.id.llEqLayout, 37);
        sViewsWithIds.put(R.id.rlMotionControl, 38);
        sViewsWithIds.put(R.id.ivMotionControl, 39);
        sViewsWithIds.put(R.id.tvMotionControl, 40);
        sViewsWithIds.put(R.id.shadowNoiseCancelLayout, 41);
        sViewsWithIds.put(R.id.rlSoundANC, 42);
        sViewsWithIds.put(R.id.tvANC, 43);
        sViewsWithIds.put(R.id.switchNC, 44);
        sViewsWithIds.put(R.id.preViewNC, 45);
        sViewsWithIds.put(R.id.rlStepChallenge, 46);
        sViewsWithIds.put(R.id.tvChallengeSteps, 47);
        sViewsWithIds.put(R.id.tvStepsValue, 48);
        sViewsWithIds.put(R.id.rlEq, 49);
        sViewsWithIds.put(R.id.ivEq, 50);
        sViewsWithIds.put(R.id.tvEq, 51);
        sViewsWithIds.put(R.id.ivEqArrow, 52);
        sViewsWithIds.put(R.id.preEqView, 53);
        sViewsWithIds.put(R.id.shadowSmartVoiceLayout, 54);
        sViewsWithIds.put(R.id.rlSmartVoice, 55);
        sViewsWithIds.put(R.id.tvSmartVoiceControl, 56);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns an Object[57] indexed by the slot numbers above. Any slot whose view is
     * not found in root's tree stays null.
     */
    public FragmentArciiiMusicGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count of 2 covers musicControl (id 0) and titleLayout (id 1), the ids
     * onFieldChange switches on. For example, R.id.dolbyTrackState maps to slot 27, so
     * bindings[27] is the first view argument.
     */
    private FragmentArciiiMusicGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                               View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[27]
                , (android.widget.FrameLayout) bindings[34]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[20]
                , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
                , (android.view.View) bindings[53]
                , (android.view.View) bindings[23]
                , (android.widget.ImageView) bindings[36]
                , (android.view.View) bindings[32]
                , (android.widget.ImageView) bindings[28]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[45]
                , (android.widget.RadioButton) bindings[35]
                , (android.widget.RadioButton) bindings[31]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.widget.RelativeLayout) bindings[42]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[46]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (com.garvolin.connect.util.ShadowLayout) bindings[4]
                , (com.garvolin.connect.util.ShadowLayout) bindings[15]
                , (com.garvolin.connect.util.ShadowLayout) bindings[41]
                , (com.garvolin.connect.util.ShadowLayout) bindings[54]
                , (com.garvolin.connect.view.CustomSwitch) bindings[22]
                , (com.garvolin.connect.view.CustomSwitch) bindings[26]
                , (com.garvolin.connect.view.CustomSwitch) bindings[18]
                , (com.garvolin.connect.view.CustomSwitch) bindings[44]
                , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[48]
                , (com.garvolin.connect.view.CircleImageView) bindings[10]
                , (com.garvolin.connect.view.CircleImageView) bindings[7]
                , (com.garvolin.connect.view.CircleImageView) bindings[13]
        );
        // Clears the root's tag so that the tag written by setRootTag below is the only one left
        // on it.
        this.llRoot.setTag(null);
        // Marks this binding as the container of each nested binding, so their rebind requests go
        // through this one.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Schedules the first binding pass. Without it, nothing runs until some other call
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: bit 2 marks a full invalidation, and the two nested
            // bindings are invalidated directly below, so bits 0 and 1 are not needed here.
            mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Posts a pending execution rather than binding at once, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the nested bindings use their own locking, so they
        // are checked afterward without holding this monitor.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing anything, because the layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the nested bindings observing on the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is musicControl and 1 is titleLayout, per the flag mapping at the end of
        // the class. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1:
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // Only a change reported as BR._all sets bit 0. Any other field id returns false, and the
        // change does not dirty this binding.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Same rule as for musicControl, but the change sets bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the nested bindings run, so a change that arrives during
        // execution sets its bit again and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the nested layouts, title first and then music controls.
        // This binding has no expressions of its own to evaluate.
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    /* flag mapping
        flag 0 (0x1L): musicControl
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
