/*
 * Concrete binding for activity_flow_firmware. Two static tables set up the mapping: one records
 * the title include, and one gives each id'd view a slot. The public constructor has mapBindings
 * fill a 13-entry array from the root, and the private constructor passes each entry to the
 * matching parent field. mDirtyFlags records pending work. invalidateAll sets it to 0x2, a title
 * change reported as local field 0 ORs in 0x1, and executeBindings zeroes it and runs the title
 * binding. With no variable fields here, rebinding only reaches the included title.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityFlowFirmwareBindingImpl extends ActivityFlowFirmwareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the include, and slots 2 to 12 the views below. That makes
        // 13, the same count mapBindings receives.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Inside slot 0, the include filling slot 1 gets a binding inflated from layout_title_sec.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // The slot numbers here are the array indices the private constructor reads. If one is
        // moved without the other, a view lands in the wrong field or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlProgress, 2);
        sViewsWithIds.put(R.id.pbDownload, 3);
        sViewsWithIds.put(R.id.ivDevicePic, 4);
        sViewsWithIds.put(R.id.llVersion, 5);
        sViewsWithIds.put(R.id.tvVersion, 6);
        sViewsWithIds.put(R.id.tvIsAvailabel, 7);
        sViewsWithIds.put(R.id.tvUpgradeStatus, 8);
        sViewsWithIds.put(R.id.tvProgress, 9);
        sViewsWithIds.put(R.id.ivProgressWarn, 10);
        sViewsWithIds.put(R.id.tvUpdateTip, 11);
        sViewsWithIds.put(R.id.btnUpdate, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFlowFirmwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once, and doing it inside this(...) lets the array reach the
        // constructor that assigns the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFlowFirmwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, id 0, which onFieldChange maps to the title binding. For
        // example, pbDownload sits at slot 3 in the table and is read from bindings[3].
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garvolin.connect.view.CircleProgressbar) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared after mapping, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Called only after all fields exist, since it invalidates titleLayout and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so it replaces whatever bits were set.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock. The title binding is then asked separately, so pending work
            // there alone still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included title follows this binding's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field; other ids return false.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true.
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
            // Zeroed before running the child, so a change that arrives meanwhile sets a new bit
            // and triggers a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and object, keeps neither, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

}
