/*
 * Shows categories that are either channel categories or video categories, choosing the title,
 * image and type for each item. A stored "spanCout" value chooses between a grid row layout and a
 * list row layout when holders are created. Each row shows the item's name, an image from a fixed
 * path plus the file name, and the updated_at text cut before its time zone. A tap opens
 * TvInCategoryActivity with the category id, shown name and type, runs a slide transition and
 * calls showInter.
 */
package com.app.evalive.adapter;

import alzaichsank.com.intentanimation.AnimIntent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.activity.TvInCategoryActivity;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.model.Category;
import com.bumptech.glide.Glide;

import java.util.List;

public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.StreamItView> {

    List<Category.Datum> itemModelsList;
    Context context;
    SessionAds sessionAds;
    SharedPreferences sharedPreferences;
    /**
     * imageUrl and cType are shared by every bind and click, so they hold only the last value
     * written. Each use sets them just before reading them.
     */
    String imageUrl;
    String cType;

    public AllCategoryAdapter(Context context, List<Category.Datum> itemModelsList) {
        this.itemModelsList = itemModelsList;
        this.context = context;
        sessionAds = new SessionAds(context);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

    }

    @NonNull

    @Override
    public StreamItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Read only when a holder is created, so holders already made keep their layout. The
        // default 3 gives the grid item; any other value, such as 2, gives the list item.
        int spanCOut = sharedPreferences.getInt("spanCout", 3);
        if (spanCOut == 3)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_category_item_grid_layout, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.allcategoryitem, parent, false);

        return new StreamItView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamItView holder, @SuppressLint("RecyclerView") int position) {
        Category.Datum misModelClass = itemModelsList.get(position);
        // updated_at must not be null, since toString() is called on it.
        String updated_at = misModelClass.updated_at.toString();
        // show the date text only up to the time zone part
        int endIndex = updated_at.indexOf('G');
        // Example: if 'G' is at index 20, the first 20 characters are shown. With no 'G', the
        // whole text is shown.
        String modifiedString = endIndex >= 0 ? updated_at.substring(0, endIndex) : updated_at;
        holder.categoryViewCategory.setText(modifiedString);


        // A non-null tv_cat_name marks a channel category. Otherwise the video fields are used,
        // whether or not they are set.
        if (misModelClass.tv_cat_name != null) {
            cType = "Channel";
            imageUrl = "https://images.example/stream-it/public/images/" + misModelClass.tv_cat_image;
            holder.categoryViewTitle.setText(misModelClass.tv_cat_name);

        } else {
            cType = "Video";
            imageUrl = "https://images.example/stream-it/public/images/" + misModelClass.video_cat_image;
            holder.categoryViewTitle.setText(misModelClass.video_cat_name);
        }
        Glide.with(holder.itemView).load(imageUrl).placeholder(R.drawable.ic_strem_it_placemant).thumbnail(0.3f).into(holder.categoryImageView);

        holder.itemView.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), TvInCategoryActivity.class);
            intent.putExtra("cid", "" + misModelClass.id);
            // The name is read from the title view at tap time; this bind set that view for this
            // item.
            intent.putExtra("cName", "" + holder.categoryViewTitle.getText());
            // The type is worked out again here because the shared cType field may already hold
            // another row's value.
            if (misModelClass.tv_cat_name != null) {
                cType = "Channel";
            } else cType = "Video";
            intent.putExtra("cType", "" + cType);

            v.getContext().startActivity(intent);
            new AnimIntent.Builder(v.getContext())
                    .performSlideToLeft();
            // Called on every tap, after the activity start and the transition.
            sessionAds.showInter();
            Log.d("dsfsdfs", "onBindViewHolder: ");
        });

    }


    @Override
    public int getItemCount() {
        return itemModelsList.size();
    }

    public class StreamItView extends RecyclerView.ViewHolder {
        ImageView categoryImageView;
        TextView categoryViewTitle, categoryViewCategory;

        public StreamItView(@NonNull View itemView) {

            super(itemView);
            categoryImageView = itemView.findViewById(R.id.categoryImageView);
            categoryViewTitle = itemView.findViewById(R.id.categoryViewTitle);
            categoryViewCategory = itemView.findViewById(R.id.categoryViewCategory);

        }
    }
}
