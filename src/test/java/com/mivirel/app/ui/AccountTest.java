/*
 * Walks the account screens end to end under Robolectric against the stub server. It covers phone
 * entry leading to login or registration, nickname and avatar, the real-name check, trade password
 * reset, card binding, logging out and the session check. Helpers launch a screen, type, click and
 * follow to the screen it starts, and until waits for the asynchronous reply that a step depends
 * on. Each flow also checks the server's user record or stored preferences. Refusals check the
 * toast and that no request or screen followed.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.stub.StubState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Jobs 3-9 and 39: log in, register, user centre, real name, trade password, bank card, log out, session upkeep. */
public class AccountTest extends AppTestBase {

    /** Lets the requests that are on their way finish. */
    private static void pass() throws Exception {
        settle();
        // Advances the main looper clock by 500 ms after settle, so posts delayed up to that long
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static AppContext app() {
        return AppContext.getInstance();
    }

    /** Enters the phone on the first screen and follows it to the code screen the server's answer picks. */
    private static <T extends Activity> T startWith(String cell, Class<T> next) throws Exception {
        VerifyMoblieActivity verify = launch(VerifyMoblieActivity.class);
        type(verify, R.id.user_longin_et, cell);
        click(verify, R.id.verifymobile_btn);
        // The next screen starts only once the server has answered the phone check, so the wait
        // must come before following.
        until(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // Which screen comes next depends on whether the server knows the phone; the caller names
        // the one it expects.
        return follow(verify, next);
    }

    /** Taps a row that starts a screen for a result, lets the picker pick and hands its answer back. */
    private static void pick(Activity from, int row, Class<? extends Activity> screen, Picker picker) throws Exception {
        click(from, row);
        // Peeks, so the started intent stays queued for follow below.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity chooser = follow(from, screen);
        picker.pick(chooser);
        // A picker that has chosen must have finished its screen with a result.
        assertTrue(chooser.isFinishing());
        // The chooser's result is handed back by hand, since Robolectric does not deliver it to
        // the starting screen on its own.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    private interface Picker {
        void pick(Activity chooser) throws Exception;
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        // Opening a session gives the phone an account on the server, so the phone check routes to
        // the login screen rather than registration.
        server.state.openSession("13800000003", null);
        LoginActivity login = startWith("13800000003", LoginActivity.class);
        // The screen requests the first code on arrival, without a click; once that reply lands,
        // the button stays disabled for the countdown.
        pass();
        assertFalse(login.getCodeButton.isEnabled());
        assertTrue(text(login, R.id.login_get_code).endsWith("秒后重发"));
        // Sixty seconds of looper time run the countdown out and enable the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.getCodeButton.isEnabled());
        String first = server.state.lastSms("13800000003");
        click(login, R.id.login_get_code);
        // A resend must record a different code and restart the countdown before the new code is
        // typed.
        until(() -> !first.equals(server.state.lastSms("13800000003")) && !login.getCodeButton.isEnabled());
        type(login, R.id.login_code_et, server.state.lastSms("13800000003"));
        click(login, R.id.login_btn);
        until(login::isFinishing);
        // The token the app now holds maps to this phone on the server, so the login stored the
        // fresh session.
        assertEquals("13800000003", server.state.sessions.get(app().getToken()));
        assertEquals("13800000003", app().getPreference("cell", ""));
    }

    @Test
    public void malformedPhoneIsRefused() throws Exception {
        VerifyMoblieActivity verify = launch(VerifyMoblieActivity.class);
        // The number begins with 12, and the client refuses it before any request: no SMS is
        // recorded and no screen starts.
        type(verify, R.id.user_longin_et, "12800000003");
        click(verify, R.id.verifymobile_btn);
        pass();
        assertEquals("手机号格式不正确，请重新输入", toast());
        assertNull(server.state.lastSms("12800000003"));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void registerWithInviteCodeThenSetNick() throws Exception {
        server.state.openSession("13800000040", null);
        // An existing user's invite code, given at registration, must end up as the new user's
        // inviter.
        String inviter = server.state.user("13800000040").code;
        // This phone has no account, so the check routes to registration.
        RegistActivity regist = startWith("13800000004", RegistActivity.class);
        type(regist, R.id.regist_code_et, server.state.lastSms("13800000004"));
        type(regist, R.id.register_yqm, inviter);
        click(regist, R.id.register_btn);
        until(regist::isFinishing);
        assertEquals(inviter, server.state.user("13800000004").inviter);
        assertTrue(app().isLogin());
        RegistFinisiActivity finish = follow(regist, RegistFinisiActivity.class);
        type(finish, R.id.regist_nick, "小明");
        click(finish, R.id.finish_start);
        until(finish::isFinishing);
        assertEquals("小明", server.state.user("13800000004").nick);
        assertEquals("小明", app().getPreference("nick", ""));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        RegistActivity regist = startWith("13800000041", RegistActivity.class);
        // Five digits are refused on the client, so the toast is checked without waiting.
        type(regist, R.id.regist_code_et, "12345");
        click(regist, R.id.register_btn);
        assertEquals("请输入正确的手机验证码", toast());
        String code = server.state.lastSms("13800000041");
        // A six-digit code that always differs from the one sent: if the real code is 000000,
        // 000001 is typed instead.
        type(regist, R.id.regist_code_et, code.equals("000000") ? "000001" : "000000");
        click(regist, R.id.register_btn);
        // This time the server refuses the code, and neither an account nor a login results.
        until(() -> "验证码错误".equals(toast()));
        assertFalse(regist.isFinishing());
        assertNull(server.state.user("13800000041"));
        assertFalse(app().isLogin());
    }

    @Test
    public void userCentreChangesNickAndAvatar() throws Exception {
        loggedIn("13800000005");
        UserCenterActivity centre = launch(UserCenterActivity.class);
        answered(); // the token check on resume stores the server's nick; it must not come after the change
        assertEquals("未认证", text(centre, R.id.usercenter_name));
        // The middle four digits of the phone are masked.
        assertEquals("138****0005", text(centre, R.id.usercenter_phone));
        click(centre, R.id.user_center_nick);
        EditNickActivity edit = follow(centre, EditNickActivity.class);
        type(edit, R.id.editnick_et, "股神");
        click(edit, R.id.editnick_btn);
        until(edit::isFinishing);
        assertEquals("股神", server.state.user("13800000005").nick);
        // onResume is called by hand so the screen reloads the nick the server now holds.
        centre.onResume();
        assertEquals("股神", text(centre, R.id.usercenter_nick));

        File photo = new File(centre.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A real 300 by 200 PNG is written to the cache dir, to be returned as the gallery pick.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        click(centre, R.id.user_center_head);
        Intent request = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // The pick comes back as a file Uri, and the screen must produce a file at headPath from
        // it.
        shadowOf(centre).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(new File(centre.headPath).isFile());
    }

    @Test
    public void emptyNickIsRefused() throws Exception {
        loggedIn("13800000050");
        EditNickActivity edit = launch(EditNickActivity.class);
        click(edit, R.id.editnick_btn);
        // An empty nick is refused on the client, with no request sent.
        assertEquals("请输入昵称", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void realNameVerification() throws Exception {
        loggedIn("13800000006");
        UserCenterActivity centre = launch(UserCenterActivity.class);
        click(centre, R.id.user_center_authen);
        AuthenActivity authen = follow(centre, AuthenActivity.class);
        type(authen, R.id.authen_name, "张三");
        // An 18-character id number whose last character is X.
        type(authen, R.id.authen_card, "11010519491231002X");
        click(authen, R.id.authen_btn);
        until(authen::isFinishing);
        assertEquals("11010519491231002X", server.state.user("13800000006").idCard);
        centre.onResume();
        // After the reload, the real-name row is disabled.
        assertFalse(centre.authenLayout.isEnabled());
        assertEquals("张三", app().getPreference("name", ""));
    }

    @Test
    public void malformedNameAndIdCardAreRefused() throws Exception {
        loggedIn("13800000060");
        AuthenActivity authen = launch(AuthenActivity.class);
        // A Latin name is refused first, then a 10-digit id. Both toasts appear without waiting.
        // pass then lets any request land before the check that the server still holds an empty
        // name.
        type(authen, R.id.authen_name, "Zhang");
        type(authen, R.id.authen_card, "11010519491231002X");
        click(authen, R.id.authen_btn);
        assertEquals("请输入正确的姓名", toast());
        type(authen, R.id.authen_name, "张三");
        type(authen, R.id.authen_card, "1101051949");
        click(authen, R.id.authen_btn);
        assertEquals("身份证格式不正确，请重新输入", toast());
        pass();
        assertEquals("", server.state.user("13800000060").name);
    }

    @Test
    public void resetTradePassword() throws Exception {
        // The returned server record is read at the end for the new trade password.
        StubState.User user = readyUser("13800000007");
        UserCenterActivity centre = launch(UserCenterActivity.class);
        click(centre, R.id.user_center_trdepw);
        // This row starts the phone step only after a server reply.
        until(() -> shadowOf(centre).peekNextStartedActivity() != null);
        ValidatePhoneActivity phone = follow(centre, ValidatePhoneActivity.class);
        click(phone, R.id.validatephone_getcode);
        until(() -> server.state.lastSms("13800000007") != null && text(phone, R.id.validatephone_getcode).endsWith("秒后重发"));
        type(phone, R.id.validatephone_code, server.state.lastSms("13800000007"));
        click(phone, R.id.phone_next);
        until(() -> shadowOf(phone).peekNextStartedActivity() != null);
        ValidateIdentityActivity identity = follow(phone, ValidateIdentityActivity.class);
        type(identity, R.id.validatecard_et, "11010519491231002X");
        click(identity, R.id.identity_next);
        until(identity::isFinishing);
        // Finishing the identity step must also have finished the phone step.
        assertTrue(phone.isFinishing());
        TradePsdActivity psd = follow(identity, TradePsdActivity.class);
        type(psd, R.id.regist_tread_password_et, "246810");
        type(psd, R.id.regist_tread_repassword_et, "246810");
        // The finish button is enabled only once both entries match.
        assertTrue(psd.finishText.isEnabled());
        click(psd, R.id.regist_finish);
        until(psd::isFinishing);
        assertEquals("246810", user.tradePassword);
    }

    @Test
    public void tradePasswordsThatDoNotMatchAreRefused() throws Exception {
        TradePsdActivity psd = launch(TradePsdActivity.class);
        type(psd, R.id.regist_tread_password_et, "123456");
        // Entering six digits reveals the repeat field.
        assertEquals(View.VISIBLE, psd.reinputContent.getVisibility());
        type(psd, R.id.regist_tread_repassword_et, "654321");
        // A mismatch shows a toast, clears the repeat field and leaves finish disabled.
        assertEquals("两次密码输入不一致，请重新输入", toast());
        assertEquals("", text(psd, R.id.regist_tread_repassword_et));
        assertFalse(psd.finishText.isEnabled());
    }

    @Test
    public void bindCardWhenTheGateAsksForOne() throws Exception {
        StubState.User user = readyUser("13800000008");
        // Without a card, the recharge entry leads to card binding.
        user.card = null;
        // Set before launch; with it on, the fourth tab, index 3, holds the recharge entry used
        // below.
        MainActivity.showSpecialTab = true;
        MainActivity main = launch(MainActivity.class);
        main.tabGroup.getChildAt(3).performClick();
        pass();
        click(main, R.id.recharge_ll);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        BindCardActivity card = follow(main, BindCardActivity.class);
        assertEquals("充值提现前请先绑定本人银行卡", text(card, R.id.bindcard_info));
        pick(card, R.id.bindcard_bank_ll, BankListActivity.class, banks -> {
            // The bank list loads asynchronously, so the picker waits for rows before choosing the
            // first.
            until(() -> !((BankListActivity) banks).bankBeans.isEmpty());
            ((BankListActivity) banks).bankListView.performItemClick(null, 0, 0);
        });
        pick(card, R.id.bindcard_city_ll, CityListActivity.class, cities -> {
            // The typed letters filter the city list, and the first match is chosen.
            type(cities, R.id.city_all_list_serch_et, "hz");
            ((CityListActivity) cities).cityListView.performItemClick(null, 0, 0);
        });
        assertEquals("杭州", text(card, R.id.bindcard_city_name));
        type(card, R.id.bindcard_card_number, "6222000011112222");
        // Digits are shown in groups of four; the server receives them without spaces, as checked
        // below.
        assertEquals("6222 0000 1111 2222", text(card, R.id.bindcard_card_number));
        type(card, R.id.bingcard_phone, "13800000088");
        click(card, R.id.bingcard_getcode);
        // orderId arrives with the SMS reply, so the code is typed only after it.
        until(() -> card.orderId != null);
        type(card, R.id.bingcard_code, server.state.lastSms("13800000088"));
        click(card, R.id.bind_card_btn);
        until(card::isFinishing);
        assertEquals("6222000011112222", user.card.cardNo);
        // The province is never typed; it must follow from the chosen city.
        assertEquals("浙江省", user.card.province);
        // The server's bank name may be longer than the one on screen, so only its ending is
        // compared.
        assertTrue(user.card.bankName.endsWith(text(card, R.id.bindcard_bank_name)));
    }

    @Test
    public void cardNeedsABankFirst() throws Exception {
        readyUser("13800000080").card = null;
        BindCardActivity card = launch(BindCardActivity.class);
        type(card, R.id.bindcard_card_number, "6222000011112222");
        type(card, R.id.bingcard_phone, "13800000080");
        click(card, R.id.bingcard_getcode);
        // The bank check runs before the SMS request and stops it: after pass, there is still no
        // orderId.
        assertEquals("请选择开户银行", toast());
        pass();
        assertNull(card.orderId);
    }

    @Test
    public void logOut() throws Exception {
        loggedIn("13800000009");
        // With the flag off, the fifth tab, index 4, holds the log-out row.
        MainActivity.showSpecialTab = false;
        MainActivity main = launch(MainActivity.class);
        main.tabGroup.getChildAt(4).performClick();
        pass();
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_loginout_ll).getVisibility());
        click(main, R.id.more_loginout);
        assertEquals("确定要退出当前账号?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_des)).getText().toString());
        // Confirming logs out, sends the main screen back to its first tab and hides the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_ok).performClick();
        pass();
        assertFalse(app().isLogin());
        assertEquals("", app().getPreference("cell", ""));
        assertEquals(main.tabGroup.getChildAt(0).getId(), main.tabGroup.getCheckedRadioButtonId());
        assertEquals(View.GONE, main.findViewById(R.id.more_loginout_ll).getVisibility());
    }

    @Test
    public void sessionCheckRefreshesTheLogin() throws Exception {
        loggedIn("13800000039");
        // Only the server's record changes; the token check made when the user centre launches
        // must copy the new nick into preferences.
        server.state.user("13800000039").nick = "老王";
        launch(UserCenterActivity.class);
        until(() -> "老王".equals(app().getPreference("nick", "")));
    }
}
