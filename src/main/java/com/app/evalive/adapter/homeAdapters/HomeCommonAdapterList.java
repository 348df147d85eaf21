/*
 * Binds a home list of content items into rows with a title, category, live and premium badges, an
 * image and a favourite heart. It keeps two JSON lists in the "mypref" preferences: favourites
 * under "tes" and recently opened items under "recent". Each bind reloads both lists into shared
 * fields and sets the heart from whether the item's id is among the favourites. Tapping the row or
 * its image moves the item to the end of "recent", saves it, opens TvViewActivity with the item's
 * fields as string extras and calls sessionAds.showInter(). The two heart icons add the item to
 * "tes" or remove it, and swap which icon shows.
 */
package com.app.evalive.adapter.homeAdapters;

import alzaichsank.com.intentanimation.AnimIntent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.activity.TvViewActivity;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.model.Content;
import com.app.evalive.model.HomeDataModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeCommonAdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every element must be a HomeDataModel.Datum, since each bind casts the element at its
     * position to that type.
     */
    private final List<Object> modelBase;
    Context context;



    boolean fbNative = true;
    SharedPreferences sharedPreferences;
    SessionAds sessionAds;

    public HomeCommonAdapterList(Context context, List<Object> modelBase) {
        this.modelBase = modelBase;
        this.context = context;
        this.sessionAds = new SessionAds(context);
        // This one preferences handle serves every bind and click, for reading and writing both
        // lists.
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same tvitem layout and MyListHolder, so the cast in
        // onBindViewHolder always succeeds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvitem, parent, false);

        return new MyListHolder(view);
    }

    /**
     * These fields are shared by all rows and overwritten at the end of each bind. A click handler
     * therefore works on the lists as the latest bind of any row, or an earlier click, left them.
     */
    int arryIndex;
    ArrayList<Content.Datum> streamItList, recent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyListHolder myHolder = (MyListHolder) holder;

        HomeDataModel.Datum content = (HomeDataModel.Datum) modelBase.get(position);
        myHolder.contentViewTitle.setText(content.name);
        // The video category wins when it is set. For example, video_cat_name null and tv_cat_name
        // "News" shows "News".
        String catName = content.video_cat_name == null ? content.tv_cat_name : content.video_cat_name;
        myHolder.contentViewCategory.setText(catName);

        // content_type must be non-null, because equals is called on it. Only the value "channel"
        // shows the live badge.
        if (content.content_type.equals("channel")) {
            myHolder.liveTvTextView.setVisibility(View.VISIBLE);
        } else {
            myHolder.liveTvTextView.setVisibility(View.GONE);
        }
        // When subscription is null, the badge stays hidden.
        myHolder.premiumTextView.setVisibility(View.GONE);
        if (content.subscription != null) {
            // Only the values "paid" and "rent" show the premium badge, and any other value hides
            // it.
            if (content.subscription.equals("paid") || content.subscription.equals("rent")) {
                myHolder.premiumTextView.setVisibility(View.VISIBLE);
            } else {
                myHolder.premiumTextView.setVisibility(View.GONE);
            }
        }
        String uri = "https://images.example/stream-it/public/images/" + content.image;

        // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk, so
        // rebinding a row reuses them.
        Glide.with(context).load(uri).placeholder(R.drawable.ic_strem_it_placemant).diskCacheStrategy(DiskCacheStrategy.ALL).into(myHolder.contentImageView);
        myHolder.itemView.setOnClickListener(v -> {
            // Drops any entry with this item's id from "recent" and saves after each removal, so
            // the append below puts the item last. For example, ids [3, 7, 9] and a tap on 7 give
            // [3, 9], then [3, 9, 7].
            for (int j = 0; j < recent.size(); j++) {
                if (recent.get(j).id == content.id) {
                    recent.remove(j);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(recent);
                    editor.putString("recent", json);
                    editor.apply();
                }
            }
            recent.add(new Content.Datum(content.id, content.name, content.image, content.cat_id, content.content_type, content.url, content.url_type, content.cntry_id, content.view_count, content.token, content.token_type, content.user_agent, content.agent_type, content.watch_ads, content.description, content.created_at, content.updated_at, content.video_cat_name, content.tv_cat_name, content.country_name, content.type_name, content.token_name, content.agent_name, content.subscription, content.banner_image, content.ratings, content.prdct_price, content.prdct_key));
            // Each field goes in as a String through the "" prefix, so a null field arrives as the
            // text "null".
            Intent intent = new Intent(v.getContext(), TvViewActivity.class);

            intent.putExtra("id", "" + content.id);
            intent.putExtra("name", "" + content.name);
            intent.putExtra("image", "" + content.image);
            intent.putExtra("cat_id", "" + content.cat_id);
            intent.putExtra("url", "" + content.url);
            intent.putExtra("url_type", "" + content.url_type);
            intent.putExtra("cntry_id", "" + content.cntry_id);
            intent.putExtra("token", "" + content.token);
            intent.putExtra("token_type", "" + content.token_type);
            intent.putExtra("user_agent", "" + content.user_agent);
            intent.putExtra("agent_type", "" + content.agent_type);
            intent.putExtra("watch_ads", "" + content.watch_ads);
            intent.putExtra("description", "" + content.description);
            intent.putExtra("created_at", "" + content.created_at);
            intent.putExtra("updated_at", "" + content.updated_at);
            // tv_cat_name carries the TV category for channels and the video category for every
            // other content type.
            intent.putExtra("tv_cat_name", "" + (content.content_type.equals("channel") ? content.tv_cat_name : content.video_cat_name));
            intent.putExtra("type_name", "" + content.type_name);
            intent.putExtra("country_name", "" + content.country_name);
            intent.putExtra("token_name", "" + content.token_name);
            intent.putExtra("agent_name", "" + content.agent_name);
            intent.putExtra("view_count", "" + content.view_count);
            intent.putExtra("content_type", "" + content.content_type);
            intent.putExtra("subscription", "" + content.subscription);
            intent.putExtra("banner_image", "" + content.banner_image);
            intent.putExtra("prdct_price", "" + content.prdct_price);
            intent.putExtra("prdct_key", "" + content.prdct_key);
            // urlOrVideo is always "video" when opened from this list.
            intent.putExtra("urlOrVideo", "video");
            intent.putExtra("ratings", "" + content.ratings);
            intent.putExtra("series_id", "" + content.series_id);
            intent.putExtra("season_id", "" + content.season_id);

            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext()).performSlideToLeft();
            // Saving again after the append stores the list with this item at its end. apply()
            // queues the write without blocking the click.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(recent);
            editor.putString("recent", json);
            editor.apply();
            sessionAds.showInter();
        });
        // The image gets its own listener doing the same steps as the row, because a clickable
        // child takes the tap before the row's listener sees it.
        myHolder.contentImageView.setOnClickListener(v -> {
            for (int j = 0; j < recent.size(); j++) {
                if (recent.get(j).id == content.id) {
                    recent.remove(j);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(recent);
                    editor.putString("recent", json);
                    editor.apply();
                }
            }
            recent.add(new Content.Datum(content.id, content.name, content.image, content.cat_id, content.content_type, content.url, content.url_type, content.cntry_id, content.view_count, content.token, content.token_type, content.user_agent, content.agent_type, content.watch_ads, content.description, content.created_at, content.updated_at, content.video_cat_name, content.tv_cat_name, content.country_name, content.type_name, content.token_name, content.agent_name, content.subscription, content.banner_image, content.ratings, content.prdct_price, content.prdct_key));
            Intent intent = new Intent(v.getContext(), TvViewActivity.class);

            intent.putExtra("id", "" + content.id);
            intent.putExtra("name", "" + content.name);
            intent.putExtra("image", "" + content.image);
            intent.putExtra("cat_id", "" + content.cat_id);
            intent.putExtra("url", "" + content.url);
            intent.putExtra("url_type", "" + content.url_type);
            intent.putExtra("cntry_id", "" + content.cntry_id);
            intent.putExtra("token", "" + content.token);
            intent.putExtra("token_type", "" + content.token_type);
            intent.putExtra("user_agent", "" + content.user_agent);
            intent.putExtra("agent_type", "" + content.agent_type);
            intent.putExtra("watch_ads", "" + content.watch_ads);
            intent.putExtra("description", "" + content.description);
            intent.putExtra("created_at", "" + content.created_at);
            intent.putExtra("updated_at", "" + content.updated_at);
            intent.putExtra("tv_cat_name", "" + (content.content_type.equals("channel") ? content.tv_cat_name : content.video_cat_name));
            intent.putExtra("type_name", "" + content.type_name);
            intent.putExtra("country_name", "" + content.country_name);
            intent.putExtra("token_name", "" + content.token_name);
            intent.putExtra("agent_name", "" + content.agent_name);
            intent.putExtra("view_count", "" + content.view_count);
            intent.putExtra("content_type", "" + content.content_type);
            intent.putExtra("subscription", "" + content.subscription);
            intent.putExtra("banner_image", "" + content.banner_image);
            intent.putExtra("prdct_price", "" + content.prdct_price);
            intent.putExtra("prdct_key", "" + content.prdct_key);
            intent.putExtra("urlOrVideo", "video");
            intent.putExtra("ratings", "" + content.ratings);
            intent.putExtra("series_id", "" + content.series_id);
            intent.putExtra("season_id", "" + content.season_id);

            Log.d("sdkfhldsf", "onBindViewHolder: "+content.image);
            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext()).performSlideToLeft();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(recent);
            editor.putString("recent", json);
            editor.apply();
            sessionAds.showInter();
        });
        // Adds to favourites, as stored now, without checking for an existing entry. It swaps the
        // icon, then saves the whole list under "tes".
        myHolder.favoriteNullAdapter.setOnClickListener(v -> {
            // The "[]" default turns a missing key into an empty list, so the add below always has
            // a list to append to.
            streamItList = new Gson().fromJson(sharedPreferences.getString("tes", "[]"), new TypeToken<ArrayList<Content.Datum>>() {}.getType());
            Content.Datum datum = new Content.Datum(content.id, content.name, content.image, content.cat_id, content.content_type, content.url, content.url_type, content.cntry_id, content.view_count, content.token, content.token_type, content.user_agent, content.agent_type, content.watch_ads, content.description, content.created_at, content.updated_at, content.video_cat_name, content.tv_cat_name, content.country_name, content.type_name, content.token_name, content.agent_name, content.subscription, content.banner_image, content.ratings, content.prdct_price, content.prdct_key);
            streamItList.add(datum);
            myHolder.favoriteNullAdapter.setVisibility(View.GONE);
            myHolder.favoriteFullAdapter.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(streamItList);
            editor.putString("tes", json);
            editor.apply();
        });
        myHolder.favoriteFullAdapter.setOnClickListener(v -> {
            // Reloads "tes" from preferences, so removal works on what is stored now rather than
            // on the list loaded at bind time.
            streamItList = new Gson().fromJson(sharedPreferences.getString("tes", "[]"), new TypeToken<ArrayList<Content.Datum>>() {}.getType());
            // The empty heart is shown before the lookup, whether or not a matching entry is
            // found.
            myHolder.favoriteNullAdapter.setVisibility(View.VISIBLE);
            myHolder.favoriteFullAdapter.setVisibility(View.GONE);
            boolean value = true;
            int index = 0;
            // The loop keeps scanning, so index ends at the last entry with this id and each tap
            // removes one entry. For example, ids [4, 8, 4] and a tap on 4 remove position 2,
            // leaving [4, 8].
            for (int j = 0; j < streamItList.size(); j++) {
                if (streamItList.get(j).id == content.id) {
                    value = false;
                    index = j;
                }
            }
            // Only remove when the item is actually in the favorites list
            if (!value) {
                // With one entry, index is already 0, so both branches remove the same element.
                if (streamItList.size() == 1) {
                    streamItList.remove(0);
                } else {
                    streamItList.remove(index);
                }
            }
            // The list is saved even when nothing was removed, which rewrites "tes" unchanged.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(streamItList);
            editor.putString("tes", json);
            editor.apply();
        });

        // Reload saved favorites ("tes") and recently watched items ("recent")
        Gson gson = new Gson();
        // A null default makes Gson return null for a missing key, and the checks below replace
        // that with an empty list.
        String json = sharedPreferences.getString("tes", null);
        String json2 = sharedPreferences.getString("recent", null);
        Type type = new TypeToken<ArrayList<Content.Datum>>() {
        }.getType();
        Type type2 = new TypeToken<ArrayList<Content.Datum>>() {
        }.getType();
        streamItList = gson.fromJson(json, type);
        recent = gson.fromJson(json2, type2);
        if (recent == null) {
            recent = new ArrayList<>();
        }
        // With no stored favourites, the empty heart is set directly and the list starts empty for
        // later clicks.
        if (streamItList == null) {
            streamItList = new ArrayList<>();
            myHolder.favoriteNullAdapter.setVisibility(View.VISIBLE);
            myHolder.favoriteFullAdapter.setVisibility(View.GONE);
        } else {
            // The empty heart unless this item is among the favourites (a reused row keeps the last one's).
            myHolder.favoriteNullAdapter.setVisibility(View.VISIBLE);
            myHolder.favoriteFullAdapter.setVisibility(View.GONE);
            int i = 0;
            // Any matching id shows the full heart. arryIndex keeps the position of the last
            // match, with i counting in step with j.
            for (int j = 0; j < streamItList.size(); j++) {
                if (streamItList.get(j).id == content.id) {
                    arryIndex = i;

                    myHolder.favoriteNullAdapter.setVisibility(View.GONE);
                    myHolder.favoriteFullAdapter.setVisibility(View.VISIBLE);
                }
                i++;
            }
        }

    }

    @Override
    public int getItemCount() {
        return modelBase.size();
    }

    public class MyListHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(itemView) sets itemView, so these lookups find the
         * row's views when the holder is made.
         */
        ImageView contentImageView = itemView.findViewById(R.id.streamItImageView), favoriteNullAdapter = itemView.findViewById(R.id.favorite_null_adapter), favoriteFullAdapter = itemView.findViewById(R.id.favorite_full_adapter);
        TextView contentViewCategory = itemView.findViewById(R.id.streamItViewCategory), contentViewTitle = itemView.findViewById(R.id.streamItViewTitle), liveTvTextView = itemView.findViewById(R.id.liveTvTextView), premiumTextView = itemView.findViewById(R.id.premiumTextView);

        MyListHolder(View itemView) {
            super(itemView);

        }
    }
}
