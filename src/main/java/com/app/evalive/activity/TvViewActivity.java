/*
 * Shows one channel or video, then plays it or shows the premium offer, and lists related items.
 * onCreate first hands series cards on and returns. Otherwise it applies the theme, binds the
 * views and gets the item in one of two ways: rebuilt from the intent extras through Gson, or
 * loaded by a single-item request. Either way show() fills the views, posts one view count, sets
 * up playback or the lock, and requests the category's items. download() keeps downloaded items as
 * a JSON list in the "mypref" preferences; its button is wired only inside show(), so it can't be
 * tapped before an item is shown.
 */
package com.app.evalive.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.adapter.TvViewRelatetCommonAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.config.Constant;
import com.app.evalive.model.Content;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Item screen. It shows one channel or video, plays it unless it is premium and not purchased,
 * posts one view and lists up to ten items of the same category. The item comes from the extras
 * the row adapters send, or, from the home slider, is loaded by id first. A series card is passed
 * on to SeriesDetailsActivity.
 */
public class TvViewActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    ApiInter apiInter;
    ImageView itemImage;
    TextView itemName, itemCategory, itemCountry, itemViewCount, itemDescription, itemPrice;
    LinearLayout premiumLayout;
    VideoView videoView;
    RecyclerView relatedRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Series cards send the series id as "ssid"; SeriesDetailsActivity reads it as "id".
        String ssid = intent.getStringExtra("ssid");
        // The whole intent is copied so every extra goes along, and this activity finishes before
        // inflating anything, hence the return.
        if (ssid != null) {
            startActivity(new Intent(intent).setClass(this, SeriesDetailsActivity.class).putExtra("id", ssid));
            finish();
            return;
        }
        // Kept in a field because show() reads the "purchased" flag from it and download() the
        // "download" list.
        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("dark", true)) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_tv_view);
        FullSrceen.hideSystemUI(getWindow());

        itemImage = findViewById(R.id.tvViewImage);
        itemName = findViewById(R.id.tvViewName);
        itemCategory = findViewById(R.id.tvViewCategory);
        itemCountry = findViewById(R.id.tvViewCountry);
        itemViewCount = findViewById(R.id.tvViewCount);
        itemDescription = findViewById(R.id.tvViewDescription);
        itemPrice = findViewById(R.id.tvViewPrice);
        premiumLayout = findViewById(R.id.tvViewPremiumLayout);
        videoView = findViewById(R.id.tvViewVideo);
        relatedRecyclerView = findViewById(R.id.tvViewRelated);
        // The stored span count is used as it is, so any saved value sets the number of columns,
        // with 3 when nothing is stored.
        relatedRecyclerView.setLayoutManager(new GridLayoutManager(this, sharedPreferences.getInt("spanCout", 3)));
        relatedRecyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);

        // A non-null "id" extra means a row adapter passed the item field by field.
        if (intent.getStringExtra("id") != null) {
            // Every extra is a String and a null field arrives as "null"; Gson turns the rest into
            // the model, numbers included.
            JsonObject extras = new JsonObject();
            for (String key : intent.getExtras().keySet()) {
                String value = intent.getStringExtra(key);
                if (!"null".equals(value)) {
                    extras.addProperty(key, value);
                }
            }
            // Gson turns the numeric strings into the int fields, so "id" "42" sets id to 42; a
            // key dropped for being "null" leaves its field at 0 or null.
            show(new Gson().fromJson(extras, Content.Datum.class));
        } else {
            // From the home slider: the same rule as SliderAdapter picks the request.
            Call<Content> call = "tvChannel".equals(intent.getStringExtra("slider_type"))
                    ? apiInter.getSingleTvChanleBody(intent.getStringExtra("channel_id"))
                    : apiInter.getSingleVieoBody(intent.getStringExtra("video_id"));
            call.enqueue(new Callback<Content>() {
                @Override
                public void onResponse(Call<Content> call, Response<Content> response) {
                    // Only the first element is shown; an empty data list leaves the screen
                    // unfilled.
                    if (response.isSuccessful() && !response.body().data.isEmpty()) {
                        show(response.body().data.get(0));
                    }
                }

                @Override
                public void onFailure(Call<Content> call, Throwable t) {
                    Log.d("TvViewActivity", "onFailure: " + t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Fills the views from one item, then starts three independent steps: the view-count post,
     * playback or the premium lock, and the related-items request.
     */
    private void show(Content.Datum item) {
        itemName.setText(item.name);
        // Video items carry video_cat_name; when it is null, the channel's tv_cat_name is shown
        // instead.
        itemCategory.setText(item.video_cat_name == null ? item.tv_cat_name : item.video_cat_name);
        itemCountry.setText(item.country_name);
        itemViewCount.setText(getString(R.string.tv_view_count, item.view_count));
        if (item.description != null) {
            // The description may contain HTML markup, which Html.fromHtml renders.
            itemDescription.setText(Html.fromHtml(item.description));
        }
        Glide.with(this).load(Constant.ALL_IMAGE_URL + item.image).placeholder(R.drawable.ic_strem_it_placemant).into(itemImage);

        // The id is sent as a string; the answer is ignored and a failure only logged, so nothing
        // on screen waits for it.
        apiInter.setPostViewCount(item.content_type, "" + item.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d("TvViewActivity", "view count: " + t.getLocalizedMessage());
            }
        });

        // A paid or rented item plays and downloads only after a purchase; otherwise it offers the
        // subscription.
        boolean locked = ("paid".equals(item.subscription) || "rent".equals(item.subscription)) && !sharedPreferences.getBoolean("purchased", false);
        // "purchased" is one flag for the whole app, not one per item: "rent" with no purchase is
        // locked, while "free" or a null subscription is never locked.
        if (locked) {
            premiumLayout.setVisibility(View.VISIBLE);
            itemPrice.setText(item.prdct_price);
            // The button only hands over to TvMainActivity with the "premium" extra; this screen
            // stays on the back stack.
            findViewById(R.id.tvViewPremiumButton).setOnClickListener(v ->
                    startActivity(new Intent(this, TvMainActivity.class).putExtra("premium", "premium")));
        } else if (item.url != null) {
            Map<String, String> headers = new HashMap<>();
            // No User-Agent header is passed when the value is null, empty or the literal text
            // "null".
            if (item.user_agent != null && !item.user_agent.isEmpty() && !"null".equals(item.user_agent)) {
                headers.put("User-Agent", item.user_agent);
            }
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(item.url), headers);
            videoView.start();
        }
        // DownloadManager takes only http and https urls.
        View downloadButton = findViewById(R.id.tvViewDownload);
        // A url starting with "rtsp" hides the button and one starting with "https" shows it; a
        // locked item never shows it.
        downloadButton.setVisibility(!locked && item.url != null && item.url.startsWith("http") ? View.VISIBLE : View.GONE);
        downloadButton.setOnClickListener(v -> download(item));

        // A content_type of "channel" asks for the TV category's items; any other value, null
        // included, asks for the video category's, both by cat_id.
        Call<Content> related = "channel".equals(item.content_type)
                ? apiInter.getTvInCategory("" + item.cat_id)
                : apiInter.getVideoInCategory("" + item.cat_id);
        related.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    // The adapter shows at most ten rows.
                    relatedRecyclerView.setAdapter(new TvViewRelatetCommonAdapterList(TvViewActivity.this, new ArrayList<>(response.body().data)));
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Log.d("TvViewActivity", "related: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Records the item once (by id) in the "download" list that DownloadFragment shows, and hands
     * its url to the system download manager only then.
     */
    private void download(Content.Datum item) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Content.Datum>>() {
        }.getType();
        // Gson returns null for the missing preference, which the next check turns into an empty
        // list.
        List<Content.Datum> downloads = gson.fromJson(sharedPreferences.getString("download", null), type);
        if (downloads == null) {
            downloads = new ArrayList<>();
        }
        // Items are matched by id alone, so a second tap on the same item neither adds it again
        // nor downloads it again, yet still shows the toast.
        if (downloads.stream().noneMatch(saved -> saved.id == item.id)) {
            downloads.add(item);
            sharedPreferences.edit().putString("download", gson.toJson(downloads)).apply();
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // The request carries only the url and a title, so the file's destination follows
            // DownloadManager's defaults.
            downloadManager.enqueue(new DownloadManager.Request(Uri.parse(item.url)).setTitle(item.name));
        }
        Toast.makeText(this, R.string.tv_view_download_started, Toast.LENGTH_SHORT).show();
    }
}
