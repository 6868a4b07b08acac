/*
 * Robolectric tests of GifMakerActivity against real files in external storage's "Gif Maker"
 * folder and the ffmpeg program on PATH. That program makes the test media and, through the FFmpeg
 * stub, also performs the activity's conversions. start waits for the folder scan. The listing
 * tests check which files the grid shows and which view intent a tap sends. record fakes a camera
 * app and a media store row so that a capture result reaches the activity; the tests then check
 * the copied video, the GIF made from it, and the dialog and toasts on success and failure.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalmero.stickermaker.gifmaker.R;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
// the grid decodes the GIF files, which takes the native graphics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifMakerActivityTest {
    /**
     * The tests expect the activity to list from and write into this folder.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Gif Maker");

    /** Starts the screen and waits for its background scan of the folder to reach the grid. */
    private GifMakerActivity start() throws InterruptedException {
        GifMakerActivity gifMaker = Robolectric.buildActivity(GifMakerActivity.class).setup().get();
        View progressBar = gifMaker.findViewById(R.id.progressBar);
        // Polls at most 1000 times with 10 ms sleeps, about 10 seconds. The sleep gives the scan
        // thread time, idle runs whatever that thread posted to the main thread, and the loop
        // stops once the progress bar is no longer visible.
        for (int i = 0; i < 1000 && progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gifMaker;
    }

    /** Makes a test file with the ffmpeg program. */
    private static void ffmpeg(String... args) throws Exception {
        // -y overwrites an existing output and -v error limits the log to errors. Four fixed
        // entries come before the arguments, so seven arguments give eleven entries.
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-v";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        // The output goes to the test's console, and a non-zero exit status fails the test.
        assertEquals(0, new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start().waitFor());
    }

    @Test
    public void emptyFolderShowsTheEmptyText() throws Exception {
        GifMakerActivity gifMaker = start();
        assertEquals(View.VISIBLE, gifMaker.findViewById(R.id.empty_textView).getVisibility());
        assertEquals(View.GONE, gifMaker.findViewById(R.id.gridView).getVisibility());
    }

    @Test
    public void listsTheGifsAndOpensTheTappedOneThroughTheProvider() throws Exception {
        folder.mkdirs();
        // lavfi's color source makes a one-frame 8x8 GIF without any input file.
        ffmpeg("-f", "lavfi", "-i", "color=red:size=8x8", "-frames:v", "1", new File(folder, "a.gif").getPath());
        ffmpeg("-f", "lavfi", "-i", "color=blue:size=8x8", "-frames:v", "1", new File(folder, "b.gif").getPath());
        // Not a GIF, so the grid must leave it out: two cells for three files.
        new File(folder, "notes.txt").createNewFile();
        GifMakerActivity gifMaker = start();
        GridView grid = gifMaker.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.fileName)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("a.gif", "b.gif")), names);

        // getView builds a fresh cell for position 0, and the click goes to its gifView directly.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gifView).performClick();
        Intent view = shadowOf(gifMaker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.dalmero.stickermaker.gifmaker.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void newGifWithoutCameraAppSendsNothing() throws Exception {
        GifMakerActivity gifMaker = start();
        gifMaker.findViewById(R.id.new_gif_btn).performClick();
        // Robolectric's package manager knows no camera here, so no capture request is expected.
        assertNull(shadowOf(gifMaker).getNextStartedActivityForResult());
    }

    /** Records through the camera app, which hands back a media store row for the video file. */
    private static void record(GifMakerActivity gifMaker, File video) {
        // A fake camera whose package name is set on both the activity info and its application
        // info.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Record";
        // After this, ACTION_VIDEO_CAPTURE resolves, so the button is expected to start it for a
        // result.
        shadowOf(gifMaker.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        gifMaker.findViewById(R.id.new_gif_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(gifMaker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.intent.getAction());

        MediaStoreProvider.videoPath = video.getPath();
        // Registered under the authority media, which matches the result URI below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Delivers RESULT_OK with the video's media URI as the answer to the activity's request;
        // the provider ignores the row id.
        shadowOf(gifMaker).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
    }

    @Test
    public void cameraVideoIsCopiedAndConvertedToGif() throws Exception {
        GifMakerActivity gifMaker = start();
        File video = File.createTempFile("capture", ".mp4");
        // A 1-second test pattern at 320x240 and 10 frames per second in yuv420p, giving a
        // 10-frame MP4.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=320x240:rate=10", "-pix_fmt", "yuv420p", video.getPath());
        record(gifMaker, video);

        // Read right after record, so the copy and the conversion are expected to be finished by
        // the time the result has been handled.
        String[] made = folder.list();
        // Sorting puts the Gif file before the Video file, since G sorts before V.
        Arrays.sort(made);
        assertEquals(2, made.length);
        // Eight digits, an underscore and six digits between "Gif " and ".gif"; the file name
        // serves as the assertion message.
        assertTrue(made[0], made[0].matches("Gif \\d{8}_\\d{6}\\.gif"));
        assertEquals(made[0].replace("Gif ", "Video ").replace(".gif", ".mp4"), made[1]);
        // The same byte length as the captured file, as a plain copy gives.
        assertEquals(video.length(), new File(folder, made[1]).length());
        byte[] header = new byte[8];
        try (InputStream in = new FileInputStream(new File(folder, made[0]))) {
            assertEquals(8, in.read(header));
        }
        assertEquals("GIF89a", new String(header, 0, 6, "US-ASCII"));
        // Bytes 6 and 7 hold the GIF's logical screen width, low byte first. For 480 they are 0xE0
        // then 0x01, and & 0xff stops the signed 0xE0 from reading as -32: 224 + 1 × 256 = 480.
        assertEquals(480, (header[6] & 0xff) | (header[7] & 0xff) << 8);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast("success"));
        assertEquals("Gif Generated Successfully!", ShadowToast.getTextOfLatestToast());
    }

    /** A failed pass closes the dialog and shows the failure, not the success. */
    private static void assertFailureShown() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The toast text is also the assertion message, so a wrong toast shows up in the failure
        // report.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("failure: "));
        assertFalse(ShadowToast.showedToast("Gif Generated Successfully!"));
    }

    @Test
    public void unreadableVideoEndsThePaletteWithTheFailure() throws Exception {
        GifMakerActivity gifMaker = start();
        File video = File.createTempFile("capture", ".mp4");
        // Plain text named .mp4, which ffmpeg cannot decode, so the first ffmpeg run on it fails.
        Files.write(video.toPath(), "not a video".getBytes("US-ASCII"));
        record(gifMaker, video);
        assertFailureShown();
    }

    @Test
    public void failedGifPassIsNotReportedAsGenerated() throws Exception {
        GifMakerActivity gifMaker = start();
        // Keeps the activity's own FFmpeg so the wrapper can pass other commands on to it.
        FFmpeg ffmpeg = gifMaker.fFmpeg;
        gifMaker.fFmpeg = new FFmpeg() {
            @Override
            public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
                // The last argument is the output file. Only runs that write a .gif are faked, so
                // runs with other outputs still execute for real.
                if (!cmd[cmd.length - 1].endsWith(".gif")) {
                    ffmpeg.execute(cmd, handler);
                    return;
                }
                // the GIF pass fails, as on a full disk
                handler.onStart();
                handler.onFailure("No space left on device");
                handler.onFinish();
            }
        };
        File video = File.createTempFile("capture", ".mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=320x240:rate=10", "-pix_fmt", "yuv420p", video.getPath());
        record(gifMaker, video);
        assertFailureShown();
    }

    /** The media store: answers the _data column with the captured video's path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; record sets this field
         * before the result is delivered.
         */
        static String videoPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One _data column with one row holding the path, whatever URI, projection or
            // selection was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{videoPath});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
