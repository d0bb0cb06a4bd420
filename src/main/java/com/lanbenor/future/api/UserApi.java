/*
 * Declares the app's server endpoints as a Retrofit interface, and ServiceFactory creates its one
 * implementation. Each method returns a cold Flowable, so no request goes out until a presenter
 * subscribes, usually through XApi's transformers and a lifecycle binding. Paths are relative to
 * the base URL. Query maps become query parameters, and body maps are serialised to JSON by the
 * Gson converter, so map keys must match the server's field names exactly. Some pairs of methods
 * share one path and one reply type, and a caller may use either.
 */
package com.lanbenor.future.api;

import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.CaptureBean;
import com.lanbenor.future.model.ConfigBean;
import com.lanbenor.future.model.ExamNew;
import com.lanbenor.future.model.ExamResultBean;
import com.lanbenor.future.model.GameInfoListBean;
import com.lanbenor.future.model.ImageUploadBean;
import com.lanbenor.future.model.InfluenceBean;
import com.lanbenor.future.model.InviteFriendsCountBean;
import com.lanbenor.future.model.InviteImageBean;
import com.lanbenor.future.model.MyTeamBean;
import com.lanbenor.future.model.MyTeamBindingBean;
import com.lanbenor.future.model.NetDividendBean;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.PlatformProfitBean;
import com.lanbenor.future.model.PlatformProfitDetailBean;
import com.lanbenor.future.model.ProfitInfoBean;
import com.lanbenor.future.model.PxbCountDownBean;
import com.lanbenor.future.model.PxbUrlBean;
import com.lanbenor.future.model.RedPackageStatusBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.model.ShakeBean;
import com.lanbenor.future.model.TaskInfoBean;
import com.lanbenor.future.model.TokenBean;
import com.lanbenor.future.model.UpdateApkBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.UserCenterBean;
import com.lanbenor.future.model.WechatDescriptionBean;
import com.lanbenor.future.model.WithdrawAmountBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The app's server calls. Reads are GET (parameters in the query), writes are POST with a JSON
 * body; every reply is the BaseModel envelope.
 */
public interface UserApi {

    // Start and sign-in

    @GET("api/app/config")
    Flowable<BaseModel<ConfigBean>> getConfig();

    /**
     * POST with no body; data is typed Object, so only code and message carry typed meaning for a
     * caller.
     */
    @POST("api/report/start")
    Flowable<BaseModel<Object>> reportStart();

    /**
     * BaseModel is used raw here, so data has no declared type and can only be read as Object.
     */
    @POST("api/report/ad")
    Flowable<BaseModel> reportAdEvent(@Body Map<String, Object> params);

    /**
     * The reply's TokenBean carries the raw token. The ServiceFactory interceptor adds a header
     * only once AuthorizationManager returns a non-empty authorization.
     */
    @POST("api/auth/login")
    Flowable<BaseModel<TokenBean>> login(@Body Map<String, String> params);

    /**
     * The map's entries go out as query parameters as given; an empty map sends none.
     */
    @GET("api/captcha")
    Flowable<BaseModel<CaptureBean>> getCaptcha(@QueryMap Map<String, String> params);

    @POST("api/sms/send")
    Flowable<BaseModel> sendSmsCode(@Body Map<String, String> params);

    /**
     * Replies with the same TokenBean shape as login.
     */
    @POST("api/auth/register")
    Flowable<BaseModel<TokenBean>> registerThirdParty(@Body Map<String, String> params);

    /**
     * Its data is the same kind of object App holds in pxbCountDown.
     */
    @GET("api/pxb/countdown")
    Flowable<BaseModel<PxbCountDownBean>> getPxbCountDown();

    /** Same call as checkUpdate. */
    @GET("api/app/version")
    Flowable<BaseModel<UpdateApkBean>> getUpdateApk();

    /** Same call as getUpdateApk. */
    @GET("api/app/version")
    Flowable<BaseModel<UpdateApkBean>> checkUpdate();

    // User

    @GET("api/user/info")
    Flowable<BaseModel<UserBean>> getUserInfo();

    /**
     * Values are Object, so numbers and booleans keep their JSON types in the body instead of
     * becoming strings.
     */
    @POST("api/user/update")
    Flowable<BaseModel<Object>> updateUserInfo(@Body Map<String, Object> params);

    /**
     * Multipart upload: the caller builds the MultipartBody.Part, including its form field name
     * and media type, and the reply gives the stored image's URL.
     */
    @Multipart
    @POST("api/upload/image")
    Flowable<BaseModel<ImageUploadBean>> uploadImage(@Part MultipartBody.Part image);

    /**
     * A String map, so every field is sent as a JSON string.
     */
    @POST("api/user/real-name")
    Flowable<BaseModel<Object>> submitRealName(@Body Map<String, String> params);

    /**
     * Its UserCenterBean holds the waiting red packets by kind plus the banner ads.
     */
    @GET("api/user/center")
    Flowable<BaseModel<UserCenterBean>> getUserCenter();

    // Red packets, shake and notices

    /** Same call as getRedPacket. */
    @POST("api/red-packet/open")
    Flowable<BaseModel<RedPacketBean>> openRedPacket(@Body Map<String, String> params);

    /** Same call as openRedPacket. */
    @POST("api/red-packet/open")
    Flowable<BaseModel<RedPacketBean>> getRedPacket(@Body Map<String, String> params);

    @GET("api/red-packet/status")
    Flowable<BaseModel<RedPackageStatusBean>> getRedPackageStatus();

    /**
     * POST with no body. The reply's info.type decides between opening a red packet and showing an
     * ad, as EntertainmentPresenter.requestShake does.
     */
    @POST("api/shake")
    Flowable<BaseModel<ShakeBean>> getShake();

    /** Same call as getNoticeList. */
    @GET("api/notices")
    Flowable<BaseModel<List<NoticBean>>> getNotices();

    /** Same call as getNotices. */
    @GET("api/notices")
    Flowable<BaseModel<List<NoticBean>>> getNoticeList();

    // Profit and dividends

    @GET("api/profit/info")
    Flowable<BaseModel<ProfitInfoBean>> getProfitInfo();

    /**
     * No body, so nothing in the request says what is claimed, and no data is read from the reply.
     */
    @POST("api/profit/claim")
    Flowable<BaseModel<Object>> claimProfit();

    @GET("api/profit/platform")
    Flowable<BaseModel<PlatformProfitBean>> getPlatformProfit();

    @GET("api/profit/platform/detail")
    Flowable<BaseModel<PlatformProfitDetailBean>> getPlatformProfitDetail();

    @GET("api/dividend/net")
    Flowable<BaseModel<NetDividendBean>> getNetDividend();

    // Tasks and the new-user exam

    @GET("api/task/info")
    Flowable<BaseModel<TaskInfoBean>> getTaskInfo(@QueryMap Map<String, String> params);

    /**
     * Raw BaseModel like reportAdEvent, so data is untyped.
     */
    @POST("api/task/finish")
    Flowable<BaseModel> finishTask(@Body Map<String, String> params);

    /**
     * A POST despite its name, sending a body map and replying with a WechatDescriptionBean.
     */
    @POST("api/task/wechat-subscription")
    Flowable<BaseModel<WechatDescriptionBean>> getWechatDescription(@Body Map<String, Object> params);

    /**
     * The question ids and option no values in this reply are what submitExam's answer_data refers
     * to.
     */
    @GET("api/exam/new")
    Flowable<BaseModel<ExamNew>> getNewUserExam();

    /** exam_id and answer_data (a JsonArray of {"id","answer":[no...]}). */
    @POST("api/exam/submit")
    Flowable<BaseModel<ExamResultBean>> submitExam(@Body Map params);

    // Team, invitations and ranking

    @GET("api/team/apprentices")
    Flowable<BaseModel<ApprenticeBean>> getApprenticeList(@QueryMap Map<String, String> params);

    /**
     * Same ApprenticeBean reply as getApprenticeList but from a different path; paging parameters
     * travel in the query map.
     */
    @GET("api/team/disciples")
    Flowable<BaseModel<ApprenticeBean>> getApprenticesList(@QueryMap Map<String, String> params);

    /**
     * Same reply shape again, for the waiting list.
     */
    @GET("api/team/waiting")
    Flowable<BaseModel<ApprenticeBean>> getWaitingList(@QueryMap Map<String, String> params);

    @GET("api/team/master")
    Flowable<BaseModel<MyTeamBean>> getMasterInfo();

    @GET("api/team/binding")
    Flowable<BaseModel<MyTeamBindingBean>> getBindingInfo();

    /**
     * Object values let the body mix numbers and strings.
     */
    @POST("api/team/master/bind")
    Flowable<BaseModel<Object>> bindMaster(@Body Map<String, Object> params);

    @POST("api/team/master/praise")
    Flowable<BaseModel<Object>> praiseMaster();

    @GET("api/rank/influence")
    Flowable<BaseModel<InfluenceBean>> getInfluenceRank();

    @GET("api/invite/image")
    Flowable<BaseModel<InviteImageBean>> getInviteImage();

    @GET("api/invite/count")
    Flowable<BaseModel<InviteFriendsCountBean>> getInviteFriendsCount();

    // Accounts, PXB and wallet

    @GET("api/account/power")
    Flowable<BaseModel<AcountBean>> getCalculateRecords(@QueryMap Map<String, String> params);

    /**
     * Shares AcountBean with the power and wallet record calls; the reply's page and count drive
     * paging.
     */
    @GET("api/account/pxb")
    Flowable<BaseModel<AcountBean>> getPxbRecords(@QueryMap Map<String, String> params);

    @GET("api/account/wallet")
    Flowable<BaseModel<AcountBean>> getAccountList(@QueryMap Map<String, String> params);

    @GET("api/pxb/url")
    Flowable<BaseModel<PxbUrlBean>> getPxbUrl();

    @GET("api/wallet/amounts")
    Flowable<BaseModel<WithdrawAmountBean>> getWithdrawAmounts();

    /**
     * Object values so an amount can go as a JSON number.
     */
    @POST("api/wallet/withdraw")
    Flowable<BaseModel<Object>> withdraw(@Body Map<String, Object> params);

    // Games and sharing

    @GET("api/games/top")
    Flowable<BaseModel<GameInfoListBean>> getTopGame();

    /**
     * A list of categories, where getTopGame returns a single one. EntertainmentPresenter turns
     * each category into a GameBean.
     */
    @GET("api/games")
    Flowable<BaseModel<List<GameInfoListBean>>> getGameList();

    @POST("api/report/share-circle")
    Flowable<BaseModel<Object>> reportShareCircle(@Body Map<String, String> params);
}
