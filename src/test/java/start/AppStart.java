/*
 * Runs the app's launch path once and reports where it ends. The splash screen is built, and the
 * main looper is advanced in 100 ms steps until the splash starts another activity or 20 s of wall
 * time pass. If another activity was started, that screen is then built from its intent. The run
 * prints the ad network value read into AdConfig, then every non-empty visible text of the final
 * screen.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZenteRo.BoySkin.ui.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import config.AdConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (stubs/start.sh): Robolectric is the host that starts the app's
 * launcher, SplashActivity, against the data URL given as -Ddata.url, lets its 2 s timer run, then
 * opens the screen it lands on and prints that screen and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The limit is wall time because data loading runs on real threads. Each pass advances the
        // looper clock 100 ms and sleeps 20 ms so those threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(20);
        }
        if (next == null) {
            System.out.println("Stayed on " + screen.getClass().getSimpleName());
        } else {
            Class<? extends Activity> landed = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Building from the captured intent passes along any extras the splash screen set.
            screen = Robolectric.buildActivity(landed, next).setup().get();
            System.out.println("Landed on " + landed.getSimpleName());
        }
        System.out.println("Ad network read from the data: \"" + AdConfig.adNetwork + "\"");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so returning here also skips its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
