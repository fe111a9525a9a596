/*
 * Runs the sign-in screen: a 12-character phone number with its country code goes to Firebase
 * phone verification, or the user can sign in anonymously as a visitor. Button1 starts
 * verification with the phauth callbacks. When the code is sent, a dialog polls the shared logins
 * flag every second. A successful credential sign-in goes through auth_phoneAuthListener, which
 * sets chk to "start" and re-attaches the pf child listener, so onChildAdded replays the stored
 * profiles and either opens HomeActivity as "old" or writes a new profile and opens it as "new".
 * All delays share one Timer, and the "l" preference picks English or Arabic text.
 */
package com.meltavel.play.earn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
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
import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread runs every delay and polling task here. Each task hops back to the UI
	 * thread with runOnUiThread before touching views, and onDestroy cancels the timer.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Status flag that the code-sent dialog polls. Phone sign-in success sets it to "succes"; an
	 * auto-retrieval timeout or a failed credential sign-in sets it to "error". Any other value
	 * leaves the dialog waiting.
	 */
	private String logins = "";
	/**
	 * Gate for onChildAdded. Only while it is "start" does a profile event lead to navigation or a
	 * profile write, and each navigating branch resets it to "".
	 */
	private String chk = "";
	private HashMap<String, Object> userData = new HashMap<>();
	/**
	 * Keys of every pf child delivered to onChildAdded, appended before any check. It is never
	 * cleared, so re-attaching the listener adds the same keys again; contains() is unaffected by
	 * duplicates.
	 */
	private ArrayList<String> id = new ArrayList<>();
	
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear40;
	private LinearLayout linear48;
	private CardView cardview1;
	private Button button1;
	private Button button2;
	private LinearLayout linear46;
	private LinearLayout linear47;
	private ImageView imageview3;
	private TextView textview42;
	private TextView textview37;
	private TextView textview38;
	private LinearLayout linear41;
	private LinearLayout linear42;
	private TextView textview39;
	private ImageView imageview2;
	private LinearLayout linear43;
	private LinearLayout linear45;
	private LinearLayout linear44;
	private ImageView imageview1;
	private TextView textview41;
	private TextView textview43;
	private EditText edittext5;
	
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	/**
	 * Callbacks handed to verifyPhoneNumber. They are assigned later in initialize, but only a
	 * click reads them, and clicks come after initialize has returned.
	 */
	private PhoneAuthProvider.OnVerificationStateChangedCallbacks phauth;
	private PhoneAuthProvider.ForceResendingToken phauth_resendToken;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private ChildEventListener _pf_child_listener;
	/**
	 * Profiles are stored under "pf", one child per Firebase uid, and both sign-in paths write
	 * there.
	 */
	private DatabaseReference profileRef = _firebase.getReference("pf");
	/**
	 * Key "l" holds "english" or "arabic". Every branch tests only equals("english"), so any other
	 * value, including a missing one, shows the Arabic text.
	 */
	private SharedPreferences language;
	/**
	 * Holds "ref" = "on", written whenever the gated profile check runs.
	 */
	private SharedPreferences refar;
	
	private BottomSheetDialog bt;
	private AlertDialog alertDialog;
	/**
	 * Shared by the polling task in onCodeSent and the one-shot task in phone sign-in success.
	 * Whichever was assigned last is what the field holds.
	 */
	private TimerTask delayTask;
	/**
	 * One Intent is reused for both navigation paths. The "login" extra is "old" for an existing
	 * profile and "new" for a freshly written one.
	 */
	private Intent intent = new Intent();
	private TimerTask dismissTask;
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.login);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds the views and preferences and builds every listener. The button handlers refer to
	 * listener fields assigned further down; they read those fields only when clicked, so the
	 * order inside this method does not matter.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear40 = findViewById(R.id.linear40);
		linear48 = findViewById(R.id.linear48);
		cardview1 = findViewById(R.id.cardview1);
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		linear46 = findViewById(R.id.linear46);
		linear47 = findViewById(R.id.linear47);
		imageview3 = findViewById(R.id.imageview3);
		textview42 = findViewById(R.id.textview42);
		textview37 = findViewById(R.id.textview37);
		textview38 = findViewById(R.id.textview38);
		linear41 = findViewById(R.id.linear41);
		linear42 = findViewById(R.id.linear42);
		textview39 = findViewById(R.id.textview39);
		imageview2 = findViewById(R.id.imageview2);
		linear43 = findViewById(R.id.linear43);
		linear45 = findViewById(R.id.linear45);
		linear44 = findViewById(R.id.linear44);
		imageview1 = findViewById(R.id.imageview1);
		textview41 = findViewById(R.id.textview41);
		textview43 = findViewById(R.id.textview43);
		edittext5 = findViewById(R.id.edittext5);
		auth = FirebaseAuth.getInstance();
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		refar = getSharedPreferences("refar", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Empty input only turns the hint red; nothing is sent.
				if (edittext5.getText().toString().equals("")) {
					edittext5.setHintTextColor(0xFFf44336);
				}
				else {
					// The watcher caps input at 12 characters, so only exactly 12 characters get
					// past this check. For example, "123456789012" is sent as "+123456789012".
					if (edittext5.getText().toString().length() < 12) {
						edittext5.setTextColor(0xFFf44336);
					}
					else {
						// The user types the number without "+", so it is prepended here. The
						// verification timeout is 60 seconds, the activity hosts the flow, and
						// results arrive on phauth.
						PhoneAuthProvider.getInstance().verifyPhoneNumber("+".concat(edittext5.getText().toString()), 60, TimeUnit.SECONDS, LoginActivity.this, phauth);
						if (language.getString("l", "").equals("english")) {
							button1.setText("Please Wait. ");
						}
						else {
							button1.setText("من فضلك أنتظر.");
						}
					}
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The result goes to _auth_sign_in_listener. This overload ties the listener to
				// the activity, so it is dropped when the activity stops.
				auth.signInAnonymously().addOnCompleteListener(LoginActivity.this, _auth_sign_in_listener);
				if (language.getString("l", "").equals("english")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please wait..");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "من فضلك انتظر..");
				}
			}
		});
		
		edittext5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// Typing a 13th character cuts the text back to its first 12. That setText fires
				// this watcher again with length 12, which takes the branch below and colours the
				// text teal.
				if (_charSeq.length() > 12) {
					edittext5.setText(edittext5.getText().toString().substring(0, 12));
				}
				else {
					// Only a length of exactly 12 changes the colour. A shorter text keeps
					// whatever colour it had, so red from a rejected attempt stays until the
					// length reaches 12.
					if (_charSeq.length() == 12) {
						edittext5.setTextColor(0xFF009688);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		phauth = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
			@Override
			public void onVerificationCompleted(PhoneAuthCredential _param1) {
				// Called when verification finishes without a typed code (instant or
				// auto-retrieved). The credential is signed in and auth_phoneAuthListener handles
				// the result; this listener is not tied to the activity.
				FirebaseAuth.getInstance().signInWithCredential(_param1).addOnCompleteListener(auth_phoneAuthListener);
			}
			
			@Override
			public void onVerificationFailed(FirebaseException _param1) {
				final String _message = _param1.getMessage();
				
				// Shows only a toast and leaves logins unchanged.
				if (language.getString("l", "").equals("english")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Faild");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "فشل ");
				}
			}
			
			@Override
			public void onCodeAutoRetrievalTimeOut(String _param1) {
				// Marks failure. On its next tick, the polling task below shows the failure text
				// and closes the dialog.
				logins = "error";
			}
			
			@Override
			public void onCodeSent(String _param1, PhoneAuthProvider.ForceResendingToken _param2) {
				if (language.getString("l", "").equals("english")) {
					SketchwareUtil.showMessage(getApplicationContext(), "code sent");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "تم إرسال الكود");
				}
				// Kept in the field, not a local, so the polling task can dismiss it. It cannot be
				// cancelled, so only that task closes it.
				alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.checkphlogin, null);
				alertDialog.setView(inflate);
				
				final TextView textview1 = inflate.findViewById(R.id.textview1);
				final TextView textview2 = inflate.findViewById(R.id.textview2);
				final ProgressBar progressbar1 = inflate.findViewById(R.id.progressbar1);
				
				alertDialog.setCancelable(false);
				if (language.getString("l", "").equals("english")) {
					textview1.setText("Reading Code...");
				}
				else {
					textview1.setText("جاري التحقق..");
				}
				textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/default_font.ttf"), Typeface.BOLD);
				alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				alertDialog.show();
				// Starts at once and repeats every 1000 ms. "succes" dismisses the dialog and
				// stops polling. "error" shows the failure text, restores button1's label, stops
				// polling and schedules dismissal 2000 ms later. For example, a timeout at 60 s is
				// shown within one second, and the dialog is gone about two seconds after that.
				delayTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (logins.equals("succes")) {
									alertDialog.dismiss();
									delayTask.cancel();
								}
								if (logins.equals("error")) {
									if (language.getString("l", "").equals("english")) {
										textview1.setText("⌛ Verification  failure  Pleas Check Number Or Network! or wait 1min..");
									}
									else {
										textview1.setText("⌛ فشل التحقق يرجى التحقق من الرقم أو الشبكة! أو انتظر دقيقة للتأكد..");
									}
									if (language.getString("l", "").equals("english")) {
										button1.setText("Continue");
									}
									else {
										button1.setText("التالي");
									}
									delayTask.cancel();
									dismissTask = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													alertDialog.dismiss();
													dismissTask.cancel();
												}
											});
										}
									};
									_timer.schedule(dismissTask, 2000);
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(delayTask, 0, 1000);
			}
		};
		
		// Firebase first delivers onChildAdded for every existing child once the listener is
		// attached, then for new children. Re-attaching therefore replays all profiles, which is
		// how the gated check below sees each one.
		_pf_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The key is recorded before the checks, so contains() below covers every child
				// delivered so far, including this one.
				id.add(_childKey);
				// Does nothing while no user is signed in or the gate is closed. The first attach
				// in initialize only fills id this way.
				if (FirebaseAuth.getInstance().getCurrentUser() != null) {
					if (chk.equals("start")) {
						// The signed-in uid already has a profile, so this is a returning user.
						if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
							intent.setClass(getApplicationContext(), HomeActivity.class);
							intent.putExtra("login", "old");
							startActivity(intent);
							finish();
							chk = "";
						}
						else if (!id.contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
							// Default profile: 1000 points, zero sc and dollar, and an empty
							// rcode. The name is "cash" plus characters 3 to 5 of the entered
							// number, so "123456789012" gives "cash456". mycode is "cash" plus a
							// random number drawn from 1111 to 9999.
							userData = new HashMap<>();
							userData.put("id", FirebaseAuth.getInstance().getCurrentUser().getUid());
							userData.put("sc", "0");
							userData.put("pic", "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR_zjuswaL2G_T95Baja23MFJZYSzdXK8KAgg&usqp=CAU");
							userData.put("point", "1000");
							userData.put("dollar", "0");
							userData.put("name", "cash".concat(edittext5.getText().toString().substring(3, 6)));
							userData.put("rcode", "");
							userData.put("mycode", "cash".concat(String.valueOf(SketchwareUtil.getRandom(1111, 9999))));
							userData.put("mobile", edittext5.getText().toString());
							// updateChildren merges only these keys into pf/<uid> and leaves other
							// keys there untouched.
							profileRef.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(userData);
							intent.setClass(getApplicationContext(), HomeActivity.class);
							intent.putExtra("login", "new");
							startActivity(intent);
							finish();
							// Closing the gate makes the later replayed children fall through
							// without acting.
							chk = "";
						}
						// Written in every gated pass, whichever branch ran or neither.
						refar.edit().putString("ref", "on").commit();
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
		// Attached at creation while chk is "", so this first replay only records keys.
		profileRef.addChildEventListener(_pf_child_listener);
		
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
		
		// After a successful credential sign-in it waits 1000 ms, then sets logins to "succes" so
		// the polling dialog closes on its next tick. It shows the success dialog and dismisses it
		// 3000 ms later. Then it opens the gate and re-attaches the child listener to replay the
		// profiles. chk must be set before the listener is re-added, because the replayed events
		// are checked against it.
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				if (_success) {
					delayTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									logins = "succes";
									// This local shadows the field, so the field still points at
									// the code dialog that the polling task dismisses.
									final AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
									View inflate = getLayoutInflater().inflate(R.layout.succeslogin, null);
									alertDialog.setView(inflate);
									
									final LinearLayout linear1 = inflate.findViewById(R.id.linear1);
									final ImageView imageview1 = inflate.findViewById(R.id.imageview1);
									final TextView textview1 = inflate.findViewById(R.id.textview1);
									
									alertDialog.setCancelable(false);
									alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									alertDialog.show();
									// The anonymous subclass adds getIns, which sets corner
									// radius, stroke width, stroke colour and fill, then returns
									// itself so it can be built inline.
									linear1.setBackground(new GradientDrawable() {
										public GradientDrawable getIns(int a, int b, int c, int d) {
											setCornerRadius(a);
											setStroke(b, c);
											setColor(d);
											return this;
										}
									}.getIns(15, 1, 0xFF8BC34A
									, 0xFF009688));
									imageview1.setBackground(new GradientDrawable() {
										public GradientDrawable getIns(int a, int b, int c, int d) {
											setCornerRadius(a);
											setStroke(b, c);
											setColor(d);
											return this;
										}
									}.getIns(50, 1, 0xFF8BC34A
									, 0xFF4CAF50));
									if (language.getString("l", "").equals("english")) {
										textview1.setText("Congratulations  You Are Succesfully  Login ");
									}
									else {
										textview1.setText("تهانينا لقد نجحت في تسجيل الدخول.");
									}
									dismissTask = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													alertDialog.dismiss();
													chk = "start";
													profileRef.removeEventListener(_pf_child_listener);
													profileRef.addChildEventListener(_pf_child_listener);
												}
											});
										}
									};
									_timer.schedule(dismissTask, 3000);
								}
							});
						}
					};
					_timer.schedule(delayTask, 1000);
				}
				else {
					// The polling task turns this into the failure message and dismissal.
					logins = "error";
				}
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
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		// Anonymous sign-in does not go through the pf listener gate. It writes a profile straight
		// away, with the same defaults as a phone user except that name and mobile are "visitor".
		// It shows the success dialog and opens HomeActivity as "new" after 2000 ms.
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				if (_success) {
					userData = new HashMap<>();
					userData.put("id", FirebaseAuth.getInstance().getCurrentUser().getUid());
					userData.put("sc", "0");
					userData.put("pic", "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR_zjuswaL2G_T95Baja23MFJZYSzdXK8KAgg&usqp=CAU");
					userData.put("point", "1000");
					userData.put("dollar", "0");
					userData.put("name", "visitor");
					userData.put("rcode", "");
					userData.put("mycode", "cash".concat(String.valueOf(SketchwareUtil.getRandom(1111, 9999))));
					userData.put("mobile", "visitor");
					// Merged into pf/<uid> for the new anonymous uid. Keys already there are
					// overwritten with these values.
					profileRef.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(userData);
					alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.succeslogin, null);
					alertDialog.setView(inflate);
					
					final LinearLayout linear1 = inflate.findViewById(R.id.linear1);
					final ImageView imageview1 = inflate.findViewById(R.id.imageview1);
					final TextView textview1 = inflate.findViewById(R.id.textview1);
					
					alertDialog.setCancelable(false);
					alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					alertDialog.show();
					linear1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(15, 1, 0xFF8BC34A
					, 0xFF009688));
					imageview1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(50, 1, 0xFF8BC34A
					, 0xFF4CAF50));
					if (language.getString("l", "").equals("english")) {
						textview1.setText("Congratulations  You Are Succesfully  Login ");
					}
					else {
						textview1.setText("تهانينا لقد نجحت في تسجيل الدخول.");
					}
					dismissTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									alertDialog.dismiss();
									intent.setClass(getApplicationContext(), HomeActivity.class);
									intent.putExtra("login", "new");
									startActivity(intent);
									finish();
								}
							});
						}
					};
					_timer.schedule(dismissTask, 2000);
				}
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Stores "english" on every launch, so the screen always starts in English whatever was chosen
	 * before. It also resets both flags before any callback can read them.
	 */
	private void initializeLogic() {
		language.edit().putString("l", "english").commit();
		chk = "";
		logins = "";
		linear3.setBackground(new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[] {0xFFFFD54F, 0xFFFFA000}));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			
			// Lets the window draw under the system bars.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			
		}
		linear40.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(35, 0, Color.TRANSPARENT
		, 0xFFFFE0B2));
		linear47.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(35, 0, Color.TRANSPARENT
		, 0xFFFFE0B2));
		linear41.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(35, 0, Color.TRANSPARENT
		, 0xFFFF5722));
		linear42.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(35, 0, Color.TRANSPARENT
		, Color.TRANSPARENT));
		cardview1.setCardBackgroundColor(Color.WHITE);
		cardview1.setRadius(15f);
		cardview1.setCardElevation(10f);
		cardview1.setPreventCornerOverlap(true);
		cardview1.setUseCompatPadding(true);
		// English tab: highlights linear41, clears linear42, sets the English texts and saves
		// "english", so later toasts and dialogs use English.
		textview37.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(35, 0, Color.TRANSPARENT
				, 0xFFFF5722));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(35, 0, Color.TRANSPARENT
				, Color.TRANSPARENT));
				textview37.setTextColor(0xFFFF5722);
				textview38.setTextColor(0xFFFFFFFF);
				textview39.setText("SignUp & Get 1$");
				edittext5.setHint("mobile number with country code");
				textview41.setText("Mobile Number");
				button1.setText("Continue ");
				textview42.setText("Please keep in mind that only sign with the same mobile number which is in your phone, otherwise your verification will not be done and you will not be able to proceed.");
				button2.setText("Login as visitor");
				language.edit().putString("l", "english").commit();
			}
		});
		
		// Arabic tab: mirrors the English tab, swapping the highlight and saving "arabic" before
		// updating the texts.
		textview38.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				language.edit().putString("l", "arabic").commit();
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(35, 0, Color.TRANSPARENT
				, 0xFFFF5722));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(35, 0, Color.TRANSPARENT
				, Color.TRANSPARENT));
				textview38.setTextColor(0xFFFF5722);
				textview37.setTextColor(0xFFFFFFFF);
				textview39.setText("سجل و أحصل على واحد دولار $");
				textview41.setText("رقم الهاتف ");
				edittext5.setHint("رقم الهاتف مع رمز الدولة");
				button1.setText("التالي");
				textview42.setText("يرجى أن تضع في اعتبارك أن تسجيل الدخول فقط باستخدام نفس رقم الهاتف المحمول الموجود في هاتفك ، وإلا فلن يتم التحقق ولن تتمكن من المتابعة.");
				button2.setText("المتابعة ك\u0640 زائر");
			}
		});
		
		// Rounded button background with corner radius 25 and a 1-pixel stroke.
		button1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(25, 1, 0xFFFFECB3
		, 0xFFFFCA28));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is removed so profile events no longer reach this finished activity.
		// Cancelling the timer discards pending tasks, and any later schedule call on it throws
		// IllegalStateException.
		profileRef.removeEventListener(_pf_child_listener);
		_timer.cancel();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills x at index 0 and y at index 1, relative to the window rather
		// than the screen.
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
		// Both bounds are inclusive. For min 1 and max 6, nextInt(6) gives 0 to 5, and adding 1
		// gives 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array may hold positions that were unchecked, so only entries whose value is
		// true are copied, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. For example, 16 dp at density 2.0 gives
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
			return getResources().getDisplayMetrics().heightPixels;
	}
}
