package com.dalmero.stickermaker.gifmaker.photoediting.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the app's screens.
 */
public class BaseNewActivity extends AppCompatActivity {
}
