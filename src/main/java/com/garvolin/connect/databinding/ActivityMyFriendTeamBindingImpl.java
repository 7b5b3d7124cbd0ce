/*
 * Binds the my-friend-team layout. mapBindings fills a three-slot array from the root view, and
 * the constructor hands the included tab title binding and the ViewPager2 to the parent class. No
 * variables are bound, so invalidation, pending checks, lifecycle owner and rebinds are all
 * forwarded to the tab title child. A change the child reports through onFieldChange sets a dirty
 * bit and asks for a new pass.
 */
package com.garvolin.connect.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class ActivityMyFriendTeamBindingImpl extends ActivityMyFriendTeamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 is the tab title binding included on slot 0,
        // and 2 is viewPager2 mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_tab"},
            new int[] {1},
            new int[] {R.layout.layout_title_tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager2, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyFriendTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 passed here must equal the slot count used in the static block, or the mapped
        // indices would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressLint("UnsafeOptInUsageError")
    private ActivityMyFriendTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the tab title binding as field 0. bindings[1] and bindings[2]
        // match the slots assigned above.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.databinding.LayoutTitleTabBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        // Marking the child as contained lets its change notices reach this binding's
        // onFieldChange.
        setContainedBinding(this.tabTitleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 1 set, a bit no child uses, so hasPendingBindings reports true
                // until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The child must also be invalidated, since this binding's pass only forwards to it.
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
        // Pending work in the tab title counts as pending here even when this binding's own flags
        // are zero.
        if (tabTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed down so the included layout observes on the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        tabTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the tab title, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTabTitleLayout((com.garvolin.connect.databinding.LayoutTitleTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabTitleLayout(com.garvolin.connect.databinding.LayoutTitleTabBinding TabTitleLayout, int fieldId) {
        switch (fieldId) {
            // The catch-all _all id sets bit 0 and returns true so a rebind is scheduled; any
            // other id returns false.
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
            // Reset before the child runs, so a change made during the child's pass leaves a new
            // bit behind for the next round.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabTitleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
