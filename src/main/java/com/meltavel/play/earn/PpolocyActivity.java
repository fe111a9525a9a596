/*
 * Shows a privacy policy screen in English or Arabic. onCreate inflates the layout, initialize
 * binds the views and the "language" preferences, and initializeLogic then applies fonts and picks
 * the text. The font change walks the whole view tree from the window's decor view, so it has to
 * run after the layout is inflated. Tapping the image closes the screen. The rest of the class is
 * a set of small helpers for HTML text, toasts, view positions, random numbers, list selections
 * and display metrics.
 */
package com.meltavel.play.earn;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

/**
 * A full-screen activity with no saved state of its own; every view is looked up again on each
 * onCreate.
 */
public class PpolocyActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private ImageView imageview1;
	private TextView textview1;
	private TextView textview2;
	
	/**
	 * Holds the asset path built by _changeActivityFont and read by overrideFonts, so it must be
	 * set before overrideFonts runs.
	 */
	private String fontName = "";
	private String typeace = "";
	/**
	 * Read-only here: the value under key "l" decides which language the policy text is shown in.
	 */
	private SharedPreferences language;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.ppolocy);
		// Must come after setContentView, because findViewById returns null until the layout has
		// been inflated.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Runs last because it reads the language preferences and the text views that initialize
		// has just assigned.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		// A private preferences file named "language"; this class reads it and never writes it.
		language = getSharedPreferences("language", Context.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Closes this activity, which returns to whatever screen is below it in the task.
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// Applies "fonts/myfont.ttf" to every TextView in the window; the next line then gives the
		// title its own bold font, so swapping the two lines would leave the title in myfont.
		_changeActivityFont("myfont");
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/default_font.ttf"), Typeface.BOLD);
		// The "" default means a missing key shows the Arabic text, and so does any value that is
		// not exactly "english", because the comparison is case-sensitive.
		if (language.getString("l", "").equals("english")) {
			textview1.setText("Privacy Policy ");
			textview2.setText("\n\nThis page uses the information we collect if they decide to use our app.\n\nIf you choose this application, you agree to give us permission to collect information in connection with this policy. Use of friends' information. This privacy policy is described in the Privacy Policy.\n\nThe special terms in this Privacy Policy have the same meanings as in our Terms and Conditions, which can follow in certain terms in this Privacy Policy.\n\nInformation gathering meet\n\nFor a more pleasant experience, while using our services, we ask you to provide us with certain personally identifiable information..\n\nThis app uses third party services that may collect your information to identify you.\n\nThese foreign companies are affiliated with the United States of America\n\nGoogle Play Services\n\nAdMob\n\nGoogle Analytics for Firebase\n\nFirebase Crashlytics\n\nData recording\n\nDevice related data refers to the data and data (data and data related to the device) on the data relating to this data and is called this data. This log data is information such as your device's Internet Protocol (IP) address, device version, operating version, configuration of the Application when you use it, the time and date of your use of the Application, and other statistics.\n\nCookies\n\nCookies are files that contain a small amount of data that is commonly thought of as anonymous unique identifiers. It is stored on your device's internal memory.\nAn application that explicitly uses \"cookies\". It uses its external services and depends on its external services. You have the option of accepting or rejecting these cookies and knowing when a cookie is sent to your device. If you choose to decline special cookies, you have used some portions of the Service.\n\nService style\n\nEmploying companies and individuals from third parties for the following reasons:\n\nto facilitate our service to you in our applications;\n\nto provide services for us;\n\nServices that provide related services that we describe to you in our applications; or\n\nTo help us analyze the use of our Service.\n\nPlay and win what is known that the maids of the foreign state the reason is to carry out the tasks assigned to us on our behalf. However, they disclose or examine this information.\n\nSafety\n\nWe appreciate your trust in providing us with your personal information, the means we are moving towards a commercially acceptable use of its protection. United Arab Emirates numbers, United Arab Emirates, United Arab Emirates, United Arab Emirates\n\nLinks to other sites\n\nThis application may contain links to other websites. If you click on a third party link, you will be directed to that site. Note that these external sites are not operated by us. Therefore, I advise you to review the privacy policy of these sites. Any liability, information, websites, websites or websites related to participation in the Competition.\n\nChildren's privacy\n\nWe do not deal in these services to anyone under the age of 13. You do not collect personal information from children under the age of 13. In the event that we, under the age of 13, public, discover that we have provided personal information, we immediately delete it from our servers. Goodbye, the process of contacting us so that we can take the necessary actions.\n\nChanges to this Privacy Policy\n\nMay you, update, be the United States of America. again in our policy. You would expect to trend towards this ratio to marketing ratio. These changes are effective immediately upon being posted on this page.\n\nContact us\n\nContact us Contact us.\ncontact@mail.example");
		}
		else {
			textview1.setText("سياسة الخصوصية");
			textview2.setText("\n\nتُستخدم هذه الصفحة لإعلام مستخدمي هذا التطبيق بسياساتنا وما هي المعلومات التي نجمعها إذا قرر أي شخص استخدام التطبيق الخاص بنا.\n\nإذا اخترت استخدام هذا التطبيق، فأنت توافق على إعطاء لنا الإذن على جمع المعلومات واستخدامها فيما يتعلق بهذه السياسة. يتم استخدام المعلومات الشخصية التي نقوم بتجميعها لتوفير الخدمة وتحسينها. لن نشارك معلوماتك مع أي شخص باستثناء ما هو موضح في سياسة الخصوصية هذه.\n\nإن المصطلحات المستخدمة في سياسة الخصوصية هذه لها نفس المعاني كما في الشروط والأحكام الخاصة بنا، والتي يمكن الوصول إليها في تطبيق فيلك ما لم يتم تحديد عكس ذلك في سياسة الخصوصية هذه.\n\nجمع المعلومات واستخدامها\n\nللحصول على تجربة أفضل، أثناء استخدام خدماتنا، قد نطلب منك تزويدنا بمعلومات تعريف شخصية معينة .. سيتم الاحتفاظ بالمعلومات التي نطلبها منك على جهازك ونحن لا نقوم بتجميعها بأي طريقة.\n\nهذا التطبيق يستعمل خدمات جهات خارجية قد تجمع بعض معلوماتك المستخدمة لتحديد هويتك.\n\nأدناه روابط سياسة الخصوصية الخاصة بموفري الخدمات الجهات الخارجية المستعملة في هذا التطبيق\n\nGoogle Play Services\n\nAdMob\n\nGoogle Analytics for Firebase\n\nFirebase Crashlytics\n\nتسجيل البيانات\n\nنريد أن نعلمكم أنه عند استخدام هذا التطبيق، في حالة وجود خطأ في التطبيق، نقوم بجمع البيانات والمعلومات (من خلال منتجات جهات خارجية) على هاتفك وتسمى هذه العملية بتسجيل البيانات. قد تتضمن بيانات السجل هذه معلومات مثل عنوان بروتوكول الإنترنت (IP) الخاص بجهازك، واسم الجهاز، وإصدار نظام التشغيل، وتكوين التطبيق عند إستخدامه، ووقت وتاريخ استخدامك التطبيق، وغيرها من الإحصاءات.\n\nملفات تعريف الارتباط (الكوكيز)\n\nملفات تعريف الارتباط المسمى بالكوكيز (بالإنجليزية: Cookies) عبارة عن ملفات تحتوي على كمية صغيرة من البيانات التي يتم استخدامها بشكل شائع كمعرّفات فريدة مجهولة الهوية. يتم إرسالها إلى متصفحك من مواقع الويب التي تزورها ويتم تخزينها على الذاكرة الداخلية لجهازك.\nتطبيقPLAY AND EARN  لا يستخدم \"ملفات تعريف الارتباط\" بشكل صريح. ومع ذلك، قد يستخدم التطبيق رمزًا أو خدمة تابعة لجهة خارجية تستخدم \"ملفات تعريف الارتباط\" لجمع المعلومات وتحسين خدماتها. لديك خيار إما قبول أو رفض ملفات تعريف الارتباط هذه ومعرفة متى يتم إرسال ملف تعريف الارتباط إلى جهازك. إذا اخترت رفض ملفات تعريف الارتباط الخاصة بنا، فقد لا تتمكن من استخدام بعض أجزاء هذه الخدمة.\n\nمقدمي الخدمة\n\nيجوز لنا توظيف شركات وأفراد من جهات خارجية بسبب الأسباب التالية:\n\nلتسهيل خدمتنا التي نقدمها لكم في تطبيقينا;\n\nلتقديم الخدمات نيابة عنا;\n\nلتنفيذ الخدمات ذات الصلة بالخدمة التي نصومه لكم في تطبيقينا; أو\n\nلمساعدتنا في تحليل كيفية استخدام خدمتنا.\n\nيجب على مستخدمي التطبيق  PLAY AND EARN  أن يعلموا بأن خادمات الجهات الخارجية المستعملة في هذا التطبيق يمكنها الوصول إلى معلوماتك الشخصية. السبب هو تنفيذ المهام الموكلة إليهم نيابة عنا. ومع ذلك، فهي ملزمة بعدم الكشف عن هذه المعلومات أو استخدامها لأي غرض آخر.\n\nالأمان\n\nنقدر ثقتكم في تزويدنا بمعلوماتكم الشخصية، لذا فنحن نسير نحو استخدام وسائل مقبولة تجاريًا لحمايتها. ولكن تذكر أنه لا توجد طريقة للإرسال عبر الإنترنت، أو طريقة التخزين الإلكترونية آمنة وموثوقة بنسبة 100٪ ، ولا يمكنني ضمان أمنها المطلق.\n\nروابط لمواقع أخرى\n\nقد يحتوي هذا التطبيق على روابط لمواقع أخرى. إذا نقرت على رابط جهة خارجية، فسيتم توجيهك إلى هذا الموقع. لاحظ أن هذه المواقع الخارجية لا نديرها. لذلك، أنصحك بشدة مراجعة سياسة الخصوصية الخاصة بهذه المواقع. ليس لدينا أي سيطرة ولا نتحمل أي مسؤولية عن المحتوى أو سياسات الخصوصية أو الممارسات الخاصة بأي مواقع أو خدمات خاصة بجهة خارجية موجودة في هذا التطبيق.\n\nخصوصية الأطفال\n\nلا نتعامل في هذه الخدمات التي نقدمها في مع أي شخص يقل عمره عن 13 عامًا. نحن لا نقوم بجمع معلومات تعريف شخصية من الأطفال دون سن 13 عامًا. في حال أكتشفنا أن طفلاً دون سن 13 عامًا قد زودنا بمعلومات شخصية، نحذفها على الفور من خوادمنا. إذا كنت والدًا أو وصيًا وكنت على دراية بأن طفلك قد زودنا بمعلوماته الشخصية، فيرجى الاتصال بنا حتى نتمكن من اتخاذ الإجراءات اللازمة.\n\nالتغييرات على سياسة الخصوصية هذه\n\nقد نقوم بتحديث سياسة الخصوصية الخاصة بنا في أي وقت. وبالتالي، ننصحك بمراجعة هذه الصفحة بشكل دوري للإطلاع على التغييرات الجديدة في سياستنا. سوف نعلمك بأي تغييرات عن طريق نشر سياسة الخصوصية الجديدة على هذه الصفحة. هذه التغييرات تكون فعالة فور نشرها على هذه الصفحة.\n\nالإتصال بنا\n\nإذا كان لديكم أي أسئلة أو اقتراحات حول سياسة الخصوصية الخاصة بنا، فلا تترددوا بالاتصال بنا.\ncontact@mail.example");
		}
	}
	
	
	public void _changeActivityFont(final String _fontname) {
		// Builds the asset path, for example "myfont" becomes "fonts/myfont.ttf".
		fontName = "fonts/".concat(_fontname.concat(".ttf"));
		// Starts at the decor view, the root of the window, so views outside the inflated layout
		// are reached too.
		overrideFonts(this,getWindow().getDecorView());
	}
	private void overrideFonts(final Context context, final View v) {
		try {
			
			// If the asset is missing this throws at the root call before any recursion has
			// happened, so no view is changed and a single "Error Loading Font" message appears.
			Typeface customFont = Typeface.createFromAsset(getAssets(),fontName);
			// Containers are not restyled themselves; the method recurses into each child, so the
			// call depth follows the depth of the view tree.
			if ((v instanceof ViewGroup)) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else {
				// Any TextView, including subclasses such as EditText and Button, takes this first
				// branch; leaf views that are not text views keep their typeface.
				if (v instanceof TextView) {
					((TextView) v).setTypeface(customFont);
				}
				else if (v instanceof EditText ) {
					((EditText) v).setTypeface(customFont);
				}
				else if (v instanceof Button ) {
					((Button) v).setTypeface(customFont);
				}
			}
		} catch (Exception e) {
			SketchwareUtil.showMessage(this.getApplicationContext(), "Error Loading Font");
		}
	}
	
	
	/**
	 * Despite its name, _url is a colour string for the links, not an address.
	 */
	public void _htmlToTextView(final TextView _textView, final String _txt, final String _url) {
		// FROM_HTML_MODE_COMPACT is only available from API 24; older devices use the one-argument
		// form.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			_textView.setText(Html.fromHtml(_txt, Html.FROM_HTML_MODE_COMPACT));
		}else {
			_textView.setText(Html.fromHtml(_txt));
		}
		_textView.setClickable(true);
		
		// Scans the text for web addresses, email addresses, phone numbers and map addresses, and
		// turns the matches into link spans.
		Linkify.addLinks(_textView, Linkify.ALL);
		// An empty string falls back to opaque blue "#ff0000ff". A value such as "#ff00ff00" is
		// parsed as ARGB, and a malformed value makes parseColor throw IllegalArgumentException.
		if(!_url.equals("")) {
			_textView.setLinkTextColor(Color.parseColor(_url));
		}else {
			_textView.setLinkTextColor(Color.parseColor("#ff0000ff"));
		}
		_textView.setLinksClickable(true);
		// Without LinkMovementMethod, the link spans are drawn but taps on them do nothing.
		_textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold a reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills the array with the view's x and y in window coordinates; index 0 is x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Same lookup as getLocationX, but returns index 1, the y coordinate.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt(bound) returns 0 up to bound minus 1, so adding _min makes both ends inclusive.
		// For example, 3 and 5 give nextInt(3), which is 0 to 2, and so a result of 3 to 5. If
		// _max is less than _min the bound is zero or negative and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// This is null when the list's choice mode is none, and the loop would then throw a
		// NullPointerException. The array can also hold positions whose value is false.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Keeps only the positions that are still checked, and returns them as Double values
			// in key order.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels with the current display density; for
		// example, 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// The width in pixels for the current configuration, so the value swaps with the height
		// when the screen rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Taken from the same display metrics as the width, so it also changes on rotation.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
