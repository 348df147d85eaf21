/*
 * Shows series as cards in a RecyclerView, reusing the country card layout for a title and a
 * poster. Each bind reads the "dark" flag from "mypref" to pick the card colour. It then picks the
 * poster source: the stored image name on the base path when present, else the series' own poster
 * URL. Tapping a card opens TvViewActivity with the series' id, name, description and both poster
 * fields, runs a slide-left transition, then calls sessionAds.showInter().
 */
package com.app.evalive.adapter.homeAdapters;

import alzaichsank.com.intentanimation.AnimIntent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.activity.TvViewActivity;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.model.HomeDataModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeAdapterSeriesList extends RecyclerView.Adapter<HomeAdapterSeriesList.StreamItView> {

    List<HomeDataModel.Series> itemModelsList;
    Context context;
    SharedPreferences sharedPreferences;
    SessionAds sessionAds;
    boolean isDark;

    public HomeAdapterSeriesList(Context context, List<HomeDataModel.Series> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.sessionAds = new SessionAds(context);
        notifyDataSetChanged();
    }

    @Override
    public StreamItView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same country_item layout as the country list, so both row types share the
        // same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        return new StreamItView(view);
    }


    @Override
    public void onBindViewHolder(StreamItView holder, int position) {
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Defaults to true, so with no saved "dark" key the dark colour is used.
        isDark = sharedPreferences.getBoolean("dark", true);
        if (isDark) {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.app_main_color));
        } else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        HomeDataModel.Series itemModels = itemModelsList.get(position);
        holder.streamItViewTitle.setText(itemModels.seriesName);
        String uri;
        // posterImage wins when both are set. For example, posterImage "p.jpg" loads the base path
        // plus "p.jpg". With posterImage null, posterUrl is loaded unchanged, and if that is also
        // null Glide gets null as its model.
        if (itemModels.posterImage != null) {
            uri = "https://images.example/stream-it/public/images/" + itemModels.posterImage;
        } else {
            uri = itemModels.posterUrl;
        }
        Glide.with(holder.itemView).load(uri).placeholder(R.drawable.ic_strem_it_placemant).thumbnail(0.3f).into(holder.streamItImageView);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TvViewActivity.class);
            // The id goes under the key "ssid" here, not "id" as in the other adapters. The ""
            // prefix makes each value a String, so a null description arrives as "null".
            intent.putExtra("ssid", "" + itemModels.id);
            intent.putExtra("name", "" + itemModels.seriesName);
            intent.putExtra("description", "" + itemModels.description);
            // The two poster fields are passed without the "" prefix, so a null stays null and the
            // receiver can tell which one was set.
            intent.putExtra("posterImage", itemModels.posterImage);
            intent.putExtra("posterUrl", itemModels.posterUrl);
            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext()).performSlideToLeft();
            sessionAds.showInter();
        });
    }

    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    /**
     * Holds the row's views, found once per holder, so binds only set values.
     */
    public class StreamItView extends RecyclerView.ViewHolder {
        ImageView streamItImageView, favoriteNullAdapter, favoriteFullAdapter;
        TextView streamItViewCategory, streamItViewTitle;
        CardView cardview;


        public StreamItView(View itemView) {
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
