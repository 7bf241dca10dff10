/*
 * Ties the screen's views to the database and the sign player. On create it finds the views,
 * subscribes the recent and favourite lists to the data source's Flowables, and wires the buttons
 * and list taps. Writes go to an RxJava io thread, and a list refreshes only when Room emits its
 * table again, so no click updates a list directly. Translating also hands the trimmed phrase to
 * PhraseClass, which loads the player. onResume reapplies the stored text settings each time the
 * screen returns.
 */
package com.example.lino.asl;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.lino.asl.Local.UserDataSource;
import com.example.lino.asl.Local.UserDatabase;
import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Utils.SharedPreffs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Main screen: a typed phrase is translated into signs that play in the player, and kept among the
 * recent phrases; the favourite button keeps it among the favourites. Tapping a recent phrase or a
 * favourite translates it again. The phrase field shows the text size, font and color that the
 * settings screen stores.
 */
public class MainActivity extends AppCompatActivity {

    EditText phraseText;
    Button translateBtn,favouriteBtn,settingsBtn;
    WebView player;
    ListView recentList,favouriteList;
    ArrayAdapter<String> recentAdapter,favouriteAdapter;
    UserDataSource dataSource;
    /**
     * Holds both list subscriptions so that onDestroy can stop them together.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views are found first because the next two steps use those fields.
        setViews();
        setValues();
        setOnclicks();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // An unset value leaves the field as the layout has it.
        String size = SharedPreffs.getSharedPrefferences(this,"size");
        // The size is stored as a string and parsed here, for example "30" gives setTextSize(30);
        // a stored value that is not a whole number makes Integer.valueOf throw.
        if(size!=null && !size.isEmpty())
            phraseText.setTextSize(Integer.valueOf(size));
        String font = SharedPreffs.getSharedPrefferences(this,"font");
        if(font!=null && !font.isEmpty())
            phraseText.setTypeface(Typeface.create(font, Typeface.NORMAL));
        String color = SharedPreffs.getSharedPrefferences(this,"color");
        if(color!=null && !color.isEmpty())
            phraseText.setTextColor(Integer.valueOf(color));
    }

    @Override
    protected void onDestroy()
    {
        // Disposing the subscriptions stops Room's emissions from reaching this activity's
        // adapters.
        disposables.clear();
        super.onDestroy();
    }

    private void setViews() {
        phraseText = findViewById(R.id.phrase_et);
        translateBtn = findViewById(R.id.translate_btn);
        favouriteBtn = findViewById(R.id.fav_btn);
        settingsBtn = findViewById(R.id.settings_btn);
        player = findViewById(R.id.player);
        recentList = findViewById(R.id.recent_list);
        favouriteList = findViewById(R.id.fav_list);
    }

    private void setValues()
    {
        // The lists and both buttons reach the database only through this data source.
        dataSource = UserDataSource.getInstance(UserDatabase.getmInstance(this).userDao());
        // Each recent row is shown by its rphrase text, in the order the Flowable lists the rows.
        recentAdapter = showInList(recentList, dataSource.getAllPhrases(), new Function<Phrase, String>() {
            @Override
            public String apply(Phrase phrase) {
                return phrase.getRphrase();
            }
        });
        favouriteAdapter = showInList(favouriteList, dataSource.getAllFavourites(), new Function<Favourites, String>() {
            @Override
            public String apply(Favourites favourite) {
                return favourite.getFavouritePhrase();
            }
        });
    }

    /**
     * Keeps the list showing the table's rows. Room emits on its own thread, so the list is
     * changed on the main thread.
     */
    private <T> ArrayAdapter<String> showInList(ListView list, Flowable<List<T>> rows, final Function<T, String> text)
    {
        // The adapter starts empty and is filled when the first emission arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Every emission replaces the whole list rather than appending to it.
        disposables.add(rows.subscribe(new Consumer<List<T>>() {
            @Override
            public void accept(List<T> found) throws Exception {
                // The texts are built on the emitting thread, and only the adapter change moves to
                // the UI thread; each emission gets its own new list.
                final List<String> texts = new ArrayList<>();
                for (T row : found)
                    texts.add(text.apply(row));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps rows that were deleted since the last emission from
                        // staying on screen.
                        adapter.clear();
                        adapter.addAll(texts);
                    }
                });
            }
        }));
        return adapter;
    }

    private void setOnclicks() {

        translateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate(phraseText.getText().toString());
            }
        });

        favouriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "  hi " is stored as "hi", and a blank field stores nothing.
                String text = phraseText.getText().toString().trim();
                if (text.isEmpty())
                    return;
                final Favourites favourite = new Favourites();
                favourite.setFavouritePhrase(text);
                // Room refuses database work on the main thread.
                Schedulers.io().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        dataSource.insertFavourite(favourite);
                    }
                });
            }
        });

        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        // One listener serves both lists, because each adapter item is the phrase string itself.
        AdapterView.OnItemClickListener translateItem = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = (String) parent.getItemAtPosition(position);
                // The field is set before translating, so it shows the phrase that plays;
                // translate also adds a tapped favourite to the recent phrases.
                phraseText.setText(text);
                translate(text);
            }
        };
        recentList.setOnItemClickListener(translateItem);
        favouriteList.setOnItemClickListener(translateItem);
    }

    /**
     * Keeps the phrase among the recent phrases and plays its signs. A blank phrase does nothing.
     */
    private void translate(String text)
    {
        // Trimming means "  hello " is stored and searched as "hello".
        text = text.trim();
        if (text.isEmpty())
            return;
        final Phrase phrase = new Phrase();
        phrase.setRphrase(text);
        // The insert runs on an io thread while the search starts at once; neither waits for the
        // other.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                dataSource.insertPhrase(phrase);
            }
        });
        // PhraseClass splits the phrase on whitespace, searches each word and then loads the
        // player.
        new PhraseClass(text, player).Search();
    }
}
