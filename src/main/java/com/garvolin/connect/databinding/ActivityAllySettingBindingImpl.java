/*
 * Supplies the concrete binding for activity_ally_setting. A static table maps each view id to a
 * slot in an array, and mapBindings fills that array by walking the inflated tree. The constructor
 * then hands those slots to the base class in its parameter order. No variables or observed fields
 * are bound, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * just clears the flag.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityAllySettingBindingImpl extends ActivityAllySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no include table is passed to mapBindings.
        sIncludes = null;
        // Keys are view ids and values are slot numbers in the bindings array. Slot 0 belongs to
        // the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlLoading, 1);
        sViewsWithIds.put(R.id.loadingBar, 2);
        sViewsWithIds.put(R.id.rlTitlebar, 3);
        sViewsWithIds.put(R.id.ibBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.titleLine, 6);
        sViewsWithIds.put(R.id.llDeviceName, 7);
        sViewsWithIds.put(R.id.tvDeviceName, 8);
        sViewsWithIds.put(R.id.lineAuto, 9);
        sViewsWithIds.put(R.id.llCustomUI, 10);
        sViewsWithIds.put(R.id.tvCustomUI, 11);
        sViewsWithIds.put(R.id.llAutoOff, 12);
        sViewsWithIds.put(R.id.tvAutoOff, 13);
        sViewsWithIds.put(R.id.llFirmware, 14);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 15);
        sViewsWithIds.put(R.id.tvFirmware, 16);
        sViewsWithIds.put(R.id.llLanguage, 17);
        sViewsWithIds.put(R.id.tvLanguage, 18);
        sViewsWithIds.put(R.id.llVoiceLanguage, 19);
        sViewsWithIds.put(R.id.tvVoiceLanguage, 20);
        sViewsWithIds.put(R.id.llTouchPadControl, 21);
        sViewsWithIds.put(R.id.tvTouch, 22);
        sViewsWithIds.put(R.id.lineTouchPadControl, 23);
        sViewsWithIds.put(R.id.tvReset, 24);
        sViewsWithIds.put(R.id.lineFactoryReset, 25);
        sViewsWithIds.put(R.id.llAssistant, 26);
        sViewsWithIds.put(R.id.tvAssistantState, 27);
        sViewsWithIds.put(R.id.lineAssistant, 28);
        sViewsWithIds.put(R.id.llIR, 29);
        sViewsWithIds.put(R.id.tvIRCheck, 30);
        sViewsWithIds.put(R.id.lineIR, 31);
        sViewsWithIds.put(R.id.tvHelp, 32);
        sViewsWithIds.put(R.id.helpLine, 33);
        sViewsWithIds.put(R.id.tvFeedback, 34);
        sViewsWithIds.put(R.id.tvQuickStartGuide, 35);
        sViewsWithIds.put(R.id.quickLine, 36);
        sViewsWithIds.put(R.id.tvAbout, 37);
        sViewsWithIds.put(R.id.tvContactUs, 38);
        sViewsWithIds.put(R.id.aboutLine, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAllySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size: slot 0 for the root plus the 39 ids in the table. The table, this
        // size and the slot reads below must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityAllySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent constructor's parameter order, not in slot order. For
        // example, aboutLine is mapped to 39, so bindings[39] comes first. The 0 is the local
        // field count, meaning nothing is observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[33]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[36]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root under its own key, so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the flag happen under this object's lock, so each check and update
        // sees a consistent value.
        synchronized(this) {
                // The field starts with every bit set, and this narrows it to the single bit 1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the bit set by invalidateAll, counts as pending until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset. No view value is set here, so the views keep what inflation gave
        // them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
