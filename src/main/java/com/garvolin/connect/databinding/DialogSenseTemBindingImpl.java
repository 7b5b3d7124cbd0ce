/*
 * Builds the dialog_sense_tem binding. mapBindings walks the view tree once and fills a 23-slot
 * array with the root LinearLayout and the 22 views registered by id, and the private constructor
 * casts each slot and hands it to the parent. With no variables and no observed fields, the only
 * state is one dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports its value.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogSenseTemBindingImpl extends DialogSenseTemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in the order registered here: the title at 1, then each RadioGroup followed by
        // the RadioButtons registered after it. For example, rgHighTem is 10, rbCloseHighTem is
        // 11, rbTem370 to rbTem373 are 12 to 15, and the two buttons are 21 and 22.
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDialogTitle, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.rgHighHeart, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbCloseHighHeart, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart100, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart110, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart120, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart130, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart140, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart150, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.rgHighTem, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbCloseHighTem, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbTem370, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbTem371, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbTem372, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbTem373, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.rgLowHeart, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbCloseLowHeart, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart40, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart45, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbHeart50, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.btCancel, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.btOk, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSenseTemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 = slot 0 for the root plus ids at slots 1 to 22. A new id needs both a registration
        // above and a larger count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogSenseTemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are in field-name order, so slots are read out of sequence. rbHeart150 comes
        // from slot 9 and the next argument, rbHeart40, from slot 18, because "rbHeart40" sorts
        // after "rbHeart150".
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root LinearLayout, which has no field in the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x1, which is enough to
                // keep the binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
