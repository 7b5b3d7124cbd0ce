/*
 * Tests run the community screens under Robolectric, one test or more per job, and check what each
 * screen shows as well as the requests and records the backend server holds afterwards. Every test
 * starts from setUp, which resets the server and clears two static fetch flags. A test then logs a
 * user in through Screens.login, starts or builds a screen, acts on its views through the Screens
 * helpers, and reads the server's request log and store. Some tests call login again partway
 * through, so later screens act as the newer user while earlier users' records stay in the store.
 * The helpers at the end build launch intents, find list rows by text by scrolling each position
 * into view, pass a finished picker's result back, make picture files and picker answers, and seed
 * articles and follow edges straight into the store.
 */
package com.garvolin.connect.jobs;

import static com.garvolin.connect.Screens.click;
import static com.garvolin.connect.Screens.fragment;
import static com.garvolin.connect.Screens.login;
import static com.garvolin.connect.Screens.next;
import static com.garvolin.connect.Screens.settle;
import static com.garvolin.connect.Screens.start;
import static com.garvolin.connect.Screens.text;
import static com.garvolin.connect.Screens.texts;
import static com.garvolin.connect.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.ArticleActivity;
import com.garvolin.connect.activity.ArticleDetailActivity;
import com.garvolin.connect.activity.ComMessageActivity;
import com.garvolin.connect.activity.CommunitySearchActivity;
import com.garvolin.connect.activity.CommunityUserInfoActivity;
import com.garvolin.connect.activity.DynamicActivity;
import com.garvolin.connect.activity.FollowAndFanActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.SelectCityActivity;
import com.garvolin.connect.activity.SelectLabelActivity;
import com.garvolin.connect.activity.SelectModuleActivity;
import com.garvolin.connect.dailog.FullImageDialog;
import com.garvolin.connect.dailog.SelectComTypeDialog;
import com.garvolin.connect.fragment.FragmentComRecommend;
import com.garvolin.connect.fragment.FragmentComSound;
import com.garvolin.connect.fragment.FragmentCommunity;
import com.garvolin.connect.fragment.FragmentFan;
import com.garvolin.connect.fragment.FragmentFollow;
import com.garvolin.connect.fragment.FragmentMsgAttention;
import com.garvolin.connect.fragment.FragmentMsgComment;
import com.garvolin.connect.fragment.FragmentMsgLike;
import com.garvolin.connect.util.Constants;
import com.garvolin.host.server.BackendServer;
import com.garvolin.host.server.BackendServer.Request;
import com.garvolin.library.util.JsonCacheUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * JOBS.md F1–F12, the community: the feed by module (FragmentCommunity, shown in MainActivity as a
 * caller could add it), articles, likes, comments, shares, publishing, search, creator pages,
 * follows, messages and the "dynamic" compose screen, all against the backend stand-in. What one
 * screen posts, likes, comments or follows is read back by the others through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CommunityJobsTest {

    /**
     * Titles of the two seeded articles. Article 1 carries SOUND_TITLE and is listed under the
     * Sound module. Rows are found by substring match on these titles, so neither title may
     * contain the other.
     */
    private static final String SOUND_TITLE = "Getting the best sound from open-ear headphones";
    /**
     * Article 2 carries RUN_TITLE, and the creator page of user 1 lists it. Likes on it are stored
     * with targetId 2.
     */
    private static final String RUN_TITLE = "Running with your Arc 3";

    @Before
    public void setUp() {
        // Request counts, lastRequest lookups and store sizes checked below assume that nothing is
        // left over from an earlier test.
        BackendServer.reset();
        // a fresh app process has fetched neither list yet (the flags are static)
        Constants.isGetCommunityModuleList = false;
        Constants.isGetCommunityLabelList = false;
    }

    // F1
    @Test
    public void feedShowsTheModuleTabsAndPagesEachModule() {
        // login returns the new user's id, which is later used to address notices and to match
        // store records by userId.
        long ann = login("ann@example.com", "Ann");
        // An unread notice for Ann is what should light the new-message dot in the "+" menu
        // further down.
        BackendServer.notifyUser(ann, "Welcome to the community");
        MainActivity main = start(MainActivity.class);
        FragmentCommunity community = showCommunity(main);

        // Recommend comes first, then the modules in server order. Tab index 2 is Sound, whose
        // module id is 3, so here the module id is one more than the tab index.
        assertEquals("[Recommend][Open-ear][Sound][Exercise][E-sports][Music share]", texts(community.binding.tabLayoutCommunity));
        RecyclerView recommend = fragment(main, FragmentComRecommend.class).binding.recyclerRecommendPop;
        String all = rows(recommend);
        assertTrue(all, all.contains(RUN_TITLE) && all.contains(SOUND_TITLE));
        // The whole query map is compared through toString, so any extra parameter fails the
        // check. The feed asks for page 1 of module 1 with five rows per page.
        assertEquals("{moduleId=1, pageNum=1, pageSize=5}", BackendServer.lastRequest("getPageByModuleId").query.toString());
        assertNotNull(BackendServer.lastRequest("getLabelList"));

        // Tab 2 is Sound. Its feed should ask for moduleId 3 and list only article 1.
        community.binding.tabLayoutCommunity.getTabAt(2).view.performClick();
        settle();
        String sound = rows(fragment(main, FragmentComSound.class).binding.recyclerComSound);
        assertTrue(sound, sound.contains(SOUND_TITLE) && !sound.contains(RUN_TITLE));
        assertEquals("3", BackendServer.lastRequest("getPageByModuleId").query.get("moduleId"));

        // the unread notice lights the dot of the "+" menu
        click(community.binding.titleSearch.frameRight);
        PopupWindow menu = menu();
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.ivNewMsg).getVisibility());
        menu.dismiss();

        // the Recommend banner jumps to its article
        RecyclerView pages = (RecyclerView) fragment(main, FragmentComRecommend.class).binding.bannerCommunity.getViewPager2().getChildAt(0);
        click(pages.getChildAt(0));
        ArticleDetailActivity detail = next(main, ArticleDetailActivity.class);
        assertEquals(SOUND_TITLE, text(detail, R.id.tvDetailTitle));
    }

    // F2
    @Test
    public void articleShowsItsTextLabelsAndImagesAndReturnsItsCounters() throws Exception {
        login("ann@example.com", "Ann");
        // Opens article 1 with action code 3. Both values go into the extras that detailIntent
        // sets.
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(1, 3));
        assertEquals(SOUND_TITLE, text(detail, R.id.tvDetailTitle));
        assertTrue(text(detail, R.id.tvDetailContent).startsWith("Place the speakers"));
        assertEquals("[#Tips][#Music]", texts(detail.findViewById(R.id.recyclerDetailLabels)));
        assertEquals("Garvolin", text(detail, R.id.tvDetailName));
        // No comments are seeded, so the counter label reads zero. The getCommentPage query below
        // uses type 1 for comments on an article.
        assertEquals("评论(0)", text(detail, R.id.tvCommentNum));
        assertEquals("1", BackendServer.lastRequest("getInfo").query.get("id"));
        assertEquals("{commentedId=1, pageNum=1, pageSize=10, type=1}", BackendServer.lastRequest("getCommentPage").query.toString());

        // A like followed by back should finish the screen with result code 1. The extras carry
        // the new count, like status and article id back to whichever screen started it.
        click(detail, R.id.tvZan);
        click(detail, R.id.ibBack);
        assertTrue(detail.isFinishing());
        assertEquals(1, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(1, result.getIntExtra("likesNum", -1));
        assertEquals(1, result.getIntExtra("likeStatus", -1));
        assertEquals(1, result.getIntExtra("id", -1));
        // The read-time log is a JSON cache file. After reading article 1, one of its lines
        // contains "id":1.
        String read = String.join("\n", JsonCacheUtil.bufRead(detail, "/ArticleReadTime/readTime.txt"));
        assertTrue(read, read.contains("\"id\":1"));

        // a rich-text article: tapping one of its pictures shows it full size
        String picture = BackendServer.baseUrl() + "files/article-2.png";
        // The stored article object is edited in place before the screen loads it. Setting
        // richText to 1 makes the body HTML with an image tag, which goes to the rich-text
        // WebView.
        JsonObject rich = BackendServer.store().byId("articles", 2);
        rich.addProperty("richText", 1);
        rich.addProperty("content", "<p>Pace</p><img src=\"" + picture + "\">");
        detail = start(ArticleDetailActivity.class, detailIntent(2, -1));
        // Robolectric's WebView shadow keeps the JavaScript interfaces the screen registered. The
        // bridge is reached only as Object, so its method is looked up by reflection.
        // setAccessible lets the call through even when the bridge class is not public.
        Object bridge = shadowOf((android.webkit.WebView) detail.findViewById(R.id.richEditorNew)).getJavascriptInterface("RichEditorBridge");
        Method tap = bridge.getClass().getMethod("onImageClick", String.class);
        tap.setAccessible(true);
        // Calling onImageClick with the picture's URL is what the page's script would do when the
        // image is tapped.
        tap.invoke(bridge, picture);
        settle();
        // The image tap should show FullImageDialog, with the tapped URL in its "url" argument.
        FullImageDialog full = fragment(detail, FullImageDialog.class);
        assertNotNull(full);
        assertEquals(picture, full.getArguments().getString("url"));
    }

    // F3
    @Test
    public void likeCommentAndReplyReachTheServerAndTheAuthor() {
        long ann = login("ann@example.com", "Ann");
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(1, 3));
        // Each tap toggles the like. The count goes 0 to 1 and back to 0, and the like record is
        // created and then removed.
        click(detail, R.id.tvZan);
        assertEquals("1", text(detail, R.id.tvZan));
        assertTrue(detail.findViewById(R.id.tvZan).isSelected());
        // likeBody rebuilds only businessId and type, so other fields in the body do not affect
        // the check. Type 1 marks a like on an article.
        assertEquals("{\"businessId\":1,\"type\":1}", likeBody(BackendServer.lastRequest("kGarvolinLikes/like")));
        assertEquals(1, BackendServer.store().where("likes", "targetId", 1).size());
        click(detail, R.id.tvZan);
        assertEquals("0", text(detail, R.id.tvZan));
        assertEquals(0, BackendServer.store().where("likes", "targetId", 1).size());

        // Mistake: Send is enabled for any non-empty text, spaces too; the server refuses it
        type(detail, R.id.etReply, "   ");
        assertTrue(detail.findViewById(R.id.tvSendReply).isEnabled());
        click(detail, R.id.tvSendReply);
        assertEquals(0, BackendServer.store().all("comments").size());

        type(detail, R.id.etReply, "Great tips");
        click(detail, R.id.tvSendReply);
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("评论(1)", text(detail, R.id.tvCommentNum));
        String comments = texts(detail.findViewById(R.id.recyclerComments));
        assertTrue(comments, comments.contains("[Ann]") && comments.contains("[Great tips]"));
        JsonObject annsComment = BackendServer.store().first("comments", "userId", ann);
        assertEquals("Great tips", annsComment.get("content").getAsString());

        // Bob replies to Ann's comment and likes it; Ann gets both as messages
        long bob = login("bob@example.com", "Bob");
        detail = start(ArticleDetailActivity.class, detailIntent(1, 3));
        RecyclerView list = detail.findViewById(R.id.recyclerComments);
        // Tapping Ann's comment row makes it the reply target, which shows as the "@Ann:" hint.
        click(row(list, "Great tips"));
        assertEquals("@Ann:", ((TextView) detail.findViewById(R.id.etReply)).getHint().toString());
        type(detail, R.id.etReply, "Thanks Ann");
        click(detail, R.id.tvSendReply);
        comments = texts(list);
        // The reply row shows its text, then its author, then the "@Ann:" prefix. texts() joins
        // each view's text in brackets.
        assertTrue(comments, comments.contains("[Thanks Ann][Bob][@Ann:]"));
        JsonObject reply = BackendServer.store().first("comments", "userId", bob);
        // The stored reply points at Ann's comment through parentId.
        assertEquals(annsComment.get("id").getAsLong(), reply.get("parentId").getAsLong());
        click(row(list, "Great tips").findViewById(R.id.ivLikeComment));
        assertTrue(row(list, "Great tips").findViewById(R.id.ivLikeComment).isSelected());
        // A like on a comment is stored with type 2, unlike the type 1 used for articles.
        assertEquals(2, BackendServer.store().first("likes", "targetId", annsComment.get("id").getAsLong()).get("type").getAsInt());
        List<String> toAnn = new ArrayList<>();
        // Ann's messages are read in store order, so the reply notice comes before the like
        // notice.
        for (JsonObject m : BackendServer.store().where("messages", "toUserId", ann)) {
            toAnn.add(m.get("kind").getAsString() + ":" + m.get("adviseMsg").getAsString());
        }
        assertEquals("[comment:replied to your comment, like:liked your comment]", toAnn.toString());
        // a like on the reply is the reply's (its type, 2); the article's count stays
        RecyclerView replies = row(list, "Great tips").findViewById(R.id.recyclerReply);
        // The reply sits in a nested list inside the parent comment's row. Liking it should add a
        // type-2 like on the reply's id and leave the article's like count at zero.
        click(row(replies, "Thanks Ann").findViewById(R.id.ivLikeComment));
        assertEquals(2, BackendServer.store().first("likes", "targetId", reply.get("id").getAsLong()).get("type").getAsInt());
        assertEquals("0", text(detail, R.id.tvZan));
    }

    // F4
    @Test
    public void shareIsCountedAndHandedToWeChatWhichIsAbsent() {
        long ann = login("ann@example.com", "Ann");
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(2, -1));
        // The app that receives the share is not installed on the emulated device, so a toast
        // appears. The share is still counted and stored for article 2, and the author gets a
        // share message.
        click(detail, R.id.tvShare);
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail, R.id.tvShare));
        assertTrue(detail.findViewById(R.id.tvShare).isSelected());
        assertEquals(2, BackendServer.lastRequest("kGarvolinShare/share").json().getAsJsonObject().get("businessId").getAsInt());
        JsonObject share = BackendServer.store().first("shares", "userId", ann);
        assertEquals(2, share.get("articleId").getAsInt());
        assertEquals("shared your post", BackendServer.store().first("messages", "kind", "share").get("adviseMsg").getAsString());

        // a creator's page is shared to WeChat only; the server is not told
        CommunityUserInfoActivity page = start(CommunityUserInfoActivity.class, userIntent(1, 1));
        // The earlier toast would still be the latest one, so it is cleared first. Otherwise the
        // next check could pass without a new toast.
        ShadowToast.reset();
        click(page, R.id.ibRight);
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        // The page share sends no request, so the count stays at the one share from the article
        // screen.
        assertEquals(1, BackendServer.requests("kGarvolinShare/share").size());
    }

    // F5
    @Test
    public void publishWithCoverPhotosModuleLabelsAndLocation() throws IOException {
        long ann = login("ann@example.com", "Ann");
        // Grants the image, storage and camera permissions before any picker opens, so no
        // permission prompt gets in the way.
        grantPictures();
        MainActivity main = start(MainActivity.class);
        FragmentCommunity community = showCommunity(main);
        click(community.binding.titleSearch.frameRight);
        // The article item of the "+" menu should open ArticleActivity.
        click(menu().getContentView().findViewById(R.id.tvArticle));
        ArticleActivity article = next(main, ArticleActivity.class);

        // Mistake: the first missing field is named
        click(article, R.id.btnPublish);
        // The cover is the first field checked, so the cover toast appears even with every field
        // empty.
        assertEquals("请选择封面！", ShadowToast.getTextOfLatestToast());

        // cover: PictureSelector hands back the picked picture, which is uploaded at once
        click(article, R.id.rlAddCover);
        // Tapping the cover area starts the picture-selector library's own activity instead of a
        // system picker.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        LocalMedia cover = new LocalMedia();
        cover.setPath(picture("cover.png").getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(cover);
        // Calls the result listener the library holds in its shared selector config, as the
        // library would after a pick. The upload runs off the main thread, so waitFor polls until
        // one upload record exists.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        waitFor(() -> BackendServer.store().all("uploads").size() == 1);
        assertEquals(View.VISIBLE, article.findViewById(R.id.rlHasCover).getVisibility());
        // The uploaded cover's URL is kept to compare with the coverUrl of the published article.
        String coverUrl = BackendServer.store().all("uploads").get(0).get("url").getAsString();

        // two photos from the system photo picker
        RecyclerView photos = article.findViewById(R.id.recyclerDynamic);
        // Tapping the grid's first cell brings up a chooser dialog. The album entry starts the
        // system photo picker with a limit of nine pictures.
        click(photos.getChildAt(0));
        clickDialogText(article.getString(R.string.choose_from_album));
        Intent pick = shadowOf(article).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals(9, pick.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
        // Robolectric matches the answer to the request by the started intent. The ClipData holds
        // two files, after which the grid's adapter has three items.
        shadowOf(article).receiveResult(pick, Activity.RESULT_OK, picked(picture("a.png"), picture("b.png")));
        settle();
        assertEquals(3, photos.getAdapter().getItemCount());

        type(article, R.id.etArticleTitle, "Open-ear on the bike");
        type(article, R.id.etArticleContent, "No counterfeit parts, just the stock ear hooks.");
        click(article, R.id.btnPublish);
        // With the cover, title and content filled in, the module is the next missing field.
        assertEquals("请选择模块！", ShadowToast.getTextOfLatestToast());

        click(article, R.id.rlSelectModule);
        SelectModuleActivity module = next(article, SelectModuleActivity.class);
        RecyclerView modules = module.findViewById(R.id.recyclerModule);
        // The module chooser leaves out Recommend, so only real modules can be picked.
        assertFalse(rows(modules).contains("Recommend"));
        click(row(modules, "Sound"));
        // The chooser finishes with its result, and returnTo passes that result to the article
        // screen.
        returnTo(article, module);
        assertEquals("Sound", text(article, R.id.tvModuleValue));

        click(article, R.id.rlSelectLabel);
        SelectLabelActivity label = next(article, SelectLabelActivity.class);
        RecyclerView labels = label.findViewById(R.id.recyclerLabel);
        click(row(labels, "Tips"));
        click(row(labels, "Music"));
        click(label, R.id.btnSelectLabel);
        returnTo(article, label);
        // Each label is written as "#name" followed by two spaces, so Tips and Music give "#Tips
        // #Music  " with its trailing spaces.
        assertEquals("#Tips  #Music  ", text(article, R.id.tvLabelValue));

        click(article, R.id.rlSelectLocation);
        SelectCityActivity city = next(article, SelectCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.recyclerCity);
        // Position 1 is scrolled into view so its holder exists. Its text is read without the
        // outer brackets texts() adds, and that text should become the location value.
        cities.scrollToPosition(1);
        settle();
        String place = texts(cities.findViewHolderForAdapterPosition(1).itemView).replaceAll("^\\[|\\]$", "");
        click(cities.findViewHolderForAdapterPosition(1).itemView);
        returnTo(article, city);
        assertEquals(place, text(article, R.id.tvLocationValue));

        // Mistake: a sensitive word stops the publish
        click(article, R.id.btnPublish);
        // The content still holds the wording the server's word check objects to, so no publish
        // request is made. The retried content drops that clause.
        assertEquals("存在敏感词汇，请修改后重新提交", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastRequest("kGarvolinArticle/publish"));

        type(article, R.id.etArticleContent, "Just the stock ear hooks.");
        click(article, R.id.btnPublish);
        // Publishing includes two photo uploads, so the test polls until the screen finishes.
        waitFor(article::isFinishing);
        assertEquals("提交成功，文章审核中！", ShadowToast.getTextOfLatestToast());
        JsonObject posted = BackendServer.store().first("articles", "userId", ann);
        assertEquals("Open-ear on the bike", posted.get("title").getAsString());
        assertEquals("Just the stock ear hooks.", posted.get("content").getAsString());
        assertEquals(coverUrl, posted.get("coverUrl").getAsString());
        assertEquals(3, posted.get("moduleId").getAsInt());
        // Tips and Music are stored as label ids 2 and 5. Module Sound is stored as 3.
        assertEquals("[2,5]", posted.get("labelIds").toString());
        assertEquals(place, posted.get("location").getAsString());
        assertEquals(2, posted.getAsJsonArray("imgUrlList").size());
        // Three uploads in all: the cover plus the two photos.
        assertEquals(3, BackendServer.store().all("uploads").size());

        // the post shows on the author's page
        CommunityUserInfoActivity page = start(CommunityUserInfoActivity.class, userIntent(ann, 0));
        assertTrue(rows(page.findViewById(R.id.recyclerAllArticles)).contains("Open-ear on the bike"));
    }

    // F6
    @Test
    public void searchListsMatchesKeepsTheHistoryAndClearsIt() {
        login("ann@example.com", "Ann");
        CommunitySearchActivity search = start(CommunitySearchActivity.class);
        type(search, R.id.etSearch, "sound");
        click(search, R.id.frameRight);
        // The search query holds only the term and page 1.
        assertEquals("{search=sound, pageNum=1}", BackendServer.lastRequest("kGarvolinArticle/search").query.toString());
        RecyclerView results = search.findViewById(R.id.recyclerSearchResult);
        String found = rows(results);
        assertTrue(found, found.contains(SOUND_TITLE) && !found.contains(RUN_TITLE));
        // A search that sends a request also adds its term as a history chip.
        assertEquals("[sound]", texts(search.findViewById(R.id.flowLayoutSearchHis)));

        // a result card acts as in the feed: like it
        click(row(results, SOUND_TITLE).findViewById(R.id.tvZan));
        assertEquals("1", ((TextView) row(results, SOUND_TITLE).findViewById(R.id.tvZan)).getText().toString());
        assertEquals(1, BackendServer.store().where("likes", "targetId", 1).size());

        // an empty search shows "no result" and stores nothing in the history
        type(search, R.id.etSearch, "");
        click(search, R.id.frameRight);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlSearchLayout).getVisibility());
        assertEquals("[sound]", JsonCacheUtil.bufRead(search, "search_history").toString());

        // the history comes back on the next visit; a chip searches again; the bin clears it
        search = start(CommunitySearchActivity.class);
        ViewGroup chips = search.findViewById(R.id.flowLayoutSearchHis);
        click(chips.getChildAt(0));
        assertEquals("sound", text(search, R.id.etSearch));
        // Two requests: the first search and the chip's search. The empty search sent none.
        assertEquals(2, BackendServer.requests("kGarvolinArticle/search").size());
        click(search, R.id.ivDelete);
        // The bin empties both the chip layout and the cache file.
        assertEquals(0, chips.getChildCount());
        assertTrue(JsonCacheUtil.bufRead(search, "search_history").isEmpty());
    }

    // F7
    @Test
    public void creatorPageShowsCountersAndPostsAndFollows() {
        login("ann@example.com", "Ann");
        CommunityUserInfoActivity page = start(CommunityUserInfoActivity.class, userIntent(1, 1));
        assertEquals("Garvolin", text(page, R.id.tvNickName));
        assertEquals("2", text(page, R.id.tvPublishedNum));
        assertEquals("0", text(page, R.id.tvFansNum));
        // The creator page of user 1 is asked for with isOfficial 1 and ten posts per page.
        assertEquals("{pageNum=1, pageSize=10, otherUserId=1, isOfficial=1}", BackendServer.lastRequest("personHomePage").query.toString());
        RecyclerView posts = page.findViewById(R.id.recyclerAllArticles);
        String shown = rows(posts);
        assertTrue(shown, shown.contains(SOUND_TITLE) && shown.contains(RUN_TITLE));

        assertEquals("关注", text(page, R.id.tvAttention));
        // Following flips the label and stores one follow edge to user 1.
        click(page, R.id.tvAttention);
        assertEquals("已关注", text(page, R.id.tvAttention));
        assertEquals("{followUserId=1, isOfficial=1}", BackendServer.lastRequest("kGarvolinUserFollow/follow").query.toString());
        assertEquals(1, BackendServer.store().where("follows", "followUserId", 1).size());

        // Liking a card on the page stores a like on article 2.
        click(row(posts, RUN_TITLE).findViewById(R.id.tvZan));
        assertEquals(1, BackendServer.store().where("likes", "targetId", 2).size());

        // the owner lets others see the lists (openFollowList 1)
        click(page, R.id.llCommunityInfo);
        // Tapping the counters opens the follow and fan lists on tab 0, because this owner's lists
        // are open to others.
        Intent lists = shadowOf(page).getNextStartedActivity();
        assertEquals(FollowAndFanActivity.class.getName(), lists.getComponent().getClassName());
        assertEquals(0, lists.getIntExtra("my_follow_fan", -1));
    }

    // F7: a like redraws the card with the new count, selected, so the next tap cancels it
    @Test
    public void creatorPageRedrawsTheLikedCard() {
        login("ann@example.com", "Ann");
        CommunityUserInfoActivity page = start(CommunityUserInfoActivity.class, userIntent(1, 1));
        RecyclerView posts = page.findViewById(R.id.recyclerAllArticles);
        // The like redraws the card, so the row is looked up again before reading its count and
        // selected state.
        click(row(posts, RUN_TITLE).findViewById(R.id.tvZan));
        TextView zan = row(posts, RUN_TITLE).findViewById(R.id.tvZan);
        assertEquals("1", zan.getText().toString());
        assertTrue(zan.isSelected());
        // Because the card is now selected, the second tap sends cancelLike instead of a second
        // like. The count and the stored likes drop back to zero.
        click(zan);
        assertEquals(1, BackendServer.requests("kGarvolinLikes/cancelLike").size());
        assertEquals(0, BackendServer.store().where("likes", "targetId", 2).size());
        assertEquals("0", ((TextView) row(posts, RUN_TITLE).findViewById(R.id.tvZan)).getText().toString());
    }

    // F8
    @Test
    public void followFromAFeedCardFlipsEveryCardOfTheAuthorAndShowsInTheFollowList() {
        long ann = login("ann@example.com", "Ann");
        MainActivity main = start(MainActivity.class);
        showCommunity(main);
        RecyclerView feed = fragment(main, FragmentComRecommend.class).binding.recyclerRecommendPop;
        // Article 2 is by user 1. Following from its card sends the same follow request as the
        // creator page.
        click(row(feed, RUN_TITLE).findViewById(R.id.tvAttention));
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("{followUserId=1, isOfficial=1}", BackendServer.lastRequest("kGarvolinUserFollow/follow").query.toString());
        assertEquals("已关注", ((TextView) row(feed, RUN_TITLE).findViewById(R.id.tvAttention)).getText().toString());
        // The Sound card has the same author, so it flips to followed as well.
        assertEquals("已关注", ((TextView) row(feed, SOUND_TITLE).findViewById(R.id.tvAttention)).getText().toString());
        assertEquals(1, BackendServer.store().where("follows", "userId", ann).size());

        FollowAndFanActivity lists = start(FollowAndFanActivity.class, listsIntent(0));
        // The follows tab shows Garvolin with the followed label.
        assertTrue(rows(fragment(lists, FragmentFollow.class).binding.recyclerFollowFan).contains("[已关注][Garvolin]"));

        // unfollow from the article screen
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(2, -1));
        assertEquals("已关注", text(detail, R.id.tvDetailAttention));
        // Unfollowing from the article goes through canCelFollow with the author's id and removes
        // Ann's only follow edge.
        click(detail, R.id.tvDetailAttention);
        assertEquals("关注", text(detail, R.id.tvDetailAttention));
        assertEquals("1", BackendServer.lastRequest("canCelFollow").query.get("followUserId"));
        assertEquals(0, BackendServer.store().where("follows", "userId", ann).size());
    }

    // F9
    @Test
    public void followAndFanListsPageWithoutDuplicatesAndUnfollowRemovesTheRow() {
        long ann = login("ann@example.com", "Ann");
        // Twelve followees, named with two-digit numbers. The padding keeps "User 1" from matching
        // inside "User 10" to "User 12", because rows are matched by substring.
        for (int i = 1; i <= 12; i++) {
            follow(ann, BackendServer.registerUser("u" + i + "@example.com", String.format("User %02d", i)));
        }
        long bob = BackendServer.registerUser("bob@example.com", "Bob");
        // Bob follows Ann, so he appears in her fans tab.
        follow(bob, ann);

        // The screen is built through a kept controller so it can be paused and resumed later.
        ActivityController<FollowAndFanActivity> screen = Robolectric.buildActivity(FollowAndFanActivity.class, listsIntent(0)).setup();
        settle();
        FollowAndFanActivity lists = screen.get();
        RecyclerView list = fragment(lists, FragmentFollow.class).binding.recyclerFollowFan;
        assertEquals("{targetUserId=" + ann + ", pageNum=1, pageSize=10}", BackendServer.lastRequest("getFollowUser").query.toString());
        // The adapter counts one item more than the ten users on page 1.
        assertEquals(11, list.getAdapter().getItemCount());

        // "load more" asks for page 2 and adds only the two users left
        list.smoothScrollBy(0, 50);
        settle();
        assertEquals("2", BackendServer.lastRequest("getFollowUser").query.get("pageNum"));
        String shown = rows(list);
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one is the number of
        // "User " occurrences. For example, "a User x User y" splits into 3 pieces, which counts
        // 2. Twelve means each followee is shown exactly once.
        assertEquals(shown, 12, shown.split("User ", -1).length - 1);
        assertTrue(shown, shown.contains("[User 01]") && shown.contains("[User 12]"));
        // coming back to the screen reloads it from the first page
        screen.pause().resume();
        settle();
        assertEquals("1", BackendServer.lastRequest("getFollowUser").query.get("pageNum"));
        assertEquals(11, list.getAdapter().getItemCount());

        // unfollow removes the row
        click(row(list, "User 05").findViewById(R.id.tvAttention));
        assertEquals("取关成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(rows(list).contains("User 05"));
        assertEquals(11, BackendServer.store().where("follows", "userId", ann).size());

        // the fans tab: follow Bob back, then open his page
        ((com.google.android.material.tabs.TabLayout) lists.findViewById(R.id.tabTitle)).getTabAt(1).view.performClick();
        settle();
        RecyclerView fans = fragment(lists, FragmentFan.class).binding.recyclerFollowFan;
        // Bob follows Ann but she does not follow him yet, so his row shows the unfollowed label.
        // Tapping it follows him back.
        assertEquals("[关注][Bob]", texts(row(fans, "Bob")));
        click(row(fans, "Bob").findViewById(R.id.tvAttention));
        assertEquals("[已关注][Bob]", texts(row(fans, "Bob")));
        assertEquals(String.valueOf(bob), BackendServer.lastRequest("kGarvolinUserFollow/follow").query.get("followUserId"));
        // Tapping the row itself opens Bob's creator page.
        click(row(fans, "Bob"));
        CommunityUserInfoActivity page = next(lists, CommunityUserInfoActivity.class);
        assertEquals("Bob", text(page, R.id.tvNickName));
    }

    // F10
    @Test
    public void messagesListWhatOthersDidWithBadgesAndOpenTheUser() {
        long ann = login("ann@example.com", "Ann");
        // Seeds an approved post of Ann's so Bob can act on it.
        int post = annsPost(ann);
        // Bob likes, comments on and follows Ann's post through the article screen
        long bob = login("bob@example.com", "Bob");
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(post, -1));
        click(detail, R.id.tvZan);
        type(detail, R.id.etReply, "Nice ride");
        click(detail, R.id.tvSendReply);
        click(detail, R.id.tvShare);
        click(detail, R.id.tvDetailAttention);
        BackendServer.notifyUser(ann, "Welcome to the community");

        // Logging back in as Ann makes the message screen load her messages.
        login("ann@example.com", "Ann");
        ComMessageActivity messages = start(ComMessageActivity.class);
        // Each tab label is followed by its unread count. Here every kind holds one message.
        assertEquals("[Likes][1][Comments][1][Shares][1][Follows][1][Notifications][1]",
                texts(messages.findViewById(R.id.tabLayoutCommunityMsg)));
        assertEquals("{pageNum=1, pageSize=10}", BackendServer.lastRequest("getLikeMessagePage").query.toString());
        RecyclerView likes = fragment(messages, FragmentMsgLike.class).binding.recyclerLike;
        String liked = rows(likes);
        assertTrue(liked, liked.contains("[liked your post][Bob]"));
        // The avatar opens the acting user's page, with Bob's id in the extras.
        click(row(likes, "Bob").findViewById(R.id.ivAvatar));
        Intent user = shadowOf(messages).getNextStartedActivity();
        assertEquals(CommunityUserInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(bob, user.getLongExtra("home_page_user_id", 0));

        // Tab 1 is the comments list. Its rows show the action, the user and the comment text.
        tab(messages, 1);
        String commented = rows(fragment(messages, FragmentMsgComment.class).binding.recyclerLike);
        assertTrue(commented, commented.contains("[commented on your post][Bob]") && commented.contains("[Nice ride]"));

        // follow Bob back from the follows tab
        tab(messages, 3);
        RecyclerView followers = fragment(messages, FragmentMsgAttention.class).binding.recyclerLike;
        View bobRow = row(followers, "Bob");
        assertEquals("关注", ((TextView) bobRow.findViewById(R.id.tvAttention)).getText().toString());
        // Following back from the messages sets Ann's single follow edge, to Bob.
        click(bobRow.findViewById(R.id.tvAttention));
        assertEquals("已关注", ((TextView) row(followers, "Bob").findViewById(R.id.tvAttention)).getText().toString());
        assertEquals(1, BackendServer.store().where("follows", "userId", ann).size());
    }

    // F11
    @Test
    public void openingATabOrTappingAnItemMarksMessagesRead() {
        long ann = login("ann@example.com", "Ann");
        int post = annsPost(ann);
        long bob = login("bob@example.com", "Bob");
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(post, -1));
        click(detail, R.id.tvZan);
        type(detail, R.id.etReply, "Nice ride");
        click(detail, R.id.tvSendReply);

        login("ann@example.com", "Ann");
        ComMessageActivity messages = start(ComMessageActivity.class);
        RecyclerView likes = fragment(messages, FragmentMsgLike.class).binding.recyclerLike;
        // The store's like message is held as an object, so its hasRead field can be checked after
        // the tap.
        JsonObject like = BackendServer.store().first("messages", "kind", "like");
        // Tapping a like row sends readLikeMessage with that message's id. It also dims the row to
        // 0.3 alpha and opens the liked article.
        click(row(likes, "Bob"));
        assertEquals(String.valueOf(like.get("id").getAsLong()), BackendServer.lastRequest("readLikeMessage").query.get("id"));
        assertEquals(1, like.get("hasRead").getAsInt());
        assertEquals(0.3f, row(likes, "Bob").getAlpha(), 0.01f);
        Intent article = shadowOf(messages).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(post, article.getIntExtra("community_flag_item_id", 0));

        // The comment messages are still unread until their tab is opened. Opening it marks them
        // all read with one request.
        assertNull(BackendServer.lastRequest("readAllCommentMessage"));
        tab(messages, 1);
        assertNotNull(BackendServer.lastRequest("readAllCommentMessage"));
        assertEquals(1, BackendServer.store().first("messages", "kind", "comment").get("hasRead").getAsInt());
        // This test made only a like and a comment. Once both are read, no tab shows a count.
        assertEquals("[Likes][Comments][Shares][Follows][Notifications]", texts(messages.findViewById(R.id.tabLayoutCommunityMsg)));
    }

    // F12
    @Test
    public void dynamicComposeTakesPhotosACityAndAType() throws IOException {
        login("ann@example.com", "Ann");
        grantPictures();
        DynamicActivity dynamic = start(DynamicActivity.class);
        RecyclerView photos = dynamic.findViewById(R.id.recyclerDynamic);
        // The compose screen uses the same chooser and system picker as the article screen, so two
        // pictures again give three grid items.
        click(photos.getChildAt(0));
        clickDialogText(dynamic.getString(R.string.choose_from_album));
        Intent pick = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        shadowOf(dynamic).receiveResult(pick, Activity.RESULT_OK, picked(picture("a.png"), picture("b.png")));
        settle();
        assertEquals(3, photos.getAdapter().getItemCount());

        click(dynamic, R.id.rlSelectLocation);
        SelectCityActivity city = next(dynamic, SelectCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.recyclerCity);
        // Position 1 is read and tapped here without scrolling first.
        String place = texts(cities.findViewHolderForAdapterPosition(1).itemView).replaceAll("^\\[|\\]$", "");
        click(cities.findViewHolderForAdapterPosition(1).itemView);
        returnTo(dynamic, city);
        assertEquals(place, text(dynamic, R.id.tvLocationValue));

        // The type dialog is a fragment. Confirming Music and then reopening it shows Music still
        // checked.
        click(dynamic, R.id.rlSelectType);
        SelectComTypeDialog types = fragment(dynamic, SelectComTypeDialog.class);
        click(types.getDialog().findViewById(R.id.rbTypeMusic));
        click(types.getDialog().findViewById(R.id.btOk));
        click(dynamic, R.id.rlSelectType);
        types = fragment(dynamic, SelectComTypeDialog.class);
        assertEquals(R.id.rbTypeMusic, ((android.widget.RadioGroup) types.getDialog().findViewById(R.id.rgCommunityTypes)).getCheckedRadioButtonId());
        // Choosing photos, a city and a type sends no publish request.
        assertTrue(BackendServer.requests("kGarvolinArticle/publish").isEmpty());
    }

    // F1, F3, F8: card and article actions ask for a login first; reading needs none
    @Test
    public void loggedOutActionsOpenTheLoginScreen() {
        // No login in this test, so the session is logged out.
        MainActivity main = start(MainActivity.class);
        FragmentCommunity community = showCommunity(main);
        RecyclerView feed = fragment(main, FragmentComRecommend.class).binding.recyclerRecommendPop;
        click(row(feed, RUN_TITLE).findViewById(R.id.tvZan));
        // nextScreen takes the started intent off Robolectric's queue, so each check sees the
        // start caused by the tap just before it.
        assertEquals(LoginRegActivity.class.getName(), nextScreen(main));
        click(row(feed, RUN_TITLE).findViewById(R.id.tvAttention));
        assertEquals(LoginRegActivity.class.getName(), nextScreen(main));
        click(community.binding.titleSearch.frameRight);
        assertEquals(LoginRegActivity.class.getName(), nextScreen(main));
        // Opening an article needs no login, so the detail screen loads with its title.
        click(row(feed, RUN_TITLE));
        ArticleDetailActivity detail = next(main, ArticleDetailActivity.class);
        assertEquals(RUN_TITLE, text(detail, R.id.tvDetailTitle));

        click(detail, R.id.tvZan);
        assertEquals(LoginRegActivity.class.getName(), nextScreen(detail));
        type(detail, R.id.etReply, "Hello");
        click(detail, R.id.tvSendReply);
        assertEquals(LoginRegActivity.class.getName(), nextScreen(detail));
        // None of the refused actions reached the server.
        assertTrue(BackendServer.requests("kGarvolinLikes/like").isEmpty());
        assertTrue(BackendServer.requests("kGarvolinComment/publish").isEmpty());
        assertTrue(BackendServer.requests("kGarvolinUserFollow/follow").isEmpty());
    }

    // F2 Mistake: an article not passed by review (status != 8) is shown but refuses actions
    @Test
    public void unapprovedArticleRefusesLikesCommentsAndFollows() {
        login("ann@example.com", "Ann");
        // Status 3 is not the approved status 8, so the article still shows but refuses actions.
        BackendServer.store().byId("articles", 2).addProperty("status", 3);
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, detailIntent(2, -1));
        assertEquals(RUN_TITLE, text(detail, R.id.tvDetailTitle));
        for (int id : new int[]{R.id.tvZan, R.id.tvDetailAttention, R.id.tvShare}) {
            // The toast is cleared before each tap so that every tap must raise its own refusal
            // toast.
            ShadowToast.reset();
            click(detail, id);
            assertEquals("审核未通过！", ShadowToast.getTextOfLatestToast());
        }
        type(detail, R.id.etReply, "Hello");
        click(detail, R.id.tvSendReply);
        assertEquals("审核未通过！", ShadowToast.getTextOfLatestToast());
        // Only GET requests were made, so no like, follow, share or comment write reached the
        // server.
        for (Request r : BackendServer.requests()) {
            assertEquals(r.toString(), "GET", r.method);
        }
    }

    // F1: with the server out of reach the feed offers a reload; an expired session's like is refused
    @Test
    public void feedErrorsShowReloadAndRefusedActionsKeepTheCard() {
        login("ann@example.com", "Ann");
        // Stops the server before the feed loads, so the community page shows its no-data layout.
        BackendServer.stop();
        MainActivity main = start(MainActivity.class);
        FragmentCommunity community;
        // The server is restarted in finally even if an assertion fails. community is assigned
        // before anything in the try can fail, so it is usable after the block.
        try {
            community = showCommunity(main);
            assertEquals(View.VISIBLE, community.binding.noDataLayout.getRoot().getVisibility());
            assertEquals(View.GONE, community.binding.viewPager2Community.getVisibility());
        } finally {
            BackendServer.start();
        }
        // Reload fetches again now that the server is up, and the view pager shows the feed.
        click(community.binding.noDataLayout.btnReload);
        assertEquals(View.VISIBLE, community.binding.viewPager2Community.getVisibility());
        RecyclerView feed = fragment(main, FragmentComRecommend.class).binding.recyclerRecommendPop;
        assertTrue(rows(feed).contains(RUN_TITLE));

        // With expired tokens the like is answered with code 10021. The app shows the
        // internet-check toast and the card keeps its count of 0.
        BackendServer.expireTokens();
        click(row(feed, RUN_TITLE).findViewById(R.id.tvZan));
        assertEquals(main.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) row(feed, RUN_TITLE).findViewById(R.id.tvZan)).getText().toString());
        assertEquals(10021, com.google.gson.JsonParser.parseString(BackendServer.lastRequest("kGarvolinLikes/like").reply).getAsJsonObject().get("code").getAsInt());
        assertTrue(BackendServer.store().all("likes").isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Shows the community page in the main screen, as a caller that adds it would. */
    private static FragmentCommunity showCommunity(MainActivity main) {
        // FragmentCommunity takes the activity in its constructor. commitNow attaches it to the
        // content view at once, so its binding exists before settle.
        FragmentCommunity community = new FragmentCommunity(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        settle();
        return community;
    }

    /** The community "+" menu last shown. */
    private static PopupWindow menu() {
        // Robolectric's application shadow records the most recent popup window, which here is the
        // "+" menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The article id and action code go into the extras the detail screen reads. Tests pass -1
     * when no action is meant.
     */
    private static Intent detailIntent(int articleId, int action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        intent.putExtra("community_flag_item_id", articleId);
        intent.putExtra("community_des_action", action);
        return intent;
    }

    /**
     * The user id goes in as a long, and isOfficial 1 marks an official account page.
     */
    private static Intent userIntent(long userId, int isOfficial) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityUserInfoActivity.class);
        intent.putExtra("home_page_user_id", userId);
        intent.putExtra("home_page_is_official", isOfficial);
        return intent;
    }

    /**
     * The tab index picks the list to open: 0 for follows, 1 for fans.
     */
    private static Intent listsIntent(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowAndFanActivity.class);
        intent.putExtra("my_follow_fan", tab);
        return intent;
    }

    /**
     * Clicks the tab's own view, as a user tap would, then settles so the selected page can load.
     */
    private static void tab(ComMessageActivity messages, int index) {
        ((com.google.android.material.tabs.TabLayout) messages.findViewById(R.id.tabLayoutCommunityMsg)).getTabAt(index).view.performClick();
        settle();
    }

    /** The texts of every row of a list, scrolling it through. */
    private static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = at(list, i);
            if (row != null) {
                sb.append(texts(row)).append('\n');
            }
        }
        return sb.toString();
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Returns the first row whose texts contain the given text. fail throws, so the final
        // return is never reached but the compiler needs it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = at(list, i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        fail("no row shows " + text + " in\n" + rows(list));
        return null;
    }

    /**
     * Scrolls the position into view and runs the main looper for 50 ms so layout can bind a
     * holder. It gives null if no holder is bound even then.
     */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Robolectric removes the intent it returns, so a second call sees the next start or null.
     */
    private static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Hands the result a picking screen set back to the screen that started it for a result. */
    private static void returnTo(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /**
     * Searches the latest dialog's whole window for views showing the text and clicks the first
     * one. The double cast fits the List into the ArrayList parameter.
     */
    private static void clickDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        click(found.get(0));
    }

    private static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A small picture file in the app's cache, as a picker would hand it over. */
    private static File picture(String name) throws IOException {
        // Writes a real 40 by 30 PNG in a single colour to the cache directory, so pickers and
        // uploads get a decodable image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff336699);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The system photo picker's answer: the picked files in ClipData. */
    private static Intent picked(File... files) {
        // The first file creates the ClipData and the rest are added as items. files[0] is read
        // without a check, so at least one file is needed.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /**
     * Runs settle at most twenty times, stopping early once the condition holds, then checks it
     * one last time.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            settle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The body fields are printed as JSON, so numbers appear without quotes, as in
     * {"businessId":1,"type":1}.
     */
    private static String likeBody(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        return "{\"businessId\":" + body.get("businessId") + ",\"type\":" + body.get("type") + "}";
    }

    /** An approved post of Ann's in the Sound module, as the publish job leaves it on the server. */
    private static int annsPost(long ann) {
        // The id comes from the store's "business" sequence. Status 8 is the approved state, and
        // module 3 is Sound, with no labels, photos or location.
        JsonObject a = new JsonObject();
        a.addProperty("id", BackendServer.store().nextId("business"));
        a.addProperty("userId", ann);
        a.addProperty("isOfficial", 0);
        a.addProperty("moduleId", 3);
        a.add("labelIds", new JsonArray());
        a.addProperty("title", "My ride");
        a.addProperty("content", "Open-ear on the bike.");
        a.add("imgUrlList", new JsonArray());
        a.addProperty("location", "");
        a.addProperty("richText", 0);
        a.addProperty("status", 8);
        a.addProperty("publishTime", "2024-02-01 10:00:00");
        return BackendServer.store().add("articles", a).get("id").getAsInt();
    }

    /**
     * The seconds of each edge's time are the number of edges already stored. In F9 the twelve
     * followee edges get 00 to 11 and Bob's edge gets 12, so every edge has its own increasing
     * time.
     */
    private static void follow(long who, long whom) {
        JsonObject edge = new JsonObject();
        edge.addProperty("userId", who);
        edge.addProperty("followUserId", whom);
        edge.addProperty("isOfficial", 0);
        edge.addProperty("time", "2024-02-01 10:00:" + String.format("%02d", BackendServer.store().all("follows").size()));
        BackendServer.store().add("follows", edge);
    }
}
