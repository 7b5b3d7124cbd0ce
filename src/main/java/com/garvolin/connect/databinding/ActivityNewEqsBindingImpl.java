/*
 * Binds the new-eqs layout. A static table places the root, an inner container, the title and
 * music-control includes and the RecyclerView into five slots, and the constructor passes the
 * public ones to the parent class. Both included bindings are contained children watched as local
 * fields 0 and 1, each with its own dirty bit. With no variables of its own, every rebind runs the
 * title binding first and then the music control.
 */
package com.garvolin.connect.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class ActivityNewEqsBindingImpl extends ActivityNewEqsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the inner RelativeLayout that holds both includes, 2 is
        // the title, 3 is the music control, and 4 is recyclerEqs mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {2, 3},
            new int[] {R.layout.layout_title_sec,
                R.layout.layout_music_control});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerEqs, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityNewEqsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("UnsafeOptInUsageError")
    private ActivityNewEqsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields. onFieldChange treats musicControl as 0 and titleLayout as 1, so
        // that numbering and the flag bits must stay in step.
        super(bindingComponent, root, 2
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner container has no public field; it is kept so its mapping tag can be cleared.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both includes are registered as contained so either one can notify this binding.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, a bit owned by neither child, which keeps hasPendingBindings
                // true until the next pass.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated, because this binding's pass only forwards to them.
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or either included child has work; the title is checked first and
        // ends the check early.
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
        boolean variableSet = true;
            return variableSet;
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner so their observers follow this screen's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the music control and field 1 the title; any other id returns false.
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // A catch-all change in the music control sets bit 0 and asks for a
                        // rebind; other ids do not.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // A catch-all change in the title sets bit 1, independent of the
                        // music-control bit.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a change during their passes sets
            // a fresh bit.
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
        flag 2 (0x4L): null
    flag mapping end*/
}
