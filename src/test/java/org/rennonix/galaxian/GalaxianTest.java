/*
 * Robolectric tests that start the Galaxian activity against the SDK stubs, then check what it
 * does through log lines, toasts, dialogs and whether it is finishing. Galaxian.SendMsg and
 * dismissProgressDialog are called directly, then idle() runs the main looper's queued work before
 * anything is asserted. JUnit builds a fresh test object, and so a fresh activity, for every test.
 */
package org.rennonix.galaxian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GalaxianTest {

	// A billing SDK that pays, for tests only.
	@Implements(EgamePay.class)
	public static class PaidSdk {
		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			listener.paySuccess(params);
		}
	}

	/**
	 * setup() carries the activity through create and resume, so the init and onResume lines
	 * already exist when a test begins.
	 */
	private final ActivityController<Galaxian> controller = Robolectric.buildActivity(Galaxian.class).setup();
	private final Galaxian activity = controller.get();

	/**
	 * Needs an exact match. "PaySuccess = 1" does not match "PaySuccess = 0".
	 */
	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses a button on the newest dialog and then idles so that its listener takes effect. A
	 * dialog must already be showing.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void startAndSession() {
		assertTrue(logged("DCLOG", "123"));
		assertTrue(logged("DCAgent", "reportMode 1"));
		assertTrue(logged("EgamePay", "init " + activity));
		assertTrue(logged("DCAgent", "onResume " + Galaxian.class.getName()));
		// The DCAgent stub logs only in debug mode, so these checks also depend on Galaxian
		// turning debug mode on.
		controller.pause();
		assertTrue(logged("DCAgent", "onPause " + Galaxian.class.getName()));
	}

	@Test
	public void buyUnpaid() {
		// Index 3 becomes tool alias TOOL4. The stub fails with code -1, which appears in the
		// toast, and no success is logged.
		Galaxian.SendMsg(0, 3);
		idle();
		assertTrue(logged("EgamePay", "pay TOOL4"));
		assertEquals("支付失败：-1", ShadowToast.getTextOfLatestToast());
		assertFalse(logged("MSG_PAY", "PaySuccess = 1"));
	}

	@Test
	@Config(shadows = PaidSdk.class)
	public void buyPaid() {
		Galaxian.SendMsg(0, 9);
		idle();
		assertTrue(logged("MSG_PAY", "PaySuccess = 1"));
	}

	@Test
	public void payResultFromNative() {
		// Result 1 logs success without a toast, and 0 logs failure with the cancel toast.
		activity.dismissProgressDialog(1);
		idle();
		assertTrue(logged("MSG_PAY", "PaySuccess = 1"));
		assertNull(ShadowToast.getLatestToast());
		activity.dismissProgressDialog(0);
		idle();
		assertTrue(logged("MSG_PAY", "PaySuccess = 0"));
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesAndOnline() {
		// Both requests are drained by one idle. Type 3 opens more games, and type 1 shows no
		// toast or dialog.
		Galaxian.SendMsg(3, 0);
		Galaxian.SendMsg(1, 0);
		idle();
		assertTrue(logged("EgamePay", "moreGame " + activity));
		assertNull(ShadowToast.getLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exit() {
		Galaxian.SendMsg(2, 0);
		idle();
		// Cancelling leaves the activity running, so a second request shows a new dialog, and
		// confirming that one finishes it.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		Galaxian.SendMsg(2, 0);
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
