/*
 * Shows one community article whose id comes from the launching Intent. init wires the views and
 * listeners, getArticleDetail fetches the article, and setArticleData renders it and restarts the
 * comment list at page 1. The fetched articleInfoBean is shared state that the click handlers and
 * the like, follow, share and comment callbacks read and change; each successful article-level
 * action updates it locally and re-renders through setArticleData instead of requesting the
 * article again. commentPublishBean holds the target of the next comment: the article by default,
 * or a comment after a comment row is tapped. On back or finish the activity returns the updated
 * counters to its caller and writes the reading time to a local file.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.BannerCommunityAdapter;
import com.garvolin.connect.adapter.CommentAdapter;
import com.garvolin.connect.adapter.DetailLabelAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.bean.ShareModel;
import com.garvolin.connect.bean.requestBean.ArticleShareBean;
import com.garvolin.connect.bean.requestBean.ArticleZanBean;
import com.garvolin.connect.bean.requestBean.CommentPublishBean;
import com.garvolin.connect.bean.requestBean.ReadTimeBean;
import com.garvolin.connect.bean.responseBean.ArticleInfoBean;
import com.garvolin.connect.bean.responseBean.CommentChildBean;
import com.garvolin.connect.bean.responseBean.CommentItemBean;
import com.garvolin.connect.bean.responseBean.CommentListBean;
import com.garvolin.connect.dailog.FullImageDialog;
import com.garvolin.connect.databinding.ActivityArticleDetailBinding;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.ShareManager;
import com.garvolin.connect.util.ShareResult;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.KeyBoardUtil;
import com.garvolin.library.util.ToastUtil;
import com.code.htmlrichlibrary.view.RichEditor;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShareManager.ShareResultListener so it can pass itself to startToShare, whose result
 * is only logged here.
 */
public class ArticleDetailActivity extends BaseActivityNew<ActivityArticleDetailBinding> implements ShareManager.ShareResultListener {

    private BannerCommunityAdapter bannerCommunityAdapter;
    private DetailLabelAdapter detailLabelAdapter;
    private CommentAdapter commentAdapter;
    /**
     * These backing lists are handed to the adapters once in init and afterwards only cleared and
     * refilled in place, so each adapter keeps reading the same list object.
     */
    private List<BannerBean> bannerList;
    private List<String> stringListLabels;
    private List<CommentItemBean> commentBeanList;
    private SPUtils spUtils;
    /**
     * Null until getArticleDetail succeeds; checkState returns false while it is null, and the
     * network callbacks read and update it.
     */
    private ArticleInfoBean articleInfoBean;
    /**
     * Article id from the Intent extra, -1 when the extra is absent; it is sent back in
     * setResultData and stored in the read-time record.
     */
    private int comArticleId = 0;
    /**
     * Intent extra, -1 when absent; when it equals 3, every loaded comment page scrolls the list
     * to its last item.
     */
    private int action = -1;
    /**
     * Comment paging state: pageNum and pageSize are overwritten with the server's values after
     * each loaded page, and total is the server's comment count that the scroll listener compares
     * against.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Passed unchanged as the list type to getCommentList; likeDo and likeCancel have a parameter
     * with the same name that hides this field inside them.
     */
    private int type = 1;
    private int total;
    /**
     * Target of the next comment post: type 1 with businessId set to the article id, or type 2
     * with businessId set to a comment id.
     */
    private CommentPublishBean commentPublishBean;
    /**
     * The comment whose like button was last tapped, read by the like callbacks to find the row to
     * redraw; opraCommentChildBean is null when a top-level comment was liked.
     */
    private CommentItemBean opraCommentItemBean;
    private CommentChildBean opraCommentChildBean;
    /**
     * Positions from the last child-comment like or reply tap, -1 until one happens.
     */
    private int parentPosition = -1;
    private int childPosition = -1;

    /**
     * Read-time record for this article: id is set in init and readTime in finish.
     */
    private ReadTimeBean readTimeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void init() {
        // Sets the application-wide flag recording that an article detail screen has been opened.
        MyApplication.hasReadArticleDetail.set(true);
        try {
            // Both extras fall back to -1 when they are missing.
            comArticleId = getIntent().getIntExtra("community_flag_item_id", -1);
            action = getIntent().getIntExtra("community_des_action", -1);
        }catch (Exception e){
            e.printStackTrace();
        }

        readTimeBean = new ReadTimeBean();
        readTimeBean.id = comArticleId;

        // Starts empty; setArticleData fills it once the article has arrived.
        commentPublishBean = new CommentPublishBean();
        spUtils = new SPUtils(this);
        // A zero change duration makes rows redrawn by notifyItemChanged after a like update at
        // once, without the change animation.
        binding.recyclerComments.getItemAnimator().setChangeDuration(0);
        // Every clickable view registered here routes to onClick, which switches on the view id.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_community_share);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.rlTitlebar.setBackgroundColor(getResources().getColor(R.color.bg));
        binding.rlDetailUserInfo.setOnClickListener(this);
        binding.tvDetailAttention.setOnClickListener(this);
        binding.tvZan.setOnClickListener(this);
        binding.tvReply.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvSendReply.setOnClickListener(this);
        // The send button background comes from the application's theme helper, built on the
        // f2f2f2 colour.
        binding.tvSendReply.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableColor(
                ArticleDetailActivity.this,getResources().getColor(R.color.color_f2f2f2)));
        bannerList = new ArrayList<>();
        stringListLabels = new ArrayList<>();

        bannerCommunityAdapter = new BannerCommunityAdapter(this, bannerList);
        // The banner is tied to this activity's lifecycle through addBannerLifecycleObserver.
        binding.detailBannerTitle.setAdapter(bannerCommunityAdapter).addBannerLifecycleObserver(this);
        binding.detailBannerTitle.setIndicator(new RectangleIndicator(mContext));
        // The indicator is 5dp wide when unselected and 20dp when selected, 5dp high and 5dp
        // apart; it sits on the right with 20dp and 15dp as the last two margins.
        binding.detailBannerTitle.setIndicatorWidth((int) BannerUtils.dp2px(5f), (int) BannerUtils.dp2px(20f));
        binding.detailBannerTitle.setIndicatorHeight((int) BannerUtils.dp2px(5f));
        binding.detailBannerTitle.setIndicatorSpace((int) BannerUtils.dp2px(5f));
        binding.detailBannerTitle.setIndicatorNormalColor(getResources().getColor(R.color.color_EDEDED));
        binding.detailBannerTitle.setIndicatorSelectedColor(getResources().getColor(R.color.color_whiteBg));
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins(0, 0, (int) BannerUtils.dp2px(20f), (int) BannerUtils.dp2px(15f));
        binding.detailBannerTitle.setIndicatorMargins(margins);
        binding.detailBannerTitle.setIndicatorRadius(6);
        binding.detailBannerTitle.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);

        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(this);
        commentsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //评论列表
        binding.recyclerComments.setLayoutManager(commentsLayoutManager);
        // The comment list starts empty and is filled page by page by getCommentList.
        commentBeanList = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, commentBeanList);
        binding.recyclerComments.setAdapter(commentAdapter);


        //输入框监听事件
        binding.etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint icon shows only while the field is empty: typing removes it, and
                // clearing the text restores it with 5dp padding.
                if (s.length() > 0) {
                    binding.etReply.setCompoundDrawables(null,null,null,null);
                } else {
                    binding.etReply.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_input_comment), null, null, null);
                    binding.etReply.setCompoundDrawablePadding(DpUtil.dp2px(ArticleDetailActivity.this, 5));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is selected and enabled only while the field holds text, so an
                // empty comment cannot be sent from it.
                binding.tvSendReply.setSelected(s.toString().length() > 0);
                binding.tvSendReply.setEnabled(s.toString().length() > 0);
            }
        });

        // Article labels are laid out four to a row.
        GridLayoutManager labelsLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerDetailLabels.setLayoutManager(labelsLayoutManager);
        detailLabelAdapter = new DetailLabelAdapter(this, stringListLabels);
        binding.recyclerDetailLabels.setAdapter(detailLabelAdapter);

        //评论点赞
        commentAdapter.setCommentLikeListener(new CommentAdapter.CommentLikeListener() {
            @Override
            public void likeComment(CommentItemBean commentItemBean) {
                // The tapped comment is stored before the request, and opraCommentChildBean is
                // cleared so the like callbacks treat it as a top-level comment.
                opraCommentItemBean = commentItemBean;
                opraCommentChildBean = null;
                if (spUtils.getIsLogin()) {
                    // likeStatus 1 means the user already liked it, so the same tap sends an
                    // unlike.
                    if (commentItemBean.likeStatus == 1) {
                        //取消赞
                        likeCancel(commentItemBean.id, commentItemBean.likesType);
                    } else {
                        //赞
                        likeDo(commentItemBean.id, commentItemBean.likesType);
                    }
                } else {
                    // Without login no like request is sent; the login screen opens instead.
                    startActivity(new Intent(ArticleDetailActivity.this, LoginRegActivity.class));
                }
            }

            @Override
            public void likeComment(CommentChildBean commentChildBean, int subPosition, int position, CommentItemBean commentItemBean) {
                // A child comment stores both itself and its parent, so the callback can set the
                // child's likeStatus and redraw the parent's row.
                opraCommentItemBean = commentItemBean;
                opraCommentChildBean = commentChildBean;
                parentPosition = position;
                childPosition = subPosition;
                if (spUtils.getIsLogin()) {
                    if (commentChildBean.likeStatus == 1) {
                        //取消赞
                        likeCancel(commentChildBean.id, commentChildBean.likesType);
                    } else {
                        //赞
                        likeDo(commentChildBean.id, commentChildBean.likesType);
                    }
                } else {
                    startActivity(new Intent(ArticleDetailActivity.this, LoginRegActivity.class));
                }
            }
        });

        //回复评论事件
        commentAdapter.setCommentItemClickListener(new CommentAdapter.CommentItemClickListener() {
            @Override
            public void itemClick(CommentItemBean commentItemBean) {
                // Tapping a comment turns the next post into a reply (type 2) to it; the content
                // copied here is replaced by the field's text when doComment sends.
                binding.etReply.setHint("@" + commentItemBean.nickname + ":");
                binding.etReply.setFocusable(true);
                KeyBoardUtil.showKeyboard(ArticleDetailActivity.this, binding.llAddReplyLayout);
                commentPublishBean.businessId = commentItemBean.id;
                commentPublishBean.businessUserId = commentItemBean.userId;
                commentPublishBean.type = 2;
                commentPublishBean.content = binding.etReply.getText().toString();
                commentPublishBean.isOfficial = 0;
                commentPublishBean.beRepliedIsOfficial = commentItemBean.beRepliedIsOfficial;
            }

            @Override
            public void itemClick(CommentChildBean commentItemBean, int subPosition, int position, CommentItemBean commentParentBean) {
                parentPosition = position;
                childPosition = subPosition;

                binding.etReply.setHint("@" + commentItemBean.nickname + ":");
                binding.etReply.setFocusable(true);
                KeyBoardUtil.showKeyboard(ArticleDetailActivity.this, binding.llAddReplyLayout);

                // For a child comment the reply still goes to the parent comment's id, while
                // businessUserId and beRepliedIsOfficial come from the child comment.
                commentPublishBean.businessId = commentParentBean.id;
                commentPublishBean.businessUserId = commentItemBean.userId;
                commentPublishBean.type = 2;
                commentPublishBean.content = binding.etReply.getText().toString();
                commentPublishBean.isOfficial = 0;
                commentPublishBean.beRepliedIsOfficial = commentItemBean.beRepliedIsOfficial;
            }
        });
        //滑动加载
        binding.recyclerComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 延迟500毫秒后加载更多
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // More pages are fetched only while the pages loaded so far stay
                            // below the server total. For example, with pageSize 10 and total 25,
                            // pages 2 and 3 are requested (10 and 20 are below 25), then 30 > 25
                            // stops and hasMore becomes false.
                            if (pageNum * pageSize < total) {
                                // The page number is advanced before the request, and
                                // getCommentList then replaces it with the value the server
                                // returns.
                                pageNum++;
                                commentAdapter.setHasMore(true);
                                getCommentList();
                            } else {
                                commentAdapter.setHasMore(false);
                            }
                        }
                    }, 500);

                }
            }
        });
        // Starts the load chain: article detail, then setArticleData, which requests the first
        // comment page.
        getArticleDetail(comArticleId);
    }

    /**
     * Returns true only for a loaded article whose status is 8; any other status also shows a
     * toast, while a null article returns false without one.
     */
    private boolean checkState(ArticleInfoBean articleInfoBean) {
        if (articleInfoBean == null) return false;
        if (articleInfoBean.status != 8) ToastUtil.show("审核未通过！");
        return articleInfoBean.status == 8;
    }

    private void setArticleData(ArticleInfoBean bean) {
        // When the article has images, they fill the banner and are preloaded into Glide's cache,
        // and the title bar starts transparent with white icons.
        if (bean.imgUrlList.size() > 0) {
            binding.detailBannerTitle.setVisibility(View.VISIBLE);
            // Cleared first because setArticleData runs again after each like, follow, share or
            // comment.
            bannerList.clear();
            for (String url : bean.imgUrlList) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.imgUrl = url;
                bannerList.add(bannerBean);
                Glide.with(this)
                        .load(url).preload();
            }
            bannerCommunityAdapter.notifyDataSetChanged();
            binding.appBarLayout.setExpanded(true);
            binding.viewBan.setVisibility(View.GONE);
            binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back_white);
            binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_community_share_white);
            binding.titleLayout.rlTitlebar.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The title bar follows the header offset: under 280dp of scroll it keeps white icons
            // on a transparent bar, otherwise dark icons on the bg colour. For example, an offset
            // of -300dp gives 300, which is not below 280, so the dark style is used.
            binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (Math.abs(verticalOffset) < DpUtil.dp2px(ArticleDetailActivity.this, 280)) {
                        binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back_white);
                        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_community_share_white);
                        binding.titleLayout.rlTitlebar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    } else {
                        binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back);
                        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_community_share);
                        binding.titleLayout.rlTitlebar.setBackgroundColor(getResources().getColor(R.color.bg));
                    }
                }
            });
        } else {
            // Without images the header's first child is set to zero height and the no-scroll
            // flag, so the app bar cannot be dragged open; viewBan is shown instead, with dark
            // icons on the bg title bar.
            binding.appBarLayout.setExpanded(false);
            View view = binding.appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            view.setLayoutParams(layoutParams);

            binding.detailBannerTitle.setVisibility(View.GONE);
            binding.viewBan.setVisibility(View.VISIBLE);

            binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back);
            binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_community_share);
            binding.titleLayout.rlTitlebar.setBackgroundColor(getResources().getColor(R.color.bg));
        }

        // Title and body use 2px of extra line spacing times 1.3 and 0.05em letter spacing.
        binding.tvDetailContent.setLineSpacing(2.0f, 1.3f);
        binding.tvDetailContent.setLetterSpacing(0.05f);
        binding.tvDetailTitle.setLineSpacing(2.0f, 1.3f);
        binding.tvDetailTitle.setLetterSpacing(0.05f);
        // Labels are replaced, not appended, on every render.
        stringListLabels.clear();
        stringListLabels.addAll(bean.labelNames);
        detailLabelAdapter.notifyDataSetChanged();

        binding.tvDetailTitle.setText(bean.title);

        setSemiBoldPro(binding.tvDetailTitle);

        binding.tvDetailTime.setText(bean.publishTime);
        binding.tvDetailLocation.setText(bean.location);
        Glide.with(this)
                .load(bean.headImg)
                .error(R.mipmap.img_avatar_default_login)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.ivDetailAvatar);
        binding.tvDetailName.setText(bean.nickname);
        // The follow button is hidden when myself is 1; otherwise its text depends on followStatus
        // being 1.
        binding.tvDetailAttention.setVisibility(bean.myself == 1 ? View.GONE : View.VISIBLE);
        binding.tvDetailAttention.setText(bean.followStatus == 1 ? "已关注" : "关注");
        // richText 1 loads the content into the rich editor, where tapping an image opens it full
        // screen; any other value shows the content as plain text.
        if (bean.richText == 1) {
            binding.richEditorNew.setNeedAutoPosterUrl(true);
            binding.richEditorNew.setBackgroundColor(getResources().getColor(R.color.bg));

            binding.richEditorNew.loadRichEditorCode(bean.content);

            binding.richEditorNew.setOnClickImageTagListener(new RichEditor.OnClickImageTagListener() {
                @Override
                public void onClick(String mSrc) {
                    // The tapped image source reaches the dialog through its "url" argument.
                    FullImageDialog fullImageDialog = new FullImageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mSrc);
                    fullImageDialog.setArguments(bundle);
                    fullImageDialog.show(getSupportFragmentManager(), "");
                }
            });

        } else {
            binding.tvDetailContent.setText(bean.content);
        }
        // Counters come from the bean, and each button's selected state shows whether this user
        // has already liked, commented or shared.
        binding.tvCommentNum.setText("评论(" + bean.commentNum + ")");
        binding.tvZan.setText(String.valueOf(bean.likesNum));
        binding.tvZan.setSelected(bean.likeStatus == 1);
        binding.tvReply.setText(String.valueOf(bean.commentNum));
        binding.tvReply.setSelected(bean.commentStatus == 1);
        binding.tvShare.setText(String.valueOf(bean.shareNum));
        binding.tvShare.setSelected(bean.shareStatus == 1);

        // Each call to setArticleData clears the comments and re-requests them from page 1.
        // Like, follow, share and comment success all call it.
        commentBeanList.clear();
        pageNum = 1;
        getCommentList();

        // After each render the next post targets the article again, so a reply target picked by
        // tapping a comment is replaced here.
        commentPublishBean.businessId = bean.id;
        commentPublishBean.businessUserId = bean.userId;
        commentPublishBean.type = 1;
        commentPublishBean.isOfficial = 0;
        commentPublishBean.beRepliedIsOfficial = bean.isOfficial;
    }

    private void getArticleDetail(int id) {
        // On success the bean is stored before rendering, because the getCommentList call inside
        // setArticleData reads articleInfoBean.id. On failure only the base handler runs and
        // articleInfoBean stays null.
        NetWorkUtil.getArticleInfo(id, new DefaultObserver<BaseResult<ArticleInfoBean>>() {
            @Override
            protected void onSuccess(BaseResult<ArticleInfoBean> baseResult) {
                super.onSuccess(baseResult);
                articleInfoBean = baseResult.data;
                setArticleData(baseResult.data);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    private void getCommentList() {
        // Appends one page to commentBeanList; callers that want a fresh list clear it and set
        // pageNum to 1 first, as setArticleData and doComment do.
        NetWorkUtil.getCommentList(articleInfoBean.id, pageNum, pageSize, type, new DefaultObserver<BaseResult<CommentListBean>>() {
            @Override
            protected void onSuccess(BaseResult<CommentListBean> baseResult) {
                super.onSuccess(baseResult);
                // The server's paging values replace the local ones for the next scroll check. For
                // example, pageNum 2, pageSize 10 and total 25 give 20 < 25, so the next idle
                // scroll loads page 3.
                pageNum = baseResult.data.pageNum;
                pageSize = baseResult.data.pageSize;
                total = baseResult.data.total;
                commentBeanList.addAll(baseResult.data.results);
                commentAdapter.notifyDataSetChanged();
                // Once a page has arrived, the adapter is told there is no further page pending.
                commentAdapter.setHasMore(false);
                // The list scrolls to the last loaded comment after each page.
                if (action == 3)
                    binding.recyclerComments.scrollToPosition(commentBeanList.size() - 1);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // The result is set before finish so the caller receives the updated counters.
                setResultData();
                finish();
                break;
            case R.id.ibRight:
            case R.id.tvShare:
                if(spUtils.getIsLogin()){
                    // Sharing needs login and a passing checkState; the share-count request is
                    // sent before ShareManager starts the share.
                    if (!checkState(articleInfoBean)) return;
                    doShare();
                    ShareModel model = new ShareModel();
                    // The shared page link carries the article id as its id parameter; the
                    // author's nickname is the title and the article title the description.
                    model.bitmapId = R.mipmap.ic_launcher;
                    model.title = articleInfoBean.nickname;
                    model.description = articleInfoBean.title;
                    model.webPageUrl = "https://www.audio.example/mobile_terminal/postingDetails?id="
                            + articleInfoBean.id;
                    model.scene = 0;
                    new ShareManager(ArticleDetailActivity.this, api).startToShare(model, this);
                }else {
                    startActivity(new Intent(ArticleDetailActivity.this,LoginRegActivity.class));
                }
                break;
            case R.id.rlDetailUserInfo:
                // Opening the author's profile needs neither login nor checkState.
                Intent intent = new Intent(this, CommunityUserInfoActivity.class);
                intent.putExtra("home_page_user_id", articleInfoBean.userId);
                intent.putExtra("home_page_is_official", articleInfoBean.isOfficial);
                startActivity(intent);
                break;
            case R.id.tvDetailAttention:
                if(spUtils.getIsLogin()){
                    if (!checkState(articleInfoBean)) return;
                    // followStatus 1 means already following, so the tap unfollows; both calls
                    // pass the author's id and isOfficial.
                    if (articleInfoBean.followStatus == 1) {
                        followCancel(articleInfoBean.userId, articleInfoBean.isOfficial);
                    } else {
                        followDo(articleInfoBean.userId, articleInfoBean.isOfficial);
                    }
                }else {
                    startActivity(new Intent(ArticleDetailActivity.this,LoginRegActivity.class));
                }
                break;
            case R.id.tvReply:
                // Scrolls the page to the bottom and the comment list to its top, hides the
                // keyboard, restores the hint icon and text, and points the next post at the
                // article.
                binding.scrollCommunity.fullScroll(View.FOCUS_DOWN);
                binding.recyclerComments.scrollToPosition(0);
                KeyBoardUtil.hideKeyboard(this, binding.llAddReplyLayout);
                binding.etReply.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_input_comment), null, null, null);
                binding.etReply.setCompoundDrawablePadding(DpUtil.dp2px(ArticleDetailActivity.this, 5));
                binding.etReply.setHint("用文字传达你的体验");
                binding.etReply.setFocusable(true);
                commentPublishBean.businessId = articleInfoBean.id;
                commentPublishBean.businessUserId = articleInfoBean.userId;
                commentPublishBean.type = 1;
                commentPublishBean.isOfficial = 0;
                break;
            case R.id.tvSendReply:
                // Here checkState runs before the login check.
                if (!checkState(articleInfoBean)) return;
                if(spUtils.getIsLogin()){
                    doComment();
                }else {
                    startActivity(new Intent(ArticleDetailActivity.this,LoginRegActivity.class));
                }
                break;
            case R.id.tvZan:
                if(spUtils.getIsLogin()){
                    if (!checkState(articleInfoBean)) return;
                    // The article's likesType is passed as the like type, and the callbacks treat
                    // type 1 as the article itself.
                    if (articleInfoBean.likeStatus == 1) {
                        likeCancel(articleInfoBean.id, articleInfoBean.likesType);
                    } else {
                        likeDo(articleInfoBean.id, articleInfoBean.likesType);
                    }
                }else {
                    startActivity(new Intent(ArticleDetailActivity.this,LoginRegActivity.class));
                }
                break;
            default:
                break;
        }
    }

    // 关注
    private void followDo(long userId, int isOfficial) {
        // On success followStatus is set to 1 locally and the screen re-rendered; the response
        // body is not read. A failure shows a toast.
        NetWorkUtil.followDo(userId, isOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                ToastUtil.show("关注成功!");
                articleInfoBean.followStatus = 1;
                setArticleData(articleInfoBean);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                ToastUtil.show("关注失败!");
            }
        }, bindToLifecycle());
    }

    // 取消关注
    private void followCancel(long userId, int isOfficial) {
        // Mirrors followDo, setting followStatus to 0 on success.
        NetWorkUtil.followCancel(userId, isOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                ToastUtil.show("取关成功!");
                articleInfoBean.followStatus = 0;
                setArticleData(articleInfoBean);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                ToastUtil.show("取关失败!");
            }
        }, bindToLifecycle());
    }

    private void likeDo(int id, int type) {
        // businessId is the liked item, while businessUserId and isOfficial always come from the
        // article's author, also for comment likes.
        ArticleZanBean bean = new ArticleZanBean();
        bean.businessId = id;
        bean.businessUserId = articleInfoBean.userId;
        bean.type = type;
        bean.isOfficial = articleInfoBean.isOfficial;
        NetWorkUtil.likeDo(bean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // type 1 is a like on the article itself. Any other type is treated as a comment
                // like and updates the comment stored in opraCommentChildBean or opraCommentItemBean.
                if (type == 1) {
                    articleInfoBean.likeStatus = 1;
                    articleInfoBean.likesNum++;
                    setArticleData(articleInfoBean);
                } else {
                    // For a child comment only the child's likeStatus is set; for a top-level
                    // comment the matching list entry's likeStatus is set. In both cases the row
                    // whose id equals opraCommentItemBean.id is redrawn.
                    if (opraCommentChildBean != null) opraCommentChildBean.likeStatus = 1;
                    for (CommentItemBean itemBean : commentBeanList) {
                        if (itemBean.id == opraCommentItemBean.id) {
                            if (opraCommentChildBean == null) itemBean.likeStatus = 1;
                            // indexOf gives the adapter position of the matched entry.
                            commentAdapter.notifyItemChanged(commentBeanList.indexOf(itemBean));
                        }
                    }
                }
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    private void likeCancel(int id, int type) {
        // Mirrors likeDo: on success likeStatus becomes 0 and, for the article, likesNum drops by
        // one.
        ArticleZanBean bean = new ArticleZanBean();
        bean.businessId = id;
        bean.businessUserId = articleInfoBean.userId;
        bean.type = type;
        bean.isOfficial = articleInfoBean.isOfficial;
        NetWorkUtil.likeCancel(bean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                if (type == 1) {
                    articleInfoBean.likeStatus = 0;
                    articleInfoBean.likesNum--;
                    setArticleData(articleInfoBean);
                } else {
                    if (opraCommentChildBean != null) opraCommentChildBean.likeStatus = 0;
                    for (CommentItemBean itemBean : commentBeanList) {
                        if (itemBean.id == opraCommentItemBean.id) {
                            if (opraCommentChildBean == null) itemBean.likeStatus = 0;
                            commentAdapter.notifyItemChanged(commentBeanList.indexOf(itemBean));
                        }
                    }
                }
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    private void doComment() {
        // Content is read from the field at send time, replacing anything copied when a comment
        // was tapped.
        commentPublishBean.content = binding.etReply.getText().toString();
        NetWorkUtil.commentArticle(commentPublishBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                ToastUtil.show("评论成功！");
                // An article comment (type 1) adds one to commentNum and re-renders, which also
                // reloads the comments; a reply (type 2) only reloads the comments from page 1
                // with page size 10.
                if (commentPublishBean.type == 1) {
                    articleInfoBean.commentNum++;
                    articleInfoBean.commentStatus = 1;
                    setArticleData(articleInfoBean);
                } else {
                    commentBeanList.clear();
                    pageNum = 1;
                    pageSize = 10;
                    getCommentList();
                }
                // After a successful post the field is cleared, its icon restored, the keyboard
                // hidden and the target reset to the article.
                binding.etReply.setText("");
                binding.etReply.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_input_comment), null, null, null);
                binding.etReply.setCompoundDrawablePadding(DpUtil.dp2px(ArticleDetailActivity.this, 5));
                KeyBoardUtil.hideKeyboard(ArticleDetailActivity.this, binding.etReply);
                commentPublishBean.businessId = articleInfoBean.id;
                commentPublishBean.businessUserId = articleInfoBean.userId;
                commentPublishBean.type = 1;
                commentPublishBean.isOfficial = 0;
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    private void doShare() {
        // Reports the share using the article's likesType as the type; on success shareStatus
        // becomes 1, shareNum goes up by one and the screen re-renders.
        ArticleShareBean bean = new ArticleShareBean();
        bean.businessId = articleInfoBean.id;
        bean.businessUserId = articleInfoBean.userId;
        bean.type = articleInfoBean.likesType;
        bean.isOfficial = articleInfoBean.isOfficial;
        NetWorkUtil.shareArticle(bean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                articleInfoBean.shareStatus = 1;
                articleInfoBean.shareNum++;
                setArticleData(articleInfoBean);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, bindToLifecycle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShareResultBlock(ShareResult result, int errCode, String error) {
        // The share result is only written to the log with its error code.
        Log.d("ArticleShare", result + "---" + errCode);
    }

    /**
     * 监听返回事件传递数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default back handling, which finishes the activity, so the
        // caller receives the counters.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setResultData() {
        // Skipped when the article never loaded; otherwise it returns result code 1 with the
        // counters, the follow and share states and the Intent's article id.
        if(articleInfoBean != null){
            Intent intent = new Intent();
            intent.putExtra("likeStatus", articleInfoBean.likeStatus);
            intent.putExtra("likesNum", articleInfoBean.likesNum);
            intent.putExtra("commentStatus", articleInfoBean.commentStatus);
            intent.putExtra("commentNum", articleInfoBean.commentNum);
            intent.putExtra("followStatus", articleInfoBean.followStatus);
            intent.putExtra("shareStatus", articleInfoBean.shareStatus);
            intent.putExtra("shareNum", articleInfoBean.shareNum);
            intent.putExtra("id", comArticleId);
            setResult(1, intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On each pause the page key is set before uploadPageInfo is called.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_POSTING_DETAILS";
        uploadPageInfo();
    }

    @Override
    public void finish() {
        super.finish();
        // readTime is the current time minus visibleTime in milliseconds; for example, visibleTime
        // 10,000 ms earlier gives 10000. The record is turned into JSON and written to
        // readTime.txt under ArticleReadTime.
        readTimeBean.readTime = System.currentTimeMillis() - visibleTime;
        IOUtils.bufWrite(this, "/ArticleReadTime", "readTime.txt",
                JsonUtil.getJson(readTimeBean), true);
    }
}
