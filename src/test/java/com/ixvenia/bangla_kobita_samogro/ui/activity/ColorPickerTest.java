/*
 * Drives the ColorPicker activity through Robolectric for both the text and the background color.
 * It checks the preview views, the previous and new swatches, and what confirm, cancel and back
 * leave in storage. A separate SQLite_Database opened before each test seeds known colors and
 * later reads what the activity saved. The last test works the ColorPickerView on its own, with
 * coordinates that assume 8-pixel margins, that is, a density of 1.
 */
package com.ixvenia.bangla_kobita_samogro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvenia.bangla_kobita_samogro.R;
import com.ixvenia.bangla_kobita_samogro.data.SQLite_Database;
import com.ixvenia.bangla_kobita_samogro.ui.view.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * Two distinct opaque colors, so any swap of text and background shows up.
     */
    private static final int TEXT = 0xFF112233, BACKGROUND = 0xFF445566;
    private SQLite_Database store;

    @Before
    public void storeColors() {
        store = new SQLite_Database(RuntimeEnvironment.getApplication()).open();
        store._setTextColor(TEXT);
        store._setBackgroundColor(BACKGROUND);
    }

    /**
     * The object extra chooses which stored color the screen edits. setup() runs the activity
     * through to visible, so the picker has a measured size.
     */
    private static ColorPicker start(String object) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPicker.class)
                .putExtra("object", object);
        return Robolectric.buildActivity(ColorPicker.class, intent).setup().get();
    }

    private static int background(ColorPicker screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    private static int textColor(ColorPicker screen) {
        return ((TextView) screen.findViewById(R.id.textViewExampleMessage2)).getCurrentTextColor();
    }

    /** Touches down at the first point, moves through the others and lifts where it started. */
    static void drag(View view, float... xy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        // The up event lands back at the start point but changes nothing, because the picker keeps
        // the color when the finger lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
    }

    @Test
    public void editsAndSetsTheTextColor() {
        ColorPicker screen = start("text");
        assertEquals(BACKGROUND, background(screen, R.id.scrollViewExampleBackground2));
        assertEquals(TEXT, textColor(screen));
        assertEquals(TEXT, background(screen, R.id.bPrevious));
        assertEquals(TEXT, background(screen, R.id.bNewColor));

        View picker = screen.findViewById(R.id.color_picker_view);
        // Both points lie inside the saturation/value square, which begins 8 pixels in from the
        // top left.
        drag(picker, 20, 20, 60, 30);
        int picked = ((ColorPickerView) picker).getColor();
        assertNotEquals(TEXT, picked);
        assertEquals(picked, background(screen, R.id.bNewColor));
        assertEquals(picked, textColor(screen));
        assertEquals(TEXT, background(screen, R.id.bPrevious));
        assertEquals(BACKGROUND, background(screen, R.id.scrollViewExampleBackground2));

        screen.findViewById(R.id.bSetNewColor).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(picked, store._getTextColor());
        assertEquals(BACKGROUND, store._getBackgroundColor());
    }

    @Test
    public void editsAndSetsTheBackgroundColor() {
        ColorPicker screen = start("background");
        assertEquals(BACKGROUND, background(screen, R.id.bPrevious));
        assertEquals(BACKGROUND, background(screen, R.id.bNewColor));

        View picker = screen.findViewById(R.id.color_picker_view);
        // x = width - 20 falls inside the hue bar (width - 32 to width - 8), so the downward move
        // changes the hue.
        drag(picker, picker.getWidth() - 20, 20, picker.getWidth() - 20, 60);
        int picked = ((ColorPickerView) picker).getColor();
        assertNotEquals(BACKGROUND, picked);
        assertEquals(picked, background(screen, R.id.bNewColor));
        assertEquals(picked, background(screen, R.id.scrollViewExampleBackground2));
        assertEquals(TEXT, textColor(screen));

        screen.findViewById(R.id.bSetNewColor).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(picked, store._getBackgroundColor());
        assertEquals(TEXT, store._getTextColor());
    }

    @Test
    public void cancelAndBackKeepTheStoredColorAndCloseTheStore() {
        ColorPicker screen = start("text");
        drag(screen.findViewById(R.id.color_picker_view), 20, 20, 60, 30);
        screen.findViewById(R.id.bCancle).performClick();
        assertTrue(screen.isFinishing());
        // Cancel is expected to close the activity's own database, so a further read on it throws.
        // The seeded store stays usable.
        assertThrows(IllegalStateException.class, screen.database::_getTextColor);

        screen = start("background");
        drag(screen.findViewById(R.id.color_picker_view), 20, 20, 60, 30);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertThrows(IllegalStateException.class, screen.database::_getTextColor);

        // Neither cancel nor back saved the dragged colors.
        assertEquals(TEXT, store._getTextColor());
        assertEquals(BACKGROUND, store._getBackgroundColor());
    }

    @Test
    public void optionsMenuInflatesAndHandlesSettings() {
        ColorPicker screen = start("text");
        Menu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void pickerViewPicksSaturationValueHueAndAlphaByTouch() {
        ColorPickerView picker = start("text").findViewById(R.id.color_picker_view);
        // gap matches the view's 8dp at density 1.
        int w = picker.getWidth(), h = picker.getHeight(), gap = 8;
        picker.setColor(0xFF808080);
        assertEquals(0xFF808080, picker.getColor());
        // (2, 2) is in the margin outside every panel, so neither the down nor the move to (20,
        // 20) changes the color.
        drag(picker, 2, 2, 20, 20);
        assertEquals(0xFF808080, picker.getColor());

        // The move clamps to the square's top right, giving saturation 1 and value 1. Grey's hue 0
        // then gives opaque red.
        drag(picker, 20, 20, w + 100, -100);
        assertEquals(Color.RED, picker.getColor());
        // With the alpha bar shown, the square and hue bar end at h - 5 * gap. A point a third of
        // the way down the hue bar is hue 120, giving green.
        float hueBottom = h - 5 * gap;
        drag(picker, w - 20, gap + (hueBottom - gap) / 3);
        assertEquals(Color.GREEN, picker.getColor());
        // h - 20 lies in the alpha bar (h - 32 to h - 8). Dragging past its left edge sets alpha
        // to 0 and keeps the green.
        drag(picker, 20, h - 20, -100, h - 20);
        assertEquals(0x0000FF00, picker.getColor());

        // Hiding the bar extends the square down to h - gap, so the same point now edits
        // saturation and value while alpha stays 0.
        picker.setAlphaSliderVisible(false);
        drag(picker, 20, h - 20);
        assertEquals(0, Color.alpha(picker.getColor()));
        assertNotEquals(0x0000FF00, picker.getColor());
    }
}
