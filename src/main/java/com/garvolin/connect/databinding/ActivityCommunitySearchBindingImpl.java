/*
 * Concrete binding for activity_community_search. It maps the root, the included search title bar
 * and four views with ids into a 6-slot array in one pass, then passes them to the superclass in
 * its parameter order. It registers the title bar as a child and invalidates. mDirtyFlags uses bit
 * 1 for a full rebind and bit 0 for a change reported by titleSearch. executeBindings clears both
 * and runs the child's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * forward to titleSearch, which keeps its own state.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityCommunitySearchBindingImpl extends ActivityCommunitySearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots; the root at slot 0 contains one include tagged layout_title_search, whose
        // binding is stored at slot 1 and whose layout is layout_title_search.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_search"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_search});
        // Views with ids take slots 2 to 5, after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.flowLayoutSearchHis, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDelete, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerSearchResult, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlSearchLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommunitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, include and four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCommunitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, titleSearch, with local id 0. Arguments follow the superclass order,
        // so bindings[1], the included binding, is passed last.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.flowlayout.FlowLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSearchBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding titleSearch's container, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleSearch);
        // Tags root with this binding so bind on the same view returns this instance.
        setRootTag(root);
        // Sets the full-rebind bit, invalidates the child and schedules the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full rebind; assigning rather than OR-ing also drops a
                // pending bit 0.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own flags, so a full rebind must invalidate it separately.
        titleSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in titleSearch counts as pending here even when this binding's flags are
        // clear.
        if (titleSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The search title bar gets the same owner for any lifecycle-aware data it binds.
        titleSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is titleSearch; any other id is untracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleSearch((com.garvolin.connect.databinding.LayoutTitleSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleSearch(com.garvolin.connect.databinding.LayoutTitleSearchBinding TitleSearch, int fieldId) {
        // Only BR._all, a change to the whole child, sets bit 0 and asks for a rebind; other field
        // ids are ignored.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the child runs, so an invalidation arriving during that run
            // sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs titleSearch's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(titleSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
