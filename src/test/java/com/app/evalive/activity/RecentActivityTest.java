/*
 * Runs the shared list and ad checks from AllTvChannelActivityTest against RecentActivity and its
 * allRecent list.
 */
package com.app.evalive.activity;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

public class RecentActivityTest extends AppTest {

    @Test
    public void listsThePanelsChannels() {
        AllTvChannelActivityTest.showsTheList(RecentActivity.class, R.id.allRecent, "City News 24", "Race Day");
    }

    @Test
    public void eachResumeReplacesTheAdsOfTheLastOne() {
        AllTvChannelActivityTest.keepsOneBatchOfAds(RecentActivity.class, R.id.allRecent);
    }
}
