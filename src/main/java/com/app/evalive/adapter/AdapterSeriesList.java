/*
 * Lists series as cards in a RecyclerView, reusing the country_item row layout, with the title
 * taken from seriesName and a poster loaded by Glide. For each item the poster is either a file
 * name joined to a fixed image path or a full URL. The card colour follows the "dark" preference,
 * read on every bind. A tap opens TvViewActivity with the series' id, name, description and both
 * poster fields, runs a slide-to-left transition, then calls showInter on the SessionAds object
 * made in the constructor.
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
import com.app.evalive.model.AllSeasonActivtiyData;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterSeriesList extends RecyclerView.Adapter<AdapterSeriesList.StreamItView> {

    List<AllSeasonActivtiyData.Datum> itemModelsList;
    Context context;
    SharedPreferences sharedPreferences;
    boolean isDark;
    /**
     * Created once per adapter from the context and shared by every row's click listener.
     */
    SessionAds sessionAds;

    public AdapterSeriesList(Context context, List<AllSeasonActivtiyData.Datum> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        sessionAds = new SessionAds(context);
        notifyDataSetChanged();
    }

    @NonNull

    @Override
    public StreamItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the country list, so the holder finds the same view ids.
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);

        return new StreamItView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamItView holder, @SuppressLint("RecyclerView") int position) {
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // With no stored value the flag is true and the card gets the main app colour; otherwise
        // it is white.
        isDark = sharedPreferences.getBoolean("dark", true);
        if (isDark) {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.app_main_color));
        } else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));

        }
        AllSeasonActivtiyData.Datum misModelClass = itemModelsList.get(position);
        holder.streamItViewTitle.setText(misModelClass.seriesName);
        String ImageURL;
        // A stored posterImage wins: for posterImage "a.jpg" the fixed path plus "a.jpg" is loaded
        // and posterUrl is ignored. Only when posterImage is null is posterUrl used as the full
        // address.
        if (misModelClass.posterImage != null) {
            ImageURL = "https://images.example/stream-it/public/images/" + misModelClass.posterImage;
        } else {
            ImageURL = misModelClass.posterUrl;
        }
        Glide.with(holder.itemView).load(ImageURL).placeholder(R.drawable.ic_strem_it_placemant).thumbnail(0.3f).into(holder.streamItImageView);


        holder.itemView.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), TvViewActivity.class);
            // The id is sent under the key "ssid", not "id". Id, name and description are
            // concatenated into strings, so null values arrive as "null".
            intent.putExtra("ssid", "" + misModelClass.id);
            intent.putExtra("name", "" + misModelClass.seriesName);
            intent.putExtra("description", "" + misModelClass.description);
            // Both poster fields are passed unchanged and may be null, so the next screen can make
            // the same choice between them.
            intent.putExtra("posterImage", misModelClass.posterImage);
            intent.putExtra("posterUrl", misModelClass.posterUrl);
            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext())
                    .performSlideToLeft();
            // Runs after the new activity and the transition have been started.
            sessionAds.showInter();
        });

    }


    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    public class StreamItView extends RecyclerView.ViewHolder {
        ImageView streamItImageView, favoriteNullAdapter, favoriteFullAdapter;
        TextView streamItViewTitle, streamItViewCategory;
        CardView cardview;

        public StreamItView(@NonNull View itemView) {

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
