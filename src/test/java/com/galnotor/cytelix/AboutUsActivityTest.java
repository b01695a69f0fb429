/*
 * Clicks each entry on the About screen and checks the intent it starts: a web page for the
 * privacy policy, a share chooser, the developer's store page, and a feedback mail. The mail entry
 * depends on some activity handling mailto. The first test registers one in the shadow package
 * manager, and the second leaves it out to show that nothing is started.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void eachViewStartsItsIntent() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // A made-up mail activity. Its names only need to be unique within the shadow package
        // manager.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        // Resolving an implicit SENDTO intent needs the action, the default category and the
        // mailto scheme all to match. Dropping any one of them leaves no handler, which is the
        // case the second test covers.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);

        activity.findViewById(R.id.open_privacy_policy).performClick();
        // getNextStartedActivity pops one intent from a queue, so each click's intent is read in
        // the order the clicks happened.
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy_policy"));

        activity.findViewById(R.id.share_app).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.sharing_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real SEND intent under EXTRA_INTENT, and that inner intent is
        // the one holding the shared text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.info_share)));

        activity.findViewById(R.id.open_developer_page).performClick();
        Intent developer = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertTrue(developer.getDataString().startsWith("https://play.google.com/store/apps/dev"));

        activity.findViewById(R.id.send_feedback).performClick();
        Intent feedback = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The mailto URI is empty because the recipient travels in EXTRA_EMAIL.
        assertEquals("mailto:", feedback.getDataString());
        assertArrayEquals(new String[]{"support@studio.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.info_feedback), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void feedbackWithoutMailAppStartsNothing() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.send_feedback).performClick();
        // With no mailto handler registered, the click queues no intent at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
