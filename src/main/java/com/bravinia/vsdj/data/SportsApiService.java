package com.bravinia.vsdj.data;

import com.bravinia.vsdj.data.entities.AddressEntity;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.BettingTraceEntity;
import com.bravinia.vsdj.data.entities.CheckInEntity;
import com.bravinia.vsdj.data.entities.CheckInResultEntity;
import com.bravinia.vsdj.data.entities.CommentDetailEntity;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.data.entities.CommentMsgEntity;
import com.bravinia.vsdj.data.entities.ConvertTraceEntity;
import com.bravinia.vsdj.data.entities.DepositAmountEntity;
import com.bravinia.vsdj.data.entities.DepositTraceEntity;
import com.bravinia.vsdj.data.entities.FeedbackTypeEntity;
import com.bravinia.vsdj.data.entities.FollowMsgEntity;
import com.bravinia.vsdj.data.entities.ForecastDetailsEntity;
import com.bravinia.vsdj.data.entities.ForecastListEntity;
import com.bravinia.vsdj.data.entities.GamblingListEntity;
import com.bravinia.vsdj.data.entities.GameTypeEntity;
import com.bravinia.vsdj.data.entities.LeagueDataEntity;
import com.bravinia.vsdj.data.entities.LeagueIntegralEntity;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.bravinia.vsdj.data.entities.LikeMsgEntity;
import com.bravinia.vsdj.data.entities.LiveUrlEntity;
import com.bravinia.vsdj.data.entities.MatchAnalyseEntity;
import com.bravinia.vsdj.data.entities.MatchDetailEntity;
import com.bravinia.vsdj.data.entities.MatchListEntity;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.data.entities.MemberBenefitsEntity;
import com.bravinia.vsdj.data.entities.NewsDetailEntity;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.data.entities.RecommendMatchEntity;
import com.bravinia.vsdj.data.entities.SystemMsgEntity;
import com.bravinia.vsdj.data.entities.TaskListEntity;
import com.bravinia.vsdj.data.entities.TransactionTraceEntity;
import com.bravinia.vsdj.data.entities.UploadImageEntity;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.bravinia.vsdj.data.entities.VersionEntity;
import com.bravinia.vsdj.data.entities.WeChatLoginEntity;
import com.bravinia.vsdj.data.entities.WeChatPayEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 用于获取体育数据的 API 服务。
 */

public interface SportsApiService {

    /**
     * 执行用户登录
     *
     * @param phone    用户手机号码
     * @param password 用户密码
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<BasicResponseEntity<UserDetailsEntity>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 执行使用 QQ 第三方账号登录
     *
     * @param userinfo QQ 返回的 userinfo
     * @param openid   QQ 返回的 openid
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/qq_login")
    Observable<BasicResponseEntity<UserDetailsEntity>> loginByQq(@Field("userinfo") String userinfo, @Field("openid") String openid);

    /**
     * 执行使用微信第三方账号登录
     *
     * @param userinfo 微信返回的 userinfo
     * @param openid   微信返回的 openid
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/wechat_login")
    Observable<BasicResponseEntity<UserDetailsEntity>> loginByWeChat(@Field("userinfo") String userinfo, @Field("openid") String openid);

    /**
     * 获取微信用户登录令牌 json
     *
     * @param url          请求令牌地址
     * @param appid        用户申请的 appid
     * @param secret       用户申请的 secret
     * @param code         用户获取的 code
     * @param grant_type   授权类型
     * @return 接口定义
     */
    @GET
    Observable<WeChatLoginEntity> getWeChatAccessToken(@Url String url,
                                                     @Query("appid") String appid,
                                                     @Query("secret") String secret,
                                                     @Query("code") String code,
                                                     @Query("grant_type") String grant_type);

    /**
     * 获取微信用户信息 json
     *
     * @param url          请求用户信息地址
     * @param access_token 用户登录凭证
     * @param openid       用户 openid
     * @return 接口定义
     */
    @GET
    Observable<WeChatLoginEntity> getWeChatUserInfo(@Url String url,
                                                  @Query("access_token") String access_token,
                                                  @Query("openid") String openid);

    /**
     * 通过手机验证码登录
     *
     * @param phone   手机号码
     * @param code    验证码
     * @param type    类型
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/mobilelogin")
    Observable<BasicResponseEntity<UserDetailsEntity>> loginByMobile(@Field("phone") String phone,
                                                                   @Field("code") String code,
                                                                   @Field("type") String type);

    /**
     * 获取用户信息
     *
     * @return 接口定义
     */
    @GET("/api/user/get_userinfo")
    Observable<BasicResponseEntity<UserDetailsEntity>> getUserInfo();

    /**
     * 注销用户
     *
     * @return 接口定义
     */
    @GET("/api/user/logout")
    Observable<BasicResponseEntity> logout();

    /**
     * 获取地址管理列表
     *
     * @return 接口定义
     */
    @GET("/api/user/get_address")
    Observable<BasicResponseEntity<List<AddressEntity>>> getAddressList();

    /**
     * 增加用户地址管理数据
     *
     * @param phone   电话号码
     * @param realname 收件人姓名
     * @param detail_address 详细地址
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/add_address")
    Observable<BasicResponseEntity> addAddress(
            @Field("phone") String phone,
            @Field("realname") String realname,
            @Field("detail_address") String detail_address);

    /**
     * 修改地址
     *
     * @param id             地址ID
     * @param phone          电话号码
     * @param realname       收件人姓名
     * @param detail_address 详细地址
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/update_address")
    Observable<BasicResponseEntity> updateAddress(
            @Field("id") String id,
            @Field("phone") String phone,
            @Field("realname") String realname,
            @Field("detail_address") String detail_address);

    /**
     * 删除地址
     *
     * @param id 地址ID
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/delete_address")
    Observable<BasicResponseEntity> deleteAddress(@Field("id") String id);

    /**
     * 设置默认收货地址
     *
     * @param id     地址ID
     * @param isUsed 是否为默认地址
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("api/user/set_used")
    Observable<BasicResponseEntity> setAddressUsed(@Field("id") String id,@Field("is_used") int isUsed);

    /**
     * 修改用户登录密码
     *
     * @param phone             手机号码
     * @param code              验证码
     * @param setPassword       密码
     * @param comfirmPassword   重复密码
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/resetpwd")
    Observable<BasicResponseEntity> resetPassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String setPassword,
            @Field("re_password") String comfirmPassword);

    /**
     * 获取更新软件信息
     *
     * @param platform  更新平台
     * @param version   当前版本
     * @return 接口定义
     */
    @GET("/api/common/get_app_update")
    Observable<BasicResponseEntity<VersionEntity>> getAppUpdate(
            @Query("platform") int platform,
            @Query("version") String version);

    /**
     * 注册用户
     *
     * @param phone          填手机号
     * @param code           填验证码
     * @param password       填登陆密码
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<BasicResponseEntity> register(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password);

    /**
     * 找回密码
     *
     * @param phone             填手机号
     * @param code              填验证码
     * @param password          填密码
     * @param re_password       填重复密码
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/find_password")
    Observable<BasicResponseEntity> findPassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password,
            @Field("re_password") String re_password);

    /**
     * 订阅比赛
     *
     * @param game_id   游戏类型id
     * @param match_id  比赛ID
     * @param type      类型
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/fj_match/subscribe")
    Observable<BasicResponseEntity> subscribeMatch(
            @Field("game_id") int game_id,
            @Field("match_id") String match_id,
            @Field("type") int type);

    /**
     * 添加意见反馈
     *
     * @param type    填问题id
     * @param content 填问题描述
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("api/common/add_feedback")
    Observable<BasicResponseEntity> addFeedback(
            @Field("type") int type,
            @Field("content") String content);

    /**
     * 发送短信验证码
     *
     * @param phone 手机号
     * @param type  验证码类型
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/sms/sendSMS")
    Observable<BasicResponseEntity> sendSms(
            @Field("phone") String phone,
            @Field("type") String type);

    /**
     * 获取反馈类型列表
     *
     * @return 接口定义
     */
    @GET("/api/common/get_feedback_type_list")
    Observable<BasicResponseEntity<FeedbackTypeEntity>> getFeedbackTypeList();

    /**
     * 请求会员权益数据
     *
     * @return 接口定义
     */
    @GET("/api/market/get_member_recharge")
    Observable<BasicResponseEntity<MemberBenefitsEntity>> getMemberRecharge();

    /**
     * 请求获取商品列表数据
     *
     * @return 接口定义
     */
    @GET("/api/market/get_goods_list")
    Observable<BasicResponseEntity<List<DepositAmountEntity>>> getGoodsList();

    /**
     * 申请成为达人
     *
     * @param realname      真实姓名
     * @param phone         手机号
     * @param wechat        微信号
     * @param apply_content 申请内容
     * @param images        申请图片
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/user/apply_manito")
    Observable<BasicResponseEntity> applyManito(
            @Field("realname") String realname,
            @Field("phone") String phone,
            @Field("wechat") String wechat,
            @Field("apply_content") String apply_content,
            @Field("images") String images);

    /**
     * 用户积分任务列表
     *
     * @return 接口定义
     */
    @GET("/api/task/get_task_list")
    Observable<BasicResponseEntity<TaskListEntity>> getTaskList();

    /**
     * 领取积分
     *
     * @param task_id 任务id
     * @return 接口定义:
     */
    @FormUrlEncoded
    @POST("/api/task/user_checkin")
    Observable<BasicResponseEntity<CheckInResultEntity>> checkIn(
            @Field("task_id") String task_id);

    /**
     * 获取签到记录
     *
     * @param task_id 任务id
     * @return 接口定义:
     */
    @GET("/api/task/get_user_checkin_record")
    Observable<BasicResponseEntity<CheckInEntity>> getCheckInRecord(
            @Query("task_id") String task_id);

    /**
     * 获取系统消息列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/msg/get_user_sys_msg")
    Observable<BasicListResponseEntity<SystemMsgEntity>> getSystemMessages(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取点赞消息列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/msg/get_user_praise_msg")
    Observable<BasicListResponseEntity<LikeMsgEntity>> getLikeMessages(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取评论消息列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/msg/get_user_comment_msg")
    Observable<BasicListResponseEntity<CommentMsgEntity>> getCommentMessages(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取关注消息列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/msg/get_user_follow_msg")
    Observable<BasicListResponseEntity<FollowMsgEntity>> getFollowMessages(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取充值记录
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/market/get_recharge_record")
    Observable<BasicListResponseEntity<DepositTraceEntity>> getRechargeRecords(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取下注记录
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/user_money_history/mybet")
    Observable<BasicListResponseEntity<BettingTraceEntity>> getBettingRecords(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取兑换记录
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/money_history/diamond_exchange_coin")
    Observable<BasicListResponseEntity<ConvertTraceEntity>> getConvertRecords(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取交易记录
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义
     */
    @GET("/api/money_history/get_user_money_history")
    Observable<BasicListResponseEntity<TransactionTraceEntity>> getTransactionRecords(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 设置消息状态
     * @param type 消息类型
     * @param id   消息ID
     * @return 接口定义
     */
    @GET("/api/msg/set_user_msg_status")
    Observable<BasicResponseEntity> setMessageStatus(
            @Query("type") int type,
            @Query("id") int id);

    /**
     * 兑换金币
     *
     * @param diamond 钻石积分
     * @return 接口定义
     */
    @FormUrlEncoded
    @POST("/api/market/diamond_exchange_coin")
    Observable<BasicResponseEntity> exchangeDiamondForCoin(
            @Field("diamond") int diamond);

    /**
     * 查询比赛列表
     * @param game_id 游戏类型id
     * @param page 页码
     * @param page_rows 每页的数据量
     * @param type 类型
     * @param league_ids 联赛ID
     * @return 比赛列表
     */
    @GET("/api/fj_match/match_list")
    Observable<BasicResponseEntity<MatchListEntity>> getMatchList(@Query("game_id") int game_id,
                                                                @Query("page") int page,
                                                                @Query("page_rows") int page_rows,
                                                                @Query("type") int type,
                                                                @Query("league_ids") String league_ids);

    /**
     * 获取比分数据
     * @param league_id 联赛ID
     * @param game_id 游戏类型id
     * @param type 记录类型
     * @param search_key 搜索关键字
     * @param sort 排序规则
     * @param position 位置筛选
     * @param page 页码
     * @param page_rows 每页显示条数
     * @return 比分数据
     */
    @GET("/api/fj_match/record")
    Observable<BasicResponseEntity<LeagueDataEntity>> getLeagueRecord(@Query("league_id") String league_id,
                                                                    @Query("game_id") String game_id,
                                                                    @Query("type") int type,
                                                                    @Query("search_key") String search_key,
                                                                    @Query("sort") String sort,
                                                                    @Query("position") String position,
                                                                    @Query("page") int page,
                                                                    @Query("page_rows") int page_rows);

    /**
     * 获取积分数据
     * @param league_id 联赛ID
     * @param game_id 游戏类型id
     * @return 积分数据
     */
    @GET("/api/fj_match/score")
    Observable<BasicResponseEntity<List<LeagueIntegralEntity>>> getLeagueScore(@Query("league_id") String league_id,
                                                                             @Query("game_id") String game_id);

    /**
     * 获取当前游戏类型状态
     * @return 游戏类型数据
     */
    @GET("/api/common/v2/get_game_list")
    Observable<BasicResponseEntity<List<GameTypeEntity>>> getGameList();

    /**
     * 获取联赛赛事的比赛数量
     * @param game_id 游戏类型id
     * @param type 类型
     * @return 联赛赛事的比赛数量
     */
    @GET("/api/match/league_list")
    Observable<BasicResponseEntity<List<LeagueMatchListEntity>>> getLeagueMatchList(@Query("game_id") int game_id,
                                                                                  @Query("type") int type);

    /**
     * 获取联赛赛事的比赛数量
     * @param game_id 游戏类型id
     * @param type 类型
     * @return 联赛赛事的比赛数量
     */
    @GET("/api/match/league_list")
    Observable<BasicResponseEntity<List<LeagueMatchListEntity.DataBean>>> getLeagueMatchDataList(@Query("game_id") int game_id,
                                                                                  @Query("type") int type);

    /**
     * 获取资讯列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @param game_id   游戏类型
     * @param league_id 联赛ID
     * @param special_id 专题ID
     * @return 接口定义:
     */
    @GET("api/info/get_list")
    Observable<BasicResponseEntity<NewsRecommendEntity>> getNewsList(
            @Query("page") int page,
            @Query("page_rows") int page_rows,
            @Query("game_id") int game_id,
            @Query("league_id") String league_id,
            @Query("special_id") int special_id);

    /**
     * 获取推荐资讯
     *
     * @param page 页数
     * @return 接口定义:
     */
    @GET("api/info/get_reco_list")
    Observable<BasicResponseEntity<NewsRecommendEntity>> getRecommendNews(@Query("page") int page);

    /**
     * 添加评论
     *
     * @param content    内容
     * @param comment_uid 回复用户id
     * @param comment_id 评论id
     * @param info_id    资讯id
     * @param classify_id 资讯分类id
     * @return 接口定义:
     */
    @GET("api/info/add_comment")
    Observable<BasicResponseEntity<CommentEntity>> addComment(
            @Query("content") String content,
            @Query("comment_uid") int comment_uid,
            @Query("comment_id") int comment_id,
            @Query("info_id") int info_id,
            @Query("classify_id") int classify_id);

    /**
     * 获取指定资讯
     *
     * @param id         资讯id
     * @param classify_id 资讯分类id
     * @return 接口定义:
     */
    @GET("api/info/get_info")
    Observable<BasicResponseEntity<NewsDetailEntity>> getNewsDetail(
            @Query("id") int id,
            @Query("classify_id") int classify_id);

    /**
     * 点赞资讯
     *
     * @param info_id     资讯id
     * @param classify_id 资讯分类id
     * @param status      点赞状态
     * @return 接口定义:
     */
    @GET("api/info/praise")
    Observable<BasicResponseEntity> praiseNews(
            @Query("info_id") int info_id,
            @Query("classify_id") int classify_id,
            @Query("status") int status);

    /**
     * 点赞评论
     *
     * @param info_id    资讯id
     * @param classify_id 资讯分类id
     * @param comment_id 评论id
     * @param status     点赞状态
     * @return 接口定义:
     */
    @GET("api/info/praise")
    Observable<BasicResponseEntity> praiseComment(
            @Query("info_id") int info_id,
            @Query("classify_id") int classify_id,
            @Query("comment_id") int comment_id,
            @Query("status") int status);

    /**
     * 获取评论列表
     *
     * @param info_id    资讯id
     * @param classify_id 资讯分类id
     * @param page        获取数据页
     * @param num         每页获取量
     * @param sort        排序规则
     * @return 接口定义:
     */
    @GET("api/info/get_comment")
    Observable<BasicListResponseEntity<CommentEntity>> getComments(
            @Query("info_id") int info_id,
            @Query("classify_id") int classify_id,
            @Query("page") int page,
            @Query("num") int num,
            @Query("sort") String sort);

    /**
     * 获取子评论列表
     *
     * @param info_id    资讯id
     * @param classify_id 资讯分类id
     * @param page        获取数据页
     * @param page_rows  每页获取量
     * @param comment_id 评论id
     * @return 接口定义:
     */
    @GET("api/info/get_children_comment")
    Observable<BasicListResponseEntity<CommentEntity>> getChildComments(
            @Query("info_id") int info_id,
            @Query("classify_id") int classify_id,
            @Query("page") int page,
            @Query("page_rows") int page_rows,
            @Query("comment_id") int comment_id);

    /**
     * 获取评论详情
     *
     * @param id         评论id
     * @param info_id    资讯id
     * @param classify_id 资讯分类id
     * @param page       获取数据页
     * @param page_rows  每页获取量
     * @return 接口定义:
     */
    @GET("api/info/get_comment_detail")
    Observable<BasicResponseEntity<CommentDetailEntity>> getCommentDetail(
            @Query("id") int id,
            @Query("info_id") int info_id,
            @Query("classify_id") int classify_id,
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取活动列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @param game_id   游戏类型
     * @return 接口定义:
     */
    @GET("api/info/get_activity_list")
    Observable<BasicResponseEntity<NewsRecommendEntity>> getActivityList(
            @Query("page") int page,
            @Query("page_rows") int page_rows,
            @Query("game_id") int game_id);

    /**
     * 获取小视频列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @param game_id   游戏类型
     * @return 接口定义:
     */
    @GET("api/info/get_small_video_list")
    Observable<BasicResponseEntity<NewsRecommendEntity>> getSmallVideoList(
            @Query("page") int page,
            @Query("page_rows") int page_rows,
            @Query("game_id") int game_id);

    /**
     * 获取图片列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @param game_id   游戏类型
     * @return 接口定义:
     */
    @GET("api/info/get_image_list")
    Observable<BasicResponseEntity<NewsRecommendEntity>> getImageList(
            @Query("page") int page,
            @Query("page_rows") int page_rows,
            @Query("game_id") int game_id);

    /**
     * 获取赛程推荐列表
     *
     * @param page      页码
     * @param page_rows 每页显示条数
     * @return 接口定义:
     */
    @GET("/api/fj_match/reco_list")
    Observable<BasicResponseEntity<RecommendMatchEntity>> getRecommendMatches(
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取赛程对阵分析数据
     *
     * @param game_id  游戏类型id
     * @param match_id 赛程id
     * @return 接口定义:
     */
    @GET("/api/match_analyse/get_analyse")
    Observable<BasicResponseEntity<MatchAnalyseEntity>> getMatchAnalyse(
            @Query("game_id") int game_id,
            @Query("match_id") String match_id);

    /**
     * 获取赛程详情
     *
     * @param game_id  游戏类型id
     * @param match_id 赛程id
     * @return 接口定义:
     */
    @GET("/api/fjmatch/get_by_id")
    Observable<BasicResponseEntity<MatchDetailEntity>> getMatchDetail(
            @Query("game_id") int game_id,
            @Query("match_id") String match_id);

    /**
     * 获取赛程直播地址
     *
     * @param game_id  游戏类型id
     * @param match_id 赛程id
     * @return 接口定义:
     */
    @GET("/api/match/get_live_url")
    Observable<BasicResponseEntity<LiveUrlEntity>> getLiveUrl(
            @Query("game_id") int game_id,
            @Query("match_id") String match_id);

    /**
     * 获取赛程重播数据
     *
     * @param match_id 赛程id
     * @param game_id  游戏类型id
     * @return 接口定义:
     */
    @GET("/api/fj_match/replay")
    Observable<BasicResponseEntity<MatchReplayScoreEntity>> getMatchReplay(
            @Query("match_id") String match_id,
            @Query("game_id") int game_id);

    /**
     * 获取指定赛程竞猜列表
     *
     * @param game_id  游戏类型id
     * @param match_id 比赛id
     * @return 接口定义:
     */
    @GET("/api/fjlottery/get_match_topic")
    Observable<BasicResponseEntity<List<GamblingListEntity>>> getMatchTopicList(
            @Query("game_id") int game_id,
            @Query("match_id") String match_id);

    /**
     * 获取指定联赛的赛程所有竞猜
     *
     * @param game_id   游戏类型id
     * @param league_id 联赛id
     * @param page      页码
     * @return 接口定义:
     */
    @GET("/api/fjlottery/get_league_topic")
    Observable<BasicListResponseEntity<GamblingListEntity>> getLeagueTopicList(
            @Query("game_id") int game_id,
            @Query("league_id") String league_id,
            @Query("page") int page);

    /**
     * 下注竞猜
     *
     * @param bet_id      主题ID
     * @param bet_item_id 选项ID
     * @param amount      投注金额
     * @param match_id    赛程ID
     * @param game_id     游戏类型id
     * @return 接口定义:
     */
    @FormUrlEncoded
    @POST("/api/fjlottery/bet")
    Observable<BasicResponseEntity> placeBet(
            @Field("bet_id") String bet_id,
            @Field("bet_item_id") String bet_item_id,
            @Field("amount") int amount,
            @Field("match_id") String match_id,
            @Field("game_id") int game_id);

    /**
     * 上传图片
     *
     * @param file  上传的图片文件
     * @return 接口定义:
     */
    @Multipart
    @POST("/api/common/upload")
    Observable<BasicResponseEntity<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);

    /**
     * 获取预测列表
     *
     * @param game_id   游戏类型
     * @param series_id 搜索期数
     * @param page      页数
     * @param page_rows 每页数据量
     * @return 接口定义:
     */
    @GET("/api/match/get_calculate_list")
    Observable<BasicListResponseEntity<ForecastListEntity.DataBean>> getForecastList(
            @Query("game_id") int game_id,
            @Query("series_id") int series_id,
            @Query("page") int page,
            @Query("page_rows") int page_rows);

    /**
     * 获取预测详情
     *
     * @param id 预测id
     * @return 接口定义:
     */
    @GET("/api/match/get_calculate_detail")
    Observable<BasicResponseEntity<ForecastDetailsEntity>> getForecastDetails(@Query("id") int id);

    /**
     * 关注
     *
     * @param calculate_id    预测的赛事id
     * @param status          关注状态
     * @param follow_uid      要关注的预测师的id
     * @return 接口定义:
     */
    @FormUrlEncoded
    @POST("/api/match/follow")
    Observable<BasicResponseEntity> followUser(
            @Field("calculate_id") int calculate_id,
            @Field("status") int status,
            @Field("follow_uid") int follow_uid);

    /**
     * 创建微信充值订单
     *
     * @param good_id    商品ID
     * @param platform_id  平台ID
     * @param pay_type 支付方式
     * @param order_type 订单类型
     * @return 接口定义:
     */
    @FormUrlEncoded
    @POST("/api/pay/create_wechatpay_order")
    Observable<BasicResponseEntity<WeChatPayEntity>> createWeChatPayOrder(
            @Field("good_id") int good_id,
            @Field("platform_id") int platform_id,
            @Field("pay_type") int pay_type,
            @Field("order_type") int order_type);

}
