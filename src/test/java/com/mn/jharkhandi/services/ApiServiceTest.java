/*
 * Calls ApiService endpoints synchronously and checks the ids, flags and strings that come back,
 * so the expected values depend on the data the server holds.
 */
package com.mn.jharkhandi.services;

import static org.junit.Assert.*;

import android.content.Context;

import com.mn.jharkhandi.model.Favourite;
import com.mn.jharkhandi.model.HomeFragmentModel;
import com.mn.jharkhandi.model.Video;
import com.mn.jharkhandi.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;

/** Against the stand-in server (stubs/server) that the build starts; each test has its own user. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * Package name passed alongside the user in the favourite, history and ad calls.
     */
    private static final String PKG = "com.mn.jharkhandi";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests use execute, not enqueue, so the main-thread callback executor set in ApiClient is
     * never involved.
     */
    private final ApiService api = ApiClient.getApiService(context);

    /**
     * Runs the call on the test thread; a non-2xx answer gives a null body rather than an
     * exception, so a failed call shows up later as a NullPointerException or a failed assertion.
     */
    private static <T> T body(Call<T> call) throws IOException {
        return call.execute().body();
    }

    /**
     * Joins ids with single spaces so a list compares as one string, e.g. ids 2 and 5 give "2 5";
     * an empty list gives "".
     */
    private static String ids(List<Video> videos) {
        return videos.stream().map(Video::getId).collect(Collectors.joining(" "));
    }

    @Test
    public void videoListsArePagedByOffsetAndFilteredByLanguage() throws IOException {
        // Offset 10 must return only the videos after the first ten, and the comma-separated
        // filter on the next line must keep only videos in either language.
        assertEquals("11 12 13", ids(body(api.getHomeVideos("lists", 10, ""))));
        assertEquals("5 7 10 12", ids(body(api.getHomeVideos("lists", 0, "santhali,bhojpuri"))));
        assertEquals("9 4 3", ids(body(api.getLatestVideos(0, "khortha"))));
        assertEquals("13", body(api.getNotificationVideos("lists", 0, "")).get(0).getId());
        // The single notification video must be the same one that heads the notification list.
        assertEquals("13", body(api.getNotificationVideo("lists")).getId());
        assertEquals("1 4 6 9 11", ids(body(api.getHDVideos(0))));
        assertEquals("3 7 11", ids(body(api.getHomeVideosByCategoryId(0, 2, ""))));
        assertEquals("5 9", ids(body(api.getHomeVideosBySubCategoryId(0, 41, ""))));
    }

    @Test
    public void searchMatchesTitlesInAnyCase() throws IOException {
        // An upper-case keyword must still match titles; a keyword that matches nothing must give
        // an empty list, not null.
        assertEquals("4 8", ids(body(api.getSearchVideos("search", "COMEDY", 0))));
        assertTrue(body(api.getSearchVideos("search", "no such title", 0)).isEmpty());
    }

    @Test
    public void homeSectionsFollowTheUsersHistory() throws IOException {
        // Watches video 3 and then video 1: continue watching must list them newest first ("1 3"),
        // and recommended must leave both out.
        body(api.insertUserVideo("home", "3", "2"));
        body(api.insertUserVideo("home", "1", "1"));
        HomeFragmentModel home = body(api.getHomeFragment("home", 0));
        assertEquals("1 3", ids(home.getContinueWatchingVideos()));
        assertEquals("2 4 5 6 7 8 9 10 11 12", ids(home.getRecommendedVideos()));
        assertEquals("13", home.getNewVideos().get(0).getId());
        assertEquals("1 2 6 10", ids(home.getEvergreensongs()));
        assertEquals("3 7 11", ids(home.getOldsongs()));

        assertEquals("4 8 12", ids(body(api.getCategoryVideos("home")).getCategories().get(2).getVideos()));
    }

    @Test
    public void categoriesAreListed() throws IOException {
        assertEquals("Evergreen songs", body(api.getCategories()).get(0).getName());
        assertEquals("Old songs", body(api.getCategories2()).get(1).getName());
        assertEquals("Comedy", body(api.getCategories3()).get(2).getName());
    }

    @Test
    public void favouritesAreAddedToggledAndRemoved() throws IOException {
        // Adding 2 and then 5 must list them in that order; setFavouriteVideo later flips video
        // 2's flag off and on again, and getSuggestedVideos must report the same flag.
        body(api.addFavouriteVideo("fav", PKG, "2"));
        body(api.addFavouriteVideo("fav", PKG, "5"));
        assertEquals("2 5", ids(body(api.getFavouriteVideos("fav", PKG))));
        Favourite suggested = body(api.getSuggestedVideos("fav", "2", 1, PKG));
        assertTrue(suggested.isFavourite());
        // The suggestions equal the evergreen list "1 2 6 10" from
        // homeSectionsFollowTheUsersHistory without video 2 itself.
        assertEquals("1 6 10", ids(suggested.getVideos()));

        assertFalse(body(api.setFavouriteVideo("fav", "2")).isFavourite());
        assertFalse(body(api.getSuggestedVideos("fav", "2", 1, PKG)).isFavourite());
        assertTrue(body(api.setFavouriteVideo("fav", "2")).isFavourite());

        body(api.removeFavouriteVideo("fav", PKG, "5"));
        assertEquals("2", ids(body(api.getFavouriteVideos("fav", PKG))));
        body(api.removeAllFavouriteVideos("fav", PKG));
        assertTrue(body(api.getFavouriteVideos("fav", PKG)).isEmpty());
    }

    @Test
    public void historyIsRecordedNewestFirstAndCountsTowardsTrending() throws IOException {
        // At first 7 comes before 10; after one watch of 7 and two of 10, 10 must lead trending,
        // and the repeated watch of 10 must not list it twice in history.
        assertEquals("7 10", ids(body(api.getTrendingVideos(0, "santhali"))));
        body(api.insertUserVideo("history", "7", "2"));
        body(api.insertUserVideo("history", "10", "1"));
        body(api.insertUserVideo("history", "10", "1"));
        assertEquals("10 7", ids(body(api.getHistoryVideos("history", 0, PKG))));
        assertEquals("10 7", ids(body(api.getTrendingVideos(0, "santhali"))));

        body(api.removeHistory("history", PKG, "10"));
        assertEquals("7", ids(body(api.getHistoryVideos("history", 0, PKG))));
        body(api.removeAllHistory("history", PKG));
        assertTrue(body(api.getHistoryVideos("history", 0, PKG)).isEmpty());
    }

    @Test
    public void accountIdAndSettingsAreSavedThroughUtil() throws IOException {
        // The same device string must map to the same user id every time, and a different device
        // to a different id.
        String userId = body(api.getUserId("device-a"));
        assertEquals(userId, body(api.getUserId("device-a")));
        assertNotEquals(userId, body(api.getUserId("device-b")));

        // The settings go through Util, so these checks cover both the API answer and Util's
        // storage; after the ad-free call, newly fetched settings must turn ads off.
        Util.saveSetting(context, body(api.getSettings(userId, Util.getAppOpenCount(context))));
        assertEquals("stand-in-youtube-key", Util.getYoutubeApiKey(context));
        assertTrue(Util.shouldShowAds(context));

        // This body compares directly as a String, while updateUserName and feedback return a raw
        // ResponseBody that is read with string().
        assertEquals("success", body(api.updateOnServerThatUserMadeAdFree(userId)));
        Util.saveSetting(context, body(api.getSettings(userId, Util.getAppOpenCount(context))));
        assertFalse(Util.shouldShowAds(context));
        assertEquals("success", body(api.updateUserName(userId, "Ravi")).string());
    }

    @Test
    public void feedbackIsAnswered() throws IOException {
        assertEquals("success", body(api.feedback("Ravi", "99999", "bug", "video stops")).string());
        assertEquals("success", body(api.saveReview("feedback", "good app")));
        assertEquals("success", body(api.addComment("feedback", "nice song", "1")));
        assertEquals("success", body(api.updateVideoError("not playing", "1", "feedback")));
        assertTrue(body(api.aboutUs()).startsWith("Jharkhandi videos"));
    }

    @Test
    public void eachAdIsServedUntilSeen() throws IOException {
        // Ad 101 comes first; once it is marked seen 102 must follow, and marking 102 through
        // updateBackAdsSeen must move on to 103, so both seen calls count.
        assertEquals("101", body(api.getAds("ads", PKG)).getId());
        body(api.updateAdsSeen("ads", PKG, "101"));
        assertEquals("102", body(api.getAds("ads", PKG)).getId());
        body(api.updateBackAdsSeen("ads", PKG, "102"));
        assertEquals("103", body(api.getAds("ads", PKG)).getId());
    }
}
