/*
 * Binds the inflated personal-data screen to typed view references and keeps the included title
 * layout in step with this binding. A static table gives each id-bearing view a fixed slot in the
 * array that mapBindings fills. The private constructor casts those slots into the parent's fields
 * in the parent's parameter order. No view values are set here: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the title binding, while mDirtyFlags,
 * guarded by the instance lock, records whether this binding itself still owes a pass.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityPersonalDataBindingImpl extends ActivityPersonalDataBinding  {

    /**
     * Describes the single include: root slot 0 contains layout_title_sec, whose binding lands in
     * slot 1 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 45 is the array size: slot 0 for the root, slot 1 for the include and slots 2 to 44 for
        // the ids mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(45);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Maps each view id to its slot; a view whose id is absent here gets no slot and so never
        // reaches a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowHeadImgLayout, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeadImg, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivAvatar, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlNickName, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvNickNameSign, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvNickname, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineNickNameBottom, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCity, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLocateCity, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineCityBottom, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlBriefIntroduce, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBriefInfo, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBriefIntroduce, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineBriefIntroduceBottom, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlGender, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvGender, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineGenderBottom, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlBirthday, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBirthday, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineBirthdayBottom, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlBodyHeight, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBodyHeight, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineBodyHeightBottom, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlBodyWeight, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBodyWeight, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineBodyWeightBottom, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHrMax, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHrMax, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineHrMaxBottom, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHrRest, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHrRest, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineHrRestBottom, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlVo2Max, 34);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvVo2Max, 35);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlAccount, 36);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAccountValue, 37);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineAccountBottom, 38);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlModifyPassword, 39);
        sViewsWithIds.put(com.garvolin.connect.R.id.linePasswordBottom, 40);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlMyDevice, 41);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineMyDeviceBottom, 42);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlAccountCancellation, 43);
        sViewsWithIds.put(com.garvolin.connect.R.id.btLogout, 44);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPersonalDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns a 45-entry array laid out by sIncludes
        // and sViewsWithIds, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, used as id 0 for titleLayout in
        // onFieldChange. Each argument is a slot cast to the type the parent expects; btLogout was
        // put at 44, so bindings[44] is cast to Button and passed first. Reordering either side
        // puts the wrong view in a field or throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[44]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[40]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag below then tags the root view with this
        // binding.
        this.rootLayout.setTag(null);
        // Links the title binding as a child so its changes arrive at onFieldChange as local field
        // 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Starts dirty so the first pass runs, including the one for the title layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns flag 1 (0x2) only, discarding any pending title flag; the title layout is
        // invalidated separately just after.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any flag set or the title binding has work of its own; flags of 0
     * with a dirty title still give true.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * No variable is stored; every id and value is answered with true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title binding observes under the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0; a single field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs rather than assigns, so 0x2 from invalidateAll becomes 0x3 instead of
                    // losing flag 1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so a title change arriving during the pass sets a fresh
            // flag that hasPendingBindings still sees.
            mDirtyFlags = 0;
        }
        // The whole pass: run the title binding's pending bindings; no values are set on this
        // layout's own views.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
