/*
 * Runs a once-a-day lucky-wheel spin that is gated behind a rewarded ad and credits the prize to
 * the signed-in user's record under the "pf" database node. On start, the activity attaches a
 * child listener that caches the user's point, dollar and sc values, starts loading a rewarded ad,
 * and builds the wheel. It also leaves for SpinoffActivity if today's spin is already marked in
 * the "spint" preferences. Tapping the ad button shows the ad, and dismissing the ad starts the
 * spin through _spinno. When the wheel stops, onReachTarget maps the chosen number to a prize,
 * shows _spindialog and writes the new total through _dataAdded_block. The per-day mark is a
 * preference keyed by the user's uid followed by the date in dd/MM/yyyy form.
 */
package com.meltavel.play.earn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SpinwActivity extends AppCompatActivity {
	
	/**
	 * Single timer used to delay the ad shown after a spin; it is cancelled in onDestroy, which
	 * also drops any pending task.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear27;
	private ImageView imageview1;
	private TextView textview1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ImageView imageview3;
	private TextView pai;
	private ImageView imageview4;
	private TextView poi;
	private LinearLayout linear26;
	private LinearLayout bnnri;
	private RelativeLayout linear12;
	private LinearLayout linear21;
	private LinearLayout linear29;
	private LinearLayout linear22;
	private LinearLayout linear15;
	private LuckyWheel spn;
	private ImageView imageview9;
	private TextView textview2;
	
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	/**
	 * Holds the UI language under key "l"; only the exact value "english" selects English texts,
	 * and anything else, including a missing key, selects Arabic.
	 */
	private SharedPreferences language;
	private ChildEventListener _pf_child_listener;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	
	/**
	 * Stores one entry per user per day, keyed uid plus dd/MM/yyyy; a non-empty value means that
	 * day's spin is used.
	 */
	private SharedPreferences spint;
	private TimerTask timerTask;
	
	private AlertDialog cd;
	/**
	 * Outcome index of the current spin; onReachTarget reads the value _spinno set and turns it
	 * into a prize.
	 */
	private double num = 0;
	/**
	 * Cached totals from the listener on "pf": rupp holds the dollar value, scc the sc value and
	 * mypoint (below) the point value. _dataAdded_block adds prizes to these.
	 */
	private double rupp = 0;
	private double scc = 0;
	private double mypoint = 0;
	private HashMap<String, Object> mp = new HashMap<>();
	private double myrup = 0;
	/**
	 * Set to "lol" for losing outcomes so that _spindialog shows the losing icon and hides the
	 * amount and suffix text.
	 */
	private String re = "";
	
	/**
	 * Parent node whose children are keyed by user uid; both the listener and the prize writes use
	 * it.
	 */
	private DatabaseReference pointsRef = _firebase.getReference("pf");
	private Intent intent = new Intent();
	
	private List<WheelItem> wheelItems;
	private LuckyWheel lw;
	/**
	 * Calendar whose date forms the per-day key; it is refreshed before every key read or write
	 * except the one run on ad dismissal, which uses the last refreshed value.
	 */
	private Calendar data = Calendar.getInstance();
	/**
	 * Currently loaded rewarded ad; it is null until a load succeeds and is reset to null after
	 * each dismissal.
	 */
	private RewardedAd mRewardedAd;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.spinw);
		// Views and listeners are bound before initializeLogic runs, because that method styles
		// the views and may finish the activity at once.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear27 = findViewById(R.id.linear27);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		imageview3 = findViewById(R.id.imageview3);
		pai = findViewById(R.id.pai);
		imageview4 = findViewById(R.id.imageview4);
		poi = findViewById(R.id.poi);
		linear26 = findViewById(R.id.linear26);
		bnnri = findViewById(R.id.bnnri);
		linear12 = findViewById(R.id.linear12);
		linear21 = findViewById(R.id.linear21);
		linear29 = findViewById(R.id.linear29);
		linear22 = findViewById(R.id.linear22);
		linear15 = findViewById(R.id.linear15);
		spn = findViewById(R.id.spn);
		imageview9 = findViewById(R.id.imageview9);
		textview2 = findViewById(R.id.textview2);
		auth = FirebaseAuth.getInstance();
		// Both preference files are private to the app; "language" is read only here, while
		// "spint" is both read and written.
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		spint = getSharedPreferences("spint", Activity.MODE_PRIVATE);
		
		// Back press is swallowed (see onBackPressed), so this image is the only way out; _spinno
		// disables it while the wheel turns.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WithdrawActivity.class);
				startActivity(intent);
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ConvertActivity.class);
				startActivity(intent);
			}
		});
		
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Tapping here only shows the ad if one has loaded; the spin itself starts later from the
		// ad's dismissal callback. The wait message is shown whether or not an ad was available.
		imageview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mRewardedAd != null) {
					mRewardedAd.show(SpinwActivity.this, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
							int rewardAmount = rewardItem.getAmount();
							String rewardType = rewardItem.getType();
						}
					});
				}
				if (language.getString("l", "").equals("english")) {
					SketchwareUtil.showMessage(getApplicationContext(), "please wait!");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "من فضلك انتظر!");
				}
			}
		});
		
		// Receives every child of "pf", not just the current user's. Only the child whose key
		// equals the signed-in uid updates the cached totals and the two counters, so a signed-in
		// user is required. onChildAdded fires once for each existing child when attached, which
		// fills the cache at start.
		_pf_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("point")) {
						// Points are shown as stored, while the dollar field is shown truncated to
						// a whole number; for example, a stored 2.75 appears as "2" while rupp
						// keeps 2.75.
						poi.setText(_childValue.get("point").toString());
						mypoint = Double.parseDouble(_childValue.get("point").toString());
					}
					else {
						poi.setText("0");
						mypoint = 0;
					}
					if (_childValue.containsKey("dollar")) {
						rupp = Double.parseDouble(_childValue.get("dollar").toString());
						pai.setText(String.valueOf((long)(Double.parseDouble(_childValue.get("dollar").toString()))));
					}
					else {
						rupp = 0;
						pai.setText("0");
					}
					// The sc value is cached for prize arithmetic only and has no on-screen
					// counter.
					if (_childValue.containsKey("sc")) {
						scc = Double.parseDouble(_childValue.get("sc").toString());
					}
					else {
						scc = 0;
					}
				}
			}
			
			// Same parsing as onChildAdded, so later writes made by _dataAdded_block flow back
			// into the cache and the counters.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("point")) {
						poi.setText(_childValue.get("point").toString());
						mypoint = Double.parseDouble(_childValue.get("point").toString());
					}
					else {
						poi.setText("0");
						mypoint = 0;
					}
					if (_childValue.containsKey("dollar")) {
						rupp = Double.parseDouble(_childValue.get("dollar").toString());
						pai.setText(String.valueOf((long)(Double.parseDouble(_childValue.get("dollar").toString()))));
					}
					else {
						rupp = 0;
						pai.setText("0");
					}
					if (_childValue.containsKey("sc")) {
						scc = Double.parseDouble(_childValue.get("sc").toString());
					}
					else {
						scc = 0;
					}
				}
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
		// Attached once here and detached in onDestroy, so the listener lives only as long as this
		// activity.
		pointsRef.addChildEventListener(_pf_child_listener);
		
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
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
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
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
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Order matters: the ad load starts first, the wheel is built by _spinoncreate, and the
	 * per-day check runs last so a used day still leaves the activity after setup.
	 */
	private void initializeLogic() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			
			}
		});
		// Lets the window draw past the screen decorations; the flag is applied only on KitKat and
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		// Starts the first ad load early so an ad may be ready by the time the user taps
		// imageview9.
		rewardedAdmob();
		linear1.setBackground(new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[] {0xFFFFD54F,0xFFFFA000}));
		// The anonymous subclass exposes getIns so the rounded corner, stroke and fill can be set
		// in one chained expression.
		linear3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
				this.setCornerRadius(radius);
				this.setStroke(strokeWidth, strokeColor);
				this.setColor(fillColor);
				return this;
			}
		}.getIns(10, 2, 0xFFFFD54F, 0xFFFFA000));
		linear4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
				this.setCornerRadius(radius);
				this.setStroke(strokeWidth, strokeColor);
				this.setColor(fillColor);
				return this;
			}
		}.getIns(10, 2, 0xFFFFD54F, 0xFFFFA000));
		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/coin.gif")).into(imageview4);
		_spinoncreate();
		textview1.setTypeface(Typeface.createFromAsset(
					getAssets(),
					"fonts/newfont.ttf"), Typeface.NORMAL);
		linear1.setElevation(15);
		// Only the note text is chosen here; the other texts pick their language again each time
		// they are needed.
		if (language.getString("l", "").equals("english")) {
			textview1.setText("#Note:\nYou can spin only once a day, after that you will get a chance to spin the next day.");
		}
		else {
			textview1.setText("#ملاحظة:\nيمكنك تدوير عجلة الحظ مره في اليوم وإذا اردت تدويرها مجددا سوف تنتظر لليوم التالي.");
		}
		data = Calendar.getInstance();
		// A stored non-empty value for uid plus today's date means the user already spun today, so
		// the activity hands over to SpinoffActivity and closes.
		if (!spint.getString(FirebaseAuth.getInstance().getCurrentUser().getUid().concat(new SimpleDateFormat("dd/MM/yyyy").format(data.getTime())), "").equals("")) {
			intent.setClass(getApplicationContext(), SpinoffActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Marks today as used before the wheel moves, so a spin that is cut short still counts for the
	 * day. It then locks both buttons until onReachTarget re-enables them, picks num with
	 * SketchwareUtil.getRandom(1, 8) and rotates the wheel to that index.
	 */
	public void _spinno() {
		data = Calendar.getInstance();
		spint.edit().putString(FirebaseAuth.getInstance().getCurrentUser().getUid().concat(new SimpleDateFormat("dd/MM/yyyy").format(data.getTime())), "end").commit();
		imageview1.setEnabled(false);
		imageview9.setEnabled(false);
		num = SketchwareUtil.getRandom(1, 8);
		// Each branch passes the same value it tests, so the wheel position and the prize later
		// read from num always agree.
		if (num == 1) {
			lw.rotateWheelTo(1);
		}
		else {
			if (num == 2) {
				lw.rotateWheelTo(2);
			}
			else {
				if (num == 3) {
					lw.rotateWheelTo(3);
				}
				else {
					if (num == 4) {
						lw.rotateWheelTo(4);
					}
					else {
						if (num == 5) {
							lw.rotateWheelTo(5);
						}
						else {
							if (num == 6) {
								lw.rotateWheelTo(6);
							}
							else {
								if (num == 7) {
									lw.rotateWheelTo(7);
								}
								else {
									if (num == 8) {
										lw.rotateWheelTo(8);
									}
									else {
										if (num == 9) {
											lw.rotateWheelTo(9);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds the nine wheel slots in order, each with a colour, an icon and a label. The nth label
	 * matches the prize that onReachTarget gives for num n, for example slot 1 "500" and num 1
	 * give 500 points, and slot 4 "3" and num 4 give 3 sc.
	 */
	public void _spingenerate() {
		wheelItems = new ArrayList<>();
		wheelItems.add(new WheelItem(0xFFFF5722, BitmapFactory.decodeResource(getResources(), R.drawable.giphyg), "500"));
		wheelItems.add(new WheelItem(0xFF607D8B, BitmapFactory.decodeResource(getResources(), R.drawable.giphyg), "50"));
		wheelItems.add(new WheelItem(0xFF2196F3, BitmapFactory.decodeResource(getResources(), R.drawable.sad), "LoL"));
		wheelItems.add(new WheelItem(0xFFFF5722, BitmapFactory.decodeResource(getResources(), R.drawable.sccardpng_1), "3"));
		wheelItems.add(new WheelItem(0xFF607D8B, BitmapFactory.decodeResource(getResources(), R.drawable.giphyg), "100"));
		wheelItems.add(new WheelItem(0xFF2196F3, BitmapFactory.decodeResource(getResources(), R.drawable.moneynew), "1$"));
		wheelItems.add(new WheelItem(0xFFFF5722, BitmapFactory.decodeResource(getResources(), R.drawable.party_face_256_1), "LoL"));
		wheelItems.add(new WheelItem(0xFF2196F3, BitmapFactory.decodeResource(getResources(), R.drawable.giphyg), "1000"));
		wheelItems.add(new WheelItem(0xFF607D8B, BitmapFactory.decodeResource(getResources(), R.drawable.moneynew), "50$"));
	}
	
	
	/**
	 * Builds the wheel once per activity and registers the stop handler that pays out every spin.
	 */
	public void _spinoncreate() {
		_spingenerate();
		data = Calendar.getInstance();
		// This value is replaced by _spinno before any spin finishes, so only the number picked
		// there decides the prize.
		num = SketchwareUtil.getRandom(1, SketchwareUtil.getRandom(1, 8));
		lw = findViewById(R.id.spn);
		lw.addWheelItems(wheelItems);
		// Sets an initial target before any spin; each real spin sets its position through
		// rotateWheelTo in _spinno.
		lw.setTarget(SketchwareUtil.getRandom(1, 8));
		// Runs once the wheel settles. It reloads an ad, re-enables the buttons, resets re,
		// chooses the prize from num, shows the dialog and writes the new total. Each branch also
		// re-rolls num, which cannot change the prize already chosen in that branch.
		lw.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
			@Override
			public void onReachTarget() {
				// The previous ad was nulled on dismissal, so a fresh load is needed before the
				// delayed show below can find one.
				rewardedAdmob();
				// Fires on the timer thread after one second, so the ad show is posted back to the
				// UI thread; if no ad has loaded by then, nothing is shown.
				timerTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (mRewardedAd != null) {
									mRewardedAd.show(SpinwActivity.this, new OnUserEarnedRewardListener() {
										@Override
										public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
											int rewardAmount = rewardItem.getAmount();
											String rewardType = rewardItem.getType();
										}
									});
								}
							}
						});
					}
				};
				_timer.schedule(timerTask, 1000);
				imageview9.setEnabled(true);
				imageview1.setEnabled(true);
				// Cleared first so a losing result from an earlier spin does not change the look
				// of this dialog.
				re = "";
				// Prize table: 1 gives 500 points, 2 gives 50 points, 3 and 7 give nothing, 4
				// gives 3 sc, 5 gives 100 points, 6 gives 1 dollar and 8 gives 1000 points. Any
				// other value gives no dialog and no write.
				if (num == 1) {
					num = SketchwareUtil.getRandom(1, 8);
					if (language.getString("l", "").equals("english")) {
						_spindialog(500, "You Have Won ", "Coins !");
						_dataAdded_block("point", 500, pointsRef, intent);
					}
					else {
						_spindialog(500, "لقد حصلت على ", "عملة !");
						_dataAdded_block("point", 500, pointsRef, intent);
					}
				}
				else {
					if (num == 2) {
						num = SketchwareUtil.getRandom(1, 8);
						if (language.getString("l", "").equals("english")) {
							_spindialog(50, "You Have Won .", "coins !");
							_dataAdded_block("point", 50, pointsRef, intent);
						}
						else {
							_spindialog(50, "لقد حصلت علي ", "عملة  !");
							_dataAdded_block("point", 50, pointsRef, intent);
						}
					}
					else {
						if (num == 3) {
							num = SketchwareUtil.getRandom(1, 8);
							// Losing branches set re before calling _spindialog, which reads it to
							// choose the losing layout, and they skip the database write.
							re = "lol";
							if (language.getString("l", "").equals("english")) {
								_spindialog(0, "Sorry to try again tomorrow \ud83d\ude2d", " !");
							}
							else {
								_spindialog(0, "حاول غدا  \ud83d\ude2d", " !");
							}
						}
						else {
							if (num == 4) {
								num = SketchwareUtil.getRandom(1, 8);
								if (language.getString("l", "").equals("english")) {
									_spindialog(3, "You Have Won ", "Scratch Cards !");
									_dataAdded_block("sc", 3, pointsRef, intent);
								}
								else {
									_spindialog(3, "لقد حصلت على ", "بطاقات قابلة للخدش   !");
									_dataAdded_block("sc", 3, pointsRef, intent);
								}
							}
							else {
								if (num == 5) {
									num = SketchwareUtil.getRandom(1, 8);
									if (language.getString("l", "").equals("english")) {
										_spindialog(100, "  You Have Won ", "Coins  !");
										_dataAdded_block("point", 100, pointsRef, intent);
									}
									else {
										_spindialog(100, "لقد حصلت على ", "عملة   !");
										_dataAdded_block("point", 100, pointsRef, intent);
									}
								}
								else {
									if (num == 6) {
										num = SketchwareUtil.getRandom(1, 8);
										if (language.getString("l", "").equals("english")) {
											_spindialog(1, "You Have Won $.", "dollar !");
											_dataAdded_block("dollar", 1, pointsRef, intent);
										}
										else {
											_spindialog(1, "لقد حصلت على ", "دولار  !");
											_dataAdded_block("dollar", 1, pointsRef, intent);
										}
									}
									else {
										if (num == 7) {
											num = SketchwareUtil.getRandom(1, 8);
											re = "lol";
											if (language.getString("l", "").equals("english")) {
												_spindialog(0, " Sorry to try again tomorrow", " !");
											}
											else {
												_spindialog(0, "حاول من جديد غدا  \ud83d\ude2d", " !");
											}
										}
										else {
											if (num == 8) {
												num = SketchwareUtil.getRandom(1, 8);
												if (language.getString("l", "").equals("english")) {
													_spindialog(1000, "Wow \ud83e\udd29  You Have Won ", "Coins  !");
													_dataAdded_block("point", 1000, pointsRef, intent);
												}
												else {
													_spindialog(1000, "\ud83e\udd29 لقد حصلت على ", "عملة   !");
													_dataAdded_block("point", 1000, pointsRef, intent);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Writes today's mark again after the payout, using the calendar last set by
				// _spinno, so the day stays used even if this spin started on some other path.
				spint.edit().putString(FirebaseAuth.getInstance().getCurrentUser().getUid().concat(new SimpleDateFormat("dd/MM/yyyy").format(data.getTime())), "end").commit();
			}
		});
	}
	
	
	/**
	 * Writes one field of the user's "pf" child as the cached total plus the prize, stored as a
	 * whole-number string. For example, with mypoint 1200 and _amount 500 it writes point "1700".
	 * Any _section other than "point" or "dollar" is added to scc. The result is only as current
	 * as the last listener event.
	 */
	public void _dataAdded_block(final String _section, final double _amount, final DatabaseReference _current_node, final Intent _intent) {
		mp = new HashMap<>();
		if (_section.equals("point")) {
			mp.put(_section, String.valueOf((long)(mypoint + _amount)));
		}
		else {
			if (_section.equals("dollar")) {
				mp.put(_section, String.valueOf((long)(rupp + _amount)));
			}
			else {
				mp.put(_section, String.valueOf((long)(scc + _amount)));
			}
		}
		// updateChildren leaves the user's other fields untouched; the change then comes back
		// through onChildChanged and refreshes the cache.
		_current_node.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(mp);
	}
	
	
	/**
	 * Shows the result in a non-cancelable dialog, so its close button is the only way out, and
	 * closing it also finishes the activity. _amount is shown truncated to a long, so 500.0
	 * appears as "500".
	 */
	public void _spindialog(final double _amount, final String _txt1, final String _txt2) {
		cd = new AlertDialog.Builder(this).create();
		View dl = getLayoutInflater().inflate(R.layout.spinreward, null);
		cd.setView(dl);
		TextView t1 = dl.findViewById(R.id.t1);
		TextView t2 = dl.findViewById(R.id.t2);
		TextView t3 = dl.findViewById(R.id.t3);
		Button cls = dl.findViewById(R.id.cls);
		ImageView ic1 = dl.findViewById(R.id.ic1);
		cd.setCancelable(false);
		cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog is shown before its texts are set; the views belong to the inflated layout,
		// so setting them afterwards still updates what is on screen.
		cd.show();
		t1.setText(_txt1);
		t2.setText(String.valueOf((long)(_amount)));
		t3.setText(_txt2);
		// A losing result shows the devil icon with only the first line of text, while a win shows
		// the trophy icon with the amount and suffix.
		if (re.equals("lol")) {
			ic1.setImageResource(R.drawable.devil);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
		}
		else {
			ic1.setImageResource(R.drawable.troffy);
			t2.setVisibility(View.VISIBLE);
			t3.setVisibility(View.VISIBLE);
		}
		cls.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
				this.setCornerRadius(radius);
				this.setStroke(strokeWidth, strokeColor);
				this.setColor(fillColor);
				return this;
			}
		}.getIns(20, 1, 0xFF607D8B, 0xFF2196F3));
		// Finishing here means a reopened screen runs the per-day check in initializeLogic again
		// and moves on to SpinoffActivity.
		cls.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				cd.dismiss();
				finish();
			}
		});
	}
	
	
	public void _extra() {
	}
	
	/**
	 * Loads one rewarded ad asynchronously and stores it in mRewardedAd on success. On failure, it
	 * starts another load right away and clears the field, so loads repeat until one succeeds.
	 */
	private void rewardedAdmob(){
		AdRequest adRequest = new AdRequest.Builder().build();
		
		RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
				adRequest, new RewardedAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull RewardedAd ad) {
						mRewardedAd = ad;
						mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdShowedFullScreenContent() {
							}
							
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
							}
							
							// Ad dismissal, not the earned-reward callback, is what starts the
							// spin, and only while today's key is still empty. The check uses the
							// calendar last refreshed elsewhere, not a new one.
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when ad is dismissed.
								// Set the ad reference to null so you don't show the ad a second time.
								// It spins the wheel only while today's spin is unused.
								if (spint.getString(FirebaseAuth.getInstance().getCurrentUser().getUid().concat(new SimpleDateFormat("dd/MM/yyyy").format(data.getTime())), "").equals("")) {
									_spinno();
								}
								// The ad button stays disabled after a dismissal; it is re-enabled
								// only when the wheel reaches its target.
								imageview9.setEnabled(false);
								mRewardedAd = null;
							}
						});
					}
					
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// The retry is started before the field is cleared; since loading is
						// asynchronous, the clear runs before the retry's callback can set a new
						// ad.
						rewardedAdmob();
						mRewardedAd = null;
					}
				});
		
	}
	
	/**
	 * Left empty so the system back action cannot close the screen; exit goes through imageview1
	 * or the result dialog.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching stops further callbacks from touching this activity's views and cached totals
		// after it is destroyed.
		pointsRef.removeEventListener(_pf_child_listener);
		// A cancelled Timer cannot schedule again, which matches the end of this activity's life.
		_timer.cancel();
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
	
	/**
	 * Both bounds are inclusive: for (1, 8), nextInt(8) gives 0..7, and adding 1 gives 1..8.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns only positions whose checked flag is true, in the array's key order, converted to
	 * double.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts a dp value to pixels with the current display metrics; for example, 10 dp on a
	 * 2.0-density screen gives 20.0.
	 */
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
	
}
