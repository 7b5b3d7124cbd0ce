/*
 * Wires the views of a fragment layout into the fields of FragmentArcBinding and keeps two
 * included layouts, a title section and a music control, in step with it. The static tables tell
 * mapBindings which of 26 array slots each view goes into. Slot 0 is the root, slots 1 and 2 are
 * the included bindings, and slots 3 to 25 are views found by id. The private constructor casts
 * those slots into the superclass fields, makes the two included bindings children of this one and
 * schedules a first rebind. A dirty-flag long records which child changed, and executeBindings
 * clears it and runs both children, so this binding sets no view values of its own.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class FragmentArcBindingImpl extends FragmentArcBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 26 must equal the count passed to mapBindings and must cover the highest slot
        // index, 25.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Both includes sit under slot 0, and their bindings go into slots 1 and 2, which the
        // constructor later casts to LayoutTitleSecBinding and LayoutMusicControlBinding.
        sIncludes.setIncludes(0, 
                new String[] {"layout_title_sec", "layout_music_control"},
                new int[] {1, 2},
                new int[] {com.garvolin.connect.R.layout.layout_title_sec,
                        com.garvolin.connect.R.layout.layout_music_control});
        // Each entry maps a view id to the slot it fills, so each slot number here must match the
        // cast at the same index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollArcInfo, 3);
        sViewsWithIds.put(R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(R.id.shadowBatteryLayout, 5);
        sViewsWithIds.put(R.id.llBattery, 6);
        sViewsWithIds.put(R.id.llBatteryLeft, 7);
        sViewsWithIds.put(R.id.viewBatteryL, 8);
        sViewsWithIds.put(R.id.tvBatteryL, 9);
        sViewsWithIds.put(R.id.llBatteryCenter, 10);
        sViewsWithIds.put(R.id.viewBatteryCenter, 11);
        sViewsWithIds.put(R.id.tvBatteryCenter, 12);
        sViewsWithIds.put(R.id.llBatteryRight, 13);
        sViewsWithIds.put(R.id.viewBatteryR, 14);
        sViewsWithIds.put(R.id.tvBatteryR, 15);
        sViewsWithIds.put(R.id.shadowEqLayout, 16);
        sViewsWithIds.put(R.id.frameEq, 17);
        sViewsWithIds.put(R.id.rlWheelEqs, 18);
        sViewsWithIds.put(R.id.eqWheelView, 19);
        sViewsWithIds.put(R.id.ivItemWheelEqLeft, 20);
        sViewsWithIds.put(R.id.ivItemWheelEqArrowRight, 21);
        sViewsWithIds.put(R.id.rlCustomEq, 22);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 23);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 24);
        sViewsWithIds.put(R.id.preEqView, 25);
    }

    public FragmentArcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the filled slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentArcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included binding, matching the two
        // cases in onFieldChange. The casts must follow the superclass parameter order; for
        // example, slot 19 becomes eqWheelView.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.garvolin.connect.util.ShadowLayout) bindings[5]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        this.llRoot.setTag(null);
        // Makes each included binding a child of this one, so their rebinds are driven from this
        // binding.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Called last, after every field is set, so the first rebind sees complete fields; it
        // replaces the all-ones starting value of mDirtyFlags with the single invalidateAll bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so child bits already pending are dropped, which
                // is harmless because both children are invalidated just below.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Schedules executeBindings to run later instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the own flags are read under the lock, and the children are asked outside it,
            // so a true result can come from either.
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
        // The layout has no variables; every id is accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleLayout and 1 is musicControl in this class; any other id falls
        // through to false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only field id 0 of the child sets bit 0x1, and any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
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
            // The flags are cleared before the children run, so a change raised while they bind
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): musicControl
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
