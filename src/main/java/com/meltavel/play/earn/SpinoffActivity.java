/*
 * Empty activity; SpinwActivity starts it when today's spin is already used.
 */
package com.meltavel.play.earn;

import androidx.appcompat.app.AppCompatActivity;

public class SpinoffActivity extends AppCompatActivity {
}
