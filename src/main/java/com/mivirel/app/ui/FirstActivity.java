/*
 * Start-up router that opens GuideActivity the first time the current app version runs and
 * MainActivity otherwise, then closes itself.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivirel.app.AppContext;

public class FirstActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key joins "first" with the versionCode, for example "first12" for version 12, in the
		// "firstUse" store. It defaults to "true", so each new version shows the guide once, and
		// the flag is written as "false" before the guide opens.
		if(Boolean.parseBoolean(AppContext.getInstance().getPreference("first"+AppContext.getInstance().getPackageInfo().versionCode, "true", "firstUse"))){
			AppContext.getInstance().putPreference("first"+AppContext.getInstance().getPackageInfo().versionCode, "false","firstUse");
			startActivity(new Intent(this,GuideActivity.class));
		}else{
			startActivity(new Intent(this,MainActivity.class));
		}
		finish();
	}
}
