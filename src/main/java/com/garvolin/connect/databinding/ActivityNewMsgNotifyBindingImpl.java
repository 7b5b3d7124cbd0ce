/*
 * Connects the notification-settings layout's views to typed fields and keeps the included title
 * bar binding in step with this one. The static tables tell mapBindings which slot of a 30-element
 * array each view lands in. The private constructor casts those slots into the superclass fields,
 * then tags the root and calls invalidateAll. No expressions of its own are bound, so a rebind
 * only clears mDirtyFlags and runs executeBindingsOn on titleLayout. Lifecycle owner, invalidation
 * and pending-binding checks are passed on to titleLayout as well, and after construction
 * mDirtyFlags is read and written inside synchronized(this) blocks.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityNewMsgNotifyBindingImpl extends ActivityNewMsgNotifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 30 matches the bindings array: slot 0 for the root, slot 1 for the included
        // title, and slots 2 through 29 for the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The view at slot 0 holds layout_title_sec, and that include's binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Each entry maps a view id to its slot in the bindings array. The constructor reads the
        // same numbers back, so changing a slot here means changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvInteractiveReminderInfo, 2);
        sViewsWithIds.put(R.id.rlReceiveCompliment, 3);
        sViewsWithIds.put(R.id.switchReceiveCompliment, 4);
        sViewsWithIds.put(R.id.lineReceiveComplimentBottom, 5);
        sViewsWithIds.put(R.id.rlReceiveComments, 6);
        sViewsWithIds.put(R.id.switchReceiveComments, 7);
        sViewsWithIds.put(R.id.lineReceiveCommentsBottom, 8);
        sViewsWithIds.put(R.id.rlBeConcernedAbout, 9);
        sViewsWithIds.put(R.id.switchBeConcernedAbout, 10);
        sViewsWithIds.put(R.id.lineBeConcernedAboutBottom, 11);
        sViewsWithIds.put(R.id.rlBeAt, 12);
        sViewsWithIds.put(R.id.switchBeAt, 13);
        sViewsWithIds.put(R.id.lineBeAtBottom, 14);
        sViewsWithIds.put(R.id.rlReceiveShare, 15);
        sViewsWithIds.put(R.id.switchReceiveShare, 16);
        sViewsWithIds.put(R.id.tvRecommendedForYou, 17);
        sViewsWithIds.put(R.id.shadowExclusiveRecommendation, 18);
        sViewsWithIds.put(R.id.rlExclusiveRecommendation, 19);
        sViewsWithIds.put(R.id.switchExclusiveRecommendation, 20);
        sViewsWithIds.put(R.id.tvCloseExclusiveRecommendationInfo, 21);
        sViewsWithIds.put(R.id.tvPayAttentionToReminder, 22);
        sViewsWithIds.put(R.id.shadowCreatorUpdate, 23);
        sViewsWithIds.put(R.id.rlFollowCreatorReminder, 24);
        sViewsWithIds.put(R.id.switchFollowCreatorReminder, 25);
        sViewsWithIds.put(R.id.tvReminderOfCreatorCourseInfo, 26);
        sViewsWithIds.put(R.id.rlAttentionUserDynamicReminder, 27);
        sViewsWithIds.put(R.id.switchAttentionUserDynamicReminder, 28);
        sViewsWithIds.put(R.id.tvAttentionUserDynamicReminderInfo, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewMsgNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the array that the private
        // constructor unpacks. The count 30 must equal the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityNewMsgNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for titleLayout, which onFieldChange handles as field 0.
        // The casts follow the superclass parameter order, not slot order; for example slot 14
        // (lineBeAtBottom) comes first.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.garvolin.connect.util.ShadowLayout) bindings[23]
            , (com.garvolin.connect.util.ShadowLayout) bindings[18]
            , (com.garvolin.connect.view.CustomSwitch) bindings[28]
            , (com.garvolin.connect.view.CustomSwitch) bindings[13]
            , (com.garvolin.connect.view.CustomSwitch) bindings[10]
            , (com.garvolin.connect.view.CustomSwitch) bindings[20]
            , (com.garvolin.connect.view.CustomSwitch) bindings[25]
            , (com.garvolin.connect.view.CustomSwitch) bindings[7]
            , (com.garvolin.connect.view.CustomSwitch) bindings[4]
            , (com.garvolin.connect.view.CustomSwitch) bindings[16]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag below then stores this binding on root.
        this.mboundView0.setTag(null);
        // Makes this binding the container of titleLayout, so a rebind request from the title is
        // passed up to this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Starts with the full-rebind bit 0x2 set, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them: a pending 0x1 bit is replaced by
                // the full-rebind bit 0x2, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated too, because executeBindings reaches it only through
        // executeBindingsOn.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock; the title's state is checked
            // after the lock is released.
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
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title observes with the same owner as this screen.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, titleLayout, is handled; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, so the change schedules a rebind; for example,
        // flags of 0x2 become 0x3. Other field ids are ignored.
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
            // Flags are cleared before the work starts, so a change that arrives while the title
            // rebinds sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so the whole pass consists of the title's pending
        // bindings.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
