/*
 * Lists the GIFs saved in a "Gif Maker" folder on external storage, and makes new ones from video
 * recorded by a camera app. onCreate creates the folder, scans it on a worker thread to fill the
 * grid, and gets the FFmpeg instance. onNewGif starts the capture; onActivityResult resolves the
 * returned URI to a file path and copies the video into the folder under a timestamped name. Then
 * two FFmpeg passes run in order: generatePalette writes palette.png into internal storage, and
 * only on its success does generateGif use that palette to write the GIF. The timeStamp field ties
 * the video and GIF names together, and the progress dialog stays up from the copy until a pass
 * fails or the GIF pass finishes.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.adapter.GifGridViewAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class GifMakerActivity extends AppCompatActivity {
    /**
     * Request code sent with the capture intent; onActivityResult accepts only results carrying
     * this code.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    File folderPath = new File(Environment.getExternalStorageDirectory(), "/Gif Maker/");
    GridView gridView;
    FFmpeg fFmpeg;
    String paletteFilePath;
    /**
     * Filled by the worker thread in setGifFiles and then read on the UI thread. It is never
     * cleared, so each scan appends.
     */
    ArrayList<String> paths = new ArrayList<>();
    /**
     * Set in onActivityResult and read later in generateGif, so the copied video and its GIF share
     * one stamp in the pattern yyyyMMdd_HHmmss.
     */
    String timeStamp;
    ImageView back;
    TextView emptyTxt;
    ProgressBar progressBar;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gif_maker);
        gridView = findViewById(R.id.gridView);
        progressBar = findViewById(R.id.progressBar);
        back = findViewById(R.id.gifmaker_back);
        back.setOnClickListener(view -> onBackPressed());
        emptyTxt = findViewById(R.id.empty_textView);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user can't close it while FFmpeg is still running.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Generating Gif");
        progressDialog.setMessage("Please Wait...");
        // mkdirs also creates any missing parent folders.
        if (!folderPath.exists()) {
            folderPath.mkdirs();
        }
        setGifFiles();
        // The result of isSupported is discarded.
        FFmpeg.getInstance(this).isSupported();
        fFmpeg = FFmpeg.getInstance(this);
        // One fixed palette file in internal storage; each new GIF overwrites it.
        paletteFilePath = this.getFilesDir().getPath() + "/palette.png";
    }

    private void setGifFiles() {
        progressBar.setVisibility(View.VISIBLE);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // isDirectory is false when the folder is missing, and then paths stays empty.
            if (folderPath.isDirectory()) {
                File[] listFiles = folderPath.listFiles();
                // listFiles() returns null when the folder can't be read
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        // The suffix match is case-sensitive, so a name ending in ".GIF" is not
                        // listed.
                        if (listFiles[i].getName().endsWith(".gif")) {
                            paths.add(listFiles[i].getAbsolutePath());
                        }
                    }
                }
            }
            // Views may only be changed on the UI thread, so the result is posted back there.
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                // An empty folder shows the empty-state text instead of the grid.
                if (paths.isEmpty()) {
                    gridView.setVisibility(View.GONE);
                    emptyTxt.setVisibility(View.VISIBLE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    emptyTxt.setVisibility(View.GONE);
                    GifGridViewAdapter gridViewAdapter = new GifGridViewAdapter(GifMakerActivity.this, paths);
                    gridView.setAdapter(gridViewAdapter);
                }
            });
        });
        // The worker thread ends once the scan has run.
        executor.shutdown();
    }

    /**
     * The public (View) signature is the form that a layout's android:onClick attribute needs.
     */
    public void onNewGif(View view) {
        captureVideo();
    }

    private void captureVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app can record video; then nothing happens and no
        // result comes back.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }



    /**
     * Reads the DATA column of the first row of the query. MediaStore.Audio.Media.DATA is the
     * shared "_data" column name of MediaStore tables, so it also works for a video URI.
     * managedQuery ties the cursor's lifecycle to the activity.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Audio.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording returns RESULT_CANCELED, so both checks are needed before data is
        // read.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            String inputPath = getRealPathFromURI(data.getData());
            SimpleDateFormat imageName = new SimpleDateFormat("yyyyMMdd_HHmmss");
            timeStamp = imageName.format(new Date());
            // For example, the stamp S gives "<folder>/Video S.mp4", and generateGif later writes
            // "<folder>/Gif S.gif".
            String filePath = folderPath.getAbsolutePath() + "/Video " + timeStamp + ".mp4";
            File outputPath = new File(filePath);
            progressDialog.show();
            // The copy runs synchronously before the palette pass starts, because that pass reads
            // the copied file. A failed copy ends here.
            if (!SaveMediaFile(inputPath, outputPath)) {
                progressDialog.dismiss();
                Toast.makeText(this, "failure: the video could not be copied", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                generatePalette(outputPath.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1. Exceptions are caught here; the result
     * tells whether the whole copy was made.
     */
    private boolean SaveMediaFile(String inputPath, File outputPath) {
        try (FileInputStream fis = new FileInputStream(new File(inputPath));
             OutputStream outputStream = new FileOutputStream(outputPath)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only onSuccess moves on to the GIF pass; onFailure ends with the dialog closed and the failure
     * shown.
     */
    private void generatePalette(String videoUrl) throws IOException {
        File file = new File(paletteFilePath);
        // Creates an empty file if it is missing; FFmpeg writes the palette into it.
        if (!file.exists()) {
            file.createNewFile();
        }
        // -y overwrites the old palette and -v warning limits the log. The filter keeps 15 frames
        // per second and scales to a width of 480, where -1 keeps the aspect ratio and lanczos
        // sets the scaling method. palettegen then builds one palette image from those frames.
        String[] generatePaletteCmd = new String[]{"-y", "-v", "warning", "-i", videoUrl, "-vf", "fps=15,scale=480:-1:flags=lanczos,palettegen", paletteFilePath};
        fFmpeg.execute(generatePaletteCmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                generateGif(videoUrl);
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                Toast.makeText(GifMakerActivity.this, "failure: " + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(String message) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    private void generateGif(String videoUrl) {
        String filePath = folderPath.getAbsolutePath() + "/Gif " + timeStamp + ".gif";
        File file = new File(filePath);
        // Input 0 is the video and input 1 the palette. The video gets the same fps and scale as
        // in the palette pass, is labelled [x], and paletteuse maps it to the colours of [1:v].
        // -stats prints progress while it runs.
        String[] cmd = {
                "-v", "warning",
                "-stats",
                "-i", videoUrl,
                "-i", paletteFilePath,
                "-lavfi", "fps=15,scale=480:-1:flags=lanczos [x]; [x][1:v] paletteuse",
                "-y", file.getAbsolutePath()
        };

        // Here the dialog is closed in onFinish, not in the success or failure callback.
        fFmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onFailure(String s) {
                Toast.makeText(GifMakerActivity.this, "failure: " + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                // Two toasts are queued and shown one after the other.
                Toast.makeText(GifMakerActivity.this, "success", Toast.LENGTH_SHORT).show();
                Toast.makeText(GifMakerActivity.this, "Gif Generated Successfully!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

}
