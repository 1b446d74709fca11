/*
 * Starts the screen that the package's launch intent names and confirms that it is Fakeid. It then
 * walks the menu's list: each of the ten rows must show its label, and a tap must start exactly
 * one activity, the matching form. At the end it expects as many log entries under the StartAppAd
 * tag as there are rows, which is what StartAppAd.showAd writes on each call.
 */
package com.brivavex.fakeidmaker;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void theLauncherListsTheTenKindsAndATapOpensEachForm() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Fakeid.class.getName(), launch.getComponent().getClassName());
        // setup() runs the menu through create, start and resume, so its list and adapter exist
        // before they are read.
        Fakeid menu = Robolectric.buildActivity(Fakeid.class, launch).setup().get();
        ListView list = menu.findViewById(R.id.listview);
        ListAdapter rows = list.getAdapter();
        String[] names = {"Aadhar Card", "Pan Card", "Movie Ticket", "Employ Badge", "Credit Card", "Driving License",
                "Police Agent", "School ID", "College ID", "Movie Ticket(ADULT)"};
        Class<?>[] forms = {Aadharcard.class, Pancard.class, Movieticket.class, Employbadge.class, Creditcard.class,
                Drivinglicense.class, Policeagent.class, Schoolid.class, Collegeid.class, Movieticketadult.class};
        assertEquals(names.length, rows.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) rows.getView(i, null, list)).getText().toString());
            // performItemClick calls the list's item click listener for row i, as a tap would.
            shadowOf(list).performItemClick(i);
            assertEquals(forms[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            // Taking the queue again must give null, so each tap starts one activity and no more.
            // It also leaves the queue empty for the next row.
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        assertEquals(names.length, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
