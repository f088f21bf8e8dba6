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
     * Appended as the dbname query value on most endpoints below. Changing it changes which
     * server-side data set every such call reads and writes.
     */
    String name = "jharkhandivideo";

    /**
     * Offset-based paging: callers pass the number of items already loaded. The filter parameter
     * carries the language selection.
     */
    @GET("getTrendingVideos.php?dbname="+name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String language);

    @GET("getHomeVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String language);

    @GET("getHDVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("getSearchVideos.php?dbname="+name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId, @Query("keyword") String keyword, @Query("offset") int offset);

    /**
     * Favourites, history and suggestions also send the package name alongside the user id, so
     * results are keyed per app as well as per user.
     */
    @GET("getFavouriteVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userId, @Query("package") String packageName);

    @GET("getHistoryVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("package") String packageName);

    @GET("getSuggestedVideos2.php?dbname="+name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userId, @Query("videoid") String videoId, @Query("categoryid") int categoryId, @Query("package") String packageName);

    /**
     * appOpenCount is sent with the settings request. The local counter it comes from is
     * incremented again by Util.saveSetting when the response is stored.
     */
    @GET("getSettings.php?dbname="+name)
    Call<Setting> getSettings(@Query("userid") String userId, @Query("count") int appOpenCount);

    /**
     * Returns the user id as a plain string, which Util.saveUserId persists. Most other calls here
     * take that id as userid.
     */
    @GET("getUserId.php?dbname="+name)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    @GET("getNotificationVideo.php?dbname="+name)
    Call<Video> getNotificationVideo(@Query("userid") String userId);

    /**
     * Uses GET even though it changes server state, as do the add, remove, update and insert calls
     * below. Every value therefore travels in the URL query string.
     */
    @GET("setFavouriteVideo.php?dbname="+name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userId, @Query("videoid") String videoId);

    @GET("getCategories.php?dbname="+name)
    Call<ArrayList<Category>> getCategories();

    @GET("getCategories3.php?dbname="+name)
    Call<ArrayList<Category>> getCategories3();

    @GET("getCategories2.php?dbname="+name)
    Call<ArrayList<Category>> getCategories2();

    @GET("getLatestVideos.php?dbname="+name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String language);


    @GET("getNotificationVideos.php?dbname="+name)
    Call<ArrayList<Video>> getNotificationVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String filter);

    /**
     * This path has an empty dbname value, unlike the others. It does not append the name
     * constant.
     */
    @GET("suggestion.php?dbname=")
    Call<ResponseBody> feedback(@Query("name") String name, @Query("mobile") String mobile, @Query("type") String type, @Query("message") String message);

    /**
     * Passing only the user id and package clears the whole list. The single-item variant below
     * also needs videoid.
     */
    @GET("removeAllHistoryVideos.php?dbname="+ApiService.name)
    Call<ResponseBody> removeAllHistory(@Query("userid") String userId, @Query("package") String packageName);

    @GET("removeHistoryVideo.php?dbname="+ApiService.name)
    Call<ResponseBody> removeHistory(@Query("userid") String userId, @Query("package") String packageName, @Query("videoid") String videoId);

    @GET("updateUserName.php?dbname="+ApiService.name)
    Call<ResponseBody> updateUserName(@Query("userid") String userId, @Query("name") String name);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname="+ApiService.name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);

    /**
     * catid is sent as a String here, while the category endpoints take an int categoryid.
     */
    @GET("insertUserVideo.php?dbname="+ApiService.name)
    Call<String> insertUserVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("catid") String categoryId);

    @GET("aboutus.php?dbname="+ApiService.name)
    Call<String> aboutUs();

    @GET("addComment.php?dbname="+ApiService.name)
    Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId);

    @GET("updateVideoError.php?dbname="+ApiService.name)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoId, @Query("userid") String userId);

    @GET("saveReview.php?dbname="+ApiService.name)
    Call<String> saveReview(@Query("userid") String userId, @Query("review") String review);

    @GET("getHomeFragment.php?dbname="+ApiService.name)
    Call<HomeFragmentModel> getHomeFragment(@Query("userid") String userId,@Query("offset") int offset);

    @GET("getHomeFragment5.php?dbname="+ApiService.name)
    Call<CategoryVideo> getCategoryVideos(@Query("userid") String userId);

    /**
     * The three ad endpoints carry no dbname parameter and use uid rather than userid as the key.
     */
    @GET("getAdsForVideoApp.php")
    Call<Ad> getAds(@Query("uid") String uid,@Query("package") String packageName);

    @GET("updateAdsSeen.php")
    Call<ResponseBody>updateAdsSeen(@Query("uid") String uid,@Query("package") String packageName,@Query("adid") String adId);

    @GET("updateBackAdsSeen.php")
    Call<ResponseBody>updateBackAdsSeen(@Query("uid") String uid,@Query("package") String packageName,@Query("adid") String adId);


    @GET("addFavouriteVideo.php?dbname="+ApiService.name)
    Call<ResponseBody>addFavouriteVideo(@Query("userid") String userId,@Query("package") String packageName,@Query("videoid")String videoid);

    @GET("removeFavouriteVideo.php?dbname="+ApiService.name)
    Call<ResponseBody>removeFavouriteVideo(@Query("userid") String userId,@Query("package") String packageName,@Query("videoid")String videoid);

    @GET("removeAllFavouriteVideos.php?dbname="+ApiService.name)
    Call<ResponseBody>removeAllFavouriteVideos(@Query("userid") String userId,@Query("package") String packageName);

    /**
     * The category and subcategory variants share offset paging and the language filter with
     * getHomeVideos, but take no user id.
     */
    @GET("getHomeVideosByCategoryId.php?dbname="+ApiService.name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryId, @Query("filter") String language);

    @GET("getHomeVideosBySubCategoryId.php?dbname="+ApiService.name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subCategoryId, @Query("filter") String language);

}
