/*
 * Builds the fragment_go_login binding: mapBindings fills a four-slot array in which slot 0 is the
 * root LinearLayout, slot 1 is the included title layout, and slots 2 and 3 are the scroll view
 * and the button. With no variables declared, bit 0x1 records a change in the title layout and bit
 * 0x2 a full invalidation. executeBindings clears both bits and rebinds the included layout, while
 * invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to it.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FragmentGoLoginBindingImpl extends FragmentGoLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 equals the slot count given to mapBindings, the highest slot, 3, plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Places the include directly under the root slot 0; the name, slot 1 and
        // R.layout.layout_title_sec line up by position.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Maps view ids to slots: the scroll view goes to slot 2 and the button to slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollRoamNCInfo, 2);
        sViewsWithIds.put(R.id.btnGoLogin, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGoLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGoLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order, so bindings[3], the button, comes
        // first. The count of 1 registers the title layout as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used while mapping before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Runs last because invalidateAll reaches titleLayout, which is only assigned by the super
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is distinct from the 0x1 that onChangeTitleLayout sets, and assigning it
                // replaces any earlier bits.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The parent's own flags are checked first under the lock, and then the included binding
        // is asked whether it has pending work.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included layout observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title layout, is registered; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks bit 0x1 and returns true; other field ids leave the flags as they
            // are and return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags before the include rebinds, so a change that arrives meanwhile sets a
        // new bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
