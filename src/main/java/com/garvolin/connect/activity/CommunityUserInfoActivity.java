/*
 * Shows one creator's profile: a header with avatar, nickname, follow, fan and post counts, and a
 * paged list of that user's posts. init reads the target user id and official flag from the
 * Intent, sets up the list, then calls getAllArticles. Each response goes through setData, which
 * rebuilds the header, copies the paging numbers into pageNum, pageSize and total, and appends the
 * posts to articleInfoBeanList, the list the adapter shows. Like, unlike and share calls change
 * the post held in opraArticleInfoBean, and refreshList copies its counts into the matching row.
 * Follow and unfollow change personHomePageBeanOpra and the header views directly.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.PersonAllPostAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.ShareModel;
import com.garvolin.connect.bean.requestBean.ArticleShareBean;
import com.garvolin.connect.bean.requestBean.ArticleZanBean;
import com.garvolin.connect.bean.responseBean.ArticleInfoBean;
import com.garvolin.connect.bean.responseBean.PersonHomePageBean;
import com.garvolin.connect.databinding.ActivityCommunityUserInfoBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.ShareManager;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创作者（个人的）主页
 */
public class CommunityUserInfoActivity extends BaseActivityNew<ActivityCommunityUserInfoBinding> {


    /**
     * 是否开启查看关注/粉丝列表：0否 1是
     */
    private int openFollowList;


    /**
     * Paging state sent with each request. setData overwrites both with the server's values, and
     * the scroll listener adds one to pageNum before asking for the next page.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * The same list object is handed to PersonAllPostAdapter. This class only appends to it, so an
     * entry's index here is its adapter position, which refreshList relies on.
     */
    private List<ArticleInfoBean> articleInfoBeanList;

    private PersonAllPostAdapter personAllPostAdapter;

    /**
     * Set from pageResult.total in setData and compared with pageNum * pageSize to decide whether
     * another page exists.
     */
    private int total;// 请求的列表总数


    /**
     * Header data from the latest response. It is null until the first response, which onClick
     * checks for the share title and the follow button.
     */
    private PersonHomePageBean personHomePageBeanOpra;

    /**
     * User whose page is shown, from the home_page_user_id extra, or 0 if absent. It is sent with
     * the page request, the follow calls and the page share link.
     */
    private long myUserId = 0;

    private int myIsOfficial;

    /**
     * Post last tapped in the list. The like and share callbacks set it again, and refreshList
     * finds its row by id and userId.
     */
    private ArticleInfoBean opraArticleInfoBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user_info;
    }

    @Override
    public void init() {
        try {
            // Both reads fall back to 0 when the extra is missing; a failure only prints its stack
            // trace and leaves the defaults.
            myUserId = getIntent().getLongExtra("home_page_user_id", 0);
            myIsOfficial = getIntent().getIntExtra("home_page_is_official", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.CommunityPersonMainPage));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_community_share);
        binding.titleLayout.ibRight.setOnClickListener(this);

        binding.llCommunityInfo.setOnClickListener(this);
        binding.tvAttention.setOnClickListener(this);


        articleInfoBeanList = new ArrayList<>();

        // A change duration of 0 lets notifyItemChanged from refreshList redraw a row without a
        // visible change animation.
        binding.recyclerAllArticles.getItemAnimator().setChangeDuration(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerAllArticles.setLayoutManager(linearLayoutManager);
        HashMap<String, Integer> decorationMap = new HashMap<>();
        // A 10 dp bottom gap, converted to pixels, goes under each list item.
        decorationMap.put("bottom_decoration", DpUtil.dp2px(mContext, 10));
        binding.recyclerAllArticles.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
        personAllPostAdapter = new PersonAllPostAdapter(this, articleInfoBeanList);
        binding.recyclerAllArticles.setAdapter(personAllPostAdapter);

        // Item codes: 0 opens the post detail without a login check. Codes 2, 3 and 4 need a
        // login, or the login screen opens. Any other code does nothing once logged in.
        personAllPostAdapter.setPostItemClickListener(new PersonAllPostAdapter.PostItemClickListener() {
            @Override
            public void clickArticleItem(ArticleInfoBean articleInfoBean, int item) {
                // 注意：    0 看详情  2 点赞  3 评论  4 分享。

                opraArticleInfoBean = articleInfoBean;
                if (item == 0) {
                    Intent intent = new Intent(CommunityUserInfoActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("community_flag_item_id", articleInfoBean.id);
                    startActivity(intent);
                } else {
                    // The login state is read from SPUtils on each tap, so a login made after this
                    // screen opened counts.
                    if (new SPUtils(mContext).getIsLogin()) {
                        // 已登录的
                        if (item == 2) {
                            // 点赞

                            if (articleInfoBean.likeStatus == 1) {
                                // 已点赞，执行取消
                                likeCancel(opraArticleInfoBean);
                            } else {
                                // 未点赞，执行点赞
                                likeDo(opraArticleInfoBean);


                            }


                        } else if (item == 3) {
                            // 评论
                            Intent intent = new Intent(CommunityUserInfoActivity.this, ArticleDetailActivity.class);
                            intent.putExtra("community_flag_item_id", articleInfoBean.id);
                            intent.putExtra("community_des_action", 3);// 指定一到评论受体

                            startActivity(intent);
                        } else if (item == 4) {
                            // 分享

                            doShare(opraArticleInfoBean);

                            // After doShare reports the share, builds the outgoing share: author
                            // nickname as title, post title as description, a post link carrying
                            // the post id, and scene 0 for chat, as the comment below lists.
                            ShareModel shareModel = new ShareModel();
                            shareModel.bitmapId = R.mipmap.ic_launcher;
                            shareModel.title = articleInfoBean.nickname;
                            shareModel.description = articleInfoBean.title;
                            shareModel.webPageUrl = "https://www.vendor.example/mobile_terminal/postingDetails?id=" + articleInfoBean.id;
                            // 0：聊天界面   1：朋友圈   2：收藏
                            shareModel.scene = 0;
                            new ShareManager(CommunityUserInfoActivity.this, api).startToShare(shareModel);

                        }
                    } else {
                        // 未登录的
                        startActivity(new Intent(CommunityUserInfoActivity.this, LoginRegActivity.class));
                    }
                }
            }
        });

        binding.recyclerAllArticles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, wait 500 ms, then request the next page while pages so
                    // far stay below total. With pageSize 10 and total 25: 10<25 loads page 2,
                    // 20<25 loads page 3, 30>25 stops.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs 500 ms after every idle state, using pageNum as it is
                            // then. setData later replaces pageNum with the number the server
                            // returns.
                            if ((pageNum * pageSize) < total) {
                                pageNum++;
                                getAllArticles();
                                personAllPostAdapter.setHasMore(true);
                            } else {
                                personAllPostAdapter.setHasMore(false);
                            }
                        }
                    }, 500);
                }
            }
        });

        // The first request uses the field defaults, page 1 with 10 items.
        getAllArticles();
    }

    /**
     * Sends a like built from the post's id, author id, likesType and official flag. Only on
     * success does the local state change: likesNum goes up by one, likeStatus becomes 1, and
     * refreshList pushes both into the list row. On failure the row stays as it was.
     */
    private void likeDo(ArticleInfoBean opraArticleInfoBean) {
        ArticleZanBean articleZanBean = new ArticleZanBean();
        articleZanBean.businessId = opraArticleInfoBean.id;
        articleZanBean.businessUserId = opraArticleInfoBean.userId;
        articleZanBean.type = opraArticleInfoBean.likesType;
        articleZanBean.isOfficial = opraArticleInfoBean.isOfficial;
        NetWorkUtil.likeDo(articleZanBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // Points the field back at the post this call was made for, since another tap may
                // have changed opraArticleInfoBean before the response arrived.
                CommunityUserInfoActivity.this.opraArticleInfoBean = opraArticleInfoBean;
                CommunityUserInfoActivity.this.opraArticleInfoBean.likesNum++;
                CommunityUserInfoActivity.this.opraArticleInfoBean.likeStatus = 1;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    /**
     * Works like likeDo with the opposite effect: on success likesNum drops by one and likeStatus
     * becomes 0 before the row refresh.
     */
    private void likeCancel(ArticleInfoBean opraArticleInfoBean) {
        ArticleZanBean articleZanBean = new ArticleZanBean();
        articleZanBean.businessId = opraArticleInfoBean.id;
        articleZanBean.businessUserId = opraArticleInfoBean.userId;
        articleZanBean.type = opraArticleInfoBean.likesType;
        articleZanBean.isOfficial = opraArticleInfoBean.isOfficial;
        NetWorkUtil.likeCancel(articleZanBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                CommunityUserInfoActivity.this.opraArticleInfoBean = opraArticleInfoBean;
                CommunityUserInfoActivity.this.opraArticleInfoBean.likesNum--;
                CommunityUserInfoActivity.this.opraArticleInfoBean.likeStatus = 0;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    /**
     * Reports a share to the server, with type taken from likesType. On success shareNum goes up
     * by one and shareStatus becomes 1, then the row refreshes. The caller starts ShareManager
     * without waiting for this response.
     */
    private void doShare(ArticleInfoBean articleInfoBean) {
        ArticleShareBean articleShareBean = new ArticleShareBean();
        articleShareBean.businessId = articleInfoBean.id;
        articleShareBean.businessUserId = articleInfoBean.userId;
        articleShareBean.type = articleInfoBean.likesType;
        articleShareBean.isOfficial = articleInfoBean.isOfficial;
        NetWorkUtil.shareArticle(articleShareBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                opraArticleInfoBean = articleInfoBean;
                opraArticleInfoBean.shareNum++;
                opraArticleInfoBean.shareStatus = 1;
                refreshList();
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    /**
     * Scans the whole list and copies follow, like and share fields from opraArticleInfoBean into
     * each entry whose id and userId both match, then notifies that index. position grows on every
     * pass, so a match at the fourth entry calls notifyItemChanged(3).
     */
    private void refreshList() {
        int position = 0;
        for (ArticleInfoBean temp : articleInfoBeanList) {
            if (temp.id == opraArticleInfoBean.id && temp.userId == opraArticleInfoBean.userId) {
                temp.followStatus = opraArticleInfoBean.followStatus;
                temp.likeStatus = opraArticleInfoBean.likeStatus;
                temp.likesNum = opraArticleInfoBean.likesNum;
                temp.shareStatus = opraArticleInfoBean.shareStatus;
                temp.shareNum = opraArticleInfoBean.shareNum;
                personAllPostAdapter.notifyItemChanged(position);
            }
            position++;
        }
    }

    /**
     * Runs for every page response. The header is rebuilt each time, the paging fields come from
     * pageResult, and the posts are appended. With pageSize 10, page 2 fills indexes 10 to 19
     * after page 1's 0 to 9.
     */
    private void setData(PersonHomePageBean responseBean) {
        personHomePageBeanOpra = responseBean;
        // The avatar is cut to a circle; if loading fails, the default avatar image shows.
        Glide.with(this)
                .load(responseBean.headImg)
                .error(R.mipmap.img_avatar_default_login)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.circleHeadImg);
        binding.tvNickName.setText(responseBean.nickname);// 用户昵称
        // The follow button is hidden when myself is 1, meaning the viewer is on their own page.
        binding.tvAttention.setVisibility(responseBean.myself == 1 ? View.GONE : View.VISIBLE);
        binding.tvAttention.setText(responseBean.followStatus == 0 ? "关注" : "已关注");// 关注/取关
        binding.tvFollowersNum.setText(String.valueOf(responseBean.followNum));// 关注数
        binding.tvFansNum.setText(String.valueOf(responseBean.fansNum));// 粉丝数
        binding.tvPublishedNum.setText(String.valueOf(responseBean.publishNum));// 发布数

        // 文章列表数据
        pageNum = responseBean.pageResult.pageNum;
        pageSize = responseBean.pageResult.pageSize;
        total = responseBean.pageResult.total;

        // Kept for the llCommunityInfo click, which opens the follow and fan lists only when this
        // is 1.
        openFollowList = responseBean.openFollowList;

        articleInfoBeanList.addAll(responseBean.pageResult.results);

        // Example: pageNum 1, pageSize 10, total 15 gives 10<15, so more can load. A total of 0
        // always shows no more.
        if ((pageNum * pageSize) < total && total > 0) {
            personAllPostAdapter.setHasMore(true);
        } else {
            personAllPostAdapter.setHasMore(false);
        }
    }


    /**
     * Requests the header data and one page of posts for myUserId at the current pageNum and
     * pageSize. A success goes to setData; a failure only runs DefaultObserver's own handling.
     */
    private void getAllArticles() {
        NetWorkUtil.getUserHomePage(pageNum, pageSize, myUserId, myIsOfficial, new DefaultObserver<BaseResult<PersonHomePageBean>>() {
            @Override
            protected void onSuccess(BaseResult<PersonHomePageBean> baseStringResult) {
                super.onSuccess(baseStringResult);
                setData(baseStringResult.data);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }


    /**
     * Back closes the screen, the title-bar icon shares this profile, the info row may open the
     * follow lists, and the follow button switches follow state.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;

            case R.id.ibRight:
                // 分享页面

                ShareModel shareModel = new ShareModel();
                shareModel.bitmapId = R.mipmap.ic_launcher;
                // Before the header loads, the title falls back to a fixed text. The description
                // uses the first post's title, or the same fixed text when no posts are loaded.
                shareModel.title = personHomePageBeanOpra != null ? personHomePageBeanOpra.nickname : "个人主页";
                shareModel.description = articleInfoBeanList.size() == 0 ? "个人主页" : articleInfoBeanList.get(0).title;
                // This link carries the shown user's id and official flag rather than a post id.
                shareModel.webPageUrl = "https://www.vendor.example/mobile_terminal/postingHome?otherUserId=" + myUserId + "&isOfficial=" + myIsOfficial;
                // 0：聊天界面   1：朋友圈   2：收藏
                shareModel.scene = 0;
                new ShareManager(this, api).startToShare(shareModel);

                break;

            case R.id.llCommunityInfo:
                if (openFollowList == 1) {
                    // 进入查看关注、粉丝列表
                    Intent intent = new Intent(this, FollowAndFanActivity.class);
                    intent.putExtra("my_follow_fan", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tvAttention:
                // 关注:  已关注 未关注
                if (personHomePageBeanOpra != null) {
                    if (personHomePageBeanOpra.followStatus == 0) {
                        followDo(myUserId, myIsOfficial);
                    } else {
                        followCancle(myUserId, myIsOfficial);
                    }
                } else {
                    followCancle(myUserId, myIsOfficial);
                }
                break;

            default:
                break;
        }
    }


    /**
     * 关注
     */
    private void followDo(long followUserId, int followUserIsOfficial) {
        // On success, sets followStatus to 1, adds one fan and updates the fan count and button
        // text. personHomePageBeanOpra has no null check here because onClick calls this only when
        // it is set. A failure only shows a toast.
        NetWorkUtil.followDo(followUserId, followUserIsOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseStringResult) {
                super.onSuccess(baseStringResult);
                ToastUtil.show("关注成功!");
                personHomePageBeanOpra.followStatus = 1;
                personHomePageBeanOpra.fansNum++;
                binding.tvFansNum.setText(String.valueOf(personHomePageBeanOpra.fansNum));
                binding.tvAttention.setText("已关注");
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                ToastUtil.show("关注失败!");
            }
        }, bindToLifecycle());
    }

    /**
     * 取消关注
     */
    private void followCancle(long followUserId, int followUserIsOfficial) {
        // On success the header model changes only if it has loaded, with followStatus back to 0
        // and one fan fewer. The button text returns to the follow label in both cases.
        NetWorkUtil.followCancel(followUserId, followUserIsOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseStringResult) {
                super.onSuccess(baseStringResult);
                ToastUtil.show("取关成功!");
                if (personHomePageBeanOpra != null) {
                    personHomePageBeanOpra.followStatus = 0;
                    personHomePageBeanOpra.fansNum--;
                    binding.tvFansNum.setText(String.valueOf(personHomePageBeanOpra.fansNum));
                }
                binding.tvAttention.setText("关注");
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                ToastUtil.show("取关失败!");
            }
        }, bindToLifecycle());
    }


}
