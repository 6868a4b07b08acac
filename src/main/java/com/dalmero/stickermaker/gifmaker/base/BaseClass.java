/*
 * Returns the names of the entries directly inside an assets folder, storing the given context on
 * each call and passing any IOException to the caller.
 */
package com.dalmero.stickermaker.gifmaker.base;

import android.content.Context;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BaseClass implements Serializable {

    Context context;

    public List<String> getImage(Context context, String imFolder) throws IOException {
        this.context = context;
        return Arrays.asList(context.getAssets().list(imFolder));
    }
}
