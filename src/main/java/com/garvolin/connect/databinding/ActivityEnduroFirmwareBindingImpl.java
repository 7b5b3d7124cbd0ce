/*
 * Binds the enduro firmware screen's view tree to typed fields. A static table gives each named
 * view a slot in a 13-entry array. The constructor has mapBindings fill that array from the root,
 * hands the slots to the superclass, and marks everything dirty. The class has no data variables
 * of its own, so its dirty-flag word only records a pending full refresh or a change in the
 * included title layout, and executeBindings only forwards to that title binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEnduroFirmwareBindingImpl extends ActivityEnduroFirmwareBinding {

    /**
     * Static tables shared by every instance, built once when the class loads.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 contains an include of layout_title_sec, whose binding is stored in
        // slot 1 and passed on as titleLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Maps view ids to slots 2 through 12. For example, R.id.btnUpdate lands in slot 12, which
        // the constructor casts to Button and passes as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.rlProgress, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.pbDownload, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDevicePic, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llVersion, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvVersion, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvIsAvailabel, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvUpgradeStatus, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvProgress, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivProgressWarn, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvUpdateTip, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.btnUpdate, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEnduroFirmwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 matches the IncludedLayouts size and covers the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEnduroFirmwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of tracked local fields: only titleLayout, which is id 0 in
        // onFieldChange. Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garvolin.connect.view.CircleProgressbar) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag from this view now that it has been mapped into the array.
        this.mboundView0.setTag(null);
        // Links the title binding to this one so that its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Starts with everything pending so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. Assigning instead of OR-ing drops the 0x1 title
                // bit, which the child invalidation below covers. The field starts with all bits
                // set and is left at 0x2 by the constructor's call here.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title layout counts as pending here too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only field id 0, a change to the whole object, sets bit 0x1 and returns true to ask for
        // a rebind. Any other id is ignored.
        if (fieldId == 0) {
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
            // Flags are cleared under the lock before the child runs, so a change reported during
            // that run sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id and value is ignored and true is returned.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
