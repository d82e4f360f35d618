/*
 * Shows a fixed refer code and, on the share button, hands the system a plain-text send intent
 * whose text joins the app's store link with that code. Up and back come from Screen.
 */
package com.calvalor.cashboss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Invite extends Screen {

    // The refer code that the app's share text gives
    String refer_code="12345";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_invite);
        ((TextView)findViewById(R.id.tv_refercode)).setText(refer_code);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The store link is built from the package name at run time, so it names whatever
                // application id the app runs under.
                intent.putExtra(Intent.EXTRA_TEXT, "Earn money with CashBoss: "
                        + "https://play.google.com/store/apps/details?id=" + getPackageName()
                        + "\nUse Refer Code: " + refer_code);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
    }
}
