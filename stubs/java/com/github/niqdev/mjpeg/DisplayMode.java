package com.github.niqdev.mjpeg;

/** Stand-in for mjpeg-view's DisplayMode (com.github.niqdev:mjpeg-view, not served by any registry). */
public enum DisplayMode {
    FULLSCREEN, BEST_FIT
}
