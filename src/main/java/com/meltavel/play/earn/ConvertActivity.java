/*
 * An empty activity with no layout or behaviour of its own; SpinwActivity starts it from linear4.
 */
package com.meltavel.play.earn;

import androidx.appcompat.app.AppCompatActivity;

public class ConvertActivity extends AppCompatActivity {
}
