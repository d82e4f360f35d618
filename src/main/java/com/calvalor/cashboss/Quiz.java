/*
 * Runs a twenty-question multiple-choice quiz, one question at a time, and pays rewards into the
 * "CashBoss" shared preferences. Reward sizes and the break length arrive through a Firebase
 * listener registered in onCreate, while the current question number is restored from preferences
 * in onCreate and onResume. An option click compares the option's text with the stored answer,
 * shows a StartApp ad and starts one of three countdown timers; while a timer runs, the options
 * are disabled and the question view shows the seconds left. When a timer finishes it advances to
 * the next question, re-enables the options and saves progress and rewards, and after the last
 * question waitforquiz records when the quiz may resume.
 */
package com.calvalor.cashboss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

public class Quiz extends AppCompatActivity {

    /**
     * One-based number of the question on screen, persisted under "serial" and used to index quiz
     * through multiples of six; any value above 20 means no question is left to show.
     */
    int serial;
    private TextView tv_quizcount,tv_point,tvquestion,tvoption1,tvoption2,tvoption3,tvoption4,tv_dollar;

    /**
     * point is the running point balance, quiz_count counts finished questions, and quiz_point is
     * the per-answer reward read from Firebase.
     */
    int point,quiz_count,quiz_point,total_mcq_point;
    /**
     * Break length read from Firebase and turned into a resume time by waitforquiz.
     */
    long break_time;

    /**
     * dollarcount is the persisted dollar balance; dollar_for_install is the Firebase bonus that
     * countdownforclick adds to it.
     */
    float dollarcount,dollar_for_install;
    int point_for_install;

    /**
     * Counts right answers for this activity instance only; it is never saved, so it restarts at 0
     * each time the screen is created, and the bonus path fires only when it equals exactly 10.
     */
    int rightanswer=0;

    /**
     * Five empty entries, then six entries per question: question text, four options, answer. For
     * question s the text sits at s*6-1 and the answer at s*6+4, so s=1 uses indices 5 and 10 and
     * s=20 uses 119 and 124, the last of the 125 entries. An answer must match its option
     * character for character, leading spaces included, because clicks compare with equals.
     */
    String [] quiz={

            //FIRST QUESTION SET IS NULL SO NOT COUNT
            "","","","","",


            //TEST QUIZ SET
            "What is Java ? ","Programming Language","Markup Language","Query Language","Database Language",

            "Programming Language",

            "What is the size of boolean variable ?","4 bit","8 bit ","16 bit","32 bit" ,

            "16 bit",

            "Which is a valid keyword in java ?","interface","string","Float","unsigned" ,

            "interface",

            "What is the range of data type byte in Java ?","-2147483648 to 2147483647","-128 to 127","None of the mentioned","-32768 to 32767" ,

            "-128 to 127",

            "Which of these values can a boolean variable contain ?","0 & 1","Any integer value.","Both a & b","True & False" ,

            "True & False",

            "Which of the following can be operands of arithmetic operators ?","Both Boolean & Characters","Boolean","Characters"," Numeric",

            "Both Boolean & Characters",

            "Which of these is an incorrect array declaration ?","int arr[]\narr = new int[5","int arr[] = int [5] new"," int arr[] = new int[5]","int [] arr = new int[5]" ,

            "int arr[] = int [5] new",

            "Which of these is necessary to specify at time of array initialization ?","Row","Column","Both Row and Column"," None of the mentioned" ,

            "Row",

            "Which of these keywords is used to define interfaces in Java ?","Interface","interface"," Intf"," Int" ,

            "interface",

            "Method Overriding is an example of ?","Dynamic Binding","Static Binding","Both of the Above","None of the Above" ,

            "Dynamic Binding",

            " Java is associated with _______ programming Language","Basic"," Oak","Perl"," C" ,

            " Oak",

            "Which of the following is Java keyword ?","throw","Integer","implement","external" ,

            "throw",

            "Which of the following method is used to initialize the instance variable of a class.","Public","Destructor","Class","Constructor" ,

            "Constructor",

            "Which of the following is not a Looping statement ________ .","FOR","while","Switch","Do-While" ,

            "Switch",

            " A class that is inherited is called a ______ .","Subclass","subsetclass","Relativeclass","superclass" ,

            "superclass",

            "Which property of Java allows the creation of hierarchical classifications ?","Interface","Inheritance","superclass","Subclass" ,

            "Inheritance",

            "Which type of parameter passing is used in Java ?","Call-by-value.","Call-By-Object.","Call-By-parameters","Call-By-Waiting." ,

            "Call-by-value.",

            "What type of inheritance does Java have ?","double inheritance"," class inheritance","single inheritance"," Multiple Inheritance" ,

            "single inheritance",

            "How many alternatives are there for a single if-else statement ?","2","3","1","4" ,

            "2",

            "Which attributes have real existing objects ?","Objects have an existence.","Objects have a size and weight.","Objects have a state and a behavior.","Objects have an identity, a state and a behavior." ,

            "Objects have an identity, a state and a behavior.",





    };
    /**
     * Holds the most recently started timer so back and home navigation can cancel it; it stays
     * null until the first countdown starts, which is why cancelling is guarded by isRunning.
     */
    CountDownTimer countDownTimer;
    ValueEventListener valueEventListener;
    /**
     * Set true on every timer tick and false in onFinish.
     */
    boolean isRunning=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar=findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        ActionBar actionBar= getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        tv_quizcount=findViewById(R.id.tv_quizcount);
        tv_point=findViewById(R.id.tv_point);
        tv_dollar=findViewById(R.id.tv_dollar);

        tvquestion=findViewById(R.id.tvquestion);
        tvoption1=findViewById(R.id.tvoption1);
        tvoption2=findViewById(R.id.tvoption2);
        tvoption3=findViewById(R.id.tvoption3);
        tvoption4=findViewById(R.id.tvoption4);


        // Listens on the database root and refreshes all three Firebase values on every change.
        // Each value is turned into text by concatenating with "" and then parsed. Until the first
        // snapshot arrives the fields hold 0, so any reward paid before then is 0.
        valueEventListener=FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                String dollar=""+ snapshot.child("dollar_for_install").getValue();
                dollar_for_install=Float.parseFloat(dollar);

                String quiz_point_str=""+snapshot.child("quiz_point").getValue();
                break_time=(long)snapshot.child("break_time").getValue();

                quiz_point=Integer.parseInt(quiz_point_str);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
        // Shows an ad on entry, independent of any answer.
        showad();

        // Restores saved progress; the default of 1 starts at the first question, and the counter
        // reads like "3/20".
        serial=getSharedPreferences("CashBoss",MODE_PRIVATE).getInt("serial",1);
        tv_quizcount.setText(serial+"/20");
        show_quiz();

        // All four option handlers share one logic: answer only while serial is at most 20, pick
        // the 120-second bonus timer on the tenth right answer, otherwise the 30-second point
        // timer, and use the no-reward timer for a wrong answer.
        tvoption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20)
                {
                    // serial*6+4 is the answer slot; for serial 3 that is index 22.
                    if((""+quiz[serial*6+4]).equals(""+tvoption1.getText()))
                    {
                        MDToast.makeText(getApplicationContext(),"Right Answer.",MDToast.LENGTH_SHORT).show();
                        rightanswer++;
                        if(rightanswer==10)
                        {
                            showadsforclick();
                        }else{
                            showads();
                        }


                    }else{
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",MDToast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }else{
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }
                // On question 20 the break end is recorded right after the click, before the timer
                // moves serial to 21, so the break is measured from the click.
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }

            }
        });
        // Same as the first handler, compared against tvoption2's text.
        tvoption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20)
                {
                    if((""+quiz[serial*6+4]).equals(""+tvoption2.getText()))
                    {
                        MDToast.makeText(getApplicationContext(),"Right Answer.",MDToast.LENGTH_SHORT).show();
                        rightanswer++;
                        if(rightanswer==10)
                        {
                            showadsforclick();
                        }else{
                            showads();
                        }

                    }else{
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",MDToast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }else{
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }

            }
        });
        // Same as the first handler, compared against tvoption3's text.
        tvoption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20)
                {
                    if((""+quiz[serial*6+4]).equals(""+tvoption3.getText()))
                    {
                        MDToast.makeText(getApplicationContext(),"Right Answer.",MDToast.LENGTH_SHORT).show();
                        rightanswer++;
                        if(rightanswer==10)
                        {
                            showadsforclick();
                        }else{
                            showads();
                        }
                        
                    }else{
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",MDToast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }else{
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }

            }
        });
        // Same as the first handler, compared against tvoption4's text.
        tvoption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20)
                {
                    if((""+quiz[serial*6+4]).equals(""+tvoption4.getText()))
                    {
                        MDToast.makeText(getApplicationContext(),"Right Answer.",MDToast.LENGTH_SHORT).show();
                        rightanswer++;
                        if(rightanswer==10)
                        {
                            showadsforclick();
                        }else{
                            showads();
                        }
                        
                    }else{
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",MDToast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }else{
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",MDToast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Called from onCreate and from every timer's onFinish, after serial has been advanced.
     */
    public void show_quiz()
    {
        if(serial<=20)
        {
            // For serial 2 this shows index 11 as the question and indices 12 to 15 as options.
            tvquestion.setText(quiz[serial*6-1]);
            tvoption1.setText(quiz[serial*6]);
            tvoption2.setText(quiz[serial*6+1]);
            tvoption3.setText(quiz[serial*6+2]);
            tvoption4.setText(quiz[serial*6+3]);
        }else{
            // Past the last question nothing is redrawn; the break end time is stored instead.
            waitforquiz();
            MDToast.makeText(getApplicationContext(),"No more question.",MDToast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each of these helpers starts its timer before requesting the ad, so the countdown does not
     * depend on the ad.
     */
    public void showadsforwrong()
    {
        countdownforwrong();
        StartAppAd.showAd(getApplicationContext());
    }
    public void showads()
    {
        countdown();
        StartAppAd.showAd(getApplicationContext());
    }
    public void showadsforclick()
    {
        countdownforclick();
        StartAppAd.showAd(getApplicationContext());
    }
    public void showad()
    {

        StartAppAd.showAd(getApplicationContext());
    }

    /**
     * Runs after onCreate and on every return to the foreground, so serial is read twice on start.
     * The point and dollar views are refreshed only here, not when a timer pays out.
     */
    @Override
    protected void onResume() {
        serial=getSharedPreferences("CashBoss",MODE_PRIVATE).getInt("serial",1);
        tv_quizcount.setText(serial+"/20");

        quiz_count=getSharedPreferences("CashBoss",MODE_PRIVATE).getInt("quiz_count",0);
        point=getSharedPreferences("CashBoss",MODE_PRIVATE).getInt("point",0);
        tv_point.setText(String.valueOf(point));

        dollarcount=getSharedPreferences("CashBoss",MODE_PRIVATE).getFloat("dollarcount",0);
        tv_dollar.setText(String.valueOf(dollarcount));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener registered in onCreate so snapshots stop reaching this destroyed
        // activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
            // Cancelling stops onFinish, so a question left mid-countdown is neither advanced nor
            // rewarded.
            if(isRunning) countDownTimer.cancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both branches return to MainActivity; the running branch also cancels the timer. The
        // saved serial is untouched, so reopening shows the same question again.
        if(isRunning)
        {
            //CHECK TIMER IS RUNNING OR NOT
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
            countDownTimer.cancel();
        }else{
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }

    }

    void countdown(){
        // Thirty seconds with one-second ticks; the shown number is integer division, so 29,400 ms
        // left displays "29".
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                String seconds=String.valueOf(millisUntilFinished/1000);
                tvquestion.setText(seconds);
                // Options are disabled again on every tick, keeping them off for the whole
                // countdown.
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);
                isRunning=true;

            }

            public void onFinish() {
                isRunning=false;
                // serial is incremented before show_quiz so the next question appears; at 21
                // show_quiz records the break instead.
                serial++;
                show_quiz();
                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);
                quiz_count++;
                // Adds the Firebase reward, for example 40 + 5 = 45.
                point=point+quiz_point;

                // Each value goes through its own editor and asynchronous apply on the same
                // preferences file.
                SharedPreferences.Editor editor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                editor.putInt("serial",serial);
                editor.apply();

                SharedPreferences.Editor quiz_countEditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                quiz_countEditor.putInt("quiz_count",quiz_count);
                quiz_countEditor.apply();

                SharedPreferences.Editor pointeditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                pointeditor.putInt("point",point);
                pointeditor.apply();



            MDToast.makeText(Quiz.this,"Congratulation \n You Win "+quiz_point+" point",MDToast.LENGTH_LONG).show();
            }
        }.start();}
    /**
     * Same thirty-second wait as countdown, but no points are added; only serial and quiz_count
     * are saved.
     */
    void countdownforwrong(){
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                String seconds=String.valueOf(millisUntilFinished/1000);
                tvquestion.setText(seconds);
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);
                isRunning=true;

            }

            public void onFinish() {
               isRunning=false;

                serial++;
                show_quiz();
                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);
                quiz_count++;


                SharedPreferences.Editor editor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                editor.putInt("serial",serial);
                editor.apply();

                SharedPreferences.Editor quiz_countEditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                quiz_countEditor.putInt("quiz_count",quiz_count);
                quiz_countEditor.apply();


            }
        }.start();}

    void countdownforclick(){
        // Two-minute wait used only for the tenth right answer.
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                String seconds=String.valueOf(millisUntilFinished/1000);
                tvquestion.setText(seconds);
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);
                isRunning=true;



            }

            public void onFinish() {
                isRunning=false;
                serial++;
                show_quiz();
                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);
                quiz_count++;
                // Adds the Firebase bonus, for example 0.5 + 0.25 = 0.75.
                dollarcount=dollarcount+dollar_for_install;

                SharedPreferences.Editor editor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                editor.putInt("serial",serial);
                editor.apply();

                SharedPreferences.Editor quiz_countEditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                quiz_countEditor.putInt("quiz_count",quiz_count);
                quiz_countEditor.apply();

                SharedPreferences.Editor dollarEditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                dollarEditor.putFloat("dollarcount",dollarcount);
                dollarEditor.apply();

                SharedPreferences.Editor installEditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                // Stores the flag 1 under "quiz_install_complete" once the bonus has been paid.
                installEditor.putInt("quiz_install_complete",1);
                installEditor.apply();


                MDToast.makeText(Quiz.this,"Congratulation \n You Win "+dollar_for_install+" as Bonus",MDToast.LENGTH_LONG).show();

            }
        }.start();}
    /**
     * Writes an absolute epoch-millisecond time to the separate "quiztime" preferences as a
     * decimal string; with break_time 2 it is the current time plus 7,200,000 ms.
     */
    public void waitforquiz(){
        // break_time is given in hours
        long t=break_time*DateUtils.HOUR_IN_MILLIS+System.currentTimeMillis();
        SharedPreferences.Editor editor=getSharedPreferences("quiztime",MODE_PRIVATE).edit();
        editor.putString("quiztime",""+t);
        // commit writes synchronously, so the stored time is on disk before the method returns.
        editor.commit();

    }
}
