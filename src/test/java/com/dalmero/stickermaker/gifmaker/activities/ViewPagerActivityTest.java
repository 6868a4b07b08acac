/*
 * Checks the sticker picker. It opens on an 8-cell emoji grid, and each category button shows a
 * fragment whose grid has as many cells as that category's assets folder. Tapping a sticker hands
 * it to the static listener and finishes the picker.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    @Test
    public void emojisFirstEachButtonSwapsItsCategoryAndTappedStickerIsHandedOn() {
        ViewPagerActivity picker = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        // Runs posted main-looper work so the first fragment is attached and its grid laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView emojis = picker.findViewById(R.id.back_recycler);
        assertEquals(8, emojis.getAdapter().getItemCount());

        // button, the grid its fragment shows, and the count of its assets folder
        int[][] categories = {{R.id.bered, R.id.beard_recycler, 7}, {R.id.glasses_btn, R.id.glasses_recycler, 12},
                {R.id.hairs_btn, R.id.hairs_recycler, 5}, {R.id.hats_btn, R.id.hats_recycler, 9},
                {R.id.memes_btn, R.id.memesRecycler, 4}, {R.id.memijis_btn, R.id.memijis_recycler, 6},
                {R.id.text_btn, R.id.text_recycler, 11}, {R.id.background_btn, R.id.background_recycler, 10},
                {R.id.emoji_btn, R.id.back_recycler, 8}};
        for (int[] category : categories) {
            picker.findViewById(category[0]).performClick();
            // Commits the fragment the click switched to. findViewById then finds the grid it
            // shows, for example glasses_recycler with 12 cells.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = picker.findViewById(category[1]);
            assertEquals(category[2], grid.getAdapter().getItemCount());
        }

        Drawable[] picked = new Drawable[1];
        ViewPagerActivity.mStickerListener = drawable -> picked[0] = drawable;
        // The last row went back to emojis, so back_recycler is the grid on screen again.
        RecyclerView grid = picker.findViewById(R.id.back_recycler);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(picked[0]);
        assertTrue(picker.isFinishing());
    }
}
