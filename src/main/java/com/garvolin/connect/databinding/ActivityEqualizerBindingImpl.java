/*
 * Builds the activity_equalizer binding: mapBindings walks the inflated tree once into a 14-slot
 * array, the root at slot 0 and the thirteen id-bearing views at the slots set in sViewsWithIds,
 * and the private constructor casts each slot into the parent's fields. With no variables or
 * observables, the remaining overrides keep only a dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityEqualizerBindingImpl extends ActivityEqualizerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the array indexes read in the constructor below; R.id.mCustomView maps
        // to 13, the highest, so the array needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitlebar, 1);
        sViewsWithIds.put(R.id.ibBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rlCustom, 4);
        sViewsWithIds.put(R.id.rlbottom, 5);
        sViewsWithIds.put(R.id.rlNormal, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.llProgressBar, 8);
        sViewsWithIds.put(R.id.mReset, 9);
        sViewsWithIds.put(R.id.mProgressBar, 10);
        sViewsWithIds.put(R.id.mBack, 11);
        sViewsWithIds.put(R.id.llUnit, 12);
        sViewsWithIds.put(R.id.mCustomView, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEqualizerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: btnSave comes first from slot 7, mCustomView sixth
        // from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.garvolin.connect.view.EquipartitionTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (com.garvolin.connect.view.EqualizerCustomView) bindings[13]
            , (com.garvolin.connect.view.ProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The layout's root is a RelativeLayout here; the cast fails if that changes.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered; _localFieldCount is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
