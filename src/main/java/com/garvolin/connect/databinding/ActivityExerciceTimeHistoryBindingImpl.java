/*
 * Binds the exercise-time history screen: a root LinearLayout, an included title layout and
 * twenty-five id-bearing views are mapped once into a 27-slot array. The private constructor
 * passes those slots to the superclass in its parameter order. The slots hold a bar chart view,
 * two selector images, four LinearLayouts or RelativeLayouts, a ShadowLayout and many TextViews.
 * The title binding is the only observed field. Whole-object changes to it set bit 0x1 and
 * invalidateAll sets 0x2; executeBindings clears both and runs the child's pending bindings.
 * setVariable stores nothing, so the many text views are never written by a bind pass.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityExerciceTimeHistoryBindingImpl extends ActivityExerciceTimeHistoryBinding {

    /**
     * Include table for mapBindings, built in the static block.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot map covering slots 2 to 26.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-seven slots: 0 the root LinearLayout, 1 the title binding included under it, and
        // 2 to 26 for twenty-five ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: barView takes slot 2 and is cast to BarSingleView as the first view argument.
        // tvYear takes slot 26 and is the last argument.
        sViewsWithIds.put(com.garvolin.connect.R.id.barView, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivSelectLeft, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivSelectRight, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBase, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llTotalNormalLayout, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llTotalSelectLayout, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlKnowAboutSth, 8);
        // Slot 9 is cast to ShadowLayout from the app's util package rather than to a platform
        // view.
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowHistoryOverView, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAverageData, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAverageDataInfo, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHighData, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHighDataInfo, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvKnowAboutSth, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLowData, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLowDataInfo, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMonth, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvOverViewInfo, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectTotalCalories, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectTotalConsumedInfo, 20);
        // Slots 21 and 22 are distinct views; the order of puts here fixes which id each receives.
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectedDate, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSelectedTotalDate, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTotalCalories, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTotalConsumedInfo, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvWeek, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvYear, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExerciceTimeHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 must match the IncludedLayouts size and exceed the highest slot used, 26.
        // Adding a view with an id means raising both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityExerciceTimeHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the field count of 1, the slots go out as 2 through 9, then 1 for the title
        // binding, then 10 through 26. That is twenty-six view arguments, in the superclass's
        // parameter order.
        super(bindingComponent, root, 1
            , (com.garvolin.connect.view.BarSingleView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.garvolin.connect.util.ShadowLayout) bindings[9]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // Slot 0 is the root; clearing its tag drops the marker used during mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a contained child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation overwrites any bits already set.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated as well, so both rebind on the same pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work alone makes this report true.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted, but the value is discarded and no flag is set, so no rebind follows.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the title binding, is the only field registered through the count passed
        // to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only a whole-object change of the child sets bit 0x1 and returns true. A change to a
        // single property returns false.
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // the pass raises a new bit for the next one.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings, the only work in this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
