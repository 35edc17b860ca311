/*
 * Tests the app's launcher screen, a forgot-password form, against a local AccountServer. Each
 * test starts a fresh server on a free port, points MyHttpConnection at it through the wsy.server
 * property, and launches the screen with a saved, signed-in user. StartApp.click waits for the
 * reply, so results can be checked straight after. The checks cover the form's first state, the
 * code countdown, a reset and its sign-out effects, refused input and network failures.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.MD5Util;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

	static final String PHONE = "13800000001";
	AccountServer server;
	Activity screen;

	@After
	public void stopServer() {
		// The property is global to the JVM, so it is cleared to keep later tests off this stopped
		// port.
		server.stop();
		System.clearProperty("wsy.server");
	}

	@Before
	public void launch() throws Exception {
		// Port 0 lets the system choose a free port, read back through port().
		server = AccountServer.start(0);
		System.setProperty("wsy.server", "http://127.0.0.1:" + server.port() + "/");
		screen = StartApp.launch(PHONE);
	}

	private void enter(String code, String password, String confirm) {
		((EditText) screen.findViewById(R.id.etCode)).setText(code);
		((EditText) screen.findViewById(R.id.etPassword)).setText(password);
		((EditText) screen.findViewById(R.id.etPassConfirm)).setText(confirm);
	}

	@Test
	public void opensFromLauncherWithSavedUser() {
		assertEquals("忘记密码", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(PHONE, ((TextView) screen.findViewById(R.id.activity_userphone_tv)).getText().toString());
		// The progress box starts hidden; StartApp.awaitReply waits for it to be hidden again
		// after each request.
		assertEquals(View.GONE, screen.findViewById(R.id.section_progress).getVisibility());
	}

	@Test
	public void getCodeCountsDown() throws Exception {
		StartApp.click(screen, R.id.btnGet);
		Button btnGet = screen.findViewById(R.id.btnGet);
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		assertTrue(server.sent.containsKey(PHONE));
		assertFalse(btnGet.isEnabled());
		assertEquals("120秒", btnGet.getText().toString());
		StartApp.pass(1000);
		assertEquals("119秒", btnGet.getText().toString());
		// 1000 ms and then 119000 ms make 120 seconds in all, which ends the countdown and enables
		// the button again.
		StartApp.pass(119000);
		assertEquals("短信验证", btnGet.getText().toString());
		assertTrue(btnGet.isEnabled());
	}

	@Test
	public void newPasswordWithCodeSignsOut() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		CookieManager.getInstance().setCookie("http://127.0.0.1/", "sid=1");
		StartApp.click(screen, R.id.btnGet);
		// sent maps the phone to {smsId, code}, so index 1 is the code the form must send back.
		enter(server.sent.get(PHONE)[1], "secret7", "secret7");
		StartApp.click(screen, R.id.btnOK);

		String md5 = MD5Util.MD5LC("secret7");
		assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// The server keeps what the form posted, so this shows that the form hashes the password
		// before sending it.
		assertEquals(md5, server.passwords.get(PHONE));
		assertEquals(md5, ((MyGlobal) app).user.getUserPassword());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("wsy.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// idx 1 is the user StartApp.launch saved.
		Cursor c = db.rawQuery("SELECT password FROM user WHERE idx = ?", new String[] {"1"});
		assertTrue(c.moveToFirst());
		assertEquals(md5, c.getString(0));
		db.close();
		assertFalse(app.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE).contains("user_password"));
		assertFalse(UtilsMe.isLogin(app));
		assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backClosesScreen() throws Exception {
		StartApp.click(screen, R.id.btnBack);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void badInputOrCodeIsRefused() throws Exception {
		// Each row holds the code, password, confirm and expected toast; "short" has 5 characters,
		// one below the minimum.
		String[][] cases = {
				{"", "secret7", "secret7", "请输入验证码"},
				{"123456", "", "", "请输入密码"},
				{"123456", "secret7", "secret8", "您输入的密码不一致"},
				{"123456", "short", "short", "密码不能少于6位"}};
		for (String[] c : cases) {
			enter(c[0], c[1], c[2]);
			StartApp.click(screen, R.id.btnOK);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(4, ShadowToast.shownToastCount());

		StartApp.click(screen, R.id.btnGet);
		// Appending a digit gives a seven-digit code that cannot match the six-digit one sent.
		enter(server.sent.get(PHONE)[1] + "0", "secret7", "secret7");
		StartApp.click(screen, R.id.btnOK);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(server.passwords.containsKey(PHONE));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void unreachableOrGarbledServerIsReported() throws Exception {
		// A port that was bound and then closed has nothing listening, so the connection is
		// refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("wsy.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		StartApp.click(screen, R.id.btnGet);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

		HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbled.createContext("/", ex -> {
			// A 200 reply that is not JSON should bring up the form's parse-error message, not its
			// network one.
			ex.sendResponseHeaders(200, 4);
			ex.getResponseBody().write("busy".getBytes());
			ex.close();
		});
		garbled.start();
		System.setProperty("wsy.server", "http://127.0.0.1:" + garbled.getAddress().getPort() + "/");
		StartApp.click(screen, R.id.btnGet);
		// Stopping here is fine, since click already waited for the reply.
		garbled.stop(0);
		assertEquals("服务器返回的内容有误", ShadowToast.getTextOfLatestToast());
		// After a failed send the button is usable at once, with no countdown running.
		assertTrue(((Button) screen.findViewById(R.id.btnGet)).isEnabled());
	}
}
