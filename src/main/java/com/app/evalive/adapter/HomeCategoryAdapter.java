/*
 * Fills a RecyclerView with category cards, each shown as either a channel or a video category
 * depending on which name the item carries. Every bind reads the "dark" flag from the "mypref"
 * preferences to pick the card colour, then sets the title, the trimmed update-time text and the
 * image, and installs a tap handler. A tap starts TvInCategoryActivity with the category id, the
 * shown title and the type, plays a slide animation and asks SessionAds for an interstitial.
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
import com.app.evalive.activity.TvInCategoryActivity;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.config.Constant;
import com.app.evalive.model.HomeDataModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.StreamItView> {

    List<HomeDataModel.ChannelCategory> itemModelsList;
    Context context;
    SessionAds sessionAds;
    SharedPreferences sharedPreferences;
    boolean isDark;
    /**
     * Scratch values shared by all rows: each bind overwrites them, so afterwards they hold the
     * last bound item's data.
     */
    String imageUrl,cType,cName;


    public HomeCategoryAdapter(Context context,List<HomeDataModel.ChannelCategory> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sessionAds = new SessionAds(context);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

    }

    @NonNull
    @Override
    public StreamItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.categoryitem, parent, false);

        return new StreamItView(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final StreamItView holder, int position) {

        HomeDataModel.ChannelCategory category = itemModelsList.get(position);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // Read on every bind, so a changed "dark" setting shows once rows are rebound; with no
        // stored value the cards default to black.
        isDark = sharedPreferences.getBoolean("dark", true);

        if (isDark) {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));

        }

        // A non-null tv_cat_name marks a channel category; any other item is treated as a video
        // category and its video_cat_* fields are used.
        if(category.tv_cat_name != null){
            holder.categoryViewTitle.setText(category.tv_cat_name);
            imageUrl = Constant.ALL_IMAGE_URL + category.tv_cat_image;
            cType = "Channel";
            cName = category.tv_cat_name;

        }else {
            holder.categoryViewTitle.setText(category.video_cat_name);
            imageUrl = Constant.ALL_IMAGE_URL + category.video_cat_image;
            cType = "Video";
            cName = category.video_cat_name;


        }

        // Show the date text up to the time zone part
        String dateTime = category.updated_at.toString();
        // When updated_at's text has no 'G', the whole text is shown.
        int endIndex = dateTime.indexOf('G');
        // indexOf finds the first 'G', so for the text "ab GMT" the cut is at 3 and "ab " is
        // shown, trailing space included.
        String date = endIndex >= 0 ? dateTime.substring(0, endIndex) : dateTime;
        holder.categoryViewCategory.setText(date);

        // Glide ties the request to the row view; a 30%-size thumbnail loads first and the
        // placeholder shows until an image arrives.
        Glide.with(holder.itemView)
                .load(imageUrl)
                .placeholder(R.drawable.ic_strem_it_placemant)
                .thumbnail(0.3f)
                .into(holder.categoryImageView);


        // Copied into a local because cType is shared and later binds overwrite it before this row
        // may be tapped.
        final String itemType = cType;
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TvInCategoryActivity.class);
            intent.putExtra("cid", ""+category.id);
            // The name is read back from the title view, so it is whichever of tv_cat_name or
            // video_cat_name was chosen above.
            intent.putExtra("cName", holder.categoryViewTitle.getText().toString());
            intent.putExtra("cType", ""+itemType);

            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext()).performSlideToLeft();


            // The interstitial is requested only after the new screen has been started and its
            // transition set.
            sessionAds.showInter();

        });
    }


    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    /**
     * Looks up the four row views once per inflated layout so every later bind reuses them.
     */
    public class StreamItView extends RecyclerView.ViewHolder {
        ImageView categoryImageView;
        TextView categoryViewTitle;
        TextView categoryViewCategory;
        CardView cardview;
        public StreamItView(@NonNull View itemView) {
            super(itemView);
            categoryImageView = itemView.findViewById(R.id.categoryImageView);
            categoryViewTitle = itemView.findViewById(R.id.categoryViewTitle);
            categoryViewCategory = itemView.findViewById(R.id.categoryViewCategory);
            cardview = itemView.findViewById(R.id.cardview);

        }
    }





}
