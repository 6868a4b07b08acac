/*
 * Shows one image cell per asset name and decodes the asset file at prefix + name on every bind.
 * The click set in onBindViewHolder calls the overridable onItemClick and then finishes the
 * context, so context must be the hosting picker Activity. The default onItemClick goes to
 * ViewPagerActivity.mStickerListener, and BackgroundAdapter overrides it.
 */
package com.dalmero.stickermaker.gifmaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.activities.ViewPagerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One cell per asset name. Each cell shows the asset at prefix + name, and tapping it hands the
 * Drawable to the sticker listener and closes the picker, which is the context.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    Context context;
    List<String> list;
    String prefix;

    public MainAdapter(Context context, List<String> list, String prefix) {
        this.context = context;
        this.list = list;
        this.prefix = prefix;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The prefix must end with a separator: prefix "emoji/" with name "a.png" opens
        // "emoji/a.png", while "emoji" would open "emojia.png". The Drawable is decoded from the
        // stream before try-with-resources closes it.
        try (InputStream istr = context.getAssets().open(prefix + list.get(position))) {
            Drawable drawable = Drawable.createFromStream(istr, null);
            holder.img.setImageDrawable(drawable);
            holder.img.setOnClickListener(view -> {
                // The listener runs before finish, so it receives the Drawable while the picker is
                // still alive.
                onItemClick(drawable);
                ((Activity) context).finish();
            });
        } catch (IOException e) {
            // A missing asset is only logged; the cell gets no new image or click.
            e.printStackTrace();
        }
    }

    /**
     * Hands the tapped item's Drawable on.
     */
    protected void onItemClick(Drawable drawable) {
        ViewPagerActivity.mStickerListener.onPagerStickerClick(drawable);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_image);
        }
    }
}
