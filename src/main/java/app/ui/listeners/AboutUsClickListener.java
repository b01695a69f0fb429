/*
 * Handles taps on the about screen, choosing the reaction from the action code given at
 * construction, so one class serves several buttons. Codes 0 and 2 open fixed web pages through
 * ActivityUtils.openUrl, code 1 opens a share chooser, and every other code starts an email to a
 * fixed support address.
 */
package app.ui.listeners;

import app.util.ActivityUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galnotor.cytelix.AboutUsActivity;
import com.galnotor.cytelix.R;

public final class AboutUsClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value outside 0 to 2 falls to the email branch.
     */
    public final int action;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActivityUtils.openUrl(activity, "https://www.studio.example/privacy_policy_page.html");
                break;
            case 1: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the info_share string, one space, then a fixed link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.info_share) + " https://link.example/share");
                sendIntent.setType("text/plain");
                // createChooser makes the system ask for a target app each time instead of using a
                // default.
                Intent shareIntent = Intent.createChooser(sendIntent, activity.getResources().getString(R.string.sharing_title));
                activity.startActivity(shareIntent);
                break;
            }
            case 2:
                ActivityUtils.openUrl(activity, "https://play.google.com/store/apps/dev?id=0000000000000000000");
                break;
            default: {
                Context context = activity;
                try {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                    // A bare mailto: data URI limits ACTION_SENDTO to email apps, while the
                    // address itself goes in EXTRA_EMAIL.
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.info_feedback));
                    // When no app resolves, nothing starts and no error is shown; the catch branch
                    // runs only if building or starting the intent throws.
                    if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(emailIntent);
                    }
                } catch (Exception e) {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // The fallback uses ACTION_SEND with a wildcard type, so apps other than email
                    // clients can answer too.
                    emailIntent.setType("*/*");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.info_feedback));
                    if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(emailIntent);
                    }
                }
            }
        }
    }
}
