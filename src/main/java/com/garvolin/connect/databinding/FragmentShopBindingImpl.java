/*
 * Builds the shop screen binding from a 3-slot tree: the root layout in slot 0, the included
 * no-data layout in slot 1 and the banner in slot 2. The included binding is linked, invalidated
 * and executed along with this one. A dirty bitmask tracks what is pending.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopBindingImpl extends FragmentShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_data"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.bannerMail, 2);
    }
    /**
     * The root LinearLayout has no base-class field, so it is held here, taken from slot 0, and
     * used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observer slot 0 is reserved for noDataLayout; bindings[2] becomes bannerMail, matching
        // the superclass parameter order.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[2]
            , (com.garvolin.connect.databinding.LayoutNoDataBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.noDataLayout);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and queues the first rebind.
        invalidateAll();
    }

    /**
     * Writes the full-rebind bit, invalidates the included layout, then requests the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.garvolin.connect.databinding.LayoutNoDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0, so 0x2 becomes 0x3; other ids change nothing and return false.
     */
    private boolean onChangeNoDataLayout(com.garvolin.connect.databinding.LayoutNoDataBinding NoDataLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the included layout runs, so bits set meanwhile last until the next
     * pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(noDataLayout);
    }

    /**
     * Accepts any id and value without storing them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // bit 0: noDataLayout, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
