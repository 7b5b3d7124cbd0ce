/*
 * Binds the heart settings screen. mapBindings fills fourteen slots: slot 0 is the root
 * LinearLayout, slot 1 the included title binding and slots 2 to 13 the views listed by id. The
 * constructor reorders these slots into the superclass's alphabetical parameter list. There are no
 * expressions here, so the dirty-flag word only marks a full refresh (bit 1) or a whole-binding
 * change from the title (bit 0). invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings forward to titleLayout, keeping the included layout in step with this one.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivitySenseHeartsetBindingImpl extends ActivitySenseHeartsetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 14 equals the slot count passed to mapBindings. The single include sits
        // under slot 0 and is placed in slot 1, so the id-mapped views start at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Each entry maps a view id to its slot; slots run in layout order, for example
        // shadowHeartHighLayout at 2 and tvHighHeartLimit at 4. Adding a view here needs a new
        // slot and a larger count at both 14s.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowHeartHighLayout, 2);
        sViewsWithIds.put(R.id.rlHighHeartSet, 3);
        sViewsWithIds.put(R.id.tvHighHeartLimit, 4);
        sViewsWithIds.put(R.id.shadowHeartLowLayout, 5);
        sViewsWithIds.put(R.id.rlLowHeartSet, 6);
        sViewsWithIds.put(R.id.tvLowHeartLimit, 7);
        sViewsWithIds.put(R.id.shadowTempTimeLayout, 8);
        sViewsWithIds.put(R.id.rlHighTemSetTime, 9);
        sViewsWithIds.put(R.id.tvHighTemTime, 10);
        sViewsWithIds.put(R.id.tvTempRemark, 11);
        sViewsWithIds.put(R.id.shadowHeartRemark, 12);
        sViewsWithIds.put(R.id.rlHeartRemark, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySenseHeartsetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySenseHeartsetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to fit the alphabetical parameter order. The first argument is
        // rlHeartRemark, so it reads slot 13, the last mapped view, while rlHighHeartSet reads
        // slot 3.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[5]
            , (com.garvolin.connect.util.ShadowLayout) bindings[12]
            , (com.garvolin.connect.util.ShadowLayout) bindings[8]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root, so that setRootTag can store this binding
        // there.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so that its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit, overwriting the all-ones initial value the field
                // starts with.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's flags are checked under the lock; the title binding is asked after
            // the lock is released.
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
                // Local field 0 is the title binding, matching the count of 1 given to the
                // superclass.
                return onChangeTitleLayout(((com.garvolin.connect.databinding.LayoutTitleSecBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            // Only field id 0, a whole-binding change, sets bit 0 and returns true so that a
            // rebind is requested; other ids return false.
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
            // No view expressions exist, so the pass clears the flags and runs the title binding's
            // pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
