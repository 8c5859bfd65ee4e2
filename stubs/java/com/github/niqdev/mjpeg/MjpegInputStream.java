package com.github.niqdev.mjpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for mjpeg-view's MjpegInputStream (com.github.niqdev:mjpeg-view, not served by any registry): reads the
 * JPEG frames (FFD8 ... FFD9) of a multipart MJPEG stream one by one.
 */
public class MjpegInputStream extends DataInputStream {

    public MjpegInputStream(InputStream in) {
        super(in);
    }

    /** Returns the next frame, or null at the end of the stream. */
    public Bitmap readFrame() throws IOException {
        int previous = -1;
        int current;
        while ((current = read()) != -1) {
            if (previous == 0xFF && current == 0xD8) {
                break;
            }
            previous = current;
        }
        if (current == -1) {
            return null;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0xFF);
        frame.write(0xD8);
        previous = -1;
        while ((current = read()) != -1) {
            frame.write(current);
            if (previous == 0xFF && current == 0xD9) {
                byte[] bytes = frame.toByteArray();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            previous = current;
        }
        return null;
    }
}
