/*
 * Fills the sense screen's handles from a 15-slot view tree and keeps its one included title bar
 * binding in step. Slot 0 is the root, slot 1 the include, and slots 2 to 14 the 13 id-bearing
 * views, as the static tables set. Dirty bits record pending work; executeBindings clears them and
 * runs the title bar's bindings, with no expressions of this screen's own to evaluate.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSenseBindingImpl extends FragmentSenseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 must match the slot count passed to mapBindings; the title bar include is a
        // child of the root at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.svSense, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBattery, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBattery, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBattery, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlTem, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivTem, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTemValue, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.waveTem, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeart, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivHeart, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHeartValue, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.waveHeart, 14);
    }

    public FragmentSenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, 0, is reserved for titleLayout; the casts follow the superclass
        // parameter order, so ivDeviceSelected comes from slot 3 and llRoot from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.garvolin.connect.view.CircleImageView) bindings[5]
            , (com.garvolin.connect.view.WaveView) bindings[14]
            , (com.garvolin.connect.view.WaveView) bindings[10]
            );
        // Clearing the root's plain tag and then calling setRootTag lets a later bind on this root
        // find this binding.
        this.llRoot.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Bit 1 alone means a full rebind; the title bar is invalidated as well, and then
     * requestRebind queues executeBindings.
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
     * True if any bit of this binding is set or the title bar still has pending work.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Only field id 0 sets bit 0, so flags of 0x2 become 0x3; other ids return false.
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
     * Clearing before running the title bar keeps any bit set meanwhile for the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    /**
     * With no variables declared, every id is ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // bit 0: titleLayout, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
