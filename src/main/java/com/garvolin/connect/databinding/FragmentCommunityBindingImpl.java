/*
 * Builds the community binding and keeps two included layouts in step with it. mapBindings fills
 * five slots: the root, the title-search and no-data bindings made from the include entries, and
 * the tab layout and pager found by id. Both nested bindings are registered as contained, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * them. mDirtyFlags keeps one bit per nested binding plus one for a full refresh.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class FragmentCommunityBindingImpl extends FragmentCommunityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Includes sit under the root at index 0; the title-search binding goes to slot 1 and the
        // no-data binding to slot 2, out of 5 slots in total.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_search", "layout_no_data"},
            new int[] {1, 2},
            new int[] {com.garvolin.connect.R.layout.layout_title_search,
                com.garvolin.connect.R.layout.layout_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take the next free slots, 3 and 4, after the two includes.
        sViewsWithIds.put(com.garvolin.connect.R.id.tabLayoutCommunity, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewPager2Community, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.garvolin.connect.databinding.LayoutNoDataBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.garvolin.connect.databinding.LayoutTitleSearchBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks each nested binding as owned by this one, so a rebind request from either child is
        // routed through this binding.
        setContainedBinding(this.noDataLayout);
        setContainedBinding(this.titleSearch);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the children are invalidated directly below rather
                // than through their own bits.
                mDirtyFlags = 0x4L;
        }
        titleSearch.invalidateAll();
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either included layout counts as pending here too, even when this
        // binding's own flags are 0.
        if (titleSearch.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so they follow the same lifecycle as this binding.
        titleSearch.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the no-data binding and 1 the title-search one; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.garvolin.connect.databinding.LayoutNoDataBinding) object, fieldId);
            case 1 :
                return onChangeTitleSearch((com.garvolin.connect.databinding.LayoutTitleSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.garvolin.connect.databinding.LayoutNoDataBinding NoDataLayout, int fieldId) {
        // Only BR._all, meaning every property changed, sets the bit: 0x1 here, 0x2 in the title
        // handler. From flags 0 the result is 0x1, so hasPendingBindings turns true; any other
        // field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleSearch(com.garvolin.connect.databinding.LayoutTitleSearchBinding TitleSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Flags are cleared before the children run, then each child executes its own pending
        // pass, title first.
        executeBindingsOn(titleSearch);
        executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): titleSearch
        flag 2 (0x4L): null
    flag mapping end*/
}
