/*
 * Takes a one-time snapshot of a NativeAdImage into final fields, so later reads make no remote
 * calls. Each property is fetched in its own try block. A RemoteException is logged and replaced
 * by a default, so one failing call does not stop the rest. The defaults are a null drawable and
 * URI, a scale of 1.0, and -1 for width and height.
 */
package ads.formats.client;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;
import logging.ErrorLogger;

public final class NativeAdImageWrapper {
    public final NativeAdImage image;
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public NativeAdImageWrapper(NativeAdImage image) {
        Drawable drawable = null;
        this.image = image;
        IObjectWrapper iObjectWrapper;
        try {
            iObjectWrapper = this.image.getDrawable();
        } catch (RemoteException e1) {
            ErrorLogger.log("", e1);
            iObjectWrapper = null;
        }
        // A null wrapper, whether returned by the service or left by a failed call, keeps drawable
        // null instead of being unwrapped.
        if (iObjectWrapper != null) {
            drawable = (Drawable) ObjectWrapper.unwrap(iObjectWrapper);
        }
        this.drawable = drawable;
        Uri uri = null;
        try {
            uri = this.image.getUri();
        } catch (RemoteException e2) {
            ErrorLogger.log("", e2);
        }
        this.uri = uri;
        double scale;
        try {
            scale = this.image.getScale();
        } catch (RemoteException e3) {
            ErrorLogger.log("", e3);
            scale = 1.0;
        }
        this.scale = scale;
        int width;
        try {
            width = this.image.getWidth();
        } catch (RemoteException e4) {
            ErrorLogger.log("", e4);
            width = -1;
        }
        this.width = width;
        int height = -1;
        try {
            height = this.image.getHeight();
        } catch (RemoteException e5) {
            ErrorLogger.log("", e5);
        }
        this.height = height;
    }
}
