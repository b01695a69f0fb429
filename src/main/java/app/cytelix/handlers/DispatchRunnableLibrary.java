/*
 * Runs one of many small deferred tasks chosen by an integer mode, each acting on a single target
 * object that the chosen branch casts to the type it expects. The constructors only fix the mode
 * and the target and drop their other arguments, so run's behavior depends on those two values
 * alone. Mode 20 routes to delegateToWorker, which checks a constraint-tracking worker's delegate
 * and its spec's constraints before starting the delegate, and otherwise settles the worker's
 * future u with a failure or a retry. Several branches re-post themselves or hand work to other
 * threads. A target of the wrong type for its mode fails with a ClassCastException at the cast.
 */
package app.cytelix.handlers;

import ads.formats.client.AdBinderProxy;
import adsclient.AdsFlags;
import adsclient.BinderBase;
import adsclient.Flag;
import adsclient.FlagReader;
import ads.formats.client.NativeAdViewDelegateBinder;
import adsclient.ParcelHelper;
import adsclient.ServiceCallbackStub;

import api.ApiClient;

import bridge.AnalyticsBridge;

import callbacks.SignOutCallback;

import checks.Checks;

import connection.ClientConnection;
import connection.ConnectionHandler;

import constraints.ConstraintTracker;

import drag.DragHelper;

import drawables.AnimatedDrawable;

import dropdown.DropDownList;

import factories.BinderFactory;

import flags.FlagRegistry;

import fragments.DialogHost;
import fragments.TransactionManager;
import fragments.TransitionEndTask;

import futures.FutureCallbackHolder;
import futures.ObservableFuture;

import holders.ValueHolder;

import metrics.AppInfo;
import metrics.BackgroundEvent;
import metrics.ComponentHelper;
import metrics.ConfigFlag;
import metrics.ConfigProvider;
import metrics.DataCollector;
import metrics.EngagementTracker;
import metrics.ClientTask;
import metrics.MeasurementConfig;
import metrics.MeasurementFlags;
import metrics.MeasurementHub;
import metrics.MeasurementLog;
import metrics.MeasurementPrefs;
import metrics.MeasurementStore;
import metrics.MeasurementUtils;
import metrics.RecordProcessor;
import metrics.ScreenStateReceiver;
import metrics.ServiceCallTask;
import metrics.ServiceClient;
import metrics.ServiceConnectionTask;
import metrics.SessionController;
import metrics.StoredLong;
import metrics.TriggerManager;
import metrics.TriggerRunnable;
import metrics.TriggerTask;
import metrics.UploadController;
import metrics.UploadState;
import metrics.UploadThrottle;
import metrics.WorkerThread;

import navigation.BackPressActivity;

import remote.RemoteLoadException;
import remote.RemoteLoader;

import scroll.ListAutoScroller;
import scroll.ScrollAnimator;

import service.EventReporter;
import service.Outcome;
import service.Outcomes;
import service.PendingRequest;
import service.ServiceConnector;

import sheet.StateSettler;

import tasks.PendingTask;
import app.tasks.TaskHolder;
import tasks.TaskRunnable;

import text.Strings;

import work.FailureResult;
import work.RetryResult;
import work.WorkLogger;

import workimpl.WorkManagerCore;

import workspec.WorkSpecRecord;

import wrappers.ContextWrapperBinder;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Collections;

/**
 * Library code that the decompiler merged into DispatchRunnable (its modes 5 to 28, the default
 * branch, delegateToWorker and the constructors only they use), moved here unchanged. Nothing in
 * the app starts it; this file is kept out of the build (pom.xml, README).
 */
final class DispatchRunnableLibrary {

    /**
     * Delegates to the worker.
     */
    private void delegateToWorker() {
        // Reached from mode 20 only, so target must be a ConstraintTrackingWorker. Every early
        // exit below sets a result on u. The started path instead adds a listener that runs later
        // on the background executor.
        final ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        // The delegate's class name is read from the worker's input data under this key.
        // TextUtils.isEmpty treats null and "" alike, so an absent key fails the same way as a
        // blank one.
        String workerClassName = worker.getInputData()
                .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        if (TextUtils.isEmpty(workerClassName)) {
            WorkLogger.get().error(ConstraintTrackingWorker.w, "No worker to delegate to.");
            worker.u.set(new FailureResult());
            return;
        }
        // The worker factory builds the delegate from the class name and r. A null delegate also
        // fails, but it is logged at debug level, unlike the error logged for a missing name.
        worker.v =
                worker.getWorkerFactory()
                        .a(
                                worker.getApplicationContext(),
                                workerClassName,
                                worker.r);
        if (worker.v == null) {
            WorkLogger.get().debug(ConstraintTrackingWorker.w, "No worker to delegate to.");
            worker.u.set(new FailureResult());
            return;
        }
        // The spec row is looked up in the WorkManager database by this worker's id string, the
        // same id later passed to allMet.
        WorkSpecRecord workSpec =
                WorkManagerCore.getInstance(worker.getApplicationContext()).database
                        .specDao().find(worker.getId().toString());
        // With no spec row there are no constraints to check, so the worker fails without logging
        // rather than starting the delegate unchecked.
        if (workSpec == null) {
            worker.u.set(new FailureResult());
            return;
        }
        // Constraints are checked against this worker's own spec row, looked up by its id, so the
        // delegate only starts when that spec's constraints hold.
        ConstraintTracker constraintsTracker =
                new ConstraintTracker(
                        worker.getApplicationContext(),
                        worker.getTaskExecutor(),
                        worker);
        // Tracking is seeded with this single spec only, so allMet answers for this worker's id
        // alone.
        constraintsTracker.track(Collections.singletonList(workSpec));
        if (!constraintsTracker.allMet(worker.getId().toString())) {
            WorkLogger.get().debug(ConstraintTrackingWorker.w,
                    Strings.concat(
                            "Constraints not met for delegate ",
                            workerClassName,
                            ". Requesting retry."));
            // Unmet constraints end in a retry result rather than a failure, and the delegate is
            // never started.
            worker.u.set(new RetryResult());
            return;
        }
        WorkLogger.get().debug(ConstraintTrackingWorker.w,
                Strings.concat(
                        "Constraints met for delegate ",
                        workerClassName));

        try {
            // Any throw from startWork is caught below, so a crashing delegate still leaves the
            // future settled.
            final ObservableFuture future = worker.v.startWork();
            // The listener is a mode-5 TaskRunnable over this worker and the delegate's future,
            // run on the background executor once that future completes.
            future.addListener(
                    new TaskRunnable(worker, 5, future),
                    worker.getBackgroundExecutor());
        } catch (Throwable throwable) {
            WorkLogger.get().debug(ConstraintTrackingWorker.w,
                    Strings.concat(
                            "Delegated worker ",
                            workerClassName,
                            " threw exception in startWork."),
                    throwable);

            // Whether this becomes a retry or a failure depends on the flag read under the
            // worker's lock, so the check and the result are set together.
            synchronized (worker.s) {
                if (worker.t) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.w, "Constraints were unmet, Retrying.");
                    worker.u.set(new RetryResult());
                } else {
                    worker.u.set(new FailureResult());
                }
            }
        }
    }

    /**
     * Dispatches on mode. Each branch casts target to its own type, so whoever built this runnable
     * must have paired the mode with a matching target. Modes 5 to 28 have their own branch, and
     * any other value falls to default.
     */
    public final void run() {
        switch (mode) {
            case 5:
                ((ClientConnection) target).process();
                break;

            case 6:
                // Mode 6 reaches the ApiClient through the sign-out callback's connection and
                // disconnects it with a reason built from the client's runtime class name. For
                // example, a class a.Foo gives "a.Foo disconnecting because it was signed out."
                ApiClient apiClient = ((ClientConnection) ((SignOutCallback) target).connection).client;
                apiClient.disconnect(
                        apiClient.getClass().getName()
                                .concat(" disconnecting because it was signed out."));
                break;

            case 7:
                throw null;

            case 8:
                try {
                    // Mode 8 runs doWork synchronously on whatever thread runs this runnable, and
                    // its return value completes the worker's future r.
                    Worker worker = (Worker) target;
                    // The future always completes: with the work result, or with whatever doWork
                    // threw.
                    worker.r.set(worker.doWork());
                } catch (Throwable throwable) {
                    ((Worker) target).r.setException(throwable);
                }
                break;

            case 9:
                // analytics SDK
                Context context = (Context) target;
                // Mode 9 needs a Context target. The flags are initialized from that context
                // before any of them is read.
                AdsFlags.initialize(context);
                Flag initFlag = AdsFlags.initDisabled;
                // Both readers come from the same FlagRegistry field, so every flag here is read
                // from one source.
                FlagReader reader = FlagRegistry.instance.reader;
                FlagReader storageReader = FlagRegistry.instance.reader;
                // Nothing is loaded when the init-disabled flag is set. Both storage keys are
                // marked denied together when the storage-denied flag is set.
                if (!(Boolean) reader.read(initFlag)) {
                    Bundle bundle = new Bundle();
                    // measurementEnabled is copied from its flag on every load, whatever the
                    // storage flag says.
                    bundle.putBoolean("measurementEnabled", (Boolean) storageReader.read(AdsFlags.measurementEnabled));

                    if ((Boolean) storageReader.read(AdsFlags.storageDenied)) {
                        bundle.putString("ad_storage", "denied");
                        bundle.putString("analytics_storage", "denied");
                    }
                    // The bridge is taken from field b of the object that l0_2.e returns for this
                    // context and bundle. It is then wrapped as the service callback sent below.
                    AnalyticsBridge bridge = l0_2.e(context, bundle).b;
                    Exception error;
                    try {
                        // The remote manager is loaded by class name with a mode-5 BinderFactory.
                        // A load failure arrives as RemoteLoadException and is reported instead of
                        // thrown.
                        NativeAdViewDelegateBinder manager = (NativeAdViewDelegateBinder) RemoteLoader.load(context,
                                "com.google.android.gms.ads.measurement.DynamiteMeasurementManager",
                                new BinderFactory(5));
                        ContextWrapperBinder contextBinder = new ContextWrapperBinder(context);
                        ServiceCallbackStub serviceCallback = new ServiceCallbackStub(bridge);
                        BinderBase binder = (AdBinderProxy) manager;
                        // Binder parcels are read back in the order they were written, so the
                        // context binder must stay ahead of the callback binder.
                        Parcel parcel = binder.obtainData();
                        ParcelHelper.writeBinder(parcel, contextBinder);
                        ParcelHelper.writeBinder(parcel, serviceCallback);
                        // One-way call with transaction code 2; success returns straight away so
                        // the error report below is skipped.
                        binder.transactOneway(parcel, 2);
                        return;
                    } catch (RemoteLoadException e) {
                        error = e;
                    } catch (NullPointerException e) {
                        error = e;
                    } catch (RemoteException e) {
                        error = e;
                    }
                    // Reached only through one of the three caught exception types.
                    RemoteLoader.report(error);
                }
                // Reached when the init-disabled flag is set, or after an error report. A
                // successful remote call has already returned above.
                break;

            case 10:
                // List scroller
                ListAutoScroller scroller = (ListAutoScroller) target;
                // Mode 10 does one frame of auto-scroll per run while animating is set. Once
                // animating is false, the run does nothing and does not re-post.
                DropDownList list = scroller.targetView;
                ScrollAnimator scrollerCompat = scroller.animator;
                if (scroller.animating) {
                    // Starts a new run: stopTime -1 marks it as not stopping, and lastTime is
                    // seeded with startTime so the first delta is measured from the start.
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        // All the times use currentAnimationTimeMillis, the same clock read for
                        // each frame below, so the deltas and the stop comparison stay consistent.
                        scrollerCompat.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollerCompat.stopTime = -1;
                        scrollerCompat.lastTime = scrollerCompat.startTime;
                        scrollerCompat.stopValue = 0.5f;
                    }

                    // Keeps running while no stop is set, or until the ramp-down after the stop
                    // time has passed, and only while shouldAnimate agrees.
                    if ((scrollerCompat.stopTime <= 0 ||
                            AnimationUtils.currentAnimationTimeMillis() <=
                                    scrollerCompat.stopTime + scrollerCompat.rampDownDuration) && scroller.shouldAnimate()) {

                        // A single cancel event is sent to the list per start so it drops its
                        // touch handling before scrolling begins.
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent e = MotionEvent.obtain(now, now,
                                    MotionEvent.ACTION_CANCEL,
                                    0.0f, 0.0f, 0);
                            list.onTouchEvent(e);
                            // recycle hands the obtained event back to the MotionEvent pool once
                            // the list has handled it, so the event must not be used afterwards.
                            e.recycle();
                        }

                        // lastTime 0 means the animator was never started; the reset above always
                        // seeds it.
                        if (scrollerCompat.lastTime == 0) {
                            throw new RuntimeException(
                                    "Cannot compute scroll delta before calling start()");
                        }

                        final long time = AnimationUtils.currentAnimationTimeMillis();
                        // getValueAt maps the current time to an eased value t, which the parabola
                        // below turns into a speed factor.
                        final float easedT = scrollerCompat.getValueAt(time);
                        // 4t - 4t², which peaks at 1 when t is 0.5 and is 0 at t = 0 and t = 1.
                        // Example: t = 0.25 gives 0.75.
                        final float distanceCoef = easedT * 4.0f + -4.0f * easedT * easedT;
                        // deltaT is measured from the previous frame. lastTime is advanced
                        // straight after, so the next frame measures only its own interval.
                        final long deltaT = time - scrollerCompat.lastTime;
                        scrollerCompat.lastTime = time;
                        // Example: 16 ms since the last frame, coefficient 0.75, velocityY 10
                        // gives dy = 120.
                        int dy = (int) (deltaT * distanceCoef * scrollerCompat.velocityY);

                        // The scroll goes through listView, while the cancel event and the re-post
                        // go to targetView.
                        scroller.listView.scrollListBy(dy);

                        // Re-posts itself each frame until the condition above fails, which clears
                        // animating.
                        list.postOnAnimation(this);
                    } else {
                        // Clearing animating stops the frame loop. Later runs return at the
                        // animating check until it is set again.
                        scroller.animating = false;
                    }
                }
                break;

            case 11:
                ((DragHelper) target).setDragState(0);
                break;

            // Mode 12 is the mode set by the ScreenStateReceiver constructor. It asks the
            // receiver's upload controller to schedule an upload.
            case 12:
                ((UploadController) ((ScreenStateReceiver) target).controller).scheduleUpload();
                break;

            case 13:
                // Mode 13 calls the client's onDisconnected directly, with a component name built
                // from the hub's context and the measurement service class name.
                final ServiceClient serviceClient = ((ServiceConnectionTask) target).client;
                final ComponentName componentName = new ComponentName(serviceClient.hub.context,
                        "com.google.android.gms.measurement.AppMeasurementService");
                serviceClient.onDisconnected(componentName);
                break;

            case 14:
                final ServiceClient taskClient = ((ServiceConnectionTask) ((FutureCallbackHolder) target).owner).client;
                WorkerThread workerThread = taskClient.hub.workerThread;
                // The worker thread is checked ready before a mode-0 ClientTask is posted to it,
                // so the client's work runs on that thread rather than on the caller's.
                MeasurementHub.checkReady(workerThread);
                workerThread.post(new ClientTask(taskClient, 0));
                break;

            case 15:
                // Mode 15 handles an app-backgrounded event. The session controller's
                // checkOnWorkerThread runs before any state is changed.
                final BackgroundEvent event = (BackgroundEvent) target;

                SessionController sessionController = (SessionController) event.source.owner;
                sessionController.checkOnWorkerThread();
                MeasurementHub hub = sessionController.hub;
                MeasurementLog log = hub.log;
                Context context1 = hub.context;
                MeasurementHub.checkReady(log);
                // Order matters: the backgrounded state is stored and set before engagement is
                // recorded and before app info or uploads are queued.
                log.debug.log("Application going to the background");
                MeasurementPrefs prefs = hub.prefs;
                MeasurementHub.checkInitialized(prefs);
                prefs.backgrounded.set(true);
                sessionController.checkOnWorkerThread();
                sessionController.inBackground = true;
                MeasurementConfig config = hub.config;
                if (!config.isEngagementDisabled()) {
                    // Engagement is recorded at the event's elapsed-realtime value rather than the
                    // current time, so it reflects when the app went to the background, not when
                    // this task ran.
                    long elapsedRealtime = event.elapsedRealtime;
                    EngagementTracker tracker = sessionController.engagementTracker;
                    // The engagement timer is cancelled only when engagement tracking is enabled.
                    tracker.recordEngagement(false, false, elapsedRealtime);
                    tracker.timer.cancel();
                }
                // The event's wall-clock timestamp is only logged here and is not stored.
                long backgroundedAt = event.timestampMillis;
                MeasurementHub.checkReady(log);
                log.trace.logValue(
                        backgroundedAt,
                        "Application backgrounded at: timestamp_millis");

                TriggerManager triggerManager = hub.triggerManager;
                MeasurementHub.checkActive(triggerManager);
                triggerManager.checkOnWorkerThread();
                MeasurementHub managerHub = triggerManager.hub;
                triggerManager.checkSetUp();
                ServiceClient backgroundClient = managerHub.serviceClient();
                backgroundClient.checkOnWorkerThread();
                backgroundClient.checkSetUp();

                // Clients on the remote service only get app info from version 242600 on
                boolean sendAppInfo = true;
                // Local clients always get app info; remote-service clients only from version
                // 242600.
                if (backgroundClient.usesRemoteService()) {
                    MeasurementUtils clientUtils = backgroundClient.hub.utils;
                    MeasurementHub.checkInitialized(clientUtils);
                    // For example, an apk version of 242599 sends no app info, while 242600 or
                    // higher does.
                    sendAppInfo = clientUtils.apkVersion() >= 242600;
                }
                if (sendAppInfo) {
                    ServiceClient appInfoClient = managerHub.serviceClient();
                    appInfoClient.checkOnWorkerThread();
                    appInfoClient.checkSetUp();
                    AppInfo appInfo = appInfoClient.buildAppInfo(true);
                    // The app info, built with true, is queued on the client as a mode-2
                    // ServiceCallTask rather than sent directly.
                    appInfoClient.enqueue(new ServiceCallTask(appInfoClient, appInfo, 2));
                }
                // Default of 1000 ms; the per-package flag replaces it only when the package does
                // not match the configured override.
                long latency = 1000L;
                // A batch upload is scheduled from here only when the sgtm upload flag is on for a
                // null package. Otherwise this branch ends without scheduling an upload.
                if (config.isEnabled(null,
                        MeasurementFlags.sgtmUploadEnabled)) {
                    MeasurementUtils utils = hub.utils;
                    MeasurementHub.checkInitialized(utils);
                    if (!utils.matchesPackage(context1.getPackageName(),
                            config.packageOverride)) {
                        // For example, if the flag gives 5000 for this package, the upload waits
                        // at least 5000 ms. A package that matches the override keeps 1000 ms.
                        latency = config.getLong(context1.getPackageName(),
                                MeasurementFlags.uploadLatencyMillis);
                    }
                    MeasurementHub.checkReady(log);
                    log.verbose.logValue(
                            latency,
                            "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementHub.checkNonNull(hub.batchUploader);
                    hub.batchUploader.schedule(latency);
                }
                break;

            case 16:
                // Upload controller
                UploadController uploadController = (UploadController) target;
                // Components are created and assigned in this order before ready is set, so
                // nothing sees the controller as ready while a component is still missing.
                uploadController.worker().checkOnWorkerThread();
                uploadController.throttle = new UploadThrottle(uploadController);
                MeasurementStore store = new MeasurementStore(uploadController);
                // Each component is initialized before it is assigned. If an initialize call
                // throws, that component is never stored on the controller and ready is never set.
                store.initialize();
                uploadController.store = store;
                ConfigProvider configProvider = uploadController.configProvider;
                MeasurementConfig uploadConfig = uploadController.config();
                // The controller's config provider must be non-null before it is handed to the
                // config.
                Checks.checkNotNull(configProvider);
                uploadConfig.provider = configProvider;
                UploadState uploadState = new UploadState(uploadController);
                uploadState.initialize();
                uploadController.uploadState = uploadState;
                RecordProcessor recordProcessor = new RecordProcessor(uploadController);
                recordProcessor.initialize();
                uploadController.recordProcessor = recordProcessor;
                ComponentHelper componentHelper = new ComponentHelper(uploadController, 1);
                componentHelper.initialize();
                uploadController.componentHelper = componentHelper;
                DataCollector dataCollector = new DataCollector(uploadController);
                dataCollector.initialize();
                uploadController.dataCollector = dataCollector;
                uploadController.receiver = new ScreenStateReceiver(uploadController);
                // A count mismatch is logged but does not stop setup; ready is still set.
                if (uploadController.initializedComponents != uploadController.expectedComponents)
                    uploadController.log().error.logValues(uploadController.initializedComponents,
                            uploadController.expectedComponents, "Not all upload components initialized");
                uploadController.ready.set(true);
                uploadController.log().verbose.log("UploadController is now fully initialized");
                uploadController.worker().checkOnWorkerThread();
                // Once ready is set, the store is prepared and then trims stale trigger URIs. Each
                // step first re-checks that the store was initialized.
                MeasurementStore preparedStore = uploadController.store;
                UploadController.ensureInitialized(preparedStore);
                preparedStore.prepare();
                MeasurementStore cleanupStore = uploadController.store;
                UploadController.ensureInitialized(cleanupStore);
                cleanupStore.checkOnWorkerThread();
                cleanupStore.checkSetUp();
                if (cleanupStore.hasDatabase()) {
                    ConfigFlag maxAge = MeasurementFlags.triggerUriMaxAge;
                    // A max age of 0 turns the cleanup off.
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = cleanupStore.getDatabase();
                        MeasurementHub storeHub = cleanupStore.hub;
                        // Deletes rows whose timestamp is more than max age away from now in
                        // either direction. Example: max age 86400000 removes a row stamped two
                        // days ago or two days ahead.
                        int delete = database.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{
                                        String.valueOf(System.currentTimeMillis()),
                                        String.valueOf(maxAge.get(null))});

                        // delete returns the number of rows it removed, so nothing is logged when
                        // no row was stale.
                        if (delete > 0) {
                            MeasurementLog storeLog = storeHub.log;
                            MeasurementHub.checkReady(storeLog);
                            storeLog.verbose.logValue(
                                    delete,
                                    "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The first open time is only written while it is still 0, so later runs keep the
                // original value.
                if (uploadController.uploadState.firstOpenTime.get() == 0L) {
                    StoredLong firstOpenTime = uploadController.uploadState.firstOpenTime;
                    firstOpenTime.set(System.currentTimeMillis());
                }
                // Scheduling the upload comes last, after the store, the upload state and the
                // first open time are in place.
                uploadController.scheduleUpload();
                break;

            case 17:
                // Mode 17 schedules the hub's batch upload, using the initial upload delay flag as
                // its latency.
                MeasurementHub holderHub = (MeasurementHub) ((ValueHolder) target).value;
                MeasurementHub.checkNonNull(holderHub.batchUploader);
                holderHub.batchUploader.schedule(
                        (Long) MeasurementFlags.initialUploadDelay.get(null));
                break;

            case 18:
                // Mode 18 checks trigger eligibility on the hub's worker thread. It hands the
                // registration itself to a new thread running a mode-3 TriggerRunnable.
                MeasurementHub registrationHub = (MeasurementHub) target;
                MeasurementUtils hubUtils = registrationHub.utils;
                TriggerManager registrationManager = registrationHub.triggerManager;
                MeasurementHub.checkInitialized(hubUtils);
                hubUtils.checkOnWorkerThread();
                // Only eligibility 1 registers; any other value just logs a warning.
                if (hubUtils.triggerEligibility() == 1) {
                    MeasurementHub.checkActive(registrationManager);
                    registrationManager.checkOnWorkerThread();
                    TriggerTask pendingTask = registrationManager.pendingTask;
                    // A pending task is cancelled before a new thread starts, so two registrations
                    // do not run at once.
                    if (pendingTask != null) pendingTask.cancel();
                    MeasurementHub.checkActive(registrationManager);
                    TriggerRunnable triggerRunnable = new TriggerRunnable(
                            registrationManager, 3);
                    new Thread(triggerRunnable).start();
                } else {
                    MeasurementLog registrationLog = registrationHub.log;
                    MeasurementHub.checkReady(registrationLog);
                    registrationLog.warn.log("registerTrigger called but app not eligible");
                }
                break;

            case 19:
                // The task is completed while holding the holder's lock.
                synchronized (((TaskHolder) target).lock) {
                    ((PendingTask) ((TaskHolder) target).task).complete();
                }
                break;

            case 20:
                // Mode 20 needs a ConstraintTrackingWorker target; all of its logic lives in
                // delegateToWorker.
                delegateToWorker();
                break;

            case 21:
                // reportState(0) is sent before the failure report, and the connector receives the
                // outcome only after both reports.
                ServiceConnector connector = (ServiceConnector) target;
                EventReporter reporter = connector.reporter;
                // Always reports code 24 with the error result and delivers that same result.
                reporter.reportState(0);
                Outcome outcome = Outcomes.errorResult;
                reporter.reportFailure(24, outcome);
                connector.deliver(outcome);
                break;

            case 22:
                // Only the two listed framework exceptions are swallowed, matched by exact
                // message; any other exception is rethrown.
                try {
                    BackPressActivity.dispatchBackPressed((BackPressActivity) target);
                } catch (IllegalStateException e) {
                    // An IllegalStateException with exactly this message is dropped, so the back
                    // press is just ignored. A null message or any other text is rethrown, because
                    // TextUtils.equals needs an exact match.
                    if (TextUtils.equals("" +
                            "Can not perform this action after onSaveInstanceState", e.getMessage())) {
                    } else {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    // The NullPointerException is handled the same way, matched only on the
                    // getHandler message.
                    if (TextUtils.equals(
                            "" +
                                    "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference",
                            e.getMessage())) {
                    } else {
                        throw e;
                    }
                }
                break;

            case 23:
                // Mode 23 moves a bottom sheet's settle forward by one step.
                StateSettler settler = (StateSettler) target;
                // Cleared first so another settle can be posted while this one runs.
                settler.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settler.behavior;
                // With no drag helper in O, or once it stops settling, C is called with the target
                // state, but only when N is 2.
                DragHelper dragHelper = behavior.O;
                // Settles again toward the target state while the drag helper still reports
                // settling.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settle(settler.targetState);
                } else if (behavior.N == 2) {
                    behavior.C(settler.targetState);
                }
                break;

            case 24:
                TransitionEndTask transitionTask = (TransitionEndTask) target;
                // The view transition ends before the callback runs, so the callback sees the view
                // already out of the transition.
                transitionTask.container.endViewTransition(transitionTask.view);
                transitionTask.callback.onComplete();
                break;

            case 25:
                DialogHost dialogHost = (DialogHost) target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                break;

            case 26:
                ((TransactionManager) target).executePending(true);
                break;

            case 27:
                AnimatedDrawable drawable = (AnimatedDrawable) target;
                // The drawable advances one step, and invalidateSelf then asks for a redraw so the
                // new frame is shown.
                drawable.advance(true);
                drawable.invalidateSelf();
                break;

            case 28:
                DropDownList list2 = (DropDownList) target;
                // pendingPress is cleared before drawableStateChanged, so the list refreshes its
                // drawable state without the pending press.
                list2.pendingPress = null;
                list2.drawableStateChanged();
                break;

            default:
                // Every mode outside 0 to 28 lands here and needs a SearchAutoComplete target.
                SearchView.SearchAutoComplete view = (SearchView.SearchAutoComplete) target;
                // The keyboard is shown once, and the flag is cleared so a later run does nothing.
                if (view.r) {
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    view.r = false;
                }
                break;
        }
    }

    /**
     * Always mode 7; the handler is not stored.
     */
    public DispatchRunnable(ConnectionHandler handler, PendingRequest request) {
        this.mode = 7;
        this.target = request;
    }

    /**
     * Target comes first here, unlike the other constructor; extra is not stored.
     */
    public DispatchRunnable(Object target, int mode, Object extra) {
        // Nothing checks that mode and target belong together. The caller must pass a target of
        // the type that the mode's branch casts to.
        this.mode = mode;
        this.target = target;
    }

    /**
     * Always mode 12; the flag is not stored.
     */
    public DispatchRunnable(ScreenStateReceiver receiver, boolean flag) {
        // The receiver is paired with mode 12, whose branch reads the receiver's controller.
        this.mode = 12;
        this.target = receiver;
    }
}
