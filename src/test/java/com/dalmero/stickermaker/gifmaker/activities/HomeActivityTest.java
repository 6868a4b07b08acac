/*
 * Checks the home screen with no saved cards: one list item whose tap starts EditImageActivity,
 * and a GIF maker button that starts GifMakerActivity.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void addItemOpensEditorAndGifButtonOpensGifMaker() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView recycler = home.findViewById(R.id.home_recycler);
        // Expects one item although cardList starts empty.
        assertEquals(1, recycler.getAdapter().getItemCount());

        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // button's intent.
        assertEquals(EditImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.gif_maker_btn).performClick();
        assertEquals(GifMakerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
