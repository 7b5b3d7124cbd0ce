/*
 * Connects the product settings screen's view tree to the fields of ActivityProductSettingBinding
 * and keeps the included title bar's binding in step with it. The constructor has mapBindings fill
 * a 38-slot array from the static include and id tables, casts each slot into its base-class
 * parameter, then marks the root and schedules the first pass. The layout declares no variables,
 * so a binding pass does one thing: it flushes the title bar's own pending bindings, and
 * mDirtyFlags only records that a pass is due. The invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings overrides each pass their work on to titleLayout as well.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityProductSettingBindingImpl extends ActivityProductSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 38 slots: slot 0 is the root, slot 1 the included title bar, and slots 2 to 37
        // the 36 views listed below, so this count must grow with any new include or id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // The include sits under the view in slot 0 and its binding lands in slot 1; the three
        // arrays are matched by position, so layout_title_sec pairs with index 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Maps each view id to its slot; the view found there must fit the cast the private
        // constructor applies to that slot, or construction throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowTempHeartSet, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlTempSet, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTempFinal, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeartSet, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHeartFinal, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlDeviceName, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDeviceName, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineRenameBottom, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFirmware, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFirmware, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivUpgradeFlag, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowTouchControlLayout, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlTouchPadControl, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowAptAndWindLayout, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.llAdapVoice, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAdaptCallVol, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchAdapVoice, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewAdapVoice, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.adapVoiceLine, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.llCallNC, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchCallNC, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewCallNC, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFunctionManage, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineFunctionManageBottom, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHealthManage, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.healthManageLine, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHelpCenter, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.helpCenterLine, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFunctionDes, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowCaseRing, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCase, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCase, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineCaseBottom, 34);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlRing, 35);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvRing, 36);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBind, 37);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityProductSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single local field id 0 that
        // onFieldChange handles for titleLayout; the slots are not in index order, so each
        // position must line up with the base constructor's parameter.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.garvolin.connect.util.ShadowLayout) bindings[15]
            , (com.garvolin.connect.util.ShadowLayout) bindings[31]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[13]
            , (com.garvolin.connect.view.CustomSwitch) bindings[18]
            , (com.garvolin.connect.view.CustomSwitch) bindings[22]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag now that mapping is done with it.
        this.mboundView0.setTag(null);
        // Links the title bar binding as a child, so a change it reports makes this binding rebind
        // too.
        setContainedBinding(this.titleLayout);
        // Records this binding on the root view, so a later bind or getBinding on that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first pass, and on this first call it replaces the all-ones start value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone and drops flag 0; any nonzero value is enough for
                // hasPendingBindings to report true.
                mDirtyFlags = 0x2L;
        }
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
        // The root still counts as pending while the title bar has unbound work of its own.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title bar on the same lifecycle owner, so lifecycle-aware data it observes
        // starts and stops with this screen.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0, the title bar, is the one observed field; any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // field id 0: every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Setting flag 0 and returning true tells the base class to schedule a
                        // rebind; other field ids fall through to false.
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
            // Flags are cleared under the lock before the title bar runs, so a change that arrives
            // during that run sets a flag again and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    // the layout declares no variables, so every id is reported as set
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
