/*
 * Exposes the app's backend HTTP endpoints as static methods that screens call with a result
 * observer and a lifecycle binding. A private Retrofit interface declares each endpoint's verb,
 * relative path, query keys and request body, and one proxy of it is created in a static field
 * that every method shares. Each public method asks that proxy for the cold Observable of one
 * endpoint and passes it to setSubscribe. setSubscribe ties it to the caller's lifecycle, runs the
 * request on the IO scheduler and delivers the BaseResult on the Android main thread. Apart from
 * the shared proxy no state is kept, so calls are independent of one another and carry no required
 * order.
 */
package com.garvolin.connect.util;

import com.garvolin.connect.bean.AdvertOpenBean;
import com.garvolin.connect.bean.AppUpdate;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.bean.ComMsgBean;
import com.garvolin.connect.bean.FallContactBean;
import com.garvolin.connect.bean.OtaFailContent;
import com.garvolin.connect.bean.SenceGetData;
import com.garvolin.connect.bean.SencePushHeart;
import com.garvolin.connect.bean.SencePushTem;
import com.garvolin.connect.bean.SportHistoryList;
import com.garvolin.connect.bean.StepBean;
import com.garvolin.connect.bean.Weather;
import com.garvolin.connect.bean.requestBean.AddDevice;
import com.garvolin.connect.bean.requestBean.AddReplyBean;
import com.garvolin.connect.bean.requestBean.ArticleShareBean;
import com.garvolin.connect.bean.requestBean.ArticleZanBean;
import com.garvolin.connect.bean.requestBean.ChangeInfo;
import com.garvolin.connect.bean.requestBean.CommentPublishBean;
import com.garvolin.connect.bean.requestBean.GomoreDataRequestBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostListBean;
import com.garvolin.connect.bean.requestBean.HeartTemRequest;
import com.garvolin.connect.bean.requestBean.LoginEncodePwd;
import com.garvolin.connect.bean.requestBean.PublishArticleBean;
import com.garvolin.connect.bean.requestBean.ReadTimeBean;
import com.garvolin.connect.bean.requestBean.SensitiveWordsBean;
import com.garvolin.connect.bean.requestBean.SetPwd;
import com.garvolin.connect.bean.requestBean.SportTargetBean;
import com.garvolin.connect.bean.responseBean.AllMsgBean;
import com.garvolin.connect.bean.responseBean.ArticleInfoBean;
import com.garvolin.connect.bean.responseBean.ArticleLabelBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.bean.responseBean.CaloriesHistoryBean;
import com.garvolin.connect.bean.responseBean.CommentListBean;
import com.garvolin.connect.bean.responseBean.CommunityList;
import com.garvolin.connect.bean.responseBean.DailyDataBean;
import com.garvolin.connect.bean.responseBean.DeviceList;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.bean.responseBean.ExerciseDurationBean;
import com.garvolin.connect.bean.responseBean.FeedBackHistory;
import com.garvolin.connect.bean.responseBean.FeedBackReplysBean;
import com.garvolin.connect.bean.responseBean.FollowFanListBean;
import com.garvolin.connect.bean.responseBean.Guardian;
import com.garvolin.connect.bean.responseBean.HealthResponseBean;
import com.garvolin.connect.bean.responseBean.HeartRateExerciseBean;
import com.garvolin.connect.bean.responseBean.HeartTemLimit;
import com.garvolin.connect.bean.responseBean.HeartTemNotice;
import com.garvolin.connect.bean.responseBean.LatestSportDataBean;
import com.garvolin.connect.bean.responseBean.PersonHomePageBean;
import com.garvolin.connect.bean.responseBean.RunHistoryBean;
import com.garvolin.connect.bean.responseBean.RunHistoryListBean;
import com.garvolin.connect.bean.responseBean.ShopProductBean;
import com.garvolin.connect.bean.responseBean.StepExerciseBean;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.bean.responseBean.TapeListBean;
import com.garvolin.connect.bean.responseBean.TokenBean;
import com.garvolin.connect.bean.responseBean.UserInfoBean;
import com.garvolin.connect.bean.responseBean.UserMsgSettingBean;
import com.garvolin.connect.bean.responseBean.WXLoginResponse;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.VerticalOsInfo;
import com.garvolin.connect.network.bean.CrashInfo;
import com.garvolin.connect.network.bean.Feedback;
import com.garvolin.connect.network.bean.QuestionList;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Static-only facade: every public method is static and reads the single shared proxy, so callers
 * never create an instance.
 */
public class NetWorkUtil {
    private interface ApiService {
        //检查token是否可用
        @GET("token/refresh")
        Observable<BaseResult> checkToken();

        //新检查token
        @GET("token/refresh2")
        Observable<BaseResult<TokenBean>> checkTokenNew();

        //提交反馈
        @POST("lutrack/kDevice/kGarvolinFeedback/addGarvolinFeedback")
        Observable<BaseResult<String>> feedback(@Body Feedback feedback);

        //检查固件更新
        @GET("lutrack/zen/kZenOta/getGarvolinOtaLast")
        Observable<BaseResult<OtaVersion>> getEnduroOtaLast(@Query("headphoneModel") String headphoneModel);


        //获取帮助问题列表
        @GET("lutrack/lutrack/apmQuestionInfo/selectFaqInfo2")
        Observable<BaseResult<List<QuestionList>>> getHelpList(@Query("deviceId") long deviceId, @Query("language") String language);

        //上传崩溃信息
        @POST("lutrack/lutrack/kAppLog/api/addAppLog")
        Observable<BaseResult> uploadCrash(@Body CrashInfo info);

        //检查最新app版本
        @GET("lutrack/zen/kUpdateVersion/getVersionByLastNew?brandType=2&appType=1")
        Observable<BaseResult<List<AppUpdate>>> getAppVersion();

        //获取手机验证码
        @GET("garvolinFront/cleerweb/keUser/captcha/getCaptcha")
        Observable<BaseResult<String>> getCode(@Query("tel") String tel);

        //获取邮箱验证码
        @GET("garvolinFront/cleerweb/keUser/captcha/getEmailCaptcha")
        Observable<BaseResult<String>> getCodeEmail(@Query("email") String email);

        //手机号登陆
        @GET("garvolinFront/cleerweb/keUser/userLoginAuth/loginByCaptcha")
        Observable<BaseResult<UserInfoBean>> loginCode(@Query("tel") String tel, @Query("captcha") String captcha, @Query("regSource") int regSource);

        //邮箱登陆-验证码
        @POST("garvolinFront/cleerweb/keUser/userLoginAuth/loginByEmailCode")
        Observable<BaseResult<UserInfoBean>> loginCodeEmail(@Body SetPwd pwd);

        //密码登陆
        @POST("garvolinFront/cleerweb/keUser/post/userLoginAuth/loginByPwd")
        Observable<BaseResult<UserInfoBean>> loginPwd(@Body LoginEncodePwd pwd);

        //邮箱登陆 - 密码登陆
        @POST("garvolinFront/cleerweb/keUser/post/userLoginAuth/loginByEmailPwd")
        Observable<BaseResult<UserInfoBean>> loginEmailPwd(@Body LoginEncodePwd pwd);

        //登出
        @GET("token/logout")
        Observable<BaseResult> logOut();

        //注册-输入验证码后-设置密码
        @POST("garvolinFront/cleerweb/keUser/api/modifyForgetPwd")
        Observable<BaseResult<UserInfoBean>> setPwd(@Body SetPwd pwd);

        //注册-邮箱-验证码成功后-设置密码
        @POST("garvolinFront/cleerweb/keUser/registByEmailPwd")
        Observable<BaseResult<UserInfoBean>> setPwdRegisterEmail(@Body SetPwd pwd);

        //邮箱找回密码--验证码
        @POST("garvolinFront/cleerweb/keUser/api/forgetEmailPwd")
        Observable<BaseResult<UserInfoBean>> forgetPwd(@Body SetPwd pwd);

        //忘记密码
        @POST("garvolinFront/cleerweb/keUser/modifyPwd")
        Observable<BaseResult<UserInfoBean>> resetPwd(@Body SetPwd pwd);

        //邮箱找回密码--密码
        @POST("garvolinFront/cleerweb/keUser/modifyEmailPwd")
        Observable<BaseResult<UserInfoBean>> resetEmailPwd(@Body SetPwd pwd);

        //验证验证码
        @GET("garvolinFront/cleerweb/keUser/captcha/verifyCaptcha")
        Observable<BaseResult> verifyCode(@Query("tel") String tel, @Query("captcha") String captcha);

        //邮箱验证
        @GET("garvolinFront/cleerweb/keUser/captcha/verifyEmailCaptcha")
        Observable<BaseResult> verifyEmailCode(@Query("email") String email, @Query("emailCode") String emailCode);

        //用wxId 换取token
        @GET("garvolinFront/cleerweb/keUser/userLoginAuth/loginByOpenid")
        Observable<BaseResult<WXLoginResponse>> getTokenByWX(@Query("openid") String openid);

        //注销
        @GET("garvolinFront/cleerweb/keUser/logOffApp")
        Observable<BaseResult> logOff();

        //修改用户信息
        @POST("garvolinFront/cleerweb/keUser/modifyUser")
        Observable<BaseResult<UserInfoBean>> changeInfo(@Body ChangeInfo changeInfo);

        //获取用户uid
        @GET("lutrack/lutrack/gsAppCommonInfo/addCommonInfo")
        Observable<BaseResult> getUnId();

        /************************************************************************/
        //心率，执行体温

        //获取生理监护码
        @GET("lutrack/lutrack/kGarvolinSenceRelation/getRandomCode")
        Observable<BaseResult<String>> getRandomCode(@Query("uid") String uid);

        //使用生理监护码-绑定(老人)
        @GET("lutrack/lutrack/kGarvolinSenceRelation/bingAccount")
        Observable<BaseResult> bindAccount(@Query("code") String code, @Query("keeperNumber") String keeperNumber);

        //获取守护列表-(老人)
        @GET("lutrack/lutrack/kGarvolinSenceRelation/selectGuardianRelation")
        Observable<BaseResult<List<Guardian>>> getGuardian(@Query("guardianNumber") String guardianNumber);

        //获取守护列表-(守护人)
        @GET("lutrack/lutrack/kGarvolinSenceRelation/selectRelation")
        Observable<BaseResult<List<Guardian>>> getGuard(@Query("keeperNumber") String keeperNumber);

        //解除绑定
        @GET("lutrack/lutrack/kGarvolinSenceRelation/deleteRelation")
        Observable<BaseResult> unBind(@Query("id") Long id);

        //固件失败msg
        @POST("lutrack/lutrack/apmOtaFailLog/addApmOtaFailLog")
        Observable<BaseResult> postOtaFail(@Body OtaFailContent failContent);

        //上传体温
        @POST("lutrack/lutrack/kGarvolinSenceHeartrate/addTemperature")
        Observable<BaseResult> updateTem(@Body SencePushTem sencePushTem);

        //上传心率
        @POST("lutrack/lutrack/kGarvolinSenceHeartrate/addHeartrate")
        Observable<BaseResult> updateHeartRate(@Body SencePushHeart sencePushHeart);

        //获取当前心率
        @GET("lutrack/lutrack/kGarvolinSenceHeartrate/getHeartrate")
        Observable<BaseResult<SenceGetData>> getHeartNow(@Query("uid") String uid);

        //获取当前体温
        @GET("lutrack/lutrack/kGarvolinSenceHeartrate/getTemperature")
        Observable<BaseResult<SenceGetData>> getTempNow(@Query("uid") String uid);

        //获取阈值
        @GET("lutrack/lutrack/kGarvolinSenceThreshold/getThresholdByUid")
        Observable<BaseResult<HeartTemLimit>> getHeartTemLimit(@Query("uid") String uid);

        //设置阈值
        @POST("lutrack/lutrack/kGarvolinSenceThreshold/updateThreshold")
        Observable<BaseResult> setHeartTemLimit(@Body HeartTemRequest stepBean);

        //获取心率历史密集点
        @GET("lutrack/lutrack/kGarvolinSenceHeartrate/getHeartrateDay")
        Observable<BaseResult<SenceGetData>> getHeartDate(@Query("uid") String uid, @Query("startDateStr") String startDateStr, @Query("endDateStr") String endDateStr);

        //获取体温历史密集点
        @GET("lutrack/lutrack/kGarvolinSenceHeartrate/getTemperatureDay")
        Observable<BaseResult<SenceGetData>> getTempDate(@Query("uid") String uid, @Query("startDateStr") String startDateStr, @Query("endDateStr") String endDateStr);

        //获取异常
        @GET("lutrack/lutrack/kGarvolinSenceHeartrate/getAbnormalData")
        Observable<BaseResult<SenceGetData>> getUnNormal(@Query("uid") String uid, @Query("type") String type);

        //获取提醒
        @GET("lutrack/lutrack/kGarvolinSenceNotice/getNotice")
        Observable<BaseResult<HeartTemNotice>> getNotice(@Query("uid") String uid);

        //记步  上传最新
        @POST("lutrack/lutrackGarvolin/kGarvolinArciiMotionSteps/clearSteps")
        Observable<BaseResult> clearUploadSteps(@Body StepBean stepBean);

        //运动挑战  -  结束挑战
        @POST("lutrack/lutrackGarvolin/kGarvolinArciiMotionSteps/endMotionRecord")
        Observable<BaseResult> endChallenge(@Body StepBean stepBean);

        //记步  获取history list数据
        @GET("lutrack/lutrackGarvolin/kGarvolinArciiMotionSteps/selectMotionRecord")
        Observable<BaseResult<SportHistoryList>> getSportHistory(@Query("isChallenge") String isChallenge, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);


        //添加设备
        @POST("lutrack/lutrack/kGarvolinSenceDevice/addDevice")
        Observable<BaseResult> addDevice(@Body AddDevice addDevice);

        //获取已有设备
        @GET("lutrack/lutrack/kGarvolinSenceDevice/getDevice")
        Observable<BaseResult<List<DeviceList>>> getDevice(@Query("tel") String tel, @Query("deviceId") Long deviceId);

        //紧急联系人
        //删除紧急联系人，即紧急联系人
        @GET("lutrack/lutrackGarvolin/kGarvolinArcContact/deleteContact")
        Observable<BaseResult> deleteFallContact(@Query("id") Long id);

        //获取紧急预案
        @GET("lutrack/lutrackGarvolin/kGarvolinArcContact/selectContact")
        Observable<BaseResult<List<FallContactBean>>> selectFallContact(@Query("number") String number);

        //上传、修改紧急预案
        @POST("lutrack/lutrackGarvolin/kGarvolinArcContact/addOrUpdateContact")
        Observable<BaseResult> changeFallContact(@Body FallContactBean fallContactBean);

        //拨打电话
        @GET("lutrack/lutrackGarvolin/kGarvolinArcContact/callContact")
        Observable<BaseResult> callFallContact(@Query("number") String number, @Query("contactNumber") String contactNumber);

        //广告业开的图
        @GET("lutrack/lutrack/kCleeradvert/currentPic2")
        Observable<BaseResult<AdvertOpenBean>> getOpenAdvert();

        //获取反馈历史记录
        @GET("lutrack/lutrack/gsGarvolinFeedbackReply/selectFeedbackReplyList")
        Observable<BaseResult<FeedBackHistory>> getFeedBackList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //客户在反馈消息下回复消息
        @POST("lutrack/lutrack/gsGarvolinFeedbackReply/addUserReply")
        Observable<BaseResult> replyFeedBack(@Body AddReplyBean addReplyBean);

        //修改该反馈下未读消息为已读消息
        @GET("lutrack/lutrack/gsGarvolinFeedbackReply/updateReadReply")
        Observable<BaseResult> updateRead(@Query("id") String id);

        //(可分页）获取反馈下的所有回复，参数： 1、id：反馈编号
        @GET("lutrack/lutrack/gsGarvolinFeedbackReply/selectReply")
        Observable<BaseResult<FeedBackReplysBean>> getReplys(@Query("id") String id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //获取说明书地址
        @GET("lutrack/lutrack/apmQsg/selectQsgInfo2")
        Observable<BaseResult<List<String>>> getManual(@Query("deviceId") int deviceId, @Query("language") int language, @Query("color") int color);

        //获取天气数据
        @GET("lutrack/lutrack/weatherCityCode/getWeatherInfo")
        Observable<BaseResult<Weather>> getWeather(@Query("province") String province, @Query("city") String city, @Query("district") String district);

        //获取运动页面
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getSports")
        Observable<BaseResult<ExerciseDataLatestBean>> getSportsHomePage();

        //获取运动分析
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getSportsAnalysis")
        Observable<BaseResult<ExerciseDataLatestBean>> getSportsAnalyse(@Query("id") int id);

        //运动评分
        @POST("lutrack/lutrackCleer/kCleerArc3SportsData/feedBack")
        Observable<BaseResult> scoreExercise(@Query("id") int id, @Query("score") int score);

        //产品列表
        @GET("garvolinFront/cleerweb/keProdApp/prodAppList")
        Observable<BaseResult<List<ShopProductBean>>> getProductList();

        //社区模块分类
        @GET("lutrack/lutrackGarvolin/kGarvolinCommunityModule/getModuleList")
        Observable<BaseResult<List<ArticleModuleBean>>> getArticleModuleList();

        //社区文章标签
        @GET("lutrack/lutrackGarvolin/kGarvolinArticleLabel/getLabelList")
        Observable<BaseResult<List<ArticleLabelBean>>> getArticleLabelList();

        //发布社区文章
        @POST("lutrack/lutrackGarvolin/kGarvolinArticle/publish")
        Observable<BaseResult> publishArticle(@Body PublishArticleBean articleBean);

        //敏感词检测
        @POST("lutrack/sensitveWords/sensitiveHelper")
        Observable<BaseResult> sensitiveWords(@Body SensitiveWordsBean bean);

        //根据模块分类获取社区文章列表
        @GET("lutrack/lutrackGarvolin/kGarvolinArticle/getPageByModuleId")
        Observable<BaseResult<CommunityList>> getArticleList(@Query("moduleId") long moduleId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //获取社区文章详情
        @GET("lutrack/lutrackGarvolin/kGarvolinArticle/getInfo")
        Observable<BaseResult<ArticleInfoBean>> getArticleInfo(@Query("id") int id);

        //获取（首页运动）轮播图
        @GET("lutrack/lutrackGarvolin/kGarvolinBanner/getList")
        Observable<BaseResult<List<BannerBean>>> getBannerList(@Query("type") int type, @Query("bgColor") int bgColor, @Query("language") int language);

        //关注用户
        @POST("lutrack/lutrackGarvolin/kGarvolinUserFollow/follow")
        Observable<BaseResult> doFollow(@Query("followUserId") long followUserId, @Query("isOfficial") int isOfficial);

        //取消关注用户
        @POST("lutrack/lutrackGarvolin/kGarvolinUserFollow/canCelFollow")
        Observable<BaseResult> cancelFollow(@Query("followUserId") long followUserId, @Query("isOfficial") int isOfficial);

        //点赞
        @POST("lutrack/lutrackGarvolin/kGarvolinLikes/like")
        Observable<BaseResult> doLike(@Body ArticleZanBean articleZanBean);

        //取消点赞
        @POST("lutrack/lutrackGarvolin/kGarvolinLikes/cancelLike")
        Observable<BaseResult> cancelLike(@Body ArticleZanBean articleZanBean);

        //分享社区文章
        @POST("lutrack/lutrackGarvolin/kGarvolinShare/share")
        Observable<BaseResult> shareArticle(@Body ArticleShareBean articleShareBean);

        //评论/回复社区文章
        @POST("lutrack/lutrackGarvolin/kGarvolinComment/publish")
        Observable<BaseResult> commentPublish(@Body CommentPublishBean commentPublishBean);

        //查询评论列表
        @GET("lutrack/lutrackGarvolin/kGarvolinComment/getCommentPage")
        Observable<BaseResult<CommentListBean>> getCommentList(@Query("commentedId") int commentedId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

        //获取未读消息总数
        @GET("lutrack/lutrackGarvolin/kGarvolinMessage/getAllMessage")
        Observable<BaseResult<AllMsgBean>> getUnReadMsgNum();

        //获取个人信息主页（查看他人）
        @GET("lutrack/lutrackGarvolin/kGarvolinMine/personHomePage")
        Observable<BaseResult<PersonHomePageBean>> getUserHomePage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("otherUserId") long otherUserId, @Query("isOfficial") int isOfficial);

        //获取用户消息设置
        @GET("lutrack/lutrackGarvolin/kGarvolinUserSettings/getUserSettings")
        Observable<BaseResult<UserMsgSettingBean>> getUserSettings();

        //更新用户消息设置
        @POST("lutrack/lutrackGarvolin/kGarvolinUserSettings/saveOrUpdateUserSettings")
        Observable<BaseResult> updateUserSettings(@Body UserMsgSettingBean userMsgSettingBean);

        //分页查询 点赞 消息
        @GET("lutrack/lutrackGarvolin/kGarvolinMessage/getLikeMessagePage")
        Observable<BaseResult<ComMsgBean>> getLikeMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //分页查询 评论回复 消息
        @GET("lutrack/lutrackGarvolin/kGarvolinMessage/getCommentMessagePage")
        Observable<BaseResult<ComMsgBean>> getCommentMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //分页查询 分享 消息
        @GET("lutrack/lutrackGarvolin/kGarvolinMessage/getShareMessagePage")
        Observable<BaseResult<ComMsgBean>> getShareMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //分页查询 关注 消息
        @GET("lutrack/lutrackGarvolin/kGarvolinMessage/getFollowMessagePage")
        Observable<BaseResult<ComMsgBean>> getFollowMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //分页查询 通知 消息
        @GET("lutrack/lutrackGarvolin/kGarvolinMessage/getAdviseMessagePage")
        Observable<BaseResult<ComMsgBean>> getNotifyMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //阅读点赞消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readLikeMessage")
        Observable<BaseResult> readLikeMsg(@Query("id") int id);

        //阅读所有点赞消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readAllLikeMessage")
        Observable<BaseResult> readLikeMsgAll();

        //阅读评论回复消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readCommentMessage")
        Observable<BaseResult> readCommentMsg(@Query("id") int id);

        //阅读所有评论回复消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readAllCommentMessage")
        Observable<BaseResult> readCommentMsgAll();

        //阅读分享消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readShareMessage")
        Observable<BaseResult> readShareMsg(@Query("id") int id);

        //阅读所有分享消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readAllShareMessage")
        Observable<BaseResult> readShareMsgAll();

        //阅读关注消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readFollowMessage")
        Observable<BaseResult> readFollowMsg(@Query("id") int id);

        //阅读所有关注消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readAllFollowMessage")
        Observable<BaseResult> readFollowMsgAll();

        //阅读通知消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readAdviseMessage")
        Observable<BaseResult> readAdviseMsg(@Query("id") int id);

        //阅读所有通知消息
        @POST("lutrack/lutrackGarvolin/kGarvolinMessage/readAllAdviseMessage")
        Observable<BaseResult> readAdviseMsgAll();

        //获取关注用户列表
        @GET("lutrack/lutrackGarvolin/kGarvolinUserFollow/getFollowUser")
        Observable<BaseResult<FollowFanListBean>> getFollowUserList(@Query("targetUserId") int targetUserId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //获取粉丝列表
        @GET("lutrack/lutrackGarvolin/kGarvolinUserFollow/getFans")
        Observable<BaseResult<FollowFanListBean>> getFanUserList(@Query("targetUserId") int targetUserId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //获取搜索结果
        @GET("lutrack/lutrackGarvolin/kGarvolinArticle/search")
        Observable<BaseResult<CommunityList>> searchCommunity(@Query("search") String search, @Query("pageNum") int pageNum);

        //获取计步目标
        @GET("lutrack/lutrackGarvolin/kGarvolinUserSettings/getStepCountGoal")
        Observable<BaseResult> getCulStepTarget();

        //设置记步目标
        @POST("lutrack/lutrackGarvolin/kGarvolinUserSettings/editSportsGoal")
        Observable<BaseResult> setCulStepTarget(@Body SportTargetBean sportTargetBean);

        //获取运动目标
        @GET("lutrack/lutrackGarvolin/kGarvolinUserSettings/getSportsGoal")
        Observable<BaseResult<SportTargetBean>> getSportTarget();

        //添加健康数据
        @POST("lutrack/lutrackCleer/kCleerArc3Health/addHealthData")
        Observable<BaseResult> addHealthData(@Body HealthDataPostListBean HealthDataPostListBean);

        //返回健康数据
        @GET("lutrack/lutrackCleer/kCleerArc3Health/selectHealthData")
        Observable<BaseResult<List<HealthResponseBean>>> getHealthData(@Query("type") int type, @Query("dataType") int dataType, @Query("startTime") String startTime,
                                                                       @Query("endTime") String endTime);

        //上传运动数据
        @POST("lutrack/lutrackCleer/kCleerArc3SportsData/addSportsData")
        Observable<BaseResult> uploadGomoreData(@Body GomoreDataRequestBean gomoreDataRequestBean);

        //返回跑步历史数据列表
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getSportsHistory")
        Observable<BaseResult<List<RunHistoryListBean>>> getRunList(@Query("startDate") String startTime,
                                                                     @Query("endDate") String endTime);

        //返回最新的一条运动数据
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getSportsDataLatest")
        Observable<BaseResult<LatestSportDataBean>> getLatestData();

        //返回跑步历史数据
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getHistoryByType")
        Observable<BaseResult<RunHistoryBean>> getRunDateData(@Query("startDate") String startTime,
                                                              @Query("endDate") String endTime, @Query("type") int type);

        //能量数据接口
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getUseEnergyByType")
        Observable<BaseResult<CaloriesHistoryBean>> getCaloriesData(@Query("startDate") String startTime,
                                                                     @Query("endDate") String endTime, @Query("type") int type);

        //走跑运动步数返回
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getStepsByType")
        Observable<BaseResult<StepExerciseBean>> getRunStepsHistoryData(@Query("startDate") String startTime,
                                                                         @Query("endDate") String endTime, @Query("type") int type);

        //运动时长接口
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getDurationByType")
        Observable<BaseResult<ExerciseDurationBean>> getExerciseDurationData(@Query("startDate") String startTime,
                                                                             @Query("endDate") String endTime, @Query("type") int type);

        //时间段内平均心率折线图接口
        @GET("lutrack/lutrackCleer/kCleerArc3SportsHeartRate/getHeartRateByType")
        Observable<BaseResult<HeartRateExerciseBean>> getHeartRateListData(@Query("startDate") String startTime,
                                                                            @Query("endDate") String endTime, @Query("type") int type);

        //添加运动心率
        @POST("lutrack/lutrackCleer/kCleerArc3SportsHeartRate/addHeartRate")
        Observable<BaseResult> addExerciseHeartRate(@Body List<HeartRateInfo> heartRateInfoList);

        //添加步频
        @POST("lutrack/lutrackCleer/kCleerArc3SportsCadence/addSportsCadence")
        Observable<BaseResult> addExerciseCadence(@Body List<CadenceInfo> cadenceInfoList);

        //添加垂直振幅
        @POST("lutrack/lutrackCleer/kCleerArc3SportsVerticalOs/addSportsVerticalOs")
        Observable<BaseResult> addExerciseVerticalOs(@Body List<VerticalOsInfo> verticalOsInfoList);

        //跑步量统计接口
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/runningVolumeMonth")
        Observable<BaseResult> getRunDataMonth();

        //运动主页返回数据按天
        @GET("lutrack/lutrackCleer/kCleerArc3SportsData/getDailySport")
        Observable<BaseResult<DailyDataBean>> getDailySportData(@Query("time") String time);

        //领取口令
        @GET("lutrack/lutrackGarvolin/gsAppLotteryPassword/getLotteryPassword")
        Observable<BaseResult<String>> getLotteryCode(@Query("sn") String sn);

        //获取领取的时间是否正确
        @GET("lutrack/lutrackGarvolin/gsAppLotteryTimeConfig/getIsTrue")
        Observable<BaseResult<Boolean>> getLottertTimeIsTrue(@Query("time") String time);

        //上传戒指sn
        @GET("lutrack/lutrack/apmRingSn/addRingSn")
        Observable<BaseResult> addRingSn(@Query("ringSn") String ringSn, @Query("earPhoneAddr") String earphoneAddr);

        //获取戒指sn
        @GET("lutrack/lutrack/apmRingSn/selectRingSn")
        Observable<BaseResult<String>> selectRingSn(@Query("earPhoneAddr") String earphoneAddr);

        //解绑
        @GET("lutrack/lutrack/apmRingSn/deleteRingSn")
        Observable<BaseResult> unbindRingSn(@Query("earPhoneAddr") String earphoneAddr);

        Observable<BaseResult> addVerticalOs();

        /**
         * Sends the command string under the flashCommand key and expects a Boolean payload; the
         * public checkCode wrapper further down is the only caller shown.
         */
        @GET("lutrack/lutrack/apmRingSn/checkFlashCommand")
        Observable<BaseResult<Boolean>> checkCode(@Query("flashCommand") String command);

        //返回唤醒磁带
        @GET("lutrack/lutrackGarvolin/apmSendGift/getTapeByEarphoneSn")
        Observable<BaseResult<TapeBean>> getTapeBySn(@Query("earphoneSn") String sn);

        //绑定磁带的call
        @GET("lutrack/lutrackGarvolin/apmSendGift/bindRecord")
        Observable<BaseResult> bindRecord(@Query("earphoneSn") String sn);

        //返回磁带列表
        @GET("lutrack/lutrackGarvolin/apmSendGift/getTapeByUser")
        Observable<BaseResult<TapeListBean>> getTapeList(@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

        //返回启动页面图片
        @GET("lutrack/lutrack/kCleeradvert/currentPicByType")
        Observable<BaseResult<List<AdvertOpenBean>>> getPicType();

        /**
         * GET with no arguments; the raw BaseResult carries no typed payload, so callers read only
         * the fields BaseResult itself declares.
         */
        @GET("lutrack/lutrackGarvolin/kGarvolinMine/showTrack")
        Observable<BaseResult> getShowTrace();

        /**
         * Takes no query or body arguments and returns a raw BaseResult, leaving any handling of
         * the answer to the observer.
         */
        @GET("lutrack/lutrackGarvolin/kGarvolinUser/authYzTel")
        Observable<BaseResult> bindYz();

        //返回运动打包接口
        @GET("lutrack/lutrackCleer/kCleerMine/showArc3")
        Observable<BaseResult> getShowArc3();

        //添加阅读文章时长
        @POST("lutrack/lutrackGarvolin/apmKGarvolinArticle/addReadTime")
        Observable<BaseResult> addArticleReadTime(@Body List<ReadTimeBean> readTimeBeanList);
    }

    /**
     * Created once, when the class is first initialized, and reused by every wrapper; the relative
     * paths in ApiService are completed by whatever client and base address createService sets up.
     */
    private static ApiService service = HttpUtil.getInstance().createService(ApiService.class);

    /**
     * Same threading as the overload below but with no lifecycle operator, so the stream runs
     * until the request finishes or the observer disposes it itself.
     */
    private static <T> void setSubscribe(Observable<T> observable, DefaultObserver<T> subscriber) {
        // subscribeOn moves the subscription, and with it the blocking network call Retrofit makes
        // on subscribe, onto the IO pool; observeOn then hands onNext and onError to the main
        // thread so the observer may touch views. Without observeOn the callbacks would run on an
        // IO thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The transformer is a raw type, so any LifecycleTransformer fits regardless of its element
     * type. Passing null fails with a NullPointerException inside compose, before any request is
     * made.
     */
    private static <T> void setSubscribe(Observable<T> observable, DefaultObserver<T> subscriber, LifecycleTransformer lifecycleTransformer) {
        // compose sits upstream of the scheduler operators, so when the bound lifecycle event
        // fires the transformer ends the stream and the upstream request is disposed. Every public
        // wrapper in this class routes through this overload.
        observable.compose(lifecycleTransformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //检查固件更新
    public static void getEnduroOtaLast(String headphoneModel, DefaultObserver<BaseResult<OtaVersion>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The model string is the only query value, e.g. "X1" requests
        // getGarvolinOtaLast?headphoneModel=X1; the OtaVersion payload arrives typed on the main
        // thread.
        setSubscribe(service.getEnduroOtaLast(headphoneModel), subscriber, lifecycleTransformer);
    }

    //获取帮助问题列表
    public static void getHelpList(long deviceId, String language, DefaultObserver<BaseResult<List<QuestionList>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The long id and the language string fill the deviceId and language keys, e.g. (7, "en")
        // requests selectFaqInfo2?deviceId=7&language=en; the payload is a list of QuestionList
        // entries.
        setSubscribe(service.getHelpList(deviceId,language), subscriber, lifecycleTransformer);
    }

    //检查token状态
    public static void checkTokenState(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls token/refresh with no arguments; with an untyped BaseResult the observer can
        // inspect only status-level fields, not a token.
        setSubscribe(service.checkToken(), subscriber, lifecycleTransformer);
    }

    //新检查token
    public static void checkTokenNewState(DefaultObserver<BaseResult<TokenBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Uses the separate token/refresh2 path and gets a typed TokenBean payload, unlike
        // checkTokenState above.
        setSubscribe(service.checkTokenNew(), subscriber, lifecycleTransformer);
    }

    //反馈
    public static void feedback(Feedback feedback, DefaultObserver<BaseResult<String>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The Feedback object becomes the POST body; a null feedback makes Retrofit reject the
        // request when building it, since body arguments may not be null. The server's reply is a
        // String payload.
        setSubscribe(service.feedback(feedback), subscriber, lifecycleTransformer);
    }

    //上传日志
    public static void uploadCrash(CrashInfo crashInfo, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the CrashInfo as the body of the app log endpoint; if the bound lifecycle ends
        // first, the upload is disposed along with the stream.
        setSubscribe(service.uploadCrash(crashInfo), subscriber, lifecycleTransformer);
    }

    //获取App版本号
    public static void getAppVersion(DefaultObserver<BaseResult<List<AppUpdate>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The brandType and appType filters are fixed in the path string itself, so this call
        // takes no arguments and always sends the same query; the payload is a list of AppUpdate
        // entries.
        setSubscribe(service.getAppVersion(), subscriber, lifecycleTransformer);
    }

    //获取手机验证码
    public static void getCode(String tel, DefaultObserver<BaseResult<String>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The phone number is passed unchanged as the tel query key; the wrapper does no
        // formatting or validation, and the reply is a String payload.
        setSubscribe(service.getCode(tel), subscriber, lifecycleTransformer);
    }

    //获取邮箱验证码
    public static void getEmailCode(String tel, DefaultObserver<BaseResult<String>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Despite its name, the tel parameter is sent under the email key of getEmailCaptcha; the
        // reply is a String payload.
        setSubscribe(service.getCodeEmail(tel), subscriber, lifecycleTransformer);
    }

    //手机登录  验证码
    public static void loginCode(String tel, String captcha, int regSource, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Three query keys are sent: tel, captcha and the int regSource rendered as decimal text,
        // e.g. ("555", "1234", 1) gives ?tel=555&captcha=1234&regSource=1. A successful login
        // returns a UserInfoBean.
        setSubscribe(service.loginCode(tel, captcha, regSource), subscriber, lifecycleTransformer);
    }

    //邮箱登录  验证码
    public static void loginEmailCode(SetPwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Unlike the phone code login, email code login POSTs a SetPwd body; the same SetPwd type
        // also drives the registration and password wrappers below, each to its own path.
        setSubscribe(service.loginCodeEmail(pwd), subscriber, lifecycleTransformer);
    }

    //登录  密码
    public static void loginPwd(LoginEncodePwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The LoginEncodePwd bean is posted as is to loginByPwd, so any encoding of the password
        // must already be in the bean when this is called.
        setSubscribe(service.loginPwd(pwd), subscriber, lifecycleTransformer);
    }

    //登录  邮箱密码
    public static void loginPwdEmail(LoginEncodePwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same body type as loginPwd but a different path, loginByEmailPwd; the path chosen is the
        // only thing telling the server which kind of account the credentials belong to.
        setSubscribe(service.loginEmailPwd(pwd), subscriber, lifecycleTransformer);
    }

    /**
     * Requests token/logout with no arguments and an untyped result; no local state is touched
     * here, so clearing any stored session is left to the observer.
     */
    public static void logOut(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Returns as soon as the subscription is set up; completion or failure is reported only
        // through the subscriber.
        setSubscribe(service.logOut(), subscriber, lifecycleTransformer);
    }

    //注册  设置密码
    public static void setPwd(SetPwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the SetPwd body to api/modifyForgetPwd and returns a UserInfoBean; resetPwd below
        // uses the separate modifyPwd path, so the two are not interchangeable.
        setSubscribe(service.setPwd(pwd), subscriber, lifecycleTransformer);
    }

    //邮箱注册  设置密码
    public static void setPwdRegisterEmail(SetPwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts SetPwd to registByEmailPwd, the email registration route, and returns the created
        // user's UserInfoBean.
        setSubscribe(service.setPwdRegisterEmail(pwd), subscriber, lifecycleTransformer);
    }

    //找回密码  密码
    public static void forgetPwd(SetPwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends SetPwd to api/forgetEmailPwd; of the five wrappers that take SetPwd, this one
        // differs from the others only by that path.
        setSubscribe(service.forgetPwd(pwd), subscriber, lifecycleTransformer);
    }

    //忘记密码
    public static void resetPwd(SetPwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends SetPwd to modifyPwd and returns a UserInfoBean; the body fields the server needs
        // depend on this path, not on the wrapper.
        setSubscribe(service.resetPwd(pwd), subscriber, lifecycleTransformer);
    }

    //找回密码  邮箱密码
    public static void resetEmailPwd(SetPwd pwd, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends SetPwd to modifyEmailPwd, the email counterpart of resetPwd.
        setSubscribe(service.resetEmailPwd(pwd), subscriber, lifecycleTransformer);
    }

    //验证码验证
    public static void verifyCode(String tel, String captcha, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // GET verifyCaptcha with tel and captcha as query keys; only the status in the raw
        // BaseResult tells the caller whether the code matched.
        setSubscribe(service.verifyCode(tel, captcha), subscriber, lifecycleTransformer);
    }

    //邮箱  验证码验证
    public static void verifyEmailCode(String tel, String emailCode, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        setSubscribe(service.verifyEmailCode(tel, emailCode), subscriber, lifecycleTransformer);
    }

    //通过微信id 返回token
    public static void getTokenWx(String openid, DefaultObserver<BaseResult<WXLoginResponse>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Exchanges the openid at loginByOpenid for a WXLoginResponse; the openid must already
        // have been obtained by the caller.
        setSubscribe(service.getTokenByWX(openid), subscriber, lifecycleTransformer);
    }

    //注销
    public static void logOff(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls logOffApp with no arguments, a different route from logOut's token/logout; the
        // result is untyped.
        setSubscribe(service.logOff(), subscriber, lifecycleTransformer);
    }

    //修改用户信息
    public static void changeInfo(ChangeInfo changeInfo, DefaultObserver<BaseResult<UserInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The ChangeInfo bean is posted as the body and the server's updated UserInfoBean comes
        // back as the payload.
        setSubscribe(service.changeInfo(changeInfo), subscriber, lifecycleTransformer);
    }

    //生理监护————————————————————————————————————————————————————————————————————————————————————————————————————————————————
    //获取监护码
    public static void getRandomCode(String uid, DefaultObserver<BaseResult<String>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends uid to getRandomCode and receives the code as a String payload.
        setSubscribe(service.getRandomCode(uid), subscriber, lifecycleTransformer);
    }

    //绑定监护人
    public static void bindAccount(String keyCode, String phoneNumber, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // keyCode goes into the code key and phoneNumber into keeperNumber, e.g. ("123456", "555")
        // gives ?code=123456&keeperNumber=555.
        setSubscribe(service.bindAccount(keyCode, phoneNumber), subscriber, lifecycleTransformer);
    }

    //获得被监护列表
    public static void getGuardian(String guardianNumber, DefaultObserver<BaseResult<List<Guardian>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends guardianNumber to selectGuardianRelation and gets a list of Guardian entries.
        setSubscribe(service.getGuardian(guardianNumber), subscriber, lifecycleTransformer);
    }

    //获得监护列表
    public static void getGuard(String guardianNumber, DefaultObserver<BaseResult<List<Guardian>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The parameter is named guardianNumber but is sent under the keeperNumber key to
        // selectRelation; both this and getGuardian return List<Guardian>, so only the wrapper
        // chosen separates the two views.
        setSubscribe(service.getGuard(guardianNumber), subscriber, lifecycleTransformer);
    }

    //解除绑定
    public static void unBind(Long id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The boxed Long may be null; Retrofit omits null query values, so a null id would call
        // deleteRelation with no id parameter at all.
        setSubscribe(service.unBind(id), subscriber, lifecycleTransformer);
    }

    //上传心率
    public static void upLoadHeartRate(SencePushHeart sencePushHeart, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Named upLoadHeartRate here but calls updateHeartRate, which posts the SencePushHeart
        // body to addHeartrate.
        setSubscribe(service.updateHeartRate(sencePushHeart), subscriber, lifecycleTransformer);
    }

    //上传体温
    public static void upLoadTem(SencePushTem sencePushTem, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the SencePushTem body to addTemperature; result is untyped.
        setSubscribe(service.updateTem(sencePushTem), subscriber, lifecycleTransformer);
    }

    //返回心率
    public static void getHeartNow(String uid, DefaultObserver<BaseResult<SenceGetData>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Fetches the current heart rate for uid as SenceGetData, the same payload type used by
        // the temperature, history and abnormal-data calls.
        setSubscribe(service.getHeartNow(uid), subscriber, lifecycleTransformer);
    }

    //返回当前temperature的数量
    public static void getTempNow(String uid, DefaultObserver<BaseResult<SenceGetData>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same shape as getHeartNow but against getTemperature.
        setSubscribe(service.getTempNow(uid), subscriber, lifecycleTransformer);
    }

    //获取用户上下限
    public static void getHeartTemLimit(String uid, DefaultObserver<BaseResult<HeartTemLimit>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends uid to getThresholdByUid and gets the limits as a HeartTemLimit payload.
        setSubscribe(service.getHeartTemLimit(uid), subscriber, lifecycleTransformer);
    }

    //设置用户上下限？
    public static void setHeartTemLimit(HeartTemRequest heartTemRequest, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts HeartTemRequest to updateThreshold; the raw BaseResult gives no typed copy of the
        // stored limits, so getHeartTemLimit is the way to read them back.
        setSubscribe(service.setHeartTemLimit(heartTemRequest), subscriber, lifecycleTransformer);
    }

    //heart
    public static void getHeartDate(String uid, String startDateStr, String endDateStr, DefaultObserver<BaseResult<SenceGetData>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Both date strings are sent verbatim as startDateStr and endDateStr; their format and
        // order are not checked here, so the caller must match what the server parses.
        setSubscribe(service.getHeartDate(uid, startDateStr, endDateStr), subscriber, lifecycleTransformer);
    }

    //返回temperature
    public static void getTempDate(String uid, String startDateStr, String endDateStr, DefaultObserver<BaseResult<SenceGetData>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same three keys as getHeartDate but against getTemperatureDay.
        setSubscribe(service.getTempDate(uid, startDateStr, endDateStr), subscriber, lifecycleTransformer);
    }

    //返回异常
    public static void getUnNormal(String uid, String type, DefaultObserver<BaseResult<SenceGetData>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // type is a String here rather than an int, so it is sent exactly as the caller spells it.
        setSubscribe(service.getUnNormal(uid, type), subscriber, lifecycleTransformer);
    }

    //返回更新提醒数据
    public static void getNotice(String uid, DefaultObserver<BaseResult<HeartTemNotice>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends uid to getNotice and receives a HeartTemNotice payload.
        setSubscribe(service.getNotice(uid), subscriber, lifecycleTransformer);
    }

    //添加设备
    public static void addDevice(AddDevice addDevice, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The AddDevice bean is posted as the body of addDevice; result is untyped.
        setSubscribe(service.addDevice(addDevice), subscriber, lifecycleTransformer);
    }

    //获取已有设备
    public static void getDevice(String tel, Long deviceId, DefaultObserver<BaseResult<List<DeviceList>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // A null deviceId is left out of the URL by Retrofit, e.g. ("555", null) requests
        // getDevice?tel=555 only.
        setSubscribe(service.getDevice(tel, deviceId), subscriber, lifecycleTransformer);
    }

    //删除紧急联系人
    public static void deleteFallContact(long id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The primitive long is boxed with Long.valueOf, so unlike unBind this id can never be
        // null and is always sent.
        setSubscribe(service.deleteFallContact(Long.valueOf(id)), subscriber, lifecycleTransformer);
    }

    //获取紧急联系人
    public static void selectFallContact(String number, DefaultObserver<BaseResult<List<FallContactBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends number to selectContact and gets a list of FallContactBean entries.
        setSubscribe(service.selectFallContact(number), subscriber, lifecycleTransformer);
    }

    //上传、修改紧急联系人
    public static void changeFallContact(FallContactBean fallContactBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // One path, addOrUpdateContact, serves both adding and changing a contact; the bean is
        // posted as given.
        setSubscribe(service.changeFallContact(fallContactBean), subscriber, lifecycleTransformer);
    }

    //拨打紧急联系人电话
    public static void callFallContact(String number, String contactNumber, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends both numbers as query keys to callContact; the wrapper only notifies the server
        // and dials nothing on the device.
        setSubscribe(service.callFallContact(number, contactNumber), subscriber, lifecycleTransformer);
    }

    //____________________————————————————————————————————
    //记步  上传最新
    public static void clearCulSteps(StepBean stepBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The public name is clearCulSteps but it calls clearUploadSteps, posting the StepBean to
        // clearSteps.
        setSubscribe(service.clearUploadSteps(stepBean), subscriber, lifecycleTransformer);
    }

    //运动挑战  -  结束挑战
    public static void endChallenge(StepBean stepBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the same StepBean type to endMotionRecord; result is untyped.
        setSubscribe(service.endChallenge(stepBean), subscriber, lifecycleTransformer);
    }

    //记步  获取history list数据
    public static void getSportHistory(String isChallenge, String pageNum, String pageSize, DefaultObserver<BaseResult<SportHistoryList>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // All three values are Strings, so ("1", "1", "20") becomes
        // ?isChallenge=1&pageNum=1&pageSize=20 with no numeric checking.
        setSubscribe(service.getSportHistory(isChallenge, pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //获取广告页数据
    public static void getAdvertOpen(DefaultObserver<BaseResult<AdvertOpenBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // currentPic2 returns a single AdvertOpenBean; getPicTypeList further down uses another
        // path and returns a list.
        setSubscribe(service.getOpenAdvert(), subscriber, lifecycleTransformer);
    }

    //获取反馈历史信息
    public static void getFeedBacks(int pageNum, int pageSize, DefaultObserver<BaseResult<FeedBackHistory>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // pageNum and pageSize are passed through unchecked, so the page numbering base is
        // whatever the server uses.
        setSubscribe(service.getFeedBackList(pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //回复反馈消息
    public static void replyFeedback(AddReplyBean addReplyBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the AddReplyBean to addUserReply; result is untyped.
        setSubscribe(service.replyFeedBack(addReplyBean), subscriber, lifecycleTransformer);
    }

    //更新历史回复信息为已读
    public static void updateReadReply(String id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends the feedback id as a String to updateReadReply, the call that marks that
        // feedback's unread replies as read.
        setSubscribe(service.updateRead(id), subscriber, lifecycleTransformer);
    }

    //获取反馈对应的所有回复
    public static void getReplys(String id, int pageNum, int pageSize, DefaultObserver<BaseResult<FeedBackReplysBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Combines the feedback id with paging keys at selectReply and returns a
        // FeedBackReplysBean.
        setSubscribe(service.getReplys(id, pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //获取说明书地址
    public static void getManuals(int deviceId, int language, int color, DefaultObserver<BaseResult<List<String>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends three int keys, deviceId, language and color, to selectQsgInfo2; the payload is a
        // list of Strings.
        setSubscribe(service.getManual(deviceId, language, color), subscriber, lifecycleTransformer);
    }

    //获取天气数据
    public static void getWeather(String province, String city, String district, DefaultObserver<BaseResult<Weather>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Province, city and district are separate query keys; any that is null is dropped from
        // the URL by Retrofit.
        setSubscribe(service.getWeather(province, city, district), subscriber, lifecycleTransformer);
    }

    //获取运动页面
    public static void getSportsHomePage(DefaultObserver<BaseResult<ExerciseDataLatestBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // No arguments; returns the same ExerciseDataLatestBean type that getSportsAnalyse returns
        // for a single id.
        setSubscribe(service.getSportsHomePage(), subscriber, lifecycleTransformer);
    }

    //获取运动分析
    public static void getSportsAnalyse(int id, DefaultObserver<BaseResult<ExerciseDataLatestBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The int id is sent under the id key of getSportsAnalysis.
        setSubscribe(service.getSportsAnalyse(id), subscriber, lifecycleTransformer);
    }

    //运动评分
    public static void scoreExercise(int id, int score, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // A POST whose values travel in the URL rather than a body, e.g. (42, 5) posts to
        // feedBack?id=42&score=5.
        setSubscribe(service.scoreExercise(id, score), subscriber, lifecycleTransformer);
    }

    //获取商品列表
    public static void getProductList(DefaultObserver<BaseResult<List<ShopProductBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Uses the garvolinFront prefix rather than lutrack and sends no paging, so the list comes
        // back in one response.
        setSubscribe(service.getProductList(), subscriber, lifecycleTransformer);
    }

    //获取社区模块分类
    public static void getArticleModuleList(DefaultObserver<BaseResult<List<ArticleModuleBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls getModuleList with no arguments; the list of ArticleModuleBean can supply module
        // ids for getArticleListByModuleId.
        setSubscribe(service.getArticleModuleList(), subscriber, lifecycleTransformer);
    }

    //获取社区文章标签
    public static void getArticleLabelList(DefaultObserver<BaseResult<List<ArticleLabelBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls getLabelList with no arguments and returns the label list.
        setSubscribe(service.getArticleLabelList(), subscriber, lifecycleTransformer);
    }

    //发布文章
    public static void publishArticle(PublishArticleBean publishArticleBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the PublishArticleBean; this wrapper does not run checkSensitiveWords first, so
        // any such check must be done by the caller beforehand.
        setSubscribe(service.publishArticle(publishArticleBean), subscriber, lifecycleTransformer);
    }

    //检测敏感词汇
    public static void checkSensitiveWords(SensitiveWordsBean sensitiveWordsBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the SensitiveWordsBean to sensitiveHelper; only the status of the raw BaseResult
        // reports the outcome.
        setSubscribe(service.sensitiveWords(sensitiveWordsBean), subscriber, lifecycleTransformer);
    }

    //根据模块id获取文章列表
    public static void getArticleListByModuleId(int moduleId, int pageNum, int pageSize, DefaultObserver<BaseResult<CommunityList>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The int moduleId is widened to the interface's long parameter, then sent with pageNum
        // and pageSize to getPageByModuleId.
        setSubscribe(service.getArticleList(moduleId, pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //根据文章id获取文章详情
    public static void getArticleInfo(int articleId, DefaultObserver<BaseResult<ArticleInfoBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // articleId is sent under the id key of getInfo and the detail arrives as ArticleInfoBean.
        setSubscribe(service.getArticleInfo(articleId), subscriber, lifecycleTransformer);
    }

    //获取轮播图列表
    public static void getBannerList(int type, int bgColor, int language, DefaultObserver<BaseResult<List<BannerBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Three int keys, type, bgColor and language, select the banner list returned as
        // BannerBean entries.
        setSubscribe(service.getBannerList(type, bgColor, language), subscriber, lifecycleTransformer);
    }

    //关注用户
    public static void followDo(long followUserId, int isOfficial, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // A POST carrying followUserId and isOfficial as query keys with no body; followCancel
        // below sends the same keys to canCelFollow.
        setSubscribe(service.doFollow(followUserId, isOfficial), subscriber, lifecycleTransformer);
    }

    //取消关注用户
    public static void followCancel(long followUserId, int isOfficial, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Mirrors followDo with the cancel path, so the same two values undo a follow.
        setSubscribe(service.cancelFollow(followUserId, isOfficial), subscriber, lifecycleTransformer);
    }

    //点赞
    public static void likeDo(ArticleZanBean articleZanBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the ArticleZanBean to like; the same bean type posted through likeCancel undoes
        // it.
        setSubscribe(service.doLike(articleZanBean), subscriber, lifecycleTransformer);
    }

    //取消点赞
    public static void likeCancel(ArticleZanBean articleZanBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the ArticleZanBean to cancelLike; result is untyped.
        setSubscribe(service.cancelLike(articleZanBean), subscriber, lifecycleTransformer);
    }

    //分享文章
    public static void shareArticle(ArticleShareBean articleShareBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the ArticleShareBean to share; result is untyped.
        setSubscribe(service.shareArticle(articleShareBean), subscriber, lifecycleTransformer);
    }

    //评论/回复 文章
    public static void commentArticle(CommentPublishBean commentPublishBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // A single endpoint, kGarvolinComment/publish, takes both comments and replies; what
        // separates them is inside the CommentPublishBean.
        setSubscribe(service.commentPublish(commentPublishBean), subscriber, lifecycleTransformer);
    }

    //查询评论列表
    public static void getCommentList(int articleId, int pageNum, int pageSize, int type, DefaultObserver<BaseResult<CommentListBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // articleId is sent as commentedId, e.g. (10, 1, 20, 0) gives
        // ?commentedId=10&pageNum=1&pageSize=20&type=0.
        setSubscribe(service.getCommentList(articleId, pageNum, pageSize, type), subscriber, lifecycleTransformer);
    }

    //获取未读消息总数
    public static void getAllMsg(DefaultObserver<BaseResult<AllMsgBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // getAllMsg maps to getUnReadMsgNum at getAllMessage and returns an AllMsgBean.
        setSubscribe(service.getUnReadMsgNum(), subscriber, lifecycleTransformer);
    }

    //获取个人信息主页（查看他人）
    public static void getUserHomePage(int pageNum, int pageSize, long otherUserId, int isOfficial, DefaultObserver<BaseResult<PersonHomePageBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends four keys, with otherUserId as a long, e.g. (1, 20, 99, 0) gives
        // ?pageNum=1&pageSize=20&otherUserId=99&isOfficial=0.
        setSubscribe(service.getUserHomePage(pageNum, pageSize, otherUserId, isOfficial), subscriber, lifecycleTransformer);
    }

    //获取用户消息设置
    public static void getUserSettings(DefaultObserver<BaseResult<UserMsgSettingBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Returns a UserMsgSettingBean; updateUserSettings accepts the same type, so a fetched
        // bean can be edited and posted back.
        setSubscribe(service.getUserSettings(), subscriber, lifecycleTransformer);
    }

    //更新用户消息设置
    public static void updateUserSettings(UserMsgSettingBean userMsgSettingBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the whole UserMsgSettingBean to saveOrUpdateUserSettings; result is untyped.
        setSubscribe(service.updateUserSettings(userMsgSettingBean), subscriber, lifecycleTransformer);
    }

    //获取用户id
    public static void getUnid(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls the interface's getUnId, a GET to addCommonInfo with no arguments; the untyped
        // result leaves reading any id to the observer.
        setSubscribe(service.getUnId(), subscriber, lifecycleTransformer);
    }

    //分页查询 点赞 消息
    public static void getLikeMsgList(int pageNum, int pageSize, DefaultObserver<BaseResult<ComMsgBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The five message list wrappers that follow share this shape, with pageNum, pageSize and
        // a ComMsgBean payload, and differ only in path.
        setSubscribe(service.getLikeMsg(pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //分页查询 评论回复 消息
    public static void getCommentMsg(int pageNum, int pageSize, DefaultObserver<BaseResult<ComMsgBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Pages through comment and reply messages via getCommentMessagePage.
        setSubscribe(service.getCommentMsg(pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //分页查询 分享 消息
    public static void getShareMsg(int pageNum, int pageSize, DefaultObserver<BaseResult<ComMsgBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Pages through share messages via getShareMessagePage.
        setSubscribe(service.getShareMsg(pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //分页查询 关注 消息
    public static void getFollowMsg(int pageNum, int pageSize, DefaultObserver<BaseResult<ComMsgBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Pages through follow messages via getFollowMessagePage.
        setSubscribe(service.getFollowMsg(pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //分页查询 通知 消息
    public static void getNotifyMsg(int pageNum, int pageSize, DefaultObserver<BaseResult<ComMsgBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Named Notify here, but it calls getNotifyMsg, which requests getAdviseMessagePage.
        setSubscribe(service.getNotifyMsg(pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //阅读点赞消息
    public static void readLikeMsg(int id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // A POST with the message id as a query key and no body; the matching read-all wrapper
        // takes no id.
        setSubscribe(service.readLikeMsg(id), subscriber, lifecycleTransformer);
    }

    //阅读所有点赞消息
    public static void readLikeMsgAll(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Marks every like message read in one POST with no arguments.
        setSubscribe(service.readLikeMsgAll(), subscriber, lifecycleTransformer);
    }

    //阅读评论回复消息
    public static void readCommentMsg(int id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the id to readCommentMessage.
        setSubscribe(service.readCommentMsg(id), subscriber, lifecycleTransformer);
    }

    //阅读所有评论回复消息
    public static void readCommentMsgAll(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts to readAllCommentMessage with no arguments.
        setSubscribe(service.readCommentMsgAll(), subscriber, lifecycleTransformer);
    }

    //阅读分享消息
    public static void readShareMsg(int id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the id to readShareMessage.
        setSubscribe(service.readShareMsg(id), subscriber, lifecycleTransformer);
    }

    //阅读所有分享消息
    public static void readShareMsgAll(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts to readAllShareMessage with no arguments.
        setSubscribe(service.readShareMsgAll(), subscriber, lifecycleTransformer);
    }

    //阅读关注消息
    public static void readFollowMsg(int id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the id to readFollowMessage.
        setSubscribe(service.readFollowMsg(id), subscriber, lifecycleTransformer);
    }

    //阅读所有关注消息
    public static void readFollowMsgAll(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts to readAllFollowMessage with no arguments.
        setSubscribe(service.readFollowMsgAll(), subscriber, lifecycleTransformer);
    }

    //阅读通知消息
    public static void readNotifyMsg(int id, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Named Notify, but it calls readAdviseMsg, the readAdviseMessage path.
        setSubscribe(service.readAdviseMsg(id), subscriber, lifecycleTransformer);
    }

    //阅读所有通知消息
    public static void readNotifyMsgAll(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls readAdviseMsgAll, posting to readAllAdviseMessage with no arguments.
        setSubscribe(service.readAdviseMsgAll(), subscriber, lifecycleTransformer);
    }

    //获取关注用户列表
    public static void getFollowUsers(int targetUserId, int pageNum, int pageSize, DefaultObserver<BaseResult<FollowFanListBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // targetUserId is an int here, although other calls such as getUserHomePage send user ids
        // as long.
        setSubscribe(service.getFollowUserList(targetUserId, pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //获取粉丝列表
    public static void getFanUsers(int targetUserId, int pageNum, int pageSize, DefaultObserver<BaseResult<FollowFanListBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same keys as getFollowUsers against getFans, returning a FollowFanListBean.
        setSubscribe(service.getFanUserList(targetUserId, pageNum, pageSize), subscriber, lifecycleTransformer);
    }

    //获取搜索结果
    public static void getSearchList(String search, int pageNum, DefaultObserver<BaseResult<CommunityList>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends the search text and pageNum only; no page size is sent.
        setSubscribe(service.searchCommunity(search, pageNum), subscriber, lifecycleTransformer);
    }

    //获取主页计步目标
    public static void getCulStepTarget(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // getStepCountGoal returns a raw BaseResult, while getSportTarget returns a typed
        // SportTargetBean from getSportsGoal.
        setSubscribe(service.getCulStepTarget(), subscriber, lifecycleTransformer);
    }

    //设置记步目标
    public static void setCulStepTarget(SportTargetBean sportTargetBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the SportTargetBean to editSportsGoal, the same type getSportTarget returns.
        setSubscribe(service.setCulStepTarget(sportTargetBean), subscriber, lifecycleTransformer);
    }

    //获取运动目标
    public static void getSportTarget(DefaultObserver<BaseResult<SportTargetBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Returns the stored goal as a typed SportTargetBean.
        setSubscribe(service.getSportTarget(), subscriber, lifecycleTransformer);
    }

    //添加健康数据
    public static void addHealthData(HealthDataPostListBean HealthDataPostListBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the HealthDataPostListBean as the body of addHealthData.
        setSubscribe(service.addHealthData(HealthDataPostListBean), subscriber, lifecycleTransformer);
    }

    //返回health
    public static void getHealthData(int type, int dataType, String startTime, String endTime, DefaultObserver<BaseResult<List<HealthResponseBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends two int selectors and two time strings, e.g. (1, 2, "s", "e") gives
        // ?type=1&dataType=2&startTime=s&endTime=e; the payload is a list of HealthResponseBean.
        setSubscribe(service.getHealthData(type, dataType, startTime, endTime), subscriber, lifecycleTransformer);
    }

    //上传运动数据
    public static void addGomoreData(GomoreDataRequestBean gomoreDataRequestBean, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Named addGomoreData here, but it calls uploadGomoreData, which posts to addSportsData.
        setSubscribe(service.uploadGomoreData(gomoreDataRequestBean), subscriber, lifecycleTransformer);
    }

    //返回跑步历史列表
    public static void getRunDataHistory(String startTime, String endTime, DefaultObserver<BaseResult<List<RunHistoryListBean>>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The startTime and endTime arguments are sent under the startDate and endDate keys of
        // getSportsHistory.
        setSubscribe(service.getRunList(startTime, endTime), subscriber, lifecycleTransformer);
    }

    //返回最新一条运动数据
    public static void getLatestData(DefaultObserver<BaseResult<LatestSportDataBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // No arguments; returns the newest record as LatestSportDataBean.
        setSubscribe(service.getLatestData(), subscriber, lifecycleTransformer);
    }

    //返回跑步历史数据
    public static void getRunHistory(String startTime, String endTime, int type, DefaultObserver<BaseResult<RunHistoryBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls getRunDateData at getHistoryByType; the startDate, endDate and type keys are
        // shared with the calorie, step, duration and heart-rate wrappers that follow.
        setSubscribe(service.getRunDateData(startTime, endTime, type), subscriber, lifecycleTransformer);
    }

    //返回能量数据
    public static void getCaloriesData(String startTime, String endTime, int type, DefaultObserver<BaseResult<CaloriesHistoryBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same three keys against getUseEnergyByType, returning CaloriesHistoryBean.
        setSubscribe(service.getCaloriesData(startTime, endTime, type), subscriber, lifecycleTransformer);
    }

    //返回运动步数数据
    public static void getRunStepsHistoryData(String startTime, String endTime, int type, DefaultObserver<BaseResult<StepExerciseBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same three keys against getStepsByType, returning StepExerciseBean.
        setSubscribe(service.getRunStepsHistoryData(startTime, endTime, type), subscriber, lifecycleTransformer);
    }

    //返回运动时长
    public static void getExerciseDurationData(String startTime, String endTime, int type, DefaultObserver<BaseResult<ExerciseDurationBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same three keys against getDurationByType, returning ExerciseDurationBean.
        setSubscribe(service.getExerciseDurationData(startTime, endTime, type), subscriber, lifecycleTransformer);
    }

    //返回心率数据
    public static void getHeartRateListData(String startTime, String endTime, int type, DefaultObserver<BaseResult<HeartRateExerciseBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same three keys against the heart-rate path, returning HeartRateExerciseBean.
        setSubscribe(service.getHeartRateListData(startTime, endTime, type), subscriber, lifecycleTransformer);
    }

    //上传运动心率数据
    public static void addExerciseHeartRate(List<HeartRateInfo> heartRateInfoList, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The whole list is serialized as one request body; an empty list still sends a request.
        setSubscribe(service.addExerciseHeartRate(heartRateInfoList), subscriber, lifecycleTransformer);
    }

    //上传步频
    public static void addExerciseCadence(List<CadenceInfo> cadenceInfoList, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the CadenceInfo list as one body to addSportsCadence.
        setSubscribe(service.addExerciseCadence(cadenceInfoList), subscriber, lifecycleTransformer);
    }

    //上传垂直振幅
    public static void addExerciseVerticalOs(List<VerticalOsInfo> verticalOsInfoList, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Posts the VerticalOsInfo list as one body to addSportsVerticalOs.
        setSubscribe(service.addExerciseVerticalOs(verticalOsInfoList), subscriber, lifecycleTransformer);
    }

    //跑步量统计
    public static void getRunDataMonth(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Calls runningVolumeMonth with no arguments; the untyped result leaves parsing to the
        // observer.
        setSubscribe(service.getRunDataMonth(), subscriber, lifecycleTransformer);
    }

    //按天获取运动数据
    public static void getDailySportData(String time, DefaultObserver<BaseResult<DailyDataBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // The time string is sent unchanged as the time key of getDailySport.
        setSubscribe(service.getDailySportData(time), subscriber, lifecycleTransformer);
    }

    /**
     * The code argument is sent under the sn key of getLotteryPassword, and the result is a String
     * payload.
     */
    public static void getLotteryCode(String code, DefaultObserver<BaseResult<String>> subscriber, LifecycleTransformer lifecycleTransformer) {
        setSubscribe(service.getLotteryCode(code), subscriber, lifecycleTransformer);
    }

    /**
     * The code argument is sent under the time key and the answer arrives as a Boolean payload.
     */
    public static void getLottertTimeIsTrue(String code, DefaultObserver<BaseResult<Boolean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        setSubscribe(service.getLottertTimeIsTrue(code), subscriber, lifecycleTransformer);
    }

    //上传戒指sn
    public static void addRingSn(String sn, String earphoneAddr, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // sn fills ringSn and earphoneAddr fills earPhoneAddr, whose capital P is the spelling
        // sent.
        setSubscribe(service.addRingSn(sn, earphoneAddr), subscriber, lifecycleTransformer);
    }

    //获取戒指sn
    public static void selectRingSn(String earphoneAddr, DefaultObserver<BaseResult<String>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Looks up by earPhoneAddr and returns the stored value as a String payload.
        setSubscribe(service.selectRingSn(earphoneAddr), subscriber, lifecycleTransformer);
    }

    //解绑戒指sn
    public static void unBindRingSn(String earphoneAddr, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends earPhoneAddr to deleteRingSn; result is untyped.
        setSubscribe(service.unbindRingSn(earphoneAddr), subscriber, lifecycleTransformer);
    }

    //根据耳机sn返回磁带
    public static void getTapeBySn(String sn, DefaultObserver<BaseResult<TapeBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // sn is sent under the earphoneSn key of getTapeByEarphoneSn and the result is a TapeBean.
        setSubscribe(service.getTapeBySn(sn), subscriber, lifecycleTransformer);
    }
    //绑定磁带
    public static void bindRecord(String sn, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Sends the same earphoneSn key to bindRecord; result is untyped.
        setSubscribe(service.bindRecord(sn), subscriber, lifecycleTransformer);
    }

    //返回磁带列表
    public static void getTapeList(int pageNum,int pageSize, DefaultObserver<BaseResult<TapeListBean>> subscriber, LifecycleTransformer lifecycleTransformer) {
        // Pages through getTapeByUser with pageNum and pageSize and returns a TapeListBean.
        setSubscribe(service.getTapeList(pageNum,pageSize), subscriber, lifecycleTransformer);
    }


    /**
     * No arguments; unlike getAdvertOpen, the payload is a list of AdvertOpenBean from
     * currentPicByType.
     */
    public static void getPicTypeList( DefaultObserver<BaseResult<List<AdvertOpenBean>>> subscriber, LifecycleTransformer lifecycleTransformer){
        setSubscribe(service.getPicType(),subscriber,lifecycleTransformer);
    }

    /**
     * cmd is sent under the flashCommand key and the answer arrives as a Boolean payload.
     */
    public static void checkCode(String cmd, DefaultObserver<BaseResult<Boolean>> subscriber, LifecycleTransformer lifecycleTransformer){
        setSubscribe(service.checkCode(cmd),subscriber,lifecycleTransformer);
    }

    /**
     * Posts the OtaFailContent body to addApmOtaFailLog; result is untyped.
     */
    public static void postOtaFailInfo(OtaFailContent otaFailContent, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer){
        setSubscribe(service.postOtaFail(otaFailContent),subscriber,lifecycleTransformer);
    }

    /**
     * GET showTrack with no arguments and an untyped result.
     */
    public static void getShowTrace(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer){
        setSubscribe(service.getShowTrace(),subscriber,lifecycleTransformer);
    }

    /**
     * GET authYzTel with no arguments; the observer receives only the raw BaseResult.
     */
    public static void bindYz(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer){
        setSubscribe(service.bindYz(),subscriber,lifecycleTransformer);
    }

    /**
     * GET showArc3 with no arguments and an untyped result.
     */
    public static void getShowArc3(DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer){
        setSubscribe(service.getShowArc3(),subscriber,lifecycleTransformer);
    }

    //添加阅读文章时长
    public static void addArticleReadTime(List<ReadTimeBean> readTimeBeanList, DefaultObserver<BaseResult> subscriber, LifecycleTransformer lifecycleTransformer){
        // Posts the ReadTimeBean list as one body to addReadTime; an empty list is still sent.
        setSubscribe(service.addArticleReadTime(readTimeBeanList),subscriber,lifecycleTransformer);
    }
}
