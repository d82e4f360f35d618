package com.calvalor.cashboss;

import androidx.appcompat.app.AppCompatActivity;

public class Spinner extends AppCompatActivity {
}
