/*
 * Settings screen that reads and writes three display preferences through SharedPreffs as strings:
 * text size, font family and text colour. onCreate binds the views first, then loads the stored
 * values and wires the listeners. Font and colour are saved as soon as they are chosen, but the
 * size is saved only when Save is pressed, which also closes the screen.
 */
package com.example.lino.asl;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.lino.asl.Utils.SharedPreffs;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingsActivity extends AppCompatActivity {

    SeekBar sizePt;
    TextView progressText,fontText,colorText;
    Spinner fontSpinner;
    ArrayList fonts = new ArrayList();
    ArrayAdapter fontAdapter;
    int step = 1;
    int min = 0;
    int max = 40;
    Button saveBtn,colorPickerBtn;
    String TAG = "TAG";
    AmbilWarnaDialog dialog;
    /**
     * Fallback point size, used when no size has been stored yet.
     */
    int textSize = 8;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Order matters: setValues and setOnclicks dereference the view fields, which stay null
        // until setViews has run.
        setViews();
        setValues();
        setOnclicks();
    }

    private void setOnclicks() {

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the slider value is saved here, because font and colour were already
                // written when they were picked.
                int size = sizePt.getProgress();
                // The size is stored as a decimal string under "size" and parsed back with
                // Integer.valueOf in setValues.
                SharedPreffs.setSharedData(SettingsActivity.this,"size",String.valueOf(size));
                finish();
            }
        });
    }

    private void setValues()
    {
        String textSizeString = SharedPreffs.getSharedPrefferences(SettingsActivity.this,"size");
        // A missing or empty stored size falls back to 8. For example, on first launch the slider
        // and the preview both show 8.
        if(textSizeString!=null && !textSizeString.isEmpty())
            textSize = Integer.valueOf(textSizeString);
        else
            textSize = 8;
        Log.e(TAG, "onResume: textSize:"+textSize );

        sizePt.setProgress(textSize);
        progressText.setText(String.valueOf(textSize));
        // The preview label is sized in sp, so it shows the chosen point size directly.
        progressText.setTextSize(textSize);

        // The slider runs from 0 to 40. The step and min fields are not applied to it.
        sizePt.setMax(max);
        sizePt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e(TAG, "onProgressChanged: pt"+progress );
                progressText.setText(String.valueOf(progress));
                // The preview follows the slider live, and nothing is persisted until Save.
                progressText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // These are system font family names, passed straight to Typeface.create when selected.
        // Their order defines the spinner positions used by indexOf below.
        fonts.add("sans-serif");
        fonts.add("serif-monospace");
        fonts.add("serif");
        fonts.add("monospace");
        fonts.add("cursive");

        //font spinner
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // setDropDownVerticalOffset exists only from API 16, hence the version check. The
                // offset is in pixels.
                fontSpinner.setDropDownVerticalOffset(80);
            }
            fontAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, fonts);
            fontSpinner.setAdapter(fontAdapter);
            // The spinner also reports its initial selection after layout, so the stored font is
            // selected first and written back unchanged ("sans-serif" when none is stored).
            fontSpinner.setSelection(Math.max(0, fonts.indexOf(SharedPreffs.getSharedPrefferences(this,"font"))));
            fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String font = (String) fontAdapter.getItem(position);
                    Log.e(TAG, "onItemSelected: "+ font );
                    Typeface normal = Typeface.create(font, Typeface.NORMAL);
                    fontText.setTypeface(normal);
                    // Each selection is persisted immediately, including the initial one the
                    // spinner reports after layout.
                    SharedPreffs.setSharedData(SettingsActivity.this,"font",font);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        //color picker

        colorPickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker always opens on black, not on the stored colour.
                dialog = new AmbilWarnaDialog(SettingsActivity.this, Color.BLACK, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // The colour is a packed ARGB int and is stored as its signed decimal
                        // string. For example, opaque black is stored as "-16777216".
                        colorText.setTextColor(color);
                        Log.e(TAG, "onOk: color:"+color );
                        SharedPreffs.setSharedData(SettingsActivity.this,"color",String.valueOf(color));
                    }
                });
                dialog.show();
            }

        });
    }

    private void setViews() {
        sizePt = findViewById(R.id.size_pt);
        progressText = findViewById(R.id.pt_text);
        fontSpinner = findViewById(R.id.font_spinner);
        fontText = findViewById(R.id.font_tv);
        saveBtn = findViewById(R.id.save_btn);
        colorPickerBtn = findViewById(R.id.picker);
        colorText = findViewById(R.id.color_tv);
    }
}
