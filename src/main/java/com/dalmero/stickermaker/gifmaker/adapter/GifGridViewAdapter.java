/*
 * Shows a grid of image files from a list of path strings: each cell displays the file as a
 * thumbnail and its file name below it. Tapping a thumbnail sends an ACTION_VIEW intent so another
 * app can open that file. getView builds every cell from scratch by reading the path at its
 * position, so the list must still hold that index when the grid draws.
 */
package com.dalmero.stickermaker.gifmaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalmero.stickermaker.gifmaker.R;

import java.io.File;
import java.util.ArrayList;

public class GifGridViewAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<String> paths;


    public GifGridViewAdapter(Context mContext, ArrayList<String> objects) {
        this.mContext = mContext;
        this.paths = objects;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so getView is never asked for a position and paths.get
        // never runs on null.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call and convertView is not reused, so each cell starts
        // with a fresh click listener and image.
        View view = inflater.inflate(R.layout.gridview_item_layout, null);

        // Declared final so the anonymous click listener below can capture the path.
        final String path = paths.get(position);
        ImageView mImageView =  view.findViewById(R.id.gifView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(view.getContext(), mContext.getPackageName() + ".provider", new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String restype;
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                if (mime.hasExtension(extension)) {
                    restype = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                } else {
                    restype = "*/*";
                }
                intent.setDataAndType(uri, restype);
                // Lets the receiving app read the content URI for this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                mContext.startActivity(intent);
            }
        });
        TextView textView = view.findViewById(R.id.fileName);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setPadding(0, 0, 0, 0);
        // The thumbnail is loaded inside this app, so a plain file URI is enough here.
        mImageView.setImageURI(Uri.fromFile(new File(paths.get(position))));
        // The last "/" segment is the file name, for example "/sdcard/gifs/a.gif" shows "a.gif"; a
        // path with no slash shows whole.
        String[] splitPath = paths.get(position).split("/");
        textView.setText(splitPath[splitPath.length - 1]);
        return view;
    }
}
