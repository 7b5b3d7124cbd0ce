/*
 * Builds a vertical RecyclerView with a FriendTeamAdapter over a list owned by this fragment and
 * registers an item click callback on that adapter. The list and adapter are created again each
 * time the view is created.
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.adapter.FriendTeamAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.bean.FriendTeamBean;
import com.garvolin.connect.databinding.FragmentMyFriendBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class FragmentMyFriend extends BaseFragment<FragmentMyFriendBinding> {

    /**
     * This list is handed to the adapter when the view is built.
     */
    private List<FriendTeamBean> friendTeamBeanList;

    @Override
    protected FragmentMyFriendBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyFriendBinding.inflate(inflater,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A vertical LinearLayoutManager must be set before rows can be laid out.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerMyFriend.setLayoutManager(layoutManager);

        // A fresh list is made on each view creation, so its contents last only as long as the
        // view, not the fragment.
        friendTeamBeanList = new ArrayList<>();
        // The adapter is held in a local only, reachable later only through the RecyclerView.
        FriendTeamAdapter friendTeamAdapter = new FriendTeamAdapter(mContext,friendTeamBeanList);
        binding.recyclerMyFriend.setAdapter(friendTeamAdapter);

        // 点击事件监听
        friendTeamAdapter.setFriendTeamItemClickListener(new FriendTeamAdapter.FriendTeamItemClickListener() {
            @Override
            public void friendTeamItemClick(FriendTeamBean friendTeamBean) {
            }
        });

    }

    @Override
    public void onResume() {
        // No work beyond the base class happens on resume.
        super.onResume();
    }
}
