/*
 * Concrete binding for activity_test: two static tables tell mapBindings where each view goes in
 * an eight-slot array, and the private constructor hands those slots to the base fields. The
 * dirty-flag methods only track the included title binding, since executeBindings updates no view
 * of this layout. Construction ends with invalidateAll, which marks this binding and the title
 * binding for a first pass. executeBindings later clears the flags and runs the title binding's
 * pending work.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityTestBindingImpl extends ActivityTestBinding {

    /**
     * Slot 0 is the root; setIncludes puts the include named layout_title_sec, found under the
     * root, into slot 1, inflated from R.layout.layout_title_sec.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to slots 2 to 7. Together with slots 0 and 1 this fills all 8 slots, so
     * adding an id means raising the count here and in mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llbase, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.tvHiostory, 4);
        sViewsWithIds.put(R.id.tvDistance, 5);
        sViewsWithIds.put(R.id.svga, 6);
        sViewsWithIds.put(R.id.videoView, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count, one observer slot that onFieldChange treats as
        // id 0. The casts follow the base parameter order, not slot order: tvDistance takes
        // bindings[5] and tvHiostory takes bindings[4].
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.garvolin.connect.view.LoadingCircleView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.garvolin.connect.view.CustomVideoView) bindings[7]
            );
        // The root has no public field; only this private reference holds it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag once mapBindings has finished reading the layout's
        // tags.
        this.mboundView0.setTag(null);
        // Registers titleLayout as contained in this binding, so the base class routes its rebind
        // requests through here.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view, so a later bind on that view finds it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 before construction ends,
        // then schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which change callbacks and the binding pass both write.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the pass requested next also redoes the title's
        // bindings.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is any bit set here or pending work in the title binding; the child is
            // asked after the lock is released.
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
        // Forwards the owner so the included layout uses the same lifecycle owner as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, since the constructor passed a count of 1; any other id
        // returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // A change with fieldId 0 sets bit 0x1 and returns true, so the base class requests a
        // rebind; other field ids are ignored.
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
            // Flags are cleared before the child runs, so a change raised during the child's pass
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // The only work is the title binding's pending pass.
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
