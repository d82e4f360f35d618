/*
 * Robolectric tests of the main screen: the saved account and balances, the notice, converting
 * points, the daily bonus, the wait and reset of finished game rounds, the warning without a VPN,
 * the links it opens and the drawer's screens. Each test seeds the CashBoss preferences, starts a
 * fresh activity through the shared helpers, clicks views and reads back toasts, dialogs, started
 * intents and preferences. The helpers are static so QuizTest and ScreensTest reuse them.
 */
package com.calvalor.cashboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The VPN is the device's, not the app's: a device whose tun0 is up
    public static class WithVpn extends MainActivity {
        /**
         * checkvpn reports true here, so the earning tiles open their screens instead of the
         * warning that withoutAVpnTheEarningTilesOnlyWarn expects.
         */
        @Override
        public boolean checkvpn() {
            return true;
        }
    }

    /**
     * Opens the application's own preferences file by name, the same store the activities use, so
     * tests can seed and check state.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume; idling the main looper then
        // runs work posted during those steps before the test looks at it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MainActivity main() {
        return start(WithVpn.class, null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view, runs what the click posted, and returns the next intent the activity started,
     * or null when it started none.
     */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheSavedAccountInTheScreenAndTheDrawer() {
        prefs("CashBoss").edit().putString("name", "Ann").putString("email", "ann@example.com")
                .putInt("point", 1500).putFloat("dollarcount", 2.5f).commit();
        MainActivity activity = main();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Ann", text(activity, R.id.tv_name));
        assertEquals("ann@example.com", text(activity, R.id.tv_gmail));
        assertEquals("1500", text(activity, R.id.tv_point));
        // The dollar view is expected with a leading space, as in Reedem's display.
        assertEquals(" 2.5", text(activity, R.id.tv_dollar));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("Ann", ((TextView) nav.getHeaderView(0).findViewById(R.id.nametextid)).getText().toString());
        assertEquals("ann@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.emailtextid)).getText().toString());
    }

    @Test
    public void theBellShowsTheDatabaseNotice() {
        MainActivity activity = main();
        activity.findViewById(R.id.notice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Payments are sent within 7 days of a redeem request.",
                ((TextView) dialog.findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    public void convertTakes1000PointsForTheRate() {
        // 999 points is one short of the minimum, so no dialog opens and a toast refuses. At 1000
        // the confirmed dialog turns all 1000 points into half a dollar, taking 1 dollar to 1.5.
        prefs("CashBoss").edit().putInt("point", 999).putFloat("dollarcount", 1f).commit();
        MainActivity activity = main();
        activity.findViewById(R.id.tv_point).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("You Need At least 1000 Point For Convert", ShadowToast.getTextOfLatestToast());

        prefs("CashBoss").edit().putInt("point", 1000).commit();
        activity = main();
        activity.findViewById(R.id.tv_point).performClick();
        // Only the positive button converts; the looper is idled so work posted by the click runs
        // before the preferences are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs("CashBoss").getInt("point", -1));
        assertEquals(1.5f, prefs("CashBoss").getFloat("dollarcount", 0), 0.001f);
    }

    @Test
    public void theDailyBonusIsPaidOnceADayWhenItsAdIsDisplayed() {
        prefs("CashBoss").edit().putFloat("dollarcount", 1f).commit();
        MainActivity activity = main();
        // Collecting adds 0.05 dollars and stores today's date as a yyyyMMdd integer in
        // server_date. A second start on the same day only toasts and leaves the balance at 1.05.
        activity.findViewById(R.id.dailychecking).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Collect your $ \n 0.05 Bonus !", ((TextView) dialog.findViewById(R.id.wincointext)).getText().toString());
        dialog.findViewById(R.id.collectid).performClick();
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertEquals(1.05f, prefs("CashBoss").getFloat("dollarcount", 0), 0.001f);
        assertEquals(today, prefs("CashBoss").getInt("server_date", 0));

        activity = main();
        activity.findViewById(R.id.dailychecking).performClick();
        assertEquals("No more for today...", ShadowToast.getTextOfLatestToast());
        assertEquals(1.05f, prefs("CashBoss").getFloat("dollarcount", 0), 0.001f);
    }

    @Test
    public void aGameCountsItsWaitDownThenResetsAFinishedRoundAndOpens() {
        // A wait one hour ahead under spintime blocks the spinner tile: nothing starts, and a
        // dialog holding the ll view appears.
        long later = System.currentTimeMillis() + 3600_000;
        prefs("spintime").edit().putString("spintime", "" + later).commit();
        MainActivity activity = main();
        assertNull(tap(activity, R.id.spinner));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll));

        // Each game is set at its full round and Quiz past its last question, with the wait
        // cleared. Each tile then opens its game and resets its counters, with serial going back
        // to 1.
        prefs("CashBoss").edit().putInt("spincount", 12).putInt("mathcount", 16).putInt("currentScratch", 12)
                .putInt("serial", 21).putInt("quiz_count", 20).putInt("quiz_install_complete", 1).commit();
        int[] tiles = {R.id.spinner, R.id.mathquiz, R.id.scratchcard, R.id.quiz};
        Class<?>[] games = {Spinner.class, MathQuiz.class, ScratchCard.class, Quiz.class};
        prefs("spintime").edit().clear().commit();
        for (int i = 0; i < tiles.length; i++) {
            // Each tile is tapped on a fresh main screen and must start the game class at the same
            // index.
            assertEquals(games[i].getName(), tap(main(), tiles[i]).getComponent().getClassName());
        }
        SharedPreferences cashBoss = prefs("CashBoss");
        assertEquals(0, cashBoss.getInt("spincount", -1));
        assertEquals(0, cashBoss.getInt("mathcount", -1));
        assertEquals(0, cashBoss.getInt("currentScratch", -1));
        assertEquals(1, cashBoss.getInt("serial", -1));
        assertEquals(0, cashBoss.getInt("quiz_count", -1));
        assertEquals(0, cashBoss.getInt("quiz_install_complete", -1));
    }

    @Test
    public void withoutAVpnTheEarningTilesOnlyWarn() {
        // The plain MainActivity, whose checkvpn is not overridden: each of the five tiles starts
        // nothing and shows the Warning... alert, which is dismissed before the next tap.
        MainActivity activity = start(MainActivity.class, null);
        for (int tile : new int[]{R.id.dailychecking, R.id.scratchcard, R.id.mathquiz, R.id.spinner, R.id.quiz}) {
            assertNull(tap(activity, tile));
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Warning...", shadowOf(warning).getTitle().toString());
            warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void linksOpenTheDatabaseLinks() {
        // Created only, not started or resumed, so the support tile starts no intent at this
        // stage.
        MainActivity early = Robolectric.buildActivity(WithVpn.class).create().get();
        assertNull(tap(early, R.id.support));

        MainActivity activity = main();
        // Tiles and expected link paths pair by index; support and leaderboard share one link, and
        // each tap also toasts Please Wait....
        int[] tiles = {R.id.support, R.id.leaderboard, R.id.howtowork, R.id.rateuss, R.id.aboutus};
        String[] links = {"telegram", "telegram", "how-to-work", "rate", "about"};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = tap(activity, tiles[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://example.com/cashboss/" + links[i], intent.getDataString());
            assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        }
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Drawer items are fired through the menu directly and must open the same paths as the
        // matching tiles.
        int[] items = {R.id.howtowork, R.id.telegramchannel, R.id.rateus};
        String[] itemLinks = {"how-to-work", "telegram", "rate"};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals("https://example.com/cashboss/" + itemLinks[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void theDrawerOpensInviteRedeemAndShare() {
        int[] items = {R.id.refer, R.id.reedem};
        Class<?>[] screens = {Invite.class, Reedem.class};
        for (int i = 0; i < items.length; i++) {
            // A new main screen per item, so getNextStartedActivity sees only that item's intent.
            MainActivity activity = main();
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        MainActivity activity = main();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.share, 0);
        // The share text must carry the package id and the same refer code that Invite shows.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.calvalor.cashboss"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use Refer Code: 12345"));
    }
}
