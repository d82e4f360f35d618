/*
 * Robolectric tests of the game, invite and redeem screens, each opened as a user would: open taps
 * a tile on a fresh main screen and starts the activity named by the returned intent. The game
 * tests play whole rounds and check points, the saved count, the 12-hour wait and the refusal once
 * the round ends. One redeem test reads the request back from the database. The VPN check passes
 * through MainActivityTest.main.
 */
package com.calvalor.cashboss;

import static com.calvalor.cashboss.MainActivityTest.main;
import static com.calvalor.cashboss.MainActivityTest.prefs;
import static com.calvalor.cashboss.MainActivityTest.start;
import static com.calvalor.cashboss.MainActivityTest.tap;
import static com.calvalor.cashboss.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

// The screens that the main screen's tiles open, each reached through its tile
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Starting the named class with the very intent the tile built keeps any extras MainActivity
     * put on it.
     */
    static Activity open(int tile) throws Exception {
        Intent intent = tap(main(), tile);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static int point() {
        return prefs("CashBoss").getInt("point", 0);
    }

    /**
     * The stored end must lie within a minute of now plus 12 hours, so break_time must be 12
     * hours; the minute of slack covers the test's own run time.
     */
    static void assertWaitStarted(String time) {
        long until = Long.parseLong(prefs(time).getString(time, "0"));
        assertTrue(Math.abs(until - System.currentTimeMillis() - 12 * 3600_000L) < 60_000);
    }

    @Test
    public void mathQuizEarnsForTheRightResultAndEndsItsRoundAfter16() throws Exception {
        Activity quiz = open(R.id.mathquiz);
        // Split on spaces, the question reads a, op, b, =, ?; with 7 × 3 the expected text is 21,
        // and any op other than + or - is taken as ×.
        String[] question = text(quiz, R.id.tvquestion).split(" ");
        int a = Integer.parseInt(question[0]), b = Integer.parseInt(question[2]);
        String result = "" + (question[1].equals("+") ? a + b : question[1].equals("-") ? a - b : a * b);
        int[] options = {R.id.tvoption1, R.id.tvoption2, R.id.tvoption3, R.id.tvoption4};
        int right = 0;
        for (int option : options) {
            // Picks the option whose text equals the result; the options are distinct, so only one
            // can match.
            right = text(quiz, option).equals(result) ? option : right;
        }
        tap(quiz, right);
        assertEquals("Right Answer.", ShadowToast.getTextOfLatestToast());
        // 10 points means quiz_point had arrived as 10 before the tap.
        assertEquals(10, point());
        assertEquals("1/16", text(quiz, R.id.tv_count));
        // Fifteen more taps cycle through the options, right or wrong, since every answer counts
        // as a turn, and bring the count to 16.
        for (int i = 1; i < 16; i++) {
            tap(quiz, options[i % 4]);
        }
        assertEquals(16, prefs("CashBoss").getInt("mathcount", 0));
        assertWaitStarted("mathtime");
        int points = point();
        // After the round, a tap must toast and change neither the points nor the count.
        tap(quiz, R.id.tvoption1);
        assertEquals("No more question", ShadowToast.getTextOfLatestToast());
        assertEquals(points, point());
        assertEquals(16, prefs("CashBoss").getInt("mathcount", 0));
    }

    @Test
    public void spinnerAddsTheValueShownAndEndsItsRoundAfter12() throws Exception {
        Activity spinner = open(R.id.spinner);
        tap(spinner, R.id.spin);
        String won = text(spinner, R.id.tv_result);
        // Points start at 0, so after one spin they equal the value shown.
        assertEquals(Integer.parseInt(won), point());
        assertEquals("Congratulation \n You Win " + won + " point", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i < 12; i++) {
            tap(spinner, R.id.spin);
        }
        assertEquals(12, prefs("CashBoss").getInt("spincount", 0));
        assertWaitStarted("spintime");
        int points = point();
        tap(spinner, R.id.spin);
        assertEquals("No more spin", ShadowToast.getTextOfLatestToast());
        assertEquals(points, point());
    }

    @Test
    public void aScratchCardAddsItsPointsOnceAndTheRoundEndsAfter12() throws Exception {
        // Starting at 7 points shows the card value is added to the balance, not stored in its
        // place.
        prefs("CashBoss").edit().putInt("point", 7).commit();
        Activity scratch = open(R.id.scratchcard);
        View cover = scratch.findViewById(R.id.cover);
        tap(scratch, R.id.card);
        assertEquals(View.INVISIBLE, cover.getVisibility());
        assertEquals(7 + Integer.parseInt(text(scratch, R.id.tv_card)), point());
        int points = point();
        // A second touch on the revealed card deals a covered one and adds nothing, so one card
        // counts as one turn.
        tap(scratch, R.id.card);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(points, point());
        assertEquals(1, prefs("CashBoss").getInt("currentScratch", 0));
        // Eleven more reveal-and-redeal pairs bring the count to 12; the last redeal touch comes
        // after the round has ended, hence the No more card toast.
        for (int i = 1; i < 12; i++) {
            tap(scratch, R.id.card);
            tap(scratch, R.id.card);
        }
        assertEquals(12, prefs("CashBoss").getInt("currentScratch", 0));
        assertWaitStarted("scratchtime");
        assertEquals("No more card", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteShowsTheCodeAndSharesItWithTheStoreLink() throws Exception {
        Activity invite = open(R.id.invite);
        assertEquals("12345", text(invite, R.id.tv_refercode));
        String text = tap(invite, R.id.share).getStringExtra(Intent.EXTRA_TEXT);
        // The share text must hold the store link for the app's package and the code.
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.calvalor.cashboss"));
        assertTrue(text.contains("12345"));
    }

    @Test
    public void redeemSendsTheRequestToTheDatabaseAndEmptiesTheBalance() throws Exception {
        prefs("CashBoss").edit().putString("name", "Ann").putString("email", "ann@example.com")
                .putFloat("dollarcount", 2.5f).commit();
        Activity redeem = open(R.id.redeemm);
        assertEquals(" 2.5", text(redeem, R.id.tv_dollar));
        ((android.widget.Spinner) redeem.findViewById(R.id.method)).setSelection(2);
        ((EditText) redeem.findViewById(R.id.account)).setText("01700000000");
        tap(redeem, R.id.redeem);
        assertEquals(0f, prefs("CashBoss").getFloat("dollarcount", -1), 0);
        // The balance is zeroed in preferences, and the screen shows it with its leading space.
        assertEquals(" 0", text(redeem, R.id.tv_dollar));

        final Map<?, ?>[] requests = new Map<?, ?>[1];
        // A listener on the redeem node reads everything pushed there; after idling, the first
        // child is the one request this test sent.
        FirebaseDatabase.getInstance().getReference("redeem").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                requests[0] = (Map<?, ?>) snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> request = (Map<?, ?>) requests[0].values().iterator().next();
        assertEquals("Ann", request.get("name"));
        assertEquals("ann@example.com", request.get("email"));
        assertEquals("BKash", request.get("method"));
        assertEquals("01700000000", request.get("account"));
        assertEquals(2.5f, ((Number) request.get("amount")).floatValue(), 0);
    }

    @Test
    public void redeemRefusesAnEmptyAccountOrNoBalance() throws Exception {
        prefs("CashBoss").edit().putFloat("dollarcount", 2.5f).commit();
        Activity redeem = open(R.id.reedem);
        // With the account empty nothing is sent and 2.5 dollars stay; with an account but a zero
        // balance the second check refuses.
        tap(redeem, R.id.redeem);
        assertEquals("Enter your account", ShadowToast.getTextOfLatestToast());
        assertEquals(2.5f, prefs("CashBoss").getFloat("dollarcount", -1), 0);

        prefs("CashBoss").edit().putFloat("dollarcount", 0).commit();
        redeem = open(R.id.reedem);
        ((EditText) redeem.findViewById(R.id.account)).setText("01700000000");
        tap(redeem, R.id.redeem);
        assertEquals("You have no dollar to redeem", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndBackReturnToTheMainScreen() throws Exception {
        // Each screen must start MainActivity both from the home item and on back, and back must
        // also finish the screen.
        for (int tile : new int[]{R.id.mathquiz, R.id.spinner, R.id.scratchcard, R.id.invite, R.id.reedem}) {
            Activity screen = open(tile);
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen = open(tile);
            screen.onBackPressed();
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
