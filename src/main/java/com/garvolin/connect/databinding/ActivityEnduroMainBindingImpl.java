/*
 * Concrete binding for the enduro main screen. A static table sets 27 array slots: slots 0 and 1
 * are containers, slots 2 and 3 hold the included title and music-control bindings, and slots 4 to
 * 26 are views found by id. The constructor fills the array with mapBindings, passes the slots to
 * the superclass as typed fields, links both included bindings and marks everything dirty. A
 * three-bit dirty word tracks a full refresh and changes in either included binding.
 * executeBindings clears that word and forwards to both children, since the screen binds no
 * variables itself.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEnduroMainBindingImpl extends ActivityEnduroMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The container in slot 0 includes layout_title_sec, whose binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // The container in slot 1 includes layout_music_control, stored in slot 3. Slot 1 itself
        // is kept as mboundView1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {com.garvolin.connect.R.layout.layout_music_control});
        // Each id maps to one slot. For example, R.id.eqWheelView is slot 25, which the
        // constructor casts to WheelPicker and passes as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.scrollEnduroInfo, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBattery, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryLeft, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryL, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryL, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryCenter, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryCenter, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryCenter, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryRight, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryR, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryR, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowAncLayout, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlAncLayout, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchMode, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.sbSoundMode, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDisable, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAncSign, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAmbSign, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowEqLayout, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEq, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.eqWheelView, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.preEqView, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEnduroMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 matches the IncludedLayouts size and exceeds the highest slot, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityEnduroMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts tracked local fields: titleLayout as id 0 and musicControl as id 1 in
        // onFieldChange. Arguments follow the superclass parameter order; llRoot, for instance, is
        // slot 0 but the eighth argument.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[26]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.util.ShadowLayout) bindings[23]
            , (com.garvolin.connect.view.CustomSwitch) bindings[18]
            , (LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        // llRoot is a superclass field, so its tag can only be cleared after super returns.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links both included bindings to this one so that their rebind requests are routed
        // through it.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything pending so that the first pass runs for all three bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The plain assignment clears the 0x1 and 0x2 child
                // bits because each child is invalidated directly below. The field starts with all
                // bits set, and the constructor's call leaves it at 0x4.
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
        // Pending work in either included binding makes this one pending as well; the checks stop
        // at the first true.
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
        // Passes the same owner to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 or 1 falls through to false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only field id 0, a change to the whole object, sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicControl(LayoutMusicControlBinding MusicControl, int fieldId) {
        // Same rule as the title handler, but the change is recorded in bit 0x2.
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
            // Cleared under the lock before the children run, so a change reported meanwhile sets
            // a new bit for the next pass. The bits are not inspected because this binding has no
            // expressions of its own; it always runs both children.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores every id and value and reports true; nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): musicControl
    flag mapping end*/
}
