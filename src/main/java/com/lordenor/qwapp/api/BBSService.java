/*
 * Declares the Retrofit endpoints for the community: topic detail, comments and posting, the
 * praise, collect, report and follow actions, user profiles with their topics, and the daily list.
 * Each call returns an RxJava Observable of HttpResult, so nothing is sent until it is subscribed,
 * for example via BaseModel.toSubscribe.
 */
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
 * 社区; 点赞/收藏/关注为切换, 返回新状态; 评论: landlord=1 只看楼主, order=1 倒序
 */
public interface BBSService {

    @GET("/community/topic/{id}")
    Observable<HttpResult<PostItemEntity>> getTopicDetail(@Path("id") String id);

    /**
     * Both flags travel as integer query parameters, so getTopicComments("12", 1, 0) requests
     * /community/topic/12/comments?landlord=1&order=0.
     */
    @GET("/community/topic/{id}/comments")
    Observable<HttpResult<List<CommentEntity>>> getTopicComments(@Path("id") String id, @Query("landlord") int onlyAuthor,
                                                                  @Query("order") int newestFirst);

    @FormUrlEncoded
    @POST("/community/topic/{id}/comment")
    Observable<HttpResult<CommentEntity>> sendComment(@Path("id") String id, @Field("content") String content);

    @POST("/community/topic/{id}/praise")
    Observable<HttpResult<PostItemEntity>> praiseTopic(@Path("id") String id);

    @POST("/community/topic/{id}/collect")
    Observable<HttpResult<PostItemEntity>> collectTopic(@Path("id") String id);

    @POST("/community/topic/{id}/report")
    Observable<HttpResult<Object>> reportTopic(@Path("id") String id);

    @POST("/community/user/{id}/follow")
    Observable<HttpResult<UserInfoEntity>> followUser(@Path("id") String userId);

    @GET("/community/user/{id}")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Path("id") String userId);

    /**
     * Paged lists take the page number as a query parameter. When ListViewHelper drives such a
     * list, it treats page 1 or lower as a fresh list.
     */
    @GET("/community/user/{id}/topics")
    Observable<HttpResult<List<PostItemEntity>>> getUserTopics(@Path("id") String userId, @Query("page") int page);

    @GET("/community/daily")
    Observable<HttpResult<List<PostItemEntity>>> getDailyList(@Query("page") int page);
}
