/*
 * Shows the home layout and makes its three buttons open Game1Activity, SpinwActivity and
 * PpolocyActivity; all three reuse one Intent field and change only its target class before each
 * start.
 */
package com.meltavel.play.earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
	
	private Button button1;
	private Button button2;
	private Button button3;
	
	/**
	 * Kept across clicks, so anything else set on this Intent would stay on it for the next screen
	 * opened.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		// Has to run after setContentView: the button lookups in initialize search the inflated
		// layout and would find nothing before it exists.
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Game1Activity.class);
				startActivity(intent);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SpinwActivity.class);
				startActivity(intent);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), PpolocyActivity.class);
				startActivity(intent);
			}
		});
	}
}
