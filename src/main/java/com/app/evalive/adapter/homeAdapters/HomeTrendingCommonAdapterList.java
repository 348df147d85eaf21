package com.app.evalive.adapter.homeAdapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.adapter.TrendingCommonAdapterList;
import com.app.evalive.model.HomeDataModel;

import java.util.List;

/**
 * The home feed's trending row: HomeCommonAdapterList rows on the wide banner card of
 * TrendingCommonAdapterList, showing each item's banner_image.
 */
public class HomeTrendingCommonAdapterList extends HomeCommonAdapterList {

    // The superclass keeps its own reference private.
    private final List<Object> items;

    public HomeTrendingCommonAdapterList(Context context, List<Object> modelBase) {
        super(context, modelBase);
        this.items = modelBase;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyListHolder(TrendingCommonAdapterList.bannerCard(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TrendingCommonAdapterList.showBanner(((MyListHolder) holder).contentImageView,
                ((HomeDataModel.Datum) items.get(position)).banner_image);
    }
}
