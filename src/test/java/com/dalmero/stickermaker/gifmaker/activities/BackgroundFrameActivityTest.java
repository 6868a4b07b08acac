/*
 * Builds the background picker through a full Robolectric lifecycle and expects 10 background
 * cells. It then taps the first cell and expects a Drawable at the listener and the picker
 * finishing.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundFrameActivityTest {

    @Test
    public void showsTheBackgroundsAndHandsTheTappedOneOn() {
        BackgroundFrameActivity picker = Robolectric.buildActivity(BackgroundFrameActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.background_recycler);
        assertEquals(10, grid.getAdapter().getItemCount());

        Drawable[] picked = new Drawable[1];
        // The one-element array lets the lambda record the Drawable, since captured locals must be
        // effectively final.
        BackgroundFrameActivity.backgroundListener = drawable -> picked[0] = drawable;
        // This works only because setup laid out the grid; a position that is not laid out gives
        // null.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(picked[0]);
        assertTrue(picker.isFinishing());
    }
}
