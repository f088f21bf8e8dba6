/*
 * Declares the app's Retrofit HTTP endpoints. Each method maps to a GET on a PHP script, relative
 * to the base URL set where the Retrofit instance is built, and returns an unexecuted Call that
 * the caller must execute or enqueue. Arguments become query parameters, appended after the fixed
 * ones already in the path, and most paths carry the database name from DB_NAME. List endpoints
 * page with an offset argument.
 */
package com.mn.jharkhandi.services;

import com.mn.jharkhandi.model.Ad;
import com.mn.jharkhandi.model.Category;
import com.mn.jharkhandi.model.CategoryVideo;
import com.mn.jharkhandi.model.Favourite;
import com.mn.jharkhandi.model.HomeFragmentModel;
import com.mn.jharkhandi.model.Setting;
import com.mn.jharkhandi.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * This is a compile-time constant, so it can be joined into the annotation strings. Changing
     * it changes every path below that appends it; the ad endpoints and feedback do not use it.
     */
    String DB_NAME = "jharkhandivideo";

    /**
     * The Java argument language is sent under the query name filter, as in the home, latest and
     * category lookups. Retrofit leaves out a query whose value is null, so a null language sends
     * no filter at all.
     */
    @GET("getTrendingVideos.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String language);

    @GET("getHomeVideos.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String language);

    @GET("getHDVideos.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("getSearchVideos.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId, @Query("keyword") String keyword, @Query("offset") int offset);

    /**
     * The favourite and history calls also send the package name alongside the user id.
     */
    @GET("getFavouriteVideos2.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userId, @Query("package") String packageName);

    @GET("getHistoryVideos2.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("package") String packageName);

    /**
     * Unlike the other video lookups, this one decodes into a Favourite rather than a list. The
     * category id is an int here, while insertUserVideo takes it as a String.
     */
    @GET("getSuggestedVideos2.php?dbname="+DB_NAME)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userId, @Query("videoid") String videoId, @Query("categoryid") int categoryId, @Query("package") String packageName);

    /**
     * The count parameter takes a launch count, such as the one Util keeps under APP_OPEN_COUNT.
     * The Setting it returns is the type that Util.saveSetting stores.
     */
    @GET("getSettings.php?dbname="+DB_NAME)
    Call<Setting> getSettings(@Query("userid") String userId, @Query("count") int appOpenCount);

    @GET("getUserId.php?dbname="+DB_NAME)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    @GET("getNotificationVideo.php?dbname="+DB_NAME)
    Call<Video> getNotificationVideo(@Query("userid") String userId);

    /**
     * This call decodes a Favourite and sends no package. The addFavouriteVideo and
     * removeFavouriteVideo calls below return the raw ResponseBody and do send the package.
     */
    @GET("setFavouriteVideo.php?dbname="+DB_NAME)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userId, @Query("videoid") String videoId);

    @GET("getCategories.php?dbname="+DB_NAME)
    Call<ArrayList<Category>> getCategories();

    @GET("getCategories3.php?dbname="+DB_NAME)
    Call<ArrayList<Category>> getCategories3();

    @GET("getCategories2.php?dbname="+DB_NAME)
    Call<ArrayList<Category>> getCategories2();

    @GET("getLatestVideos.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String language);


    @GET("getNotificationVideos.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getNotificationVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String filter);

    /**
     * This path has an empty dbname value, unlike the others. It does not append the DB_NAME
     * constant.
     */
    @GET("suggestion.php?dbname=")
    Call<ResponseBody> feedback(@Query("name") String name, @Query("mobile") String mobile, @Query("type") String type, @Query("message") String message);

    /**
     * The ResponseBody endpoints hand back the raw response, and with Retrofit the caller has to
     * close that body once it has been read.
     */
    @GET("removeAllHistoryVideos.php?dbname="+DB_NAME)
    Call<ResponseBody> removeAllHistory(@Query("userid") String userId, @Query("package") String packageName);

    @GET("removeHistoryVideo.php?dbname="+DB_NAME)
    Call<ResponseBody> removeHistory(@Query("userid") String userId, @Query("package") String packageName, @Query("videoid") String videoId);

    @GET("updateUserName.php?dbname="+DB_NAME)
    Call<ResponseBody> updateUserName(@Query("userid") String userId, @Query("name") String name);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname="+DB_NAME)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);

    @GET("insertUserVideo.php?dbname="+DB_NAME)
    Call<String> insertUserVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("catid") String categoryId);

    @GET("aboutus.php?dbname="+DB_NAME)
    Call<String> aboutUs();

    @GET("addComment.php?dbname="+DB_NAME)
    Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId);

    @GET("updateVideoError.php?dbname="+DB_NAME)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoId, @Query("userid") String userId);

    @GET("saveReview.php?dbname="+DB_NAME)
    Call<String> saveReview(@Query("userid") String userId, @Query("review") String review);

    /**
     * All five HomeFragmentModel lists arrive in one response, and offset is the only paging
     * input.
     */
    @GET("getHomeFragment.php?dbname="+DB_NAME)
    Call<HomeFragmentModel> getHomeFragment(@Query("userid") String userId,@Query("offset") int offset);

    /**
     * Despite the method name, this call reads getHomeFragment5.php and decodes a CategoryVideo.
     */
    @GET("getHomeFragment5.php?dbname="+DB_NAME)
    Call<CategoryVideo> getCategoryVideos(@Query("userid") String userId);

    /**
     * The three ad endpoints carry no dbname in their paths and send the user id under uid rather
     * than userid.
     */
    @GET("getAdsForVideoApp.php")
    Call<Ad> getAds(@Query("uid") String uid,@Query("package") String packageName);

    @GET("updateAdsSeen.php")
    Call<ResponseBody>updateAdsSeen(@Query("uid") String uid,@Query("package") String packageName,@Query("adid") String adId);

    @GET("updateBackAdsSeen.php")
    Call<ResponseBody>updateBackAdsSeen(@Query("uid") String uid,@Query("package") String packageName,@Query("adid") String adId);


    @GET("addFavouriteVideo.php?dbname="+DB_NAME)
    Call<ResponseBody>addFavouriteVideo(@Query("userid") String userId,@Query("package") String packageName,@Query("videoid") String videoId);

    @GET("removeFavouriteVideo.php?dbname="+DB_NAME)
    Call<ResponseBody>removeFavouriteVideo(@Query("userid") String userId,@Query("package") String packageName,@Query("videoid") String videoId);

    @GET("removeAllFavouriteVideos.php?dbname="+DB_NAME)
    Call<ResponseBody>removeAllFavouriteVideos(@Query("userid") String userId,@Query("package") String packageName);

    /**
     * Category and subcategory ids are sent as ints under categoryid and subcategoryid, and are
     * paged by offset like the other lists.
     */
    @GET("getHomeVideosByCategoryId.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryId, @Query("filter") String language);

    @GET("getHomeVideosBySubCategoryId.php?dbname="+DB_NAME)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subCategoryId, @Query("filter") String language);

}
