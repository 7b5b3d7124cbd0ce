/*
 * Binds a layout whose root is a LinearLayout holding an included title layout plus checkbox rows,
 * shadow layouts and a text view, and hands each located view to the superclass constructor. The
 * static tables tell mapBindings which slot of a 16-entry array each view lands in, and the
 * constructor casts those slots to typed fields. The included title binding is observed as local
 * field 0, so its changes set dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * clears the flags and re-runs only the nested title binding, because no variables are bound here.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFunctionManagerCaseViewBindingImpl extends ActivityFunctionManagerCaseViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 the included title layout, and 2 through 15 the views
        // listed in sViewsWithIds; this count must match the size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Index 0 is the root layout that holds the include, and the layout_title_sec include is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Maps each view's resource id to its slot in the bindings array; no entry may reuse slot
        // 0 or 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEqView, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.checkEqView, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlVollmeView, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.checkLlmeView, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStepView, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.checkStepView, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowHeartOx2, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeartView, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.checkHeartView, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowNorScreen, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.checkFindView, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlPhotoView, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.checkPhotoView, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvOk, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFunctionManagerCaseViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 16-entry array of views and the nested
        // binding, indexed as the static tables say.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFunctionManagerCaseViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which the title layout uses; each cast
        // assumes the view in that slot has exactly this type, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[8]
            , (com.garvolin.connect.util.ShadowLayout) bindings[11]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag below then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        // Links the included title binding to this one as its container.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, which also drops a pending 0x1 title bit,
                // since a full rebind re-runs the title binding anyway.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, because executeBindings only asks it to
        // execute and never marks it dirty.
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
        // Pending work in the nested title binding counts as pending here too, even when this
        // binding's own flags are 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id returns false as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 so a pending 0x2 full invalidation survives; returning true tells
                    // the caller a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change arriving mid-bind sets
            // fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work now, as part of this binding's pass.
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
