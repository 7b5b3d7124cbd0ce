/*
 * Binds the root LinearLayout, one included title layout and five views found by id, then tracks
 * dirty bits for rebinding. No layout variables exist, so a rebind only runs the title binding's
 * pending work. Title changes set bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears
 * both under the lock. The lifecycle owner is passed on to the title binding.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityArciiHealthManageBindingImpl extends ActivityArciiHealthManageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: slot 0 is the root and slot 1 is the title binding. This count and
        // the one in mapBindings must stay equal.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Fills slots 2 to 6; adding an id means using slot 7 and raising both counts to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSitLong, 2);
        sViewsWithIds.put(R.id.switchSedentary, 3);
        sViewsWithIds.put(R.id.preViewSedentary, 4);
        sViewsWithIds.put(R.id.lineSitLongBottom, 5);
        sViewsWithIds.put(R.id.llFallDown, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArciiHealthManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the seven-slot array described by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityArciiHealthManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed title binding. The arguments follow the parent constructor's
        // order, which takes slots 5, 6, 2, 4, 3 and 1; each cast must match the class used in the
        // layout.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (com.garvolin.connect.view.CustomSwitch) bindings[3]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag below stores this binding on root.
        this.mboundView0.setTag(null);
        // Registers as the title binding's container so its changes reach onFieldChange.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-bits field initializer value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any pending bits and sets only 0x2, then invalidates the title binding
                // too.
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
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so any id reports true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is tracked; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // fieldId 0 ORs in 0x1, so 0x2 becomes 0x3; other field ids return false and request
        // nothing.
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
        // Clears bits before running the title binding's pending bindings, which is the whole
        // rebind.
        synchronized(this) {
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
