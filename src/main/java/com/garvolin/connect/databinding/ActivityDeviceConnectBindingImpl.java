/*
 * Binds the device-connect screen's views once and keeps typed references to them. It also
 * forwards rebind work to the included title layout. The public constructor walks the inflated
 * tree through mapBindings using the two static tables. The private constructor then passes each
 * slot of the resulting array to the superclass by index. The title binding is the only observed
 * field: its changes set a bit in mDirtyFlags. executeBindings clears those bits and runs the
 * child's pending work. setVariable stores nothing, so rebinding touches nothing but the title
 * layout.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityDeviceConnectBindingImpl extends ActivityDeviceConnectBinding {

    /**
     * Include table handed to mapBindings and built once in the static block below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array. Slots 2 to 12 are filled this
     * way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 for the root LinearLayout, 1 for the binding of the include held by
        // the view at slot 0, and 2 to 12 for the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id btReconnect lands in bindings[2], which the private
        // constructor passes as the first Button argument.
        sViewsWithIds.put(com.garvolin.connect.R.id.btReconnect, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.btSetLocation, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivConnectDevice, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivConnectState, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.pbConnecting, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlConnectView, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHasNoPermission, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvConnectState, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvNoPermission, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvPrivacyAgreement, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvWarningTips, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The count 13 must equal the size given to IncludedLayouts and cover the highest index in
     * both tables, which is 12.
     */
    public ActivityDeviceConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the title binding, matching the
        // only case in onFieldChange. Arguments follow the superclass parameter order, so slot 1
        // appears between slots 8 and 9.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.garvolin.connect.view.CircleProgressbar) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared once mapBindings has used it to
        // locate the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a contained child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones starting flags and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 marks a full invalidation and overwrites any earlier bits.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated in the same call, so both rebind on the next pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags clear, this binding reports pending work while the title binding
        // has any.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored and no dirty bit is set, so this call never schedules a rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title layout observes the same lifecycle owner as this
        // binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only a whole-object change of the child (BR._all) marks bit 0x1. A single-property
        // change returns false and leaves the flags untouched.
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
            // Flags are cleared under the lock before the child runs, so a change arriving
            // meanwhile sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings. Nothing else is bound in this layout.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
