/*
 * Concrete binding for the privacy-setting screen: it locates the layout's id-bearing views and
 * the included title layout, hands them to the parent's fields, and tracks whether a binding pass
 * is still owed. Slot numbers come from sViewsWithIds and the parent's field order from its
 * constructor; the private constructor connects the two by casting. Observation covers only the
 * title binding. mDirtyFlags, read and written under the instance lock, combines the title's
 * change flag with the whole-binding flag, and executeBindings does nothing beyond running the
 * title binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 for the root, 1 for layout_title_sec, and 2 through 12 for the eleven ids
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowReceiveNoAttentionMsg, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlNotifyNoAttention, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchReceiveNoAttentionMsg, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCloseReceiveNoAttentionMsgInfo, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowMayInterest, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlShowRecommendContent, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchShowInterestedContent, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCloseShowInterestedContentInfo, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlShowFollowFanList, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchShowFollowFanList, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCloseShowFollowFanListInfo, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPrivacySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 13-entry array that the private constructor unpacks into typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument positions follow the parent constructor, not slot numbers: rlNotifyNoAttention
        // comes first and is slot 3, while slot 2, shadowReceiveNoAttentionMsg, is passed fifth. A
        // mismatched cast throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.garvolin.connect.util.ShadowLayout) bindings[6]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.view.CustomSwitch) bindings[4]
            , (com.garvolin.connect.view.CustomSwitch) bindings[11]
            , (com.garvolin.connect.view.CustomSwitch) bindings[8]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the title binding as a child so its changes reach onFieldChange as local field
        // 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone marks a full rebind as owed; any pending title flag is overwritten.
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
        // A clean parent with a dirty title binding still reports pending work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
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
                // Local field 0 is the title binding, matching the child registered in the
                // constructor; other ids return false.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // After invalidateAll (0x2), a whole-title change gives 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock first means a title change during the pass leaves a new flag
            // behind.
            mDirtyFlags = 0;
        }
        // Running the title binding's pending bindings is the only work of a pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
