package com.dalmero.stickermaker.gifmaker.utils;

/**
 * One saved entry shown as a card on the home screen.
 */
public class Users {
}
