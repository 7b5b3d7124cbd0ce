/*
 * Connects the sound-pressure 7-day layout to the fields of ActivitySoundPressure7dayBinding, with
 * no data expressions. A static table assigns view ids to slots in the array that mapBindings
 * fills. Slot 0 is the root LinearLayout and slot 1 is the included title binding, and the private
 * constructor casts each slot into the matching superclass parameter. Beyond that setup, the class
 * keeps a dirty bit mask and forwards invalidation, pending checks, the lifecycle owner and
 * execution to the title binding.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivitySoundPressure7dayBindingImpl extends ActivitySoundPressure7dayBinding  {

    /**
     * Declares the single include: layout_title_sec inside root slot 0, with its binding placed at
     * slot 1. The size 37 equals the slot count later given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Assigns view ids to slots 2 through 36, which is 35 entries. With the root and the
        // include, this fills all 37 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowHistoryDateSelect, 2);
        sViewsWithIds.put(R.id.tvWeek, 3);
        sViewsWithIds.put(R.id.spaceWeekMonth, 4);
        sViewsWithIds.put(R.id.tvMonth, 5);
        sViewsWithIds.put(R.id.spaceMonthYear, 6);
        sViewsWithIds.put(R.id.tvYear, 7);
        sViewsWithIds.put(R.id.shadowHistoryDetailView, 8);
        sViewsWithIds.put(R.id.ivSelectLeft, 9);
        sViewsWithIds.put(R.id.tvSelectedDate, 10);
        sViewsWithIds.put(R.id.ivSelectRight, 11);
        sViewsWithIds.put(R.id.tvSoundPressureSign, 12);
        sViewsWithIds.put(R.id.tvListenTimeSign, 13);
        sViewsWithIds.put(R.id.llTotalNormalLayout, 14);
        sViewsWithIds.put(R.id.llHighNormal, 15);
        sViewsWithIds.put(R.id.tvHighValueNormal, 16);
        sViewsWithIds.put(R.id.tvHighValueNormalUnit, 17);
        sViewsWithIds.put(R.id.tvSoundPressureNormalInfo, 18);
        sViewsWithIds.put(R.id.llLowNormal, 19);
        sViewsWithIds.put(R.id.tvLowValueNormal, 20);
        sViewsWithIds.put(R.id.tvLowValueNormalUnit, 21);
        sViewsWithIds.put(R.id.tvListenTimeNormalInfo, 22);
        sViewsWithIds.put(R.id.llTotalSelectLayout, 23);
        sViewsWithIds.put(R.id.llHighSelect, 24);
        sViewsWithIds.put(R.id.tvHighValueSelect, 25);
        sViewsWithIds.put(R.id.tvHighValueSelectUnit, 26);
        sViewsWithIds.put(R.id.tvSoundPressureSelectInfo, 27);
        sViewsWithIds.put(R.id.tvSelectedTotalDate, 28);
        sViewsWithIds.put(R.id.llLowSelect, 29);
        sViewsWithIds.put(R.id.tvLowValueSelect, 30);
        sViewsWithIds.put(R.id.tvLowValueSelectUnit, 31);
        sViewsWithIds.put(R.id.tvListenTimeSelectInfo, 32);
        sViewsWithIds.put(R.id.barSoundView, 33);
        sViewsWithIds.put(R.id.barListenView, 34);
        sViewsWithIds.put(R.id.rlKnowAboutSth, 35);
        sViewsWithIds.put(R.id.tvKnowAboutSth, 36);
    }

    /**
     * Bit 0x1 records a title-binding change and bit 0x2 a full invalidation. The initial -1 sets
     * every bit, so the binding counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySoundPressure7dayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's view tree and returns the 37-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Slots come from the tables above: barListenView takes slot 34, barSoundView slot 33, and
     * llBase slot 0. The two spacers at slots 6 and 4 are cast to plain View to match the
     * superclass fields. The count 1 covers the title binding only.
     */
    private ActivitySoundPressure7dayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.BarSingleView) bindings[34]
            , (com.garvolin.connect.view.BarSingleView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[35]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , ((com.garvolin.connect.databinding.LayoutTitleSecBinding) (bindings[1]) )
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the tag that mapBindings used to find the root, which is now held as llBase.
        this.llBase.setTag(null);
        // Makes the title binding a child, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Requests the first binding pass for this binding and its title child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask, so any earlier 0x1 is replaced by 0x2. Either bit leads to
                // the same pass.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks first at this binding's mask under the lock, then at the child, since
        // executeBindings runs the child's pending work as well.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is ignored and every variableId reports true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the title binding follows the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Other ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a mask of 0 becomes 0x1 after a title change, or 0x3 if 0x2 was
                    // already set. Returning true asks the framework for a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only clears the mask and executes the
            // title binding. Clearing first keeps any bit set during the child's run for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
}
