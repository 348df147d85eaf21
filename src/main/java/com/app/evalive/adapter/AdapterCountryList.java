/*
 * Shows a list of countries in a RecyclerView, each row a card with the country name and an image
 * loaded by Glide from a fixed image path plus the item's image file name. The card background
 * follows the "dark" flag in the "mypref" preferences, which is read again on every bind. Tapping
 * a row opens ContentByCountryActivity with the country's id and name as string extras, then runs
 * a slide-to-left transition.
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
import com.app.evalive.activity.ContentByCountryActivity;
import com.app.evalive.model.Country;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterCountryList extends RecyclerView.Adapter<AdapterCountryList.StreamItView> {

    /**
     * Backing list, kept as passed in. getItemCount and onBindViewHolder index into it directly,
     * so it must not be null.
     */
    List<Country.Datum> itemModelsList;
    Context context;
    SharedPreferences sharedPreferences;
    boolean isDark;

    public AdapterCountryList(Context context, List<Country.Datum> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }

    @NonNull

    @Override
    public StreamItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_item, parent, false);

        return new StreamItView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamItView holder, @SuppressLint("RecyclerView") int position) {
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A missing key defaults to true, so dark styling is the default. Because the flag is read
        // on each bind, a theme change shows on rows as they are rebound.
        isDark = sharedPreferences.getBoolean("dark", true);
        if (isDark) {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.app_main_color));
        } else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        Country.Datum misModelClass = itemModelsList.get(position);
        holder.streamItViewTitle.setText(misModelClass.country_name);
        // The URL is the fixed path plus country_image. Glide shows the placeholder while loading,
        // and thumbnail(0.3f) first shows a version at 30% of the size.
        Glide.with(holder.itemView).load("https://images.example/stream-it/public/images/" + misModelClass.country_image).placeholder(R.drawable.ic_strem_it_placemant).thumbnail(0.3f).into(holder.streamItImageView);


        // The lambda captures this row's misModelClass, so a tap sends the item that was last
        // bound to this holder.
        holder.itemView.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), ContentByCountryActivity.class);
            // Concatenating with "" turns the id into a String, so a null id or name arrives as
            // the text "null".
            intent.putExtra("id", "" + misModelClass.id);
            intent.putExtra("name", "" + misModelClass.country_name);
            v.getContext().startActivity(intent);
            // The transition is started after startActivity, from the same view context.
            new AnimIntent.Builder(v.getContext())
                    .performSlideToLeft();
        });

    }


    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binds don't search
     * the layout again. This adapter sets only the image, title and card.
     */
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
