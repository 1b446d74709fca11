/*
 * Checks the guard that each of the ten forms runs before it starts a card screen. With every
 * field but the last filled, tapping create must put an error on that last field, focus it and
 * start nothing, while the first field stays free of errors. A second case fills all seven student
 * fields but picks no photo, and expects a toast instead of a new screen.
 */
package com.brivavex.fakeidmaker;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.brivavex.fakeidmaker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every form checks before it starts its card screen. */
@RunWith(RobolectricTestRunner.class)
public class FormChecksTest {

    @Test
    public void theFirstEmptyFieldGetsItsErrorAndNothingStarts() {
        // Each row pairs a form with its field ids from Screens, in check order. Both movie ticket
        // forms use TICKET, and the school and college forms both use STUDENT.
        Object[][] forms = {{Aadharcard.class, AADHAR}, {Pancard.class, PAN}, {Movieticket.class, TICKET},
                {Movieticketadult.class, TICKET}, {Employbadge.class, BADGE}, {Creditcard.class, CREDIT},
                {Drivinglicense.class, LICENSE}, {Policeagent.class, POLICE}, {Schoolid.class, STUDENT},
                {Collegeid.class, STUDENT}};
        for (Object[] row : forms) {
            int[] fields = (int[]) row[1];
            Activity form = start(((Class<?>) row[0]).asSubclass(Activity.class));
            // Filling every id but the last makes the last one the only empty field. For AADHAR,
            // personname and dob1 get "x" and idnumber stays blank.
            String[] allButTheLast = new String[fields.length - 1];
            Arrays.fill(allButTheLast, "x");
            fill(form, fields, allButTheLast);
            create(form);
            EditText empty = form.findViewById(fields[fields.length - 1]);
            String name = row[0].toString();
            assertNotNull(name, empty.getError());
            assertNull(name, ((EditText) form.findViewById(fields[0])).getError());
            assertTrue(name, empty.isFocused());
            // A null from the shadow's queue means create started no activity.
            assertNull(name, shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void aFormWithoutItsPhotoSaysSoAndStartsNothing() {
        // Schoolid.picUri is static, so clearing it keeps a photo picked in another test from
        // carrying over.
        Schoolid.picUri = null;
        Activity form = start(Schoolid.class);
        fill(form, STUDENT, "a", "b", "c", "d", "e", "f", "g");
        form.findViewById(R.id.empcreate).performClick();
        assertEquals("Please select profile pic", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
