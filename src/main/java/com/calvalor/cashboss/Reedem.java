/*
 * Lets the player send the whole dollar balance as a payout request. onResume loads the balance
 * from the CashBoss preferences and show_dollar displays it. The redeem button checks the account
 * field and the balance, then writes a request under a new child of redeem in the database holding
 * the saved name and email, the chosen method, the account and the amount. It then sets the
 * balance to zero in memory, in preferences and on screen.
 */
package com.calvalor.cashboss;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class Reedem extends Screen {

    private TextView tv_dollar;
    private android.widget.Spinner method;
    private EditText account;
    float dollarcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_reedem);
        tv_dollar=findViewById(R.id.tv_dollar);
        method=findViewById(R.id.method);
        account=findViewById(R.id.account);

        findViewById(R.id.redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String to=account.getText().toString().trim();
                // The account is trimmed first, so input of only spaces counts as empty; both
                // refusals return before anything is written or cleared.
                if(to.isEmpty())
                {
                    MDToast.makeText(Reedem.this,"Enter your account",MDToast.LENGTH_SHORT).show();
                    return;
                }
                if(dollarcount<=0)
                {
                    MDToast.makeText(Reedem.this,"You have no dollar to redeem",MDToast.LENGTH_SHORT).show();
                    return;
                }
                Map<String,Object> request=new HashMap<>();
                request.put("name",getSharedPreferences("CashBoss",MODE_PRIVATE).getString("name",""));
                request.put("email",getSharedPreferences("CashBoss",MODE_PRIVATE).getString("email",""));
                request.put("method",""+method.getSelectedItem());
                request.put("account",to);
                request.put("amount",dollarcount);
                // push() adds a new generated key, so earlier requests are kept; the request is
                // built before dollarcount is cleared, so it carries the full balance.
                FirebaseDatabase.getInstance().getReference("redeem").push().setValue(request);

                dollarcount=0;
                SharedPreferences.Editor dollarEditor=getSharedPreferences("CashBoss",MODE_PRIVATE).edit();
                dollarEditor.putFloat("dollarcount",dollarcount);
                dollarEditor.apply();
                show_dollar();
                MDToast.makeText(Reedem.this,"Your redeem request is sent",MDToast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        dollarcount=getSharedPreferences("CashBoss",MODE_PRIVATE).getFloat("dollarcount",0);
        show_dollar();
        super.onResume();
    }

    // As MainActivity shows the dollars
    void show_dollar()
    {
        // At most two decimals are kept and none are forced: 2.5 shows as " 2.5", 0 as " 0" and
        // 2.456 as " 2.46".
        DecimalFormat dec = new DecimalFormat("##.##");
        tv_dollar.setText(" "+dec.format(dollarcount));
    }
}
