/*
 * Binds the password-login screen: a root RelativeLayout, an included title bar and seventeen
 * views with ids, and no data variables. Construction maps nineteen slots from the inflated tree,
 * reorders them into the base constructor's parameters, tags the root and schedules a first pass.
 * After that, only the included title binding produces work. mDirtyFlags holds one bit for a
 * whole-screen refresh and one for a title change, and every access is under this object's lock.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityLoginPwdBindingImpl extends ActivityLoginPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 1 for the root, 1 for the include and 17 for the id entries below (1 + 1 + 17
        // = 19). Any view added to the map needs the count raised.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Each id maps to its slot, from nestScrollView at 2 through tvPrivacyAgreement at 18.
        // These slot numbers are the indices the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.nestScrollView, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivLogo, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEtPhone, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvArea, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.etPhone, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llInputPwd, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.etPwd, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivCheckPwd, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlForgetPwd, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvForgetPwd, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.btnLogin, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlLoginPwd, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLoginCaptcha, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.ibLoginWechat, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.llPolicy, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbAgree, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvPrivacyAgreement, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityLoginPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 passed here must match the size given to IncludedLayouts, or mapBindings would
        // fill an array of the wrong length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, not slot order.
        // For example, btnLogin comes first but is read from slot 12, and titleLayout is the
        // fourteenth argument from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the root view itself, stored as a RelativeLayout. The cast fails if the
        // layout's root element changes type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Without this link, title-bar changes would not mark this binding dirty or run in its
        // pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 instead of the all-ones field initializer, and queues the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a flag 0 set earlier is dropped; the whole-screen bit
                // already covers it.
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
        // hasPendingBindings is true when either the screen's own flags are set or the child has
        // work.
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
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The switch has only case 0, since the title binding is the one observed field.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // For example, when the title binding is invalidated as a whole, mDirtyFlags goes from 0
        // to 0x1 and the method returns true, so a rebind is requested.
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
        // The lock covers only the reset, so the child's pass below runs outside it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This is the only binding work done for this screen.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
