/*
 * Runs the overlay for the service's whole life: onServiceConnected builds everything in a fixed
 * order, and onDestroy takes it apart. Three separately inflated roots (bar, popup and call card)
 * are added to and removed from the window manager as windows. All three are positioned by the one
 * shared barLayoutParams, so changing its flags or position affects whichever window is next added
 * or updated. Preference changes rebuild the settings object and re-apply sizes, colours and
 * position live. The show and hide methods are static and take the service, so listeners and
 * receivers can drive the popup and the call card.
 */
package com.galnotor.cytelix.services;

import app.cytelix.NotificationAdapter;
import app.cytelix.handlers.ActionClickListener;
import app.cytelix.handlers.CallStateCallback;
import app.cytelix.handlers.ChronometerTickListener;
import app.cytelix.handlers.DispatchRunnable;
import app.cytelix.handlers.DotsSetupCallback;
import app.cytelix.handlers.FlingGestureListener;
import app.cytelix.handlers.PhoneCallStateListener;
import app.cytelix.handlers.ServiceEventReceiver;
import app.cytelix.handlers.ServiceGestureListener;
import app.cytelix.handlers.ServiceOverlayLayout;
import app.cytelix.handlers.TouchDetectorLayout;
import app.util.ActivityUtils;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.ui.AddDotsView;

import java.util.ArrayList;

import cytelix.CyteLixNotification;
import cytelix.CyteLixNotificationExtraData;
import cytelix.CyteLixSettings;
import model.NotificationViewTheme;

/**
 * Draws the bar over the screen as an accessibility overlay, with the popup of notification cards
 * (300), the controls panel (302) and the call card. ServiceEventReceiver brings it the listener's
 * notification broadcasts (mode 0) and the screen and configuration changes (mode 1).
 */
public class CyteLixAccessibilityService extends AccessibilityService implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * A snapshot of the saved preferences, replaced as a whole on each change and never edited in
     * place.
     */
    public CyteLixSettings settings;
    /**
     * The current notifications, call notifications excepted. The popup's adapter holds this same
     * list as its items.
     */
    public ArrayList notifications = new ArrayList();
    /**
     * The call notification the call card shows; null when no call is going on.
     */
    public CyteLixNotification callNotification;
    /**
     * Main-looper handler used for auto-hide, and also handed to the NotificationAdapter.
     */
    public Handler handler;
    /**
     * Detector for the bar's gestures, driven by ServiceGestureListener; the popup window has a
     * detector of its own.
     */
    public GestureDetector gestureDetector;
    /**
     * Position of the bar (alignment, side margin, top margin). The popup and the call card
     * windows open at the same place.
     */
    public WindowManager.LayoutParams barLayoutParams;
    /**
     * Root of the bar's window; it holds barCard and the small call card (R.id.card).
     */
    public ServiceOverlayLayout cyteLixView;
    /**
     * The visible bar inside cyteLixView. Hiding and auto-hide act on this card, not on the
     * window, so the window stays added.
     */
    public View barCard;
    /**
     * Root of the popup's window; it holds popupCard (300) and controlsLayout (302).
     */
    public TouchDetectorLayout popupContainer;
    /**
     * While the popup shows, only one of popupCard and controlsLayout is visible; showPopup picks
     * which.
     */
    public View popupCard;
    public View controlsLayout;
    /**
     * Root of the call card's window.
     */
    public ServiceOverlayLayout callCardView;
    /**
     * When the current call began ringing or went off-hook; the call chronometers count from
     * here.
     */
    public long callStartTime;
    /**
     * Set while the bar is suspended in landscape; addCyteLix then adds nothing.
     */
    public boolean isSuspended;

    public WindowManager windowManager;
    public SharedPreferences prefs;
    public NotificationAdapter adapter;
    /**
     * One shared instance, so removeCallbacks can cancel a hide that is still pending; a new
     * instance per call could not be cancelled.
     */
    public final DispatchRunnable autoHideRunnable = new DispatchRunnable(1, this);
    /**
     * Set only in onServiceConnected, so onDestroy also uses it as the sign that setup ran.
     */
    public BroadcastReceiver notificationReceiver;
    public BroadcastReceiver screenReceiver;
    /**
     * Holds a CallStateCallback or a PhoneCallStateListener, depending on API level, and is null
     * until the phone permission is granted. It is typed Object so one field can hold either.
     */
    public Object callStateListener;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The handler and prefs come first because createViews and applySettings use them, through
        // the adapter and the settings object.
        handler = new Handler(Looper.getMainLooper());
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        prefs = getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // settings must exist before createViews, which builds the adapter's theme from it.
        settings = new CyteLixSettings(prefs);
        gestureDetector = new GestureDetector(this, new ServiceGestureListener(this));
        // createViews must run before applySettings, which resizes the inflated views and creates
        // the barLayoutParams every window is added with.
        createViews();
        applySettings();

        // Two instances of the same receiver class, told apart by mode, each registered with its
        // own filter.
        notificationReceiver = new ServiceEventReceiver(this, 0);
        registerReceiverCompat(notificationReceiver, new IntentFilter("com.galnotor.myDIslandBroadcastReceiver"));
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        screenReceiver = new ServiceEventReceiver(this, 1);
        registerReceiverCompat(screenReceiver, filter);
        // Registers only if the permission is already granted. Otherwise the later grant broadcast
        // leads to it.
        registerPhoneStateListener();
        // The bar is added last, once its views and barLayoutParams exist.
        addCyteLix();
    }

    private void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a runtime receiver must declare whether other apps may send to it.
        // NOT_EXPORTED admits only this app's own broadcasts and those from the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Inflates the three windows' views once; addCyteLix, showPopup and showCallCard only
     * add them to the window manager.
     */
    public final void createViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The bar root uses mode 0 and the call card root mode 1.
        cyteLixView = new ServiceOverlayLayout(this, this, 0);
        // Clickable, so the root takes the whole gesture and its detector sees taps and flings.
        cyteLixView.setClickable(true);
        inflater.inflate(R.layout.cytelix_bar, cyteLixView, true);
        barCard = cyteLixView.findViewById(R.id.bar_card);
        // The small call card inside the bar opens the full call card through ActionClickListener
        // 6.
        cyteLixView.findViewById(R.id.card).setOnClickListener(new ActionClickListener(this, 6));
        ((Chronometer) cyteLixView.findViewById(R.id.call_time_small)).setOnChronometerTickListener(new ChronometerTickListener(this));

        // The popup root gets its own detector with FlingGestureListener, separate from the bar's.
        popupContainer = new TouchDetectorLayout(this, this, new GestureDetector(this, new FlingGestureListener(this)));
        popupContainer.setClickable(true);
        // Both layouts are inflated into the same root, so the notification cards and the controls
        // panel share one window.
        inflater.inflate(R.layout.popup_notifications, popupContainer, true);
        inflater.inflate(R.layout.controls_panel, popupContainer, true);
        popupCard = popupContainer.findViewById(R.id.popup_card);
        controlsLayout = popupContainer.findViewById(R.id.controls_panel);
        controlsLayout.findViewById(R.id.screenshot_button).setOnClickListener(new ActionClickListener(this, 0));
        controlsLayout.findViewById(R.id.lock_button).setOnClickListener(new ActionClickListener(this, 1));
        controlsLayout.findViewById(R.id.power_button).setOnClickListener(new ActionClickListener(this, 2));
        controlsLayout.findViewById(R.id.open_app_button).setOnClickListener(new ActionClickListener(this, 3));
        controlsLayout.findViewById(R.id.support_button).setOnClickListener(new ActionClickListener(this, 4));

        ViewPager2 viewPager = (ViewPager2) popupCard.findViewById(R.id.viewPager);
        // The dots callback and the adapter refer to each other, so the adapter is assigned to the
        // callback after construction. Both are linked before the pager is given the adapter.
        DotsSetupCallback dotsSetupCallback = new DotsSetupCallback(this, (AddDotsView) popupCard.findViewById(R.id.notificationDotIndicator));
        adapter = new NotificationAdapter(dotsSetupCallback, new NotificationViewTheme(settings), handler);
        dotsSetupCallback.adapter = adapter;
        adapter.items = notifications;
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(dotsSetupCallback);

        callCardView = new ServiceOverlayLayout(this, this, 1);
        inflater.inflate(R.layout.call_card, callCardView, true);
        ((Chronometer) callCardView.findViewById(R.id.call_time)).setOnChronometerTickListener(new ChronometerTickListener(this));
        // Answer and decline share action 5. The intent to send is told apart by each button's
        // tag, which showCallCard sets.
        callCardView.findViewById(R.id.answer_button).setOnClickListener(new ActionClickListener(this, 5));
        callCardView.findViewById(R.id.decline_button).setOnClickListener(new ActionClickListener(this, 5));
    }

    /**
     * Sizes, corners, colours and the window position from settings. Heights, corners and margins
     * are in dp, widths in percent of the screen width, alphas in percent of transparency.
     * Alignment 670 is left, 672 right and any other value (671) centre.
     */
    public final void applySettings() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams barParams = barCard.getLayoutParams();
        // The multiplication comes first, so the percentage is not lost to integer division: a
        // 1080 px wide screen at 90 gives 972 px.
        barParams.width = screenWidth * settings.widthPercentage / 100;
        barParams.height = ActivityUtils.dpToPx(this, settings.heightDp);
        barCard.setLayoutParams(barParams);
        ((CardView) barCard).setRadius(ActivityUtils.dpToPx(this, settings.roundCorner));
        ((CardView) barCard).setCardBackgroundColor(withTransparency(settings.backgroundColor, settings.backgroundAlpha));
        ((LinearLayout) barCard.findViewById(R.id.notification_icons)).setGravity(horizontalGravity(settings.notifIconsAlignment) | Gravity.CENTER_VERTICAL);

        // The popup card, the controls panel and the call card's first child share the large
        // popup's width, top margin, corner and colour. Only the popup card takes the saved
        // height.
        View[] popups = {popupCard, controlsLayout, callCardView.getChildAt(0)};
        for (View popup : popups) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popup.getLayoutParams();
            params.width = screenWidth * settings.widthLargePopup / 100;
            if (popup == popupCard) {
                params.height = ActivityUtils.dpToPx(this, settings.heightLargePopup);
            }
            // This margin lies inside each window's root, on top of the window's own y offset.
            params.topMargin = ActivityUtils.dpToPx(this, settings.topMarginLargePopup);
            popup.setLayoutParams(params);
            ((CardView) popup).setRadius(ActivityUtils.dpToPx(this, settings.cornerLargePopup));
            ((CardView) popup).setCardBackgroundColor(withTransparency(settings.largeBgColor, settings.largeBgAlpha));
        }
        ((AddDotsView) popupCard.findViewById(R.id.notificationDotIndicator)).setColor(settings.largeTextColor);
        ((TextView) callCardView.findViewById(R.id.caller_name)).setTextColor(settings.largeTextColor);

        // The window params are created once and only mutated after that, so focus flags set by
        // the reply path and hidePopup survive settings changes.
        if (barLayoutParams == null) {
            // NOT_FOCUSABLE leaves the keyboard and the back key with the app below.
            // NOT_TOUCH_MODAL passes touches outside the window through, and WATCH_OUTSIDE_TOUCH
            // still reports them as ACTION_OUTSIDE.
            barLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
        }
        barLayoutParams.gravity = Gravity.TOP | horizontalGravity(settings.barAlignment);
        // x is the margin from the aligned side and is 0 when centred. For example, a left margin
        // of 8 dp at density 2 gives x = 16.
        barLayoutParams.x = settings.barAlignment == 670 ? ActivityUtils.dpToPx(this, settings.leftMargin)
                : settings.barAlignment == 672 ? ActivityUtils.dpToPx(this, settings.rightMargin) : 0;
        barLayoutParams.y = ActivityUtils.dpToPx(this, settings.topMargin);
    }

    private static int horizontalGravity(int alignment) {
        // Every alignment value other than 670 and 672 falls to centre.
        return alignment == 670 ? Gravity.LEFT : alignment == 672 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
    }

    private static int withTransparency(int color, int transparencyPercent) {
        // Transparency percent becomes alpha, and the colour's own alpha is discarded: 0 gives
        // 255, 100 gives 0, and 40 gives 255 - 102 = 153.
        return Color.argb(255 - transparencyPercent * 255 / 100, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The settings screen writes the preferences; the bar takes them on at once.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change rebuilds everything from all preferences, including keys the bar does not
        // use; the key argument is not examined.
        settings = new CyteLixSettings(sharedPreferences);
        adapter.theme = new NotificationViewTheme(settings);
        applySettings();
        // Turning auto-hide off cancels a pending hide. Turning it on schedules nothing until
        // scheduleAutoHide is next called.
        if (!settings.autoHideEnabled) {
            handler.removeCallbacks(autoHideRunnable);
        }
        // Only an attached bar window is updated. Otherwise the new params apply when addCyteLix
        // next adds it.
        if (cyteLixView.getParent() != null) {
            windowManager.updateViewLayout(cyteLixView, barLayoutParams);
        }
    }

    public final void addCyteLix() {
        // Skips a second add of an attached view, which the window manager rejects, and any add
        // while suspended.
        if (isSuspended || cyteLixView.getParent() != null) {
            return;
        }
        windowManager.addView(cyteLixView, barLayoutParams);
    }

    public final void removeCyteLix() {
        if (cyteLixView.getParent() != null) {
            // removeViewImmediate detaches synchronously, so getParent is null right afterwards
            // and a following addCyteLix can add the bar again.
            windowManager.removeViewImmediate(cyteLixView);
        }
    }

    public final void removePopupContainer() {
        if (popupContainer.getParent() != null) {
            windowManager.removeViewImmediate(popupContainer);
        }
    }

    public final void hideBarAnimated() {
        // Only the card is hidden; the bar's window stays added, so restoreBar needs no window
        // call.
        barCard.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        barCard.setVisibility(View.GONE);
    }

    public final void restoreBar() {
        // The card is made visible first, so the fade-in has something to draw.
        barCard.setVisibility(View.VISIBLE);
        barCard.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
    }

    /**
     * Hides the bar after the saved number of seconds; a later call starts the count again.
     */
    public final void scheduleAutoHide() {
        handler.removeCallbacks(autoHideRunnable);
        // The seconds are turned into milliseconds in long arithmetic: 5 gives a delay of 5000 ms.
        handler.postDelayed(autoHideRunnable, settings.autoHideDurationSeconds * 1000L);
    }

    /**
     * One icon a notification; a tap on it goes to ActionClickListener 7.
     */
    public final void updateNotificationIcons() {
        LinearLayout icons = (LinearLayout) barCard.findViewById(R.id.notification_icons);
        // The row is rebuilt from scratch on each call, so it always mirrors the current order of
        // notifications.
        icons.removeAllViews();
        // The icon side is 60% of the bar height: 30 dp gives 18 dp, which is 36 px at density 2.
        int size = ActivityUtils.dpToPx(this, settings.heightDp * 0.6f);
        for (int i = 0; i < notifications.size(); i++) {
            CyteLixNotification notification = (CyteLixNotification) notifications.get(i);
            ImageView icon = new ImageView(this);
            // Without a small icon the view stays blank but still takes its slot and its click.
            if (notification.smallIcon != null) {
                icon.setImageIcon(notification.smallIcon);
            }
            // The tag carries the notification to ActionClickListener 7, since one listener class
            // serves every icon.
            icon.setTag(notification);
            icon.setOnClickListener(new ActionClickListener(this, 7));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Icons are a third of their size apart, so 36 px icons get 12 px gaps; the first icon
            // has no margin.
            params.setMarginStart(i == 0 ? 0 : size / 3);
            icons.addView(icon, params);
        }
    }

    /**
     * Mode 300 shows the notification cards from the first page, and any other mode shows the
     * controls panel. The window is added on the first show only and reused after that.
     */
    public static void showPopup(CyteLixAccessibilityService service, int mode) {
        if (mode == 300) {
            service.controlsLayout.setVisibility(View.GONE);
            // items is pointed at the live list again, and the notify call rebinds every page with
            // the current notifications.
            service.adapter.items = service.notifications;
            service.adapter.notifyDataSetChanged();
            ((ViewPager2) service.popupCard.findViewById(R.id.viewPager)).setCurrentItem(0, false);
            // The dots are reset along with the pager, so the indicator shows page 0 of the
            // current count.
            AddDotsView dots = (AddDotsView) service.popupCard.findViewById(R.id.notificationDotIndicator);
            dots.setTotalDots(service.notifications.size());
            dots.setCurrentPage(0);
            service.popupCard.setVisibility(View.VISIBLE);
        } else {
            service.popupCard.setVisibility(View.GONE);
            service.controlsLayout.setVisibility(View.VISIBLE);
        }
        if (service.popupContainer.getParent() == null) {
            // The popup is added with the shared barLayoutParams, so it opens where the bar is. It
            // is not focusable unless the reply path has cleared that flag.
            service.windowManager.addView(service.popupContainer, service.barLayoutParams);
        }
    }

    /**
     * The popup's window stays, empty, until removePopupContainer; its views stay attached, so
     * what they post (the screenshot after the popup is gone) still runs. A window the reply field
     * made focusable (IntRunnable 11-13) gives the focus back.
     */
    public static void hidePopup(CyteLixAccessibilityService service) {
        service.popupCard.setVisibility(View.GONE);
        service.controlsLayout.setVisibility(View.GONE);
        // A zero bit means a reply field made the window focusable earlier. Only then is the flag
        // restored, so an ordinary hide makes no window call.
        if ((service.barLayoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            service.barLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The flag is restored in the shared params even while the popup is detached, so the
            // next add gets it.
            if (service.popupContainer.getParent() != null) {
                service.windowManager.updateViewLayout(service.popupContainer, service.barLayoutParams);
            }
        }
    }

    /**
     * Shows the call card for callNotification: caller, elapsed time, and decline and answer
     * when the call notification carries them.
     */
    public static void showCallCard(CyteLixAccessibilityService service) {
        // callNotification must be set before this is called; with it null this line throws.
        CyteLixNotificationExtraData extraData = service.callNotification.notificationExtraData;
        View card = service.callCardView;
        ((TextView) card.findViewById(R.id.caller_name)).setText(extraData.title);
        View answer = card.findViewById(R.id.answer_button);
        // Each button keeps its intent in its tag for ActionClickListener 5. A missing intent
        // hides the button, so a notification with only a decline intent shows one button.
        answer.setTag(extraData.answerIntent);
        answer.setVisibility(extraData.answerIntent != null ? View.VISIBLE : View.GONE);
        View decline = card.findViewById(R.id.decline_button);
        decline.setTag(extraData.declineIntent);
        decline.setVisibility(extraData.declineIntent != null ? View.VISIBLE : View.GONE);
        // While it rings, the time counts from the card's showing; off-hook the call-state
        // listeners restart it from the answer.
        if (!ActivityUtils.isInCall(service)) {
            service.callStartTime = System.currentTimeMillis();
        }
        ((Chronometer) card.findViewById(R.id.call_time)).start();
        // The bar's small card hides while the full card shows; removeCallCard shows it again.
        service.cyteLixView.findViewById(R.id.card).setVisibility(View.GONE);
        // An already attached card is only refilled, not added again.
        if (card.getParent() == null) {
            service.windowManager.addView(card, service.barLayoutParams);
        }
    }

    /**
     * Removes the call card. While the call goes on, the bar keeps the small card that opens it
     * again.
     */
    public static void removeCallCard(CyteLixAccessibilityService service) {
        View card = service.callCardView;
        ((Chronometer) card.findViewById(R.id.call_time)).stop();
        // The chronometer is stopped just before, and removal happens only while attached, so
        // calling this with the card already gone only stops the clock again.
        if (card.getParent() != null) {
            service.windowManager.removeViewImmediate(card);
        }
        // A null callNotification means no call is going on, so the small card is left as it was
        // rather than shown.
        if (service.callNotification != null) {
            service.cyteLixView.findViewById(R.id.card).setVisibility(View.VISIBLE);
            ((Chronometer) service.cyteLixView.findViewById(R.id.call_time_small)).start();
        }
    }

    /**
     * Listens to the call state once READ_PHONE_STATE is granted: TelephonyCallback from API 31,
     * PhoneStateListener before.
     */
    public final void registerPhoneStateListener() {
        // Returns early if a listener is already registered, so repeated grant broadcasts do not
        // add a second one; 0 is PERMISSION_GRANTED.
        if (callStateListener != null
                || ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From API 31 a TelephonyCallback is used, run on the main executor so it can touch the
        // views; earlier versions use PhoneStateListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CallStateCallback callback = new CallStateCallback(this);
            telephonyManager.registerTelephonyCallback(getMainExecutor(), callback);
            // The stored object's type later tells onDestroy which unregister call it needs.
            callStateListener = callback;
        } else {
            PhoneCallStateListener listener = new PhoneCallStateListener(this);
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            callStateListener = listener;
        }
    }

    /**
     * Empty, because the service uses no accessibility events; it serves as the host of the
     * overlay windows.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // Because notificationReceiver is set only in onServiceConnected, a service destroyed
        // before connecting skips teardown of receivers and windows it never set up.
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
            unregisterReceiver(screenReceiver);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            handler.removeCallbacks(autoHideRunnable);
            // The stored listener's type picks the unregister call; LISTEN_NONE stops the older
            // kind of listener.
            if (callStateListener instanceof CallStateCallback) {
                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).unregisterTelephonyCallback((CallStateCallback) callStateListener);
            } else if (callStateListener != null) {
                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen((PhoneStateListener) callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // The windows are removed last, after the receivers, the preference listener and the
            // call-state listener can no longer call back into them.
            removeCyteLix();
            removePopupContainer();
            if (callCardView.getParent() != null) {
                windowManager.removeViewImmediate(callCardView);
            }
        }
        super.onDestroy();
    }
}
