/*
 * Shows a three-column grid of background images that BaseClass.getImage lists for the name
 * "Backgrounds", each drawn by a BackgroundAdapter given the same name plus a trailing slash. The
 * back image closes the screen. A chosen background is reported as a Drawable through the
 * BackgroundListener interface.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.adapter.BackgroundAdapter;
import com.dalmero.stickermaker.gifmaker.base.BaseClass;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BackgroundFrameActivity extends AppCompatActivity {
    /**
     * Static, so one listener is shared by every instance; setBackgroundListener writes this
     * shared field, and the last call wins.
     */
    public static BackgroundListener backgroundListener;
    public BaseClass baseClass;
    Bitmap bitmap;
    ImageView img;
    List<String> list;
    InputStream istr = null;
    RecyclerView recyclerView;
    ImageView back;

    public void setBackgroundListener(BackgroundListener listener) {
        backgroundListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode applies to the whole app, not only this activity, so the light theme
        // is forced everywhere.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_background_frame);
        img = findViewById(R.id.imageView);
        this.recyclerView = findViewById(R.id.background_recycler);
        back = findViewById(R.id.background_image);
        back.setOnClickListener(view -> onBackPressed());
        // Three cells per row; the adapter is attached after the list has been loaded.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.baseClass = new BaseClass();
        try {
            // Any IOException is only printed, and the screen goes on with whatever list holds.
            this.list = this.baseClass.getImage(this, "Backgrounds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "onCreateView: " + list.size());
        this.recyclerView.setAdapter(new BackgroundAdapter(this, this.list, "Backgrounds/"));
    }


    /**
     * Receives the chosen background as a Drawable.
     */
    public interface BackgroundListener {
        void onBackgroundClick(Drawable drawable);
    }
}
