package com.github.niqdev.mjpeg;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Stand-in for mjpeg-view's Mjpeg (com.github.niqdev:mjpeg-view, not served by any registry): opens an MJPEG
 * stream over HTTP off the main thread and hands the stream to the subscriber on the main thread.
 */
public class Mjpeg {

    public static Mjpeg newInstance() {
        return new Mjpeg();
    }

    public Observable<MjpegInputStream> open(final String url, final int timeoutSeconds) {
        final Handler main = new Handler(Looper.getMainLooper());
        return Observable.fromCallable(() -> {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeoutSeconds * 1000);
                    connection.setReadTimeout(timeoutSeconds * 1000);
                    return new MjpegInputStream(connection.getInputStream());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post));
    }
}
