/*
 * Checks that the video categories request, run synchronously through the shared Retrofit client,
 * returns the category names in the order the panel serves them.
 */
package com.app.evalive.api;

import static org.junit.Assert.assertEquals;

import com.app.evalive.AppTest;
import com.app.evalive.model.Category;
import com.app.evalive.retofit.RetrofitClient;

import org.junit.Test;

import java.util.stream.Collectors;

public class ApiInterTest extends AppTest {

    @Test
    public void theVideoCategoryBodyIsTheVideoCategories() throws Exception {
        Category answer = RetrofitClient.getRetrofit().create(ApiInter.class).getVideoCategoryBody().execute().body();
        // Maps each category to its video_cat_name and compares the list's toString form, so both
        // the names and their order must match.
        assertEquals("[Documentary, Comedy, Cooking]",
                answer.data.stream().map(c -> c.video_cat_name).collect(Collectors.toList()).toString());
    }
}
