/*
 * Concrete binding for activity_follow_and_fan. A three-slot layout: the root LinearLayout at 0,
 * the included tab title at 1, and the ViewPager2 at 2. mapBindings fills those slots from the
 * root, and the private constructor passes them to the parent fields. mDirtyFlags carries pending
 * work: invalidateAll sets 0x2, a tab-title change on local field 0 ORs in 0x1, and
 * executeBindings zeroes it before running the tab-title binding.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityFollowAndFanBindingImpl extends ActivityFollowAndFanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots, matching the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_tab"},
            new int[] {1},
            new int[] {R.layout.layout_title_tab});
        sViewsWithIds = new SparseIntArray();
        // The pager goes to slot 2, which the private constructor reads as bindings[2].
        sViewsWithIds.put(R.id.viewPager2, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFollowAndFanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside this(...) so its array reaches the constructor that assigns the
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFollowAndFanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field id 0 is the tab-title binding in onFieldChange.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.databinding.LayoutTitleTabBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included tab-title binding to this one as its container.
        setContainedBinding(this.tabTitleLayout);
        setRootTag(root);
        // Last step, because it touches tabTitleLayout and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        tabTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tab title alone makes this return true.
        if (tabTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed; any other id returns false.
                return onChangeTabTitleLayout((com.garvolin.connect.databinding.LayoutTitleTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabTitleLayout(com.garvolin.connect.databinding.LayoutTitleTabBinding TabTitleLayout, int fieldId) {
        // Only field id 0 sets bit 0x1.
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
        synchronized(this) {
            // Zeroed under the lock before the child runs, so a change arriving meanwhile sets a
            // new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabTitleLayout);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the object.
        boolean variableSet = true;
            return variableSet;
    }

}
