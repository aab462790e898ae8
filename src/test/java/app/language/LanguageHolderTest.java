/*
 * Runs under Robolectric to check two things: LanguageHolder picks its provider from the stored
 * language preference, and LanguageHolder.instance records the newest holder.
 */
package app.language;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.r;

import com.onesignal.d3_2;
import com.onesignal.s3_2;

import common.DefaultLanguageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageHolderTest {

    @Test
    public void storedLanguagePicksStoredProviderElseDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Both holders share one d3_2, so only the stored preference differs between them.
        d3_2 oneSignal = new d3_2(context);

        LanguageHolder first = new LanguageHolder(oneSignal);
        // With nothing stored, the default provider is chosen.
        assertTrue(first.provider instanceof DefaultLanguageProvider);

        // commit writes synchronously, so the value is in place before the second holder reads it.
        context.getSharedPreferences(s3_2.a, Context.MODE_PRIVATE).edit()
                .putString("PREFS_OS_LANGUAGE", "id").commit();
        LanguageHolder second = new LanguageHolder(oneSignal);
        assertTrue(second.provider instanceof r);
        // instance points at the most recently constructed holder, not the first.
        assertSame(second, LanguageHolder.instance);
    }
}
