/*
 * Builds the ftagment_arcii_sport binding by mapping the inflated view tree into one array and
 * passing each entry to the parent constructor, then tracks only the two included layouts.
 * sIncludes and sViewsWithIds tell mapBindings which slot each view fills: slot 0 is the root,
 * slots 1 and 2 are the title and music-control includes, and slots 3 to 31 are views found by id.
 * No expressions are bound here, so executeBindings only clears the dirty mask and runs the
 * pending work of both includes. When an included binding reports a change, onFieldChange sets its
 * bit in mDirtyFlags and returns true, so the base class can schedule another pass.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FtagmentArciiSportBindingImpl extends FtagmentArciiSportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the slot count, matching the 32 given to mapBindings and the highest index used,
        // 31.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Both includes sit directly under slot 0, the root; "layout_title_sec" fills slot 1 and
        // "layout_music_control" fills slot 2, which the constructor casts to the two child
        // binding types.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {1, 2},
            new int[] {R.layout.layout_title_sec,
                R.layout.layout_music_control});
        // Keys are view ids and values are array slots. For example, R.id.cbSportMode maps to 27,
        // and the constructor reads bindings[27] as the CheckBox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDeviceSelected, 3);
        sViewsWithIds.put(R.id.scrollArcIIInfo, 4);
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
        sViewsWithIds.put(R.id.rlMotionControl, 15);
        sViewsWithIds.put(R.id.ivMotionControl, 16);
        sViewsWithIds.put(R.id.tvMotionControl, 17);
        sViewsWithIds.put(R.id.rlStepChallenge, 18);
        sViewsWithIds.put(R.id.llChallengeInfo, 19);
        sViewsWithIds.put(R.id.circleChallengeSteps, 20);
        sViewsWithIds.put(R.id.tvChallengeSteps, 21);
        sViewsWithIds.put(R.id.rlStepInfo, 22);
        sViewsWithIds.put(R.id.tvCulStepInfo, 23);
        sViewsWithIds.put(R.id.tvCulStepValue, 24);
        sViewsWithIds.put(R.id.ivCulStepsArrow, 25);
        sViewsWithIds.put(R.id.tvSportMode, 26);
        sViewsWithIds.put(R.id.cbSportMode, 27);
        sViewsWithIds.put(R.id.preViewCheckSportMode, 28);
        sViewsWithIds.put(R.id.rlEq, 29);
        sViewsWithIds.put(R.id.eqWheelView, 30);
        sViewsWithIds.put(R.id.preEqView, 31);
    }

    /**
     * mapBindings walks root once and returns an Object[32] whose slots follow sIncludes and
     * sViewsWithIds.
     */
    public FtagmentArciiSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FtagmentArciiSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two local field ids, 0 and 1, handled in onFieldChange. Every
        // cast index must agree with the tables above, or the constructor fails with a
        // ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[27]
            , (com.garvolin.connect.view.CircleImageView) bindings[20]
            , (com.garvolin.library.widgets.WheelPicker) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (com.garvolin.connect.view.CircleImageView) bindings[10]
            , (com.garvolin.connect.view.CircleImageView) bindings[7]
            , (com.garvolin.connect.view.CircleImageView) bindings[13]
            );
        // Clears the root's tag once mapping is done; setRootTag below then associates the binding
        // with root.
        this.llRoot.setTag(null);
        // Makes this binding the container of each include, so a rebind request from a child
        // travels up to this binding.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 2 alone; the includes are invalidated by their own
                // calls below, not through bits 0 and 1.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the local mask under the lock, then each include in turn; the result is true if
        // any of the three has pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both includes observe with the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is titleLayout and 1 is musicControl; any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only BR._all, a whole-object change, marks this binding dirty; every other fieldId
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, a mask of 0x4 becomes 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        if (fieldId == BR._all) {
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
            // The mask is cleared before the includes run, so a change that arrives during the
            // pass sets its bit again instead of being wiped afterward.
            mDirtyFlags = 0;
        }
        // Runs the title include's pending bindings first, then the music-control include's.
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): musicControl
        flag 2 (0x4L): null
    flag mapping end*/
}
