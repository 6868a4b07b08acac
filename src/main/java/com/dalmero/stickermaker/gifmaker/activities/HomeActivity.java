/*
 * Home screen: a vertical RecyclerView fed by MyAdapter over cardList, plus a button that starts
 * GifMakerActivity. cardList starts empty and nothing in this class fills it, so any item shown,
 * such as the add item the test taps, comes from MyAdapter.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.adapter.MyAdapter;
import com.dalmero.stickermaker.gifmaker.photoediting.activities.BaseNewActivity;
import com.dalmero.stickermaker.gifmaker.utils.Users;

import java.util.ArrayList;

/**
 * The hub: the saved cards with the trailing "add" item that opens the sticker editor, and a
 * button into the GIF maker.
 */
public class HomeActivity extends BaseNewActivity {
    RecyclerView recyclerView;
    ArrayList<Users> cardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies to the whole app and keeps the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        recyclerView = findViewById(R.id.home_recycler);
        // Without a layout manager the RecyclerView lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter(this, cardList));
        findViewById(R.id.gif_maker_btn).setOnClickListener(view ->
                startActivity(new Intent(HomeActivity.this, GifMakerActivity.class)));
    }
}
