/*
 * Lets the user choose either the text color or the background color, starting from the value
 * stored in the database. The touch listener copies the picker's color into the field color and
 * previews it on the new-color button and on the sample text or its scrolling background. The set
 * button writes that color back through the database. Cancel or back closes the database without
 * saving.
 */
package com.ixvenia.bangla_kobita_samogro.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvenia.bangla_kobita_samogro.R;
import com.ixvenia.bangla_kobita_samogro.data.SQLite_Database;
import com.ixvenia.bangla_kobita_samogro.ui.view.ColorPickerView;

public class ColorPicker extends AppCompatActivity implements View.OnClickListener {
    ColorPickerView colorPicker;
    Button bPreviousColor, bNewColor, bCancle, bSetNewColor;

    /**
     * Current ARGB choice, updated on each picker touch and the only value _SaveAndExit stores.
     */
    int color;


    SQLite_Database database;

    ScrollView scroll_text;
    TextView tvExample;

    /**
     * Chosen once in onCreate; it decides both what the preview changes and which database setter
     * saves.
     */
    boolean isForTextColorChanging;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);

        color = 0xFFFFFFFF;
        bSetNewColor = findViewById(R.id.bSetNewColor);
        bSetNewColor.setOnClickListener(this);
        bCancle = findViewById(R.id.bCancle);
        bCancle.setOnClickListener(this);
        bPreviousColor = findViewById(R.id.bPrevious);
        bPreviousColor.setOnClickListener(this);
        bNewColor = findViewById(R.id.bNewColor);
        bNewColor.setOnClickListener(this);

        database = new SQLite_Database(this);
        database.open();

        scroll_text = findViewById(R.id.scrollViewExampleBackground2);
        tvExample = findViewById(R.id.textViewExampleMessage2);

        // The sample starts with both stored colors so the user sees the pick against the other,
        // unchanged color.
        scroll_text.setBackgroundColor(database._getBackgroundColor());
        tvExample.setTextColor(database._getTextColor());

        String object = getIntent().getStringExtra("object");
        // Only the exact extra "text" edits the text color; any other value edits the background.
        if (object.equals("text")) {
            isForTextColorChanging = true;
            color = database._getTextColor();
            // Both swatches start equal, so the previous-color button keeps the stored value while
            // the new-color button follows the picker.
            bPreviousColor.setBackgroundColor(color);
            bNewColor.setBackgroundColor(color);
        } else {
            color = database._getBackgroundColor();
            bPreviousColor.setBackgroundColor(color);
            bNewColor.setBackgroundColor(color);
            isForTextColorChanging = false;
        }

        colorPicker = findViewById(R.id.color_picker_view);
        // The listener runs on every touch event, including drags, so the preview tracks the
        // finger continuously.
        colorPicker.setOnTouchListener((view, motionEvent) -> {
            color = colorPicker.getColor();
            bNewColor.setBackgroundColor(color);

            if(isForTextColorChanging)
                tvExample.setTextColor(color);
            else
                scroll_text.setBackgroundColor(color);
            // Returning false leaves the event to the picker's own touch handling.
            return false;
        });

        // The picker opens on the stored color rather than the white set at the top of onCreate.
        colorPicker.setColor(color);
        colorPicker.setAlphaSliderVisible(true);


    }




    void _SaveAndExit() {

        // The store is written before close, because the database must still be open for the
        // setter.
        if(isForTextColorChanging) database._setTextColor(color);
        else database._setBackgroundColor(color);

        database.close();
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_color_picker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        database.close();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also reached by rotation or the system, which skip back, cancel and save.
        database.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel ends without writing, so the stored color stays as it was.
        if (id == R.id.bCancle) {
            database.close();
            finish();
        } else if (id == R.id.bSetNewColor) {
            _SaveAndExit();
        }
    }
}
