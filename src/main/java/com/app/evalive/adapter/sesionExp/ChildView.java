/*
 * Builds one episode row for PlaceholderView. @Layout picks the row layout, the @View fields are
 * bound to its views, and the @Resolve method runs after binding to fill in the name and image.
 * Tapping the name opens TvViewActivity with the episode's fields passed as string extras, then
 * plays a slide-to-left transition.
 */
package com.app.evalive.adapter.sesionExp;

import alzaichsank.com.intentanimation.AnimIntent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.evalive.R;
import com.app.evalive.activity.TvViewActivity;
import com.app.evalive.model.AllSeason;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@SuppressLint("NonConstantResourceId")
@Layout(R.layout.child_layout)
public class ChildView {
    private static String TAG = "ChildView";
    private Context mContext;
    /**
     * The episode shown by this row; its fields supply both the visible text and image and the
     * extras sent on tap.
     */
    private AllSeason.Datum.Episode tvitem;
    @View(R.id.child_image)
    ImageView childImage;
    @View(R.id.child_name)
    TextView textViewChild;

    public ChildView(Context mContext, AllSeason.Datum.Episode tvitem) {
        this.mContext = mContext;
        this.tvitem = tvitem;
    }

    @Resolve
    private void onResolve() {
        textViewChild.setText(tvitem.name);
      // The image address is a fixed path prefix followed by the episode's image field, so a null
      // field adds the text "null" to it.
      Glide.with(mContext).load("https://media.example/public/images/"+tvitem.image).placeholder(R.drawable.ic_strem_it_placemant).into(childImage);
      // Only the name text reacts to taps; the image does not.
      textViewChild.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), TvViewActivity.class);
            // The "" + prefix turns each field into a string, so a numeric id of 42 arrives as
            // "42" and a null field arrives as the text "null" rather than as a missing extra.
            intent.putExtra("id", "" + tvitem.id);
            intent.putExtra("name", "" + tvitem.name);
            intent.putExtra("image", "" + tvitem.image);
            intent.putExtra("cat_id", "" + tvitem.catId);
            intent.putExtra("url", "" + tvitem.url);
            intent.putExtra("url_type", "" + tvitem.urlType);
            intent.putExtra("cntry_id", "" + tvitem.cntryId);
            intent.putExtra("token", "" + tvitem.token);
            intent.putExtra("token_type", "" + tvitem.tokenType);
            intent.putExtra("user_agent", "" + tvitem.userAgent);
            intent.putExtra("agent_type", "" + tvitem.agentType);
            intent.putExtra("watch_ads", "" + tvitem.watchAds);
            intent.putExtra("description", "" + tvitem.description);
            intent.putExtra("created_at", "" + tvitem.createdAt);
            intent.putExtra("updated_at", "" + tvitem.updatedAt);
            // Some keys get fixed values instead of episode fields: an empty category name, the
            // text "null" for the country, token and agent names, "video" as the mode and "5" as
            // the rating.
            intent.putExtra("tv_cat_name", "");
            intent.putExtra("type_name", "" + tvitem.typeName);
            intent.putExtra("country_name", "null");
            intent.putExtra("token_name", "null");
            intent.putExtra("agent_name", "null");
            intent.putExtra("view_count", "" + tvitem.viewCount);
            intent.putExtra("content_type", "" + tvitem.contentType);
            intent.putExtra("subscription", "" + tvitem.subscription);
            intent.putExtra("banner_image", "" + tvitem.bannerImage);
            intent.putExtra("prdct_price", "" + tvitem.prdctPrice);
            intent.putExtra("prdct_key", "" + tvitem.prdctKey);
            intent.putExtra("urlOrVideo", "video");
            intent.putExtra("ratings", "5");
            intent.putExtra("season_id", "" + tvitem.seasonId);
            view.getContext().startActivity(intent);
            // The transition is requested only after startActivity has been called.
            new AnimIntent.Builder(view.getContext()).performSlideToLeft();
        });
    }
}
