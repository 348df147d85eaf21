/*
 * Shows the details of one series. It reads the id, name, description and poster from the
 * launching intent, fills the header views, and then fetches the season data for that id without
 * blocking. When the response arrives, the callback splits the series' people into two horizontal
 * lists by star type. It also builds one tab per season and links the TabLayout and ViewPager in
 * both directions. The season list is kept in a static field, so it outlives this instance and is
 * replaced by each successful load.
 */
package com.app.evalive.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.R;
import com.app.evalive.adapter.sesionExp.AdapterCostList;
import com.app.evalive.adapter.sesionExp.TabAdapter;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.AllSeason;
import com.app.evalive.retofit.RetrofitClient;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesDetailsActivity extends AppCompatActivity {
    /**
     * Intent extras, plus imageUrl, which is derived from either posterImage or posterUrl in
     * onCreate.
     */
    String sname, description, posterUrl, posterImage, imageUrl, id;
    TextView seriesName, seriesDetails;
    ImageView posterImageSeries, backArrow, showDetailsLayout;
    /**
     * Filled only inside the response callback and never cleared, so each successful getData call
     * appends to whatever is already here.
     */
    List<AllSeason.Series.Actor> casts = new ArrayList<>();
    List<AllSeason.Series.Actor> director = new ArrayList<>();
    List<AllSeason.Series.Actor> actors;
    RecyclerView costRecyclerView;
    RecyclerView directorRecyclerView;
    LinearLayout detailsLayout;
    AdapterCostList adapterCastList;
    AdapterCostList adapterDirectorList;
    ViewPager viewPager;
    TabLayout tab;
    TabAdapter adapter;
    /**
     * Overwritten on every successful response; being static, it holds the season list of the most
     * recently loaded series.
     */
    public static List<AllSeason.Datum> allSeasonsEp;
    /**
     * Tracks whether the details panel is expanded; each tap on the arrow flips it.
     */
    boolean isOpen = false;
    boolean isDark;
    //Shared Preferences
    SharedPreferences sharedPreferences;
    ExpandablePlaceHolderView expandablePlaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //getting saved theme preference
        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        // The default of true means the dark theme is used when no preference was ever stored
        // under "mypref".
        isDark = sharedPreferences.getBoolean("dark", true);
        //draw into the display cutout area on short edges
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        //applying theme
        if (isDark) {
            // setTheme has to run before setContentView, or views inflated from the layout would
            // not use the chosen theme.
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        setContentView(R.layout.activity_series_details);
        //getting intent series details data
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        sname = intent.getStringExtra("name");
        description = intent.getStringExtra("description");
        posterUrl = intent.getStringExtra("posterUrl");
        posterImage = intent.getStringExtra("posterImage");
        // With no posterImage, posterUrl is used as the full address; otherwise the file name is
        // appended to a fixed image base path, so "a.jpg" becomes ".../images/a.jpg".
        if (posterImage == null) {
            imageUrl = posterUrl;
        } else {
            imageUrl = "https://streaming-host.example/stream-it/public/images/" + posterImage;
        }

        expandablePlaceHolder = findViewById(R.id.expandablePlaceHolder);
        // Called before the recycler views and tab layout are looked up. This works because
        // Retrofit on Android delivers the callback on the main thread, which cannot happen until
        // onCreate has returned.
        getData(id);

        seriesName = findViewById(R.id.seriesName);
        seriesDetails = findViewById(R.id.seriesDetails);
        posterImageSeries = findViewById(R.id.posterImageSeries);
        backArrow = findViewById(R.id.backArrow);
        seriesName.setText(sname);
        // The description is parsed as HTML, so markup from the intent is rendered rather than
        // shown as raw tags.
        seriesDetails.setText(Html.fromHtml(description));

        costRecyclerView = findViewById(R.id.costRecyclerView);
        directorRecyclerView = findViewById(R.id.directorRecyclerView);

        viewPager = findViewById(R.id.viewPager);
        tab = findViewById(R.id.tabLayout);

        //setup data
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_strem_it_placemant)
                .thumbnail(0.3f)
                .into(posterImageSeries);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showDetailsLayout = findViewById(R.id.showDetailsLayout);
        detailsLayout = findViewById(R.id.detailsLayout);

        // A single listener handles both directions of the toggle, swapping the arrow icon and the
        // panel's visibility together so they stay in step with isOpen.
        showDetailsLayout.setOnClickListener(view -> {
            if (!isOpen) {
                showDetailsLayout.setImageResource(R.drawable.ic_baseline_arrow_drop_up);
                detailsLayout.setVisibility(View.VISIBLE);
                isOpen = true;
            } else {
                showDetailsLayout.setImageResource(R.drawable.ic_baseline_arrow_drop_down);
                detailsLayout.setVisibility(View.GONE);
                isOpen = false;
            }
        });

        // Handles the tab-to-pager direction: a selected tab gets the selector background and
        // moves the pager to its index, an unselected tab gets the other background, and
        // reselection does nothing.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                selectedTab.view.setBackground(getResources().getDrawable(R.drawable.tab_color_selector));
                viewPager.setCurrentItem(selectedTab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselectedTab) {
                unselectedTab.view.setBackground(getResources().getDrawable(R.drawable.tab_color_unselector));
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselectedTab) {

            }
        });

    }

    /**
     * On a non-successful response or a network failure nothing is built, so the cast lists and
     * season tabs stay empty.
     */
    public void getData(String seriesId) {

        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<AllSeason> call = apiInter.getAllSeason(seriesId);
        call.enqueue(new Callback<AllSeason>() {
            @Override
            public void onResponse(Call<AllSeason> call, Response<AllSeason> response) {
                if (response.isSuccessful()) {

                    AllSeason seasonData = response.body();
                    allSeasonsEp = seasonData.data;

                    actors = seasonData.series.actors;

                    // Each entry whose starType is exactly "actor" goes to casts, and any other
                    // value goes to director; for example, [actor, director, producer] gives 1
                    // cast and 2 directors.
                    for (int i = 0; i < actors.size(); i++) {
                        if (seasonData.series.actors.get(i).starType.equals("actor")) {
                            casts.add(seasonData.series.actors.get(i));
                        } else {
                            director.add(seasonData.series.actors.get(i));
                        }
                    }

                    //cast adapter
                    adapterCastList = new AdapterCostList(SeriesDetailsActivity.this, casts);
                    // Horizontal and not reversed, so the people appear left to right in the order
                    // the server sent them.
                    costRecyclerView.setLayoutManager(new LinearLayoutManager(SeriesDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    costRecyclerView.setAdapter(adapterCastList);

                    //Director adapter
                    adapterDirectorList = new AdapterCostList(SeriesDetailsActivity.this, director);
                    directorRecyclerView.setLayoutManager(new LinearLayoutManager(SeriesDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    directorRecyclerView.setAdapter(adapterDirectorList);


                    // One tab per season, in list order. Concatenating with "" turns seasonName
                    // into text, so a null name shows up as "null".
                    for (int i = 0; i < allSeasonsEp.size(); i++) {
                        tab.addTab(tab.newTab().setText("" + allSeasonsEp.get(i).seasonName));
                    }
                    // The tab count is read after all tabs are added, so the adapter gets one page
                    // per season.
                    adapter = new TabAdapter(getSupportFragmentManager(), tab.getTabCount(), allSeasonsEp);
                    viewPager.setAdapter(adapter);
                    // Keeps one page on each side of the current one alive while swiping.
                    viewPager.setOffscreenPageLimit(1);
                    // Handles the pager-to-tab direction, so swiping moves the tab selection just
                    // as tapping a tab moves the pager.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));

                    // Tab 0 gets the selected background to match the pager's starting page, and
                    // every other tab gets the unselected one.
                    for (int i = 0; i < tab.getTabCount(); i++) {
                        if (i == 0) {
                            tab.getTabAt(i).view.setBackground(getResources().getDrawable(R.drawable.tab_color_selector));
                        } else {
                            tab.getTabAt(i).view.setBackground(getResources().getDrawable(R.drawable.tab_color_unselector));
                        }
                        // Tab views are the children of the TabLayout's first child, and they have
                        // the same index as their tabs. setMargins takes pixels, so the gap is 10
                        // px on each side regardless of density, and requestLayout applies it.
                        View tabView = ((ViewGroup) tab.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                        layoutParams.setMargins(10, 0, 10, 0);
                        tabView.requestLayout();
                    }
                }
            }

            // A failure is ignored: the screen keeps only the header taken from the intent.
            @Override
            public void onFailure(Call<AllSeason> call, Throwable t) {

            }
        });
    }
}
