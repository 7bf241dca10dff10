/*
 * Opens the settings screen the way the main screen's button does, and changes the font, color and
 * size there. It then checks what SharedPreffs stores and what the main screen's phrase field
 * shows once that screen is brought back to the front. The first test saves all three values. The
 * second saves once, then changes the size and cancels the color picker without saving, and
 * expects the first values to stay.
 */
package com.example.lino.asl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.example.lino.asl.Utils.SharedPreffs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Presses the main screen's settings button and opens the screen it starts. */
    private static ActivityController<SettingsActivity> openSettings(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.settings_btn).performClick();
        // The main screen is paused and stopped as it would be when covered, so the later
        // restart().resume() runs its onResume.
        main.pause().stop();
        // The settings screen is built from the intent that the button click recorded.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
    }

    private static void pressColorPicker(SettingsActivity settings, int button) {
        settings.findViewById(R.id.picker).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work that the dialog button posted on the main looper.
        shadowOf(settings.getMainLooper()).idle();
    }

    @Test
    public void sizeFontAndColorShowOnTheMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity settings = openSettings(main).get();

        ((Spinner) settings.findViewById(R.id.font_spinner)).setSelection(3);
        // The spinner's selection handler is posted, so the looper is idled before the next step.
        shadowOf(settings.getMainLooper()).idle();
        pressColorPicker(settings, DialogInterface.BUTTON_POSITIVE);
        ((SeekBar) settings.findViewById(R.id.size_pt)).setProgress(30);
        settings.findViewById(R.id.save_btn).performClick();
        // Bringing the main screen back runs onResume, which reads the saved size, font and color.
        main.restart().resume();

        EditText field = main.get().findViewById(R.id.phrase_et);
        // The tolerance allows for float rounding of the text size.
        assertEquals(30f, field.getTextSize(), 0.01f);
        assertEquals(Typeface.create("monospace", Typeface.NORMAL), field.getTypeface());
        assertEquals(Color.BLACK, field.getCurrentTextColor());
    }

    @Test
    public void cancelStoresNoColorAndLeavingWithoutSaveKeepsTheOldSizeAndFont() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity settings = openSettings(main).get();
        ((Spinner) settings.findViewById(R.id.font_spinner)).setSelection(2);
        ((SeekBar) settings.findViewById(R.id.size_pt)).setProgress(12);
        // This first save sets the size to 12 and the font that the later assertions expect.
        settings.findViewById(R.id.save_btn).performClick();
        main.restart().resume();

        settings = openSettings(main).get();
        shadowOf(settings.getMainLooper()).idle();
        ((SeekBar) settings.findViewById(R.id.size_pt)).setProgress(35);
        // Cancelling the picker leaves no color stored, which the null check below confirms.
        pressColorPicker(settings, DialogInterface.BUTTON_NEGATIVE);
        // Leaving without saving must keep the size at 12 rather than 35.
        settings.finish();
        main.restart().resume();

        assertEquals("12", SharedPreffs.getSharedPrefferences(main.get(), "size"));
        assertNull(SharedPreffs.getSharedPrefferences(main.get(), "color"));
        assertEquals("serif", SharedPreffs.getSharedPrefferences(main.get(), "font"));
        // The main screen shows the size from the first save.
        assertEquals(12f, ((EditText) main.get().findViewById(R.id.phrase_et)).getTextSize(), 0.01f);
    }
}
