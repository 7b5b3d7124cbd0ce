/*
 * Fills the function-management handle from the inflated tree and keeps its included title binding
 * in step. mapBindings walks the root and places views into 35 slots using the static tables: slot
 * 0 is the root LinearLayout, slot 1 the included title binding, and slots 2 to 34 the 33 views
 * with ids. The private constructor casts each slot to its field type and passes them to the
 * superclass, then invalidateAll requests a first rebind. Title changes arrive through
 * onFieldChange as dirty bit 0x1, and executeBindings clears the bits and delegates to the title
 * binding.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFunctionManageBindingImpl extends ActivityFunctionManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 35 must match the slot count in mapBindings; only slot 0 has an include,
        // layout_title_sec placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Slots run from 2 to 34 in the order listed; e.g. switchLdac is slot 33, which the
        // constructor casts to CustomSwitch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowAutoAndReset, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.llAutoOff, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAutoOffValue, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineAutoBottom, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llReset, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFactoryReset, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowLostAndAssistant, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.llPreventLost, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchPreventLost, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewPreventLost, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.linePreventLostBottom, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.llAssistant, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAssistantValue, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineAssistantBottom, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.llWearingDec, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchWearingDec, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewWearingDec, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineWearingDec, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlVoicePrompt, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvVoicePromptValue, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowHearingProtection, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHearingProtection, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHearingProtectionValue, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivHearingProtectionArrow, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameHearingProtection, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchHearingProtection, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewHearingProtection, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineHearingProtectionBottom, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlLdac, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLdacInfo, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivKnowMoreLdac, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchLdac, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewLdac, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFunctionManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 equals the IncludedLayouts size, so every index in both tables fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityFunctionManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so slot numbers jump
        // around; the leading 1 is the single observed field, the title binding at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[22]
            , (com.garvolin.connect.util.ShadowLayout) bindings[8]
            , (com.garvolin.connect.view.CustomSwitch) bindings[27]
            , (com.garvolin.connect.view.CustomSwitch) bindings[33]
            , (com.garvolin.connect.view.CustomSwitch) bindings[10]
            , (com.garvolin.connect.view.CustomSwitch) bindings[17]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that let mapBindings find the root view.
        this.mboundView0.setTag(null);
        // Ties the title binding to this one so its rebind requests come here.
        setContainedBinding(this.titleLayout);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), wiping any pending 0x1, and invalidates the title
                // binding too so the next pass covers both.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts, even when this binding's own flags are
        // clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the title binding observes with the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 and returns true when field id 0 arrives, meaning the title binding changed as a
     * whole; other field ids change nothing and return false.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 stands for a change of the whole included binding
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
            // Clearing before delegating means a change raised while the title binding runs sets
            // new bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
