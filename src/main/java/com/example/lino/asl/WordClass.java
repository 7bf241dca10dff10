/*
 * Finds sign-video ids for one word by scraping a sign dictionary page in the background, then
 * hands out a random one. Search starts an AsyncTask whose background step fills links and
 * isFound. Its onPostExecute step, on the main thread, tells the parent phrase to play only when
 * this is the phrase's last word. A fallback id keeps links non-empty after any finished search.
 */
package com.example.lino.asl;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WordClass {

    private String word;
    private List<String> links = new ArrayList<>();
    private boolean isFound;
    private PhraseClass phraseParent;
    private boolean lastWordInPhrase;

    WordClass(String word,PhraseClass parent,boolean isLastWordInPhrase)
    {
        this.word = word;
        phraseParent = parent;
        lastWordInPhrase = isLastWordInPhrase;
    }

    public String GetLink()
    {
        // Picks uniformly: with three links, nextInt(3) yields 0, 1 or 2. Before a search finishes
        // links is empty, and nextInt(0) throws IllegalArgumentException.
        int index = new Random().nextInt(links.size());
        return links.get(index);
    }

    public String GetWord()
    {
        return word;
    }

    public boolean IsFound()
    {
        return isFound;
    }

    public void Search()
    {
        // Each call starts a new background task for this word.
        new WordClass.WebScraper().execute(word);
    }

    class WebScraper extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            System.out.println("!!!!!!!!!!!!!!!In side WebScraper!!!!!!!!!!!!!!!");
            String path = params[0];

            try
            {

                System.out.println("!!!!!!!!!!!!!!" + path + "!!!!!!!!!!!!!!!");
                // The base address comes from the "sign.site" system property, defaulting to the
                // public site, and the word is appended after "/sign/".
                Document doc = Jsoup.connect(System.getProperty("sign.site", "https://www.signasl.org")+"/sign/"+path).get();
                System.out.println("!!!!!!!!!!!!!!!In side TRY!!!!!!!!!!!!!!!");
                // Video ids are taken from the content attribute of each meta tag with
                // itemprop=contentURL.
                Elements divs = doc.select("meta[itemprop=contentURL]");
                // Throwing here routes an empty result into the catch block's fallback.
                if (divs.isEmpty())
                    throw new NoSuchElementException("Word was not found.");
                List<String> tempLinks = new ArrayList<>();

                for (Element div : divs)
                {
                    String link = div.attr("content");
                    String prefix = link.substring(0,4);
                    if (!"http".equals(prefix))
                    {
                        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!link:  "+link);

                        tempLinks.add(link);
                    }
                }
                if (tempLinks.size() != 0)
                {
                    // The list is replaced only when at least one id was kept.
                    links = tempLinks;
                    isFound = true;
                }
                else{
                    // A fixed fallback id is appended so GetLink still has something to return.
                    links.add("MqRhQe6oaJA");
                    isFound = false;
                }
                return "Success";
            }
            catch (Throwable t)
            {
                links.add("MqRhQe6oaJA");
                isFound = false;
                System.out.println("!!!!!!!!!!!!!!!CATCH!!!!!!!!!!!!!!!");
                t.printStackTrace();
                return "failed";
            }

        }

        @Override
        protected void onPostExecute(final String loaded) {
            // Only the phrase's final word triggers playback, so the player is started once per
            // phrase.
            if (lastWordInPhrase)
            {
                System.out.println("!!!!!!!!!!!!!! Calling player once finished !!!!!!!!!!!!!!!");
                phraseParent.PlayPlayer();
            }
        }
    }
}
