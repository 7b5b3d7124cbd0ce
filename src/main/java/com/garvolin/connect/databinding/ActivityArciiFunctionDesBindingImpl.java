/*
 * Wires the function-description screen. The public constructor maps the inflated layout into ten
 * slots: the root, the included title layout and eight id-tagged views. The private constructor
 * casts those slots into the parent's fields and attaches the title binding, then invalidateAll
 * schedules the first pass. The layout has no variables or expressions, so the dirty-flag
 * bookkeeping only decides when to push a rebind into the included title binding, which also
 * receives any lifecycle owner.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityArciiFunctionDesBindingImpl extends ActivityArciiFunctionDesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root LinearLayout, index 1 the layout_title_sec include, and indexes 2 to
        // 9 the views listed below in layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowLostReminder, 2);
        sViewsWithIds.put(R.id.tvSmartLostReminder, 3);
        sViewsWithIds.put(R.id.shadowFallContact, 4);
        sViewsWithIds.put(R.id.tvFallContact, 5);
        sViewsWithIds.put(R.id.shadowMotionControl, 6);
        sViewsWithIds.put(R.id.tvSomatosensoryControl, 7);
        sViewsWithIds.put(R.id.shadowTencentXW, 8);
        sViewsWithIds.put(R.id.tvTencentXW, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set marks the binding as pending until invalidateAll narrows it to 0x2. Bit 0
     * stands for the title layout and bit 1 for a full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityArciiFunctionDesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityArciiFunctionDesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: shadowFallContact comes
        // from bindings[4], while shadowLostReminder, which comes first in the layout, comes from
        // bindings[2].
        super(bindingComponent, root, 1
            , (com.garvolin.connect.util.ShadowLayout) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[6]
            , (com.garvolin.connect.util.ShadowLayout) bindings[8]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root after mapping; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the refresh into the included binding before requestRebind, so both are rebuilt
        // in the same pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are set or the title binding still has work.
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

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything, since nothing here reads a variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding registered by setContainedBinding; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0; returning true lets the base class request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work in this same pass, after the flags are cleared so
        // that later changes are kept.
        executeBindingsOn(titleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
