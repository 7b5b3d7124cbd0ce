/*
 * Shows the guards linked to the stored mobile number and lets the user add one by account or
 * unbind one by id. One list instance is shared with the adapter, so refreshGuardList clears and
 * refills that same list and then notifies the adapter. refreshGuardList is the only path that
 * reloads data; it runs on every onResume and again after a successful bind or unbind. Every
 * network call passes bindToLifecycle() as its last argument, which ties the call to this
 * activity's lifecycle.
 */
package com.garvolin.connect.activity.Sense;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.AddGuardAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.responseBean.Guardian;
import com.garvolin.connect.dailog.AddGuardDialog;
import com.garvolin.connect.dailog.UnbindGuardDialog;
import com.garvolin.connect.databinding.ActivityAddGuardBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AddGuardActivity extends BaseActivityNew<ActivityAddGuardBinding> implements View.OnClickListener {

    private AddGuardAdapter addGuardAdapter;
    /**
     * Created once in init and handed to the adapter by reference. Refreshes mutate it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<Guardian> guardianList;
    /**
     * Supplies the mobile number that is sent with both the guard lookup and the bind request.
     */
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_guard;
    }

    @Override
    public void init() {
        spUtils = new SPUtils(mContext);
        // Must exist before the adapter is constructed below, because the adapter receives this
        // exact list object.
        guardianList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvGuard.setLayoutManager(manager);

        addGuardAdapter = new AddGuardAdapter(mContext,guardianList);
        binding.rvGuard.setAdapter(addGuardAdapter);

        binding.ibBack.setOnClickListener(this);
        binding.tvAddGuard.setOnClickListener(this);
        binding.tvTitle.setText(R.string.MyGuard);

        // The adapter reports heart and temperature item taps with a string; both handlers
        // registered here take no action.
        addGuardAdapter.setOnHeartItemClick(new AddGuardAdapter.HeartItemClick() {
            @Override
            public void onItemClick(String s) {

            }
        });

        addGuardAdapter.setOnTemItemClick(new AddGuardAdapter.TemItemClick() {
            @Override
            public void onItemClick(String s) {

            }
        });

        // Unbinding asks for confirmation first. The id goes to the server only on confirm, and
        // the list reloads only after the server reports success, so a failed unbind leaves the
        // shown rows as they were.
        addGuardAdapter.setOnUnbindItemClick(new AddGuardAdapter.UnbindItemClick() {
            @Override
            public void onItemClick(Long id) {
                UnbindGuardDialog unbindGuardDialog = new UnbindGuardDialog(mContext,
                        getString(R.string.UnbindGuard),getString(R.string.UnbindGuardInfo));
                unbindGuardDialog.show();
                // The listener is attached after show(). This works because the confirm button can
                // only be tapped later, on the same main thread.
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
     * Fetches the guards for the stored mobile number and replaces the list contents. On failure
     * nothing is touched, so the previous rows stay visible. result.data must be non-null, because
     * ArrayList.addAll rejects null.
     */
    private void refreshGuardList() {
        NetWorkUtil.getGuard(spUtils.getMobile(), new DefaultObserver<BaseResult<List<Guardian>>>() {

            @Override
            protected void onSuccess(BaseResult<List<Guardian>> result) {
                super.onSuccess(result);
                // Clearing first keeps stale rows from surviving alongside the fresh ones. A full
                // notifyDataSetChanged matches the whole list having been swapped.
                guardianList.clear();
                guardianList.addAll(result.data);
                addGuardAdapter.notifyDataSetChanged();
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
            case R.id.tvAddGuard:
                // The dialog returns the entered account, which is bound to the stored mobile
                // number. The list reloads only when the bind succeeds.
                AddGuardDialog addGuardDialog = new AddGuardDialog(mContext);
                addGuardDialog.setConfirmListener(new AddGuardDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick(String account) {
                        NetWorkUtil.bindAccount(account, spUtils.getMobile(), new DefaultObserver<BaseResult>() {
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
                // Shown only after the confirm listener is in place.
                addGuardDialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes into view, including its first showing, so the list is
        // always fetched fresh.
        refreshGuardList();
    }
}
