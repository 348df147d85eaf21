package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class AllCountryActivityTest extends AppTest {

    @Test
    public void listsTheCountriesAndACardOpensItsContent() {
        AllCountryActivity activity = launch(AllCountryActivity.class);
        RecyclerView list = activity.findViewById(R.id.all_country);
        await("the countries", () -> rows(list) == 3);
        // Lets the rows lay out after the adapter arrives, so getChildAt and texts find the card
        // views.
        idleFor(100);
        assertEquals(List.of("Northland", "Westmark", "Southshore"), texts(list));
        list.getChildAt(1).performClick();
        Intent next = started(activity);
        assertEquals(ContentByCountryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("Westmark", next.getStringExtra("name"));
    }

    @Test
    public void releasesTheBannerItReplacesWhenNoAdsModeIsStored() {
        // No adsKey: the alternating AdMob banner is shown, then replaced by the AdMob-only one.
        prefs().edit().putString("gbanner_id", "test-admob-banner").commit();
        // Only create runs here, so the hierarchy listener is attached before start and resume add
        // any banner.
        ActivityController<AllCountryActivity> controller = Robolectric.buildActivity(AllCountryActivity.class).create();
        List<ViewGroup> banners = new ArrayList<>();
        ((ViewGroup) controller.get().findViewById(R.id.adView)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        banners.add((ViewGroup) child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        controller.start().postCreate(null).resume().visible();
        idleFor(100);
        assertEquals(2, banners.size());
        // The replaced banner holds no child view any more, while the banner now shown holds one.
        assertEquals(0, banners.get(0).getChildCount());
        assertEquals(1, banners.get(1).getChildCount());
    }
}
