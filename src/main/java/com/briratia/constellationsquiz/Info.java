package com.briratia.constellationsquiz;

import android.app.Activity;
import android.os.Bundle;

/**
 * Info screen: shows a short text about the app.
 */
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
