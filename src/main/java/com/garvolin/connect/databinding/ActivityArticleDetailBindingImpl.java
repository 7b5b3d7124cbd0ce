/*
 * Wires the article-detail screen's view tree into typed fields and keeps one nested title binding
 * in step with it. A static table assigns each view id a slot in a 26-entry array. Slot 0 is the
 * root and slot 1 is the included title layout. mapBindings fills that array once, and the private
 * constructor hands the slots to the parent class. After that, a long of dirty bits records why a
 * rebind is needed, and each rebind clears those bits and passes the work on to the title binding.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding  {

    /**
     * Describes the single include under the root: the layout named layout_title_sec goes into
     * slot 1 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; a view whose id is not listed here gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 26 must match the slot count passed to mapBindings, which covers slots 0 to 25.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {R.layout.layout_title_sec});
        // Each number here is the index the private constructor casts, so renumbering one side
        // without the other either fails with a ClassCastException or hands the wrong view to a
        // field of the same type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.detailBannerTitle, 4);
        sViewsWithIds.put(R.id.scrollCommunity, 5);
        sViewsWithIds.put(R.id.viewBan, 6);
        sViewsWithIds.put(R.id.llDeteilTitleInfo, 7);
        sViewsWithIds.put(R.id.tvDetailTitle, 8);
        sViewsWithIds.put(R.id.tvDetailTime, 9);
        sViewsWithIds.put(R.id.tvDetailLocation, 10);
        sViewsWithIds.put(R.id.rlDetailUserInfo, 11);
        sViewsWithIds.put(R.id.ivDetailAvatar, 12);
        sViewsWithIds.put(R.id.tvDetailName, 13);
        sViewsWithIds.put(R.id.tvDetailAttention, 14);
        sViewsWithIds.put(R.id.tvDetailContent, 15);
        sViewsWithIds.put(R.id.richEditorNew, 16);
        sViewsWithIds.put(R.id.recyclerDetailLabels, 17);
        sViewsWithIds.put(R.id.tvCommentNum, 18);
        sViewsWithIds.put(R.id.recyclerComments, 19);
        sViewsWithIds.put(R.id.llAddReplyLayout, 20);
        sViewsWithIds.put(R.id.tvZan, 21);
        sViewsWithIds.put(R.id.tvReply, 22);
        sViewsWithIds.put(R.id.tvShare, 23);
        sViewsWithIds.put(R.id.etReply, 24);
        sViewsWithIds.put(R.id.tvSendReply, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Public entry point: scans the root once and passes the filled array to the private
     * constructor.
     */
    public ActivityArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the parent there is one observable local field, the title binding at local
        // id 0. Arguments follow the parent's parameter list, not slot numbers: the first view
        // passed is slot 3 and the second is slot 2.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.EditText) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.code.htmlrichlibrary.view.RichEditorNew) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[6]
            );
        // Slot 0 holds the root element, typed here as a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included title binding to this one as its containing binding; this has to come
        // after super, which is where titleLayout is assigned.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so later lookups on that view find this instance.
        setRootTag(root);
        // Runs last so the first pass happens only once every field is set; it replaces the
        // all-ones start value of the flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, and bit 0x1 is set by onChangeTitleLayout; plain
                // assignment drops a pending 0x1 because the full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, otherwise its own bindings would stay stale after a full
        // refresh.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; for example, flags of 0x1 after a
        // title change return true at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only reached when this binding is clean; pending work in the title binding still counts.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and value without storing them, and always reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the title binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id yields false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Only field id 0 of the title binding marks this binding dirty; other ids return false
        // and leave the flags alone.
        switch (fieldId) {
            // any change of the included title layout
            case 0: {
                synchronized(this) {
                        // OR keeps a pending 0x2 from invalidateAll: from 0 the flags become 0x1,
                        // and from 0x2 they become 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags field below starts with every bit set, so the binding counts as pending from
     * creation until the constructor's invalidateAll sets it to 0x2.
     */
    @Override
    protected void executeBindings() {
        // Clears the flags before the work, so a change arriving while the title binding runs sets
        // a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing else is bound here; the pass consists only of running the title binding's
        // pending work.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
