/*
 * Builds, configures and shows the app's modal dialogs and popups. Most dialog methods follow one
 * sequence: create a Dialog with a style, set a layout, look up its views, attach listener objects
 * from this package, call show(), and then size the window to two thirds of the screen width from
 * getScreenSize. The warning-line and peizi methods build PopupWindows instead and place them
 * relative to an anchor view. The two peizi popups keep a preference flag per app versionCode,
 * which limits how often they appear.
 */
package com.mivirel.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.widget.TradePasswordDialog;

/**
 * Suppresses lint's newer-API warnings for the whole class.
 */
@SuppressLint("NewApi")
public class DialogUtils {

	private static Dialog dialog;

	/**
	 * Returns {widthPixels, heightPixels, densityDpi} for the default display. If any step throws,
	 * the exception is printed and the array keeps its zero defaults. Callers that compute a width
	 * as size[0] * 2 / 3 would then get 0.
	 */
	public static int[] getScreenSize(Context context) {
		int size[] = new int[3];
		try {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			size[0] = displayMetrics.widthPixels;
			size[1] = displayMetrics.heightPixels;
			size[2] = displayMetrics.densityDpi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return size;
	}

	/**
	 * 
	 * @param context
	 * @return 加载中对话框
	 */
	public static Dialog showLoadingDialog(Context context) {
		// The returned dialog is already showing, and the caller is responsible for dismissing it.
		// Only outside touches are blocked from closing it; setCancelable is never called, so the
		// back key still cancels it.
		Dialog noticeDialog = new Dialog(context, R.style.MyDialog_Theme);
		noticeDialog.setContentView(R.layout.dialog_loading_ohter);
		noticeDialog.setCanceledOnTouchOutside(false);
		ImageView mPop_dialog_rote_iv = (ImageView) noticeDialog
				.findViewById(R.id.loading_ohter_cicle);
		Animation pop_dialog_rote = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		mPop_dialog_rote_iv.setAnimation(pop_dialog_rote);
		// setAnimation only attaches the animation, and start() begins it so the spinner turns as
		// soon as the dialog appears.
		pop_dialog_rote.start();// 开始动画
		noticeDialog.show();
		// The window is stretched to fill the screen in both directions, and this is done after
		// show().
		noticeDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return noticeDialog;

	}

	/**
	 * 
	 * @param context
	 * @return 加载中对话框
	 */
	public static Dialog showLoadingDialogAlt(Context context) {
		// Identical to showLoadingDialog except for the Three_Item_Dialog style.
		Dialog noticeDialog = new Dialog(context, R.style.Three_Item_Dialog);
		noticeDialog.setContentView(R.layout.dialog_loading_ohter);
		noticeDialog.setCanceledOnTouchOutside(false);
		ImageView mPop_dialog_rote_iv = (ImageView) noticeDialog
				.findViewById(R.id.loading_ohter_cicle);
		Animation pop_dialog_rote = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		mPop_dialog_rote_iv.setAnimation(pop_dialog_rote);
		pop_dialog_rote.start();// 开始动画
		noticeDialog.show();
		noticeDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return noticeDialog;

	}

	/**
	 * The confirm listener receives only the context and not the dialog, so whether this dialog is
	 * closed on that path depends on FinishActivityClickListener.
	 */
	public static void showInterruptDialog(Context context) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_interrupt);

		TextView logOutCancel = (TextView) dialog
				.findViewById(R.id.dialog_logout_cancel);
		TextView logOutOk = (TextView) dialog
				.findViewById(R.id.dialog_logout_ok);
		logOutCancel.setOnClickListener(new CancelDismissListener(dialog));
		logOutOk.setOnClickListener(new FinishActivityClickListener(context));

		dialog.show();
		// The window is given an integer two-thirds width and a wrapped height. For example, a
		// width of 1080 gives 2160 / 3 = 720, and 1081 also gives 720 because the division
		// truncates.
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Reuses the dialog_interrupt layout and overwrites only its description text before the
	 * buttons are wired.
	 */
	public static void showDiscardDialog(Context context) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_interrupt);
		TextView tipsDes = (TextView) dialog.findViewById(R.id.tips_des);
		tipsDes.setText("是否放弃本次配资操作?");
		TextView logOutCancel = (TextView) dialog
				.findViewById(R.id.dialog_logout_cancel);
		TextView logOutOk = (TextView) dialog
				.findViewById(R.id.dialog_logout_ok);
		logOutCancel.setOnClickListener(new DialogDismissThirdClickListener(
				dialog));
		logOutOk.setOnClickListener(new FinishActivitySecondClickListener(
				context));

		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Both buttons receive the dialog as well as the context.
	 */
	public static void showOperationDialog(Context context) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_opration);
		TextView logOutCancel = (TextView) dialog
				.findViewById(R.id.dialog_logout_cancel);
		TextView logOutOk = (TextView) dialog
				.findViewById(R.id.dialog_logout_ok);
		logOutCancel.setOnClickListener(new TradePsdCommitExitClickListener(
				dialog, context));
		logOutOk.setOnClickListener(new StockListOpenClickListener(dialog,
				context));

		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The cancel listener receives only the context, while the confirm listener also gets the
	 * dialog.
	 */
	public static void showSellOperationDialog(Context context) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_sell_opration);
		TextView logOutCancel = (TextView) dialog
				.findViewById(R.id.dialog_logout_cancel);
		TextView logOutOk = (TextView) dialog
				.findViewById(R.id.dialog_logout_ok);
		logOutCancel.setOnClickListener(new StockDetailResetClickListener(
				context));
		logOutOk.setOnClickListener(new SelectHaveStockClickListener(dialog,
				context));

		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
	}

	public static void showServiceDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_kefu);
		// With both the back key and outside touches disabled, the dialog can only be closed
		// through its two buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView cancle = (TextView) dialog.findViewById(R.id.dialog_kefu_cancle);
		TextView ok = (TextView) dialog.findViewById(R.id.dialog_kefu_ok);
		cancle.setOnClickListener(new CancelDismissListener(dialog));
		ok.setOnClickListener(new ServiceOkClickListener(context, dialog));

		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
		// The window animation is set after show(), once the window exists.
		dialog.getWindow().setWindowAnimations(R.style.popwin_down_anim_style);
	}

	public static void showLogoutDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_logout);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView logOutCancel = (TextView) dialog
				.findViewById(R.id.dialog_logout_cancel);
		TextView logOutOk = (TextView) dialog
				.findViewById(R.id.dialog_logout_ok);
		TextView tips = (TextView) dialog.findViewById(R.id.tips);
		TextView tipsDes = (TextView) dialog.findViewById(R.id.tips_des);
		// The confirm label, the title and the description from dialog_logout are overwritten
		// here, so the layout's own texts never appear.
		logOutOk.setText("确定");
		tips.setText("提示");
		tipsDes.setText("确定退出炒饭?");
		// Cancel only dismisses the dialog, and confirm hands both the context and the dialog to
		// LogoutClickListener.
		logOutCancel.setOnClickListener(new OkDismissListener(dialog));
		logOutOk.setOnClickListener(new LogoutClickListener(context, dialog));

		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.popwin_down_anim_style);
	}

	/**
	 * Same layout and setup as showLogoutDialog, with a different description. The position
	 * argument is passed unchanged to LogoutClickListener2 on confirm.
	 */
	public static void showAccountLogoutDialog(Context context, int position) {
		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_logout);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView logOutCancel = (TextView) dialog
				.findViewById(R.id.dialog_logout_cancel);
		TextView logOutOk = (TextView) dialog
				.findViewById(R.id.dialog_logout_ok);
		TextView tips = (TextView) dialog.findViewById(R.id.tips);
		TextView tipsDes = (TextView) dialog.findViewById(R.id.tips_des);
		logOutOk.setText("确定");
		tips.setText("提示");
		tipsDes.setText("确定要退出当前账号?");
		logOutCancel.setOnClickListener(new CloseDismissListener(dialog));
		logOutOk.setOnClickListener(new LogoutClickListener2(dialog, context, position));

		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.popwin_down_anim_style);
	}

	/**
	 * 预警线详情 弹出框
	 * 
	 * @param context
	 * @param warnLine
	 *            预警线
	 * @param stopLine
	 *            平仓线
	 * @return
	 */
	public static PopupWindow showWarnLinePopup(Activity context,
			View clickButton, double warnLine, double stopLine,
			double allMoney, int status) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int top = clickButton.getTop();
		int height = clickButton.getHeight();

		// The layout is inflated with no parent, so the PopupWindow constructor's width and height
		// decide its size.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.warn_line_content, null);

		((TextView) contentView.findViewById(R.id.warn_line)).setText(""
				+ DataFormatUtils.formatMoneyWide(warnLine) + " 元");
		((TextView) contentView.findViewById(R.id.clear_line)).setText(""
				+ DataFormatUtils.formatMoneyWide(stopLine) + " 元");
		TextView ok = (TextView) contentView.findViewById(R.id.ok);
		TextView spcg_gpgz = (TextView) contentView
				.findViewById(R.id.spcg_gpgz);
		ImageView spcg_why = (ImageView) contentView.findViewById(R.id.spcg_why);
		TextView allMoneyTv = (TextView) contentView
				.findViewById(R.id.warn_line_allmoney);
		LinearLayout statusLayout = (LinearLayout) contentView
				.findViewById(R.id.warn_line_status_ll);
		ImageView statusIv = (ImageView) contentView
				.findViewById(R.id.warn_line_status);
		ImageView statusPoint = (ImageView) contentView
				.findViewById(R.id.warn_line_status_point);
		allMoneyTv.setText(DataFormatUtils.formatMoneyWide(allMoney) + " 元");
		// Status 0, 1 and 2 select the trade_health, trade_warn and trade_danger drawables. The
		// point marker is hidden for 0 and shown for 1 and 2. Any other value leaves the layout
		// defaults untouched.
		switch (status) {
		case 0:
			statusIv.setBackgroundResource(R.drawable.trade_health);
			statusPoint.setVisibility(View.GONE);
			break;
		case 1:
			statusIv.setBackgroundResource(R.drawable.trade_warn);
			statusPoint.setVisibility(View.VISIBLE);
			break;
		case 2:
			statusIv.setBackgroundResource(R.drawable.trade_danger);
			statusPoint.setVisibility(View.VISIBLE);
			break;
		}
		// Tapping the status row forwards the same status code to StartActivityClickListener.
		statusLayout.setOnClickListener(new StartActivityClickListener(status,
				context));
		spcg_gpgz.setOnClickListener(new BuyRulesWebClickListener(context));
		spcg_why.setOnClickListener(new BuyRulesWebDuplicateClickListener(
				context));
		// The popup width is 70% of AppContext.screenWidth, truncated to an int. For example, 1080
		// gives 756.
		PopupWindow popupWindow = new PopupWindow(contentView,
				(int) (AppContext.screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches are made to dismiss the popup, and the background drawable set next is
		// what lets the PopupWindow react to them on older platforms.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
		// Alpha 150 out of 255 makes the backdrop about 59% opaque.
		popupWindow.getBackground().setAlpha(150);
		popupWindow.setAnimationStyle(R.style.scale_anim_style);
		popupWindow.setFocusable(true);
		// The popup is centred in the window that holds clickButton, with no offset.
		popupWindow.showAtLocation(clickButton, Gravity.CENTER, 0, 0);
		// The OK listener is attached only after the PopupWindow exists, because the listener
		// needs a reference to it.
		ok.setOnClickListener(new PopupDismissClickListener(popupWindow));
		return popupWindow;
	}

	/**
	 * Only creates the password dialog and registers the completion listener. Nothing here shows
	 * it, so the caller must call show() on the returned dialog.
	 */
	public static TradePasswordDialog showConfirmDialog(Context context,
			TradePasswordDialog.PasswordCompleteListener listnerCompleteListener) {
		TradePasswordDialog tradeDialog = null;
		tradeDialog = new TradePasswordDialog(context, R.style.MyDialog_Theme);
		tradeDialog.setOnPasswordCompleteListener(listnerCompleteListener);
		return tradeDialog;
	}

	/**
	 * Outside touches do not close this dialog; the OK button or the back key does.
	 */
	public static void showAccountDialog(Context context) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_account);
		dialog.setCanceledOnTouchOutside(false);
		TextView ok = (TextView) dialog.findViewById(R.id.dialog_account_ok);
		ok.setOnClickListener(new DialogDismissClickListener(dialog));
		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.scale_anim_style);
	}

	/**
	 * Both amounts are displayed exactly as the caller formatted them.
	 */
	public static void showWithdrawDialog(Context context,
			String totalWithdraw, String totalRecharge) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_zjmx);
		ImageView close = (ImageView) dialog.findViewById(R.id.zjmx_close);
		TextView tvWithdraw = (TextView) dialog
				.findViewById(R.id.total_withdraw);
		TextView tvRecharge = (TextView) dialog
				.findViewById(R.id.total_recharge);
		tvWithdraw.setText(totalWithdraw);
		tvRecharge.setText(totalRecharge);
		close.setOnClickListener(new DialogDismissSecondClickListener(dialog));
		dialog.show();
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(context)[0] * 2 / 3,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.scale_anim_style);
	}
	
	/**
	 * 当前版本首次调用时显示配资提示弹窗
	 * @param v
	 * @param context
	 */
	public static void showPeiziPopup(View v, Context context) {

		// The flag key is "peizi" followed by the versionCode, so for example version 12 uses
		// "peizi12". Boolean.parseBoolean yields false for anything but "true", ignoring case. The
		// flag is written as "false" before the popup is built, so later calls skip it until the
		// versionCode changes.
		if (Boolean.parseBoolean(AppContext.getInstance().getPreference("peizi"+AppContext.getInstance().getPackageInfo().versionCode,
				"true", "firstpeizi"))) {
			AppContext.getInstance().putPreference("peizi"+AppContext.getInstance().getPackageInfo().versionCode, "false", "firstpeizi");

			// Casting the context to Activity means this method fails for any context that is not
			// an Activity.
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			View popupWindow_view = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_peizi, null);
			ImageView arrow = (ImageView) popupWindow_view.findViewById(R.id.popup_img);
			arrow.setBackgroundResource(R.drawable.icon_popupwindonw);
			// 创建一个PopuWidow对象
			PopupWindow popupWindow = new PopupWindow(popupWindow_view,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			WindowManager.LayoutParams lp = ((Activity) context).getWindow()
					.getAttributes();
			// The activity window's alpha is set to 0.7 while the popup is shown. Nothing in this
			// method restores it; the touch listener receives both the popup and the context.
			lp.alpha = 0.7f;
			((Activity) context).getWindow().setAttributes(lp);

			popupWindow_view
					.setOnTouchListener(new PopupTouchDismissListener(
							popupWindow, context));

			// The popup is pinned to the window's right edge, and its y offset is half the
			// anchor's height above the anchor's top. For example, an anchor at y 400 that is 80
			// tall gives 360.
			int[] location = new int[2];
			v.getLocationInWindow(location);
			popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT,
					0, location[1] - v.getHeight()/2);
			// Changing focusability on a PopupWindow that is already showing takes effect only
			// after update().
			popupWindow.setFocusable(true);
			popupWindow.update();
		}
	}

	/**
	 * 显示我的配资提示弹窗, type 不为 0 时记为当前版本已显示
	 * @param arrowTv
	 * @param calTv
	 * @param context
	 * @param type
	 */
	public static void showMyPeiziPopup(View arrowTv, View calTv, final Context context, final int type) {

		// Unlike showPeiziPopup, the "false" flag is written only when type is not 0. A type 0
		// call therefore leaves the flag set, and the popup can show again.
		if (
				Boolean.parseBoolean(AppContext.getInstance().getPreference("mypeizi"+AppContext.getInstance().getPackageInfo().versionCode,
				"true", "firstmypeizi"))) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			View popupWindow_view = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_peizi, null);
			ImageView arrow = (ImageView) popupWindow_view.findViewById(R.id.popup_img);
			if (type == 0) {
				arrow.setBackgroundResource(R.drawable.pop_peizi0);
			} else {
				arrow.setBackgroundResource(R.drawable.pop_peizi1);
				AppContext.getInstance().putPreference("mypeizi"+AppContext.getInstance().getPackageInfo().versionCode, "false", "firstmypeizi");
			}
			// 创建一个PopuWidow对象
			PopupWindow popupWindow = new PopupWindow(popupWindow_view,
					(int)(AppContext.screenWidth*0.67), (int)(AppContext.screenWidth*0.32));

			WindowManager.LayoutParams lp = ((Activity) context).getWindow()
					.getAttributes();
			lp.alpha = 0.7f;
			((Activity) context).getWindow().setAttributes(lp);

			// The listener receives the original arrowTv and calTv before the anchor is reassigned
			// below.
			popupWindow_view
					.setOnTouchListener(new PopupTouchDismissAndRunListener(
							popupWindow, context, type, arrowTv, calTv));
			// For any non-zero type the popup is anchored to calTv instead.
			if (type != 0) {
				arrowTv = calTv;
			}
			int[] location = new int[2];
			arrowTv.getLocationInWindow(location);
			Log.d("debug", "position " + popupWindow.getWidth());
			if (type == 0) {
				// The offsets put a point about 22% across and 63% down the popup at the anchor's
				// centre. For a screenWidth of 1080, arrowleft is 161 and arrowTop is 217, so x =
				// anchorX − 161 + width / 2.
				int arrowleft = (int)(AppContext.screenWidth*0.67*0.2225);
				int arrowTop = (int)(AppContext.screenWidth*0.32*0.63);
				popupWindow.showAtLocation(arrowTv, Gravity.NO_GRAVITY, location[0]-arrowleft+arrowTv.getWidth()/2,
						location[1]+arrowTv.getHeight()/2-arrowTop);
			} else {
				// For other types the point sits about 73% across and 13% of the height from the
				// top. For a screenWidth of 1080 that gives offsets of 528 and 44.
				int arrowleft = (int)(AppContext.screenWidth*0.67*0.73);
				int bottom = (int)(AppContext.screenWidth*0.32*0.13);
				popupWindow.showAtLocation(arrowTv, Gravity.NO_GRAVITY, location[0]-arrowleft+arrowTv.getWidth()/2,
						location[1]+arrowTv.getHeight()/2-bottom);
			}
			popupWindow.setFocusable(true);
			popupWindow.update();
		}
	}

	/**
	 * The three rates are formatted to four decimals and their row is made visible only when
	 * isUpdate is true. Otherwise the row keeps its layout default.
	 */
	public static void showFoundDialog(Context context, boolean isUpdate, double sevenD, double thithD, double tweveD) {

		Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_found);
		ImageView iv_help = (ImageView)dialog.findViewById(R.id.dialog_found_help);
		iv_help.setOnClickListener(new CoefficientClickListener(context));
		LinearLayout isUpdateLl  = (LinearLayout)dialog.findViewById(R.id.dialog_found_isinfor);
		TextView sevenDTV = (TextView) dialog.findViewById(R.id.seven_d);
		TextView thihtDTV = (TextView) dialog.findViewById(R.id.thith_d);
		TextView tweveDTV = (TextView) dialog.findViewById(R.id.tweve_d);
		if (isUpdate) {
			sevenDTV.setText(DataFormatUtils.formatMoneyFourDecimal(sevenD));
			thihtDTV.setText(DataFormatUtils.formatMoneyFourDecimal(thithD));
			tweveDTV.setText(DataFormatUtils.formatMoneyFourDecimal(tweveD));
			isUpdateLl.setVisibility(View.VISIBLE);
		}

		dialog.show();
		// Unlike the other dialogs, this one spans the full screen width.
		dialog.getWindow().setLayout(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.scale_anim_style);
	}
}
