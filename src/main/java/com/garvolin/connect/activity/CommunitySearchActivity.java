/*
 * Runs a search screen for community posts: it shows saved search history as tappable chips, sends
 * paged search requests for the chosen query, and lists the results with more pages loaded when
 * the user scrolls to the bottom. A new query, from the search button or a history chip, resets
 * pageNum to 1 and clears the results before doSearch runs. The fields pageNum, total, isLoading
 * and currentContent are shared by doSearch and the scroll listener to decide when another page is
 * fetched. Taps on a result open screens, or they send follow, like or share requests; each
 * success edits the item and calls refreshList to redraw matching rows.
 */
package com.garvolin.connect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.CommunityAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.CommunityItemActionListener;
import com.garvolin.connect.bean.CommunityItemBean;
import com.garvolin.connect.bean.requestBean.ArticleShareBean;
import com.garvolin.connect.bean.requestBean.ArticleZanBean;
import com.garvolin.connect.bean.responseBean.CommunityList;
import com.garvolin.connect.databinding.ActivityCommunitySearchBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.view.flowlayout.FlowAdapter;
import com.garvolin.connect.view.flowlayout.FlowLayout;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.KeyBoardUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunitySearchActivity  extends BaseActivityNew<ActivityCommunitySearchBinding> {
    /**
     * Renders searchList as history chips; it is given the same list instance, so edits to
     * searchList show after notifyChange.
     */
    private SearchAdapter searchAdapter;
    /**
     * In-memory copy of the history cached under "search_history", kept in step with that cache by
     * onClick.
     */
    private List<String> searchList;

    private List<CommunityItemBean> communityItemBeanList;
    private CommunityAdapter communityAdapter;
    /**
     * Page to request next; doSearch overwrites it with the page number the server returns.
     */
    private int pageNum = 1;
    /**
     * Never sent with the request; it only feeds the more-pages test, so it has to equal the page
     * size the server returns.
     */
    private int pageSize = 10;
    /**
     * Total match count from the last successful response; stays 0 until a search succeeds.
     */
    private int total;
    private CommunityItemBean communityItemBeanOpra;
    private String currentContent;
    /**
     * True while a search request is in flight, so the delayed scroll check doesn't request a
     * second page at the same time.
     */
    private boolean isLoading;


    @Override
    public void init() {
        searchList=new ArrayList<>();
        // Copied into a fresh list, so chips can be added or cleared here without touching the
        // cached data until onClick writes it.
        searchList.addAll(JsonCacheUtil.bufRead(this, "search_history"));

        binding.titleSearch.rlSearchRoot.setBackgroundColor(getResources().getColor(R.color.bg));
        binding.titleSearch.etSearch.setHint("搜索内容");

        binding.titleSearch.ibBack.setOnClickListener(this);

        binding.titleSearch.ibRight.setVisibility(View.GONE);
        binding.titleSearch.tvRight.setVisibility(View.VISIBLE);
        binding.titleSearch.tvRight.setVisibility(View.VISIBLE);
        binding.titleSearch.frameRight.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);

        searchAdapter = new SearchAdapter(searchList);
        binding.flowLayoutSearchHis.setAdapter(searchAdapter);
        // The listener reads communityItemBeanList and communityAdapter, which are only created
        // further down; this works because taps can only arrive after init has returned.
        binding.flowLayoutSearchHis.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                binding.titleSearch.etSearch.setText(searchList.get(position));
                currentContent = searchList.get(position);
                pageNum = 1;
                communityItemBeanList.clear();
                communityAdapter.notifyDataSetChanged();
                doSearch(currentContent);
            }
        });

        // With a zero change duration, the notifyItemChanged calls after a follow, like or share
        // redraw the row at once instead of cross-fading it.
        binding.recyclerSearchResult.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerSearchResult.setLayoutManager(linearLayoutManager);
        HashMap<String, Integer> spaceParam = new HashMap<>();
        // Adds 10dp of space below each result row, passed to the decoration under its
        // "bottom_decoration" key.
        spaceParam.put("bottom_decoration", DpUtil.dp2px(mContext, 10.0F));
        binding.recyclerSearchResult.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceParam));
        communityItemBeanList = new ArrayList<>();
        communityAdapter = new CommunityAdapter(mContext, communityItemBeanList);
        binding.recyclerSearchResult.setAdapter(communityAdapter);
        binding.recyclerSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling has stopped and the list can't scroll further down
                // (direction 1), meaning the last row is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // Load the next page if the server reports more results
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            if (isLoading) {
                                return;
                            }
                            // More pages exist while pageNum * pageSize < total. With total 25
                            // and pageSize 10: page 1 gives 10 < 25 and loads page 2, page 2
                            // gives 20 < 25 and loads page 3, page 3 gives 30 > 25 and stops.
                            if (pageNum * pageSize >= total) {
                                communityAdapter.setHasMore(false);
                            } else {
                                pageNum++;
                                doSearch(currentContent);
                                communityAdapter.setHasMore(true);
                            }

                        }
                    }, 500);
                }
            }
        });

        communityAdapter.setCommunityItemActionListener(new CommunityItemActionListener() {
            @Override
            public void actionCommunity(CommunityItemBean communityItemBean, int type) {
                // Kept as the item tapped last; the asynchronous callbacks below point it back at
                // their own item before updating it.
                communityItemBeanOpra = communityItemBean;
                // Type 0 opens the post detail without a login check; every other type first
                // requires a logged-in user and otherwise opens LoginRegActivity.
                if (type == 0) {
                    Intent intent = new Intent(CommunitySearchActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("community_flag_item_id", communityItemBean.id);
                    startActivity(intent);
                } else {
                    if (new SPUtils(mContext).getIsLogin()) {
                        if (type == 5) {
                            Intent intent = new Intent(mContext, CommunityUserInfoActivity.class);
                            intent.putExtra("home_page_user_id", communityItemBean.userId);
                            intent.putExtra("home_page_is_official", communityItemBean.isOfficial);
                            startActivity(intent);
                        } else if (type == 1) {
                            // Toggles the follow state: a followStatus of 1 sends an unfollow, any
                            // other value sends a follow.
                            if (communityItemBean.followStatus == 1) {
                                followCancel(communityItemBean);
                            } else {
                                followDo(communityItemBean);
                            }
                        } else if (type == 2) {
                            // communityItemBeanOpra was just set to communityItemBean, so both
                            // names refer to the same item here.
                            if (communityItemBeanOpra.likeStatus == 1) {
                                likeCancel(communityItemBeanOpra);
                            } else {
                                likeDo(communityItemBean);
                            }
                        } else if (type == 3) {
                            Intent intent = new Intent(CommunitySearchActivity.this, ArticleDetailActivity.class);
                            intent.putExtra("community_flag_item_id", communityItemBean.id);
                            // Same detail screen as type 0, with an extra community_des_action of
                            // 3 passed along.
                            intent.putExtra("community_des_action", 3);
                            startActivity(intent);
                        } else if (type == 4) {
                            doShare(communityItemBean);
                        }
                    } else {
                        startActivity(new Intent(CommunitySearchActivity.this, LoginRegActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Fetches one page for des at the current pageNum and appends it to the result list; callers
     * must clear the list and set pageNum to 1 first when they start a new query.
     */
    private void doSearch(String des) {
        isLoading = true;
        NetWorkUtil.getSearchList(des, pageNum, new DefaultObserver<BaseResult<CommunityList>>() {
            @Override
            protected void onSuccess(BaseResult<CommunityList> data) {
                super.onSuccess(data);
                isLoading = false;
                // A total of 0 hides the result list and shows rlSearchLayout even when earlier
                // pages were loaded, while a positive total appends results.
                if (data.data.total > 0) {
                    // Takes the page number and total from the response, so the next scroll check
                    // works from what the server actually returned.
                    pageNum = data.data.pageNum;
                    total = data.data.total;
                    binding.rlSearchLayout.setVisibility(View.GONE);
                    binding.recyclerSearchResult.setVisibility(View.VISIBLE);
                    communityItemBeanList.addAll(data.data.results);
                    communityAdapter.setHasMore(false);
                    communityAdapter.notifyDataSetChanged();
                } else {
                    binding.rlSearchLayout.setVisibility(View.VISIBLE);
                    binding.recyclerSearchResult.setVisibility(View.GONE);
                }

            }
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                isLoading = false;
                // A failed request for a later page keeps the rows already loaded; rlSearchLayout
                // only replaces the list when nothing has been loaded.
                if (communityItemBeanList.isEmpty()) {
                    binding.rlSearchLayout.setVisibility(View.VISIBLE);
                    binding.recyclerSearchResult.setVisibility(View.GONE);
                }
            }
        }, bindToLifecycle());
    }

    private void followDo(CommunityItemBean communityItemBean) {
        // The follow request uses the author's userId and isOfficial flag, not the post id.
        NetWorkUtil.followDo(communityItemBean.userId, communityItemBean.isOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                ToastUtil.show("关注成功!");
                // communityItemBeanOpra may have moved to another item during the request, so it
                // is pointed back at this one before refreshList copies it.
                communityItemBeanOpra = communityItemBean;
                // Set locally after the server accepts the follow; refreshList then spreads the
                // new status to every loaded post by the same author.
                communityItemBeanOpra.followStatus = 1;
                refreshList();
            }
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtil.show("关注失败!");
            }
        }, bindToLifecycle());
    }

    private void followCancel(CommunityItemBean communityItemBean) {
        // Mirror of followDo: on success followStatus becomes 0 and the change spreads to the
        // author's other loaded posts.
        NetWorkUtil.followCancel(communityItemBean.userId, communityItemBean.isOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                ToastUtil.show("取关成功!");
                communityItemBeanOpra = communityItemBean;
                communityItemBeanOpra.followStatus = 0;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtil.show("取关失败!");
            }
        }, bindToLifecycle());
    }

    private void likeDo(CommunityItemBean communityItemBean) {
        // The request names the post (businessId), its author (businessUserId), the post's
        // likesType and the author's isOfficial flag.
        ArticleZanBean articleZanBean = new ArticleZanBean();
        articleZanBean.businessId = communityItemBean.id;
        articleZanBean.businessUserId = communityItemBean.userId;
        articleZanBean.type = communityItemBean.likesType;
        articleZanBean.isOfficial = communityItemBean.isOfficial;
        NetWorkUtil.likeDo(articleZanBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                communityItemBeanOpra = communityItemBean;
                // The count is changed locally rather than reloaded: a like on a post showing 4
                // likes makes it show 5. A failure changes nothing and shows no message.
                communityItemBeanOpra.likesNum++;
                communityItemBeanOpra.likeStatus = 1;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    private void likeCancel(CommunityItemBean communityItemBean) {
        ArticleZanBean articleZanBean = new ArticleZanBean();
        articleZanBean.businessId = communityItemBean.id;
        articleZanBean.businessUserId = communityItemBean.userId;
        articleZanBean.type = communityItemBean.likesType;
        articleZanBean.isOfficial = communityItemBean.isOfficial;
        // Mirror of likeDo: on success likesNum goes down by one and likeStatus becomes 0.
        NetWorkUtil.likeCancel(articleZanBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                communityItemBeanOpra = communityItemBean;
                communityItemBeanOpra.likesNum--;
                communityItemBeanOpra.likeStatus = 0;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    private void doShare(CommunityItemBean communityItemBean) {
        // Built from the same fields as the like request, including likesType as the share type.
        ArticleShareBean articleShareBean = new ArticleShareBean();
        articleShareBean.businessId = communityItemBean.id;
        articleShareBean.businessUserId = communityItemBean.userId;
        articleShareBean.type = communityItemBean.likesType;
        articleShareBean.isOfficial = communityItemBean.isOfficial;
        NetWorkUtil.shareArticle(articleShareBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                communityItemBeanOpra = communityItemBean;
                // shareNum and shareStatus only change after the server accepts the share; a
                // failure leaves the item as it was.
                communityItemBeanOpra.shareNum++;
                communityItemBeanOpra.shareStatus = 1;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    /**
     * Copies the state of the item just updated into the list. Follow status belongs to the author,
     * so it goes to every post with the same userId. Like and share fields belong to one post, so
     * only the entry with the same id gets them.
     */
    private void refreshList() {
        for (int i = 0; i < communityItemBeanList.size(); i++) {
            // Only posts whose author matches are touched at all, so the id test below is only
            // reached for posts by that same author.
            if (communityItemBeanList.get(i).userId == communityItemBeanOpra.userId) {
                if (communityItemBeanList.get(i).followStatus != communityItemBeanOpra.followStatus) {
                    communityItemBeanList.get(i).followStatus = communityItemBeanOpra.followStatus;
                    // Rows are redrawn here only when their follow status actually changed; a row
                    // whose status already matched stays untouched.
                    communityAdapter.notifyItemChanged(i);
                }
                if (communityItemBeanList.get(i).id == communityItemBeanOpra.id) {
                    communityItemBeanList.get(i).likeStatus = communityItemBeanOpra.likeStatus;
                    communityItemBeanList.get(i).likesNum = communityItemBeanOpra.likesNum;
                    communityItemBeanList.get(i).shareStatus = communityItemBeanOpra.shareStatus;
                    communityItemBeanList.get(i).shareNum = communityItemBeanOpra.shareNum;
                }
            }
        }
        // Redraws the row that holds the updated item itself. For example, with the same author's
        // posts at positions 0 and 3 and a follow made from post 3, rows 0 and 3 are notified in
        // the loop and row 3 again here.
        communityAdapter.notifyItemChanged(communityItemBeanList.indexOf(communityItemBeanOpra));
    }

    public class SearchAdapter extends FlowAdapter<String> {

        public SearchAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(int position, String item) {
            // Each history entry gets a newly inflated item_search_history view with the entry
            // text set in tvSearchHistoryItem.
            View view = LayoutInflater.from(CommunitySearchActivity.this).inflate(R.layout.item_search_history, null);
            ((TextView) view.findViewById(R.id.tvSearchHistoryItem)).setText(item);
            return view;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.frameRight:
                // The search button always resets paging and clears old results before checking
                // the query, so an empty query leaves an empty list.
                currentContent = binding.titleSearch.etSearch.getText().toString();
                pageNum = 1;
                communityItemBeanList.clear();
                communityAdapter.notifyDataSetChanged();
                if (!StringUtil.isEmpty(currentContent)) {
                    doSearch(currentContent);
                    // The in-memory history skips duplicates, so searching the same text twice
                    // adds one chip.
                    if (!searchList.contains(currentContent)) {
                        searchList.add(currentContent);
                    }
                    searchAdapter.notifyChange();
                } else {
                    // An empty query sends no request and shows rlSearchLayout in place of the
                    // result list.
                    binding.rlSearchLayout.setVisibility(View.VISIBLE);
                    binding.recyclerSearchResult.setVisibility(View.GONE);
                }
                // The cache is read again and written only when the query is absent, so the stored
                // history gets no duplicates either.
                if (!StringUtil.isEmpty(currentContent) && !JsonCacheUtil.bufRead(this, "search_history").contains(currentContent)) {
                    JsonCacheUtil.bufWrite(this, binding.titleSearch.etSearch.getText().toString(), "search_history", true);
                }
                // The keyboard is hidden after every search button press, whether or not a search
                // was sent.
                KeyBoardUtil.hideKeyboard(this, binding.titleSearch.etSearch);
                break;
            case R.id.ivDelete:
                // Clears the chips and the cached history together, so the cleared history doesn't
                // come back the next time the screen opens.
                searchList.clear();
                searchAdapter.notifyChange();
                JsonCacheUtil.clear(this, "search_history");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores this screen's page name in the inherited currentPage field before uploadPageInfo
        // reports it, each time the screen is paused.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_SEARCH";
        uploadPageInfo();
    }
}
