/*
 * Binds the dynamic-list screen: a root LinearLayout, an included title layout and four id-bearing
 * views are mapped once into a 6-slot array and passed to the superclass. The title binding is the
 * only observed field. Whole-object changes to it set bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears both under the lock and runs the child's pending bindings. setVariable
 * stores nothing, so no other view is ever updated by a bind pass.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityDynamicBindingImpl extends ActivityDynamicBinding {

    /**
     * Include table for mapBindings, sized to the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the four view ids to slots 2 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the root LinearLayout, 1 the title binding included directly under it, and
        // 2 to 5 the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: recyclerDynamic goes to slot 2, which is the first argument after the field
        // count in the private constructor.
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerDynamic, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlSelectLocation, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlSelectType, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLocationValue, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the IncludedLayouts size and exceed the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: bindings[1] is passed fourth, as titleLayout,
        // after the two RelativeLayout slots 3 and 4.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is mapped to slot 0; its tag is cleared after mapping.
        this.mboundView0.setTag(null);
        // Registers the title binding as a contained child, so its rebind requests pass through
        // this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones starting flags and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation overwrites, rather than ORs into, the existing bits.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both rebind together.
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
        // Reports true while the title binding has work, even if these flags are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is neither kept nor marked dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field: the title binding.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // A single-property change of the child returns false. Only BR._all sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before the child runs, so a change during the pass leaves a new bit behind.
            mDirtyFlags = 0;
        }
        // The only work in a bind pass is the title binding's.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
