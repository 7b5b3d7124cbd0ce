/*
 * Concrete binding for activity_custom_eq. It maps 15 view slots and tracks two included bindings:
 * the title bar and the music control. The constructor runs mapBindings over the root with a
 * static include table and a view-id table, passes the casted slots to the abstract parent,
 * registers both includes as contained bindings, and marks everything dirty. With no variables
 * declared, the dirty flags only record the first full pass and changes reported by the includes.
 * executeBindings clears the flags and then runs the title binding and the music binding in that
 * order. Every method here touches mDirtyFlags only inside synchronized(this).
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCustomEqBindingImpl extends ActivityCustomEqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots: 0 and 1 are the two RelativeLayouts without ids, 2 and 3 are the includes, and
        // 4 to 14 are the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The first argument is the slot of the parent view. layout_title_sec sits under slot 0
        // and its binding goes into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // layout_music_control sits under the RelativeLayout in slot 1, and its binding goes into
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {com.garvolin.connect.R.layout.layout_music_control});
        // Each slot number must match the cast index in the private constructor; for example,
        // mCustomView maps to 14 and is read back as bindings[14].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.scrollEnduroInfo, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCustom, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.btnSave, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llProgressBar, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.mReset, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivEqReset, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.mProgressBar, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.mBack, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivEqBack, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.llUnit, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.mCustomView, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityCustomEqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of length 15, filled by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCustomEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives musicControl localFieldId 0 and titleLayout localFieldId 1,
        // and this numbering must agree with onFieldChange and the flag bits.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.garvolin.connect.view.EquipartitionTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (com.garvolin.connect.view.EqualizerCustomView) bindings[14]
            , (com.garvolin.connect.view.ProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the slot-1 container have no public field, so only these private references
        // keep them, and their tags are cleared before setRootTag runs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the owner of both includes so that they rebind along with it.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Starts the first full pass, which sets the dirty flags and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 2, which stands for no member, replacing the all-ones start value;
                // it keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        // Both includes are marked dirty so that their bindings rerun as well.
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each include in turn outside
            // the lock, and stops at the first pending one.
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
        // The layout has no variables, so every id and value is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so any LiveData they observe follows the same
        // lifecycle as this binding.
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is musicControl, matching flag bit 0x1; id 1 below is titleLayout
                // with bit 0x2. Other ids return false.
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0 so that pending bits stay set; for example, 0x4 becomes 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 1; for example, a pending 0x4 becomes 0x6.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their pass
            // sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        // Title bindings run before music control bindings; no binding of its own exists to
        // execute.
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
