/*
 * Builds the binding for the account screen, whose only data-driven part is the included title
 * layout. mapBindings fills an 8-slot array from the root: slot 0 is the root RelativeLayout, slot
 * 1 the title include and slots 2 to 7 the views found by id. The private constructor hands those
 * slots to the base class and registers the include. mDirtyFlags uses bit 0 for titleLayout and
 * bit 1 for a full invalidation, and executeBindings clears both, then runs the title binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityArciiUserBindingImpl extends ActivityArciiUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots, 0 through 7; the same count goes to mapBindings below, and the title include
        // sits in slot 1 inside the root in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Id-to-slot entries 2 through 7, which must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.llAccount, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAccountValue, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvChangePassword, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMyDevice, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLogOff, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.btLogout, 7);
    }
    /**
     * The root itself, slot 0; unlike the other two screens there is no llRoot field, so it is
     * held privately just to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityArciiUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityArciiUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed include; slot 7 becomes btLogout and slot 1 becomes
        // titleLayout, following the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes changes in the title include to onFieldChange.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Last step, so the first scheduled pass runs on a fully set up object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation and replaces any earlier bits.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding has dirty bits or the title include still has work.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title include does not take the owner from this binding, so it is forwarded here.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only observed field is id 0, the title include; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // A BR._all notice sets bit 0 and returns true to ask for a rebind; other field ids
            // change nothing.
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
        synchronized(this) {
            // Cleared before the include runs, so a change during the pass sets a bit again and
            // schedules another.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
