/*
 * Builds the fragment_device_list binding: mapBindings locates the layout's views once, they are
 * handed to the abstract base constructor, and rebind state is kept as a bit mask in mDirtyFlags.
 * The layout has no variables of its own, so executeBindings only brings the included title
 * binding up to date. Whole-object changes of that binding arrive through onFieldChange as local
 * field 0. invalidateAll, hasPendingBindings and setLifecycleOwner each act on this binding and
 * the title binding together.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FragmentDeviceListBindingImpl extends FragmentDeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the size passed to mapBindings; slot 0 is the root, and its include
        // puts layout_title_sec at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Maps each view id to its slot, for example R.id.recyclerNeckband to 11, which the
        // constructor reads back as bindings[11].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llListGrid, 2);
        sViewsWithIds.put(R.id.tvOpenEarTitleInfo, 3);
        sViewsWithIds.put(R.id.recyclerOpenEar, 4);
        sViewsWithIds.put(R.id.tvHeadPhoneTitleInfo, 5);
        sViewsWithIds.put(R.id.recyclerHeadphone, 6);
        sViewsWithIds.put(R.id.tvTwsTitleInfo, 7);
        sViewsWithIds.put(R.id.recyclerTws, 8);
        sViewsWithIds.put(R.id.rlNeckband, 9);
        sViewsWithIds.put(R.id.tvNeckbandTitleInfo, 10);
        sViewsWithIds.put(R.id.recyclerNeckband, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 12-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observed slot for titleLayout. Arguments must follow
        // the base constructor's parameter order, so a wrong index gives a field the wrong view or
        // fails the cast.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        // Marks titleLayout as contained in this binding before the first rebind is requested.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Requests the first rebind; without it the title binding's bindings would wait until
        // something else asked for one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, above bit 0x1, which onChangeTitleLayout sets.
                // Plain assignment drops earlier bits because a full rebind covers them. The field
                // starts with every bit set, and the constructor's call here replaces that with
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the instance lock. When they are zero, pending
            // work in titleLayout still makes the result true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id, known or not, reports true.
        boolean variableSet = true;
            return variableSet;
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
                // Slot 0 is the only observed field; any other id reports no change.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only a change of the whole child object, BR._all, sets bit 0x1 and returns true; a
        // single-property change of the child returns false.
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
            // Flags are cleared before the child runs, so a change that lands during the pass sets
            // a bit again and is picked up on the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
