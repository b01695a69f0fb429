/*
 * Binds one notification card in the list. bindMedia fills a media-session card with metadata, a
 * progress timer, an equalizer animation and transport buttons. bindActions fills a regular card
 * with text, icons, open and dismiss buttons and one view per notification action. Both read the
 * text colour and the icon handler from the owning NotificationAdapter. The holder keeps the
 * ProgressTimer it last created so a later bind can cancel it. Reply actions open an inline reply
 * field through ReplyClickListener, and showSoftKeyboard raises the keyboard for such a field.
 */
package app.cytelix;

import app.util.ActivityUtils;

import styling.BarStyler;

import app.cytelix.handlers.PendingIntentClickListener;

import app.ui.ColorDialogClickListener;

import listeners.PlayPauseClickListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.ui.EqualizerView;

import java.util.ArrayList;
import java.util.Random;

import androidx.recyclerview.widget.RecyclerView;

import cytelix.CyteLixNotification;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the last timer built by bindMedia. Rebinding this recycled holder cancels the old
     * countdown first, otherwise two timers would keep writing to the same seek bar and elapsed
     * label.
     */
    public ProgressTimer timer;
    /**
     * Supplies theme.textColor and the handler used for icon loading, and is the adapter that
     * dismiss clicks remove the item from.
     */
    public final NotificationAdapter owner;
    public final LinearLayout rootLayout;

    public MediaViewHolder(NotificationAdapter adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        // The item view must be a LinearLayout or the cast throws; it is also the view focused in
        // showSoftKeyboard and the context source for album art loading.
        this.rootLayout = (LinearLayout) itemView;
    }
    public final void bindMedia(View view, CyteLixNotification item) {
        View view2 = view;
        CyteLixNotification cyteLixNotification = item;
        MediaSession.Token token = cyteLixNotification.notificationExtraData.mediaSessionToken;
        // Without a media session token the whole card is left as it was, with no texts, listeners
        // or timer set.
        if (token != null) {
            TextView textView = (TextView) view2.findViewById(R.id.media_total);
            TextView textView2 = (TextView) view2.findViewById(R.id.title_text);
            TextView textView3 = (TextView) view2.findViewById(R.id.body_text);
            SeekBar seekBar = (SeekBar) view2.findViewById(R.id.media_seek_bar);
            EqualizerView equalizerView = (EqualizerView) view2.findViewById(R.id.equalizer);
            ImageButton imageButton = (ImageButton) view2.findViewById(R.id.play_pause);
            ImageButton imageButton2 = (ImageButton) view2.findViewById(R.id.skip_previous);
            ImageButton imageButton3 = (ImageButton) view2.findViewById(R.id.skip_next);
            ImageButton imageButton4 = (ImageButton) view2.findViewById(R.id.open_app);
            ImageButton imageButton5 = (ImageButton) view2.findViewById(R.id.dismiss_button);
            TextView textView4 = (TextView) view2.findViewById(R.id.media_elapsed);
            ImageView imageView = (ImageView) view2.findViewById(R.id.album_art);
            NotificationAdapter adapter = this.owner;
            textView.setTextColor(adapter.theme.textColor);
            textView2.setTextColor(adapter.theme.textColor);
            textView3.setTextColor(adapter.theme.textColor);
            textView4.setTextColor(adapter.theme.textColor);
            // A new MediaController is made on each bind and shared by the timer, seek bar and
            // transport listeners created below.
            MediaController mediaController = new MediaController(view.getContext(), token);
            // The open-app button tries the app's own icon from applicationInfo first, then the
            // large icon, then the small icon. If applicationInfo is set but no PackageManager is
            // available, the button keeps its previous drawable.
            if (cyteLixNotification.notificationExtraData.applicationInfo != null) {
                if (view.getContext().getPackageManager() != null) {
                    imageButton4.setImageDrawable(cyteLixNotification.notificationExtraData.applicationInfo.loadIcon(view.getContext().getPackageManager()));
                }
            } else {
                Icon icon = cyteLixNotification.largeIcon;
                if (icon != null) {
                    ActivityUtils.loadIcon(icon, view.getContext(), imageButton4, adapter.handler);
                } else {
                    Icon icon2 = cyteLixNotification.smallIcon;
                    if (icon2 != null) {
                        ActivityUtils.loadIcon(icon2, view.getContext(), imageButton4, adapter.handler);
                    }
                }
            }
            // Kind 6 and the notification are passed on; what the click does is decided in
            // app.ui.ActionClickListener.
            imageButton4.setOnClickListener(new app.ui.ActionClickListener(6, cyteLixNotification));
            MediaMetadata metadata = mediaController.getMetadata();
            // Duration stays 0 when there is no metadata, and that value also sets the timer
            // length below.
            long duration = 0;
            if (metadata != null) {
                imageView.setImageBitmap(metadata.getBitmap("android.media.metadata.ALBUM_ART"));
                duration = metadata.getLong("android.media.metadata.DURATION");
                // Metadata duration is in milliseconds while the label and seek bar use whole
                // seconds. For 245000 ms the label reads 04:05 and the bar maximum is 245.
                String durationText = DateUtils.formatElapsedTime(duration / 1000);
                seekBar.setMax((int) (metadata.getLong("android.media.metadata.DURATION") / 1000));
                textView.setText(durationText);
                textView2.setText(metadata.getString("android.media.metadata.TITLE"));
                String artist = metadata.getString("android.media.metadata.ARTIST");
                String album = metadata.getString("android.media.metadata.ALBUM");
                // Both artist and album give "Artist / Album", only one gives that one alone, and
                // neither gives an empty subtitle.
                if (artist != null) {
                    if (album != null) {
                        artist = artist + " / " + album;
                    }
                } else if (album != null) {
                    artist = album;
                } else {
                    artist = "";
                }
                textView3.setText(artist);
            } else {
                // Without metadata the large icon is used as album art and the body comes from the
                // notification text. The title, total time and seek bar maximum are not set in
                // this case.
                Icon icon3 = cyteLixNotification.largeIcon;
                if (icon3 != null) {
                    ActivityUtils.loadIcon(icon3, this.rootLayout.getContext(), imageView, adapter.handler);
                }
                textView3.setText(cyteLixNotification.notificationExtraData.text);
            }
            if (mediaController.getPlaybackState() != null) {
                // The position is in milliseconds, like the duration.
                long position = mediaController.getPlaybackState().getPosition();
                ProgressTimer previousTimer = this.timer;
                if (previousTimer != null) {
                    previousTimer.cancel();
                }
                // The timer runs for the remaining time. With a duration of 245000 and a position
                // of 65000 it counts 180000 ms, ticking once a second. It is created for every
                // playback state but started only in the playing branch below.
                this.timer = new ProgressTimer(duration - position, mediaController, textView4, seekBar);
                seekBar.setVisibility(View.VISIBLE);
                textView4.setText(DateUtils.formatElapsedTime(mediaController.getPlaybackState().getPosition() / 1000));
                // Progress is set in seconds to match the maximum set from the duration.
                seekBar.setProgress((int) (mediaController.getPlaybackState().getPosition() / 1000));
                // The seek listener acts only on user drags, so the setProgress calls here and in
                // ProgressTimer never cause a seek.
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(mediaController, textView4));
                // State 3 is PlaybackState.STATE_PLAYING
                if (mediaController.getPlaybackState().getState() == 3) {
                    imageButton.setImageResource(R.drawable.ic_pause);
                    ArrayList arrayList = equalizerView.animators;
                    ArrayList arrayList2 = equalizerView.bars;
                    equalizerView.playing = Boolean.valueOf(true);
                    // "power" is the PowerManager service. In power saving mode no animator set is
                    // built; if fallbackEnabled is set, the fallback runnable runs on a new thread
                    // instead.
                    if (!((PowerManager) equalizerView.getContext().getSystemService("power")).isPowerSaveMode()) {
                        Animator animatorSet = equalizerView.animatorSet;
                        // The animator set is built once per EqualizerView and reused. Later binds
                        // only resume it if it is paused and leave a running one alone.
                        if (animatorSet == null) {
                            // Each bar gets a looping scale animation over random heights
                            for (int i = 0; i < arrayList2.size(); i++) {
                                Random random = new Random();
                                // Thirty random keyframes between 0 and 1 give each bar its own
                                // height pattern.
                                float[] values = new float[30];
                                for (int i2 = 0; i2 < 30; i2++) {
                                    values[i2] = random.nextFloat();
                                }
                                ValueAnimator animator = ObjectAnimator.ofFloat(arrayList2.get(i), "scaleY", values);
                                // A repeat count of -1 is ValueAnimator.INFINITE and mode 2 is
                                // REVERSE, so each bar plays forward and back without end.
                                animator.setRepeatCount(-1);
                                animator.setRepeatMode(2);
                                arrayList.add(animator);
                            }
                            AnimatorSet animatorSet2 = new AnimatorSet();
                            // The set is stored on the view before it is configured, so the next
                            // playing bind finds it and skips rebuilding.
                            equalizerView.animatorSet = animatorSet2;
                            animatorSet2.playTogether(arrayList);
                            // All bars share one duration and a linear interpolator and start
                            // together.
                            equalizerView.animatorSet.setDuration(equalizerView.duration);
                            equalizerView.animatorSet.setInterpolator(new LinearInterpolator());
                            equalizerView.animatorSet.start();
                        } else if (animatorSet.isPaused()) {
                            equalizerView.animatorSet.resume();
                        }
                    } else if (equalizerView.fallbackEnabled) {
                        new Thread(equalizerView.fallbackRunnable).start();
                    }
                    // The timer starts only while playing, so paused media shows a fixed position.
                    this.timer.start();
                } else {
                    imageButton.setImageResource(R.drawable.ic_play);
                    // Any state other than playing shows the play icon and pauses the equalizer.
                    // The timer created above is left unstarted.
                    equalizerView.pause();
                }
            } else {
                // With no playback state the seek bar is hidden, the old timer is cancelled and no
                // new timer is created.
                if (this.timer != null) {
                    this.timer.cancel();
                }
                seekBar.setVisibility(View.GONE);
                equalizerView.pause();
            }
            // The play, previous and next icons are tinted with the theme text colour; the
            // open-app icon keeps its own colours.
            ColorStateList tint = ColorStateList.valueOf(adapter.theme.textColor);
            imageButton.setImageTintList(tint);
            imageButton3.setImageTintList(tint);
            imageButton2.setImageTintList(tint);
            imageButton.setOnClickListener(new PlayPauseClickListener(mediaController, imageButton));
            // SkipClickListener treats 0 as skip to previous and 1 as skip to next.
            imageButton2.setOnClickListener(new SkipClickListener(mediaController, 0));
            imageButton3.setOnClickListener(new SkipClickListener(mediaController, 1));
        }
    }
    /**
     * Fills a non-media card. The texts, button listeners and action row are rebound on every
     * call, so a recycled view does not keep the previous item's actions.
     */
    public final void bindActions(View view, CyteLixNotification item) {
        View view2 = view;
        CyteLixNotification cyteLixNotification = item;
        TextView textView = (TextView) view2.findViewById(R.id.when_text);
        TextView textView2 = (TextView) view2.findViewById(R.id.title_text);
        TextView textView3 = (TextView) view2.findViewById(R.id.body_text);
        TextView textView4 = (TextView) view2.findViewById(R.id.card_app_name);
        ImageButton imageButton = (ImageButton) view2.findViewById(R.id.dismiss_button);
        ImageButton imageButton2 = (ImageButton) view2.findViewById(R.id.send_reply);
        ImageButton imageButton3 = (ImageButton) view2.findViewById(R.id.open_app);
        EditText editText = (EditText) view2.findViewById(R.id.reply_input);
        LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.reply_layout);
        LinearLayout linearLayout2 = (LinearLayout) view2.findViewById(R.id.actions_container);
        NotificationAdapter adapter = this.owner;
        textView.setTextColor(adapter.theme.textColor);
        textView2.setTextColor(adapter.theme.textColor);
        textView3.setTextColor(adapter.theme.textColor);
        textView4.setTextColor(adapter.theme.textColor);
        editText.setTextColor(adapter.theme.textColor);
        // The content intent and the delete intent are stored as view tags on the open and dismiss
        // buttons.
        imageButton3.setTag(cyteLixNotification.contentIntent);
        imageButton3.setOnClickListener(new PendingIntentClickListener(4));
        imageButton.setTag(cyteLixNotification.deleteIntent);
        // Dismiss removes the item from the owning adapter; kind 1 takes the same path as kind 0
        // in ActionClickListener.
        imageButton.setOnClickListener(new ActionClickListener(this, cyteLixNotification, 1));
        // Uses the same icon order as bindMedia: the app icon, then the large icon, then the small
        // icon.
        if (cyteLixNotification.notificationExtraData.applicationInfo != null) {
            if (view.getContext().getPackageManager() != null) {
                imageButton3.setImageDrawable(cyteLixNotification.notificationExtraData.applicationInfo.loadIcon(view.getContext().getPackageManager()));
            }
        } else {
            Icon icon = cyteLixNotification.largeIcon;
            if (icon != null) {
                ActivityUtils.loadIcon(icon, view.getContext(), imageButton3, adapter.handler);
            } else {
                Icon icon2 = cyteLixNotification.smallIcon;
                if (icon2 != null) {
                    ActivityUtils.loadIcon(icon2, view.getContext(), imageButton3, adapter.handler);
                }
            }
        }
        // The time line is filled only when isToShowWhen is set. Otherwise it keeps its current
        // text.
        if (cyteLixNotification.notificationExtraData.isToShowWhen) {
            rootLayout.getContext();
            textView.setText(BarStyler.formatWhen(cyteLixNotification.when));
        }
        textView4.setText(cyteLixNotification.appName);
        textView2.setText(cyteLixNotification.notificationExtraData.title);
        textView3.setText(cyteLixNotification.notificationExtraData.text);
        // A scrolling movement method lets a long body scroll inside the text view.
        textView3.setMovementMethod(new ScrollingMovementMethod());
        // Action views from an earlier bind are cleared; without this, a recycled card would keep
        // adding rows.
        linearLayout2.removeAllViews();
        Notification.Action[] actionArr = cyteLixNotification.actions;
        // A null action array leaves the action row empty.
        if (actionArr != null) {
            for (Notification.Action action : actionArr) {
                // From Android P the semantic reply flag is checked first, then a title containing
                // "reply" in any letter case. Before P only the title check exists. Each path
                // passes its own mode (0, 1 or 2) to ReplyClickListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (action.getSemanticAction() == Notification.Action.SEMANTIC_ACTION_REPLY) {
                        // The send button is tagged with the reply action. If several actions
                        // match, the last one in the array wins.
                        imageButton2.setTag(action);
                        TextView actionView = BarStyler.createActionView(textView2.getContext(), action);
                        linearLayout2.addView(actionView);
                        actionView.setOnClickListener(new ReplyClickListener(this, linearLayout, linearLayout2, editText, actionView, 0));
                    } else {
                        String lowerCase = action.title.toString().toLowerCase();
                        if (lowerCase.contains("reply")) {
                            imageButton2.setTag(action);
                            TextView actionView2 = BarStyler.createActionView(textView2.getContext(), action);
                            linearLayout2.addView(actionView2);
                            actionView2.setOnClickListener(new ReplyClickListener(this, linearLayout, linearLayout2, editText, actionView2, 1));
                        } else {
                            // Other actions get a view but no click listener here.
                            linearLayout2.addView(BarStyler.createActionView(textView2.getContext(), action));
                        }
                    }
                } else if (action.title.toString().toLowerCase().contains("reply")) {
                    imageButton2.setTag(action);
                    TextView actionView3 = BarStyler.createActionView(textView2.getContext(), action);
                    linearLayout2.addView(actionView3);
                    actionView3.setOnClickListener(new ReplyClickListener(this, linearLayout, linearLayout2, editText, actionView3, 2));
                } else {
                    linearLayout2.addView(BarStyler.createActionView(textView2.getContext(), action));
                }
            }
        }
        // The send button's listener gets the reply input and both layouts.
        imageButton2.setOnClickListener(new ColorDialogClickListener(this, editText, linearLayout, linearLayout2));
    }
    /**
     * Clears focus and then requests it again on the field, then focuses the root layout before
     * asking the input method to show. "input_method" is the InputMethodManager service and flag 2
     * is SHOW_FORCED.
     */
    public final void showSoftKeyboard(TextView textView) {
        Log.d("cyteLix", "showSoftKeyboard: ");
        textView.clearFocus();
        textView.requestFocus();
        View view = this.rootLayout;
        view.requestFocus();
        Log.d("cyteLix", "showSoftKeyboard: showing keyboard");
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(textView, 2);
    }
}
