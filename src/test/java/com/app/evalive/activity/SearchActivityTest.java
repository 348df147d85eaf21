/*
 * Drives the search screen by typing into its field and clicking its button. One test checks that
 * a mixed-case fragment matches by part of a name. The other checks that blank input is refused
 * with a toast and no request, that a one-word query gives one row, and that a query with no match
 * swaps the list for the no-result layout.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SearchActivityTest extends AppTest {

    /**
     * The text is set before the click so the button reads the new input.
     */
    private static void search(SearchActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.searchEditText)).setText(input);
        activity.findViewById(R.id.searchButton).performClick();
    }

    @Test
    public void findsItemsByPartOfTheirName() {
        SearchActivity activity = launch(SearchActivity.class);
        // "oU" matches the lowercase "ou" in both "Court Side" and "Mountain Trails" only if case
        // is ignored. The exact count of 2 also rules out any other match.
        search(activity, "oU");
        RecyclerView results = activity.findViewById(R.id.searchResultRecyclerview);
        await("the results", () -> rows(results) > 0);
        idleFor(500);
        assertEquals(2, rows(results));
        assertTrue(texts(results).containsAll(List.of("Court Side", "Mountain Trails")));
        assertEquals(View.GONE, activity.findViewById(R.id.noResultLayout).getVisibility());
    }

    @Test
    public void anEmptySearchIsRefusedAndANoMatchShowsTheNoResultLayout() throws InterruptedException {
        SearchActivity activity = launch(SearchActivity.class);
        RecyclerView results = activity.findViewById(R.id.searchResultRecyclerview);
        search(activity, "  ");
        assertEquals(activity.getString(R.string.enter_search_input), ShadowToast.getTextOfLatestToast());
        // A real sleep plus an idle gives any request the blank input might have started time to
        // arrive. The adapter staying null shows that none was made.
        Thread.sleep(300);
        idleFor(100);
        assertNull("a search was requested", results.getAdapter());
        search(activity, "Ocean");
        // The field's watcher and the button each ask; both answers are in before the next search.
        settle();
        assertEquals(1, rows(results));
        search(activity, "zzz");
        // Zero rows alone is not enough; the no-result layout must be visible and the list itself
        // gone.
        await("no result", () -> rows(results) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultLayout).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }
}
