package com.mivirel.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.network2.NetworkManager;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ApiUrls;
import com.mivirel.app.ui.AuthenActivity;
import com.mivirel.app.ui.BindCardActivity;
import com.mivirel.app.ui.MainActivity;
import com.mivirel.app.ui.TradePsdActivity;
import com.mivirel.app.ui.VerifyMoblieActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Application: app-wide state, the stored session and every preference.
 */
public class AppContext extends Application {
	private static AppContext instance;

	public static int screenWidth;
	public static int screenHeight;
	public static int SCREEN_WIDTH;
	/** Rechecks the token on the next resume even while active; reset after use. */
	public static boolean forceActive;
	/** Cleared after an accepted order, so the trade password is not asked again. */
	public static boolean needTradePassword = true;
	/**
	 * Screens the server's next_step opens. The codes are this app's own table: the server sends
	 * "1" for real-name verification, "2" for binding a card, "3" for setting the trade password.
	 * "6" (recharge) is left out on purpose: its callbacks open RechargeActivity themselves.
	 */
	public static final Map<String, Class<?>> mNextSteps = new HashMap<String, Class<?>>();

	private static final String[] LOGIN_KEYS = {"api_token", "cell", "nick", "name", "code"};

	private boolean active;
	/** Set when showLoginRegistBox starts the login box, cleared when the box is created. */
	public boolean loginBoxStarting;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = SCREEN_WIDTH = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		AppInitializer.init(this);
		mNextSteps.put("1", AuthenActivity.class);
		mNextSteps.put("2", BindCardActivity.class);
		mNextSteps.put("3", TradePsdActivity.class);
	}

	@Override
	public void onTerminate() {
		AppInitializer.releaseServices(this);
		super.onTerminate();
	}

	public String getPreference(String key, String def) {
		return PreferenceManager.getDefaultSharedPreferences(this).getString(key, def);
	}

	public void putString(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString(key, value).commit();
	}

	public String getPreference(String key, String def, String file) {
		return getSharedPreferences(file, MODE_PRIVATE).getString(key, def);
	}

	public void putPreference(String key, String value, String file) {
		getSharedPreferences(file, MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean def, String file) {
		return getSharedPreferences(file, MODE_PRIVATE).getBoolean(key, def);
	}

	public void putBoolean(String key, boolean value, String file) {
		getSharedPreferences(file, MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public boolean isLogin() {
		return !TextUtils.isEmpty(getToken());
	}

	public String getToken() {
		return getPreference("api_token", "");
	}

	public void saveLoginInfo(LoginBean bean) {
		if (bean == null) return;
		String[] values = {bean.getApi_token(), bean.getCell(), bean.getNick(), bean.getName(), bean.getCode()};
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		for (int i = 0; i < LOGIN_KEYS.length; i++) {
			// A field the answer leaves out keeps the stored value.
			if (values[i] != null) editor.putString(LOGIN_KEYS[i], values[i]);
		}
		editor.commit();
	}

	public void logout() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		for (String key : LOGIN_KEYS) editor.remove(key);
		editor.commit();
		needTradePassword = true;
		MainActivity.showSpecialTab = false;
	}

	/**
	 * Server code 10001: the session is gone. Parallel requests may all answer so, hence the
	 * login screen opens once: not while one is started or open.
	 */
	public void showLoginRegistBox() {
		logout();
		if (!loginBoxStarting && ActivityStack.getInstance().findActivity(VerifyMoblieActivity.class) == null) {
			loginBoxStarting = true;
			startActivity(new Intent(this, VerifyMoblieActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** Asks the server whether the token still stands and stores the login details it answers. */
	public void checkToken(String token) {
		if (TextUtils.isEmpty(token)) return;
		new TypedRequest<BaseBean<LoginBean>>(this)
				.setCacheKey(ApiUrls.CHECK_TOKEN_URL)
				.setRequestMode(257)
				.setCallback(new LoginCallback(this))
				.setParser(new JsonResponseParser(new LoginBeanTypeToken(this)))
				.execute();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isAppOnForeground() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes == null) return false;
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return new PackageInfo();
		}
	}

	public boolean checkNetworkEnable() {
		return NetworkManager.getInstance(this).isNetworkAvailable();
	}
}
