/*
 * Concrete binding for activity_touch_control: mapBindings fills a 24-slot array from the static
 * include and id tables, and the private constructor casts those slots into the base fields. Slot
 * 0 is the root LinearLayout, slot 1 the title include, and slots 2 to 23 the views with ids. The
 * remaining methods track only the included title binding, because executeBindings sets no view of
 * this layout. invalidateAll at the end of construction marks both bindings for a first pass.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityTouchControlBindingImpl extends ActivityTouchControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count and must match the count given to mapBindings; setIncludes
        // puts layout_title_sec, found under the root, into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Slots 2 and 3 hold the arc-select texts. Then come four runs of five: press-once 4 to 8,
        // press-twice 9 to 13, press-thrice 14 to 18 and long press 19 to 23, each ordered as rl,
        // action text, ll, function text, arrow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvArcSelectLeft, 2);
        sViewsWithIds.put(R.id.tvArcSelectRight, 3);
        sViewsWithIds.put(R.id.rlActionPressOnce, 4);
        sViewsWithIds.put(R.id.tvPressOnceAction, 5);
        sViewsWithIds.put(R.id.llActionViewPressOnce, 6);
        sViewsWithIds.put(R.id.tvPressOnceFunction, 7);
        sViewsWithIds.put(R.id.ivArrowST, 8);
        sViewsWithIds.put(R.id.rlActionPressTwice, 9);
        sViewsWithIds.put(R.id.tvPressTwiceAction, 10);
        sViewsWithIds.put(R.id.llActionViewPressTwice, 11);
        sViewsWithIds.put(R.id.tvPressTwiceFunction, 12);
        sViewsWithIds.put(R.id.ivArrowDT, 13);
        sViewsWithIds.put(R.id.rlActionPressThrice, 14);
        sViewsWithIds.put(R.id.tvPressThriceAction, 15);
        sViewsWithIds.put(R.id.llActionViewPressThrice, 16);
        sViewsWithIds.put(R.id.tvPressThriceFunction, 17);
        sViewsWithIds.put(R.id.ivArrowTT, 18);
        sViewsWithIds.put(R.id.rlActionLongPress, 19);
        sViewsWithIds.put(R.id.tvLongPressAction, 20);
        sViewsWithIds.put(R.id.llActionViewLongPress, 21);
        sViewsWithIds.put(R.id.tvLongPressFunction, 22);
        sViewsWithIds.put(R.id.ivArrowLP, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTouchControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates, so the slot array is built once before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityTouchControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot. The casts follow the base parameter order: ivArrowDT,
        // the first argument, takes bindings[13] and ivArrowLP takes bindings[23]. A wrong index
        // compiles but can bind the wrong view or throw ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // The root LinearLayout is held only privately; it has no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Marks titleLayout as contained in this binding, so the base class forwards its rebind
        // requests here.
        setContainedBinding(this.titleLayout);
        // Tags the root with this binding, so binding the same view again returns it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, then schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written both by change callbacks and by the binding pass, so every access
        // locks on this.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes the requested pass rerun the title's bindings as well.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any own bit is set or the title binding still has work;
            // the child check runs after the lock is released.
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
        // Both bindings end up sharing one lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot and is treated as the title binding; other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks for a rebind.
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
            // Clearing before the child runs means a change raised during the child's pass sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // The pass does only the included binding's pending work.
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
