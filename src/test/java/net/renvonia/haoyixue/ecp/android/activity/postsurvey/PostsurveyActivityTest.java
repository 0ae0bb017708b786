/*
 * Tests the survey picker signed in as zhangsan. It lists two surveys, each with a name and a date
 * range, and a tap finishes it. The chosen survey's pkid and name go back under result code 123.
 */
package net.renvonia.haoyixue.ecp.android.activity.postsurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TrainingTestBase;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PostsurveyActivityTest extends TrainingTestBase {

    @Test
    public void aPickedArrangementGoesBackUnderCode123() throws Exception {
        signIn("zhangsan", "123456");
        Activity activity = Robolectric.buildActivity(PostsurveyActivity.class).setup().get();
        waitUntil(() -> rows(activity, R.id.recycler_survey) == 2);
        android.view.View row = row(activity, R.id.recycler_survey, 1);
        assertEquals("新员工岗前培训满意度调查", ((TextView) row.findViewById(R.id.tv_surveyname)).getText().toString());
        // The expected range is built with Utils.getdate from the start and end epoch millis. This
        // keeps the check on the app's own date format and the device time zone.
        assertEquals(Utils.getdate(1764547200000L) + " - " + Utils.getdate(1765238400000L),
                ((TextView) row.findViewById(R.id.tv_surveytime)).getText().toString());
        // Clicking the row itself, not a child view, both sets the result and finishes the screen.
        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(123, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The extras are named pkids and names, yet carry a single int and string for the one
        // picked row.
        assertEquals(302, result.getIntExtra("pkids", 0));
        assertEquals("新员工岗前培训满意度调查", result.getStringExtra("names"));
    }
}
