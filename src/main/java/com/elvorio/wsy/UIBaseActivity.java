/*
 * Base for the app's screens: onCreate gives each subclass itself as mContext and the process-wide
 * MyGlobal, which holds the signed-in user, and every subclass must handle view clicks itself.
 */
package com.elvorio.wsy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class UIBaseActivity extends Activity implements View.OnClickListener {

	// null once the activity is destroyed, so late replies can tell it has closed
	protected Context mContext;
	protected MyGlobal myglobal;
	protected RelativeLayout waitingBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		myglobal = (MyGlobal) getApplication();
	}

	@Override
	protected void onDestroy() {
		mContext = null;
		super.onDestroy();
	}
}
