/*
 * A card game on Game's round of 12, where each card hides one of six point values under a cover.
 * The first touch on a covered card removes the cover, adds the shown value and counts the turn
 * through played. The next touch only deals a new covered card, so each card pays once and each
 * card takes two touches.
 */
package com.calvalor.cashboss;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Random;

public class ScratchCard extends Game {

    // The points a card can hide
    static final int[] cards={5,10,20,30,50,100};
    private TextView tv_card;
    private View cover;
    Random random=new Random();

    public ScratchCard()
    {
        super("currentScratch",12,"scratchtime");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(R.layout.activity_scratch_card);
        tv_card=findViewById(R.id.tv_card);
        cover=findViewById(R.id.cover);
        new_card();

        findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(count>=rounds)
                {
                    MDToast.makeText(getApplicationContext(),"No more card",MDToast.LENGTH_SHORT).show();
                }
                else if(cover.getVisibility()==View.VISIBLE)
                {
                    cover.setVisibility(View.INVISIBLE);
                    // The won amount is read back from the text new_card set, so it equals the
                    // value the player sees.
                    int won=Integer.parseInt(""+tv_card.getText());
                    win(won);
                    MDToast.makeText(ScratchCard.this,"Congratulation \n You Win "+won+" point",MDToast.LENGTH_LONG).show();
                    played();
                }else{
                    // A revealed card gives nothing more: the next touch covers a new one
                    new_card();
                }
            }
        });
    }

    void new_card()
    {
        tv_card.setText(String.valueOf(cards[random.nextInt(cards.length)]));
        cover.setVisibility(View.VISIBLE);
    }
}
