/*
 * Stand-in for the bravobit FFmpeg Android library (not served here): it runs the ffmpeg program
 * on PATH (Debian's ffmpeg package) with the given arguments.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;

    /**
     * Ignores the context, which the library uses to find its binary.
     */
    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** True when the ffmpeg program can be run. */
    public boolean isSupported() {
        try {
            return new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /**
     * Runs ffmpeg with cmd and reports to the handler on this thread: onStart, onProgress for each
     * line ffmpeg prints, onSuccess or onFailure by the exit status with the whole output, onFinish.
     */
    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        // Blocks until ffmpeg exits, whereas the library runs commands in the background and calls
        // the handler later.
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(cmd));
        handler.onStart();
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    handler.onProgress(line);
                }
            }
            if (process.waitFor() == 0) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
        } catch (IOException | InterruptedException e) {
            handler.onFailure(output.append(e).toString());
        }
        handler.onFinish();
    }
}
