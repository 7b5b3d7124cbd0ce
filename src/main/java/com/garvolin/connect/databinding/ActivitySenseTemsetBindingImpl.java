/*
 * Builds the concrete binding for activity_sense_temset. The inflated tree is mapped into 11
 * slots, and each slot is cast into its superclass field. Unlike fields of the superclass, the
 * root LinearLayout is kept in a private field here. The binding has no expressions of its own:
 * mDirtyFlags only marks a pending full refresh (0x2) or a whole-object title change (0x1). The
 * invalidate, pending-check, lifecycle and execute steps each also act on titleLayout.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public class ActivitySenseTemsetBindingImpl extends ActivitySenseTemsetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, contains one include, layout_title_sec. Its binding is stored in slot
        // 1 and inflated from R.layout.layout_title_sec.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_title_sec"}, new int[]{1}, new int[]{R.layout.layout_title_sec});
        // View ids take slots 2 to 10. With the root and the include, the array needs exactly 11
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowTempHighLayout, 2);
        sViewsWithIds.put(R.id.rlHighTemSet, 3);
        sViewsWithIds.put(R.id.tvHighTemLimit, 4);
        sViewsWithIds.put(R.id.shadowTempTimeLayout, 5);
        sViewsWithIds.put(R.id.rlHighTemSetTime, 6);
        sViewsWithIds.put(R.id.tvHighTemTime, 7);
        sViewsWithIds.put(R.id.tvTempRemark, 8);
        sViewsWithIds.put(R.id.shadowTempRemark, 9);
        sViewsWithIds.put(R.id.rlHighTemRemark, 10);
    }

    /**
     * Keeps the root view. It has no public field in the superclass, so this private reference is
     * how the constructor reaches it to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySenseTemsetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 matches the IncludedLayouts size and is one more than the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySenseTemsetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table. For example, R.id.tvTempRemark is slot 8, so bindings[8]
        // becomes tvTempRemark. Slot 0 is not passed here; it is kept as mboundView0 below.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[10], (RelativeLayout) bindings[3], (RelativeLayout) bindings[6], (ShadowLayout) bindings[2], (ShadowLayout) bindings[9], (ShadowLayout) bindings[5], (LayoutTitleSecBinding) bindings[1]
            , (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to that view.
        this.mboundView0.setTag(null);
        setContainedBinding(titleLayout);
        setRootTag(root);
        // Marks everything dirty and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, including the all-ones start value, with only the
                // invalidate-all bit. hasPendingBindings then stays true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title binding as well, so its views refresh in the same pass.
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
        // Also reports pending work that sits only in the included binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // titleLayout is local field 0 and the only field observed. Any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding binding, int fieldId) {
        // Only BR._all, a change to the whole object, sets bit 0x1. Single-property changes return
        // false and leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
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
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is clearing the flags and running the pending bindings of
            // titleLayout, since this layout itself binds no expressions.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Starts as all ones, so the binding reads as pending until the constructor's invalidateAll
     * sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
