/*
 * Robolectric tests that run each ID form through to its card screen and check the values shown
 * there. They check that Save writes an image, that Save without storage permission only requests
 * WRITE_EXTERNAL_STORAGE, and that make-new opens the Fakeid screen. The helpers job, shows,
 * saves, count and next come from Screens. Native graphics mode makes view drawing caches and
 * bitmaps real, so the save path can compress actual pixels.
 */
package com.brivavex.fakeidmaker;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import static com.brivavex.fakeidmaker.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each card job: form, card screen with its values, Save writing the JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardJobsTest {

    @Test
    public void aadharCard() throws IOException {
        // Three values are typed but four views are checked; the gender view is expected to read
        // "Male" without any input for it.
        Activity card = job(Aadharcard.class, AADHAR, Aadharcardset.class, "Ravi Kumar", "01/02/1990", "1234 5678 9012");
        shows(card, new int[] {R.id.name, R.id.dateofberth, R.id.idnumber, R.id.gender},
                "Ravi Kumar", "01/02/1990", "1234 5678 9012", "Male");
        saves(card);
    }

    @Test
    public void panCard() throws IOException {
        String[] values = {"Ravi Kumar", "Mohan Kumar", "01/02/1990", "ABCDE1234F"};
        // One array serves both as the form input and as the expected card text, so the two stay
        // in step.
        Activity card = job(Pancard.class, PAN, Pancardset.class, values);
        shows(card, new int[] {R.id.name, R.id.fathername, R.id.dateofberth, R.id.pannumber}, values);
        saves(card);
    }

    /**
     * Shared by both ticket tests; each checks these same seven values against its own set of view
     * ids.
     */
    private static final String[] TICKET_VALUES = {"Regal", "The Film", "9:30 PM", "12/12/2026", "4", "250",
            "10/12/2026"};

    @Test
    public void movieTicket() throws IOException {
        Activity card = job(Movieticket.class, TICKET, Createmovieticket.class, TICKET_VALUES);
        shows(card, new int[] {R.id.cinema, R.id.present, R.id.showtiming, R.id.date, R.id.aud, R.id.price,
                R.id.purchasedate}, TICKET_VALUES);
        saves(card);
    }

    @Test
    public void movieTicketAdult() throws IOException {
        Activity card = job(Movieticketadult.class, TICKET, Movieticketadultset.class, TICKET_VALUES);
        shows(card, new int[] {R.id.cinemaname, R.id.movietitle, R.id.showtiming, R.id.date, R.id.hallnumber,
                R.id.ticketprice, R.id.purchasedate}, TICKET_VALUES);
        saves(card);
    }

    @Test
    public void employBadge() throws IOException {
        Activity card = job(Employbadge.class, BADGE, Employbadgeset.class, "Asha Rao", "Acme", "Engineer", "E-42");
        // Four values go into the form but only three views are checked; the second value, "Acme",
        // has no checked view on the card.
        shows(card, new int[] {R.id.name, R.id.jobtitlel, R.id.idnumber}, "Asha Rao", "Engineer", "E-42");
        saves(card);
    }

    @Test
    public void creditCard() throws IOException {
        String[] values = {"Asha Rao", "City Bank", "4111 1111 1111 1111", "01/24", "01/29"};
        Activity card = job(Creditcard.class, CREDIT, Creditcardset.class, values);
        shows(card, new int[] {R.id.name, R.id.bank, R.id.card, R.id.issue, R.id.expiry}, values);
        saves(card);
    }

    @Test
    public void drivingLicense() throws IOException {
        String[] values = {"Asha Rao", "03/04/1985", "1 Main Road", "9876543210", "India", "01/01/2020", "01/01/2040"};
        Activity card = job(Drivinglicense.class, LICENSE, Drivinglicenseset.class, values);
        shows(card, new int[] {R.id.name, R.id.dateofberth, R.id.address, R.id.mobilenumber, R.id.country,
                R.id.issuedate, R.id.expirydate}, values);
        saves(card);
    }

    @Test
    public void policeAgent() throws IOException {
        String[] values = {"Vikram Singh", "Crime Branch", "Inspector", "PB-007"};
        Activity card = job(Policeagent.class, POLICE, Policeagentset.class, values);
        shows(card, new int[] {R.id.name, R.id.department, R.id.rank, R.id.badgenumber}, values);
        saves(card);
    }

    /**
     * School and college cards share these view ids and values, so both screens must use the same
     * ids for the same data.
     */
    private static final int[] STUDENT_CARD = {R.id.school, R.id.sname, R.id.dateofberth, R.id.std, R.id.idnumber,
            R.id.address, R.id.mobilenumber};
    private static final String[] STUDENT_VALUES = {"Green School", "Meera", "05/06/2010", "8", "S-17", "2 Hill Road",
            "9123456780"};

    @Test
    public void schoolId() throws IOException {
        Activity card = job(Schoolid.class, STUDENT, Schoolidset.class, STUDENT_VALUES);
        shows(card, STUDENT_CARD, STUDENT_VALUES);
        saves(card);
    }

    @Test
    public void collegeId() throws IOException {
        Activity card = job(Collegeid.class, STUDENT, Collegeidset.class, STUDENT_VALUES);
        shows(card, STUDENT_CARD, STUDENT_VALUES);
        saves(card);
    }

    @Test
    public void saveWithoutStoragePermissionAsksForItAndWritesNothing() throws IOException {
        Activity card = job(Creditcard.class, CREDIT, Creditcardset.class, "A", "B", "C", "D", "E");
        // The image count is taken before the click; an equal count afterwards shows that no file
        // was written.
        int before = count();
        card.findViewById(R.id.saveimg).performClick();
        // The last permission requested must be exactly WRITE_EXTERNAL_STORAGE, nothing more.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(card).getLastRequestedPermission().requestedPermissions);
        assertEquals(before, count());
    }

    @Test
    public void makeNewOpensTheMenu() throws IOException {
        Activity card = job(Creditcard.class, CREDIT, Creditcardset.class, "A", "B", "C", "D", "E");
        // Clicks make-new on the card screen; next checks that this leads to Fakeid.
        card.findViewById(R.id.makenew).performClick();
        next(card, Fakeid.class);
    }
}
