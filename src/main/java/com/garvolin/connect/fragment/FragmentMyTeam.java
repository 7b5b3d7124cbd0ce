/*
 * Builds a vertical RecyclerView with a FriendTeamAdapter over a list owned by this fragment and
 * registers an item click callback on that adapter. It mirrors the friend list but binds its own
 * layout and recyclerMyTeam.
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
import com.garvolin.connect.databinding.FragmentMyTeamBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class FragmentMyTeam extends BaseFragment<FragmentMyTeamBinding> {

    /**
     * This list is given to the adapter when the view is created.
     */
    private List<FriendTeamBean> friendTeamBeanList;

    @Override
    protected FragmentMyTeamBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyTeamBinding.inflate(inflater,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rows are stacked vertically by the LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerMyTeam.setLayoutManager(layoutManager);

        // The list is rebuilt with each new view, so rows do not survive view recreation.
        friendTeamBeanList = new ArrayList<>();
        // Only the RecyclerView keeps a reference to this adapter.
        FriendTeamAdapter friendTeamAdapter = new FriendTeamAdapter(mContext,friendTeamBeanList);
        binding.recyclerMyTeam.setAdapter(friendTeamAdapter);

        // 点击事件监听
        friendTeamAdapter.setFriendTeamItemClickListener(new FriendTeamAdapter.FriendTeamItemClickListener() {
            @Override
            public void friendTeamItemClick(FriendTeamBean friendTeamBean) {
            }
        });
    }

    @Override
    public void onResume() {
        // Resuming adds nothing to the base class behavior.
        super.onResume();


    }
}
