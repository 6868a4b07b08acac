/*
 * Sticker picker that shows one sticker category at a time in a single fragment container. It
 * opens on emojis, and each category button swaps in a new instance of its fragment through
 * LoadFragment. The back image closes the screen. A picked sticker is reported as a Drawable
 * through StickerListener, and the static mStickerListener holds the callback that the setter
 * stores.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.fragments.BackgroudFragment;
import com.dalmero.stickermaker.gifmaker.fragments.BeardFragment;
import com.dalmero.stickermaker.gifmaker.fragments.EmojisFragment;
import com.dalmero.stickermaker.gifmaker.fragments.GlassesFragment;
import com.dalmero.stickermaker.gifmaker.fragments.HairsFragment;
import com.dalmero.stickermaker.gifmaker.fragments.HatsFragment;
import com.dalmero.stickermaker.gifmaker.fragments.MemesFragment;
import com.dalmero.stickermaker.gifmaker.fragments.MemijiFragment;
import com.dalmero.stickermaker.gifmaker.fragments.TextsFragment;
import com.dalmero.stickermaker.gifmaker.photoediting.activities.BaseNewActivity;

public class ViewPagerActivity extends BaseNewActivity {
    /**
     * Static, so one listener is shared across instances; setStickerListener, although an instance
     * method, writes this shared field and the last call wins.
     */
    public static StickerListener mStickerListener;
    ImageView back;
    Button btn;
    NavController navController;

    public void setStickerListener(StickerListener stickerListener) {
        mStickerListener = stickerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager);
        back = findViewById(R.id.image_back_pager);


        // Runs on every onCreate, so after recreation the fragment restored by the framework is
        // replaced by emojis again.
        LoadFragment(new EmojisFragment());
        back.setOnClickListener(view -> {

            onBackPressed();
        });
        // Each tap builds a new fragment instead of reusing the one shown, so that category's
        // state starts fresh.
        findViewById(R.id.bered).setOnClickListener(view -> {

            LoadFragment(new BeardFragment());
        });
        findViewById(R.id.emoji_btn).setOnClickListener(view -> {

            LoadFragment(new EmojisFragment());
        });
        findViewById(R.id.glasses_btn).setOnClickListener(view -> {

            LoadFragment(new GlassesFragment());
        });
        findViewById(R.id.hairs_btn).setOnClickListener(view -> {

            LoadFragment(new HairsFragment());
        });
        findViewById(R.id.hats_btn).setOnClickListener(view -> {

            LoadFragment(new HatsFragment());
        });
        findViewById(R.id.memes_btn).setOnClickListener(view -> {

            LoadFragment(new MemesFragment());
        });
        findViewById(R.id.memijis_btn).setOnClickListener(view -> {

            LoadFragment(new MemijiFragment());
        });
        findViewById(R.id.text_btn).setOnClickListener(view -> {

            LoadFragment(new TextsFragment());
        });
        findViewById(R.id.background_btn).setOnClickListener(view -> {

            LoadFragment(new BackgroudFragment());
        });


    }


    /**
     * replace removes whatever the container holds, so one category is shown at a time. Nothing is
     * added to the back stack, so back leaves the activity instead of returning to the previous
     * category. commit() only schedules the change, and it throws IllegalStateException if the
     * activity state has already been saved.
     */
    public void LoadFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainerView2, fragment);
        transaction.commit();

    }

    /**
     * Receives a picked sticker as a Drawable.
     */
    public interface StickerListener {
        void onPagerStickerClick(Drawable drawable);
    }
}
