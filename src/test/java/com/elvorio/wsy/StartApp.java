/*
 * Opens the app's launcher activity under Robolectric with a user already saved and signed in, and
 * steps the paused main looper so replies and timers run. The tests use launch, click and pass.
 * run lets a person drive the same screen from standard input, replaying wall-clock time on the
 * looper between commands so the countdown keeps pace.
 */
package com.elvorio.wsy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.MD5Util;
import org.selrivo.MyUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Starts the app under Robolectric, the stand-in for the phone: a signed-in user is saved, as the
 * login would have done, and the manifest's launcher activity opens. Then the screen is used from
 * the terminal: "get", "ok CODE PASSWORD CONFIRM", "back", "quit". See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		// Runs this class through JUnit so the Robolectric runner sets up the Android environment
		// before run.
		JUnitCore.main(StartApp.class.getName());
	}

	static Activity launch(String phone) throws Exception {
		MyGlobal app = (MyGlobal) RuntimeEnvironment.getApplication();
		// Saving here and setting the login flag leaves the preferences as the screen expects to
		// find them for a signed-in user.
		app.user = new UserInfo(1, phone, MD5Util.MD5LC("old-password"));
		MyUtil.saveUserPasswordInfo(app);
		UtilsMe.setIsLogin(app, true);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is read from the manifest's launch intent, not named here.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	// the main looper is paused under Robolectric: run it until the request's reply has hidden the progress box
	static void awaitReply(Activity screen) throws InterruptedException {
		View progress = screen.findViewById(R.id.section_progress);
		// It runs at most 750 rounds of 20 ms, about 15 seconds, and then returns even if the box
		// still shows; a box that is already hidden returns at once.
		for (int i = 0; i < 750 && progress.getVisibility() == View.VISIBLE; i++) {
			// The sleep gives the HTTP client's thread time to post its reply onto the main
			// looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// lets time pass on the paused main looper, a second at a step, so the screen's timer runs each second
	static void pass(long ms) {
		// For example, 2500 ms runs as 1000, 1000 and 500; zero or less runs nothing.
		for (; ms > 0; ms -= 1000) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 1000)));
		}
	}

	static void click(Activity screen, int id) throws InterruptedException {
		shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.etPassConfirm));
		screen.findViewById(id).performClick();
		awaitReply(screen);
	}

	@Test
	public void run() throws Exception {
		Activity screen = launch(System.getProperty("phone", "13800000000"));
		Button btnGet = screen.findViewById(R.id.btnGet);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.println(((TextView) screen.findViewById(R.id.tvTitle)).getText() + ", phone "
				+ ((TextView) screen.findViewById(R.id.activity_userphone_tv)).getText());
		System.out.println("commands: get | ok CODE PASSWORD CONFIRM | back | quit");
		long last = System.currentTimeMillis();
		int toasts = 0;
		String line;
		// Stops on quit, at the end of input, or once the screen is finishing, as after back or a
		// successful reset.
		while (!screen.isFinishing() && (line = in.readLine()) != null && !line.trim().equals("quit")) {
			long now = System.currentTimeMillis();
			// Time spent at the prompt is replayed on the looper, so the countdown follows real
			// seconds.
			pass(now - last);
			last = now;
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("get")) {
				click(screen, R.id.btnGet);
			} else if (words[0].equals("ok")) {
				int[] fields = {R.id.etCode, R.id.etPassword, R.id.etPassConfirm};
				// Missing words become empty fields, so "ok 123456 secret7" leaves the confirm
				// field empty.
				for (int i = 0; i < fields.length; i++) {
					((EditText) screen.findViewById(fields[i])).setText(i + 1 < words.length ? words[i + 1] : "");
				}
				click(screen, R.id.btnOK);
			} else if (words[0].equals("back")) {
				click(screen, R.id.btnBack);
			}
			// The count tells a new toast from the last one printed, even when both have the same
			// text.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			System.out.println(screen.isFinishing() ? "screen closed" : "btnGet: " + btnGet.getText() + (btnGet.isEnabled() ? "" : " (disabled)"));
		}
	}
}
