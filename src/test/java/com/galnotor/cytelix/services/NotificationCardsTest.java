/*
 * Tests the overlay service's popup cards under Robolectric by putting notifications straight into
 * the service's list and then showing its popup. card pages the ViewPager2 and returns the card
 * view, so each test can read its texts, click its buttons and check the dots counter after every
 * step. Clicks are observed as broadcasts, because every intent a card fires is a broadcast
 * PendingIntent named by its action, and sentActions lists them in order. The media test installs
 * SessionShadow for the controllers the cards build, and a proxy session binder records the
 * transport commands they send.
 */
package com.galnotor.cytelix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.cytelix.MediaViewHolder;
import app.cytelix.NotificationAdapter;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.ui.AddDotsView;
import com.galnotor.cytelix.ui.EqualizerView;

import cytelix.CyteLixNotification;
import cytelix.CyteLixNotificationExtraData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;

/**
 * The popup's cards, in the connected overlay service's own popup: NotificationAdapter with a
 * DotsSetupCallback over the service's list, and the "n / total" AddDotsView.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCardsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPopup; each test builds a fresh service, so no popup state carries from one test
     * to the next.
     */
    private CyteLixAccessibilityService service;
    private ViewPager2 pager;
    private AddDotsView dots;
    private NotificationAdapter adapter;

    private PendingIntent broadcast(String action, int flags) {
        // The action string both names the intent and seeds the request code, so sentActions can
        // tell which card element fired, for example "open m" or "delete m".
        return PendingIntent.getBroadcast(app, action.hashCode(), new Intent(action), flags);
    }

    private CyteLixNotification note(String key, String category) {
        // Every text is tagged with the key, so cards can be told apart: key "m" gives appName
        // "App m", title "Title m", subText "Sub m" and bigText "Big m".
        CyteLixNotification n = new CyteLixNotification();
        n.key = key;
        n.category = category;
        n.appName = "App " + key;
        n.when = System.currentTimeMillis();
        n.contentIntent = broadcast("open " + key, PendingIntent.FLAG_IMMUTABLE);
        n.deleteIntent = broadcast("delete " + key, PendingIntent.FLAG_IMMUTABLE);
        n.notificationExtraData = new CyteLixNotificationExtraData();
        n.notificationExtraData.title = "Title " + key;
        n.notificationExtraData.text = "Text " + key;
        n.notificationExtraData.subText = "Sub " + key;
        n.notificationExtraData.bigText = "Big " + key;
        return n;
    }

    private void openPopup(CyteLixNotification... notes) {
        service = Robolectric.buildService(CyteLixAccessibilityService.class).create().get();
        // create does not connect an accessibility service, so onServiceConnected is called by
        // hand before the list is filled. Notes are added before showPopup so that the adapter
        // sees all of them.
        service.onServiceConnected();
        service.notifications.addAll(Arrays.asList(notes));
        CyteLixAccessibilityService.showPopup(service, 300);
        // Runs the main-looper work queued by showPopup before the popup's views are looked up.
        idle();
        pager = (ViewPager2) service.popupCard.findViewById(R.id.viewPager);
        dots = (AddDotsView) service.popupCard.findViewById(R.id.notificationDotIndicator);
        adapter = service.adapter;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pages to position and gives its card (the child of box_notification). */
    private View card(int position) {
        // Without smooth scrolling the page changes at once; idling then lets the RecyclerView lay
        // out the page, or findViewHolderForAdapterPosition could return null.
        pager.setCurrentItem(position, false);
        idle();
        // ViewPager2's first child is its internal RecyclerView, which is where view holders are
        // found by adapter position.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return ((ViewGroup) holder.itemView).getChildAt(0);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private List<String> sentActions() {
        // Holds every broadcast the application has sent since the test began, so assertions
        // compare the whole history rather than only the newest intent.
        List<String> actions = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void popupShowsOneCardPerNotificationByCategoryAndCountsPages() throws Exception {
        // Each category picks a card layout: message gets a reply layout, email gets the large
        // layout with a picture, navigation shows bigText and subText in its seek-bar texts, and
        // null or voicemail get the plain title card.
        CyteLixNotification message = note("m", Notification.CATEGORY_MESSAGE);
        message.notificationExtraData.applicationInfo = app.getApplicationInfo();
        message.notificationExtraData.isToShowWhen = true;
        CyteLixNotification email = note("e", Notification.CATEGORY_EMAIL);
        email.notificationExtraData.isToShowWhen = true;
        email.notificationExtraData.pictureIcon = Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        CyteLixNotification navigation = note("n", Notification.CATEGORY_NAVIGATION);
        CyteLixNotification plain = note("p", null);
        CyteLixNotification voicemail = note("v", Notification.CATEGORY_VOICEMAIL);
        openPopup(message, email, navigation, plain, voicemail);

        View first = card(0);
        assertNotNull(first.findViewById(R.id.reply_layout));
        assertEquals("App m", text(first, R.id.card_app_name));
        assertEquals("Title m", text(first, R.id.title_text));
        assertEquals("Text m", text(first, R.id.body_text));
        assertFalse(text(first, R.id.when_text).isEmpty());
        assertNotNull(((ImageView) first.findViewById(R.id.open_app)).getDrawable());
        // getCurrentPage is zero-based, so adding 1 gives "1 / 5" on the first of five cards.
        assertEquals("1 / 5", (dots.getCurrentPage() + 1) + " / " + dots.totalDots);

        View large = card(1);
        assertEquals("App e", text(large, R.id.heading_text));
        assertEquals("Sub e", text(large, R.id.subheading_text));
        assertEquals("Text e", text(large, R.id.heading_text_finish));
        assertFalse(text(large, R.id.date_create).isEmpty());
        ImageView art = large.findViewById(R.id.album_art);
        // The picture icon loads asynchronously, so the loop sleeps 20 ms and idles up to 250
        // times, about five seconds, before giving up.
        for (int i = 0; i < 250 && art.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("the picture icon loads into the album art", art.getDrawable());
        // After card(1), the dots must have followed the pager to page 1.
        assertEquals(1, dots.getCurrentPage());

        View nav = card(2);
        assertEquals("App n", text(nav, R.id.heading_text));
        assertEquals("Big n", text(nav, R.id.seek_bar_text_color));
        assertEquals("Sub n", text(nav, R.id.seek_bar_finish_text_color));

        View noCategory = card(3);
        assertEquals("Title p", text(noCategory, R.id.title_text));
        assertEquals("4 / 5", (dots.getCurrentPage() + 1) + " / " + dots.totalDots);
        assertEquals("an unlisted category has a card too", "Title v", text(card(4), R.id.title_text));
    }

    @Test
    public void dismissRemovesTheCardAndSendsTheDeleteIntentOnlyWhenEnabled() {
        openPopup(note("a", Notification.CATEGORY_MESSAGE), note("b", Notification.CATEGORY_EMAIL), note("c", Notification.CATEGORY_SOCIAL));

        // Dismissing the last card, c, sends "delete c" and removes it from both the service list
        // and the adapter. The counter then reads "2 / 2", because position 2 no longer exists.
        card(2).findViewById(R.id.dismiss_button).performClick();
        idle();
        assertEquals(Arrays.asList("delete c"), sentActions());
        assertEquals(2, service.notifications.size());
        assertEquals(2, adapter.getItemCount());
        assertEquals("2 / 2", (dots.getCurrentPage() + 1) + " / " + dots.totalDots);

        // With dismissEnabled false, imageView_button still removes card b but sends no further
        // broadcast, so the history stays just "delete c".
        service.settings.dismissEnabled = false;
        card(1).findViewById(R.id.imageView_button).performClick();
        idle();
        assertEquals("no delete intent with \"key dismiss\" off", Arrays.asList("delete c"), sentActions());
        assertEquals(1, service.notifications.size());
        assertEquals("a", ((CyteLixNotification) service.notifications.get(0)).key);
        assertEquals("1 / 1", (dots.getCurrentPage() + 1) + " / " + dots.totalDots);
    }

    @Test
    public void openActionAndReplySendTheirIntents() {
        CyteLixNotification message = note("m", Notification.CATEGORY_MESSAGE);
        // markRead is a plain action. reply carries a RemoteInput under "reply text" and the reply
        // semantic, and its PendingIntent is mutable because the typed text is added to it when it
        // is sent.
        Notification.Action markRead = new Notification.Action.Builder(null, "Mark read", broadcast("mark read", PendingIntent.FLAG_IMMUTABLE)).build();
        RemoteInput input = new RemoteInput.Builder("reply text").build();
        Notification.Action reply = new Notification.Action.Builder(null, "Answer", broadcast("reply", PendingIntent.FLAG_MUTABLE))
                .addRemoteInput(input).setSemanticAction(Notification.Action.SEMANTIC_ACTION_REPLY).build();
        message.actions = new Notification.Action[] {markRead, reply};
        openPopup(message);
        View card = card(0);

        card.findViewById(R.id.open_app).performClick();
        LinearLayout actions = card.findViewById(R.id.actions_container);
        assertEquals(2, actions.getChildCount());
        actions.getChildAt(0).performClick();
        // open_app fires the content intent, and the first action button fires markRead's intent,
        // in that order.
        assertEquals(Arrays.asList("open m", "mark read"), sentActions());

        // Tapping the reply action must swap the action row for the reply layout and bring up the
        // keyboard.
        actions.getChildAt(1).performClick();
        idle();
        View replyLayout = card.findViewById(R.id.reply_layout);
        assertEquals(View.VISIBLE, replyLayout.getVisibility());
        assertEquals(View.GONE, actions.getVisibility());
        EditText field = card.findViewById(R.id.reply_input);
        assertTrue("the keyboard comes up for the reply", Shadows.shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // To take typing, the popup window must drop FLAG_NOT_FOCUSABLE while keeping
        // FLAG_NOT_TOUCH_MODAL, so touches outside the popup still reach other windows.
        int flags = ((WindowManager.LayoutParams) service.popupContainer.getLayoutParams()).flags;
        assertEquals("the popup's window takes the typing", 0, flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        assertTrue("touches outside still go through", (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0);
        field.setText("On my way");
        card.findViewById(R.id.send_reply).performClick();
        // Index 2 because "open m" and "mark read" were sent first. send_reply must deliver the
        // typed text as a RemoteInput result and then restore the action row.
        Intent sent = Shadows.shadowOf(app).getBroadcastIntents().get(2);
        assertEquals("reply", sent.getAction());
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent).getCharSequence("reply text").toString());
        assertEquals(View.GONE, replyLayout.getVisibility());
        assertEquals(View.VISIBLE, actions.getVisibility());

        // An ACTION_OUTSIDE touch hides the popup, and the window must become not focusable again
        // so that it stops taking the keyboard.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        service.popupContainer.dispatchTouchEvent(outside);
        flags = ((WindowManager.LayoutParams) service.popupContainer.getLayoutParams()).flags;
        assertTrue("hiding the popup gives the focus back", (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }

    /** A session's state and track, as its app has set them, for the controllers the cards make. */
    @Implements(MediaController.class)
    public static class SessionShadow extends ShadowMediaController {
        /**
         * Static so the test can change state between clicks; the cards' controllers read these
         * fields on every call rather than keeping a copy.
         */
        static PlaybackState state;
        static MediaMetadata metadata;

        @Implementation
        @Override
        protected PlaybackState getPlaybackState() {
            return state;
        }

        @Implementation
        @Override
        protected MediaMetadata getMetadata() {
            return metadata;
        }
    }

    private static PlaybackState state(int state, long position) {
        // Speed 1 means normal playback.
        return new PlaybackState.Builder().setState(state, position, 1f).build();
    }

    @Test
    @Config(shadows = SessionShadow.class)
    public void mediaCardShowsTheTrackAndItsControlsReachTheSession() {
        List<String> calls = new ArrayList<>();
        // The proxy stands in for the session binder. It records play, pause, next and previous,
        // and for seekTo it records the second argument, the position in ms. Other calls return
        // false, 0L, 0 or null, so primitive results can be unboxed without a
        // NullPointerException.
        Class<?> binderType = android.media.session.ISessionController.class;
        Object binder = Proxy.newProxyInstance(binderType.getClassLoader(), new Class<?>[] {binderType}, (proxy, method, args) -> {
            if (method.getName().equals("seekTo")) {
                calls.add("seekTo " + args[1]);
            } else if (Arrays.asList("play", "pause", "next", "previous").contains(method.getName())) {
                calls.add(method.getName());
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? (Object) false : type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null;
        });
        // Playing at 50000 ms of a 245000 ms track.
        SessionShadow.state = state(PlaybackState.STATE_PLAYING, 50000);
        SessionShadow.metadata = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist").putString(MediaMetadata.METADATA_KEY_ALBUM, "Album")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 245000).build();
        CyteLixNotification media = note("s", Notification.CATEGORY_TRANSPORT);
        media.notificationExtraData.mediaSessionToken = new MediaSession.Token(0, (android.media.session.ISessionController) binder);
        openPopup(media);
        View card = card(0);
        assertEquals("Song", text(card, R.id.title_text));
        assertEquals("Artist / Album", text(card, R.id.body_text));
        // 245000 ms is 4 min 5 s, shown as "04:05"; 50000 ms shows as "00:50".
        assertEquals("04:05", text(card, R.id.media_total));
        assertEquals("00:50", text(card, R.id.media_elapsed));
        SeekBar seekBar = card.findViewById(R.id.media_seek_bar);
        // The seek bar counts seconds: max 245000/1000 = 245 and progress 50000/1000 = 50.
        assertEquals(245, seekBar.getMax());
        assertEquals(50, seekBar.getProgress());
        assertTrue(((EqualizerView) card.findViewById(R.id.equalizer)).playing);
        ImageView playPause = card.findViewById(R.id.play_pause);
        assertEquals(R.drawable.ic_pause, Shadows.shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // While the state is playing, a click sends pause and shows the play icon; with the state
        // then set to paused, the next click sends play.
        playPause.performClick();
        assertEquals(R.drawable.ic_play, Shadows.shadowOf(playPause.getDrawable()).getCreatedFromResId());
        SessionShadow.state = state(PlaybackState.STATE_PAUSED, 50000);
        playPause.performClick();
        assertEquals(R.drawable.ic_pause, Shadows.shadowOf(playPause.getDrawable()).getCreatedFromResId());
        card.findViewById(R.id.skip_previous).performClick();
        card.findViewById(R.id.skip_next).performClick();
        // Moving the bar by user action to 125 s sends seekTo 125000 ms and shows "02:05" at once.
        Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 125, true);
        assertEquals(Arrays.asList("pause", "play", "previous", "next", "seekTo 125000"), calls);
        assertEquals("02:05", text(card, R.id.media_elapsed));

        SessionShadow.state = state(PlaybackState.STATE_PLAYING, 95500);
        MediaViewHolder holder = (MediaViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0);
        // onTick is called directly rather than waiting for the timer. It reads the 95500 ms
        // position, which shows as "01:35" with progress 95, the seconds cut down rather than
        // rounded.
        holder.timer.onTick(1000);
        assertEquals("01:35", text(card, R.id.media_elapsed));
        assertEquals(95, seekBar.getProgress());

        // the same session loses its state, then plays again
        CountDownTimer playing = holder.timer;
        SessionShadow.state = null;
        // Rebinding with no playback state hides the seek bar and stops the running timer;
        // rebinding once a state returns shows the bar again.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, seekBar.getVisibility());
        assertFalse("the old timer stops", Shadows.shadowOf(playing).hasStarted());
        SessionShadow.state = state(PlaybackState.STATE_PLAYING, 10000);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
    }
}
