/*
 * Concrete binding for activity_touchpad: mapBindings fills an 18-slot array from the include and
 * id tables, and the private constructor casts the slots into the base fields. The dirty-flag
 * methods track only the included title binding, since executeBindings updates no view here.
 * Construction ends with invalidateAll, so the first pass also covers the title binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityTouchpadBindingImpl extends ActivityTouchpadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots: the root at 0, the title include at 1 and 16 views with ids at 2 to 17; this
        // count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // In slot order, 2 to 4 hold the select row (rlSelect, then left and right), 5 holds
        // rlControlAction and 6 and 7 the track title and info. Slots 8 to 12 hold the ANC block
        // ending with imgANCControl, and 13 to 17 the track block ending with imgTrackControl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSelect, 2);
        sViewsWithIds.put(R.id.tvAllySelectLeft, 3);
        sViewsWithIds.put(R.id.tvAllySelectRight, 4);
        sViewsWithIds.put(R.id.rlControlAction, 5);
        sViewsWithIds.put(R.id.tvTrackTitle, 6);
        sViewsWithIds.put(R.id.tvTrackInfo, 7);
        sViewsWithIds.put(R.id.rlANCControl, 8);
        sViewsWithIds.put(R.id.tvANCControl, 9);
        sViewsWithIds.put(R.id.tvANCDoubleTap, 10);
        sViewsWithIds.put(R.id.tvANCTripleTap, 11);
        sViewsWithIds.put(R.id.imgANCControl, 12);
        sViewsWithIds.put(R.id.rlTrackControl, 13);
        sViewsWithIds.put(R.id.tvTrackControl, 14);
        sViewsWithIds.put(R.id.tvTrackDoubleTap, 15);
        sViewsWithIds.put(R.id.tvTrackTripleTap, 16);
        sViewsWithIds.put(R.id.imgTrackControl, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTouchpadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built once here, then unpacked by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTouchpadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot. The casts follow the base parameter order:
        // imgANCControl takes bindings[12], rlSelect takes bindings[2] as a LinearLayout, and
        // tvTrackInfo (bindings[7]) comes before tvTrackTitle (bindings[6]).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            );
        // The root is reachable only through this private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read the layout tags.
        this.mboundView0.setTag(null);
        // Makes this binding the container of titleLayout, so the base class forwards the title's
        // rebind requests here.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root, so a later bind on the same view returns it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, then requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps callback writes and the binding pass from overlapping on
        // mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title binding too, so one pass refreshes both.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any own bit is set or the title binding still has pending work, which is
            // checked after the lock is released.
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
        // Passes the same owner on to the included layout.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true to ask for a rebind; any other field id is
        // ignored.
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
        synchronized(this) {
            // Clearing first keeps a change raised during the child's pass from being wiped.
            mDirtyFlags = 0;
        }
        // The whole pass is the title binding's pending work.
        executeBindingsOn(titleLayout);
    }

    // The layout declares no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
