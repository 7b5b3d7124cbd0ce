/*
 * Concrete binding for activity_firmware_arciii that turns the mapped view array into the typed
 * fields and tracks whether a rebind is due through one dirty-flag word. It has no variables or
 * expressions of its own. Its only observed local field is the included title binding: changes
 * there set bit 0x1, invalidateAll sets bit 0x2, and each rebind clears the word and forwards to
 * the title binding. Lifecycle owner, invalidation and pending checks are all passed through to
 * that child too.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class ActivityFirmwareArciiiBindingImpl extends ActivityFirmwareArciiiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 14 because slots run from 0 to 13: the root at 0, the included title bar at 1 and
        // the views with ids at 2 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Slots are not in constructor argument order: R.id.llUpdate sits in slot 12 yet is the
        // fourth view argument, so the constructor casts bindings[12] to LinearLayout for it.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.llUpdate, 12);
        sViewsWithIds.put(R.id.btnUpdate, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFirmwareArciiiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFirmwareArciiiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding to reserve one observed local field, used for titleLayout.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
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
        // The root's tag is cleared after mapping so setRootTag can then store this binding on it
        // for later bind calls.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child so it rebinds along with this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 alone, the bit meaning the whole binding is
                // invalid.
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
        // Pending work in the title binding counts too, so this returns true if either binding
        // still has to rebind.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so any lifecycle-aware observers in the title binding follow the same owner as
        // this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout(((com.garvolin.connect.databinding.LayoutTitleSecBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Reacts only to a whole-object change of the title binding, marking bit 0x1 and
            // returning true so a rebind is scheduled.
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
                // With no expressions of its own to evaluate, clearing the flags and running the
                // title binding's bindings is the whole rebind.
                mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, since this binding holds no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
