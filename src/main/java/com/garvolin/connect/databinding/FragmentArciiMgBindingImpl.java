/*
 * Fills the fields of FragmentArciiMgBinding from a 23-slot array that mapBindings builds from the
 * inflated view tree, and ties two included layouts, a title section and a music control, to this
 * binding. Slot 0 is the root, slots 1 and 2 are the included bindings, and slots 3 to 22 are
 * views looked up by id through the static table. After construction, a change reported by a child
 * sets a bit in mDirtyFlags. executeBindings then clears the bits and rebinds both children, and
 * the binding sets no view values itself.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class FragmentArciiMgBindingImpl extends FragmentArciiMgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 matches the count passed to mapBindings and covers the highest slot, 22.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Both includes sit under slot 0; layout_title_sec goes to slot 1 and layout_music_control
        // to slot 2.
        sIncludes.setIncludes(0, 
                new String[] {"layout_title_sec", "layout_music_control"},
                new int[] {1, 2},
                new int[] {com.garvolin.connect.R.layout.layout_title_sec,
                        com.garvolin.connect.R.layout.layout_music_control});
        // Slots 16 to 22 hold the EQ and motion-control views, so slot numbers differ from the arc
        // binding and cannot be copied between the two classes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollArcIIInfo, 3);
        sViewsWithIds.put(R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(R.id.shadowBatteryLayout, 5);
        sViewsWithIds.put(R.id.llBattery, 6);
        sViewsWithIds.put(R.id.llBatteryLeft, 7);
        sViewsWithIds.put(R.id.viewBatteryL, 8);
        sViewsWithIds.put(R.id.tvBatteryL, 9);
        sViewsWithIds.put(R.id.llBatteryCenter, 10);
        sViewsWithIds.put(R.id.viewBatteryCenter, 11);
        sViewsWithIds.put(R.id.tvBatteryCenter, 12);
        sViewsWithIds.put(R.id.llBatteryRight, 13);
        sViewsWithIds.put(R.id.viewBatteryR, 14);
        sViewsWithIds.put(R.id.tvBatteryR, 15);
        sViewsWithIds.put(R.id.llEqLayout, 16);
        sViewsWithIds.put(R.id.rlMotionControl, 17);
        sViewsWithIds.put(R.id.ivMotionControl, 18);
        sViewsWithIds.put(R.id.tvMotionControl, 19);
        sViewsWithIds.put(R.id.rlEq, 20);
        sViewsWithIds.put(R.id.eqWheelView, 21);
        sViewsWithIds.put(R.id.preEqView, 22);
    }

    public FragmentArciiMgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 23 slots in one walk of the view tree before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentArciiMgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order; for example, slot 21 becomes
        // eqWheelView and slot 18 becomes ivMotionControl. A slot whose view has another type
        // fails here with ClassCastException.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.garvolin.connect.util.ShadowLayout) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        this.llRoot.setTag(null);
        setContainedBinding(this.musicControl);
        // Makes both included bindings children of this one, so their rebinds run through this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Runs after every field is assigned and sets the flags to 0x4, replacing the all-ones
        // starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping any pending child bits, because both
                // children are invalidated right after.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, and the children are asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (musicControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; every id is accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here local field 0 is musicControl and 1 is titleLayout, the reverse of the arc binding,
        // so the ids and bits must not be taken from that class.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // Field id 0 of musicControl sets bit 0x1 in this class; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Field id 0 of titleLayout sets bit 0x2; other field ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children bind means a change raised during their binding sets a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicControl
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
