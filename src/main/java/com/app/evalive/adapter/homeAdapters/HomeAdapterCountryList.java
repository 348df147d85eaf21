/*
 * Shows countries as cards in a RecyclerView, each with a name and an image that Glide loads from
 * a fixed base path plus the country's image name. Every bind reads the "dark" flag from the
 * "mypref" preferences to colour the card, so a theme change shows up as rows are rebound. Tapping
 * a card opens ContentByCountryActivity with the country's id and name as string extras, runs a
 * slide-left transition, then calls sessionAds.showInter().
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
import com.app.evalive.activity.ContentByCountryActivity;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.model.HomeDataModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeAdapterCountryList extends RecyclerView.Adapter<HomeAdapterCountryList.StreamItView> {

    /**
     * Backing list, read by position. Its size is the item count, so it must not be null.
     */
    List<HomeDataModel.Country> itemModelsList;
    Context context;
    SharedPreferences sharedPreferences;
    SessionAds sessionAds;
    boolean isDark;

    public HomeAdapterCountryList(Context context, List<HomeDataModel.Country> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
       // This handle is replaced on every bind anyway.
       sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.sessionAds = new SessionAds(context);
        notifyDataSetChanged();
    }

    @Override
    public StreamItView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        return new StreamItView(view);
    }


    @Override
    public void onBindViewHolder(StreamItView holder, int position) {
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A missing "dark" key counts as true, so the dark card colour is the default.
        isDark=sharedPreferences.getBoolean("dark", true);
        if(isDark){
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context,R.color.app_main_color));
        }else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        HomeDataModel.Country itemModels = itemModelsList.get(position);
        holder.streamItViewTitle.setText(itemModels.country_name);

        // The image name is appended to the base path as is, so a null name ends the path with the
        // text "null".
        String uri = "https://images.example/stream-it/public/images/" + itemModels.country_image;
        // Glide shows the placeholder until loading ends, and first draws a thumbnail at 30% of
        // the target size.
        Glide.with(holder.itemView).load(uri).placeholder(R.drawable.ic_strem_it_placemant).thumbnail(0.3f).into(holder.streamItImageView);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ContentByCountryActivity.class);
            // The "" prefix turns each value into a String extra, so the receiver must read them
            // as strings. For example, id 12 is sent as "12".
            intent.putExtra("id", "" + itemModels.id);
            intent.putExtra("name", "" + itemModels.country_name);
            v.getContext().startActivity(intent);
            // The slide transition and then showInter() run after startActivity, in that order, on
            // the tapped view's context.
            new AnimIntent.Builder(v.getContext()).performSlideToLeft();
            sessionAds.showInter();
        });
    }

    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    /**
     * Holds the row's views, found once when the holder is made, so each bind only sets values.
     */
    public class StreamItView extends RecyclerView.ViewHolder {
        ImageView streamItImageView,favoriteNullAdapter,favoriteFullAdapter;
        TextView streamItViewCategory, streamItViewTitle;
        CardView cardview;


        public StreamItView(View itemView) {
            super(itemView);

            streamItImageView = itemView.findViewById(R.id.streamItImageView);
            streamItViewTitle = itemView.findViewById(R.id.streamItViewTitle);
            streamItViewCategory = itemView.findViewById(R.id.streamItViewCategory);
            favoriteNullAdapter = itemView.findViewById(R.id.favorite_null_adapter);
            favoriteFullAdapter = itemView.findViewById(R.id.favorite_full_adapter);
            cardview=itemView.findViewById(R.id.cardview);
        }
    }
}
