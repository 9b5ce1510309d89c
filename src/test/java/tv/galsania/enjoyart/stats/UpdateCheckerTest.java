package tv.galsania.enjoyart.stats;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /** Whether the update check runs with this "UpdateConfig" setting (the app is version 1). */
    private static boolean checks(String config) {
        MobclickAgent.onlineSettings.put("UpdateConfig", config);
        ShadowLog.clear();
        UpdateChecker.checkForUpdate(RuntimeEnvironment.getApplication());
        // A check that ran shows by its "no update" line under the Update tag.
        return ShadowLog.getLogsForTag("Update").stream().anyMatch(log -> "no update".equals(log.msg));
    }

    @After
    public void clear() {
        // Cleared so one test's setting does not reach the next.
        MobclickAgent.onlineSettings.clear();
    }

    /** "version,mode" entries split by ';': mode I for this version skips the check; broken entries are passed over. */
    @Test
    public void configDecidesTheCheck() {
        assertEquals(true, checks(null));
        assertEquals(false, checks("1,I"));
        // "1,F" gives this version another mode and "2,I" is for another version, so the check
        // runs.
        assertEquals(true, checks("1,F;2,I"));
        // "x,I" (no number), "5" (no mode) and ",F" (no version) are passed over; "1,I" then skips
        // the check.
        assertEquals(false, checks("x,I;5;,F;1,I"));
    }
}
