package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.CommentEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 社区: 帖子详情、评论、点赞/收藏/关注、用户主页、每日精选
 */
public interface BBSService {

    /**
     * 帖子详情(带内容、关联商品和当前用户的点赞/收藏/关注状态)
     */
    @GET("/community/topic/{id}")
    Observable<HttpResult<PostItemEntity>> getTopicDetail(@Path("id") String id);

    /**
     * 帖子评论 order 0 正序 1 倒序, landlord 1 只看楼主
     */
    @GET("/community/topic/{id}/comments")
    Observable<HttpResult<List<CommentEntity>>> getTopicComments(@Path("id") String id, @Query("order") int order, @Query("landlord") int landlord);

    /**
     * 发表评论, 返回新评论
     */
    @FormUrlEncoded
    @POST("/community/topic/{id}/comment")
    Observable<HttpResult<CommentEntity>> sendComment(@Path("id") String id, @Field("content") String content);

    /**
     * 点赞/取消点赞, 返回帖子(新的is_praise和praise_count)
     */
    @POST("/community/topic/{id}/praise")
    Observable<HttpResult<PostItemEntity>> praiseTopic(@Path("id") String id);

    /**
     * 收藏/取消收藏, 返回帖子(新的is_collect)
     */
    @POST("/community/topic/{id}/collect")
    Observable<HttpResult<PostItemEntity>> collectTopic(@Path("id") String id);

    /**
     * 举报帖子
     */
    @POST("/community/topic/{id}/report")
    Observable<HttpResult<Object>> reportTopic(@Path("id") String id);

    /**
     * 关注/取消关注用户, 返回该用户(新的is_follow和fans_count)
     */
    @POST("/community/user/{id}/follow")
    Observable<HttpResult<UserInfoEntity>> followUser(@Path("id") String userId);

    /**
     * 社区用户信息
     */
    @GET("/community/user/{id}")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Path("id") String userId);

    /**
     * 用户发的帖子(按page分页)
     */
    @GET("/community/user/{id}/topics")
    Observable<HttpResult<List<PostItemEntity>>> getUserTopics(@Path("id") String userId, @Query("page") int page);

    /**
     * 每日精选帖子(按page分页)
     */
    @GET("/community/daily")
    Observable<HttpResult<List<PostItemEntity>>> getDailyList(@Query("page") int page);
}
