/*
 * Fills the blog binding's fields from a 4-slot array and ties the included title binding's
 * pending work to this one. Slot 0 is the RelativeLayout root, slot 1 the title binding, slot 2
 * the progress bar and slot 3 the web view. A dirty-bit long decides whether a rebind is pending:
 * invalidateAll or a title change sets it, and executeBindings clears it.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityBlogBindingImpl extends ActivityBlogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, the same count handed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Only progress and mWebView are captured by id; views not listed get no slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.mWebView, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityBlogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBlogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 3 (the web view) comes first and
        // slot 2 second; the 1 counts the title binding as the only observed local field.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.ObservableWebView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Placed after super so that titleLayout is already assigned.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Narrows the initial all-ones flags to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh also refreshes the title binding.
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
        // Pending work in the title binding keeps this binding pending too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns true, without storing the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Title changes arrive as local field 0; other ids return false.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // any change of the included title layout
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1 without dropping a pending 0x2.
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
            // Reset before the pass so that title changes arriving during it are not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
