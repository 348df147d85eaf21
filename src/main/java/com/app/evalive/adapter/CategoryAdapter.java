/*
 * Binds channel or video categories into categoryitem card rows showing the name, an image from a
 * fixed path plus the file name, and the updated_at text up to its time zone part. A non-null
 * tv_cat_name makes a row a channel category, and that one choice sets the title, image, type and
 * name together. The card is black or white according to the "dark" preference, read on every
 * bind. A tap opens TvInCategoryActivity with the id, name and type of the bound item.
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
import com.app.evalive.model.Category;
import com.bumptech.glide.Glide;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.StreamItView> {

    List<Category.Datum> itemModelsList;
    Context context;
    SessionAds sessionAds;
    SharedPreferences sharedPreferences;
    boolean isDark;
    String imageUrl;
    String cType;
    /**
     * imageUrl, cType and cName are working fields that onBindViewHolder fills and then reuses for
     * each row.
     */
    String cName;

    public CategoryAdapter(Context context, List<Category.Datum> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sessionAds = new SessionAds(context);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

    }

    @NonNull

    @Override
    public StreamItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.categoryitem, parent, false);

        return new StreamItView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamItView holder, @SuppressLint("RecyclerView") int position) {
        Category.Datum misModelClass = itemModelsList.get(position);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Defaults to true, so a missing key gives the black card. This adapter uses black where
        // the other lists use the main app colour.
        isDark = sharedPreferences.getBoolean("dark", true);
        if (isDark) {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Example: an item with tv_cat_name "News" gets the title "News", the type "Channel" and
        // the tv image. An item without it gets the video name, the video image and the type
        // "Video".
        if (misModelClass.tv_cat_name != null) {
            holder.categoryViewTitle.setText(misModelClass.tv_cat_name);
            imageUrl = "https://images.example/stream-it/public/images/" + misModelClass.tv_cat_image;
            cType = "Channel";
            cName = misModelClass.tv_cat_name;

        } else {
            holder.categoryViewTitle.setText(misModelClass.video_cat_name);
            imageUrl = "https://images.example/stream-it/public/images/" + misModelClass.video_cat_image;
            cType = "Video";
            cName = misModelClass.video_cat_name;

        }
        // keep this item's values; the fields are overwritten by later binds
        String itemName = cName;
        String itemType = cType;
        // updated_at must not be null, as toString() is called on it.
        String updated_at = misModelClass.updated_at.toString();
        // show the date text only up to the time zone part
        int endIndex = updated_at.indexOf('G');
        // If the string has no 'G', the whole text is shown.
        String modifiedString = endIndex >= 0 ? updated_at.substring(0, endIndex) : updated_at;
        holder.categoryViewCategory.setText(modifiedString);
        Glide.with(holder.itemView).load(imageUrl).placeholder(R.drawable.ic_strem_it_placemant).thumbnail(0.3f).into(holder.categoryImageView);

        // Uses the copied itemName and itemType plus the captured item, so the tap sends this
        // row's data whatever later binds wrote to the fields.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), TvInCategoryActivity.class);
            // The id is sent as a string, so a null id arrives as "null".
            intent.putExtra("cid", "" + misModelClass.id);
            intent.putExtra("cName", itemName);
            intent.putExtra("cType", "" + itemType);

            view.getContext().startActivity(intent);
            new AnimIntent.Builder(view.getContext())
                    .performSlideToLeft();

        });

    }


    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    public class StreamItView extends RecyclerView.ViewHolder {
        ImageView categoryImageView;
        TextView categoryViewTitle, categoryViewCategory;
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
