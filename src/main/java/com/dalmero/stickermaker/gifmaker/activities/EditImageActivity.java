/*
 * Edits an image with the PhotoEditor library around the layout's PhotoEditorView. Each button
 * first stores this activity in a picker's static listener field and then starts the picker. The
 * picker's adapter later calls onPagerStickerClick or onBackgroundClick and finishes itself. The
 * field must be set before the picker starts, because the adapter reads it when a cell is tapped.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.photoediting.activities.BaseNewActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The sticker editor. It opens the sticker and background pickers and receives their choice:
 * a sticker is added onto the image, a background becomes the image's source.
 */
public class EditImageActivity extends BaseNewActivity implements ViewPagerActivity.StickerListener, BackgroundFrameActivity.BackgroundListener {
    PhotoEditorView photoEditorView;
    PhotoEditor photoEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        photoEditorView = findViewById(R.id.photoEditorView);
        // Binds the editor to the view, so addImage adds each sticker as a new child inside
        // photoEditorView.
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).build();
        findViewById(R.id.stickers_btn).setOnClickListener(view -> {
            ViewPagerActivity.mStickerListener = this;
            startActivity(new Intent(this, ViewPagerActivity.class));
        });
        findViewById(R.id.background_frame_btn).setOnClickListener(view -> {
            BackgroundFrameActivity.backgroundListener = this;
            startActivity(new Intent(this, BackgroundFrameActivity.class));
        });
    }

    @Override
    public void onPagerStickerClick(Drawable drawable) {
        // The cast expects a BitmapDrawable, which is what Drawable.createFromStream gives for
        // bitmap assets such as PNG files.
        photoEditor.addImage(((BitmapDrawable) drawable).getBitmap());
    }

    @Override
    public void onBackgroundClick(Drawable drawable) {
        photoEditorView.getSource().setImageDrawable(drawable);
    }
}
