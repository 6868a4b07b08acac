/*
 * Presents the "Glasses" category as a three-column grid. onCreateView inflates fragment_glasses,
 * loads the names under "Glasses" via a BaseClass made for the call, and hands them with the
 * "Glasses/" prefix to a MainAdapter attached to glasses_recycler. A rebuilt view triggers a fresh
 * load, because no state is kept between calls.
 */
package com.dalmero.stickermaker.gifmaker.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.adapter.MainAdapter;
import com.dalmero.stickermaker.gifmaker.base.BaseClass;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GlassesFragment extends Fragment {
    RecyclerView recyclerView;
    ImageView img;
    InputStream istr = null;
    public BaseClass baseClass;
    List<String> list;
    Bitmap bitmap;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false keeps the inflater from attaching the view; the fragment framework attaches the
        // returned view to container.
        View v = inflater.inflate(R.layout.fragment_glasses, container, false);

        img = v.findViewById(R.id.imageView);
        recyclerView = v.findViewById(R.id.glasses_recycler);
        // Three columns: 8 names lay out as rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        baseClass = new BaseClass();
        try {
            list = baseClass.getImage(getContext(),"Glasses");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "onCreateView: "+list.size());
        // The adapter's "Glasses/" prefix matches the folder given to getImage, with a trailing
        // slash, and the two strings must change together.
        MainAdapter mainAdapter = new MainAdapter(getContext(), list ,"Glasses/");
        recyclerView.setAdapter(mainAdapter);

        return v;
    }
}
