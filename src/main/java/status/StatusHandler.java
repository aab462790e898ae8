/*
 * Sends the user to the link given as the status value and closes the current screen.
 */
package status;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Handles status "2" (the app has moved): opens the new link and closes the screen. */
public final class StatusHandler {

    public static void handle(Activity activity, String statusValue) {
        // Uri.parse does no validation; if no app can open the link, startActivity throws before
        // finish runs.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(statusValue)));
        activity.finish();
    }
}
