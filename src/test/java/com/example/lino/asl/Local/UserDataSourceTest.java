/*
 * Checks the data source against Room's database under Robolectric, with every table emptied
 * before each test. Writes run on one background thread and the test waits for each of them. Reads
 * take the first value of each Flowable, so every assertion sees the writes before it. The tests
 * cover insert, read, update and delete in all three tables, a Flowable emitting again after a
 * write, and a failed batch insert leaving its table as before.
 */
package com.example.lino.asl.Local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

import io.reactivex.subscribers.TestSubscriber;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataSourceTest {

    /**
     * A single thread runs the writes in the order they are submitted.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private UserDataSource source;

    @Before
    public void openAndEmpty() throws Exception {
        source = UserDataSource.getInstance(UserDatabase.getmInstance(RuntimeEnvironment.getApplication()).userDao());
        // Counts in the tests assume empty tables, so all three are emptied before each test.
        offMain(() -> {
            source.deleteAllUsers();
            source.deleteAllPhrases();
            source.deleteAllFavourites();
        });
    }

    @After
    public void stopWriter() {
        // Stops the writer thread so it does not outlive the test.
        writer.shutdownNow();
    }

    /** Room refuses database work on the main thread, which the test thread is. */
    private void offMain(Runnable write) throws Exception {
        // get() blocks until the write is done, and rethrows its exception wrapped in
        // ExecutionException, which the duplicate-id test catches.
        writer.submit(write).get();
    }

    private static User user(int id, String text) {
        User user = new User();
        user.setId(id);
        user.setPhrase(text);
        return user;
    }

    private static Phrase phrase(int id, String text) {
        Phrase phrase = new Phrase();
        phrase.setId(id);
        phrase.setRphrase(text);
        return phrase;
    }

    private static Favourites favourite(int id, String text) {
        Favourites favourite = new Favourites();
        favourite.setId(id);
        favourite.setFavouritePhrase(text);
        return favourite;
    }

    @Test
    public void insertReadUpdateAndDeleteInEachTable() throws Exception {
        // Explicit ids 1 and 2 are given here, so getUserById(2) is known to find "b".
        offMain(() -> source.insertUser(user(1, "a"), user(2, "b")));
        assertEquals(2, source.getAllUsers().blockingFirst().size());
        assertEquals("b", source.getUserById(2).blockingFirst().getPhrase());
        offMain(() -> source.updateUser(user(2, "bb")));
        assertEquals("bb", source.getUserById(2).blockingFirst().getPhrase());
        // Only the id is set on the row passed in, yet one of the two rows goes.
        offMain(() -> source.deleteUser(user(1, null)));
        assertEquals(1, source.getAllUsers().blockingFirst().size());

        // With id 0 the database picks the keys, so the test reads the second listed row's id
        // instead of assuming it.
        offMain(() -> source.insertPhrase(phrase(0, "hello"), phrase(0, "thank you")));
        List<Phrase> phrases = source.getAllPhrases().blockingFirst();
        assertEquals(2, phrases.size());
        int second = phrases.get(1).getId();
        assertEquals("thank you", source.getPhraseById(second).blockingFirst().getRphrase());
        offMain(() -> source.updatePhrase(phrase(second, "thanks")));
        assertEquals("thanks", source.getPhraseById(second).blockingFirst().getRphrase());
        offMain(() -> source.deletePhrase(phrase(second, null)));
        // After "thank you" is deleted, "hello" is the only row left.
        assertEquals("hello", source.getAllPhrases().blockingFirst().get(0).getRphrase());
        assertEquals(1, source.getAllPhrases().blockingFirst().size());

        // Favourites get explicit ids 5 and 6, which the lookups below use.
        offMain(() -> source.insertFavourite(favourite(5, "good"), favourite(6, "night")));
        assertEquals(2, source.getAllFavourites().blockingFirst().size());
        assertEquals("night", source.getFavById(6).blockingFirst().getFavouritePhrase());
        offMain(() -> source.updateFavourite(favourite(6, "day")));
        assertEquals("day", source.getFavById(6).blockingFirst().getFavouritePhrase());
        offMain(() -> source.deleteFavourite(favourite(5, null)));
        assertEquals(1, source.getAllFavourites().blockingFirst().size());

        offMain(() -> {
            source.deleteAllUsers();
            source.deleteAllPhrases();
            source.deleteAllFavourites();
        });
        assertTrue(source.getAllUsers().blockingFirst().isEmpty());
        assertTrue(source.getAllPhrases().blockingFirst().isEmpty());
        assertTrue(source.getAllFavourites().blockingFirst().isEmpty());
    }

    @Test
    public void flowableEmitsAgainAfterAWriteToItsTable() throws Exception {
        TestSubscriber<List<Favourites>> seen = source.getAllFavourites().test();
        // The first emission is the empty table, which is checked as size 0 below.
        seen.awaitCount(1);
        offMain(() -> source.insertFavourite(favourite(0, "again")));
        // The insert makes Room emit the table again, so a second value arrives holding the new
        // row.
        seen.awaitCount(2);
        seen.dispose();
        assertEquals(0, seen.values().get(0).size());
        assertEquals("again", seen.values().get(1).get(0).getFavouritePhrase());
    }

    @Test
    public void insertingAnExistingIdThrowsAndRollsBackTheBatch() throws Exception {
        // Row 1 exists before the batch, so the second row of the batch below collides with it.
        offMain(() -> source.insertPhrase(phrase(1, "first")));
        try {
            // The batch inserts id 2 first and then fails on id 1.
            offMain(() -> source.insertPhrase(phrase(2, "second"), phrase(1, "again")));
            fail("a duplicate id was inserted");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof SQLiteConstraintException);
        }
        List<Phrase> phrases = source.getAllPhrases().blockingFirst();
        // Only "first" remains, so the id 2 row, written before the failure, was rolled back with
        // the rest of the batch.
        assertEquals(1, phrases.size());
        assertEquals("first", phrases.get(0).getRphrase());
    }
}
