/*
 * Builds the item_community binding from an inflated view tree. mapBindings walks the tree once
 * and, guided by sViewsWithIds, drops each listed view into its numbered slot of an Object array,
 * with the root LinearLayout at slot 0. The private constructor then casts the slots and reorders
 * them into the parent's parameter list. State is one dirty flag under this object's lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCommunityBindingImpl extends ItemCommunityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of this table, not the field order: tvTitle takes slot 1
        // and the other fourteen ids take slots 2 to 15.
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTitle, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivAvatar, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivCover, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivOfficial, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlUserTitleInfo, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAttention, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBrand, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvContent, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLevel, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLocation, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvName, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvReply, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvShare, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTime, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvZan, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, slot 0 for the root plus the fifteen mapped ids; it must grow if
        // an id is added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, then the slots in the parent's alphabetical order. For example,
        // tvTitle comes from bindings[1] but is the fourteenth view argument, while tvZan comes
        // from bindings[15] as the last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used the tree, so setRootTag can then attach
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; it replaces the all-ones start value and marks the
                // whole item dirty.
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
            // No view values are set here, so the rebind only resets the flags and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
