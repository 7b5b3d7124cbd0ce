/*
 * Builds the settings binding from an inflated view tree and keeps its one included title binding
 * in step with it. Static tables map each view id to a slot in a 17-entry array: slot 0 is the
 * root LinearLayout, slot 1 the included layout_title_sec, and slots 2 to 16 the views with ids.
 * mapBindings fills that array, and the private constructor hands the slots to the base
 * constructor in field order. Rebinding runs through mDirtyFlags: invalidateAll and onFieldChange
 * set bits, hasPendingBindings reads them, and executeBindings clears them and forwards the work
 * to titleLayout.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 17 is the length of the bindings array. setIncludes says root slot 0 contains
        // layout_title_sec, bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_title_sec"},
                new int[]{1},
                new int[]{R.layout.layout_title_sec});
        sViewsWithIds = new SparseIntArray();
        // Each put links an id to the slot its view fills. For example, R.id.lineAppLanguageBottom
        // maps to 9, and the constructor passes bindings[9] as lineAppLanguageBottom. A slot
        // number changed here must be changed in the constructor too.
        sViewsWithIds.put(R.id.tvAccountInfo, 2);
        sViewsWithIds.put(R.id.shadowPrivacyLayout, 3);
        sViewsWithIds.put(R.id.rlPrivacySetting, 4);
        sViewsWithIds.put(R.id.tvCommonSettingsInfo, 5);
        sViewsWithIds.put(R.id.rlNewMsgNotify, 6);
        sViewsWithIds.put(R.id.lineNewMsgNotifyBottom, 7);
        sViewsWithIds.put(R.id.rlAppLanguage, 8);
        sViewsWithIds.put(R.id.lineAppLanguageBottom, 9);
        sViewsWithIds.put(R.id.rlSystemPermission, 10);
        sViewsWithIds.put(R.id.lineSystemPermissionBottom, 11);
        sViewsWithIds.put(R.id.rlAppVersion, 12);
        sViewsWithIds.put(R.id.lineAppVersionBottom, 13);
        sViewsWithIds.put(R.id.rlPrivacyPolicy, 14);
        sViewsWithIds.put(R.id.linePrivacyPolicyBottom, 15);
        sViewsWithIds.put(R.id.rlServiceOfUse, 16);
    }

    /**
     * Starting at -1 sets every bit, so anything that reads the flags before the constructor's
     * invalidateAll sees pending work.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field handled in onFieldChange, id 0 for titleLayout.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[9] // 通过上面的view的id 找到相应的控件
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[11]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.garvolin.connect.util.ShadowLayout) bindings[3]
                , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings has used the tags to locate views.
        this.mboundView0.setTag(null);
        // Registering the include as contained means its own rebind requests defer to this
        // binding. This is done before invalidateAll so the first refresh already runs through the
        // parent.
        setContainedBinding(this.titleLayout);
        setRootTag(root); // 绑定的View
        invalidateAll();  // 将所有绑定标记为需要刷新
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are set to 0x2 rather than OR-ed, so this also drops the titleLayout
                // bit 0x1. The titleLayout.invalidateAll call below handles that side.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind(); // 请求重新绑定
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag read is locked because onChangeTitleLayout may set bits from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since executeBindings
        // is what drives it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded so the included binding observes LiveData under the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty. For example, after
        // construction the flags are 0x2, and this makes them 0x3. Field-specific changes return
        // false and leave the flags alone.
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
            // This layout has no variables or expressions, so clearing the flags and running the
            // include's pending bindings is the whole refresh.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // flag mapping
    //flag 0 (0x1L): titleLayout
    //flag 1 (0x2L): null
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored, and the
        // result is always true.
        boolean variableSet = true;
        return variableSet;
    }
}
