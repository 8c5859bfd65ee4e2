package com.github.niqdev.mjpeg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Stand-in for mjpeg-view's MjpegSurfaceView (com.github.niqdev:mjpeg-view, not served by any registry): a
 * SurfaceView that draws the frames of its source on a background thread until stopped.
 */
public class MjpegSurfaceView extends SurfaceView {

    private MjpegInputStream source;
    private DisplayMode displayMode = DisplayMode.BEST_FIT;
    private boolean showFps;
    private volatile Thread playback;

    public MjpegSurfaceView(Context context) {
        super(context);
    }

    public MjpegSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(MjpegInputStream stream) {
        stopPlayback();
        source = stream;
        Thread thread = new Thread(this::play, "mjpeg-playback");
        playback = thread;
        thread.start();
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
    }

    public void showFps(boolean show) {
        showFps = show;
    }

    public boolean isStreaming() {
        return playback != null;
    }

    public void stopPlayback() {
        Thread thread = playback;
        playback = null;
        if (thread != null) {
            thread.interrupt();
        }
        if (source != null) {
            try {
                source.close();
            } catch (IOException ignored) {
            }
            source = null;
        }
    }

    private void play() {
        MjpegInputStream stream = source;
        Paint fpsPaint = new Paint();
        fpsPaint.setColor(Color.WHITE);
        fpsPaint.setTextSize(32f);
        long start = System.currentTimeMillis();
        int frames = 0;
        try {
            Bitmap frame;
            while (playback == Thread.currentThread() && (frame = stream.readFrame()) != null) {
                frames++;
                SurfaceHolder holder = getHolder();
                Canvas canvas = holder.getSurface().isValid() ? holder.lockCanvas() : null;
                if (canvas == null) {
                    continue;
                }
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(frame, null, destination(frame, canvas), null);
                if (showFps) {
                    long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
                    canvas.drawText((frames / seconds) + " fps", 10f, 40f, fpsPaint);
                }
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (IOException ignored) {
        }
    }

    private Rect destination(Bitmap frame, Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (displayMode == DisplayMode.FULLSCREEN) {
            return new Rect(0, 0, width, height);
        }
        float scale = Math.min(width / (float) frame.getWidth(), height / (float) frame.getHeight());
        int w = (int) (frame.getWidth() * scale);
        int h = (int) (frame.getHeight() * scale);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
