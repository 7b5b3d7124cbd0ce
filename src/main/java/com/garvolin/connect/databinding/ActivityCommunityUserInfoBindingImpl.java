/*
 * Concrete binding for activity_community_user_info. It maps the layout's views into a 14-slot
 * array and tracks one included title binding. The constructor runs mapBindings over the root with
 * a static include table and a view-id table, passes the casted slots to the abstract parent, and
 * then registers titleLayout as a contained binding and marks everything dirty. The layout
 * declares no variables, so the dirty flags only record the initial full pass and changes reported
 * by the include. executeBindings just clears the flags and forwards to titleLayout. Every method
 * here reads or writes mDirtyFlags inside synchronized(this).
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCommunityUserInfoBindingImpl extends ActivityCommunityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the slot count: slot 0 is the root LinearLayout, slot 1 is the include, and slots
        // 2 to 13 are the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits under the view in slot 0, and the layout_title_sec binding found there
        // is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Maps view ids to slots for mapBindings. Each slot number must match the cast index in
        // the private constructor, for example circleHeadImg maps to 3 and is read back as
        // bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeadName, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.circleHeadImg, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvNickName, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llCommunityInfo, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFollowers, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFollowersNum, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFans, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFansNum, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlPublished, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvPublishedNum, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAttention, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.recyclerAllArticles, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommunityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of length 14, filled by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers titleLayout, which is why it arrives in onFieldChange as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no id and no public field, so it is kept only as mboundView0, and its tag
        // is cleared before setRootTag stores the binding on the root.
        this.mboundView0.setTag(null);
        // Makes this binding the owner of the included title binding so that it rebinds along with
        // its parent.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Starts the first full pass, which sets the dirty flags and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This replaces the all-ones start value with the single
                // bit that has no member behind it, which keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The include is also marked dirty, so its own bindings rerun on the next pass.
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
        // Own flags are checked first under the lock; the include is asked outside the lock.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id and value is accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only localFieldId 0 is in use, so the cast to the title binding holds. Any other
                // id falls through and returns false, which requests no rebind.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0 so that pending bits stay set. For example, a pending 0x2
                    // becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change reported during the child pass
            // sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included title layout; there is nothing of its own to
        // bind.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
