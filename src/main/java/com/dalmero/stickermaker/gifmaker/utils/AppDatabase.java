package com.dalmero.stickermaker.gifmaker.utils;

/**
 * The app's store of saved entries.
 */
public class AppDatabase {
}
