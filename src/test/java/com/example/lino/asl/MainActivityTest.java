/*
 * Drives MainActivity under Robolectric and checks that translating a phrase and saving a
 * favourite both show up in the lists. It also checks that tapping a favourite translates it
 * again, and that a blank field writes and plays nothing. The lists fill from Room's thread, so
 * checks on them poll with Wait.until, which idles the main looper between tries.
 */
package com.example.lino.asl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Waits until the list, which Room's Flowable fills from another thread, ends with the text. */
    private static void lastItemBecomes(ListView list, String text) throws InterruptedException {
        // The last item is checked because rows written earlier may already be listed ahead of the
        // new one.
        Wait.until(() -> list.getCount() > 0 && text.equals(list.getItemAtPosition(list.getCount() - 1)));
    }

    @Test
    public void mainActivityAndTextToImageShowTheMainScreen() {
        assertNotNull(Robolectric.setupActivity(MainActivity.class).findViewById(R.id.phrase_et));
        // Only checks that each activity's layout has the view named here.
        assertNotNull(Robolectric.setupActivity(Text_to_image.class).findViewById(R.id.translate_btn));
    }

    @Test
    public void translatedPhraseIsListedAmongRecentPhrases() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.phrase_et)).setText("good morning");
        // The click runs translate at once, and the insert then happens on an io thread.
        activity.findViewById(R.id.translate_btn).performClick();

        ListView recent = activity.findViewById(R.id.recent_list);
        lastItemBecomes(recent, "good morning");
    }

    @Test
    public void favouriteIsListedAndTappingItPutsItBackInTheField() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText field = activity.findViewById(R.id.phrase_et);
        field.setText("see you later");
        activity.findViewById(R.id.fav_btn).performClick();

        ListView favourites = activity.findViewById(R.id.fav_list);
        lastItemBecomes(favourites, "see you later");

        field.setText("");
        int last = favourites.getCount() - 1;
        // Goes through the shared list listener, which puts the favourite's text in the field and
        // translates it.
        favourites.performItemClick(null, last, last);
        // No wait is needed here, because the listener sets the field before returning.
        assertEquals("see you later", field.getText().toString());
        ListView recent = activity.findViewById(R.id.recent_list);
        lastItemBecomes(recent, "see you later");
    }

    @Test
    public void blankFieldSavesAndPlaysNothing() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Counts are taken first, because the tables may already hold rows from earlier writes.
        int phrases = activity.dataSource.getAllPhrases().blockingFirst().size();
        int favourites = activity.dataSource.getAllFavourites().blockingFirst().size();
        ((EditText) activity.findViewById(R.id.phrase_et)).setText("   ");
        activity.findViewById(R.id.translate_btn).performClick();
        activity.findViewById(R.id.fav_btn).performClick();
        // Gives any io-thread write time to land, since with no write there is nothing to wait
        // for.
        Thread.sleep(300);

        assertEquals(phrases, activity.dataSource.getAllPhrases().blockingFirst().size());
        assertEquals(favourites, activity.dataSource.getAllFavourites().blockingFirst().size());
        // No URL means the player was never loaded.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.player)).getLastLoadedUrl());
    }
}
