package com.app.evalive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.model.Content;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * The item grid of most screens. Content.Datum rows (view type 0) look and act as the rows of
 * TvViewRelatetCommonAdapterList, without its ten-row cap. The native ads that screens insert into
 * the same list (Google or Facebook) are view type 1: a full-width row with headline and body.
 */
public class CommonAdapterList extends TvViewRelatetCommonAdapterList {

    // The superclass keeps its own reference private, so the whole list is held here as well.
    final List<Object> items;

    public CommonAdapterList(Context context, List<Object> models) {
        super(context, models);
        this.items = models;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Content.Datum ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            ((AdHolder) holder).show(((NativeAd) item).getHeadline(), ((NativeAd) item).getBody());
        } else if (item instanceof com.facebook.ads.NativeAd) {
            com.facebook.ads.NativeAd fbAd = (com.facebook.ads.NativeAd) item;
            ((AdHolder) holder).show(fbAd.getAdHeadline(), fbAd.getAdBodyText());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** One native_ad_row: the ad's headline and body under a small "Ad" label. */
    static class AdHolder extends RecyclerView.ViewHolder {
        final TextView headline;
        final TextView body;

        AdHolder(View v) {
            super(v);
            headline = v.findViewById(R.id.nativeAdHeadline);
            body = v.findViewById(R.id.nativeAdBody);
        }

        void show(String headlineText, String bodyText) {
            headline.setText(headlineText);
            body.setText(bodyText);
        }
    }
}
