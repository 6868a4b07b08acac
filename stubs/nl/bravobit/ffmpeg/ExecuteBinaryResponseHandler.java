/*
 * Stand-in for the bravobit FFmpeg Android library (not served here): it runs the ffmpeg program
 * on PATH (Debian's ffmpeg package) with the given arguments.
 */
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
