/*
 * Supplies a RecyclerView with notification entries and rebuilds each row's content on every bind.
 * onCreateViewHolder inflates one box_notification shell per holder. onBindViewHolder replaces the
 * holder's rootLayout content with a layout picked by the entry's category: a large card for call,
 * email and stopwatch, a navigation card, a reusable media view for transport, and an
 * ongoing-event card for everything else. The static removeNotification drops an entry from the
 * service's notifications list, may fire its delete intent, and updates the dots view, the popup
 * and the notification icons. The theme and handler set in the constructor are read back through
 * each holder's owner during binding.
 */
package app.cytelix;

import styling.BarStyler;
import app.cytelix.handlers.DotsSetupCallback;
import app.cytelix.handlers.PendingIntentClickListener;
import app.util.ActivityUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.services.CyteLixAccessibilityService;
import com.galnotor.cytelix.ui.AddDotsView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import cytelix.CyteLixNotification;
import model.NotificationViewTheme;

/**
 * Binds CyteLixNotification entries from items into box_notification holders, choosing an inner
 * layout by notification category each time an entry is bound.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list. Every element must be a CyteLixNotification, because onBindViewHolder() casts each entry to
     * that type.
     */
    public ArrayList items = new ArrayList();
    /**
     * Only used as an argument to ActivityUtils.loadIcon during binding, and read there through
     * mediaHolder.owner rather than through this field directly.
     */
    public Handler handler;

    /**
     * When null, removeNotification does nothing at all; otherwise it supplies the service, the
     * dots view and the adapter that is told about the removal.
     */
    public DotsSetupCallback barHost;
    /**
     * Only largeTextColor is read, for the text views of the large and navigation layouts.
     */
    public NotificationViewTheme theme;

    /**
     * Stores the three collaborators; items starts empty and callers fill it through the public
     * field.
     */
    public NotificationAdapter(DotsSetupCallback dotsSetupCallback, NotificationViewTheme theme, Handler handler) {
        this.theme = theme;
        this.handler = handler;
        this.barHost = dotsSetupCallback;
    }

    /**
     * Log tag for the two debug messages written by the transport branch.
     */
    private static final String TAG = "cyteLix";


    /**
     * The index comes from adapter.items but is applied to service.notifications, so both lists
     * must hold the same entries in the same order for the intended entry to be removed. An entry
     * missing from items gives -1, which skips the removal block, but the empty check and the icon
     * refresh below still run.
     */
    public static void removeNotification(NotificationAdapter adapter, CyteLixNotification notification) {
        int removeText = adapter.items.indexOf(notification);
        DotsSetupCallback popupCallback = adapter.barHost;
        if (popupCallback != null) {
            AddDotsView dotsView = popupCallback.dotsView;
            CyteLixAccessibilityService service = popupCallback.service;
            // This bounds check rejects both the -1 from indexOf and an index past the end of the
            // service list.
            if (removeText >= 0 && removeText < service.notifications.size()) {
                CyteLixNotification removed = (CyteLixNotification) service.notifications.remove(removeText);
                // The delete intent is sent only when dismissEnabled is on; a cancelled intent is
                // printed and ignored, so the rest of the removal still completes.
                if (service.settings.dismissEnabled) {
                    PendingIntent deleteIntent = removed.deleteIntent;
                    if (deleteIntent != null) {
                        try {
                            deleteIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The removal is reported to the adapter held by the callback, not to the adapter
                // argument; it is given the same index that was removed from the service list.
                NotificationAdapter notificationsAdapter = popupCallback.adapter;
                notificationsAdapter.notifyItemRemoved(removeText);
                int count = service.notifications.size();
                // The dots count follows the service list size after removal; postInvalidate
                // requests a redraw and may be called from outside the UI thread.
                dotsView.setTotalDots(count);
                dotsView.postInvalidate();

            }
            int remaining = service.notifications.size();

            // Hides the popup when the list is empty, including when nothing was removed because
            // the list was already empty.
            if (remaining == 0) {
                CyteLixAccessibilityService.hidePopup(service);
            }
            // Runs after every removal attempt while a callback is present, whether or not an
            // entry was found.
            service.updateNotificationIcons();
        }
    }


    @Override
    public int getItemCount() {
        // Counts the adapter's own items list, not the service's notifications list.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the shell's
        // rootLayout is refilled on each bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.box_notification, parent, false);
        return new MediaViewHolder(this, view);
    }

    /**
     * Rebuilds rootBox for the entry at position. Every branch except transport clears rootBox
     * first, so views from an earlier bind of this holder never pile up. A null or unlisted category
     * gets the same ongoing-event layout as the first group of cases.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts throw ClassCastException if a holder from another adapter or an item of
        // another type reaches this method.
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        CyteLixNotification data = (CyteLixNotification) items.get(position);

        LinearLayout rootBox = mediaHolder.rootLayout;
        // A switch on a null String throws NullPointerException, so a null category needs its own
        // else branch, which repeats the default layout.
        if (data.category != null) {
            switch (data.category) {
                case Notification.CATEGORY_RECOMMENDATION:
                case Notification.CATEGORY_PROGRESS:
                case Notification.CATEGORY_SOCIAL:
                case Notification.CATEGORY_STATUS:
                case Notification.CATEGORY_REMINDER:
                case Notification.CATEGORY_ERROR:
                case Notification.CATEGORY_MESSAGE:
                case Notification.CATEGORY_SYSTEM:
                case Notification.CATEGORY_ALARM:
                case Notification.CATEGORY_EVENT:
                case Notification.CATEGORY_PROMO:
                case Notification.CATEGORY_LOCATION_SHARING:
                case Notification.CATEGORY_WORKOUT:
                case Notification.CATEGORY_MISSED_CALL:
                case Notification.CATEGORY_SERVICE:
                // Because default shares this block, any category not named in the other cases
                // also gets the ongoing-event card.
                default: {
                    rootBox.removeAllViews();
                    // Use the parent's context to set up the LayoutInflater
                    LayoutInflater inflater = LayoutInflater.from(rootBox.getContext());
                    // Inflate the layout
                    View view = inflater.inflate(R.layout.box_ongoing_event, rootBox, false);
                    rootBox.addView(view);
                    // bindActions fills the new card; the removeAllViews above ensures a recycled
                    // holder never shows two cards.
                    mediaHolder.bindActions(view, data);
                    break;
                }
                case Notification.CATEGORY_CALL:
                case Notification.CATEGORY_EMAIL:
                case Notification.CATEGORY_STOPWATCH: {
                    // Clear existing views in rootBox
                    rootBox.removeAllViews();

                    // Use the parent's context to set up the LayoutInflater
                    LayoutInflater inflater = LayoutInflater.from(rootBox.getContext());

                    // Inflate the layout
                    View view = inflater.inflate(R.layout.box_large, rootBox, false);
                    rootBox.addView(view);

                    // Set text for views found in the inflated view
                    TextView headingTextView = (TextView) view.findViewById(R.id.heading_text); // Title
                    TextView dateCreateTextView = (TextView) view.findViewById(R.id.date_create); // When
                    TextView shortDescriptionTextView = (TextView) view.findViewById(R.id.subheading_text); // Summary
                    TextView summaryTextView = (TextView) view.findViewById(R.id.heading_text_finish); // Content
                    ImageView iconImageView = (ImageView) view.findViewById(R.id.album_art); // Large Icon
                    ImageButton dismissButton = (ImageButton) view.findViewById(R.id.imageView_button); // Dismiss
                    ImageButton appIconImageView = (ImageButton) view.findViewById(R.id.app); // App icon
                    LinearLayout actionsContainer = (LinearLayout) view.findViewById(R.id.actions_container); // Actions
                    // Theme and handler come from the adapter that owns the holder
                    NotificationViewTheme theme = mediaHolder.owner.theme;
                    Handler handler = mediaHolder.owner.handler;
                    headingTextView.setTextColor(theme.largeTextColor);
                    dateCreateTextView.setTextColor(theme.largeTextColor);
                    shortDescriptionTextView.setTextColor(theme.largeTextColor);
                    summaryTextView.setTextColor(theme.largeTextColor);
                    // The listener is built from an int only, so the content intent reaches it
                    // only through this button's tag, which must be set for a click to have an
                    // intent to use.
                    appIconImageView.setTag(data.contentIntent);
                    appIconImageView.setOnClickListener(new PendingIntentClickListener(2));
                    // Icon order: the app icon from applicationInfo first, then largeIcon, then
                    // smallIcon. If applicationInfo is present but there is no PackageManager, no
                    // icon is set and the inflated default stays.
                    if (data.notificationExtraData.applicationInfo != null) {
                        if (view.getContext().getPackageManager() != null)
                            appIconImageView.setImageDrawable(data.notificationExtraData.applicationInfo.loadIcon(view.getContext().getPackageManager()));
                    } else {
                        if (data.largeIcon != null)
                            ActivityUtils.loadIcon(data.largeIcon, view.getContext(), appIconImageView, handler);
                        else if (data.smallIcon != null) {
                            ActivityUtils.loadIcon(data.smallIcon, view.getContext(), appIconImageView, handler);
                        }
                    }
                    // The dismiss button carries the delete intent as its tag, while its click
                    // listener is an ActionClickListener bound to this holder and entry with
                    // argument 0.
                    dismissButton.setTag(data.deleteIntent);

                    dismissButton.setOnClickListener(new ActionClickListener(mediaHolder, data, 0));
                    // When isToShowWhen is false, date_create keeps whatever text the layout
                    // inflates with, because this view is new on each bind.
                    if (data.notificationExtraData.isToShowWhen) {
                        rootBox.getContext();
                        dateCreateTextView.setText(BarStyler.formatWhen(data.when));
                    }


                    headingTextView.setText(data.appName);
                    summaryTextView.setText(data.notificationExtraData.text);
                    shortDescriptionTextView.setText(data.notificationExtraData.subText);
                    // Each action becomes one view, appended in array order; the container was
                    // just inflated, so no actions from an earlier bind remain.
                    if (data.actions != null) {
                        for (Notification.Action action : data.actions) {
                            actionsContainer.addView(BarStyler.createActionView(summaryTextView.getContext(), action));
                        }
                    }
                    // pictureIcon is the only source for album_art in this layout; without it the
                    // image stays as inflated.
                    if (data.notificationExtraData.pictureIcon != null)
                        ActivityUtils.loadIcon(data.notificationExtraData.pictureIcon, view.getContext(), iconImageView, handler);
                    break;
                }
                // Unlike the large card, the app-icon fallback here prefers smallIcon over
                // largeIcon, and largeIcon is also loaded into album_art.
                case Notification.CATEGORY_NAVIGATION: {
                    // Clear existing views in rootBox
                    rootBox.removeAllViews();

                    // Use the parent's context to set up the LayoutInflater
                    LayoutInflater inflater = LayoutInflater.from(rootBox.getContext());

                    // Inflate the layout
                    View view = inflater.inflate(R.layout.box_navigation, rootBox, false);
                    rootBox.addView(view);

                    // Set text for views found in the inflated view
                    TextView headingTextView = (TextView) view.findViewById(R.id.heading_text); // App Name/Title
                    TextView seekBarTextColor = (TextView) view.findViewById(R.id.seek_bar_text_color); // Content
                    TextView seekBarFinishTextColor = (TextView) view.findViewById(R.id.seek_bar_finish_text_color); // Space/Extra Text
                    ImageButton imageButton = (ImageButton) view.findViewById(R.id.album_art); // Large Icon (or similar)
                    ImageButton appIconImageView = (ImageButton) view.findViewById(R.id.app); // App Icon
                    LinearLayout actionsContainer = (LinearLayout) view.findViewById(R.id.actions_container); // Action Container
                    NotificationViewTheme theme = mediaHolder.owner.theme;
                    Handler handler = mediaHolder.owner.handler;
                    headingTextView.setTextColor(theme.largeTextColor);
                    seekBarTextColor.setTextColor(theme.largeTextColor);
                    seekBarFinishTextColor.setTextColor(theme.largeTextColor);
                    headingTextView.setText(data.appName);
                    // This layout shows bigText, where the large card shows text.
                    seekBarTextColor.setText(data.notificationExtraData.bigText);
                    seekBarFinishTextColor.setText(data.notificationExtraData.subText);
                    if (data.largeIcon != null)
                        ActivityUtils.loadIcon(data.largeIcon, view.getContext(), imageButton, handler); // Using imageButton as placeholder for large image

                    if (data.notificationExtraData.applicationInfo != null) {
                        if (view.getContext().getPackageManager() != null)
                            appIconImageView.setImageDrawable(data.notificationExtraData.applicationInfo.loadIcon(view.getContext().getPackageManager()));
                    } else {
                        if (data.smallIcon != null)
                            ActivityUtils.loadIcon(data.smallIcon, view.getContext(), appIconImageView, handler);
                        else if (data.largeIcon != null) {
                            ActivityUtils.loadIcon(data.largeIcon, view.getContext(), appIconImageView, handler);
                        }
                    }


                    // Actions
                    imageButton.setTag(data.contentIntent);
                    appIconImageView.setTag(data.contentIntent);

                    // One listener instance serves both buttons, and both tags hold the same
                    // content intent, so either click uses the same intent.
                    PendingIntentClickListener onClickListener = new PendingIntentClickListener(3);
                    imageButton.setOnClickListener(onClickListener);
                    appIconImageView.setOnClickListener(onClickListener);


                    if (data.actions != null) {
                        for (Notification.Action action : data.actions) {
                            actionsContainer.addView(BarStyler.createActionView(view.getContext(), action));
                        }
                    }

                    break;
                }
                // The first child is tagged with data.key when it is created, and a later bind
                // with the same key updates that view through bindMedia rather than inflating a
                // new one. Children added by the other branches are not tagged here, so they fail
                // the check and are replaced. For example, a holder showing key A that is bound
                // again with A keeps its view; bound with B, it is cleared and rebuilt with tag B.
                case Notification.CATEGORY_TRANSPORT: {
                    // Reuse the existing media view if it belongs to the same notification
                    if (rootBox.getChildAt(0) != null && rootBox.getChildAt(0).getTag() != null
                            && rootBox.getChildAt(0).getTag().equals(data.key)) {
                        Log.d(TAG, "updateLayoutFor: Updating existing view");
                        View view = rootBox.getChildAt(0);
                        mediaHolder.bindMedia(view, data);
                    } else {
                        rootBox.removeAllViews();

                        // Use the parent's context to set up the LayoutInflater
                        LayoutInflater inflater = LayoutInflater.from(rootBox.getContext());

                        // Inflate the layout
                        View view = inflater.inflate(R.layout.box_media_main, rootBox, false);
                        rootBox.addView(view);
                        // The tag must be set here for the reuse check above to match on the next
                        // bind of this holder.
                        view.setTag(data.key);
                        Log.d(TAG, "updateLayoutFor: creating new view.....................");
                        mediaHolder.bindMedia(view, data);
                    }

                    break;
                }
            }
        } else {
            // Same ongoing-event card as the default case, used when the category is null.
            rootBox.removeAllViews();
            // Use the parent's context to set up the LayoutInflater
            LayoutInflater inflater = LayoutInflater.from(rootBox.getContext());
            // Inflate the layout
            View view = inflater.inflate(R.layout.box_ongoing_event, rootBox, false);
            rootBox.addView(view);
            mediaHolder.bindActions(view, data);
        }
    }
}
