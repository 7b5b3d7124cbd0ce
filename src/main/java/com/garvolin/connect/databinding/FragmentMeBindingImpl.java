/*
 * Builds the fragment_me binding. mapBindings walks the inflated tree into a 35-slot array, and
 * the private constructor casts slots 1 to 34 into the base fields, keeps slot 0 as the root
 * LinearLayout, tags the root and queues a first pass. No layout is included and no expression is
 * bound. So onFieldChange always reports no change, setVariable stores nothing, and the single
 * dirty bit only tells hasPendingBindings whether executeBindings has run since the last
 * invalidation.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so no slot holds a nested binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot from 1 to 34 in alphabetical order of the ids; slot 0 is kept for
        // the root.
        sViewsWithIds.put(com.garvolin.connect.R.id.circleHeadImg, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivNewReply, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineBrandBottom, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineCustomerBottom, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineDataCenterBottom, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlBrand, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCustomers, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlDataCenter, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFans, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFaqs, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFeedback, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFollowers, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHeadName, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlHealthCenter, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlJifenLayout, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlMyFriend, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlMyTeam, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlPublished, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlSettings, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlSnVoice, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlUserManual, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowCommunityLayout, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowDataLayout, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowFriendTeamLayout, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAchievement, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBrief, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFansNum, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFollowersNum, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvJiFen, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvNickName, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvPraisedNum, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvPublishedNum, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSign, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvUseJiFen, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root plus the 34 ids mapped above; a view whose id is not in the map gets no
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed. The casts follow the slot numbers, for
        // example bindings[1] becomes circleHeadImg and bindings[34] tvUseJiFen, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.garvolin.connect.util.ShadowLayout) bindings[22]
            , (com.garvolin.connect.util.ShadowLayout) bindings[23]
            , (com.garvolin.connect.util.ShadowLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag records this binding on the root so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags still holds its all-ones start value here; invalidateAll narrows it to 0x1
        // and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executePendingBindings instead of running the pass at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; there are no nested bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and every id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass does no view work; resetting to 0 makes hasPendingBindings return false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
