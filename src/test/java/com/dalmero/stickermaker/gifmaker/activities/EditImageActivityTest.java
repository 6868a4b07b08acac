/*
 * Runs the editor with its real pickers: the intent each button starts is built into a live picker
 * and one of its cells is tapped. The effect is then checked on the editor's PhotoEditorView: one
 * more child for a sticker, and the same Drawable as the source for a background.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {

    @Test
    public void stickerPickedInPickerIsAddedAndPickedBackgroundBecomesTheSource() {
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        PhotoEditorView photoEditorView = editor.findViewById(R.id.photoEditorView);
        // Baseline, so the check below counts only the added sticker.
        int views = photoEditorView.getChildCount();

        editor.findViewById(R.id.stickers_btn).performClick();
        // getNextStartedActivity removes and returns the intent the click started; the click
        // handler has already set the listener.
        ViewPagerActivity stickers = Robolectric.buildActivity(ViewPagerActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Runs posted main-looper work so the emoji grid is laid out before its first cell is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stickerGrid = stickers.findViewById(R.id.back_recycler);
        stickerGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(views + 1, photoEditorView.getChildCount());

        editor.findViewById(R.id.background_frame_btn).performClick();
        BackgroundFrameActivity backgrounds = Robolectric.buildActivity(BackgroundFrameActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView backgroundGrid = backgrounds.findViewById(R.id.background_recycler);
        ImageView cell = (ImageView) backgroundGrid.findViewHolderForAdapterPosition(3).itemView;
        Drawable shown = cell.getDrawable();
        assertNotNull(shown);
        cell.performClick();
        // assertSame: the adapter's Drawable object itself, not an equal one, becomes the source.
        assertSame(shown, photoEditorView.getSource().getDrawable());
    }
}
