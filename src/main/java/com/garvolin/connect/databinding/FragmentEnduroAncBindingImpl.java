/*
 * Builds the fragment_enduro_anc binding: mapBindings fills a 26-slot array from the view tree,
 * the constructor casts each slot into the matching base field, and rebind state lives in the
 * mDirtyFlags bit mask. The layout declares no variables, so executeBindings only brings its two
 * included bindings up to date, title first and music control second. Whole-object changes of
 * those bindings come back through onFieldChange as local fields 0 and 1 and set bits 0x1 and 0x2.
 * invalidateAll uses bit 0x4, and every lifecycle, invalidation and pending check is passed on to
 * both children.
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
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FragmentEnduroAncBindingImpl extends FragmentEnduroAncBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: the root at 0, the two includes at 1 and 2, and the ids from sViewsWithIds at
        // 3 to 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Both includes sit directly under slot 0; the tags layout_title_sec and
        // layout_music_control are matched to slots 1 and 2 in that order.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {1, 2},
            new int[] {R.layout.layout_title_sec, R.layout.layout_music_control});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to one slot, for example R.id.eqWheelView to 24, which the constructor
        // reads back as bindings[24].
        sViewsWithIds.put(R.id.scrollEnduroInfo, 3);
        sViewsWithIds.put(R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(R.id.llBattery, 5);
        sViewsWithIds.put(R.id.llBatteryLeft, 6);
        sViewsWithIds.put(R.id.viewBatteryL, 7);
        sViewsWithIds.put(R.id.tvBatteryL, 8);
        sViewsWithIds.put(R.id.llBatteryCenter, 9);
        sViewsWithIds.put(R.id.viewBatteryCenter, 10);
        sViewsWithIds.put(R.id.tvBatteryCenter, 11);
        sViewsWithIds.put(R.id.llBatteryRight, 12);
        sViewsWithIds.put(R.id.viewBatteryR, 13);
        sViewsWithIds.put(R.id.tvBatteryR, 14);
        sViewsWithIds.put(R.id.shadowAncLayout, 15);
        sViewsWithIds.put(R.id.rlAncLayout, 16);
        sViewsWithIds.put(R.id.switchMode, 17);
        sViewsWithIds.put(R.id.sbSoundMode, 18);
        sViewsWithIds.put(R.id.ivDisable, 19);
        sViewsWithIds.put(R.id.tvAncSign, 20);
        sViewsWithIds.put(R.id.tvAmbSign, 21);
        sViewsWithIds.put(R.id.shadowEqLayout, 22);
        sViewsWithIds.put(R.id.rlEq, 23);
        sViewsWithIds.put(R.id.eqWheelView, 24);
        sViewsWithIds.put(R.id.preEqView, 25);
    }

    public FragmentEnduroAncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, placing each view in its slot using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentEnduroAncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one slot per included binding. llRoot takes bindings[0],
        // the root itself, rather than a mapped id. Argument order must match the base
        // constructor, or a field gets the wrong view or the cast fails.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[24]
            , (ImageView) bindings[4]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[25]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[23]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.garvolin.connect.util.ShadowLayout) bindings[15]
            , (com.garvolin.connect.util.ShadowLayout) bindings[22]
            , (com.garvolin.connect.view.CustomSwitch) bindings[17]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (com.garvolin.connect.view.CircleImageView) bindings[10]
            , (com.garvolin.connect.view.CircleImageView) bindings[7]
            , (com.garvolin.connect.view.CircleImageView) bindings[13]
            );
        // Clears the tag on llRoot, which is the root view, before setRootTag stores this binding
        // on it.
        this.llRoot.setTag(null);
        // Both includes are marked as contained before invalidateAll requests the first rebind.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind, above bit 0x1 for titleLayout and bit 0x2 for
                // musicControl. The field starts with every bit set, and the constructor's call
                // here sets it to 0x4.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        // Each included binding is invalidated too, so a full rebind reaches both children before
        // the request is made.
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in turn. For example, flags 0 with
            // titleLayout idle and musicControl pending gives true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id, known or not, reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the base class and to both children, so the included layouts observe
        // with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the observed slots, 0 for titleLayout and 1 for musicControl; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1; single-property changes of the title
        // binding return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        // The same rule applies to the music control binding, which sets bit 0x2 instead.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the children run, so a change arriving mid-pass sets a bit
            // again for the next rebind.
            mDirtyFlags = 0;
        }
        // titleLayout is brought up to date before musicControl; neither child depends on the
        // other's result here.
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
