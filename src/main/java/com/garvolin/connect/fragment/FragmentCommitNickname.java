package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.databinding.FragmentCommitNicknameBinding;
import com.garvolin.connect.util.SPUtils;

/**
 * 昵称: first page of the profile wizard (CommitDataActivity). The field starts with the stored name.
 */
public class FragmentCommitNickname extends BaseFragment<FragmentCommitNicknameBinding> {

    @Override
    protected FragmentCommitNicknameBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCommitNicknameBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.etNickname.setText(new SPUtils(mContext).getUserName());
    }

    /**
     * The typed nickname without surrounding spaces; "" when nothing was typed.
     */
    public String getData() {
        return binding == null ? "" : binding.etNickname.getText().toString().trim();
    }
}
