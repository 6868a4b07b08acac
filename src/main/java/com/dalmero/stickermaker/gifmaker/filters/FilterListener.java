/*
 * Callback that receives a PhotoFilter when one is chosen.
 */
package com.dalmero.stickermaker.gifmaker.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
