package com.example.lino.asl;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of one phrase. Each word is searched in turn, and once the last word's search has
 * finished, PlayPlayer plays the words' signs in order in the player.
 */
public class PhraseClass {

    private List<WordClass> words = new ArrayList<>();
    private WebView player;

    public PhraseClass(String phrase, WebView player)
    {
        this.player = player;
        String[] parts = phrase.trim().split("\\s+");
        for (int i = 0; i < parts.length; i++)
        {
            words.add(new WordClass(parts[i], this, i == parts.length - 1));
        }
    }

    public void Search()
    {
        // AsyncTask runs its tasks one after another, so the last word finishes last.
        for (WordClass word : words)
        {
            word.Search();
        }
    }

    /**
     * Loads one YouTube embed playlist: the first word's sign in the path, the others after it.
     */
    public void PlayPlayer()
    {
        StringBuilder playlist = new StringBuilder();
        for (int i = 1; i < words.size(); i++)
        {
            if (i > 1)
                playlist.append(',');
            playlist.append(words.get(i).GetLink());
        }
        player.getSettings().setJavaScriptEnabled(true);
        player.getSettings().setMediaPlaybackRequiresUserGesture(false);
        player.loadUrl("https://www.youtube.com/embed/" + words.get(0).GetLink()
                + "?autoplay=1&playlist=" + playlist);
    }
}
