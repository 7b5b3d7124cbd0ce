/*
 * Connects the auto-screen layout's views to the fields of its abstract parent and forwards
 * rebinding to the included title binding. mapBindings fills a 10-slot array from the two static
 * tables below. Slot 0 is the LinearLayout root, slot 1 is the included title binding, and slots 2
 * to 9 are the views with ids. From then on a long of dirty bits tracks pending work;
 * invalidateAll or a change reported by the title binding sets it, and running the bindings clears
 * it.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityAutoScreenBindingImpl extends ActivityAutoScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots for the root, one include and eight id-mapped views, matching the 10 passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Each slot number here is the index the private constructor casts; for example
        // R.id.btUpload goes to slot 8, which is cast to Button and passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flImg, 2);
        sViewsWithIds.put(R.id.ivImg, 3);
        sViewsWithIds.put(R.id.ivMaskOut, 4);
        sViewsWithIds.put(R.id.rlProgress, 5);
        sViewsWithIds.put(R.id.circleProgressBar, 6);
        sViewsWithIds.put(R.id.tvLoadInfo, 7);
        sViewsWithIds.put(R.id.btUpload, 8);
        sViewsWithIds.put(R.id.tvCancel, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAutoScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the view tree once; the resulting array is used only inside the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAutoScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, the title binding at local id 0, which
        // onFieldChange depends on.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.garvolin.connect.view.CircleProgressbar) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must follow the parent constructor, which is where titleLayout gets assigned.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Runs last so the first rebind sees all fields set; the flags go from all ones to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; assigning rather than OR-ing folds a pending 0x1 into
                // it.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that guards every write of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still be pending because the title binding has work of its own.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and returns true for both.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is observed; anything else returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // any change of the included title layout
            case 0: {
                synchronized(this) {
                        // From clean flags the result is 0x1; from 0x2 it becomes 0x3. Either way
                        // hasPendingBindings then reports true.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a title change reported during the pass leaves a bit set for
            // the next pass.
            mDirtyFlags = 0;
        }
        // The only work of the pass is running the title binding's pending bindings.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
