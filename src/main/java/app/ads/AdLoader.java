package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import ads.formats.client.AdHelper;
import adclient.AdsConfig;
import adclient.AdsInitializer;

import adtasks.LoadTask;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import request.AdRequest;

import binder.BinderFlags;

import executors.TaskExecutor;


import callback.AdListener;

public abstract class AdLoader {
    public abstract void setAdListener(AdListener adListener);

    public abstract void setPaidEventListener(AppCompatActivity screenHost);

    /**
     * The three null checks run before checkMainThread and initialization, so a missing argument is
     * reported before any other work starts. The listener is not checked here.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AdLoadListenerBase adLoadListener) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsInitializer.initialize(context);
        // When both flags are on, loading is handed off to the background executor
        if (AdsConfig.enabled.get() && BinderFlags.instance.flags.get(AdsInitializer.loadFlag)) {
            // The return keeps the inline load below from also running when the task has been
            // queued.
            TaskExecutor.background.execute(new LoadTask(context, adUnitId, adRequest, adLoadListener, 11));
            return;
        }
        // Otherwise the load runs right here on the calling thread, using the request's data.
        new AdHelper(context, adUnitId).load(adRequest.data, adLoadListener);
    }
}
