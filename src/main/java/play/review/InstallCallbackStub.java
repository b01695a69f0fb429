/*
 * Holds the review service, a callback-info helper created with the install-callback name, and the
 * caller's completion callback, and registers itself under the in-app review service callback
 * descriptor.
 */
package play.review;

import app.tasks.ReviewCallback;

import binder.BinderBase;
import binder.RemoteCallbackInfo;

public final class InstallCallbackStub extends BinderBase {
  public final ReviewService service;
  public final RemoteCallbackInfo helper;
  public final ReviewCallback installCallback;

/**
 * Constructs the service callback to receive a callback
 */
public InstallCallbackStub(ReviewService reviewService, ReviewCallback reviewCallback) {
        super(0);
        // All three fields are final and are set only here, so the helper, service and callback
        // stay fixed for the stub's life.
        this.helper = new RemoteCallbackInfo(0, "OnRequestInstallCallback");
        this.service = reviewService;
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.installCallback = reviewCallback;
    }
}
