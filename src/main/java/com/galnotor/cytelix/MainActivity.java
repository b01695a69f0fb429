/*
 * Main screen logic: it inflates and checks its layout, then on every launch raises a stored
 * launch counter and may request an in-app Play review. After that it either opens
 * OneTImeChecklistActivity or asks for READ_PHONE_STATE, starts billing, and starts mobile ads
 * initialization unless the user owns an ad-free purchase. binding is built once in onCreate and
 * every later callback reads it, so no lifecycle method here may run before a successful onCreate.
 * onResume resyncs the two service switches and the permission card with the system state, and the
 * ad view is paused, resumed and destroyed alongside the activity. The purchase grant and revoke
 * callbacks save the ad-free flag for known product tags and then schedule the same UI runnable
 * that onCreate schedules.
 */
package com.galnotor.cytelix;

import reviewcore.PlayCoreLogger;
import reviewcore.ReviewPostTask;
import reviewcore.ReviewRequestTask;
import reviewcore.ReviewServiceBinder;

import permissions.PermissionRequester;

import executors.SerialExecutor;

import purchases.AdLoadListenerBase;

import callbacks.PermissionResultCallback;

import app.util.ActionRunnable;

import androidx.core.content.PermissionChecker;

import androidx.activity.result.ActivityResultLauncher;

import tasks.TaskExecutors;
import app.tasks.TaskHolder;
import app.tasks.TaskResult;
import tasks.TaskSource;

import app.ui.BillingActivity;
import app.ui.BillingConstants;
import base.ReviewResultListener;

import ads.formats.client.AdHelper;
import adsclient.AdInitCallback;
import adsclient.AdsClient;
import adsclient.AdsConfig;

import binder.BinderFlags;

import adsbinder.InitRunnable;
import adsbinder.InitStatusListener;
import adsbinder.MobileAdsManager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listeners.AdsInitializedListener;
import app.ui.listeners.MainMenuClickListener;
import app.ui.listeners.SwitchCheckListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Locale;

import app.util.IntRunnable;

import ui.binding.MainBinding;

import mapping.BarStyleMapper;

import play.review.ReviewService;

import state.StateStore;

import adsutil.AdsExecutors;
import adsutil.AdsLog;

import views.ViewFinder;

import reviewmodel.ReviewErrorMessages;

/**
 * The three overrides at the end of the class (setProductDetails, revokeRemoveAds,
 * grantLifetimeRemoveAds) are hooks declared in BillingActivity or one of its ancestors.
 * initBilling, called in onCreate, also comes from that side.
 */
public class MainActivity extends BillingActivity {
    /**
     * Null until onCreate has passed all its view checks. onDestroy, onPause and onResume
     * dereference it without a null check, so they rely on onCreate having returned normally.
     */
    public MainBinding binding;
    /**
     * Read only by openSelectedScreen, which maps it through BarStyleMapper.indexOf before
     * choosing which activity to start.
     */
    public int selectedScreen;
    public AdHelper adHelper;

    /**
     * Registered in a field initializer because the activity result APIs require registration
     * before the activity reaches STARTED. The result of the started activity is handed to the
     * ActionRunnable.
     */
    public final ActivityResultLauncher<Intent> appSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActionRunnable(26, this)
    );

    /**
     * Held in a field rather than created inline, so onResume can detach and reattach this same
     * instance around its programmatic setChecked calls. notificationToggleListener below is kept
     * for the same reason.
     */
    public final SwitchCheckListener overlayToggleListener = new SwitchCheckListener(this, 0);
    /**
     * Also registered at construction time. PermissionRequester launches it from onCreate with the
     * READ_PHONE_STATE permission string, and the grant result is passed to
     * PermissionResultCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionResultCallback(15, this)
    );

    public final SwitchCheckListener notificationToggleListener = new SwitchCheckListener(this, 1);

    static {
        new HashMap<>();
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attachToRoot false. The returned root is cast to
        // ConstraintLayout and handed to setContentView only after every required child has been
        // found.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is moved to each id just before that id is looked up. When a lookup returns
        // null, the throw after the nested checks therefore names the first absent view.
        int missingId = R.id.ad_container;
        LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ad_container);
        if (adContainer != null) {
            missingId = R.id.ad_view;
            AdView adView = (AdView) ViewFinder.findChildViewById(view, R.id.ad_view);
            if (adView != null) {
                missingId = R.id.about_button;
                Button aboutButton = (Button) ViewFinder.findChildViewById(view, R.id.about_button);
                if (aboutButton != null) {
                    missingId = R.id.disable_text;
                    TextView disableText = (TextView) ViewFinder.findChildViewById(view, R.id.disable_text);
                    if (disableText != null) {
                        missingId = R.id.enable_text;
                        TextView enableText = (TextView) ViewFinder.findChildViewById(view, R.id.enable_text);
                        if (enableText != null) {
                            missingId = R.id.settings_button;
                            Button settingsButton = (Button) ViewFinder.findChildViewById(view, R.id.settings_button);
                            if (settingsButton != null) {
                                missingId = R.id.share_text;
                                TextView shareText = (TextView) ViewFinder.findChildViewById(view, R.id.share_text);
                                if (shareText != null) {
                                    missingId = R.id.support_button;
                                    Button supportButton = (Button) ViewFinder.findChildViewById(view, R.id.support_button);
                                    if (supportButton != null) {
                                        missingId = R.id.main_title;
                                        // main_title, menu_layout, top_bar and services_card must
                                        // exist for onCreate to succeed, but they are not kept in
                                        // the binding.
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.main_title) != null) {
                                            missingId = R.id.menu_layout;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.menu_layout) != null) {
                                                missingId = R.id.top_bar;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.top_bar) != null) {
                                                    missingId = R.id.services_card;
                                                    if ((CardView) ViewFinder.findChildViewById(view, R.id.services_card) != null) {
                                                        missingId = R.id.permission_card;
                                                        CardView permissionCard = (CardView) ViewFinder.findChildViewById(view, R.id.permission_card);
                                                        if (permissionCard != null) {
                                                            missingId = R.id.switch_accessibility;
                                                            SwitchCompat accessibilitySwitch = (SwitchCompat) ViewFinder.findChildViewById(view,
                                                                    R.id.switch_accessibility);
                                                            if (accessibilitySwitch != null) {
                                                                missingId = R.id.switch_notifications;
                                                                SwitchCompat notificationSwitch = (SwitchCompat) ViewFinder.findChildViewById(view,
                                                                        R.id.switch_notifications);
                                                                if (notificationSwitch != null) {
                                                                    missingId = R.id.phone_permission_button;
                                                                    Button phonePermissionButton = (Button) ViewFinder.findChildViewById(view, R.id.phone_permission_button);
                                                                    if (phonePermissionButton != null) {
                                                                        missingId = R.id.version_text;
                                                                        TextView versionText = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.version_text);
                                                                        if (versionText != null) {
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            binding = new MainBinding(root, adContainer, adView, aboutButton,
                                                                                    disableText, enableText, settingsButton, shareText, supportButton,
                                                                                    permissionCard, accessibilitySwitch, notificationSwitch, phonePermissionButton,
                                                                                    versionText);
                                                                            // The content view is set only after the binding is
                                                                            // complete, so a layout missing any checked view
                                                                            // never gets shown.
                                                                            setContentView(root);
                                                                            int rateThreshold = BillingConstants.rateThreshold;
                                                                            // The apprater preferences hold launch_count,
                                                                            // date_firstlaunch and dontshowagain. Each launch
                                                                            // writes through the single editor created below.
                                                                            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("apprater", MODE_PRIVATE);
                                                                            SharedPreferences.Editor editor = sharedPref.edit();
                                                                            // The count is kept in BillingConstants.launchCount
                                                                            // so the checklist check below can read it. A stored
                                                                            // 3, for example, gives 4 here and makes this launch
                                                                            // eligible for a review request.
                                                                            BillingConstants.launchCount = sharedPref.getLong("launch_count", 0) + 1;
                                                                            editor.putLong("launch_count", BillingConstants.launchCount);
                                                                            // With dontshowagain set, only the new launch count
                                                                            // is saved, asynchronously via apply, and no review
                                                                            // is requested.
                                                                            if (sharedPref.getBoolean("dontshowagain", false)) {
                                                                                editor.apply();
                                                                            } else {
                                                                                // A stored 0 means no first-launch time is saved
                                                                                // yet. The current time is written the first time a
                                                                                // launch reaches this branch.
                                                                                Long date_firstLaunch = sharedPref.getLong("date_firstlaunch", 0);
                                                                                if (date_firstLaunch == 0) {
                                                                                    date_firstLaunch = System.currentTimeMillis();
                                                                                    editor.putLong("date_firstlaunch", date_firstLaunch);
                                                                                }
                                                                                // From the fourth counted launch on, every launch
                                                                                // that gets here starts a review request. Nothing in
                                                                                // this method sets dontshowagain.
                                                                                if (BillingConstants.launchCount >= 4) {
                                                                                    if (System.currentTimeMillis() >= date_firstLaunch) {
                                                                                        // Request an in-app review from the Play Store
                                                                                        Context applicationContext = getApplicationContext();
                                                                                        // Falls back to the activity itself when the
                                                                                        // application context is null.
                                                                                        Context context = applicationContext == null ? this : applicationContext;
                                                                                        ReviewService reviewService = new ReviewService(context);
                                                                                        // The StateStore bundles a main-looper handler and
                                                                                        // the review service. It is later handed to
                                                                                        // ReviewResultListener.
                                                                                        StateStore stateStore = new StateStore();
                                                                                        stateStore.handler = new Handler(Looper.getMainLooper());
                                                                                        stateStore.reviewManager = reviewService;
                                                                                        ReviewService service = (ReviewService) stateStore.reviewManager;
                                                                                        PlayCoreLogger logger = ReviewService.logger;
                                                                                        // Logs the package name that the review request is
                                                                                        // made for.
                                                                                        logger.info("requestInAppReview (%s)", service.packageName);
                                                                                        ReviewServiceBinder binder = service.serviceBinder;
                                                                                        TaskResult request;
                                                                                        // With no binder, the request is completed
                                                                                        // immediately with an error and nothing is posted.
                                                                                        // This branch pairs with the logged message about
                                                                                        // the Play Store app.
                                                                                        if (binder == null) {
                                                                                            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                                                                                Log.e("PlayCore", PlayCoreLogger.format(logger.tag,
                                                                                                        "Play Store app is either not installed or not the official version",
                                                                                                        new Object[0]));
                                                                                            }
                                                                                            // The message reads "Review Error(-1): ". Only when
                                                                                            // ReviewErrorMessages.messages has an entry for -1
                                                                                            // is that text appended, together with a reference
                                                                                            // anchor built from ReviewErrorMessages.names.
                                                                                            // Without an entry, nothing follows the colon and
                                                                                            // space.
                                                                                            Integer errorCode = -1;
                                                                                            HashMap messages = ReviewErrorMessages.messages;
                                                                                            String message = String.format(Locale.getDefault(),
                                                                                                    "Review Error(%d): %s", errorCode,
                                                                                                    !messages.containsKey(errorCode) ? ""
                                                                                                    : (String) messages.get(errorCode)
                                                                                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                                                                                    + ReviewErrorMessages.names.get(errorCode) + ")");
                                                                                            request = new TaskResult();
                                                                                            // The Status code -1 matches errorCode, so the
                                                                                            // listener receives the same code inside the
                                                                                            // ApiException.
                                                                                            request.setException(new ApiException(new Status(-1, message)));
                                                                                        } else {
                                                                                            // One TaskSource is passed twice to both
                                                                                            // ReviewRequestTask and ReviewPostTask. request is
                                                                                            // its task, whose outcome comes only after the
                                                                                            // posted ReviewPostTask has run on the binder's
                                                                                            // handler.
                                                                                            TaskSource source = new TaskSource();
                                                                                            ReviewRequestTask requestTask = new ReviewRequestTask(service, source, source);
                                                                                            binder.getHandler().post(new ReviewPostTask(binder, source, source, requestTask));
                                                                                            request = source.task;
                                                                                        }
                                                                                        // The listener is queued with the main-thread
                                                                                        // executor, so its callback runs on the UI thread.
                                                                                        // notifyIfComplete is called right after the
                                                                                        // listener is added. That order matters in the
                                                                                        // no-binder branch, where the exception was set
                                                                                        // before any listener existed.
                                                                                        ReviewResultListener listener = new ReviewResultListener(stateStore, 0, this);
                                                                                        final SerialExecutor executor = TaskExecutors.mainThread;
                                                                                        request.listenerQueue.add(new TaskHolder(executor, listener));
                                                                                        request.notifyIfComplete();
                                                                                    }
                                                                                }
                                                                                // commit writes synchronously on the main thread. It
                                                                                // saves launch_count and any new first-launch time
                                                                                // in one step.
                                                                                editor.commit();
                                                                            }

                                                                            // The checklist opens on the very first launch, or
                                                                            // whenever this package's notification listener or
                                                                            // accessibility service is off. Only when the count
                                                                            // is above 1 and both services are on is
                                                                            // READ_PHONE_STATE requested here, with a rationale
                                                                            // string, through permissionLauncher.
                                                                            if (BillingConstants.launchCount == 1 || !OneTImeChecklistActivity.isNotificationListenerEnabled(this) || !OneTImeChecklistActivity.isAccessibilityServiceEnabled(this))
                                                                                startActivity(new Intent(this, OneTImeChecklistActivity.class));
                                                                            else
                                                                                PermissionRequester.request(this, new String[]{Manifest.permission.READ_PHONE_STATE}, getString(R.string.read_phone_state_permission_is), permissionLauncher);

                                                                            // Billing starts whether or not the user is ad-free.
                                                                            // Its grant and revoke hooks below are where the
                                                                            // stored ad-free flag changes.
                                                                            initBilling();

                                                                            // For ad-free users, the ad container is hidden and
                                                                            // none of the ads setup runs. The labelled block
                                                                            // lets the locked section below leave early with
                                                                            // break adsInit.
                                                                            if (AdLoadListenerBase.isAdFree(this)) binding.adContainer.setVisibility(View.GONE);
                                                                            else adsInit: {
                                                                                AdsInitializedListener initializedListener = new AdsInitializedListener(this);
                                                                                MobileAdsManager registry = MobileAdsManager.getInstance();
                                                                                // Under registry.lock, a caller that finds
                                                                                // initialization in progress only queues its
                                                                                // listener. One that finds it finished gets
                                                                                // onInitialized at once. Only the caller that flips
                                                                                // initializing to true goes on to the connect and
                                                                                // thread-selection work below.
                                                                                synchronized (registry.lock) {
                                                                                    // Initialization already running or finished: only notify the listener
                                                                                    if (registry.initializing) {
                                                                                        registry.listeners.add(initializedListener);
                                                                                        break adsInit;
                                                                                    }
                                                                                    if (registry.initialized) {
                                                                                        registry.getInitializationStatus();
                                                                                        initializedListener.onInitialized();
                                                                                        break adsInit;
                                                                                    }
                                                                                    registry.initializing = true;
                                                                                    registry.listeners.add(initializedListener);
                                                                                }
                                                                                // connect and the two setter calls share one try
                                                                                // block. A RemoteException from any of them is
                                                                                // logged, and execution still continues to
                                                                                // AdsClient.init and the thread choice.
                                                                                synchronized (registry.settingManagerLock) {
                                                                                    try {
                                                                                        registry.connect(this);
                                                                                        registry.settingManager.setInitListener(new InitStatusListener(registry));
                                                                                        registry.settingManager.setAdapterCallback(new AdInitCallback());
                                                                                    } catch (RemoteException e) {
                                                                                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                                                                                    }

                                                                                    AdsClient.init(this);

                                                                                    // The background executor needs both
                                                                                    // AdsConfig.initOnBackground and the binder flag
                                                                                    // under AdsClient.initFlag to be true. The pool
                                                                                    // needs initOnPool plus that same flag. Otherwise
                                                                                    // initialization runs synchronously on this thread,
                                                                                    // which inside onCreate is the UI thread.
                                                                                    if ((boolean) AdsConfig.initOnBackground.get() && (boolean) BinderFlags.instance.flags.get(AdsClient.initFlag)) {
                                                                                        AdsLog.debug("Initializing on bg thread");
                                                                                        AdsExecutors.backgroundExecutor.execute(new InitRunnable(registry, this, 0));
                                                                                    }
                                                                                    else if ((boolean) AdsConfig.initOnPool.get() && (boolean) BinderFlags.instance.flags.get(AdsClient.initFlag)) {
                                                                                        AdsExecutors.poolExecutor.execute(new InitRunnable(registry, this, 1));
                                                                                    } else {
                                                                                        AdsLog.debug("Initializing on calling thread");
                                                                                        registry.initializeOnCallingThread(this);
                                                                                    }
                                                                                }
                                                                            }


                                                                            // revokeRemoveAds and grantLifetimeRemoveAds
                                                                            // schedule this same runnable, so it runs again
                                                                            // after every purchase change.
                                                                            runOnUiThread(new IntRunnable(9, this));
                                                                            // Each button and text gets its own
                                                                            // MainMenuClickListener instance. The two switches
                                                                            // instead use the listener fields, so onResume can
                                                                            // detach and restore them.
                                                                            binding.phonePermissionButton.setOnClickListener(new MainMenuClickListener(this, 2));
                                                                            binding.settingsButton.setOnClickListener(new MainMenuClickListener(this, 3));
                                                                            binding.aboutButton.setOnClickListener(new MainMenuClickListener(this, 4));
                                                                            binding.supportButton.setOnClickListener(new MainMenuClickListener(this, 5));
                                                                            binding.accessibilitySwitch.setOnCheckedChangeListener(overlayToggleListener);
                                                                            binding.notificationSwitch.setOnCheckedChangeListener(notificationToggleListener);
                                                                            binding.shareText.setOnClickListener(new MainMenuClickListener(this, 6));
                                                                            binding.enableText.setOnClickListener(new MainMenuClickListener(this, 0));
                                                                            binding.disableText.setOnClickListener(new MainMenuClickListener(this, 1));
                                                                            // Normal exit. Failing any nested view check falls
                                                                            // through to the throw below instead.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onDestroy() {
        // The ad-free check is repeated here rather than remembered from onCreate. The ad view is
        // part of the layout either way, even when its container was hidden.
        if (!AdLoadListenerBase.isAdFree(this)) binding.adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Uses the same current ad-free check as onDestroy and onResume, so pause, resume and
        // destroy are skipped for an ad-free user.
        if (!AdLoadListenerBase.isAdFree(this)) binding.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is removed before setChecked, so syncing the switch with the real setting
        // does not fire the toggle listener, and is then restored. The accessibility switch
        // follows the same three steps below.
        binding.notificationSwitch.setOnCheckedChangeListener(null);
        binding.notificationSwitch.setChecked(OneTImeChecklistActivity.isNotificationListenerEnabled(this));
        binding.notificationSwitch.setOnCheckedChangeListener(notificationToggleListener);
        binding.accessibilitySwitch.setOnCheckedChangeListener(null);
        binding.accessibilitySwitch.setChecked(OneTImeChecklistActivity.isAccessibilityServiceEnabled(this));
        binding.accessibilitySwitch.setOnCheckedChangeListener(overlayToggleListener);
        // The permission card is visible only while READ_PHONE_STATE is denied, and is hidden once
        // the permission is granted.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            binding.permissionCard.setVisibility(View.VISIBLE);
        } else binding.permissionCard.setVisibility(View.GONE);
        // The ad view resumes only after super.onResume, and only for users who are not ad-free at
        // this moment.
        if (!AdLoadListenerBase.isAdFree(this)) binding.adView.resume();
    }

    @Override
    public final void setProductDetails(HashMap detailsHashMap) {
    }

    @Override
    public final void revokeRemoveAds(String tag) {
        // Only the four ad-removal product tags clear their saved purchase. Any other tag saves
        // nothing but still schedules the UI runnable. A null tag throws NullPointerException at
        // the String switch.
        switch (tag) {
            case "iap_coffee_ad_free":
            case "iap_team_lunch_remove_ads":
            case "iap_meal_remove_ad":
            case "iap_rich_remove_ads":
                AdLoadListenerBase.savePurchase(this, tag, false);
                break;
        }
        runOnUiThread(new IntRunnable(9, this));
    }

    @Override
    public final void grantLifetimeRemoveAds(String tag) {
        // Uses the same tag set as revokeRemoveAds but saves true instead of false. Unknown tags
        // are ignored apart from the UI refresh.
        switch (tag) {
            case "iap_coffee_ad_free":
            case "iap_team_lunch_remove_ads":
            case "iap_meal_remove_ad":
            case "iap_rich_remove_ads":
                AdLoadListenerBase.savePurchase(this, tag, true);
                break;
        }
        runOnUiThread(new IntRunnable(9, this));
    }

    public final void openSelectedScreen() {
        // selectedScreen is mapped through BarStyleMapper.indexOf. Only results 0, 1 and 2 open a
        // screen; any other value does nothing.
        switch (BarStyleMapper.indexOf(selectedScreen)){
            case 0:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, SupportUsActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CyteLixSettingsActivity.class));
                break;
        }
    }
    public static final int DEFAULT_MODE = 0;

}
