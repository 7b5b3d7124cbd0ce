/*
 * Concrete binding for layout_arc_ii_sport_common, which has no variables and no observed fields,
 * so binding only tracks a dirty flag. The public constructor has mapBindings walk the view tree
 * into a 15-slot array: slot 0 holds the root and slots 1 to 14 follow sViewsWithIds. The private
 * constructor then casts those slots into the inherited fields. invalidateAll marks the binding
 * dirty and requests a rebind, executeBindings clears the mark, and hasPendingBindings reports
 * whether it is still set.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class LayoutArcIiSportCommonBindingImpl extends LayoutArcIiSportCommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSportMenuList, 1);
        sViewsWithIds.put(R.id.rlAccHistory, 2);
        sViewsWithIds.put(R.id.ivAccHis, 3);
        sViewsWithIds.put(R.id.tvAccHistory, 4);
        sViewsWithIds.put(R.id.ivAccHisArrow, 5);
        sViewsWithIds.put(R.id.rlChallengeHistory, 6);
        sViewsWithIds.put(R.id.ivChalHis, 7);
        sViewsWithIds.put(R.id.tvChalHistory, 8);
        sViewsWithIds.put(R.id.ivChalHisArrow, 9);
        sViewsWithIds.put(R.id.rlUserProfile, 10);
        sViewsWithIds.put(R.id.ivProfile, 11);
        sViewsWithIds.put(R.id.tvUserProfile, 12);
        sViewsWithIds.put(R.id.ivProfileArrow, 13);
        sViewsWithIds.put(R.id.ibSportMenu, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutArcIiSportCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 covers the root plus the fourteen views with ids, so the highest index, 14,
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutArcIiSportCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. Each index must match
        // sViewsWithIds; for example, ibSportMenu is stored at 14 and read from bindings[14].
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
