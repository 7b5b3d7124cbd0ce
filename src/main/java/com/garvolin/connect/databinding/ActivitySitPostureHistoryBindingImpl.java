/*
 * Connects the sit-posture history layout to typed view fields, with no data expressions. A static
 * table gives each view id a slot in the array that mapBindings fills from the inflated view tree.
 * Slot 0 is the root LinearLayout and slot 1 is the included title binding, and the private
 * constructor casts every slot into its superclass field. After that, the binding only keeps a
 * dirty bit mask and passes invalidation, pending checks, the lifecycle owner and execution on to
 * the included title binding.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivitySitPostureHistoryBindingImpl extends ActivitySitPostureHistoryBinding  {

    /**
     * Records one include: the root at slot 0 holds layout_title_sec, and its binding goes into
     * slot 1. The size 47 is the total slot count and matches the 47 passed to mapBindings in the
     * public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Maps view ids to slots 2 through 46, which is 45 entries. Together with slots 0 and 1
        // above, this covers all 47 slots.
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
        sViewsWithIds.put(R.id.llTotalNormalLayout, 12);
        sViewsWithIds.put(R.id.tvOverViewGoodPosTime, 13);
        sViewsWithIds.put(R.id.tvOverViewGoodPosTimeUnit, 14);
        sViewsWithIds.put(R.id.tvOverViewGoodPos, 15);
        sViewsWithIds.put(R.id.vOverViewGoodPosSign, 16);
        sViewsWithIds.put(R.id.llOverViewMildTime, 17);
        sViewsWithIds.put(R.id.tvOverViewMildPosTime, 18);
        sViewsWithIds.put(R.id.tvOverViewMildPosTimeUnit, 19);
        sViewsWithIds.put(R.id.tvOverViewMildPos, 20);
        sViewsWithIds.put(R.id.tvOverViewMildPosSign, 21);
        sViewsWithIds.put(R.id.llOverViewWorseTime, 22);
        sViewsWithIds.put(R.id.tvOverViewWorsePosTime, 23);
        sViewsWithIds.put(R.id.tvOverViewWorsePosTimeUnit, 24);
        sViewsWithIds.put(R.id.tvOverViewWorsePos, 25);
        sViewsWithIds.put(R.id.vOverViewWorsePosSign, 26);
        sViewsWithIds.put(R.id.llTotalSelectLayout, 27);
        sViewsWithIds.put(R.id.llGoodTime, 28);
        sViewsWithIds.put(R.id.tvGoodPosTime, 29);
        sViewsWithIds.put(R.id.tvGoodPosTimeUnit, 30);
        sViewsWithIds.put(R.id.tvGoodPos, 31);
        sViewsWithIds.put(R.id.tvGoodPosSign, 32);
        sViewsWithIds.put(R.id.llMildTime, 33);
        sViewsWithIds.put(R.id.tvMildPosTime, 34);
        sViewsWithIds.put(R.id.tvMildPosTimeUnit, 35);
        sViewsWithIds.put(R.id.tvMildPos, 36);
        sViewsWithIds.put(R.id.tvMildPosSign, 37);
        sViewsWithIds.put(R.id.tvSelectedTotalDate, 38);
        sViewsWithIds.put(R.id.llWorseTime, 39);
        sViewsWithIds.put(R.id.tvWorsePosTime, 40);
        sViewsWithIds.put(R.id.tvWorsePosTimeUnit, 41);
        sViewsWithIds.put(R.id.tvWorsePos, 42);
        sViewsWithIds.put(R.id.tvWorsePosSign, 43);
        sViewsWithIds.put(R.id.barView, 44);
        sViewsWithIds.put(R.id.rlKnowAboutSth, 45);
        sViewsWithIds.put(R.id.tvKnowAboutSth, 46);
    }

    /**
     * Bit 0x1 marks a change reported by the title binding and bit 0x2 marks a full invalidation.
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySitPostureHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the 47-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Reads slots by the numbers in the tables above, for example tvWeek from slot 3 and
     * ivSelectLeft from slot 9. The arguments must match the superclass parameter order. The
     * leading 1 is the count of observed local fields, and the title binding is the only one.
     */
    private ActivitySitPostureHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.BarSingleView) bindings[44]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[45]
            , (com.garvolin.connect.util.ShadowLayout) bindings[2]
            , (com.garvolin.connect.util.ShadowLayout) bindings[8]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[26]
            );
        // Clears the tag on the root layout, which is now kept as llBase, after mapBindings has
        // used it to locate slot 0.
        this.llBase.setTag(null);
        // Registers the title binding as a child, so its changes arrive in onFieldChange as local
        // field 0.
        setContainedBinding(this.titleLayout);
        // Tags the root view with this binding so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first binding pass for this binding and the title layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the mask rather than OR-ing into it, so a pending 0x1 becomes just 0x2. Both
        // values lead to the same executeBindings work.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask under the lock, then asks the title binding, because
        // executeBindings also runs the child's work.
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
        // No variables are declared here, so the value is ignored and true is returned for any
        // variableId.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title binding the same lifecycle owner as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, the only field counted in the constructor. Any other
        // id returns false, so no rebind follows.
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
                    // Example: after invalidateAll the mask is 0x2, and a title change ORs in 0x1
                    // to give 0x3. Returning true tells the framework that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass is just clearing the mask and then running
            // the title binding's pending work. Because the mask is cleared first, a bit set
            // during the child's run is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
}
