/*
 * Spins a six-value wheel on each tap within Game's round of 12: the value drawn is shown, added
 * as points and counted as one played turn.
 */
package com.calvalor.cashboss;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Random;

public class Spinner extends Game {

    // The points on the wheel
    static final int[] wheel={5,10,15,20,25,50};
    private TextView tv_result;
    Random random=new Random();

    public Spinner()
    {
        super("spincount",12,"spintime");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(R.layout.activity_spinner);
        tv_result=findViewById(R.id.tv_result);

        findViewById(R.id.spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check comes before the draw, so a finished round neither shows a value nor
                // adds points.
                if(count>=rounds)
                {
                    MDToast.makeText(getApplicationContext(),"No more spin",MDToast.LENGTH_SHORT).show();
                    return;
                }
                // Each of the six values has the same chance, so the average win is 125/6, about
                // 20.8 points.
                int won=wheel[random.nextInt(wheel.length)];
                tv_result.setText(String.valueOf(won));
                win(won);
                MDToast.makeText(Spinner.this,"Congratulation \n You Win "+won+" point",MDToast.LENGTH_LONG).show();
                played();
            }
        });
    }
}
