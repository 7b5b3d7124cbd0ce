/*
 * Locates the system screen's views, attaches the title and no-data bindings as children, and
 * tracks pending work in a dirty-flag word. Construction maps the view tree into five slots,
 * passes them to the parent constructor, then calls invalidateAll to schedule the first
 * executeBindings. Both included bindings are observed: local field 0 is the no-data panel and
 * sets bit 0x1 on a whole-object change, local field 1 is the title and sets bit 0x2, and
 * invalidateAll sets bit 0x4. executeBindings clears all bits and runs the title's pending
 * bindings, then the no-data panel's.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivitySystemScreenBindingImpl extends ActivitySystemScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root RelativeLayout, 1 the data LinearLayout, 2 the title include, 3
        // the no-data include, 4 the recycler found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The first argument is the slot of the parent view, so the title include sits directly
        // under the root at slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        // The no-data include sits inside the data container at slot 1, not under the root.
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_data"},
            new int[] {3},
            new int[] {R.layout.layout_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerScreen, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySystemScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the five-slot array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySystemScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots for the two included bindings; the view
        // arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.garvolin.connect.databinding.LayoutNoDataBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            );
        // The data container's tag is cleared like the root's, as both are held in fields now.
        this.llData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both includes become child bindings, so their rebinds run through this one.
        setContainedBinding(this.noDataLayout);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0x4 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending per-child bits, since a full rebind covers them.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        // Both children are invalidated too; skipping one would leave its views stale after a full
        // rebind.
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child's pending work counts, because children only execute through this binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both children so all three follow one lifecycle.
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the observer slot order: 0 is the no-data panel, 1 is the
        // title.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.garvolin.connect.databinding.LayoutNoDataBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.garvolin.connect.databinding.LayoutNoDataBinding NoDataLayout, int fieldId) {
        // Field id 0 is the library's whole-object change; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Same rule as the no-data handler, but recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so changes during their run set new
            // bits and stay pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
