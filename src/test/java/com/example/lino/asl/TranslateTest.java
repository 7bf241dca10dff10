/*
 * Starts Python's http.server for the whole class, on the host and port named by the sign.site
 * system property and serving stubs/signsite, and stops it afterwards. Each test types a phrase on
 * a new MainActivity and presses translate. It waits for the URL the player loads and compares it
 * with the expected YouTube embed address.
 */
package com.example.lino.asl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.net.Socket;
import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Translates against the sign site's stand-in in stubs/, served on loopback by Python's http.server. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    private static Process site;

    @BeforeClass
    public static void startSignSite() throws Exception {
        // The sign.site property has to be set; its host and port choose where the server listens.
        URI base = URI.create(System.getProperty("sign.site"));
        // The server's output and errors both go to target/signsite.log.
        site = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(base.getPort()),
                "--bind", base.getHost(), "--directory", "stubs/signsite")
                .redirectErrorStream(true).redirectOutput(new File("target/signsite.log")).start();
        // Polls until the port accepts a connection, at 100 ms between tries, and rethrows the
        // last failure after 100 failed tries.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket(base.getHost(), base.getPort())) {
                return;
            } catch (java.io.IOException notYet) {
                if (tries == 100) {
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopSignSite() {
        // Stops the server once all tests in the class are done.
        site.destroy();
    }

    private static String play(String phrase) throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.phrase_et)).setText(phrase);
        activity.findViewById(R.id.translate_btn).performClick();
        WebView player = activity.findViewById(R.id.player);
        // The search finishes off the main thread, so this polls until the player has loaded a
        // URL.
        Wait.until(() -> shadowOf(player).getLastLoadedUrl() != null);
        return shadowOf(player).getLastLoadedUrl();
    }

    @Test
    public void eachWordsSignPlaysInOrder() throws Exception {
        // The first word's sign goes in the path, and the other two are joined by a comma in the
        // playlist.
        assertEquals("https://www.youtube.com/embed/hElLoSiGn01?autoplay=1&playlist=tHaNkSiGn02,yOuSiGn0003",
                play("hello thank you"));
    }

    @Test
    public void missingWordAndPageWithOnlyHttpValuesPlayTheFallback() throws Exception {
        assertEquals("https://www.youtube.com/embed/MqRhQe6oaJA?autoplay=1&playlist=yOuSiGn0003", play("nosuchword you"));
        // A single word leaves the playlist empty, because the playlist loop starts at the second
        // word.
        assertEquals("https://www.youtube.com/embed/MqRhQe6oaJA?autoplay=1&playlist=", play("web"));
    }
}
