/*
 * Chains up to three API requests, each started inside the previous one's callback: a user-id
 * request keyed by the device's ANDROID_ID, then the settings request, then page 0 of the home
 * sections, whose titles fill a TextView built in code. Util carries the id between steps. Any
 * HTTP error or network failure writes the status or exception message to that TextView and ends
 * the chain.
 */
package com.mn.jharkhandi;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mn.jharkhandi.model.HomeFragmentModel;
import com.mn.jharkhandi.model.Setting;
import com.mn.jharkhandi.model.Video;
import com.mn.jharkhandi.services.ApiClient;
import com.mn.jharkhandi.services.ApiService;
import com.mn.jharkhandi.util.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Registers the device once, saves the settings and shows the home sections' titles. */
public class MainActivity extends Activity {
    private TextView screen;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(screen);
        setContentView(scrollView);
        apiService = ApiClient.getApiService(this);
        // An empty stored id is the only case that registers, so later starts reuse the saved id
        // and skip the device lookup.
        if (Util.getUserId(this).isEmpty()) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            apiService.getUserId(deviceId).enqueue(new Answer<String>() {
                @Override
                void onAnswer(String userId) {
                    Util.saveUserId(MainActivity.this, userId);
                    // This runs only after saveUserId, because loadSettings reads the id back from
                    // Util instead of taking it as an argument.
                    loadSettings();
                }
            });
        } else {
            loadSettings();
        }
    }

    private void loadSettings() {
        String userId = Util.getUserId(this);
        apiService.getSettings(userId, Util.getAppOpenCount(this)).enqueue(new Answer<Setting>() {
            @Override
            void onAnswer(Setting setting) {
                Util.saveSetting(MainActivity.this, setting);
                // The home request starts only after the settings are saved, and offset 0 asks for
                // the first page of every section.
                apiService.getHomeFragment(userId, 0).enqueue(new Answer<HomeFragmentModel>() {
                    @Override
                    void onAnswer(HomeFragmentModel home) {
                        StringBuilder text = new StringBuilder();
                        addSection(text, "Recommended", home.getRecommendedVideos());
                        addSection(text, "Continue watching", home.getContinueWatchingVideos());
                        addSection(text, "New", home.getNewVideos());
                        addSection(text, "Evergreen songs", home.getEvergreensongs());
                        addSection(text, "Old songs", home.getOldsongs());
                        screen.setText(text);
                    }
                });
            }
        });
    }

    /**
     * A null or empty list adds no heading, so only sections with videos appear; each title is
     * indented four spaces under its heading, e.g. "New\n    Evening aarti\n".
     */
    private static void addSection(StringBuilder text, String name, List<Video> videos) {
        if (videos == null || videos.isEmpty())
            return;
        text.append(name).append('\n');
        for (Video video : videos)
            text.append("    ").append(video.getTitle()).append('\n');
    }

    /** Hands a successful answer on, and shows the error's message on the screen otherwise. */
    private abstract class Answer<T> implements Callback<T> {
        abstract void onAnswer(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A non-2xx answer skips onAnswer, so no later request in the chain is made and the
            // screen shows the code, a space and the reason text.
            if (response.isSuccessful())
                onAnswer(response.body());
            else
                screen.setText(response.code() + " " + response.message());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            screen.setText(t.getMessage());
        }
    }
}
