/*
 * Builds the activity_enduro_settings binding: on construction it walks the inflated tree once
 * with mapBindings, collecting the root at index 0 and each id-bearing view at the index given in
 * sViewsWithIds, then casts those 23 views and hands them to the parent constructor. No variables
 * or observable fields are declared, so the rebind cycle is only dirty-flag bookkeeping:
 * invalidateAll sets a flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityEnduroSettingsBindingImpl extends ActivityEnduroSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids, values are slots in the array mapBindings returns; slot 0 is kept for
        // the root, so slots run 1 to 23 and the array size passed below is 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitlebar, 1);
        sViewsWithIds.put(R.id.ibBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.llDeviceName, 4);
        sViewsWithIds.put(R.id.tvDeviceName, 5);
        sViewsWithIds.put(R.id.lineAuto, 6);
        sViewsWithIds.put(R.id.llCustomUI, 7);
        sViewsWithIds.put(R.id.tvCustomUI, 8);
        sViewsWithIds.put(R.id.llAutoOff, 9);
        sViewsWithIds.put(R.id.tvAutoOff, 10);
        sViewsWithIds.put(R.id.llFirmware, 11);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 12);
        sViewsWithIds.put(R.id.tvFirmware, 13);
        sViewsWithIds.put(R.id.llLanguage, 14);
        sViewsWithIds.put(R.id.tvLanguage, 15);
        sViewsWithIds.put(R.id.llVoiceLanguage, 16);
        sViewsWithIds.put(R.id.tvVoiceLanguage, 17);
        sViewsWithIds.put(R.id.tvHelp, 18);
        sViewsWithIds.put(R.id.tvFeedback, 19);
        sViewsWithIds.put(R.id.tvQuickStartGuide, 20);
        sViewsWithIds.put(R.id.tvAbout, 21);
        sViewsWithIds.put(R.id.tvContactUs, 22);
        sViewsWithIds.put(R.id.aboutLine, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEnduroSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.aboutLine is put at 23, so bindings[23] becomes the aboutLine
        // argument; changing a slot here means changing the matching cast in the constructor below
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityEnduroSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[23]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            );
        // The layout's root is a LinearLayout; changing the root type in the layout makes this
        // cast throw ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root, which is no longer needed once mapping is
        // done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Runs after every field is set, so the requested rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0 alone, the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variable ids, so nothing is stored and the result is true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since _localFieldCount is 0 and no observables are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views; clearing the flag makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
