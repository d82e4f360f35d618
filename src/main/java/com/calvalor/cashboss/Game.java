package com.calvalor.cashboss;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;

// A game of rounds that the main screen opens (MathQuiz, Spinner, ScratchCard): its count of the round,
// points and dollars as Quiz shows them, quiz_point and break_time from the database, and after the
// last turn of a round the wait that MainActivity counts down, as Quiz.waitforquiz sets it
public abstract class Game extends Screen {

    final String count_key,time_key;
    final int rounds;
    TextView tv_count,tv_point,tv_dollar;
    int count,point,quiz_point;
    long break_time;
    float dollarcount;
    ValueEventListener valueEventListener;

    Game(String count_key,int rounds,String time_key)
    {
        this.count_key=count_key;
        this.rounds=rounds;
        this.time_key=time_key;
    }

    void setGame(int layout)
    {
        setScreen(layout);
        tv_count=findViewById(R.id.tv_count);
        tv_point=findViewById(R.id.tv_point);
        tv_dollar=findViewById(R.id.tv_dollar);

        valueEventListener=FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                quiz_point=Integer.parseInt(""+snapshot.child("quiz_point").getValue());
                break_time=(long)snapshot.child("break_time").getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    protected void onResume() {
        count=getSharedPreferences("CashBoss",MODE_PRIVATE).getInt(count_key,0);
        tv_count.setText(count+"/"+rounds);

        point=getSharedPreferences("CashBoss",MODE_PRIVATE).getInt("point",0);
        tv_point.setText(String.valueOf(point));

        dollarcount=getSharedPreferences("CashBoss",MODE_PRIVATE).getFloat("dollarcount",0);
        tv_dollar.setText(String.valueOf(dollarcount));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    void win(int points)
    {
        point=point+points;
        SharedPreferences.Editor pointeditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
        pointeditor.putInt("point",point);
        pointeditor.apply();
        tv_point.setText(String.valueOf(point));
    }

    // A turn played: counted, an ad, and the last turn of the round starts the wait
    void played()
    {
        count++;
        SharedPreferences.Editor editor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
        editor.putInt(count_key,count);
        editor.apply();
        tv_count.setText(count+"/"+rounds);
        StartAppAd.showAd(getApplicationContext());

        if(count>=rounds)
        {
            // break_time is given in hours
            long t=break_time*DateUtils.HOUR_IN_MILLIS+System.currentTimeMillis();
            SharedPreferences.Editor timeeditor=getSharedPreferences(time_key,MODE_PRIVATE).edit();
            timeeditor.putString(time_key,""+t);
            timeeditor.commit();
        }
    }
}
