package com.app.evalive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.config.Constant;
import com.app.evalive.model.Content;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * CommonAdapterList with the wide banner card: item rows inflate video_item_home and show the
 * item's banner_image; native ads stay full-width rows.
 */
public class TrendingCommonAdapterList extends CommonAdapterList {

    public TrendingCommonAdapterList(Context context, List<Object> models) {
        super(context, models);
    }

    /** Inflates the banner card, which carries the ids of a tvitem row. */
    public static View bannerCard(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_home, parent, false);
    }

    /** Loads a banner image file name from the panel into the card's image. */
    public static void showBanner(ImageView imageView, String bannerImage) {
        Glide.with(imageView).load(Constant.ALL_IMAGE_URL + bannerImage)
                .placeholder(R.drawable.ic_strem_it_placemant).into(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new MyListHolder(bannerCard(parent)) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyListHolder) {
            // Replaces the square image the row bind has just requested.
            showBanner(((MyListHolder) holder).contentImageView, ((Content.Datum) items.get(position)).banner_image);
        }
    }
}
