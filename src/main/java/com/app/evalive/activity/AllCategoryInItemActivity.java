/*
 * Shows a grid of TV or video categories fetched in one Retrofit call. onCreate applies the stored
 * theme before inflating, reads the column setting and the category kind from the intent, then
 * enqueues the matching request. A successful answer's data list becomes an AllCategoryAdapter on
 * the RecyclerView. A failed call or a non-2xx answer loads nothing, so the grid stays empty.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.adapter.AllCategoryAdapter;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Category;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid of every TV category (extra "CatType" "Channel") or every video category ("Video"). A tap
 * opens TvInCategoryActivity through AllCategoryAdapter.
 */
public class AllCategoryInItemActivity extends AppCompatActivity {

    RecyclerView allCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark theme is the default when no preference is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        boolean isDark = sharedPreferences.getBoolean("dark", true);
        // setTheme has to run before setContentView so the inflated views take the chosen theme.
        setTheme(isDark ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_all_category_in_item);
        FullSrceen.hideSystemUI(getWindow());
        findViewById(R.id.main_layout).setBackgroundColor(ContextCompat.getColor(this, isDark ? R.color.black : R.color.white));
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());

        // Any CatType other than exactly "Channel", including a missing extra, selects the video
        // categories.
        boolean channel = "Channel".equals(getIntent().getStringExtra("CatType"));
        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(channel ? R.string.tv_categories : R.string.video_categories);

        // "spanCout" 3 (the default) gives three columns and any other value one; AllCategoryAdapter
        // picks its grid or list row from the same key.
        int spanCount = sharedPreferences.getInt("spanCout", 3) == 3 ? 3 : 1;
        allCategory = findViewById(R.id.allCategory);
        allCategory.setLayoutManager(new GridLayoutManager(this, spanCount));

        // Only the chosen call is enqueued, and Retrofit delivers its callback on the main thread,
        // so the adapter can be set directly in onResponse.
        ApiInter api = RetrofitClient.getRetrofit().create(ApiInter.class);
        (channel ? api.getCategoryBody() : api.getVideoCategory()).enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                if (response.isSuccessful()) {
                    allCategory.setAdapter(new AllCategoryAdapter(AllCategoryInItemActivity.this, response.body().data));
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                // A failure is only logged and nothing is retried.
                Log.d("AllCategoryInItem", "onFailure: " + t.getMessage());
            }
        });
    }
}
