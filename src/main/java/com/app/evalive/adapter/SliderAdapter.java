/*
 * Feeds an auto image slider with home banner items, one page per SliderHome, and lets each page
 * start playback or add and remove the item in a watch list saved on the device. The watch list is
 * Gson JSON in the "mypref" preferences under "watchlist1". Every bind reads it back into
 * mWatchListItems, and the add and remove handlers change that list and then write the whole list
 * again. Adding needs a network call: dataLoad or dataLoadVideo fetches the channel or video,
 * copies its first result through the adapter's string fields into a new Content.Datum, and
 * appends it. onCreateViewHolder must run before any bind, because it sets the context and
 * preferences that binds and callbacks use.
 */
package com.app.evalive.adapter;

import alzaichsank.com.intentanimation.AnimIntent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.evalive.R;
import com.app.evalive.activity.TvViewActivity;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.model.SliderHome;
import com.app.evalive.retofit.RetrofitClient;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {
    /**
     * Taken from the parent view in onCreateViewHolder; the callbacks use it to show their toasts.
     */
    Context context;
    /**
     * Replaced by the constructor's argument; getCount and onBindViewHolder read from it.
     */
    List<SliderHome> mSliderItems = new ArrayList<>();
    /**
     * Holds the list parsed by the most recent bind. Each bind puts a new list object here, so the
     * click handlers on every page edit whichever list was loaded last.
     */
    List<Content.Datum> mWatchListItems;
    /**
     * Set in onCreateViewHolder; every read and write of the "watchlist1" key goes through it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Set during bind to the index of the last stored entry that matches the page being bound.
     */
    int arryIndex;
    /**
     * Scratch copies of a fetched item's fields, shared by dataLoad and dataLoadVideo and
     * overwritten on each successful reply before they are packed into a Content.Datum. Fields
     * built with "" + value hold the text "null" when the source value is null.
     */
    String id;
    String name;
    String description;
    String image;
    String type_name;
    String token_type;
    String user_agent;
    String token_name;
    String agent_type;
    String agent_name;
    String cat_id;
    String url;
    String url_type;
    String cntry_id;
    String token;
    String watch_ads;
    String created_at;
    String updated_at;
    String tv_cat_name;
    String country_name;
    String content_type;
    String view_count;
    String subscription;
    String banner_image;
    double ratings;
    String video_cat_name;
    String prdct_price;
    String prdct_key;

    /**
     * Stores the caller's list reference itself, so getCount and binds see that same list object.
     */
    public SliderAdapter(List<SliderHome> mSliderItems) {
        this.mSliderItems = mSliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapter.SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        // Read here because the constructor gets no Context. Binds and the network callbacks
        // depend on this field already being set.
        sharedPreferences = parent.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        context = parent.getContext();
        return new SliderAdapterVH(view);

    }

    @Override
    public void onBindViewHolder(final SliderAdapter.SliderAdapterVH viewHolder, final int position) {

        // position runs from 0 to getCount() - 1, so it always indexes mSliderItems directly.
        final SliderHome sliderItem = mSliderItems.get(position);

        viewHolder.textViewDescription.setText(sliderItem.getName());
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);
        // Shows the placeholder while loading and first draws a copy at 0.3 of full size, then the
        // full image from getFullImageUrl.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getFullImageUrl())

                .placeholder(R.drawable.ic_strem_it_placemant)
                .thumbnail(0.3f)
                .into(viewHolder.imageViewBackground);

        viewHolder.sliderPlayButton.setOnClickListener(view -> {
            // Each id is sent as text built with "" + value, so TvViewActivity receives strings
            // and has to parse any number it needs.
            Intent intent = new Intent(view.getContext(), TvViewActivity.class);
            intent.putExtra("stID", "" + sliderItem.streamItId);
            intent.putExtra("slider_type", "" + sliderItem.slider_type);
            intent.putExtra("channel_id", "" + sliderItem.channel_id);
            intent.putExtra("video_id", "" + sliderItem.video_id);
            Log.d("fldshf", " \n" + sliderItem.streamItId + "\n");
            view.getContext().startActivity(intent);
            new AnimIntent.Builder(view.getContext())
                    .performSlideToLeft()
            ;
        });
        Log.d("lkfddjlsf", "onBindViewHolder: " + sliderItem.getSlider_type());
        // The button flips to "remove" at once, before the request answers. A failed or
        // unsuccessful response adds nothing to the stored list and flips it back.
        viewHolder.watchListLayout.setOnClickListener(view -> {
            // Any slider_type other than "tvChannel" takes the video path. A null slider_type
            // throws here, because equals is called on it.
            if (sliderItem.getSlider_type().equals("tvChannel")) {
                Log.d("jdfdssd", "onBindViewHolder:  tvChannel " + sliderItem.channel_id);
                dataLoad("" + sliderItem.channel_id, viewHolder);
            } else {
                Log.d("jdfdssd", "onBindViewHolder:  video  " + sliderItem.video_id);
                dataLoadVideo("" + sliderItem.video_id, viewHolder);
            }
            // Runs right after the request is queued. Retrofit delivers the reply later on the
            // main thread, so the callbacks can flip this back.
            viewHolder.watchListLayout.setVisibility(View.GONE);
            viewHolder.watchListLayoutRemove.setVisibility(View.VISIBLE);
        });
        viewHolder.watchListLayoutRemove.setOnClickListener(view -> {
            // Channel entries are matched on channel_id and all others on video_id. When several
            // entries match, the last one wins; when none does, nothing is removed.
            int index = -1;
            // Example: stored entries [channel 5, video 7] on a page with channel_id 5 and
            // video_id 7. Both entries match, so index ends at 1 and only the video entry is
            // removed.
            for (int i = 0; i < mWatchListItems.size(); i++) {
                if (mWatchListItems.get(i).getContent_type().equals("channel")) {
                    if (mWatchListItems.get(i).id == sliderItem.channel_id) {
                        index = i;
                    }
                } else if (mWatchListItems.get(i).id == sliderItem.video_id) {
                    index = i;
                }
            }
            if (index >= 0) {
                mWatchListItems.remove(index);
            }
            // The whole list is written back even when nothing matched. apply saves it in the
            // background without waiting.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String strData = gson.toJson(mWatchListItems);
            editor.putString("watchlist1", strData);
            editor.apply();
            Toast.makeText(context, "Remove to watch list", Toast.LENGTH_SHORT).show();
            // The add button returns whether or not an entry was actually removed.
            viewHolder.watchListLayout.setVisibility(View.VISIBLE);
            viewHolder.watchListLayoutRemove.setVisibility(View.GONE);

        });

        ArrayList<Content.Datum> storedWatchList;
        Gson gson = new Gson();
        // With no saved key this is null, and Gson's fromJson returns null for null input, which
        // the branch below handles.
        String json = sharedPreferences.getString("watchlist1", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Content.Datum objects and not generic maps.
        Type type = new TypeToken<ArrayList<Content.Datum>>() {
        }.getType();
        // Parsed again on every bind, so this page sees removals and additions that other pages
        // saved.
        storedWatchList = gson.fromJson(json, type);
        // A reused page starts again from the add button.
        viewHolder.watchListLayout.setVisibility(View.VISIBLE);
        viewHolder.watchListLayoutRemove.setVisibility(View.GONE);
        // First use: an empty list becomes the shared working list, so the add handler can append
        // to it.
        if (storedWatchList == null) {
            storedWatchList = new ArrayList<>();
            mWatchListItems = storedWatchList;
            viewHolder.watchListLayout.setVisibility(View.VISIBLE);
        } else {
            mWatchListItems = storedWatchList;
            // Uses the same matching rule as the remove handler. If any entry matches, the page
            // opens with the remove button shown.
            for (int i = 0; i < mWatchListItems.size(); i++) {
                if (mWatchListItems.get(i).getContent_type().equals("channel")) {
                    if (mWatchListItems.get(i).id == sliderItem.channel_id) {
                        arryIndex = i;

                        viewHolder.watchListLayout.setVisibility(View.GONE);
                        viewHolder.watchListLayoutRemove.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mWatchListItems.get(i).id == sliderItem.video_id) {
                        arryIndex = i;
                        viewHolder.watchListLayout.setVisibility(View.GONE);
                        viewHolder.watchListLayoutRemove.setVisibility(View.VISIBLE);
                    }
                }
            }

        }


    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    /**
     * Looks up each page's views once per inflated layout, so binding only sets content,
     * visibility and listeners.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemViewClick;
        ImageView imageViewBackground;
        MaterialRippleLayout watchListLayout, watchListLayoutRemove, sliderPlayButton;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            watchListLayout = itemView.findViewById(R.id.watchList_Layout);
            watchListLayoutRemove = itemView.findViewById(R.id.watchList_Layout_remove);
            sliderPlayButton = itemView.findViewById(R.id.slider_play_button);

            // Keeps the inflated root view of the page.
            this.itemViewClick = itemView;
        }
    }

    /**
     * Fetches one TV channel by id in the background. On a successful reply with data, it appends
     * the first entry to mWatchListItems, saves the list and shows a toast. Any other result
     * reverts this page's buttons through onFailure.
     */
    private void dataLoad(String channelId, SliderAdapterVH viewHolder) {
        ApiInter apiService = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Content> call = apiService.getSingleTvChanleBody(channelId);
        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                // A successful reply with an empty data list is treated as a failure. Only element
                // 0 of data is used.
                if (response.isSuccessful() && !response.body().data.isEmpty()) {
                    List<Content.Datum> apiResponse = response.body().data;

                    Log.d("dklfjdslkjfl", "onResponse: " + channelId);
                    Log.d("sdfjsdk", "onResponse: " + apiResponse);
                    id = "" + apiResponse.get(0).id;
                    name = "" + apiResponse.get(0).name;
                    image = "" + apiResponse.get(0).image;
                    cat_id = "" + apiResponse.get(0).cat_id;
                    url = "" + apiResponse.get(0).url;
                    url_type = "" + apiResponse.get(0).url_type;
                    cntry_id = "" + apiResponse.get(0).cntry_id;
                    token = "" + apiResponse.get(0).token;
                    token_type = "" + apiResponse.get(0).token_type;
                    user_agent = "" + apiResponse.get(0).user_agent;
                    agent_type = "" + apiResponse.get(0).agent_type;
                    watch_ads = "" + apiResponse.get(0).watch_ads;
                    description = "" + apiResponse.get(0).description;
                    created_at = "" + apiResponse.get(0).created_at;
                    updated_at = "" + apiResponse.get(0).updated_at;
                    tv_cat_name = "" + apiResponse.get(0).tv_cat_name;
                    type_name = "" + apiResponse.get(0).type_name;
                    country_name = "" + apiResponse.get(0).country_name;
                    token_name = "" + apiResponse.get(0).token_name;
                    agent_name = "" + apiResponse.get(0).agent_name;
                    // These fields are copied as they are and not through "" + value, so a null
                    // stays null in the new entry.
                    content_type = apiResponse.get(0).content_type;
                    view_count = String.valueOf(apiResponse.get(0).view_count);
                    video_cat_name = apiResponse.get(0).video_cat_name;
                    subscription = apiResponse.get(0).subscription;
                    banner_image = apiResponse.get(0).banner_image;
                    prdct_price = apiResponse.get(0).prdct_price;
                    prdct_key = apiResponse.get(0).prdct_key;
                    Log.d("kdjfdsf", "onResponse: channel " + image);
                    // These round-trip through text to get the int values that the Content.Datum
                    // constructor takes.
                    int id1 = Integer.parseInt(id);
                    int cat_id1 = Integer.parseInt(cat_id);
                    int cntry_id1 = Integer.parseInt(cntry_id);
                    if (view_count == null) {
                        view_count = "1000";
                    }
                    int view_count1 = Integer.parseInt(view_count);
                    // The rating is copied as a double straight into the shared field just before
                    // the entry is built.
                    ratings = apiResponse.get(0).ratings;
                    // Appends to whichever list the latest bind loaded. The argument order must
                    // match the Content.Datum constructor exactly.
                    mWatchListItems.add(new Content.Datum(id1, name, image, cat_id1, content_type, url, url_type, cntry_id1, view_count1, token, token_type, user_agent, agent_type, watch_ads, description, created_at, updated_at,video_cat_name, tv_cat_name, country_name, type_name, token_name, agent_name,subscription,banner_image,ratings,prdct_price,prdct_key));


                    // Replaces the stored JSON with the full current list, including entries that
                    // earlier binds loaded.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    String strData = gson.toJson(mWatchListItems);
                    editor.putString("watchlist1", strData);
                    editor.apply();
                    Toast.makeText(context, "Add watch list", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends non-success replies down the same revert path. For example, a 404 logs
                    // "HTTP 404", and an empty 200 reply logs "HTTP 200".
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {

                // Nothing was stored, so the button goes back to "add".
                Log.d("mmmmm", "" + t.getMessage());
                viewHolder.watchListLayout.setVisibility(View.VISIBLE);
                viewHolder.watchListLayoutRemove.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Same flow as dataLoad, but for one video by id.
     */
    private void dataLoadVideo(String videoId, SliderAdapterVH viewHolder) {
        ApiInter apiService = RetrofitClient.getRetrofit().create(ApiInter.class);
        // Uses the video endpoint. Everything else mirrors the channel path, including how a
        // failure is reverted.
        Call<Content> call = apiService.getSingleVieoBody(videoId);
        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                // As in the channel path, this requires a success code and a non-empty data list,
                // and reads only element 0.
                if (response.isSuccessful() && !response.body().data.isEmpty()) {
                    List<Content.Datum> apiResponse = response.body().data;

                    id = "" + apiResponse.get(0).id;
                    name = "" + apiResponse.get(0).name;
                    image = "" + apiResponse.get(0).image;
                    cat_id = "" + apiResponse.get(0).cat_id;
                    url = "" + apiResponse.get(0).url;
                    url_type = "" + apiResponse.get(0).url_type;
                    cntry_id = "" + apiResponse.get(0).cntry_id;
                    token = "" + apiResponse.get(0).token;
                    token_type = "" + apiResponse.get(0).token_type;
                    user_agent = "" + apiResponse.get(0).user_agent;
                    agent_type = "" + apiResponse.get(0).agent_type;
                    watch_ads = "" + apiResponse.get(0).watch_ads;
                    description = "" + apiResponse.get(0).description;
                    created_at = "" + apiResponse.get(0).created_at;
                    updated_at = "" + apiResponse.get(0).updated_at;
                    tv_cat_name = "" + apiResponse.get(0).tv_cat_name;
                    type_name = "" + apiResponse.get(0).type_name;
                    country_name = "" + apiResponse.get(0).country_name;
                    token_name = "" + apiResponse.get(0).token_name;
                    agent_name = "" + apiResponse.get(0).agent_name;
                    content_type = apiResponse.get(0).content_type;
                    view_count = String.valueOf(apiResponse.get(0).view_count);
                    video_cat_name = apiResponse.get(0).video_cat_name;
                    subscription = apiResponse.get(0).subscription;
                    banner_image = apiResponse.get(0).banner_image;
                    // Taken earlier here than in the channel path; the entry built below has the
                    // same shape.
                    ratings = apiResponse.get(0).ratings;
                    prdct_price = apiResponse.get(0).prdct_price;
                    prdct_key = apiResponse.get(0).prdct_key;
                    Log.d("kdjfdsf", "onResponse: Video " + image);
                    int id1 = Integer.parseInt(id);
                    int cat_id1 = Integer.parseInt(cat_id);
                    int cntry_id1 = Integer.parseInt(cntry_id);
                    if (view_count == null) {
                        view_count = "1000";
                    }
                    int view_count1 = Integer.parseInt(view_count);
                    // The new entry joins the list from the latest bind. It is then saved under
                    // the same key that the remove handler and every bind read.
                    mWatchListItems.add(new Content.Datum(id1, name, image, cat_id1, content_type, url, url_type, cntry_id1, view_count1, token, token_type, user_agent, agent_type, watch_ads, description, created_at, updated_at,video_cat_name, tv_cat_name, country_name, type_name, token_name, agent_name,subscription,banner_image,ratings,prdct_price,prdct_key));


                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    String strData = gson.toJson(mWatchListItems);
                    editor.putString("watchlist1", strData);
                    editor.apply();
                    Toast.makeText(context, "Add watch list", Toast.LENGTH_SHORT).show();
                } else {
                    // Reuses onFailure, so a bad status and a network error both restore the add
                    // button.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {

                // The logged message is the exception text. For a non-success reply it is the
                // "HTTP " + code message built in onResponse.
                Log.d("mmmmm", "" + t.getMessage());
                // Undoes the switch to the remove button that the add click handler made before
                // the reply arrived.
                viewHolder.watchListLayout.setVisibility(View.VISIBLE);
                viewHolder.watchListLayoutRemove.setVisibility(View.GONE);

            }
        });
    }
}
