/*
 * Maps the activity_article view tree into the fields of its abstract parent and tracks pending
 * rebinds. A static slot table drives mapBindings, which fills an Object array from the inflated
 * tree, and the private constructor casts each slot into a parent field. The root has an id, so it
 * becomes the parent's llBase rather than a private field. The included title binding is the only
 * observed member. Its changes set bits in a lock-guarded dirty long, and invalidation, lifecycle
 * and execution all cascade into it. No expressions are bound, so executeBindings only clears the
 * flags and runs the included binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityArticleBindingImpl extends ActivityArticleBinding  {

    /**
     * Slot 0, the root, includes layout_title_sec at slot 1. The size 17 covers the root at 0, the
     * include at 1 and the id views at 2 through 16.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. The btnPublish id maps to 16, so the constructor's first view
     * argument is bindings[16]. Any renumbering must be mirrored in the casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlAddCover, 2);
        sViewsWithIds.put(R.id.rlHasCover, 3);
        sViewsWithIds.put(R.id.ivArticleCover, 4);
        sViewsWithIds.put(R.id.tvChangeCover, 5);
        sViewsWithIds.put(R.id.etArticleTitle, 6);
        sViewsWithIds.put(R.id.etArticleContent, 7);
        sViewsWithIds.put(R.id.recyclerDynamic, 8);
        sViewsWithIds.put(R.id.rlSelectModule, 9);
        sViewsWithIds.put(R.id.tvModuleValue, 10);
        sViewsWithIds.put(R.id.rlSelectLabel, 11);
        sViewsWithIds.put(R.id.tvSelectLabelInfo, 12);
        sViewsWithIds.put(R.id.tvLabelValue, 13);
        sViewsWithIds.put(R.id.rlSelectLocation, 14);
        sViewsWithIds.put(R.id.tvLocationValue, 15);
        sViewsWithIds.put(R.id.btnPublish, 16);
    }

    public ActivityArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 17 slots, one more than the highest index used, which is btnPublish
        // at 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed field handled in onFieldChange. llBase receives
        // bindings[0], which is the root itself.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the root's tag so that setRootTag can attach this binding to it for later bind
        // calls on the same view.
        this.llBase.setTag(null);
        // Registers titleLayout as a child binding so it rebinds together with this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, an extra flag with no variable that only forces a pass, instead of
                // OR-ing it in. It then invalidates titleLayout and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work if either this binding's flags or titleLayout's pending state say so. The
        // flags are read under the lock their writers use.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to titleLayout so both bindings observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, titleLayout, is observed. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // A change with fieldId 0 sets flag 0x1 and returns true, prompting the base class to
        // schedule a rebind.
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
        // Clearing the flags under the lock before running means a change during the pass re-marks
        // them rather than being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then overwrites this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
