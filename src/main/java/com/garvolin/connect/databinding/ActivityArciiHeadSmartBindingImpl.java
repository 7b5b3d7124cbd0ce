/*
 * Binds one activity layout. At construction it collects the root LinearLayout, one included title
 * layout and 36 views found by id, and hands them to the parent's public fields. After that it
 * keeps only a word of dirty bits that tells data binding when to rebind. The layout declares no
 * variables, so a rebind only runs the title binding's pending work. Title changes come back
 * through onFieldChange and set one bit, invalidateAll sets another, and executeBindings clears
 * both under the same lock.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityArciiHeadSmartBindingImpl extends ActivityArciiHeadSmartBinding  {

    /**
     * Describes the single include: inside slot 0, the tag layout_title_sec is bound as
     * R.layout.layout_title_sec into slot 1. The 38 is the total slot count and must equal the
     * count passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, filling slots 2 through 37. A new id needs the
     * next free slot, and both counts of 38 must grow with it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llsb, 2);
        sViewsWithIds.put(R.id.llHeadSmartUI, 3);
        sViewsWithIds.put(R.id.tvMotionControlAll, 4);
        sViewsWithIds.put(R.id.switchHeadSmart, 5);
        sViewsWithIds.put(R.id.preViewHeadSmart, 6);
        sViewsWithIds.put(R.id.llHeadSmartUICallControl, 7);
        sViewsWithIds.put(R.id.tvMotionControlCall, 8);
        sViewsWithIds.put(R.id.switchHeadSmartCallControl, 9);
        sViewsWithIds.put(R.id.preViewHeadSmartCallControl, 10);
        sViewsWithIds.put(R.id.rlNodHead, 11);
        sViewsWithIds.put(R.id.ivNodHeadAction, 12);
        sViewsWithIds.put(R.id.tvNodHeadAction, 13);
        sViewsWithIds.put(R.id.tvNodHeadFunction, 14);
        sViewsWithIds.put(R.id.rlShakeHead, 15);
        sViewsWithIds.put(R.id.ivShakeHeadAction, 16);
        sViewsWithIds.put(R.id.tvShakeHeadAction, 17);
        sViewsWithIds.put(R.id.tvShakeHeadFunction, 18);
        sViewsWithIds.put(R.id.llHeadSmartUIMusicControl, 19);
        sViewsWithIds.put(R.id.tvMotionControlMusic, 20);
        sViewsWithIds.put(R.id.frameShakeCount, 21);
        sViewsWithIds.put(R.id.rgShakeCount, 22);
        sViewsWithIds.put(R.id.rbOnce, 23);
        sViewsWithIds.put(R.id.rbTwice, 24);
        sViewsWithIds.put(R.id.preViewShakeCount, 25);
        sViewsWithIds.put(R.id.frameMusicControl, 26);
        sViewsWithIds.put(R.id.switchHeadSmartMusicControl, 27);
        sViewsWithIds.put(R.id.preViewHeadSmartMusicControl, 28);
        sViewsWithIds.put(R.id.rlTurnLeftHead, 29);
        sViewsWithIds.put(R.id.ivTurnLeftHeadAction, 30);
        sViewsWithIds.put(R.id.tvTurnLeftHeadAction, 31);
        sViewsWithIds.put(R.id.tvTurnLeftHeadFunction, 32);
        sViewsWithIds.put(R.id.rlTurnRightHead, 33);
        sViewsWithIds.put(R.id.ivTurnRightHeadAction, 34);
        sViewsWithIds.put(R.id.tvTurnRightHeadAction, 35);
        sViewsWithIds.put(R.id.tvTurnRightHeadFunction, 36);
        sViewsWithIds.put(R.id.tvWarmTipsHeadSmart, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArciiHeadSmartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns 38 slots: slot 0 is the root
        // LinearLayout, slot 1 is the title binding, and slots 2 to 37 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityArciiHeadSmartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the title binding with local
        // field id 0. The casts follow the parent constructor's parameter order, not slot order,
        // so the first argument is slot 26 (frameMusicControl). Each cast type must match the view
        // class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[25]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.garvolin.connect.view.CustomSwitch) bindings[5]
            , (com.garvolin.connect.view.CustomSwitch) bindings[9]
            , (com.garvolin.connect.view.CustomSwitch) bindings[27]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            );
        // Slot 0 has no public field and is held here only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root view's tag; setRootTag below then stores this binding on root.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title binding, so the title binding's changes
        // reach onFieldChange here.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // The field initializer has already set every dirty bit by this point; this call replaces
        // them with 0x2 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Sets bit 0x2 and drops any earlier bits, then invalidates the title binding and requests a
     * rebind that later runs executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own bits are non-zero; otherwise it asks the title binding,
     * outside the lock.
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
     * The layout has no variables, so both arguments are ignored and the call reports true for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the owner so that the included title binding shares this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the title binding, the only observed field; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. For example, after invalidateAll the bits are 0x2, a title
     * change makes them 0x2 | 0x1 = 0x3, and executeBindings resets them to 0. Other field ids
     * return false, so no rebind follows.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits under the lock before running the title binding's pending bindings. This
     * binding has no expressions of its own, so this is the whole rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
