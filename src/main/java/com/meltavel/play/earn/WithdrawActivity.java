/*
 * Empty activity with no behaviour; SpinwActivity starts it from linear3.
 */
package com.meltavel.play.earn;

import androidx.appcompat.app.AppCompatActivity;

public class WithdrawActivity extends AppCompatActivity {
}
