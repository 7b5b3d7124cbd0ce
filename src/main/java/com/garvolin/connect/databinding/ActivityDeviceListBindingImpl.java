/*
 * Binds the device-list screen, whose root is a DrawerLayout and whose title include sits inside a
 * nested LinearLayout rather than at the root. mapBindings fills a 16-slot array from the include
 * table and the id table. The private constructor then hands thirteen id-bearing views and the
 * title binding to the superclass in that class's parameter order. The title binding is the only
 * observed field. Its whole-object changes set bit 0x1, invalidateAll sets 0x2, and
 * executeBindings clears both and runs the child's pending bindings. No variable is stored, so
 * nothing else is ever rebound.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityDeviceListBindingImpl extends ActivityDeviceListBinding {

    /**
     * Include table, sized to the bindings array and filled in the static block.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index, covering slots 3 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the DrawerLayout root, 1 the LinearLayout holding the include, 2 the
        // title binding, and 3 to 15 the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include's parent is slot 1, not the root, so the title binding is found under
        // mboundView1 and stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: recyclerTws maps to slot 3, and bindings[3] is the last of the four
        // RecyclerView arguments, matching the superclass parameter recyclerTws.
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerTws, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerHeadphone, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerOpenEar, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlNeckband, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerNeckband, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivCloseLeftDrawer, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLoginSign, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvProductList, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFeedback, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivNewReply, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCustomerService, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvOfficialWeb, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAbout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 must match the IncludedLayouts size and exceed the highest index used,
        // which is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not the slot order. For instance,
        // bindings[0] becomes drawerLayout, bindings[8] ivCloseLeftDrawer, bindings[12] ivNewReply
        // and bindings[2] titleLayout.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 1 has no id in the table, so this private field is its only handle. Its tag is
        // cleared after mapping.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The DrawerLayout root is also a bound view, so its mapping tag is cleared before
        // setRootTag tags it with this binding.
        this.drawerLayout.setTag(null);
        // Makes the title binding a contained child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces rather than adds to existing bits.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated alongside, so its views rebind on the same pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either flag bit left set means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report true.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id returns true without storing the value or touching the flags.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout shares this binding's lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title binding registered through the 1 passed to the
            // superclass.
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Property-level changes of the child are ignored here. Only BR._all sets bit 0x1 and
        // returns true.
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
            // Clearing before the child runs lets a change arriving mid-pass raise a new bit
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        // The title binding's pending expressions are the only work done in a bind pass here.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
