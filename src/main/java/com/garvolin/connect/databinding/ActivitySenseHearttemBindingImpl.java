/*
 * Builds the concrete binding for activity_sense_hearttem by mapping the inflated tree into a
 * 24-slot array once. It then casts each slot into the matching superclass field. The binding
 * evaluates no expressions of its own: mDirtyFlags only records a pending invalidate-all (0x2) or
 * a whole-object change in the included title binding (0x1). The constructor, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on titleLayout, which
 * keeps the nested binding in step with this one. Reads and writes of mDirtyFlags are guarded by
 * this object's monitor.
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
import com.garvolin.connect.view.MyTableViewHorizontal;

public class ActivitySenseHearttemBindingImpl extends ActivitySenseHearttemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include named layout_title_sec. Its binding goes into
        // slot 1 and is inflated from R.layout.layout_title_sec.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"layout_title_sec"}, new int[]{1}, new int[]{R.layout.layout_title_sec});
        // Maps each view id to its slot in the bindings array. Ids take slots 2 to 23, after slot
        // 0 for the root and slot 1 for the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSelectItem, 2);
        sViewsWithIds.put(R.id.tvDay, 3);
        sViewsWithIds.put(R.id.tvWeek, 4);
        sViewsWithIds.put(R.id.tvMonth, 5);
        sViewsWithIds.put(R.id.rlDayOve, 6);
        sViewsWithIds.put(R.id.tvDayOve, 7);
        sViewsWithIds.put(R.id.tvDayOveValue, 8);
        sViewsWithIds.put(R.id.tvDaySelectTime, 9);
        sViewsWithIds.put(R.id.rlWeekOve, 10);
        sViewsWithIds.put(R.id.tvWeekOve, 11);
        sViewsWithIds.put(R.id.tvWeekOveValue, 12);
        sViewsWithIds.put(R.id.tvWeekSelectTime, 13);
        sViewsWithIds.put(R.id.rlMonthOve, 14);
        sViewsWithIds.put(R.id.tvMonthOve, 15);
        sViewsWithIds.put(R.id.tvMonthOveValue, 16);
        sViewsWithIds.put(R.id.tvMonthSelectTime, 17);
        sViewsWithIds.put(R.id.MyTabView, 18);
        sViewsWithIds.put(R.id.tvLowrecord, 19);
        sViewsWithIds.put(R.id.tvHighRecord, 20);
        sViewsWithIds.put(R.id.tvLowDes, 21);
        sViewsWithIds.put(R.id.tvHighDes, 22);
        sViewsWithIds.put(R.id.rlAbnormal, 23);
    }

    public ActivitySenseHearttemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array. The count 24 must match the
        // IncludedLayouts size and exceed the largest slot used, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySenseHearttemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for titleLayout as field 0. Each cast depends on the slot
        // table: R.id.MyTabView was put at 18, so bindings[18] becomes MyTabView. Changing a slot
        // on one side only makes a cast fail or swaps views.
        super(bindingComponent, root, 1
            , (MyTableViewHorizontal) bindings[18], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (RelativeLayout) bindings[23], (RelativeLayout) bindings[6], (RelativeLayout) bindings[14], (RelativeLayout) bindings[10], (LayoutTitleSecBinding) bindings[1]
            , (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]
            , (TextView) bindings[22], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[19]
            , (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]
            , (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]
            );
        // Slot 0 is the root view, llSenseInfo. Its tag is cleared before setRootTag attaches this
        // binding to the root.
        this.llSenseInfo.setTag(null);
        // Registers titleLayout as a child binding of this one.
        setContainedBinding(titleLayout);
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the views get bound without any
        // call from outside.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was set before, including the initial all-ones value, with
                // just the invalidate-all bit. hasPendingBindings then stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views rebind as part of the full refresh.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks the included
            // binding, which keeps its own state.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, titleLayout, is observed. Any other id returns false, which means no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding binding, int fieldId) {
        // Only a change reported as BR._all sets the titleLayout bit. A change to a single
        // property returns false and leaves the flags untouched.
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
            // This layout has no expressions, so the whole rebind is clearing the flags and then
            // running the pending bindings of titleLayout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Starts with all 64 bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
