package com.calvalor.cashboss;

import androidx.appcompat.app.AppCompatActivity;

public class Invite extends AppCompatActivity {
}
