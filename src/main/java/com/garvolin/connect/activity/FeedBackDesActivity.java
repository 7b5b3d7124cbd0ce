/*
 * Shows one feedback entry passed in as a Parcelable extra, with its type label and icon, time,
 * content, contact and up to four images, then loads its replies from the server page by page. The
 * fields pageNum, total and replysList are shared by four paths: the scroll listener asks for the
 * next page, the refresh button and a successful reply both reset to page 1 and reload, and the
 * getReplys callback appends each page and updates the adapter's hasMore flag. Network calls are
 * bound to the activity lifecycle through bindToLifecycle.
 */
package com.garvolin.connect.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.FeedBackDesAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.AddReplyBean;
import com.garvolin.connect.bean.responseBean.FeedBackListBean;
import com.garvolin.connect.bean.responseBean.FeedBackReplysBean;
import com.garvolin.connect.databinding.ActivityFeedbackDesBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDesActivity extends BluetoothActivityNew<ActivityFeedbackDesBinding> {

    private FeedBackListBean feedBackListBean;
    /**
     * Four fixed image slots, filled in order from the feedback's image list.
     */
    private ImageView[] imageViews = new ImageView[4];

    private FeedBackDesAdapter feedBackDesAdapter;
    /**
     * Shared with the adapter: getReplys appends each page here, and refresh or a sent reply
     * clears it before reloading.
     */
    private List<FeedBackReplysBean.Replys> replysList;

    /**
     * pageNum is 1-based and advances by one per scroll-triggered request; total is overwritten by
     * every successful reply response.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private int total;

    @Override
    public void init() {

        binding.titleLayout.tvTitle.setText(getString(R.string.UserFeedback));
        binding.titleLayout.ibBack.setOnClickListener(this);
        replysList = new ArrayList<>();
        imageViews[0] = binding.imgFeedBack0;
        imageViews[1] = binding.imgFeedBack1;
        imageViews[2] = binding.imgFeedBack2;
        imageViews[3] = binding.imgFeedBack3;

        binding.ivRefresh.setOnClickListener(this);
        binding.btnSendReply.setOnClickListener(this);

        try {

            // If the "feedback" extra is missing, the next dereference throws, the catch below
            // swallows it, and the reply list is never set up or requested.
            feedBackListBean = getIntent().getParcelableExtra("feedback");

            // Type "0" is looked up as "4", so an entry of type 0 shows the same label as type 4.
            binding.tvFeedBackType.setText(MyApplication.feedBackTypes.get(feedBackListBean.feedType.equals("0") ? "4" : feedBackListBean.feedType));

            // Types 0 and 4 share the "other" icon; 1, 2 and 3 get their own, and any other value
            // leaves the layout's default image.
            if (feedBackListBean.feedType.equals("0") || feedBackListBean.feedType.equals("4")) {

                binding.ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_other);

            } else {

                if (feedBackListBean.feedType.equals("1")) {

                    binding.ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_bluetooth);

                } else if (feedBackListBean.feedType.equals("2")){

                    binding.ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_ota);

                } else if (feedBackListBean.feedType.equals("3")) {

                    binding.ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_suggest);

                }

            }

            binding.tvFeedBackTime.setText(feedBackListBean.time);

            binding.tvFeedBackContent.setText(feedBackListBean.feedContent);

            binding.tvFeedBackContact.setText(feedBackListBean.feedContact);



            // An empty image list hides the whole image row instead of showing empty slots.
            if (feedBackListBean.imgCondList.size() == 0) {

                binding.llFeedBackImgs.setVisibility(View.GONE);

            } else {

                binding.llFeedBackImgs.setVisibility(View.VISIBLE);

                // Image i loads into slot i, with Glide's AUTOMATIC disk cache choosing what to
                // store.
                for (int i = 0; i < feedBackListBean.imgCondList.size(); i ++) {

                    Glide.with(this)
                            .load(feedBackListBean.imgCondList.get(i).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageViews[i]);

                }

            }


        // Reverse layout puts adapter position 0 at the bottom, and stack-from-end keeps a short
        // list pinned to the bottom edge.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        binding.recyclerReply.setLayoutManager(manager);
        feedBackDesAdapter = new FeedBackDesAdapter(replysList, this);
        binding.recyclerReply.setAdapter(feedBackDesAdapter);

        // The first page is requested only when everything above ran without an exception.
        getReplys();

        } catch (Exception e){

            e.printStackTrace();

        }


        binding.etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The send button is enabled only while the reply box has at least one character.
                if (editable.toString().length() > 0) {

                    binding.btnSendReply.setEnabled(true);

                } else {

                    binding.btnSendReply.setEnabled(false);

                }

            }
        });



        binding.recyclerReply.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Each idle event posts its own 500 ms task that asks for the next page while
                // pageNum * pageSize < total. With pageSize 10 and total 25, pages 2 and 3 are
                // requested, and at 30 > 25 it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ){

                    // The Handler is created on the UI thread that delivers scroll events, so the
                    // delayed check and the adapter calls run there too.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (pageNum * pageSize < total) {

                                pageNum ++;

                                getReplys();

                                // hasMore is set right after the request is sent, before its
                                // result arrives; the callback sets it again from the new total.
                                feedBackDesAdapter.setHasMore(true);

                            } else {

                                feedBackDesAdapter.setHasMore(false);

                            }

                        }
                    },500);

                }
            }
        });


    }

    /**
     * Requests page pageNum of this feedback's replies. On success it stores the total, appends
     * the page, notifies the adapter and scrolls to the first row of the new page; on failure it
     * hides both the reply list and the reply input.
     */
    private void getReplys() {

        NetWorkUtil.getReplys(feedBackListBean.feedbackId,pageNum,pageSize,new DefaultObserver<BaseResult<FeedBackReplysBean>>(){

            @Override
            protected void onSuccess(BaseResult<FeedBackReplysBean> baseResult) {
                super.onSuccess(baseResult);
                total = baseResult.data.total;
                // With a total of 0 the list, the scroll position and hasMore are all left
                // unchanged.
                if (total > 0) {

                    replysList.addAll(baseResult.data.results);

                    feedBackDesAdapter.notifyDataSetChanged();

                    // Scrolls to the first item of the page just added: pageNum 3 with pageSize 10
                    // gives position 20.
                    binding.recyclerReply.scrollToPosition((pageNum -1) * pageSize);

                    if (pageNum * pageSize < total) {

                        feedBackDesAdapter.setHasMore(true);

                    } else {

                        feedBackDesAdapter.setHasMore(false);

                    }

                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);

                // A failed load hides the input as well, so no reply can be sent until the screen
                // is opened again.
                binding.llReplyListLayout.setVisibility(View.GONE);
                binding.llAddReplyLayout.setVisibility(View.GONE);

            }

        },this.bindToLifecycle());

    }

    @Override
    public void connectedA(String productId, String version) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_des;
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket sentPacket, GaiaPacket receivedPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet receivedPacket) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FEEDBACK_DES";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ibBack :

                finish();

                break;

            case R.id.ivRefresh :

                // Refresh resets to page 1 and notifies the adapter on the emptied list before the
                // new request, so old rows are not shown while it loads.
                pageNum = 1;

                replysList.clear();

                feedBackDesAdapter.notifyDataSetChanged();

                getReplys();

                break;

            case R.id.btnSendReply :

                // Blank input shows a hint toast and returns without sending.
                if (StringUtil.isEmpty(binding.etReply.getText().toString())) {

                    ToastUtil.show(getString(R.string.HintInputReplyContent));

                    return;

                }

                AddReplyBean addReplyBean = new AddReplyBean();
                addReplyBean.replyContent = binding.etReply.getText().toString();
                addReplyBean.feedbackId = feedBackListBean.feedbackId;

                doPostData(addReplyBean);

                break;
            default:
        }
    }

    /**
     * Sends the reply. On success the list reloads from page 1 so the new reply appears; on
     * failure a connection toast is shown and the typed text stays in the box.
     */
    private void doPostData(AddReplyBean addReplyBean) {

        NetWorkUtil.replyFeedback(addReplyBean,new DefaultObserver<BaseResult>(){

            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);

                pageNum = 1;
                replysList.clear();
                feedBackDesAdapter.notifyDataSetChanged();
                getReplys();

                // Clearing the box fires afterTextChanged with empty text, which disables the send
                // button again.
                binding.etReply.setText("");

            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);

                ToastUtil.show(getString(R.string.check_internet));

            }

        },this.bindToLifecycle());

    }


}
