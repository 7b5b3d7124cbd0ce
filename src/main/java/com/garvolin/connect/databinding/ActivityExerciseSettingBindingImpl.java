/*
 * Binds the exercise-settings layout. The id table fills a 13-slot array, and the constructor
 * unpacks it by position into the parent's fields. The included title binding is the only state
 * this binding observes or refreshes. Dirty bits live in mDirtyFlags, and each rebind,
 * invalidation or lifecycle change is passed on to titleLayout.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

@SuppressWarnings("unchecked")
public class ActivityExerciseSettingBindingImpl extends ActivityExerciseSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 the included title, and 2 through 12 the ids listed below;
        // the same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvVoiceBroadcastSetting, 2);
        sViewsWithIds.put(R.id.switchVoiceBroadcastSetting, 3);
        sViewsWithIds.put(R.id.rlVoicePacket, 4);
        sViewsWithIds.put(R.id.tvVoicePacketValue, 5);
        sViewsWithIds.put(R.id.lineVoicePacketBottom, 6);
        sViewsWithIds.put(R.id.rlMetronome, 7);
        sViewsWithIds.put(R.id.switchMetronome, 8);
        sViewsWithIds.put(R.id.rlMetronomeStepFrequency, 9);
        sViewsWithIds.put(R.id.tvMetronomeStepFrequencyValue, 10);
        sViewsWithIds.put(R.id.rlMetronomeSound, 11);
        sViewsWithIds.put(R.id.tvMetronomeSoundValue, 12);
    }
    /**
     * The root LinearLayout has no typed field in the parent class, so it is kept here; it is only
     * used to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0: titleLayout changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityExerciseSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityExerciseSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: for example, slot 6 holds
        // lineVoicePacketBottom and slot 1 the title binding. The 1 reserves local field 0 for
        // titleLayout.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.garvolin.connect.view.CustomSwitch) bindings[8]
            , (com.garvolin.connect.view.CustomSwitch) bindings[3]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 only, then invalidates the child and schedules a
                // rebind.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here, so every call is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Only fieldId 0, a change to all of the child's properties, sets bit 0 and asks for a
        // rebind.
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
        synchronized(this) {
            // Cleared before the child runs, so a change made during execution is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
}
