/*
 * Shows one article module's community posts as a paged vertical list, fetching each page through
 * a CommunityListener that reports back into setArticleListData and, for post actions, into
 * setActionResult. Paging starts at page 1 with 5 posts; pull-to-refresh and the no-data reload
 * button go back to page 1 with an empty list, while a scroll stop asks for the next page when
 * pageNum * pageSize is still below the server total. The loading flag blocks a second page
 * request while one is open, and a result for a page other than the current one is ignored. Taps
 * on a post go to the listener, the detail screen or the login screen, and follow or like results
 * are merged back into the matching rows.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.ArticleDetailActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.adapter.CommunityAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.CommunityItemActionListener;
import com.garvolin.connect.base.CommunityListener;
import com.garvolin.connect.bean.CommunityItemBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.bean.responseBean.CommunityList;
import com.garvolin.connect.databinding.FragmentComSoundBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentComSound extends BaseFragment<FragmentComSoundBinding> {
    /**
     * Read from the arguments in onCreate; its id selects which module's articles are fetched, and
     * while it is null getArticleList goes straight to the no-data path.
     */
    private ArticleModuleBean articleModuleBean;
    private CommunityAdapter communityAdapter;
    /**
     * Passed to the adapter's constructor and never reassigned after onViewCreated; refresh,
     * reload, paging and action results all change it in place.
     */
    private List<CommunityItemBean> communityItemBeanList;
    /**
     * Starting paging values only; setArticleListData overwrites both with the values the server
     * returns.
     */
    private int pageSize = 5;
    private int pageNum = 1;
    /**
     * Set only by the one-argument constructor; without it getArticleList never sends a request.
     */
    private CommunityListener communityListener;
    /**
     * Becomes true once setArticleListData has handled any answer, failures included, so later
     * resumes do not fetch again.
     */
    private boolean requestCommunityList;
    /**
     * True from sending a page request until its result arrives. Cleared in onResume, because a
     * request still open when the community screen pauses is dropped without a result.
     */
    private boolean loading;
    /**
     * Server's total post count, 0 until the first page arrives; compared with pageNum * pageSize
     * to decide whether more pages exist.
     */
    private int total;

    /**
     * The framework recreates fragments through a public no-argument constructor; an instance made
     * this way has no listener.
     */
    public FragmentComSound() { }
    public FragmentComSound(CommunityListener communityListener) {
        this.communityListener = communityListener;
    }

    @Override
    protected FragmentComSoundBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentComSoundBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getArguments() returns null
        // when none was set.
        articleModuleBean =getArguments().getParcelable("fragment_community_bean");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A zero change duration makes notifyItemChanged after follow or like updates redraw the
        // row without the change cross-fade.
        binding.recyclerComSound.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerComSound.setLayoutManager(linearLayoutManager);
        HashMap<String,Integer> spaces = new HashMap<>();
        // 10 dp is converted to pixels for the current screen density before being handed to the
        // decoration.
        spaces.put("bottom_decoration",(int)DpUtil.dp2px(mContext,10));
        binding.recyclerComSound.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaces));
        communityItemBeanList = new ArrayList<>();
        communityAdapter = new CommunityAdapter(mContext,communityItemBeanList);
        binding.recyclerComSound.setAdapter(communityAdapter);

        // Old rows are cleared and the adapter notified before the fetch, so they vanish at once;
        // setArticleListData stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            pageNum = 1;
            communityItemBeanList.clear();
            communityAdapter.notifyDataSetChanged();
            getArticleList();
        });

        binding.recyclerComSound.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // The 500 ms delay runs on the main thread, so the runnable reads pageNum,
                    // total and loading as they stand after the wait.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A scroll stop while a page request is pending does nothing.
                            if (loading) {
                                return;
                            }
                            // This runs 500 ms after every scroll stop. Example: pageNum 2,
                            // pageSize 5, total 12 gives 10 < 12, so page 3 is requested.
                            if(pageNum * pageSize < total){
                                pageNum ++;
                                getArticleList();
                                communityAdapter.setHasMore(true);
                            }else{
                                communityAdapter.setHasMore(false);
                            }
                        }
                    },500);
                }
            }
        });

        // Type 0 goes to the listener without a login check; every other type needs a logged-in
        // user and otherwise opens LoginRegActivity. For types 1 and 2 the third argument is the
        // target state: 0 when the current status is 1, else 1.
        communityAdapter.setCommunityItemActionListener(new CommunityItemActionListener() {
            @Override
            public void actionCommunity(CommunityItemBean communityItemBean, int type) {
                if(type == 0){
                    communityListener.doArticleAction(communityItemBean,0,1,FragmentComSound.this);
                }else{
                    if( new SPUtils(mContext).getIsLogin()){

                        if(type == 5){
                            communityListener.doArticleAction(communityItemBean,5,1,FragmentComSound.this);
                        }else if(type == 1){
                            // toggle follow state
                            if(communityItemBean.followStatus == 1){
                                communityListener.doArticleAction(communityItemBean,1,0,FragmentComSound.this);
                            }else {
                                communityListener.doArticleAction(communityItemBean,1,1,FragmentComSound.this);
                            }
                        }else if(type == 2){
                            // toggle like state
                            if(communityItemBean.likeStatus == 1){
                                communityListener.doArticleAction(communityItemBean,2,0,FragmentComSound.this);
                            }else {
                                communityListener.doArticleAction(communityItemBean,2,1,FragmentComSound.this);
                            }
                        }else if(type == 3){
                            // Comments are not sent through the listener; the detail screen gets
                            // the post id and action code 3.
                            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                            intent.putExtra("community_flag_item_id",communityItemBean.id);
                            intent.putExtra("community_des_action",3);
                            startActivity(intent);
                        }else if(type == 4){
                            communityListener.doArticleAction(communityItemBean,4,1,FragmentComSound.this);

                        }

                    }else{
                        startActivity(new Intent(mActivity, LoginRegActivity.class));
                    }
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        loading = false;
        // Example: if the first request is still unanswered when the screen pauses, the next
        // resume sends it again for the current pageNum.
        if (!requestCommunityList){
            getArticleList();
        }

    }

    /**
     * Requests the current pageNum and pageSize and passes this fragment so the listener can call
     * back; with no listener or module it reports a failure at once, which shows the no-data view.
     */
    private void getArticleList() {
        if (communityListener != null && articleModuleBean != null) {
            loading = true;
            communityListener.getArticleListByIds(articleModuleBean.id,pageNum,pageSize,this);
        }else{
            setArticleListData(null,false);
        }
    }

    /**
     * isShowUI true means a page arrived. False with a null list means failure and shows the
     * no-data view with a reload button; false with a list only stops the spinner and clears
     * loading.
     */
    public void setArticleListData(CommunityList communityList, boolean isShowUI) {
        // A page other than the one last requested answers an earlier request.
        if (isShowUI && communityList != null && communityList.pageNum != pageNum) {
            return;
        }
        // Reached for failures too, so the refresh spinner always stops and onResume stops
        // refetching.
        loading = false;
        requestCommunityList = true;
        binding.swipeRefresh.setRefreshing(false);
        if(isShowUI){
            binding.noDataLayout.getRoot().setVisibility(View.GONE);
            binding.recyclerComSound.setVisibility(View.VISIBLE);
            // Server values replace local paging state, so the page size can differ from the
            // starting 5.
            pageNum = communityList.pageNum;
            pageSize = communityList.pageSize;
            total = communityList.total;

            // Pages are appended, not replaced; refresh and reload clear the list before asking
            // for page 1.
            communityItemBeanList.addAll(communityList.results);
            // total > 0 keeps an empty result from showing "more". Example: pageNum 1, pageSize 5,
            // total 5 gives 5 < 5 false, so no more is shown.
            if(pageNum * pageSize < total && total > 0){
                communityAdapter.setHasMore(true);
            }else{
                communityAdapter.setHasMore(false);
            }
            communityAdapter.notifyDataSetChanged();

        }else{
            if(communityList == null){
                binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerComSound.setVisibility(View.GONE);
                // Reload resets to page 1 and clears the list without a notify; the
                // notifyDataSetChanged comes when the new page arrives. Each failure installs a
                // fresh click listener.
                binding.noDataLayout.btnReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNum = 1;
                        communityItemBeanList.clear();
                        getArticleList();
                    }
                });
            }
        }
    }

    /**
     * A null result means the action request failed and only a network toast is shown. Otherwise
     * every row by the same userId takes the new followStatus, so following an author updates all
     * of that author's posts, and the row with the same id also takes the like and share values.
     */
    public void setActionResult(CommunityItemBean updateRequestItemBean) {
        if(updateRequestItemBean == null){
            ToastUtil.show(getString(R.string.check_internet));
            return;
        }
        for(int i=0;i<communityItemBeanList.size();i++){
            if(communityItemBeanList.get(i).userId ==  updateRequestItemBean.userId) {
                if(communityItemBeanList.get(i).followStatus != updateRequestItemBean.followStatus){
                    communityItemBeanList.get(i).followStatus = updateRequestItemBean.followStatus;
                    communityAdapter.notifyItemChanged(i);
                }

                // These fields are copied without their own notify; the notifyItemChanged after
                // the loop redraws the row that indexOf finds for the returned bean.
                if(communityItemBeanList.get(i).id == updateRequestItemBean.id){
                    communityItemBeanList.get(i).likeStatus = updateRequestItemBean.likeStatus;
                    communityItemBeanList.get(i).likesNum = updateRequestItemBean.likesNum;
                    communityItemBeanList.get(i).shareStatus = updateRequestItemBean.shareStatus;
                    communityItemBeanList.get(i).shareNum = updateRequestItemBean.shareNum;
                }
            }
        }
        communityAdapter.notifyItemChanged(communityItemBeanList.indexOf(updateRequestItemBean));
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_COMMUNITY_SOUND";
        uploadPageInfo();
    }
}
