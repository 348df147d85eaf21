package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

import java.util.List;

public class AllCountryActivityTest extends AppTest {

    @Test
    public void listsTheCountriesAndACardOpensItsContent() {
        AllCountryActivity activity = launch(AllCountryActivity.class);
        RecyclerView list = activity.findViewById(R.id.all_country);
        await("the countries", () -> rows(list) == 3);
        idleFor(100);
        assertEquals(List.of("Northland", "Westmark", "Southshore"), texts(list));
        list.getChildAt(1).performClick();
        Intent next = started(activity);
        assertEquals(ContentByCountryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("Westmark", next.getStringExtra("name"));
    }
}
