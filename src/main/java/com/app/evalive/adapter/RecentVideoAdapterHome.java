/*
 * Binds home-screen items into cards showing a name, a category label and a banner image, with the
 * card colour chosen by the "dark" flag in "mypref". Tapping a card starts TvViewActivity, passing
 * many fields of the item as String extras, then shows an interstitial and a slide animation. Each
 * bind also parses a JSON list saved under "tes" in the same preferences and, when none is saved,
 * shows the empty favourite icon and hides the filled one. The preferences object and the parsed
 * list are fields reused by every bind.
 */
package com.app.evalive.adapter;

import alzaichsank.com.intentanimation.AnimIntent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.activity.TvViewActivity;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.config.Constant;
import com.app.evalive.model.Content;
import com.app.evalive.model.HomeDataModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecentVideoAdapterHome extends RecyclerView.Adapter<RecentVideoAdapterHome.StreanItView> {

    List<HomeDataModel.Datum> itemModelsList;
    Context context;
    SessionAds sessionAds;
    SharedPreferences sharedPreferences;
    boolean isDark;
    int arryIndex;
    /**
     * Holds the list parsed from preferences by the latest bind; every bind replaces it.
     */
    ArrayList<HomeDataModel.Datum> streamItList;

    public RecentVideoAdapterHome(Context context, List<HomeDataModel.Datum> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sessionAds = new SessionAds(context);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public StreanItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.video_item_home, parent, false);

        return new StreanItView(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final StreanItView holder, int position) {

         // Fetched again on each bind; with no stored "dark" value the card uses maincolor.
         sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        isDark = sharedPreferences.getBoolean("dark", true);

        if (isDark) {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.maincolor));
        } else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));

        }


        HomeDataModel.Datum item = itemModelsList.get(position);
        holder.streamItViewTitle.setText(item.name);

        String category;
        // The label prefers video_cat_name and falls back to tv_cat_name only when it is null.
        if (item.video_cat_name == null) {
            category = item.tv_cat_name;
        } else {
            category = item.video_cat_name;
        }

        holder.streamItViewCategory.setText(category);

        // The banner_image path is appended to the shared image base URL; a placeholder shows
        // while loading and a 30%-size thumbnail loads first.
        Glide.with(holder.itemView)
                .load(Constant.ALL_IMAGE_URL + item.banner_image)
                .placeholder(R.drawable.ic_strem_it_placemant)
                .thumbnail(0.3f)
                .into(holder.streamItImageView);



        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TvViewActivity.class);
            // Each value is joined to an empty string so every extra is stored as a String; a null
            // reference field becomes the text "null".
            intent.putExtra("id", "" + item.id);
            intent.putExtra("name", "" + item.name);
            intent.putExtra("image", "" + item.image);
            intent.putExtra("cat_id", "" + item.cat_id);
            intent.putExtra("url", "" + item.url);
            intent.putExtra("url_type", "" + item.url_type);
            intent.putExtra("cntry_id", "" + item.cntry_id);
            intent.putExtra("token", "" + item.token);
            intent.putExtra("token_type", "" + item.token_type);
            intent.putExtra("user_agent", "" + item.user_agent);
            intent.putExtra("agent_type", "" + item.agent_type);
            intent.putExtra("watch_ads", "" + item.watch_ads);
            intent.putExtra("description", "" + item.description);
            intent.putExtra("created_at", "" + item.created_at);
            intent.putExtra("updated_at", "" + item.updated_at);


            String catName = null;
            // Unlike the visible label, the extra picks the category by content_type, which must
            // be non-null because equals is called on it; "channel" selects tv_cat_name and
            // anything else video_cat_name.
            if (item.content_type.equals("channel")) {
                catName = item.tv_cat_name;
            } else {
                catName = item.video_cat_name;
            }

            intent.putExtra("tv_cat_name", "" + catName);


            intent.putExtra("type_name", "" + item.type_name);
            intent.putExtra("country_name", "" + item.country_name);
            intent.putExtra("token_name", "" + item.token_name);

            intent.putExtra("agent_name", "" + item.agent_name);
            intent.putExtra("view_count", "" + item.view_count);
            intent.putExtra("content_type", "" + item.content_type);
            intent.putExtra("subscription", "" + item.subscription);
            intent.putExtra("banner_image", "" + item.banner_image);
            intent.putExtra("prdct_price", "" + item.prdct_price);
            intent.putExtra("prdct_key", "" + item.prdct_key);
            // Every launch from this adapter is marked as a video, whatever the item's own
            // content_type.
            intent.putExtra("urlOrVideo", "video");
            intent.putExtra("ratings", "" + item.ratings);
            intent.putExtra("series_id", "" + item.series_id);
            intent.putExtra("season_id", "" + item.season_id);

            v.getContext().startActivity(intent);
            // Here the interstitial is requested before the slide animation is set up.
            sessionAds.showInter();
            new AnimIntent.Builder(v.getContext()).performSlideToLeft();


        });


        // Attaching a listener, even an empty one, makes the icon clickable, so taps on it are
        // consumed there instead of reaching the row's listener.
        holder.favoriteNullAdapter.setOnClickListener(v -> {});

            Gson gson = new Gson();
            String json = sharedPreferences.getString("tes", null);
            // TypeToken keeps the generic element type, which a plain class literal would lose to
            // erasure, so Gson can build a list of Content.Datum.
            Type type = new TypeToken<ArrayList<Content.Datum>>() {
            }.getType();
            // With no saved "tes" entry getString returns null, and Gson returns null for null
            // input, which leads into the branch below.
            streamItList = gson.fromJson(json, type);

            // Only the no-list case changes the icons; when a list exists, their visibility stays
            // as the layout or an earlier bind of this recycled holder left it.
            if (streamItList == null) {
                streamItList = new ArrayList<>();
                holder.favoriteNullAdapter.setVisibility(View.VISIBLE);
                holder.favoriteFullAdapter.setVisibility(View.GONE);

            }

    }

    @Override
    public int getItemCount() {
        // Size of the list given to the constructor, which keeps that list itself rather than a
        // copy.
        return itemModelsList.size();
    }

    /**
     * Caches the row's banner, the two favourite icons, both texts and the card once per inflated
     * layout.
     */
    public class StreanItView extends RecyclerView.ViewHolder {
        ImageView streamItImageView,favoriteNullAdapter,favoriteFullAdapter;
        TextView streamItViewTitle;
        TextView streamItViewCategory;
        CardView cardview;

        public StreanItView(@NonNull View itemView) {
            super(itemView);
            streamItImageView = itemView.findViewById(R.id.streamItImageView);
            streamItViewTitle = itemView.findViewById(R.id.streamItViewTitle);
            streamItViewCategory = itemView.findViewById(R.id.streamItViewCategory);
            favoriteNullAdapter = itemView.findViewById(R.id.favorite_null_adapter);
            favoriteFullAdapter = itemView.findViewById(R.id.favorite_full_adapter);
            cardview = itemView.findViewById(R.id.cardview);

        }
    }
}
