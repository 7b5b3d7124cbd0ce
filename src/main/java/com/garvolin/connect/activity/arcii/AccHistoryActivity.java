/*
 * Lists the signed-in user's sport history in pages: cumulative step history when the intent extra
 * "type" is 0, challenge history otherwise. init sets the title from the connected product and the
 * list setup, then calls getData for page 1. When scrolling settles, a delayed check fetches the
 * next page while more items remain on the server. getData appends each page to one list shared by
 * both adapters and attaches the adapter that matches type. On pause the screen reports a page key
 * chosen by type, and the Bluetooth callbacks required by the base class do nothing here.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.ChallengeAdapter;
import com.garvolin.connect.adapter.CuStepAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.SportHistoryBean;
import com.garvolin.connect.bean.SportHistoryList;
import com.garvolin.connect.databinding.ActivityAccHisBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccHistoryActivity extends BluetoothActivityNew<ActivityAccHisBinding> {
    /**
     * History kind sent to the server and used to pick adapter, title text and page key: 0 for
     * steps, any other value for challenges.
     */
    private int type;
    /**
     * One-based page index; it is sent with pageSize, and together they are compared against total
     * to decide whether more pages exist.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Item count reported by the last successful response; starts at 0, so no extra page is
     * requested before the first response arrives.
     */
    private int total=0;
    /**
     * True while a request is in flight, so the scroll check cannot start a second request for the
     * same or next page.
     */
    private boolean loading=false;
    private String connectedId;
    /**
     * Single backing list handed to both adapters, so whichever adapter is attached sees every
     * page appended so far.
     */
    private List<SportHistoryBean>sportHistoryBeanList=new ArrayList<>();
    private CuStepAdapter stepAdapter;
    private ChallengeAdapter challengeAdapter;
    @Override
    public void init() {
        // productId is compared with equals, so it must be non-null here; if it matches neither
        // product id, the title is left unset.
        connectedId=BLManager.getInstance().productId;
        type=getIntent().getIntExtra("type",0);
        if(connectedId.equals(ProductId.ARC_II_SPORT.id)){
            binding.titleLayout.tvTitle.setText(getString(R.string.ArcII)+" "+(type==0?getString(R.string.StepCumulativeHistory):getString(R.string.SportsChallengeHistory)));
        }else if(connectedId.equals(ProductId.ARC_III_SPORT.id)){
            binding.titleLayout.tvTitle.setText(getString(R.string.ArcIII)+" "+(type==0?getString(R.string.StepCumulativeHistory):getString(R.string.SportsChallengeHistory)));
        }
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlAchievementSign.setOnClickListener(this);
        binding.recyclerHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    // Waits 500 ms after the list comes to rest. The check runs whenever scrolling
                    // stops, not only at the end of the list. Example with total 25 and pageSize
                    // 10: 1*10<25 loads page 2, 2*10<25 loads page 3, then 3*10<25 is false and
                    // loading stops.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // load the next page only while items remain on the server
                            if(!loading&&pageNum*pageSize<total){
                                pageNum++;
                                getData();
                            }
                        }
                    },500);
                }
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerHistory.setLayoutManager(layoutManager);
        HashMap<String,Integer> spaceValue = new HashMap<String,Integer>();
        spaceValue.put("bottom_decoration",DpUtil.dp2px(this,10.0f));//只设置底部间隔
        binding.recyclerHistory.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceValue));
        stepAdapter=new CuStepAdapter(this,sportHistoryBeanList);
        challengeAdapter=new ChallengeAdapter(this,sportHistoryBeanList);
        getData();
    }

    private void getData() {
        // Set before the request so the scroll check skips new loads until onSuccess or onFailed
        // clears it.
        loading=true;
        NetWorkUtil.getSportHistory(String.valueOf(type),String.valueOf(pageNum),String.valueOf(pageSize), new DefaultObserver<BaseResult<SportHistoryList>>() {
            @Override
            protected void onSuccess(BaseResult<SportHistoryList> baseResult) {
                super.onSuccess(baseResult);
                loading=false;
                // Visibility follows the size of this response's results alone, not of the
                // accumulated list.
                binding.tvNoData.setVisibility(baseResult.data.results.size()==0?View.VISIBLE:View.GONE);
                binding.llData.setVisibility(baseResult.data.results.size()==0?View.GONE:View.VISIBLE);
                // Updated on each response so the next scroll check uses the server's latest
                // count.
                total=baseResult.data.total;
                // Both branches append, so rows from earlier pages are kept and new ones go to the
                // end.
                if(sportHistoryBeanList.size()>0){
                    for(SportHistoryBean sportHistoryBean:baseResult.data.results){
                        sportHistoryBeanList.add(sportHistoryBean);
                    }
                }else {
                    sportHistoryBeanList.addAll(baseResult.data.results);
                }
                // The adapter is set once, on the first page, and then notified of the whole data set.
                if(type==0){
                    if(binding.recyclerHistory.getAdapter()!=stepAdapter) binding.recyclerHistory.setAdapter(stepAdapter);
                    stepAdapter.notifyDataSetChanged();
                }else {
                    if(binding.recyclerHistory.getAdapter()!=challengeAdapter) binding.recyclerHistory.setAdapter(challengeAdapter);
                    challengeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int errorCode, String errorInfo) {
                super.onFailed(errorCode, errorInfo);
                // Clearing the flag on failure lets a later scroll try again instead of staying
                // blocked.
                loading=false;
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.llData.setVisibility(View.GONE);
            }
        },bindToLifecycle());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlAchievementSign:
                Intent intent=new Intent(this,AchievementActivity.class);
                // Passes the same history kind on, so the achievement screen can choose its title
                // from it.
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page key must be set before uploadPageInfo, which runs on every pause.
        currentPage=type==0?"PAGE_GARVOLIN_ARC_II_STEP_HISTORY":"PAGE_GARVOLIN_ARC_II_CHALLENGE_HISTORY";
        uploadPageInfo();
    }

    /**
     * Device callbacks from the Bluetooth base class; this screen ignores all device traffic and
     * connection events.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket failPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_acc_his;
    }
}
