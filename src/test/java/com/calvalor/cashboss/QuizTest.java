/*
 * Robolectric tests of Quiz with the MainActivityTest helpers: each test stores a serial, starts
 * the quiz on it and advances the main looper's clock past the pause that follows an answer. They
 * fix the order of the question bank, the 30-second pause before points and the next question, and
 * the 120-second pause at the tenth right answer. They also fix the 12-hour break after question
 * 20, and that leaving during a pause leaves serial where it was.
 */
package com.calvalor.cashboss;

import static com.calvalor.cashboss.MainActivityTest.prefs;
import static com.calvalor.cashboss.MainActivityTest.start;
import static com.calvalor.cashboss.MainActivityTest.tap;
import static com.calvalor.cashboss.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * serial picks the question shown; it is committed before the start so Quiz reads it when it
     * is created.
     */
    static Quiz quiz(int serial) {
        prefs("CashBoss").edit().putInt("serial", serial).commit();
        return start(Quiz.class, null);
    }

    /**
     * Moves the paused main looper's clock forward, running each delayed task that falls due, so
     * pauses pass without real waiting.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsTheQuestionOfTheSavedSerial() {
        prefs("CashBoss").edit().putInt("point", 40).putFloat("dollarcount", 1.5f).commit();
        Quiz quiz = quiz(3);
        assertEquals("3/20", text(quiz, R.id.tv_quizcount));
        assertEquals("40", text(quiz, R.id.tv_point));
        assertEquals("1.5", text(quiz, R.id.tv_dollar));
        assertEquals("Which is a valid keyword in java ?", text(quiz, R.id.tvquestion));
        assertEquals("interface", text(quiz, R.id.tvoption1));
        assertEquals("unsigned", text(quiz, R.id.tvoption4));
    }

    @Test
    public void aRightAnswerWaits30SecondsThenEarnsAndShowsTheNext() {
        Quiz quiz = quiz(1);
        tap(quiz, R.id.tvoption1);
        assertEquals("Right Answer.", ShadowToast.getTextOfLatestToast());
        // At 29 seconds the options are still disabled and nothing is earned; by 31 they are
        // enabled, 10 points are saved and serial has moved to 2, so the step lands at 30 seconds.
        wait(29);
        assertFalse(quiz.findViewById(R.id.tvoption1).isEnabled());
        assertEquals(0, prefs("CashBoss").getInt("point", 0));
        wait(2);
        assertTrue(quiz.findViewById(R.id.tvoption1).isEnabled());
        assertEquals(10, prefs("CashBoss").getInt("point", 0));
        assertEquals(2, prefs("CashBoss").getInt("serial", 0));
        assertEquals("What is the size of boolean variable ?", text(quiz, R.id.tvquestion));
        tap(quiz, R.id.tvoption3);
        assertEquals("Right Answer.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongAnswerMovesOnWithoutPoints() {
        Quiz quiz = quiz(1);
        tap(quiz, R.id.tvoption2);
        assertEquals("Wrong Answer.", ShadowToast.getTextOfLatestToast());
        wait(31);
        assertEquals(0, prefs("CashBoss").getInt("point", 0));
        assertEquals(2, prefs("CashBoss").getInt("serial", 0));
        assertEquals(1, prefs("CashBoss").getInt("quiz_count", 0));
    }

    @Test
    public void theTenthRightAnswerWaits120SecondsForTheBonus() {
        prefs("CashBoss").edit().putFloat("dollarcount", 1f).commit();
        Quiz quiz = quiz(1);
        // Nine right answers are already counted, so this one is the tenth: at 31 seconds serial
        // is still 1, and by 121 it is 2, with 0.25 dollars added and quiz_install_complete set.
        quiz.rightanswer = 9;
        tap(quiz, R.id.tvoption1);
        wait(31);
        assertEquals(1, prefs("CashBoss").getInt("serial", 0));
        wait(90);
        SharedPreferences cashBoss = prefs("CashBoss");
        assertEquals(2, cashBoss.getInt("serial", 0));
        assertEquals(1.25f, cashBoss.getFloat("dollarcount", 0), 0.001f);
        assertEquals(1, cashBoss.getInt("quiz_install_complete", 0));
        assertEquals("Congratulation \n You Win 0.25 as Bonus", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastQuestionShowsAndItsAnswerStartsTheBreak() {
        Quiz quiz = quiz(20);
        assertEquals("Which attributes have real existing objects ?", text(quiz, R.id.tvquestion));
        long before = System.currentTimeMillis();
        tap(quiz, R.id.tvoption4);
        assertTrue(ShadowToast.showedToast("Right Answer."));
        // The end of the break is written at once, on answering, and must lie 12 hours after the
        // moment of the tap.
        long until = Long.parseLong(prefs("quiztime").getString("quiztime", "0"));
        assertTrue(until >= before + 12 * 3600_000L && until <= System.currentTimeMillis() + 12 * 3600_000L);
        wait(31);
        assertEquals(21, prefs("CashBoss").getInt("serial", 0));
        assertEquals(10, prefs("CashBoss").getInt("point", 0));
        // Serial passes from 20 to 21, and the quiz then reports no more question.
        assertTrue(ShadowToast.showedToast("No more question."));
    }

    @Test
    public void upAndBackReturnToTheMainScreen() {
        Quiz quiz = quiz(1);
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        quiz = quiz(1);
        tap(quiz, R.id.tvoption1);
        // The player backs out 5 seconds into the pause; 30 seconds later serial is still 1, so
        // the pending step saved nothing.
        wait(5);
        quiz.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        wait(30);
        assertEquals(1, prefs("CashBoss").getInt("serial", 0));
    }
}
