/*
 * Fills in ActivitySportTargetBinding for activity_sport_target. Static tables tell
 * ViewDataBinding.mapBindings which array slot each view goes into, and the private constructor
 * casts those slots into the parent's typed fields. The layout has no variables or expressions of
 * its own. Its dirty flags therefore exist only to pass invalidation, pending-work checks, the
 * lifecycle owner and rebinding on to the included title-bar binding. Construction ends with
 * invalidateAll, which schedules the first pass; executeBindings later clears the flags and runs
 * the child's bindings.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivitySportTargetBindingImpl extends ActivitySportTargetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eighteen slots: 0 is the root RelativeLayout, 1 the included title binding,
        // and 2 to 17 the views with ids. The count must match the 18 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 0 contains one include of layout_title_sec, and its binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Maps each view id to its slot. For example, R.id.btnStartChallenge maps to 15, which the
        // constructor reads back as bindings[15].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollArcIIInfo, 2);
        sViewsWithIds.put(R.id.tvTargetSteps, 3);
        sViewsWithIds.put(R.id.rlProgress, 4);
        sViewsWithIds.put(R.id.targetProgress, 5);
        sViewsWithIds.put(R.id.llSporting, 6);
        sViewsWithIds.put(R.id.tvSportingStep, 7);
        sViewsWithIds.put(R.id.tvSportingStepInfo, 8);
        sViewsWithIds.put(R.id.llCulStep, 9);
        sViewsWithIds.put(R.id.tvCulStep, 10);
        sViewsWithIds.put(R.id.tvChallengeResult, 11);
        sViewsWithIds.put(R.id.btnChallengeList, 12);
        sViewsWithIds.put(R.id.btnCulStepsList, 13);
        sViewsWithIds.put(R.id.shadowStartChallenge, 14);
        sViewsWithIds.put(R.id.btnStartChallenge, 15);
        sViewsWithIds.put(R.id.shadowClearCount, 16);
        sViewsWithIds.put(R.id.btnClearCount, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySportTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySportTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so each index must agree with
        // sViewsWithIds. For example, btnClearCount is bindings[17] and tvTargetSteps is
        // bindings[3].
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.util.ShadowLayout) bindings[14]
            , (com.garvolin.connect.view.CircleImageView) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no public field, so it is kept here. Clearing its tag removes the marker
        // that mapBindings used to find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a child of this one, so it is tracked together with this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag (flag 1 in the mapping). It replaces the flags rather
                // than ORing into them, so a pending titleLayout flag is dropped, but the child is
                // invalidated on the next line anyway.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or the title binding still has work. The child is checked
     * outside the lock, so only this object's flags are read under synchronization.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that the included title layout uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // fieldId 0 means the child as a whole changed, so flag 0 is set and true requests a
        // rebind. Any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the work runs. A change that arrives while the child executes
        // sets a fresh flag and causes another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so this only runs the title binding's pending
        // bindings.
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
