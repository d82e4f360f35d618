/*
 * Asks random arithmetic questions with four answer buttons and runs them through Game's round.
 * Each answer, right or wrong, is one played turn, and a right one first adds quiz_point from the
 * database. show_question sets answer and the option texts. The shared click listener compares the
 * tapped text with answer, then counts the turn and either asks again or stops once count reaches
 * the 16 rounds given to Game.
 */
package com.calvalor.cashboss;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MathQuiz extends Game {

    private TextView tvquestion;
    private TextView[] tvoptions;
    int answer;
    Random random=new Random();

    public MathQuiz()
    {
        super("mathcount",16,"mathtime");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(R.layout.activity_math_quiz);

        tvquestion=findViewById(R.id.tvquestion);
        tvoptions=new TextView[]{findViewById(R.id.tvoption1),findViewById(R.id.tvoption2),findViewById(R.id.tvoption3),findViewById(R.id.tvoption4)};

        View.OnClickListener answerListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished round, as restored from preferences in onResume, refuses answers
                // before anything is counted.
                if(count>=rounds)
                {
                    MDToast.makeText(getApplicationContext(),"No more question",MDToast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides are compared as text, so the tapped option matches only the exact
                // decimal form of answer, such as "-5".
                if((""+answer).equals(""+((TextView)v).getText()))
                {
                    MDToast.makeText(getApplicationContext(),"Right Answer.",MDToast.LENGTH_SHORT).show();
                    // quiz_point stays 0 until the database listener set in setGame has delivered,
                    // so an earlier right answer adds nothing.
                    win(quiz_point);
                }else{
                    MDToast.makeText(getApplicationContext(),"Wrong Answer.",MDToast.LENGTH_SHORT).show();
                }
                played();
                if(count>=rounds)
                {
                    MDToast.makeText(getApplicationContext(),"No more question",MDToast.LENGTH_SHORT).show();
                }else{
                    show_question();
                }
            }
        };
        for(TextView option:tvoptions)
        {
            option.setOnClickListener(answerListener);
        }
        show_question();
    }

    // Two whole numbers joined by +, - or ×, with the result among four options
    public void show_question()
    {
        // Operands run from 1 to 20, and sign picks +, - or × in that order; with a=7, b=12 and
        // sign 1 the answer is -5, so results can be negative.
        int a=random.nextInt(20)+1;
        int b=random.nextInt(20)+1;
        int sign=random.nextInt(3);
        answer=sign==0 ? a+b : sign==1 ? a-b : a*b;
        tvquestion.setText(a+" "+"+-×".charAt(sign)+" "+b+" = ?");

        List<Integer> options=new ArrayList<>();
        options.add(answer);
        // The other options lie within 10 of the answer and duplicates are dropped; with 21
        // candidate values the loop always finds three more.
        while(options.size()<4)
        {
            int option=answer+random.nextInt(21)-10;
            if(!options.contains(option))
            {
                options.add(option);
            }
        }
        Collections.shuffle(options,random);
        for(int i=0;i<4;i++)
        {
            tvoptions[i].setText(String.valueOf(options.get(i)));
        }
    }
}
