/*
 * Builds the concrete binding for activity_sense_main. The inflated tree is mapped once into 15
 * slots, and each slot is cast into its superclass field. No expressions are evaluated here.
 * mDirtyFlags only marks a pending full refresh (0x2) or a whole-object change in the title
 * binding (0x1), and every step of the binding cycle is also passed on to titleLayout. Flag access
 * is guarded by this object's monitor.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.WaveView;

public class ActivitySenseMainBindingImpl extends ActivitySenseMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, contains one include, layout_title_sec. Its binding fills slot 1 and
        // is inflated from R.layout.layout_title_sec.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_title_sec"}, new int[]{1}, new int[]{R.layout.layout_title_sec});
        // View ids take slots 2 to 14. Together with the root and the include, that makes exactly
        // the 15 slots mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svSense, 2);
        sViewsWithIds.put(R.id.ivDeviceSelected, 3);
        sViewsWithIds.put(R.id.llBattery, 4);
        sViewsWithIds.put(R.id.viewBattery, 5);
        sViewsWithIds.put(R.id.tvBattery, 6);
        sViewsWithIds.put(R.id.rlTem, 7);
        sViewsWithIds.put(R.id.ivTem, 8);
        sViewsWithIds.put(R.id.tvTemValue, 9);
        sViewsWithIds.put(R.id.waveTem, 10);
        sViewsWithIds.put(R.id.rlHeart, 11);
        sViewsWithIds.put(R.id.ivHeart, 12);
        sViewsWithIds.put(R.id.tvHeartValue, 13);
        sViewsWithIds.put(R.id.waveHeart, 14);
    }

    public ActivitySenseMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must equal the IncludedLayouts size and be larger than the highest slot,
        // 14, or the mapping cannot hold every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySenseMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot table. For example, R.id.waveTem was put at 10, so
        // bindings[10] is cast to WaveView and becomes waveTem. The value 1 is the number of
        // observed local fields, titleLayout only.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3], (ImageView) bindings[12], (ImageView) bindings[8], (LinearLayout) bindings[4], (RelativeLayout) bindings[0], (RelativeLayout) bindings[11], (RelativeLayout) bindings[7], (NestedScrollView) bindings[2], (LayoutTitleSecBinding) bindings[1]
            , (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[9], (CircleImageView) bindings[5]
            , (WaveView) bindings[14], (WaveView) bindings[10]
            );
        // Slot 0 is the root view, assigned to llRoot. Its tag is cleared before setRootTag
        // attaches this binding to it.
        this.llRoot.setTag(null);
        // Makes titleLayout a child of this binding.
        setContainedBinding(titleLayout);
        setRootTag(root);
        // Marks everything dirty and requests the first bind from inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with only the invalidate-all bit, which replaces the
                // all-ones start value. hasPendingBindings then reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh also reaches the title's
        // views.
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
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so it follows the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleLayout, the only observed field. Other ids return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding binding, int fieldId) {
        // Only whole-object changes (BR._all) set bit 0x1. Changes to individual properties return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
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
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate for this layout itself, so clearing the flags and
            // running titleLayout's pending bindings is the entire rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * All bits are set at first, so the binding reads as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
