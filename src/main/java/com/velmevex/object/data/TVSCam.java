package com.velmevex.object.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A road camera: its id and the address of its MJPEG stream. Parcelable, so a list of them can
 * travel in a fragment's arguments.
 */
public class TVSCam implements Parcelable {

    public String cameraId;
    public String url;

    public TVSCam(String cameraId, String url) {
        this.cameraId = cameraId;
        this.url = url;
    }

    protected TVSCam(Parcel in) {
        cameraId = in.readString();
        url = in.readString();
    }

    public static final Creator<TVSCam> CREATOR = new Creator<TVSCam>() {
        @Override
        public TVSCam createFromParcel(Parcel in) {
            return new TVSCam(in);
        }

        @Override
        public TVSCam[] newArray(int size) {
            return new TVSCam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cameraId);
        dest.writeString(url);
    }
}
