/*
 * Fills in ActivityStepsHistoryBinding for activity_steps_history. Static tables tell
 * ViewDataBinding.mapBindings the slot for each view, and the private constructor casts the 29
 * slots into the parent's fields. The layout has no expressions or variables of its own. Its dirty
 * flags therefore only pass invalidation, pending-work checks, the lifecycle owner and rebinding
 * on to the included title binding. Construction ends with invalidateAll, which schedules the
 * first pass; executeBindings clears the flags and then runs the child's bindings.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityStepsHistoryBindingImpl extends ActivityStepsHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 29 slots: 0 is the root llBase, 1 the included title binding, and 2 to 28 the
        // views with ids. The count must equal the 29 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The root in slot 0 contains one include of layout_title_sec, and its binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Maps each id to a slot. For example, R.id.barView maps to 15 and R.id.tvWeek to 2, and
        // the constructor reads those indices back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWeek, 2);
        sViewsWithIds.put(R.id.tvMonth, 3);
        sViewsWithIds.put(R.id.tvYear, 4);
        sViewsWithIds.put(R.id.llTotalNormalLayout, 5);
        sViewsWithIds.put(R.id.tvTotalCalories, 6);
        sViewsWithIds.put(R.id.tvTotalConsumedInfo, 7);
        sViewsWithIds.put(R.id.ivSelectLeft, 8);
        sViewsWithIds.put(R.id.tvSelectedDate, 9);
        sViewsWithIds.put(R.id.ivSelectRight, 10);
        sViewsWithIds.put(R.id.llTotalSelectLayout, 11);
        sViewsWithIds.put(R.id.tvSelectTotalCalories, 12);
        sViewsWithIds.put(R.id.tvSelectTotalConsumedInfo, 13);
        sViewsWithIds.put(R.id.tvSelectedTotalDate, 14);
        sViewsWithIds.put(R.id.barView, 15);
        sViewsWithIds.put(R.id.shadowHistoryOverView, 16);
        sViewsWithIds.put(R.id.tvOverViewInfo, 17);
        sViewsWithIds.put(R.id.tvOverViewTotalDataValue, 18);
        sViewsWithIds.put(R.id.tvOverViewTotalDataUnit, 19);
        sViewsWithIds.put(R.id.tvOverViewTotalDataInfo, 20);
        sViewsWithIds.put(R.id.llOverViewMildTime, 21);
        sViewsWithIds.put(R.id.llOverViewAverageData, 22);
        sViewsWithIds.put(R.id.tvOverViewAverageDataValue, 23);
        sViewsWithIds.put(R.id.tvOverViewAverageDataUnit, 24);
        sViewsWithIds.put(R.id.tvOverViewAverageDataInfo, 25);
        sViewsWithIds.put(R.id.shadowKnowAboutSth, 26);
        sViewsWithIds.put(R.id.rlKnowAboutSth, 27);
        sViewsWithIds.put(R.id.tvKnowAboutSth, 28);
    }

    public ActivityStepsHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array that the private constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityStepsHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, titleLayout. Arguments follow the parent's
        // field-name order, so each index must agree with sViewsWithIds: for example, barView is
        // bindings[15], llBase is bindings[0] and tvYear is bindings[4].
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.BarSingleView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.util.ShadowLayout) bindings[26]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the root tag marker that mapBindings used to find the root.
        this.llBase.setTag(null);
        // Registers the title binding as a child of this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 (flag 1 in the mapping) replaces any pending titleLayout flag; the
                // child is invalidated on the next line, so nothing is missed.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this object's flags; the child's pending state is checked
        // afterwards without holding it.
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
        // Passed on so that the included title layout uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // fieldId 0 means the child as a whole changed, so flag 0 is set and true asks for a
        // rebind. Any other property id returns false.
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
        // Flags are cleared before the child runs. A change arriving during that run leaves a new
        // flag set and causes another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so this only runs the title binding's pending
        // bindings.
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
