/*
 * Runs AllTvChannelActivityTest's shared list and ad checks on the videos screen, whose list uses
 * the view id all_country.
 */
package com.app.evalive.activity;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

public class AllVideosActivityTest extends AppTest {

    @Test
    public void listsThePanelsVideos() {
        AllTvChannelActivityTest.showsTheList(AllVideosActivity.class, R.id.all_country,
                "Desert Bloom", "Stand-up Sunday");
    }

    @Test
    public void eachResumeReplacesTheAdsOfTheLastOne() {
        AllTvChannelActivityTest.keepsOneBatchOfAds(AllVideosActivity.class, R.id.all_country);
    }
}
