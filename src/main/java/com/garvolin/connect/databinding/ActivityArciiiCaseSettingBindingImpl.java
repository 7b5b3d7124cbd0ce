/*
 * Maps the activity_arciii_case_setting view tree into the fields of its abstract parent and
 * tracks whether a rebind is pending. A static table gives each view that has an id, and the
 * included title layout, a fixed slot in an Object array. mapBindings fills that array from the
 * inflated tree, and the private constructor casts each slot into the parent's fields. The
 * included title binding is the only observed member, so dirty tracking is a two-bit long guarded
 * by synchronized(this). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on that included binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityArciiiCaseSettingBindingImpl extends ActivityArciiiCaseSettingBinding  {

    /**
     * Slot 0, the root, holds one include of layout_title_sec whose binding goes into slot 1. The
     * size 24 counts the root at 0, the include at 1 and the id views at 2 through 23.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The ivDel1 id maps to 8, which is why
     * the constructor reads bindings[8] for ivDel1. Renumbering an entry means changing the
     * matching cast below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadowNorScreen, 2);
        sViewsWithIds.put(R.id.rlAutoScreen, 3);
        sViewsWithIds.put(R.id.llStuScrren, 4);
        sViewsWithIds.put(R.id.shadowStuScreen1, 5);
        sViewsWithIds.put(R.id.rlAutoScreen1, 6);
        sViewsWithIds.put(R.id.ivScreenUpdate1, 7);
        sViewsWithIds.put(R.id.ivDel1, 8);
        sViewsWithIds.put(R.id.shadowStuScreen2, 9);
        sViewsWithIds.put(R.id.rlAutoScreen2, 10);
        sViewsWithIds.put(R.id.ivScreenUpdate2, 11);
        sViewsWithIds.put(R.id.ivDel2, 12);
        sViewsWithIds.put(R.id.shadowStuScreen3, 13);
        sViewsWithIds.put(R.id.rlAutoScreen3, 14);
        sViewsWithIds.put(R.id.ivScreenUpdate3, 15);
        sViewsWithIds.put(R.id.ivDel3, 16);
        sViewsWithIds.put(R.id.shadowStuScreen4, 17);
        sViewsWithIds.put(R.id.rlAutoScreen4, 18);
        sViewsWithIds.put(R.id.ivScreenUpdate4, 19);
        sViewsWithIds.put(R.id.ivDel4, 20);
        sViewsWithIds.put(R.id.rlOta, 21);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 22);
        sViewsWithIds.put(R.id.rlFunctionManager, 23);
    }
    /**
     * Holds the root LinearLayout from slot 0. The root has no entry in sViewsWithIds, so the
     * parent has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArciiiCaseSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 24-element array. The size must be one more than
        // the highest slot used, here 23 for rlFunctionManager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityArciiiCaseSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields, matching the single case in
        // onFieldChange. Each cast index must equal that view's entry in sViewsWithIds. For
        // example, rlOta is 21 and ivUpgradeFlag is 22.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[5]
            , (com.garvolin.connect.util.ShadowLayout) bindings[9]
            , (com.garvolin.connect.util.ShadowLayout) bindings[13]
            , (com.garvolin.connect.util.ShadowLayout) bindings[17]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it. A later bind call
        // on the same root can then find it.
        this.mboundView0.setTag(null);
        // Registers titleLayout as a child binding so that it is rebound along with this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes flag 1 (0x2), which has no variable behind it and only forces a pass.
                // Assigning rather than OR-ing drops flag 0, since a full pass covers it. The call
                // then cascades to titleLayout and requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding's flags are nonzero or the included binding still has
        // work. The flags are read under the same lock their writers hold.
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
        // Gives titleLayout the same lifecycle owner, so the included binding observes with the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the titleLayout slot. Any other id returns false, meaning nothing here
        // changed.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only fieldId 0 sets flag 0x1. Returning true tells the base class a rebind is needed.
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
        // Flags are cleared under the lock before the work runs, so a change that arrives mid-pass
        // sets them again instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Starts with every bit set. The field initializer runs right after the super call, and
     * invalidateAll in the constructor body then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
