package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng share's UMImage (the share SDK is not here): an image, from a URL or from bytes. */
public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final String url;
    private final byte[] bytes;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.url = null;
        this.bytes = bytes;
    }

    /** The image's bytes, or null for an image from a URL. */
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * The thumb is kept but never read in this stub; Umeng sends it with the share as its
     * thumbnail.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
