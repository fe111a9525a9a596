/*
 * Robolectric tests of the tile game reached from Home. Each test signs in as a visitor, opens the
 * game through Home's first button and drives it by tapping tiles, letting real time pass and
 * reading the result dialog. A score of 1000 claims coins into the profile under "pf", which
 * starts at 1000 points for a visitor, while any lower score leaves the profile unchanged.
 */
package com.meltavel.play.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Game1ActivityTest {
	
	/**
	 * Every MediaPlayer the game creates, in creation order, so a test can check which one is
	 * playing.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private Game1Activity game;
	
	@Before
	public void openFromHome() throws InterruptedException {
		// Gives every media source a 500 ms length and no preparation delay, so the shadow players
		// accept the game's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		HomeActivity home = Host.signedInHome();
		home.findViewById(R.id.button1).performClick();
		game = Host.open(home, Game1Activity.class);
	}
	
	private TextView score() {
		return game.findViewById(R.id.txt_score);
	}
	
	/** Lets the game's checks, which start 2.5 s in, and its result dialog run. */
	private AlertDialog endGame() throws InterruptedException {
		// 2800 ms clears the 2.5 s start of the checks, and the following 1100 ms lets the result
		// dialog appear before it is read.
		Host.pass(2800);
		Host.pass(1100);
		return ShadowAlertDialog.getLatestAlertDialog();
	}
	
	@Test
	public void tilesFallScoreOnTapAndTheGameEndsAtTheBottom() throws InterruptedException {
		assertEquals("get 1k score to win 1k coins", ((TextView) game.findViewById(R.id.txt_credit)).getText().toString());
		assertEquals("game started", ShadowToast.getTextOfLatestToast());
		assertTrue(players.get(players.size() - 1).isPlaying());
		assertEquals(1, players.stream().filter(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED).count());
		View tile = game.findViewById(R.id.tile1);
		assertEquals(1500, tile.getTranslationY(), 0);
		
		tile.performClick();
		// One tap adds 5 to a score of 0 and dims the tile to 0.3 alpha, which returns to full 300
		// ms later.
		assertEquals("5", score().getText().toString());
		assertEquals(0.3, tile.getAlpha(), 0.01);
		Host.pass(300);
		assertEquals(1, tile.getAlpha(), 0);
		assertEquals(R.drawable.parent_bg_1, shadowOf(game.findViewById(R.id.parent).getBackground()).getCreatedFromResId());
		
		endGame();
		assertEquals(0xffef5350, ((ColorDrawable) game.findViewById(R.id.l_base1).getBackground()).getColor());
		assertEquals(View.VISIBLE, game.findViewById(R.id.linear_out).getVisibility());
		assertFalse(tile.isEnabled());
		assertFalse(game.findViewById(R.id.tile4).isEnabled());
		assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
	
	@Test
	public void scoreOf1000ClaimsTheCoinsAndCloses() throws InterruptedException {
		// 995 plus one tap's 5 makes exactly 1000, the lowest winning score; the visitor's 1000
		// points then become 2000.
		score().setText("995");
		game.findViewById(R.id.tile2).performClick();
		Host.pass(300);
		AlertDialog result = endGame();
		assertEquals("Congratulations you got 1000 coins", shadowOf(result).getTitle().toString());
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("wait..", ShadowToast.getTextOfLatestToast());
		assertEquals("2000", Host.profile().get("point"));
		// The screen closes only after a further 2500 ms, once the wait toast has shown.
		assertFalse(game.isFinishing());
		Host.pass(2500);
		assertTrue(game.isFinishing());
	}
	
	@Test
	public void claimWithNoStoredPointsCreditsTheCoins() {
		// A new anonymous user has no profile under "pf", and the game is built without an Intent,
		// so the claim starts from no stored points and writes 1000.
		FirebaseAuth.getInstance().signInAnonymously();
		Game1Activity fresh = Robolectric.buildActivity(Game1Activity.class).setup().get();
		((TextView) fresh.findViewById(R.id.txt_score)).setText("1000");
		// Tapping txt_retry at a score of 1000 is enough to claim, with no time passed.
		fresh.findViewById(R.id.txt_retry).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1000", Host.profile().get("point"));
	}
	
	@Test
	public void scoreOf999GoesBackWithThePointsUnchanged() throws InterruptedException {
		// 994 plus 5 is 999, one short of the threshold, so the dialog refuses and the stored 1000
		// points stay.
		score().setText("994");
		game.findViewById(R.id.tile3).performClick();
		Host.pass(300);
		AlertDialog result = endGame();
		assertEquals("your score less than 1000", shadowOf(result).getTitle().toString());
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertEquals("1000", Host.profile().get("point"));
	}
}
