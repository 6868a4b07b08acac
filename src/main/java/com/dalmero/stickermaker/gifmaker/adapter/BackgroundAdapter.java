/*
 * Reuses MainAdapter's asset grid but sends the tapped Drawable to
 * BackgroundFrameActivity.backgroundListener instead of the sticker listener; MainAdapter still
 * finishes the picker after this call.
 */
package com.dalmero.stickermaker.gifmaker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalmero.stickermaker.gifmaker.activities.BackgroundFrameActivity;

import java.util.List;

/**
 * MainAdapter for the background picker: a tapped item goes to the background listener.
 */
public class BackgroundAdapter extends MainAdapter {

    public BackgroundAdapter(Context context, List<String> list, String prefix) {
        super(context, list, prefix);
    }

    @Override
    protected void onItemClick(Drawable drawable) {
        BackgroundFrameActivity.backgroundListener.onBackgroundClick(drawable);
    }
}
