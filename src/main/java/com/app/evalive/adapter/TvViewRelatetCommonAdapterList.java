/*
 * Shows at most ten content items as rows with a title, a category, a live badge for channels, a
 * premium badge for paid or rented items and a poster loaded by Glide. Tapping the row or its
 * poster moves the item to the end of a recent list, opens TvViewActivity with the item's fields
 * as string extras, and then saves that list. Two heart icons add the item to or remove it from a
 * favorites list. Both lists are stored as Gson JSON in the "mypref" preferences under "recent"
 * and "tes". Every bind reloads both lists into shared fields, so the row clicks work on the
 * recent list as read at the latest bind of any row, while the heart clicks read "tes" again when
 * tapped.
 */
package com.app.evalive.adapter;

import alzaichsank.com.intentanimation.AnimIntent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TvViewRelatetCommonAdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept by reference, not copied, so later changes by the caller show after a notify; every
     * element at a bound position must be a Content.Datum or the cast in onBindViewHolder throws.
     */
    private final List<Object> modelBase;
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Replaced from preferences on every bind and shared by the click handlers of all rows.
     */
    ArrayList<Content.Datum> recent;
    ArrayList<Content.Datum> streamItList;
    SessionAds sessionAds;
    /**
     * Set during a bind to the index in the favorites of the bound item when it is found there.
     */
    int arryIndex;
    boolean fbNative = true;

    public TvViewRelatetCommonAdapterList(Context context, List<Object> models) {
        this.modelBase = models;
        this.context = context;
        sessionAds = new SessionAds(context);
        sharedPreferences = context.getSharedPreferences("mypref",Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvitem, parent, false);
        return new MyListHolder(rowItem);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyListHolder myholder = (MyListHolder) holder;
        final Content.Datum tvModel = (Content.Datum) modelBase.get(position);

        myholder.contentViewTitle.setText(tvModel.name);

        // The video category wins and the TV category is the fallback, e.g. video_cat_name null
        // and tv_cat_name "News" shows "News".
        String catName = tvModel.video_cat_name;
        if (catName==null){
            catName = tvModel.tv_cat_name;
        }

        myholder.contentViewCategory.setText(catName);
        // content_type must not be null here; "channel" shows the live badge, and any other value,
        // such as "movie", hides it so a reused row does not keep it.
        if (tvModel.content_type.equals("channel")){
            myholder.liveTvTextView.setVisibility(View.VISIBLE);
        }else{
            myholder.liveTvTextView.setVisibility(View.GONE);
        }



        // With a null subscription the badge stays hidden.
        myholder.premiumTextView.setVisibility(View.GONE);
        if(tvModel.subscription != null) {
            // Only "paid" or "rent" shows the badge; a value such as "free" hides it again.
            if (tvModel.subscription.equals("paid") || tvModel.subscription.equals("rent")) {
                myholder.premiumTextView.setVisibility(View.VISIBLE);
            }else{
                myholder.premiumTextView.setVisibility(View.GONE);
            }
        }
        // Built by string concatenation, so a null image name yields a path ending in "null" and
        // Glide shows the placeholder until that load ends.
        String imgUrl = "https://tvhost.example/stream-it/public/images/" + tvModel.image;
        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized image on disk, so
        // rows scrolled back into view load from cache.
        Glide.with(context).load(imgUrl).placeholder(R.drawable.ic_strem_it_placemant).diskCacheStrategy(DiskCacheStrategy.ALL).into(myholder.contentImageView);
        // A row tap moves the item to the newest end of the recent list, opens the player screen
        // and saves the list afterwards.
        myholder.itemView.setOnClickListener(v -> {

            // Drops an earlier entry with this item's id, saving after each removal, so the item
            // is added back at the end instead of keeping its old place.
            for(int i=0; i<recent.size(); i++){
                if(recent.get(i).id == tvModel.id)
                {
                    recent.remove(i);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(recent);
                    editor.putString("recent", json);
                    editor.apply();
                }
            }
            // A fresh Datum built from the item's fields is appended, making it the newest recent
            // entry.
            recent.add(new Content.Datum(tvModel.id,tvModel.name,tvModel.image,tvModel.cat_id,
                    tvModel.content_type,
                    tvModel.url,
                    tvModel.url_type,
                    tvModel.cntry_id,
                    tvModel.view_count,
                    tvModel.token,
                    tvModel.token_type,
                    tvModel.user_agent,
                    tvModel.agent_type,
                    tvModel.watch_ads,
                    tvModel.description,
                    tvModel.created_at,
                    tvModel.updated_at,
                    tvModel.video_cat_name,
                    tvModel.tv_cat_name,
                    tvModel.country_name,
                    tvModel.type_name,
                    tvModel.token_name,
                    tvModel.agent_name,
                    tvModel.subscription,
                    tvModel.banner_image, tvModel.ratings, tvModel.prdct_price, tvModel.prdct_key));


            // Every extra is a String made with "" +, so a null field arrives as "null" and a
            // number as its text, e.g. id 42 becomes "42".
            Intent intent = new Intent(v.getContext(), TvViewActivity.class);
            intent.putExtra("id", "" + tvModel.id);
            intent.putExtra("name", "" + tvModel.name);
            intent.putExtra("image", "" + tvModel.image);
            intent.putExtra("cat_id", "" + tvModel.cat_id);
            intent.putExtra("url", "" + tvModel.url);
            intent.putExtra("url_type", "" + tvModel.url_type);
            intent.putExtra("cntry_id", "" + tvModel.cntry_id);

            intent.putExtra("token", "" + tvModel.token);
            intent.putExtra("token_type", "" + tvModel.token_type);
            intent.putExtra("user_agent", "" + tvModel.user_agent);
            intent.putExtra("agent_type", "" + tvModel.agent_type);
            intent.putExtra("watch_ads", "" + tvModel.watch_ads);
            intent.putExtra("description", "" + tvModel.description);
            intent.putExtra("created_at", "" + tvModel.created_at);
            intent.putExtra("updated_at", "" + tvModel.updated_at);

            // The same key "tv_cat_name" carries the TV category for channels and the video
            // category for everything else.
            if (tvModel.content_type.equals("channel")){
                intent.putExtra("tv_cat_name", "" + tvModel.tv_cat_name);
            }else {
                intent.putExtra("tv_cat_name", "" + tvModel.video_cat_name);
            }


            intent.putExtra("type_name", "" + tvModel.type_name);
            intent.putExtra("country_name", "" + tvModel.country_name);
            intent.putExtra("token_name", "" + tvModel.token_name);
            intent.putExtra("agent_name", "" + tvModel.agent_name);
            intent.putExtra("view_count", "" + tvModel.view_count);
            intent.putExtra("content_type", "" + tvModel.content_type);
            intent.putExtra("subscription","" + tvModel.subscription);
            intent.putExtra("banner_image", "" + tvModel.banner_image);

            intent.putExtra("prdct_price", "" + tvModel.prdct_price);
            intent.putExtra("prdct_key", "" + tvModel.prdct_key);
            intent.putExtra("urlOrVideo", "video");

            intent.putExtra("ratings","" + tvModel.ratings);
            intent.putExtra("series_id","" + tvModel.series_id);
            intent.putExtra("season_id","" + tvModel.season_id);

            // The slide animation is requested after the activity starts.
            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext())
                    .performSlideToLeft();

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next bind already reads the new list.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(recent);
            editor.putString("recent", json);
            editor.apply();
        });




        // Repeats the row tap step for step for taps on the poster; a change to one handler has to
        // be made in both to keep them alike.
        myholder.contentImageView.setOnClickListener(v -> {

            for(int i=0; i<recent.size(); i++){
                if(recent.get(i).id == tvModel.id)
                {
                    recent.remove(i);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(recent);
                    editor.putString("recent", json);
                    editor.apply();
                }
            }
            recent.add(new Content.Datum(tvModel.id,tvModel.name,tvModel.image,tvModel.cat_id,
                    tvModel.content_type,
                    tvModel.url,
                    tvModel.url_type,
                    tvModel.cntry_id,
                    tvModel.view_count,
                    tvModel.token,
                    tvModel.token_type,
                    tvModel.user_agent,
                    tvModel.agent_type,
                    tvModel.watch_ads,
                    tvModel.description,
                    tvModel.created_at,
                    tvModel.updated_at,
                    tvModel.video_cat_name,
                    tvModel.tv_cat_name,
                    tvModel.country_name,
                    tvModel.type_name,
                    tvModel.token_name,
                    tvModel.agent_name,
                    tvModel.subscription,
                    tvModel.banner_image, tvModel.ratings, tvModel.prdct_price, tvModel.prdct_key));


            Intent intent = new Intent(v.getContext(), TvViewActivity.class);
            intent.putExtra("id", "" + tvModel.id);
            intent.putExtra("name", "" + tvModel.name);
            intent.putExtra("image", "" + tvModel.image);
            intent.putExtra("cat_id", "" + tvModel.cat_id);
            intent.putExtra("url", "" + tvModel.url);
            intent.putExtra("url_type", "" + tvModel.url_type);
            intent.putExtra("cntry_id", "" + tvModel.cntry_id);

            intent.putExtra("token", "" + tvModel.token);
            intent.putExtra("token_type", "" + tvModel.token_type);
            intent.putExtra("user_agent", "" + tvModel.user_agent);
            intent.putExtra("agent_type", "" + tvModel.agent_type);
            intent.putExtra("watch_ads", "" + tvModel.watch_ads);
            intent.putExtra("description", "" + tvModel.description);
            intent.putExtra("created_at", "" + tvModel.created_at);
            intent.putExtra("updated_at", "" + tvModel.updated_at);

            if (tvModel.content_type.equals("channel")){
                intent.putExtra("tv_cat_name", "" + tvModel.tv_cat_name);
            }else {
                intent.putExtra("tv_cat_name", "" + tvModel.video_cat_name);
            }


            intent.putExtra("type_name", "" + tvModel.type_name);
            intent.putExtra("country_name", "" + tvModel.country_name);
            intent.putExtra("token_name", "" + tvModel.token_name);
            intent.putExtra("agent_name", "" + tvModel.agent_name);
            intent.putExtra("view_count", "" + tvModel.view_count);
            intent.putExtra("content_type", "" + tvModel.content_type);
            intent.putExtra("subscription","" + tvModel.subscription);
            intent.putExtra("banner_image", "" + tvModel.banner_image);

            intent.putExtra("prdct_price", "" + tvModel.prdct_price);
            intent.putExtra("prdct_key", "" + tvModel.prdct_key);
            intent.putExtra("urlOrVideo", "video");

            intent.putExtra("ratings","" + tvModel.ratings);
            intent.putExtra("series_id","" + tvModel.series_id);
            intent.putExtra("season_id","" + tvModel.season_id);

            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext())
                    .performSlideToLeft();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(recent);
            editor.putString("recent", json);
            editor.apply();
        });


        // Appends a copy to the favorites, as stored now, without checking for an existing entry
        // with the same id, swaps the icons and stores the list under "tes".
        myholder.favoriteNullAdapter.setOnClickListener(view -> {
            // The "[]" default turns a missing key into an empty list, so add works on first use.
            streamItList = new Gson().fromJson(sharedPreferences.getString("tes", "[]"), new TypeToken<ArrayList<Content.Datum>>() {}.getType());
            streamItList.add(new Content.Datum(tvModel.id,tvModel.name,tvModel.image,tvModel.cat_id,
                    tvModel.content_type,
                    tvModel.url,
                    tvModel.url_type,
                    tvModel.cntry_id,
                    tvModel.view_count,
                    tvModel.token,
                    tvModel.token_type,
                    tvModel.user_agent,
                    tvModel.agent_type,
                    tvModel.watch_ads,
                    tvModel.description,
                    tvModel.created_at,
                    tvModel.updated_at,
                    tvModel.video_cat_name,
                    tvModel.tv_cat_name,
                    tvModel.country_name,
                    tvModel.type_name,
                    tvModel.token_name,
                    tvModel.agent_name,
                    tvModel.subscription,
                    tvModel.banner_image, tvModel.ratings, tvModel.prdct_price, tvModel.prdct_key));
            // Icons are swapped before saving, so the heart changes even before the write reaches
            // disk.
            myholder.favoriteNullAdapter.setVisibility(View.GONE);
            myholder.favoriteFullAdapter.setVisibility(View.VISIBLE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(streamItList);
            editor.putString("tes", json);
            editor.apply();
        });
        // Removes this item from the favorites as stored now, shows the empty icon again and stores
        // the list.
        myholder.favoriteFullAdapter.setOnClickListener(view -> {
            // Reads the stored list at tap time, so removals made elsewhere since the last bind
            // are taken into account.
            streamItList = new Gson().fromJson(sharedPreferences.getString("tes", "[]"), new TypeToken<ArrayList<Content.Datum>>() {}.getType());
            myholder.favoriteNullAdapter.setVisibility(View.VISIBLE);
            myholder.favoriteFullAdapter.setVisibility(View.GONE);
            boolean searching = true;
            int foundIndex = 0;
            // The scan runs over the whole list, so with duplicates the last match is the one
            // removed, e.g. ids [5, 7, 5] and item 5 give foundIndex 2 and leave [5, 7].
            for (int ii = 0; ii < streamItList.size(); ii++) {
                if (streamItList.get(ii).id == tvModel.id) {
                    searching = false;
                    foundIndex = ii;
                }
            }
            // Another screen may have removed it already; then nothing is removed.
            if (!searching) {
                streamItList.remove(foundIndex);
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(streamItList);
            editor.putString("tes", json);
            editor.apply();
        });

        // Both lists are reloaded from preferences on every bind and replace the fields.
        Gson gson = new Gson();
        // A null default makes an absent key give null from Gson, which the checks below replace
        // with empty lists.
        String json = sharedPreferences.getString("tes", null);
        String recently = sharedPreferences.getString("recent",null);
        Type type = new TypeToken<ArrayList<Content.Datum>>() {}.getType();
        Type type1 = new TypeToken<ArrayList<Content.Datum>>() {}.getType();
        streamItList = gson.fromJson(json, type);
        recent = gson.fromJson(recently,type1);

        // With no stored recent list the click handlers start from an empty one.
        if(recent == null) {
            recent = new ArrayList<>();
        }

        // No stored favorites means the item cannot be a favorite, so only the empty heart shows.
        if (streamItList == null) {
            streamItList = new ArrayList<>();
            myholder.favoriteNullAdapter.setVisibility(View.VISIBLE);
            myholder.favoriteFullAdapter.setVisibility(View.GONE);
        } else {
            // The empty heart unless this item is among the favorites (a reused row keeps the last one's).
            myholder.favoriteNullAdapter.setVisibility(View.VISIBLE);
            myholder.favoriteFullAdapter.setVisibility(View.GONE);
            int index = 0;
            // E.g. favorites ids [3, 9] and item 9: the match at i = 1 sets arryIndex to 1 and
            // shows the full heart.
            for (int i = 0; i < streamItList.size(); i++) {

                if (streamItList.get(i).id == tvModel.id) {
                    arryIndex = index;
                    myholder.favoriteNullAdapter.setVisibility(View.GONE);
                    myholder.favoriteFullAdapter.setVisibility(View.VISIBLE);
                }
                index++;
            }
        }
    }

    /**
     * Caps the list at ten rows, e.g. 25 items show 10, 4 items show 4 and an empty list shows
     * none.
     */
    @Override
    public int getItemCount() {
        if(modelBase.size()<10){
            return modelBase.size();
        }else{
            return 10;
        }

    }


    /**
     * Looks up the row's views once per inflated row so each bind only sets their content.
     */
    public class MyListHolder extends RecyclerView.ViewHolder {

        ImageView contentImageView;
        TextView contentViewTitle;
        TextView contentViewCategory;
        ImageView favoriteNullAdapter;
        ImageView favoriteFullAdapter;
        TextView liveTvTextView;
        TextView premiumTextView;


        MyListHolder(View v) {
            super(v);

            // Each id must exist in R.layout.tvitem, or findViewById returns null and the bind
            // that uses it throws.
            contentImageView = v.findViewById(R.id.streamItImageView);
            contentViewTitle = v.findViewById(R.id.streamItViewTitle);
            contentViewCategory = v.findViewById(R.id.streamItViewCategory);
            favoriteNullAdapter = v.findViewById(R.id.favorite_null_adapter);
            favoriteFullAdapter = v.findViewById(R.id.favorite_full_adapter);
            liveTvTextView = v.findViewById(R.id.liveTvTextView);
            premiumTextView = v.findViewById(R.id.premiumTextView);

        }
    }
}
