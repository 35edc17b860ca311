/*
 * Resets the signed-in user's password with an SMS verification code. The get button posts a code
 * request for the stored phone number. A successful reply keeps the returned smsId and starts a
 * countdown, driven by timer_handler, that disables the button for 120 ticks. The confirm button
 * checks the inputs, then posts the MD5Util.MD5LC hash of the new password with the code and
 * smsId. On success it stores that hash, clears cookies and the saved password, and logs out. Both
 * requests answer through handler, which tells them apart by the type codes 2 and 4 given to post.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.tencent.smtt.sdk.CookieSyncManager;

import org.selrivo.ConfigInfo;
import org.selrivo.MD5Util;
import org.selrivo.MyHttpConnection;
import org.selrivo.MyUtil;
import org.selrivo.db.DBUtil;

public class ForgetPasswordActivity extends UIBaseActivity{

	/**
	 * Delay passed to sendMessageDelayed, so it is in milliseconds: 1000 gives one countdown
	 * decrement per second.
	 */
	public final long TIMER_INTERVAL = 1000;
	/**
	 * Used only as the what code of countdown messages, not as a duration, even though its value
	 * equals TIMER_INTERVAL.
	 */
	private final int REFRESH_TIME = 1000;
	
	InputMethodManager imm;
	/**
	 * Ticks left before another code can be requested; reset to 120 on each successful code reply
	 * and shown on btnGet.
	 */
	int remainTime = 120;
	
	EditText etCode;
	EditText etPassword;
	EditText etPassConfirm;
	Button btnGet;
	
	/**
	 * Taken from the last successful code reply and sent back unchanged with the password change
	 * request.
	 */
	private String smsId;
	private String userPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		
		// Read once here; both requests send this number, and the screen only displays it, so it
		// cannot be edited.
		userPhone = myglobal.user.getUserPhone();
		
		findViewById(R.id.btnGet).setOnClickListener(this);//获取验证码
		findViewById(R.id.btnOK).setOnClickListener(this);//更改
		findViewById(R.id.btnBack).setOnClickListener(this);
		
		((TextView) findViewById(R.id.activity_userphone_tv)).setText(userPhone);
		
		// Brought to front so it covers the form while a request runs; it starts hidden and each
		// handled reply hides it again.
		waitingBox = findViewById(R.id.section_progress);
		waitingBox.bringToFront();
		waitingBox.setVisibility(View.GONE);
		
		etCode = findViewById(R.id.etCode);
		etPassword = findViewById(R.id.etPassword);
		etPassConfirm = findViewById(R.id.etPassConfirm);
		btnGet = findViewById(R.id.btnGet);
		btnGet.setTextColor(getResources().getColor(R.color.white));
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.label_wangji_mima);
		((Button) findViewById(R.id.btnOK)).setText(R.string.label_queren_xiugai);
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued ticks stops the countdown from rescheduling itself after the activity is
		// destroyed.
		if (timer_handler!= null){
			timer_handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGet://获取验证码
			if (waitingBox != null){
				waitingBox.setVisibility(View.VISIBLE);
			}
			MyHttpConnection con0 = new MyHttpConnection();
			RequestParams params0 = new RequestParams();
			params0.put("phone", userPhone);
			params0.put("platformId", ConfigInfo.platformId);
			params0.put("sendType", "300");
			con0.post(ForgetPasswordActivity.this, 2, params0, handler);
			break;
		case R.id.btnOK://提交修改
			
			// Checks run in order and stop at the first failure. For example, "abc" typed in both
			// password fields passes the empty and match checks, then fails the six-character
			// minimum.
			if (MyUtil.isEmpty(etCode.getText().toString())) {
				Toast.makeText(mContext, getString(R.string.msg_qingshuru_yanzhengma), Toast.LENGTH_SHORT).show();
				return;
			}
			if (MyUtil.isEmpty(etPassword.getText().toString())) {
				Toast.makeText(mContext, getString(R.string.msg_qingshuru_mima), Toast.LENGTH_SHORT).show();
				return;
			}
			if (!etPassword.getText().toString().equals(etPassConfirm.getText().toString())){
				Toast.makeText(mContext, getString(R.string.msg_ninshurudemima_buyidao), Toast.LENGTH_SHORT).show();
				return;
			}
			if (etPassword.getText().toString().length() < 6){
				Toast.makeText(mContext, getString(R.string.msg_min_password), Toast.LENGTH_SHORT).show();
				return;
			}
			//隐藏软件盘
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			
			MyHttpConnection con = new MyHttpConnection();
			RequestParams params = new RequestParams();
			params.put("phone", userPhone);
			// Only the hash is sent; the same hash is computed again and stored locally after a
			// successful reply.
			params.put("pass", MD5Util.MD5LC(etPassword.getText().toString()));
			params.put("smsCode", etCode.getText().toString());
			params.put("smsId", smsId);
			params.put("platformId", ConfigInfo.platformId);
			con.post(ForgetPasswordActivity.this, 4, params, handler);
			if (waitingBox != null){
				waitingBox.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btnBack://返回键
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			finish();
			break;
		default:
			break;
		}
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// The bundle carries the request type code, a state where 0x01 is shown as a network
			// error, and the raw response body.
			int type = msg.getData().getInt("type");
			int state = msg.getData().getInt("state");
			String response = msg.getData().getString("content");

			if (ForgetPasswordActivity.this.mContext == null) {
				// Activity has been closed
				return;
			}

			com.alibaba.fastjson.JSONObject jsContentObj = null;

			// Any state other than 0x01 becomes 0x00 if the body parses to a non-null JSON object,
			// otherwise 0x02. Example: state 0 with an unparsable body throws, becomes 0x02, and
			// shows the content error toast.
			if (state != 0x01) {
				state = 0x02;
				try {
					jsContentObj = JSON.parseObject(response);
					if (jsContentObj == null) {
						state = 0x02;
					} else {
						state = 0x00;
					}
				} catch (Exception e) {
					state = 0x02;
				}
			}

			switch (type) {
			case 2:// 获取验证码
				if (waitingBox != null){
					waitingBox.setVisibility(View.GONE);
				}
				if (state == 0x01) {
					Toast.makeText(ForgetPasswordActivity.this.mContext, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
				} else if (state == 0x02) {
					Toast.makeText(ForgetPasswordActivity.this.mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
				} else if (state == 0x00) {
					String result = jsContentObj.getString("result");
					// Only the string "1" counts as success; a missing or other result shows the
					// server's msg instead.
					if (result != null && result.equals("1")) {
						smsId = jsContentObj.getString("smsId");
						String message = jsContentObj.getString("msg");
						
						Toast.makeText(ForgetPasswordActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
						// The button is disabled and 120 is shown at once; the first decrement
						// arrives one interval later.
						btnGet.setEnabled(false);
						remainTime = 120;
						showRemainTime();
						Message m = Message.obtain();
						m.what = REFRESH_TIME;
						timer_handler.sendMessageDelayed(m, TIMER_INTERVAL);
					} else {
						String message = jsContentObj.getString("msg");
						Toast.makeText(ForgetPasswordActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
					}

				}
				break;
			case 4:// 确定更改密码
				if (waitingBox != null){
					waitingBox.setVisibility(View.GONE);
				}
				if (state == 0x01) {
					Toast.makeText(ForgetPasswordActivity.this.mContext, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
				} else if (state == 0x02) {
					Toast.makeText(ForgetPasswordActivity.this.mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
				} else if (state == 0x00) {
					String result = jsContentObj.getString("result");
					if (result != null && result.equals("1")) {
						String message = jsContentObj.getString("msg");
						// The appended text tells the user to log in again.
						Toast.makeText(ForgetPasswordActivity.this.mContext, message + "，请重新登录", Toast.LENGTH_SHORT).show();

						//存储并强制登出
						myglobal.user.setUserPassword(MD5Util.MD5LC(etPassword.getText().toString()));
						// The password is updated in memory, then in the local database, then in
						// saved settings, before cookies and the saved password are cleared and
						// the user is logged out.
						DBUtil.updateUserPass(ForgetPasswordActivity.this.mContext, myglobal.user.getUserIdx(),
								myglobal.user.getUserPassword());
						MyUtil.saveUserPasswordInfo(mContext);
						// 清除cookie
						CookieSyncManager.createInstance(ForgetPasswordActivity.this.mContext);
						CookieManager.getInstance().removeAllCookie();
						
						MyUtil.clearUserPassword(ForgetPasswordActivity.this.mContext);
						MyUtil.processLogout(ForgetPasswordActivity.this.mContext);
						finish();
							
					} else {
						String message = jsContentObj.getString("msg");
						Toast.makeText(ForgetPasswordActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}

		}
	};
	
	
	// for timer task
	private Handler timer_handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case REFRESH_TIME:
				if (ForgetPasswordActivity.this.mContext != null) {
					// Each tick decrements and redraws, and reschedules only while time remains.
					// After 120 ticks the value reaches 0 and the chain stops.
					remainTime--;
					showRemainTime();
					if (remainTime > 0) {
						Message m = Message.obtain();
						m.what = REFRESH_TIME;
						timer_handler.sendMessageDelayed(m, TIMER_INTERVAL);
					}
				}
				break;
			}
		}
	};
	
	/**
	 * A positive value shows the count followed by the seconds label, for example 87 then
	 * label_miao. Zero restores the request label and re-enables the button.
	 */
	private void showRemainTime() {
		if (remainTime > 0) {
			btnGet.setText(remainTime + getString(R.string.label_miao));
		} else {
			btnGet.setText(getString(R.string.label_duanxin_yanzheng));
			btnGet.setEnabled(true);
		}
	}
}
