/*
 * Shows the guardians linked to the stored mobile number and lets the user unbind one. Adding
 * works differently: the app requests a code from the server and displays it in a dialog. As on
 * the guard screen, a single list is shared with the adapter, and refreshGuardList clears and
 * refills it. That refresh runs on every onResume and after each successful unbind. Requesting a
 * code does not refresh the list; the list is next reloaded on resume or after an unbind.
 */
package com.garvolin.connect.activity.Sense;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.AddGuardianAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.responseBean.Guardian;
import com.garvolin.connect.dailog.AddGuardianDialog;
import com.garvolin.connect.dailog.UnbindGuardDialog;
import com.garvolin.connect.databinding.ActivityAddGuardianBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AddGuardianActivity extends BaseActivityNew<ActivityAddGuardianBinding> implements View.OnClickListener {

    private AddGuardianAdapter addGuardianAdapter;
    /**
     * Shared by reference with the adapter; only ever cleared and refilled, never reassigned after
     * init.
     */
    private List<Guardian> guardianList;
    private SPUtils spUtils;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_guardian;
    }

    @Override
    public void init() {
        spUtils = new SPUtils(mContext);
        // Must be created before the adapter, which keeps this same instance.
        guardianList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvGuardian.setLayoutManager(manager);

        addGuardianAdapter = new AddGuardianAdapter(mContext,guardianList);
        binding.rvGuardian.setAdapter(addGuardianAdapter);

        binding.ibBack.setOnClickListener(this);
        binding.tvAddGuardian.setOnClickListener(this);
        binding.tvTitle.setText(R.string.MyGuardian);

        // Same confirm-then-unbind flow as the guard screen, but with the guardian titles and
        // message. The list is reloaded only after the server accepts the unbind.
        addGuardianAdapter.setOnUnbindItemClick(new AddGuardianAdapter.UnbindItemClick() {
            @Override
            public void onItemClick(Long id) {
                UnbindGuardDialog unbindGuardDialog = new UnbindGuardDialog(mContext,
                        getString(R.string.UnbindGuardian),getString(R.string.UnbindGuardianInfo));
                unbindGuardDialog.show();
                // Attached after show(); the confirm tap can only come later on the main thread.
                unbindGuardDialog.setConfirmListener(new UnbindGuardDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        NetWorkUtil.unBind(id, new DefaultObserver<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult result) {
                                super.onSuccess(result);
                                refreshGuardList();
                            }

                            @Override
                            protected void onFailed(int code, String message) {
                                super.onFailed(code, message);
                            }
                        },bindToLifecycle());
                    }
                });

            }
        });

    }

    /**
     * Calls getGuardian, not getGuard, so this screen lists guardians for the stored mobile
     * number. A failed call leaves the current rows in place.
     */
    private void refreshGuardList() {
        NetWorkUtil.getGuardian(spUtils.getMobile(), new DefaultObserver<BaseResult<List<Guardian>>>() {

            @Override
            protected void onSuccess(BaseResult<List<Guardian>> result) {
                super.onSuccess(result);
                // Clear then addAll replaces the contents in place so the adapter sees them.
                // result.data must be non-null, because addAll rejects null.
                guardianList.clear();
                guardianList.addAll(result.data);
                addGuardianAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        },bindToLifecycle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvAddGuardian:
                // Requests a code tied to the stored mobile number. The dialog is built only once
                // the code arrives, so a failed request shows no dialog at all.
                NetWorkUtil.getRandomCode(spUtils.getMobile(), new DefaultObserver<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> result) {
                        super.onSuccess(result);
                        // The server's string is passed straight into the dialog for display.
                        AddGuardianDialog addGuardianDialog = new AddGuardianDialog(mContext, result.data);
                        addGuardianDialog.show();
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                    }
                },bindToLifecycle());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also covers the screen's first appearance.
        refreshGuardList();
    }
}
