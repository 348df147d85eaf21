/*
 * Binds a list of season items into rows of the seasons_item layout, setting only each row's name
 * text. The inflater is built once, from the context passed to the constructor.
 */
package com.app.evalive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.model.Season;

import java.util.List;

public class AdapterSeasons extends RecyclerView.Adapter<AdapterSeasons.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * The list is kept as passed in, so changes the caller makes to it show only after the adapter
     * is told to refresh.
     */
    private List<Season.Datum> seasons;


    public AdapterSeasons(Context ctx, List<Season.Datum> seasons) {
        inflater = LayoutInflater.from(ctx);
        this.seasons = seasons;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.seasons_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView supplies positions from 0 to getItemCount() - 1, which is the list's size.
        Season.Datum current = seasons.get(position);
        holder.name.setText(current.name);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    /**
     * Looks up the name view once per created holder and attaches a click listener to the whole
     * row view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
