/*
 * Runs a four-lane tapping game. Each tile falls down its lane under its own ObjectAnimator. A tap
 * adds 5 to the score shown in txt_score and sends the tile back to the top with a new random fall
 * time, while a tile that finishes its fall untouched ends the round. One shared Timer drives
 * every job on the UI thread: the 100 ms tile restarts, the 10 ms game-over check, the 10 ms
 * background swap by score band and the one-second poll that opens the result dialog once the game
 * flag turns true. The dialog's button hands off to txt_retry, which, for a score above 999, adds
 * 1000 to the user's cached "point" value under pf in the Firebase Realtime Database and then
 * closes the screen.
 */
package com.meltavel.play.earn;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Game1Activity extends AppCompatActivity {
	
	/**
	 * Single Timer shared by every TimerTask in this class. Its tasks hop to the UI thread with
	 * runOnUiThread before touching views, and cancelling it in onDestroy drops all pending and
	 * repeating tasks at once.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear2;
	private LinearLayout parent;
	private LinearLayout linear_top_child;
	private LinearLayout parent_child;
	private LinearLayout linear_out;
	private LinearLayout linear_base_parent;
	private TextView txt_credit;
	private LinearLayout linear1;
	private TextView txt_score;
	private LinearLayout l1;
	private LinearLayout l2;
	private LinearLayout l3;
	private LinearLayout l4;
	private LinearLayout tile1;
	private LinearLayout tile2;
	private LinearLayout tile3;
	private LinearLayout tile4;
	private TextView txt_out;
	private TextView txt_retry;
	private LinearLayout l_base1;
	private LinearLayout l_base2;
	private LinearLayout l_base3;
	private LinearLayout l_base4;
	
	/**
	 * Holds a loaded rewarded ad or null. rewardedAdmob sets it when a load succeeds and clears it
	 * when the ad is dismissed or a load fails, so the game-over path can show it only while it is
	 * non-null.
	 */
	private RewardedAd mRewardedAd;
	private SharedPreferences SCORE;
	private Vibrator vib;
	private SharedPreferences language;
	private FirebaseAuth auth;
	private AlertDialog.Builder d;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private TimerTask tt1;
	private TimerTask tt2;
	private TimerTask tt3;
	private TimerTask tt4;
	private MediaPlayer mp;
	private TimerTask out;
	private TimerTask bg;
	/**
	 * Reused for two jobs: first the one-second result-dialog poll scheduled in initializeLogic,
	 * then the delayed finish scheduled by txt_retry after that poll has cancelled itself.
	 */
	private TimerTask tt;
	
	/**
	 * Cached "point" value of the signed-in user's pf child, kept as text. It stays "0" until
	 * onChildAdded delivers that child, and txt_retry adds 1000 to whatever it holds at that
	 * moment.
	 */
	private String poi = "0";
	private HashMap<String, Object> map = new HashMap<>();
	
	/**
	 * Turns true once, when the game-over check first finds a stopped animator. From then on
	 * tapped tiles are not re-enabled, and the one-second poll reacts by opening the result
	 * dialog.
	 */
	private boolean game = false;
	/**
	 * One animator per tile, all reconfigured by the _PickRandom methods. The game-over check
	 * reads isRunning on each, so an animator that ran to its end without a tap ends the round.
	 */
	private ObjectAnimator t1 = new ObjectAnimator();
	private ObjectAnimator t2 = new ObjectAnimator();
	private ObjectAnimator t3 = new ObjectAnimator();
	private ObjectAnimator t4 = new ObjectAnimator();
	/**
	 * Database node whose children are keyed by user id. The child listener reads the current
	 * user's "point" from it, and txt_retry writes the new total back to that same child.
	 */
	private DatabaseReference pf = _firebase.getReference("pf");
	private ChildEventListener _pf_child_listener;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.game1);
		// Views and listeners must be bound before initializeLogic, which immediately starts
		// animations, timers and music on them.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		parent = findViewById(R.id.parent);
		linear_top_child = findViewById(R.id.linear_top_child);
		parent_child = findViewById(R.id.parent_child);
		linear_out = findViewById(R.id.linear_out);
		linear_base_parent = findViewById(R.id.linear_base_parent);
		txt_credit = findViewById(R.id.txt_credit);
		linear1 = findViewById(R.id.linear1);
		txt_score = findViewById(R.id.txt_score);
		l1 = findViewById(R.id.l1);
		l2 = findViewById(R.id.l2);
		l3 = findViewById(R.id.l3);
		l4 = findViewById(R.id.l4);
		tile1 = findViewById(R.id.tile1);
		tile2 = findViewById(R.id.tile2);
		tile3 = findViewById(R.id.tile3);
		tile4 = findViewById(R.id.tile4);
		txt_out = findViewById(R.id.txt_out);
		txt_retry = findViewById(R.id.txt_retry);
		l_base1 = findViewById(R.id.l_base1);
		l_base2 = findViewById(R.id.l_base2);
		l_base3 = findViewById(R.id.l_base3);
		l_base4 = findViewById(R.id.l_base4);
		SCORE = getSharedPreferences("SCORE", Activity.MODE_PRIVATE);
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		auth = FirebaseAuth.getInstance();
		d = new AlertDialog.Builder(this);
		
		// Tap handler for lane one; the other three lanes mirror it with their own tile, task and
		// animator. It dims and disables the tile so the same fall cannot score twice, adds 5 to
		// the score, and 100 ms later restores the tile and restarts its fall.
		tile1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tile1.setAlpha(0.3f);
				tile1.setEnabled(false);
				// The score lives only as txt_score's text: it is parsed, raised by 5 and written
				// back as a whole number. For example, "995" becomes 995.0 + 5 = 1000.0, then
				// (long) 1000, shown as "1000".
				txt_score.setText(String.valueOf((long)(Double.parseDouble(txt_score.getText().toString()) + 5)));
				tt1 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tile1.setAlpha(1);
								// Once game is true the tile stays disabled, so taps after the
								// round has ended cannot add to the score.
								tile1.setEnabled(!game);
								// Starting t1 again with a fresh random duration runs tile1 from
								// -1500 once more. This keeps its animator running, so the
								// game-over check does not fire for a tile that was tapped in
								// time.
								_PickRandom1(SketchwareUtil.getRandom(1, 6));
							}
						});
					}
				};
				_timer.schedule(tt1, 100);
			}
		});
		
		// Lane two: same steps as tile1's handler, using tt2, t2 and _PickRandom2.
		tile2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tile2.setAlpha(0.3f);
				tile2.setEnabled(false);
				txt_score.setText(String.valueOf((long)(Double.parseDouble(txt_score.getText().toString()) + 5)));
				tt2 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tile2.setAlpha(1);
								tile2.setEnabled(!game);
								_PickRandom2(SketchwareUtil.getRandom(1, 6));
							}
						});
					}
				};
				_timer.schedule(tt2, 100);
			}
		});
		
		// Lane three: same steps as tile1's handler, using tt3, t3 and _PickRandom3.
		tile3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tile3.setAlpha(0.3f);
				tile3.setEnabled(false);
				txt_score.setText(String.valueOf((long)(Double.parseDouble(txt_score.getText().toString()) + 5)));
				tt3 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tile3.setAlpha(1);
								tile3.setEnabled(!game);
								_PickRandom3(SketchwareUtil.getRandom(1, 6));
							}
						});
					}
				};
				_timer.schedule(tt3, 100);
			}
		});
		
		// Lane four: same steps as tile1's handler, using tt4, t4 and _PickRandom4.
		tile4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tile4.setAlpha(0.3f);
				tile4.setEnabled(false);
				txt_score.setText(String.valueOf((long)(Double.parseDouble(txt_score.getText().toString()) + 5)));
				tt4 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tile4.setAlpha(1);
								tile4.setEnabled(!game);
								_PickRandom4(SketchwareUtil.getRandom(1, 6));
							}
						});
					}
				};
				_timer.schedule(tt4, 100);
			}
		});
		
		txt_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Exit path that every result-dialog button triggers through performClick. A score below
		// 1000 just closes the screen; a higher score first writes the reward and then closes
		// after a delay.
		txt_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Double.parseDouble(txt_score.getText().toString()) < 1000) {
					finish();
				}
				else {
					if (Double.parseDouble(txt_score.getText().toString()) > 999) {
						SketchwareUtil.showMessage(getApplicationContext(), "wait..");
						map = new HashMap<>();
						// Adds 1000 to the cached points and stores the sum as text. For example,
						// poi "2500" gives 2500.0 + 1000 = 3500, written as "3500"; if the user's
						// child was never delivered, poi is still "0" and "1000" is written.
						map.put("point", String.valueOf((long)((Double.parseDouble(poi) + 1000))));
						// updateChildren changes only the "point" key of the current user's child
						// and leaves its other fields alone. getCurrentUser() is dereferenced, so
						// a signed-in user is required here.
						pf.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(map);
						map.clear();
						tt = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										finish();
									}
								});
							}
						};
						// Closing waits 2 s after the write is issued, while the "wait.." toast is
						// visible; the write's own completion is not awaited.
						_timer.schedule(tt, 2000);
					}
				}
			}
		});
		
		// Listener on pf. When it is attached, the database delivers onChildAdded once for each
		// existing child and again for any child added later, so the current user's points are
		// cached as soon as their child arrives.
		_pf_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only the child whose key equals the signed-in user's id is used, and only if it
				// has a "point" entry; all other children are ignored.
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("point")) {
						poi = _childValue.get("point").toString();
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		};
		// Attached for the lifetime of the screen; onDestroy removes it.
		pf.addChildEventListener(_pf_child_listener);
		
		// These completion listeners only read whether their task succeeded and its error message,
		// and take no further action.
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				
			}
		};
	}
	
	private void initializeLogic() {
		// Starts the Mobile Ads SDK; the completion callback does nothing, so the banner and
		// rewarded loads below do not wait for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// The banner is built in code and placed inside linear2, and none of its listener
		// callbacks below act on ad events.
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest request = new AdRequest.Builder()
		.build();
		adView.loadAd(request);
		linear2.addView(adView);
		
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}
			
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				// Code to be executed when an ad request fails.
			}
			
			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}
			
			@Override
			public void onAdClicked() {
				// Code to be executed when the user clicks on an ad.
			}
			
			@Override
			public void onAdClosed() {
				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			}
		});
		// The rewarded ad starts loading now, so it may be ready by the time the round ends.
		rewardedAdmob();
		game = false;
		// Each lane starts falling at once, each with its own random fall time.
		_PickRandom1(SketchwareUtil.getRandom(1, 6));
		_PickRandom2(SketchwareUtil.getRandom(1, 6));
		_PickRandom3(SketchwareUtil.getRandom(1, 6));
		_PickRandom4(SketchwareUtil.getRandom(1, 6));
		linear_out.setVisibility(View.GONE);
		// The game-over panel starts hidden and shifted up by one screen height. The check below
		// only changes its visibility, not this offset.
		linear_out.setTranslationY(SketchwareUtil.getDisplayHeightPixels(getApplicationContext()) * -1);
		// Game-over check. Any animator that is no longer running means its tile reached the
		// bottom untouched, so that lane's base is recoloured, the out panel is shown, all four
		// tiles are disabled and the music pauses.
		out = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!t1.isRunning()) {
							l_base1.setBackgroundColor(0xffef5350);
							linear_out.setVisibility(View.VISIBLE);
							tile1.setEnabled(false);
							tile2.setEnabled(false);
							tile3.setEnabled(false);
							tile4.setEnabled(false);
							mp.pause();
						}
						if (!t2.isRunning()) {
							l_base2.setBackgroundColor(0xffef5350);
							linear_out.setVisibility(View.VISIBLE);
							tile1.setEnabled(false);
							tile2.setEnabled(false);
							tile3.setEnabled(false);
							tile4.setEnabled(false);
							mp.pause();
						}
						if (!t3.isRunning()) {
							l_base3.setBackgroundColor(0xffef5350);
							linear_out.setVisibility(View.VISIBLE);
							tile1.setEnabled(false);
							tile2.setEnabled(false);
							tile3.setEnabled(false);
							tile4.setEnabled(false);
							mp.pause();
						}
						if (!t4.isRunning()) {
							l_base4.setBackgroundColor(0xffef5350);
							linear_out.setVisibility(View.VISIBLE);
							tile1.setEnabled(false);
							tile2.setEnabled(false);
							tile3.setEnabled(false);
							tile4.setEnabled(false);
							mp.pause();
						}
						// The nested ORs simply mean "any of the four animators has stopped". The
						// !game guard makes the vibration, the ad and the cancel happen only once.
						if (!game && (!t1.isRunning() || (!t2.isRunning() || (!t3.isRunning() || !t4.isRunning())))) {
							vib.vibrate(200);
							if (mRewardedAd != null) {
								mRewardedAd.show(Game1Activity.this, new OnUserEarnedRewardListener() {
									@Override
									public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
										int rewardAmount = rewardItem.getAmount();
										String rewardType = rewardItem.getType();
									}
								});
							}
							// Cancelling out from inside its own run prevents further runs, and
							// setting game to true hands control over to the one-second dialog
							// poll.
							out.cancel();
							mp.pause();
							game = true;
						}
					}
				});
			}
		};
		// The first check comes 2500 ms after start and then repeats every 10 ms.
		_timer.scheduleAtFixedRate(out, 2500, 10);
		// The player is created here, well before out's first run at 2.5 s calls mp.pause(), so mp
		// is set by then.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.time_to_travel);
		mp.setLooping(true);
		mp.start();
		_parent_bg();
		_transparent_statusbar();
		// Only the stored "l" value "english" selects the English texts; any other value, or none
		// stored, selects the Arabic texts.
		if (language.getString("l", "").equals("english")) {
			txt_credit.setText("get 1k score to win 1k coins");
			SketchwareUtil.showMessage(getApplicationContext(), "game started");
		}
		else {
			SketchwareUtil.showMessage(getApplicationContext(), "بدأت اللعبة");
			txt_credit.setText("أحصل على ألف نقطة لتربح ألف عملة");
		}
		// One-second poll that waits for game to become true, then cancels itself and shows the
		// result dialog once. The title depends on whether the score is above 999, and every
		// button calls txt_retry, which applies the same threshold to decide between the reward
		// and a plain exit.
		tt = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (game) {
							tt.cancel();
							if (language.getString("l", "").equals("english")) {
								if (Double.parseDouble(txt_score.getText().toString()) > 999) {
									d.setTitle("Congratulations you got 1000 coins");
									d.setPositiveButton("claim", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dia, int z) {
											txt_retry.performClick();
										}
									});
									d.create().show();
								}
								else {
									d.setTitle("your score less than 1000");
									d.setPositiveButton("back", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dia, int z) {
											txt_retry.performClick();
										}
									});
									d.create().show();
								}
							}
							else {
								if (Double.parseDouble(txt_score.getText().toString()) > 999) {
									d.setTitle("تهانينا لقد حصلت على 1000 عملة");
									d.setPositiveButton("أجمع", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dia, int z) {
											txt_retry.performClick();
										}
									});
									d.create().show();
								}
								else {
									d.setTitle("للأسف نقاطك أقل من 1000");
									d.setPositiveButton("خروج", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dia, int z) {
											txt_retry.performClick();
										}
									});
									d.create().show();
								}
							}
						}
					}
				});
			}
		};
		// The first poll runs immediately and then repeats every 1000 ms, so the dialog appears up
		// to one second after the round ends.
		_timer.scheduleAtFixedRate(tt, 0, 1000);
	}
	
	@Override
	public void onResume() {
		// onResume also runs right after onCreate, so the player created in initializeLogic is
		// released and replaced here. Each return to the screen restarts the looping track from
		// its beginning.
		super.onResume();
		mp.release();
		mp = MediaPlayer.create(getApplicationContext(), R.raw.time_to_travel);
		mp.setLooping(true);
		mp.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The music pauses whenever the screen loses focus; onResume later creates a fresh player.
		mp.pause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mp.pause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching the database listener and cancelling the shared Timer stop callbacks and tasks
		// from touching this screen after it is destroyed. The player is released last.
		pf.removeEventListener(_pf_child_listener);
		_timer.cancel();
		mp.release();
	}
	
	/**
	 * Applies only on API 21 and later. It clears the translucent-status flag, lets the window
	 * draw the system-bar background, sets the status-bar colour and lays the window out without
	 * limits, so content extends under the bars.
	 */
	public void _transparent_statusbar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);w.setStatusBarColor(0xFF008375);getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
	
	
	/**
	 * Maps a roll to tile1's fall time: 1 gives 2000 ms, 2 gives 2200 ms, and so on up to 6, which
	 * gives 3000 ms (1800 + 200 × roll). Each start moves the tile linearly from -1500 to 1500 px
	 * of translationY. Any other value leaves t1 unchanged. For example, a roll of 4 gives 2600
	 * ms, about 1.15 px per ms.
	 */
	public void _PickRandom1(final double _random) {
		if (_random == 1) {
			t1.setTarget(tile1);
			t1.setPropertyName("translationY");
			t1.setFloatValues(-1500, 1500);
			t1.setDuration(2000);
			t1.setInterpolator(new LinearInterpolator());
			t1.start();
		}
		if (_random == 2) {
			t1.setTarget(tile1);
			t1.setPropertyName("translationY");
			t1.setFloatValues(-1500, 1500);
			t1.setDuration(2200);
			t1.setInterpolator(new LinearInterpolator());
			t1.start();
		}
		if (_random == 3) {
			t1.setTarget(tile1);
			t1.setPropertyName("translationY");
			t1.setFloatValues(-1500, 1500);
			t1.setDuration(2400);
			t1.setInterpolator(new LinearInterpolator());
			t1.start();
		}
		if (_random == 4) {
			t1.setTarget(tile1);
			t1.setPropertyName("translationY");
			t1.setFloatValues(-1500, 1500);
			t1.setDuration(2600);
			t1.setInterpolator(new LinearInterpolator());
			t1.start();
		}
		if (_random == 5) {
			t1.setTarget(tile1);
			t1.setPropertyName("translationY");
			t1.setFloatValues(-1500, 1500);
			t1.setDuration(2800);
			t1.setInterpolator(new LinearInterpolator());
			t1.start();
		}
		if (_random == 6) {
			t1.setTarget(tile1);
			t1.setPropertyName("translationY");
			t1.setFloatValues(-1500, 1500);
			t1.setDuration(3000);
			t1.setInterpolator(new LinearInterpolator());
			t1.start();
		}
	}
	
	
	/**
	 * Same roll-to-duration mapping as _PickRandom1, applied to t2 and tile2.
	 */
	public void _PickRandom2(final double _random) {
		if (_random == 1) {
			t2.setTarget(tile2);
			t2.setPropertyName("translationY");
			t2.setFloatValues(-1500, 1500);
			t2.setDuration(2000);
			t2.setInterpolator(new LinearInterpolator());
			t2.start();
		}
		if (_random == 2) {
			t2.setTarget(tile2);
			t2.setPropertyName("translationY");
			t2.setFloatValues(-1500, 1500);
			t2.setDuration(2200);
			t2.setInterpolator(new LinearInterpolator());
			t2.start();
		}
		if (_random == 3) {
			t2.setTarget(tile2);
			t2.setPropertyName("translationY");
			t2.setFloatValues(-1500, 1500);
			t2.setDuration(2400);
			t2.setInterpolator(new LinearInterpolator());
			t2.start();
		}
		if (_random == 4) {
			t2.setTarget(tile2);
			t2.setPropertyName("translationY");
			t2.setFloatValues(-1500, 1500);
			t2.setDuration(2600);
			t2.setInterpolator(new LinearInterpolator());
			t2.start();
		}
		if (_random == 5) {
			t2.setTarget(tile2);
			t2.setPropertyName("translationY");
			t2.setFloatValues(-1500, 1500);
			t2.setDuration(2800);
			t2.setInterpolator(new LinearInterpolator());
			t2.start();
		}
		if (_random == 6) {
			t2.setTarget(tile2);
			t2.setPropertyName("translationY");
			t2.setFloatValues(-1500, 1500);
			t2.setDuration(3000);
			t2.setInterpolator(new LinearInterpolator());
			t2.start();
		}
	}
	
	
	/**
	 * Same roll-to-duration mapping as _PickRandom1, applied to t3 and tile3.
	 */
	public void _PickRandom3(final double _random) {
		if (_random == 1) {
			t3.setTarget(tile3);
			t3.setPropertyName("translationY");
			t3.setFloatValues(-1500, 1500);
			t3.setDuration(2000);
			t3.setInterpolator(new LinearInterpolator());
			t3.start();
		}
		if (_random == 2) {
			t3.setTarget(tile3);
			t3.setPropertyName("translationY");
			t3.setFloatValues(-1500, 1500);
			t3.setDuration(2200);
			t3.setInterpolator(new LinearInterpolator());
			t3.start();
		}
		if (_random == 3) {
			t3.setTarget(tile3);
			t3.setPropertyName("translationY");
			t3.setFloatValues(-1500, 1500);
			t3.setDuration(2400);
			t3.setInterpolator(new LinearInterpolator());
			t3.start();
		}
		if (_random == 4) {
			t3.setTarget(tile3);
			t3.setPropertyName("translationY");
			t3.setFloatValues(-1500, 1500);
			t3.setDuration(2600);
			t3.setInterpolator(new LinearInterpolator());
			t3.start();
		}
		if (_random == 5) {
			t3.setTarget(tile3);
			t3.setPropertyName("translationY");
			t3.setFloatValues(-1500, 1500);
			t3.setDuration(2800);
			t3.setInterpolator(new LinearInterpolator());
			t3.start();
		}
		if (_random == 6) {
			t3.setTarget(tile3);
			t3.setPropertyName("translationY");
			t3.setFloatValues(-1500, 1500);
			t3.setDuration(3000);
			t3.setInterpolator(new LinearInterpolator());
			t3.start();
		}
	}
	
	
	/**
	 * Same roll-to-duration mapping as _PickRandom1, applied to t4 and tile4.
	 */
	public void _PickRandom4(final double _random) {
		if (_random == 1) {
			t4.setTarget(tile4);
			t4.setPropertyName("translationY");
			t4.setFloatValues(-1500, 1500);
			t4.setDuration(2000);
			t4.setInterpolator(new LinearInterpolator());
			t4.start();
		}
		if (_random == 2) {
			t4.setTarget(tile4);
			t4.setPropertyName("translationY");
			t4.setFloatValues(-1500, 1500);
			t4.setDuration(2200);
			t4.setInterpolator(new LinearInterpolator());
			t4.start();
		}
		if (_random == 3) {
			t4.setTarget(tile4);
			t4.setPropertyName("translationY");
			t4.setFloatValues(-1500, 1500);
			t4.setDuration(2400);
			t4.setInterpolator(new LinearInterpolator());
			t4.start();
		}
		if (_random == 4) {
			t4.setTarget(tile4);
			t4.setPropertyName("translationY");
			t4.setFloatValues(-1500, 1500);
			t4.setDuration(2600);
			t4.setInterpolator(new LinearInterpolator());
			t4.start();
		}
		if (_random == 5) {
			t4.setTarget(tile4);
			t4.setPropertyName("translationY");
			t4.setFloatValues(-1500, 1500);
			t4.setDuration(2800);
			t4.setInterpolator(new LinearInterpolator());
			t4.start();
		}
		if (_random == 6) {
			t4.setTarget(tile4);
			t4.setPropertyName("translationY");
			t4.setFloatValues(-1500, 1500);
			t4.setDuration(3000);
			t4.setInterpolator(new LinearInterpolator());
			t4.start();
		}
	}
	
	
	/**
	 * Swaps the background by score band every 10 ms. Above 0 and below 200 gives parent_bg_1,
	 * 300–399 gives parent_bg_2, 400–499 gives parent_bg_3, and 500 or more gives parent_bg_4. A
	 * score of 0 or of 200–299 matches no branch and keeps the current background; for example,
	 * 350 selects parent_bg_2.
	 */
	public void _parent_bg() {
		bg = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (Double.parseDouble(txt_score.getText().toString()) > 0 && Double.parseDouble(txt_score.getText().toString()) < 200) {
							parent.setBackgroundResource(R.drawable.parent_bg_1);
						}
						else {
							if (Double.parseDouble(txt_score.getText().toString()) > 299 && Double.parseDouble(txt_score.getText().toString()) < 400) {
								parent.setBackgroundResource(R.drawable.parent_bg_2);
							}
							else {
								if (Double.parseDouble(txt_score.getText().toString()) > 399 && Double.parseDouble(txt_score.getText().toString()) < 500) {
									parent.setBackgroundResource(R.drawable.parent_bg_3);
								}
								else {
									if (Double.parseDouble(txt_score.getText().toString()) > 499) {
										parent.setBackgroundResource(R.drawable.parent_bg_4);
									}
								}
							}
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(bg, 0, 10);
	}
	
	
	/**
	 * Loads a rewarded ad asynchronously into mRewardedAd. A dismissed ad clears the field, so the
	 * same ad is shown only once, and a failed load immediately starts another load.
	 */
	private void rewardedAdmob() {
		
		RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						// Called when ad is shown.
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when ad is dismissed.
						// Set the ad reference to null so you don't show the ad a second time.
						mRewardedAd = null;
						
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when ad fails to show.
					}
				});
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				// Retry loading the ad.
				rewardedAdmob();
				// The new load started just above completes later through its callback, so
				// clearing the field after starting it does not wipe a freshly loaded ad.
				mRewardedAd = null;
			}
		});
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	public void _extra() {
	}
}
