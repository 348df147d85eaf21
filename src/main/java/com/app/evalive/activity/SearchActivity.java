/*
 * Lets the user search channels by text and shows the matches in a grid, with one banner ad below.
 * A search starts from the keyboard's search action, from every text change, or from the search
 * button. Each one calls search(), which sends getChannalSearch and, on a successful response,
 * rebuilds the adapter and grid from modelBase. Unless "purchased" is set, each onResume runs
 * ads(), which loads a Google or Facebook banner chosen by "adsKey"; when that key is "3", the
 * network alternates through the both preference. onDestroy removes the banner.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.adapter.CommonAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    ImageView searchButton,backArrow;
    EditText searchEditText;
    RecyclerView myListRv;
    LinearLayout mainLayoutSearch,noResultLayout;
    /**
     * Replaced by every successful response; the span lookup reads this field, so it consults the
     * adapter currently attached.
     */
    CommonAdapterList adapterStreamItAds;
    SharedPreferences sharedPreferences;
    /**
     * Grid column count from the "spanCout" preference, 3 when unset.
     */
    int spanCount;
    boolean isDark;
    /**
     * Channel items of the latest successful search, shown by the adapter.
     */
    List<Object> modelBase = new ArrayList<>();
    SharedPreferences.Editor editor;
    RelativeLayout toolbar;

    // banar ad start

    String gBanar, fbBanar;
    AdView fadView;

    // banar ad end

    // preference key that alternates the banner network between google and facebook
    String both = "botthh";

    // native ads
    NativeAdsManager fbNativeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with it.
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        }else
        {
            setTheme(R.style.AppThemeLight);
        }
        spanCount = sharedPreferences.getInt("spanCout",3);
        setContentView(R.layout.activity_search);
        FullSrceen.hideSystemUI(getWindow());
        editor = sharedPreferences.edit();
        searchButton = findViewById(R.id.searchButton);
        searchEditText = findViewById(R.id.searchEditText);
        myListRv = findViewById(R.id.searchResultRecyclerview);
        noResultLayout = findViewById(R.id.noResultLayout);
        mainLayoutSearch = findViewById(R.id.mainLayoutSearch);
        backArrow = findViewById(R.id.backArrow);
        toolbar = findViewById(R.id.toolbar);

        // The search icon variant matches the toolbar color, so it stays visible on dark or white.
        if (isDark) {
            searchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_search_24));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_main_color));
        }else
        {
            searchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_search_black));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }


        // search edit text
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = searchEditText.getText().toString().trim();
                if (input.isEmpty()){
                    Toast.makeText(SearchActivity.this, R.string.enter_search_input, Toast.LENGTH_SHORT).show();
                }else {
                    search(input);
                }
                handled = true;
            }
            return handled;
        });

        // Every change to non-empty text sends its own request, so typing "abc" sends "a", "ab"
        // and "abc". Deleting the last character shows the toast instead.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().isEmpty()){
                    Toast.makeText(SearchActivity.this, "Enter search input", Toast.LENGTH_SHORT).show();
                }else {
                    search(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backArrow.setOnClickListener(view -> {
            finish();
        });

        // search botton
        searchButton.setOnClickListener(view -> {
            String input = searchEditText.getText().toString().trim();
            if (input.isEmpty()){
                Toast.makeText(SearchActivity.this, "Enter search input", Toast.LENGTH_SHORT).show();
            }else {
                search(input);
            }
        });

    }

    /**
     * Starts a new request. Its matches replace the current results when the response arrives.
     */
    public void search(String input)
    {
        Log.d("flsdjh", "search: "+input);
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Content> call = apiInter.getChannalSearch(input);
        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                // An unsuccessful response leaves the current results and visibility unchanged.
                if (response.isSuccessful()) {
                    List data = response.body().data;
                    // Results show the list; an empty result shows the no-result layout instead.
                    myListRv.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                    noResultLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    // Cleared here, so answers to earlier requests still on the way are not added up.
                    modelBase.clear();
                    for (int i = 0; i < data.size(); i++) {
                        modelBase.add(data.get(i));
                    }

                    // A new adapter and layout manager are built for every response rather than
                    // notifying the old adapter.
                    adapterStreamItAds = new CommonAdapterList(SearchActivity.this, modelBase);
                    myListRv.setHasFixedSize(true);

                    myListRv.setNestedScrollingEnabled(false);

                    GridLayoutManager mLayoutManager = new GridLayoutManager(SearchActivity.this, spanCount);
                    // View type 0 takes one column and type 1 the whole row.
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch(adapterStreamItAds.getItemViewType(position)){
                                case 0:
                                    return 1;
                                case 1:
                                    return spanCount;
                                default:
                                    return  -1;
                            }

                        }
                    });

                    myListRv.setLayoutManager(mLayoutManager);
                    myListRv.setAdapter(adapterStreamItAds);

                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                // On failure only a log line is written; the previous results stay on screen.
                Log.d("MainActivityLog","onFailure: "+t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onResume() {
        // The banner is reloaded on every resume, and with adsKey "3" its network switches each
        // time.
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
        boolean purchased = Boolean.valueOf(sharedPreferences.getBoolean("purchased", false));

        if (!purchased)
        {
            ads();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }

    // ads start
    public void ads()
    {
        // Only a banner is shown here; the old one is released before a new one loads.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        gBanar = sharedPreferences.getString("gbanner_id","");
        Log.d("dkfjsldffdf", "ads: "+gBanar);
        // With "3", the network stored under both is used and the other one is stored, so
        // consecutive resumes alternate between Google and Facebook.
        if (sharedPreferences.getString("adsKey","3").equals("3")) {
            if (sharedPreferences.getString(both,"gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id","");
                FrameLayout adContainer = findViewById(R.id.adView);
                adContainer.removeAllViews();
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(SearchActivity.this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(gBanar);
                mAdView.loadAd(new AdRequest.Builder().build());
                adContainer.addView(mAdView);

                editor.putString(both, "fb").apply();

            } else if (sharedPreferences.getString(both,"fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id","");
                FrameLayout adContainer = findViewById(R.id.adView);
                adContainer.removeAllViews();
                fadView = new AdView(SearchActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(fadView);

                fadView.loadAd();

                editor.putString(both, "gb").apply();
                Log.d("dkfjsldf", "ads: "+fadView);

            }

        } else if (sharedPreferences.getString("adsKey","0").equals("0")) {
            gBanar = sharedPreferences.getString("gbanner_id","");
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(gBanar);
            mAdView.loadAd(new AdRequest.Builder().build());
            adContainer.addView(mAdView);



        } else if (sharedPreferences.getString("adsKey","1").equals("1")) {

            fbBanar = sharedPreferences.getString("fbbanner_id","");
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            fadView = new AdView(SearchActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fadView);

            fadView.loadAd();

        }

    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass destroys the activity.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        super.onDestroy();
    }
}
