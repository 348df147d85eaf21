/*
 * Shows a season's actors in a RecyclerView, one row each with the actor's name and a round photo.
 * onCreateViewHolder inflates the row and its holder looks up the two views once. onBindViewHolder
 * then fills them from the actor at that position. The row count follows the list's size.
 */
package com.app.evalive.adapter.sesionExp;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.model.AllSeason;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterCostList  extends RecyclerView.Adapter<AdapterCostList.StreamItView> {
    Context context;
    boolean isDark;
    SharedPreferences sharedPreferences;
    List<AllSeason.Series.Actor> actors;

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after a notify
     * call on this adapter.
     */
    public AdapterCostList(Context context, List<AllSeason.Series.Actor> actors) {
        this.actors = actors;
        this.context = context;
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StreamItView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.actors_item, parent, false);
        return new StreamItView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamItView holder, int position) {
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Reads the "dark" flag again on every bind. It falls back to true when nothing is stored.
        isDark = sharedPreferences.getBoolean("dark", true);
        AllSeason.Series.Actor actor = actors.get(position);
        holder.nameAc.setText(actor.starName);
        // Tying the load to the item view means a recycled row's earlier request is replaced. The
        // placeholder shows until the photo arrives, and a thumbnail at 30% size is drawn first.
        Glide.with(holder.itemView)
                .load("https://media.example/public/images/" + actor.photo)
                .placeholder(R.drawable.ic_strem_it_placemant)
                .thumbnail(0.3f)
                .into(holder.imageViewActros);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null. An empty list shows no rows.
        return actors.size();
    }

    public class StreamItView extends RecyclerView.ViewHolder {
        TextView nameAc;
        CircleImageView imageViewActros;

        public StreamItView(@NonNull View itemView) {
            super(itemView);
            imageViewActros = itemView.findViewById(R.id.imageViewActros);
            nameAc = itemView.findViewById(R.id.nameAc);
        }
    }

}
