/*
 * Runs the home screen of a points-and-dollars reward app. It wires a navigation drawer and a set
 * of tiles that launch game activities, open links, or convert and collect balances. Balances and
 * game counters live in the "CashBoss" SharedPreferences: onResume copies them into fields, and
 * the click handlers read those fields, change them and write them back. A Firebase listener added
 * in onCreate fills the conversion rate, the daily bonus amount, the notice text and the link
 * fields, and onDestroy removes it. Each game tile first needs checkvpn to report a tunnel
 * interface, then compares the clock with a saved unlock time before it opens the game or shows a
 * countdown.
 */
package com.calvalor.cashboss;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The activity is also the drawer's item listener, so every drawer tap arrives in
 * onNavigationItemSelected below, which closes the drawer once the tap is handled.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private final String TAG = MainActivity.class.getSimpleName();
    private DrawerLayout mNavDrawer;
    /**
     * Home-screen tiles and drawer-like rows, each given exactly one click listener in onCreate;
     * several of them share a destination, such as the two redeem rows or the support and
     * leaderboard rows that open the same link.
     */
    private RelativeLayout dailychecking, scratchcard, mathquiz, spinner, quiz, support, howtowork;
    private LinearLayout  aboutus, leaderboard, invite, reedem, home, redeemm, rateuss;
    private ImageView notice;
    /**
     * tv_point is both a display and a button: tapping it starts the point-to-dollar conversion;
     * the other views only show values loaded in onResume.
     */
    private TextView tv_point, tv_gmail, tv_name, tv_dollar, nametextid, emailtextid;
    /**
     * Calendar days encoded as yyyyMMdd integers. The daily bonus is offered only while
     * current_date is greater than server_date; server_date comes from preferences in onResume and
     * is overwritten with current_date after a bonus ad is displayed.
     */
    int current_date, server_date;
    /**
     * Counters copied from "CashBoss" preferences in onResume. The tile handlers reset the stored
     * value to 0 once it reaches its cap (12 for spins, 16 for math) before they open the game,
     * while pointcount is spent in blocks of 1000 by the conversion dialog.
     */
    int spincount, mathcount, watchadscount, pointcount;
    String  email, noticetext,name;
    /**
     * serial is reset to 1 by the quiz tile once it passes 20, and currentScratch is reset to 0 by
     * the scratch tile once it reaches 12.
     */
    int serial, quiz_install_complete, currentScratch;
    /**
     * Dollar balance, persisted as a float under "dollarcount" and shown with two decimals at
     * most.
     */
    float dollarcount;
    /**
     * Created and preloaded in onCreate so that an ad can be ready when the daily bonus is
     * collected.
     */
    private StartAppAd startAppAd;

    // Links and values read from the database
    float daily_checking_dollar;
    /**
     * Dollars credited for each 1000 points converted. Like daily_checking_dollar, it keeps the
     * field default of 0 until the first database snapshot arrives.
     */
    float Point_convert_rate;
    String abouteus_link;
    /**
     * The link fields stay null until the first snapshot is delivered, so every handler that opens
     * one of them returns early before that.
     */
    String telegram_link;
    String rateus_link;
    String aboutus_link;
    String howtowork_link;
    /**
     * Kept in a field so that onDestroy can detach the same listener instance it registered.
     */
    ValueEventListener valueEventListener;

    /**
     * Shared by the four cooldown dialogs; each tap rebuilds builder, view and countdown, so these
     * fields only hold the pieces of the most recently shown timer.
     */
    View mView;
    CountdownView mCountdownView;
    AlertDialog.Builder mBuilder;
    int date;


    /**
     * Builds the whole screen in one pass: drawer, view lookups, the database listener, the ad
     * preload, and one click listener per tile. Balance values are not read here; onResume, which
     * runs after this, fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle below attaches its
        // hamburger icon to it.
        setSupportActionBar(toolbar);

        // Navigation drawer
        mNavDrawer = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        // The toggle links the toolbar icon to the drawer; registering it as a drawer listener
        // animates the icon, and syncState matches the icon to the drawer's current open or closed
        // state.
        ActionBarDrawerToggle mActionBarDrawerToggle = new ActionBarDrawerToggle(this,mNavDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mNavDrawer.addDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);

        // Show the email and name in the header
        nav_view.setItemIconTintList(null);
        // Index 0 is the first header of the navigation view; its name and email fields are filled
        // in onResume together with the main ones.
        View header=nav_view.getHeaderView(0);
        nametextid= header.findViewById(R.id.nametextid);
        emailtextid= header.findViewById(R.id.emailtextid);

        notice = findViewById(R.id.notice);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);
        tv_name = findViewById(R.id.tv_name);
        tv_gmail = findViewById(R.id.tv_gmail);
        dailychecking = findViewById(R.id.dailychecking);
        scratchcard = findViewById(R.id.scratchcard);
        mathquiz = findViewById(R.id.mathquiz);
        spinner = findViewById(R.id.spinner);
        quiz = findViewById(R.id.quiz);
        support = findViewById(R.id.support);
        howtowork = findViewById(R.id.howtowork);
        leaderboard = findViewById(R.id.leaderboard);
        invite = findViewById(R.id.invite);
        reedem = findViewById(R.id.reedem);
        home = findViewById(R.id.home);
        redeemm = findViewById(R.id.redeemm);
        rateuss = findViewById(R.id.rateuss);
        aboutus = findViewById(R.id.aboutus);



        // Read links and values from the database

        DatabaseReference mDatabase;
        // The root reference, so the listener reads its keys directly under the database root.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Each snapshot overwrites all the configuration fields at once; values are read from the
        // root snapshot by child name.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Appending "" converts whatever the database stores (a number or a string) into
                // text, which Float.parseFloat then turns into a float; for example a stored 0.05
                // becomes 0.05f.
                String message_daily_value= dataSnapshot.child("daily_checking_dollar").getValue()+"";
                daily_checking_dollar = Float.parseFloat(message_daily_value);

                String message_Point_value= dataSnapshot.child("Point_convert_rate").getValue()+"";
                Point_convert_rate = Float.parseFloat(message_Point_value);

                aboutus_link = dataSnapshot.child("aboutus_link").getValue()+"";
                telegram_link = dataSnapshot.child("telegram_link").getValue()+"";
                howtowork_link = dataSnapshot.child("howtowork_link").getValue()+"";
                rateus_link = dataSnapshot.child("rateus_link").getValue()+"";

                // Shown later by the notice icon's dialog, so a notice changed in the database
                // appears the next time the icon is tapped.
                noticetext = dataSnapshot.child("Notice").getValue()+"";



            }


            // On cancellation nothing is reset, so the fields keep the values from the last
            // snapshot received.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        };

        // addValueEventListener delivers the current data once and then again on every change, so
        // rates and links update while the screen is open.
        mDatabase.addValueEventListener(valueEventListener);




        startAppAd = new StartAppAd(MainActivity.this);
        // Loading here, well before any bonus is collected, gives the interstitial time to be
        // ready when the collect button calls showAd.
        startAppAd.loadAd();

        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates the notice layout against the content view for layout parameters, but
                // with attachToRoot false, so the dialog alone owns the view.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_notice, viewGroup, false);
                TextView tv_notice = dialogView.findViewById(R.id.tv_notice);
                tv_notice.setText(noticetext);

                builder.setView(dialogView);

                final AlertDialog alertDialog = builder.create();
                // A transparent window background lets the custom layout's own shape and
                // background show instead of the default dialog frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // Called after show, but it still applies to the live dialog: back press and
                // outside taps dismiss the notice.
                alertDialog.setCancelable(true);

            }
        });

        tv_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A conversion needs at least 1000 points and spends exactly 1000 per
                // confirmation. For example, with 2500 points, 1.2 dollars and a rate of 0.5, one
                // confirm leaves 1500 points and 1.7 dollars; a second tap is needed to convert
                // again.
                if (pointcount>=1000) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
                    builder.setIcon(R.drawable.bell_ic);
                    builder.setMessage("After Converting your point , your all point will be Converted to USD . ");
                    builder.setTitle(" Want to Convert Point : ");

                    //Setting message manually and performing action on button click
                    builder.setCancelable(true);

                    builder.setPositiveButton(" Convert  ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            pointcount=pointcount-1000;
                            dollarcount = dollarcount + Point_convert_rate;

                            // Both balances go to the same "CashBoss" file that onResume reads;
                            // apply writes in the background, and the in-memory fields are already
                            // updated, so the labels below can be set straight away.
                            SharedPreferences.Editor pointEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            pointEditor.putInt("point", pointcount);
                            pointEditor.apply();

                            SharedPreferences.Editor dollarEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            dollarEditor.putFloat("dollarcount", dollarcount);
                            dollarEditor.apply();
                            tv_point.setText(String.valueOf(pointcount));
                            // The "##.##" pattern keeps up to two decimals and drops trailing
                            // zeros, so 3.456 shows as 3.46 and 12.5 shows as 12.5.
                            tv_dollar.setText(" "+new DecimalFormat("##.##").format(dollarcount));

                            // The static showAd call takes no listener, so the conversion above
                            // has already been saved whether or not an ad actually appears.
                            StartAppAd.showAd(getApplicationContext());


                        }
                    });


                    builder.setNegativeButton(" Not Now ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    //Creating dialog box
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    MDToast mdToast = MDToast.makeText(MainActivity.this, "You Need At least 1000 Point For Convert", MDToast.LENGTH_SHORT);
                    mdToast.show();
                }


            }
        });

        dailychecking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every game tile starts with the same gate: when checkvpn returns false, only a
                // warning appears and no bonus or game is reached.
                if (!checkvpn()){
                    android.app.AlertDialog.Builder dialogbox= new android.app.AlertDialog.Builder(MainActivity.this);
                    dialogbox.setTitle("Warning...");
                    dialogbox.setMessage("If you want to use this app,you have to use VPN service."+
                            "" + "Connect with US,UK or Canada as a VPN server");
                    // Non-cancelable, so the warning can only be closed with its Ok button.
                    dialogbox.setCancelable(false);
                    dialogbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = dialogbox.create();
                    dialog.show();
                }
                else {
                    Date curr = new Date();
                    final SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMdd");
                    // Formatting the device's current date as yyyyMMdd and parsing it keeps
                    // chronological order as numeric order, so any later calendar day gives a
                    // larger number than an earlier one.
                    current_date = Integer.parseInt(date_format.format(curr));
                    // server_date defaults to 0 in onResume, so the first bonus on a fresh install
                    // is always offered; once today's value is saved, further taps on the same day
                    // go to the else branch.
                    if (current_date > server_date) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                        TextView wincoin = dialogView.findViewById(R.id.wincointext);
                        Button collect = dialogView.findViewById(R.id.collectid);
                        wincoin.setText("Collect your $ \n " + daily_checking_dollar + " Bonus !");
                        collect.setText("Get Bonus");

                        builder.setView(dialogView);

                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // Non-cancelable, so the collect button is the only way out of this
                        // dialog.
                        alertDialog.setCancelable(false);

                        collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // The bonus is credited inside adDisplayed only. If the ad is not
                                // displayed, neither the balance nor the date is written, and the
                                // bonus remains available on the next tap.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {
                                        // Only the field and the stored value change here; the
                                        // dollar label shows the new total the next time onResume
                                        // runs.
                                        dollarcount = dollarcount + daily_checking_dollar;

                                        SharedPreferences.Editor dollarEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                                        dollarEditor.putFloat("dollarcount", dollarcount);
                                        dollarEditor.apply();

                                        SharedPreferences.Editor serverDateEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                                        // Storing today's number as server_date is what blocks a
                                        // second bonus until current_date grows on a later day.
                                        serverDateEditor.putInt("server_date", current_date);
                                        serverDateEditor.apply();
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {

                                    }

                                });


                            }

                        });

                    } else {
                        Toast.makeText(MainActivity.this, "No more " + "for today...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        scratchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkvpn()){
                    android.app.AlertDialog.Builder dialogbox= new android.app.AlertDialog.Builder(MainActivity.this);
                    dialogbox.setTitle("Warning...");
                    dialogbox.setMessage("If you want to use this app,you have to use VPN service."+
                            "" + "Connect with US,UK or Canada as a VPN server");
                    dialogbox.setCancelable(false);
                    dialogbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = dialogbox.create();
                    dialog.show();
                }
                else {
                    // The unlock time is kept as a millisecond string in its own "scratchtime"
                    // file. The default "0" is earlier than any current time, so the first tap
                    // always goes through.
                    String saved = getSharedPreferences("scratchtime", MODE_PRIVATE).getString("scratchtime", "0");
                    long scratchtime = Long.parseLong(saved);
                    long current = System.currentTimeMillis();
                    // Past the unlock time the game opens; otherwise the else branch shows the
                    // remaining wait.
                    if (current > scratchtime) {
                        // True for any value of 12 or more. The reset is written to preferences
                        // before launching, so the scratch screen reads a count of 0 while the
                        // field here stays unchanged.
                        if (currentScratch == 12 || currentScratch > 11) {
                            SharedPreferences.Editor scratchEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            scratchEditor.putInt("currentScratch", 0);
                            scratchEditor.apply();
                            startActivity(new Intent(getApplicationContext(), ScratchCard.class));
                            // finish ends this activity after launching, so it is not left under
                            // the scratch screen.
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), ScratchCard.class));
                            finish();
                        }

                    } else {
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        // Counts down the milliseconds left until unlock; an unlock 90000 ms away
                        // starts the timer at one minute thirty seconds.
                        mCountdownView.start(scratchtime - current);

                        mBuilder.setView(mView);
                        AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }
            }
        });

        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkvpn()){
                    android.app.AlertDialog.Builder dialogbox= new android.app.AlertDialog.Builder(MainActivity.this);
                    dialogbox.setTitle("Warning...");
                    dialogbox.setMessage("If you want to use this app,you have to use VPN service."+
                            "" + "Connect with US,UK or Canada as a VPN server");
                    dialogbox.setCancelable(false);
                    dialogbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = dialogbox.create();
                    dialog.show();
                }
                else {
                    // Same cooldown scheme as the scratch tile, using its own "quiztime" file and
                    // key.
                    String saved = getSharedPreferences("quiztime", MODE_PRIVATE).getString("quiztime", "0");
                    long quiztime = Long.parseLong(saved);
                    long current = System.currentTimeMillis();
                    if (current> quiztime) {
                        // True once serial passes 20. Three keys are reset together so that the
                        // quiz restarts from position 1 with its count and install flag cleared.
                        if (serial == 21 || serial > 20) {
                            SharedPreferences.Editor serialEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            serialEditor.putInt("serial", 1);
                            serialEditor.apply();

                            SharedPreferences.Editor quizCountEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            quizCountEditor.putInt("quiz_count", 0);
                            quizCountEditor.apply();

                            SharedPreferences.Editor installEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            installEditor.putInt("quiz_install_complete", 0);
                            installEditor.apply();

                            startActivity(new Intent(getApplicationContext(), Quiz.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), Quiz.class));
                            finish();
                        }
                    } else {
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        mCountdownView.start(quiztime - current);

                        mBuilder.setView(mView);
                        AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }

            }
        });

        mathquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkvpn()){
                    android.app.AlertDialog.Builder dialogbox= new android.app.AlertDialog.Builder(MainActivity.this);
                    dialogbox.setTitle("Warning...");
                    dialogbox.setMessage("If you want to use this app,you have to use VPN service."+
                            "" + "Connect with US,UK or Canada as a VPN server");
                    dialogbox.setCancelable(false);
                    dialogbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = dialogbox.create();
                    dialog.show();
                }
                else {
                    String saved = getSharedPreferences("mathtime", MODE_PRIVATE).getString("mathtime", "0");
                    long mathtime = Long.parseLong(saved);
                    long current = System.currentTimeMillis();
                    if (current > mathtime) {
                        // Resets the stored math counter once it reaches 16 or more, then opens
                        // the math game just as the other branch does.
                        if (mathcount == 16 || mathcount > 15) {
                            SharedPreferences.Editor mathEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            mathEditor.putInt("mathcount", 0);
                            mathEditor.apply();
                            startActivity(new Intent(getApplicationContext(), MathQuiz.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), MathQuiz.class));
                            finish();
                        }
                    } else {
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        mCountdownView.start(mathtime - current);

                        mBuilder.setView(mView);
                        AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }

            }
        });

        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkvpn()){
                    android.app.AlertDialog.Builder dialogbox= new android.app.AlertDialog.Builder(MainActivity.this);
                    dialogbox.setTitle("Warning...");
                    dialogbox.setMessage("If you want to use this app,you have to use VPN service."+
                            "" + "Connect with US,UK or Canada as a VPN server");
                    dialogbox.setCancelable(false);
                    dialogbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = dialogbox.create();
                    dialog.show();
                }
                else {
                    String saved = getSharedPreferences("spintime", MODE_PRIVATE).getString("spintime", "0");
                    long spintime = Long.parseLong(saved);
                    long current = System.currentTimeMillis();
                    if (current > spintime) {
                        // Resets the stored spin counter once it reaches 12 or more; both branches
                        // then open the spinner and close this screen.
                        if (spincount == 12 || spincount > 11) {
                            SharedPreferences.Editor spinEditor = getSharedPreferences("CashBoss", MODE_PRIVATE).edit();
                            spinEditor.putInt("spincount", 0);
                            spinEditor.apply();
                            startActivity(new Intent(getApplicationContext(), Spinner.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), Spinner.class));
                            finish();
                        }
                    } else {
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        mCountdownView.start(spintime - current);

                        mBuilder.setView(mView);
                        AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();

                    }
                }
            }
        });

        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns silently before the first snapshot has filled telegram_link; after that,
                // the URI is opened by whichever app handles ACTION_VIEW for it.
                if (telegram_link == null) return;
                Uri uri = Uri.parse(telegram_link);
                Intent gotoTelegram = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoTelegram);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });

        howtowork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (howtowork_link == null) return;
                Uri uri = Uri.parse(howtowork_link);
                Intent gotoHowtowork = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoHowtowork);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });


        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invite screen and finishes this one, as the redeem rows do.
                startActivity(new Intent(getApplicationContext(), Invite.class));
                finish();
            }
        });


        leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leaderboard row opens the same telegram_link as the support tile, with the
                // same early return while it is still null.
                if (telegram_link == null) return;
                Uri uri = Uri.parse(telegram_link);
                Intent gotoTelegram = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoTelegram);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });


        reedem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row and redeemm below open the same Reedem activity.
                startActivity(new Intent(getApplicationContext(), Reedem.class));
                finish();
            }
        });

        redeemm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Reedem.class));
                finish();
            }
        });

        rateuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the other link tiles, here for rateus_link.
                if (rateus_link == null) return;
                Uri uri = Uri.parse(rateus_link);
                Intent gotoRateus = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoRateus);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });

        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses aboutus_link, the field the listener fills; the guard skips the tap until
                // it is set.
                if (aboutus_link == null) return;
                Uri uri = Uri.parse(aboutus_link);
                Intent gotoAboutus = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoAboutus);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Drawer items either open a database link, switch to another activity and finish this
        // one, or start a text share; a null link only leaves the switch early.
        switch (menuItem.getItemId()){
            case R.id.howtowork:
                // A break here still reaches the closeDrawer call after the switch, so the drawer
                // closes even when the link is not loaded yet.
                if (howtowork_link == null) break;
                Uri uri = Uri.parse(howtowork_link);
                Intent gotoHowtowork = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoHowtowork);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;

            case R.id.refer:
                startActivity(new Intent(MainActivity.this, Invite.class));
                finish();
                break;

            case R.id.reedem:
                startActivity(new Intent(MainActivity.this, Reedem.class));
                finish();
                break;

            case R.id.telegramchannel:
                if (telegram_link == null) break;
                Uri telegram = Uri.parse(telegram_link);
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, telegram);
                startActivity(telegramIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;

            case R.id.rateus:
                if (rateus_link == null) break;
                Uri rateusuri = Uri.parse(rateus_link);
                Intent rateusIntent = new Intent(Intent.ACTION_VIEW, rateusuri);
                startActivity(rateusIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;

            case R.id.share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share text embeds getPackageName into a store listing address, so the shared
                // link points at whichever package this build is.
                String shareBody = "\uD83D\uDD25\uD83D\uDD25The best mobile app for online income. \n" +
                        "\uD83D\uDD25\uD83D\uDD25Earn $100-$200 per month by play spin.\n\n" +
                        "\uD83D\uDC49Every day payment every day.\n" +
                        "\uD83D\uDC49Earn money by play spin.\n" +
                        "\uD83D\uDC49Earn money by watching video\n" +
                        "\uD83D\uDC49Refer and earn daily 10$\n" +
                        "\uD83D\uDC49Daily payment \n" +
                        "\uD83D\uDC49Payment Method Paypal,Paytm,BKash,Coinbase\n" +
                        "\n" +
                        "\uD83C\uDFAFDownload Now: "+ "https://play.google.com/store/apps/details?id=" + getPackageName()
                         + "\n\n\uD83D\uDEA8Important Notice: Don’t Break any rules. Give 5 " +
                        "star rating otherwise you will not get payment\n" +
                        "\n" +
                        "\n" +
                        "Use Refer Code: 12345 ";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.setType("text/plain");
                // ACTION_SEND with type text/plain lets the system offer the apps that accept
                // plain text shares.
                startActivity(intent);
                break;
        }
        // Runs for every item, including ids not listed in the switch, and returning true marks
        // the tapped item as handled.
        mNavDrawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void onResume() {
        // Reloads every counter and balance each time the activity comes to the front, so values
        // changed by other screens or by the bonus and conversion handlers are picked up before
        // any tap is handled.
        spincount = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("spincount", 0);
        mathcount = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("mathcount", 0);
        currentScratch = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("currentScratch", 0);
        watchadscount = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("watchadscount", 0);
        // Missing name or email defaults to an empty string, which leaves both the main view and
        // the drawer header blank.
        name = getSharedPreferences("CashBoss", MODE_PRIVATE).getString("name", "");
        tv_name.setText(name);
        nametextid.setText(name);
        email = getSharedPreferences("CashBoss", MODE_PRIVATE).getString("email", "");
        tv_gmail.setText(email);
        emailtextid.setText(email);
        pointcount = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("point", 0);
        tv_point.setText(String.valueOf(pointcount));
        dollarcount = getSharedPreferences("CashBoss", MODE_PRIVATE).getFloat("dollarcount", 0.0f);
        DecimalFormat dec = new DecimalFormat("##.##");
        tv_dollar.setText(" "+dec.format(dollarcount));
        // The default of 0 is lower than any yyyyMMdd value, so no stored date means the daily
        // bonus is available.
        server_date = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("server_date", 0);
        serial = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("serial", 0);
        // Loaded but not read by any handler in this activity; the quiz tile only writes this key
        // when resetting.
        quiz_install_complete = getSharedPreferences("CashBoss", MODE_PRIVATE).getInt("quiz_install_complete", 0);

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // getReference returns the root again, the same location the listener was attached to, so
        // removing it there stops callbacks after the activity is gone.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }


    // A VPN connection shows up as an active "tun0" network interface
    public boolean checkvpn() {
        // Returns true only when an active network interface is named exactly "tun0"; with any
        // other set of interfaces, or none, it returns false.
        boolean vpnInUse = false;
        List<String> networkList = new ArrayList<>();
        try {
            // Collections.list turns the platform's interface enumeration into a list so it can be
            // walked with a for-each loop; any exception during the walk is swallowed and the
            // names gathered so far are kept.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are up count, so a tunnel that exists but is down does not
                // make the result true.
                if (networkInterface.isUp()){
                    networkList.add(networkInterface.getName());
                }
            }
        } catch (Exception ex) {
        }

        // An exact name match: interfaces such as "tun1" or "ppp0" do not count as in use.
        if (networkList.contains("tun0")){
            vpnInUse=true;
        }

        return  vpnInUse;
    }



}
