/*
 * Binds fragment_com_exercise. The constructor maps the inflated tree into a five-slot array,
 * hands the located views to the parent class, and marks the binding dirty so a first pass is
 * scheduled. The included no-data binding is observed field 0, and its changes set bit 0x1 in
 * mDirtyFlags. executeBindings clears the flags and runs that binding's pending work. No variables
 * are bound, so every rebind only forwards to the included layout.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class FragmentComExerciseBindingImpl extends FragmentComExerciseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 5 is the total slot count and must equal the count passed to mapBindings. Slot 1,
        // the inner LinearLayout, holds the include of layout_no_data, whose binding lands in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_data"},
            new int[] {2},
            new int[] {R.layout.layout_no_data});
        // These views are found by id: swipeRefresh goes to slot 3 and recyclerComExercise to slot
        // 4. The indexes read in the private constructor must agree with this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerComExercise, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentComExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentComExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields, here only the included binding at index 0 that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.databinding.LayoutNoDataBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Slots 0 and 1 are the outer and inner LinearLayouts, and their tags are cleared once
        // they have been mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding as the parent of the included one, so rebind requests from the
        // included binding go through this one.
        setContainedBinding(this.noDataLayout);
        // Tags the root with this binding, so a later bind on the same root returns this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending 0x1 bit is dropped, since flag 1 already stands
                // for a full rebind.
                mDirtyFlags = 0x2L;
        }
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag is set, for example 0x2 right after construction. Once
        // executeBindings resets the flags to 0, the answer depends only on the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, and nothing is stored, because the flag
        // mapping lists no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layout observes the same owner as this
        // binding.
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.garvolin.connect.databinding.LayoutNoDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.garvolin.connect.databinding.LayoutNoDataBinding NoDataLayout, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps the full-rebind bit 0x2 if it is still pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change that arrives during
            // the run sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
