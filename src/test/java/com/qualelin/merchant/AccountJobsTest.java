/*
 * Robolectric tests that walk the account screens the way a user would: agreement and permission
 * dialogs, password and SMS login, password reset and change, logout, account deletion, expired
 * sessions and the install-permission screen. Requests go to a local HTTP server from the shared
 * support class, and assertions check both the screens and that server's state, such as token
 * validity, issued SMS codes and account flags. Saved app state is read back through a
 * DataManager, and static request state such as RequestParamKeeper.HOST and mToken carries over
 * from step to step, so each test depends on the order of its own steps.
 */
package com.qualelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.qualelin.merchant.app.AppConstant;
import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.RequestParamKeeper;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.model.source.DataManager;
import com.qualelin.merchant.ui.activity.AndroidOPermissionActivity;
import com.qualelin.merchant.ui.activity.home.DelUserReasonActivity;
import com.qualelin.merchant.ui.activity.home.DelUserSecondActivity;
import com.qualelin.merchant.ui.activity.home.HomeActivity;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.activity.login.ChangePwdActivity;
import com.qualelin.merchant.ui.activity.login.ForgetPwdActivity;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.dialog.AgreementDialog;
import com.qualelin.merchant.ui.dialog.DelUserDialog;
import com.qualelin.merchant.ui.dialog.LogoutDialog;
import com.qualelin.merchant.ui.dialog.PermissionDialog;
import com.qualelin.merchant.util.AppDownloadManager;
import com.qualelin.merchant.util.CommonUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The account jobs (agreements, logins, passwords, logout, account deletion, forced logout, the
 * install-permission screen) as a user meets them from App and LoginActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestSupport {

    /**
     * PWD is the password that logs in at the start of each test; tests that change it begin from
     * this value.
     */
    private static final String PHONE = "13800138000";
    private static final String PWD = "abc12345";

    /**
     * Reads the same saved state the app writes, so agreement status, permission status and the
     * token can be set up and checked from outside the screens.
     */
    private final DataManager store = new DataManager();

    /** Agreement and permission notice accepted on an earlier run. */
    private LoginActivity loginScreen() {
        // Saving both flags first keeps the agreement and permission dialogs from opening, so the
        // login form can be used at once.
        store.saveAgreementStatus();
        store.savePermissionStatus();
        return launch(LoginActivity.class);
    }

    private HomeActivity loggedIn() {
        HomeActivity home = login(PWD);
        // Waiting for tv_change_pwd makes sure the view that later steps click is in place before
        // the home screen is returned.
        waitFor(() -> home.findViewById(R.id.tv_change_pwd) != null);
        return home;
    }

    /** Clicks and waits for the toast the click leads to (at once or after the server answered). */
    private static void toastOn(Activity a, int id, String text) {
        // Clearing old toasts stops one shown by an earlier step from satisfying this wait.
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private static void tap(Fragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loadedUrl() {
        return shadowOf(next(WebViewActivity.class).webView).getLastLoadedUrl();
    }

    private static void elapse(int seconds) {
        // Moves the main looper's clock forward, which runs the SMS countdown ticks without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksForAgreementThenShowsPermissionNoticeOnce() {
        // Without saved flags the agreement dialog appears; its first link opens the service
        // agreement and its second the privacy policy in WebViewActivity, and refusing closes the
        // login screen with nothing saved.
        LoginActivity refused = launch(LoginActivity.class);
        AgreementDialog agreement = dialog(refused, AgreementDialog.class);
        TextView content = agreement.getView().findViewById(R.id.tv_agreement_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals(AppConstant.serviceAgreementUrl, loadedUrl());
        links[1].onClick(content);
        assertEquals(AppConstant.privacyPolicyUrl, loadedUrl());
        tap(agreement, R.id.tv_dialog_bottom_cancel);
        assertTrue(refused.isFinishing());
        assertFalse(store.getAgreementStatus());

        LoginActivity a = launch(LoginActivity.class);
        assertFalse(a.checkBox.isChecked());
        // Accepting ticks the login checkbox and saves the status, after which the permission
        // notice appears; a third start shows neither dialog.
        tap(dialog(a, AgreementDialog.class), R.id.tv_dialog_bottom_ok);
        assertTrue(a.checkBox.isChecked());
        assertTrue(store.getAgreementStatus());
        tap(dialog(a, PermissionDialog.class), R.id.tv_dialog_bottom_ok);
        assertTrue(store.getPermissionStatus());

        LoginActivity again = launch(LoginActivity.class);
        assertNull(dialog(again, AgreementDialog.class));
        assertNull(dialog(again, PermissionDialog.class));
    }

    @Test
    public void passwordLoginKeepsTheSessionAndRemembersThePassword() throws Exception {
        LoginActivity a = loginScreen();
        assertTrue(a.checkBox.isChecked());
        a.etUserName.setText(PHONE);
        // The login button stays disabled until both phone and password are filled.
        assertFalse(a.tvLogin.isEnabled());
        a.etPwd.setText("wrong-pass");
        assertTrue(a.tvLogin.isEnabled());
        a.checkBox.setChecked(false);
        // With the agreement box unticked, the click yields the agreement reminder toast.
        toastOn(a, R.id.tv_login, "请阅读并同意《MAO老板用户服务协议》和《隐私政策》");
        a.checkBox.setChecked(true);
        answering("").stop(0); // nothing answers any more: the request fails on the network
        toastOn(a, R.id.tv_login, "请求失败");
        // After the network failure the loading dialog must be closed again.
        assertFalse(a.loadingDialog.isShowing());
        // HOST is set before ApiRequest.init so init picks up the working server's address.
        RequestParamKeeper.HOST = server.baseUrl();
        ApiRequest.init();
        toastOn(a, R.id.tv_login, "用户名或密码错误");
        assertFalse(a.isFinishing());

        // Remember-password is switched on before the successful login so that login stores the
        // password.
        click(a, R.id.layout_remember_pwd);
        assertEquals(View.VISIBLE, a.ivRememberPwd.getVisibility());
        a.etPwd.setText(PWD);
        click(a, R.id.tv_login);
        HomeActivity home = next(HomeActivity.class);
        assertTrue(a.isFinishing());
        // The saved token must be live on the server and also be the one RequestParamKeeper sends
        // with requests.
        assertTrue(server.tokenValid(store.getToken()));
        assertEquals(store.getToken(), RequestParamKeeper.mToken);
        // the home screen's own calls go out with the token: none is refused, so no way back to login
        waitFor(() -> server.calls().contains("GET api/merchant/user/info"));
        settle();
        assertFalse(home.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // once the session has ended, the next start refills the phone, and the password while remembered
        new AppRepository().removeAllLoginUserInfo();
        LoginActivity next = launch(LoginActivity.class);
        assertEquals(PHONE, next.etUserName.getText().toString());
        assertEquals(PWD, next.etPwd.getText().toString());
        // Switching remember off on this screen means the next start fills in the phone only.
        click(next, R.id.layout_remember_pwd);
        assertEquals(View.INVISIBLE, next.ivRememberPwd.getVisibility());
        LoginActivity last = launch(LoginActivity.class);
        assertEquals(PHONE, last.etUserName.getText().toString());
        assertEquals("", last.etPwd.getText().toString());
    }

    @Test
    public void savedTokenGoesStraightToHome() {
        loggedIn();
        LoginActivity a = launch(LoginActivity.class);
        assertTrue(a.isFinishing());
        next(HomeActivity.class);
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = loginScreen();
        click(a, R.id.tv_switch_login);
        assertEquals(View.VISIBLE, a.layoutCaptcha.getVisibility());
        assertEquals(View.GONE, a.layoutPwd.getVisibility());
        // An empty phone is refused with a toast; once it is filled the code goes out and the
        // button is disabled.
        toastOn(a, R.id.tv_captcha, "手机号不能为空");
        a.etUserName.setText(PHONE);
        toastOn(a, R.id.tv_captcha, "验证码已发送");
        assertFalse(a.tvCaptcha.isEnabled());
        elapse(1);
        // After one second the button shows a seconds countdown; after 61 seconds in all it is
        // enabled again with plain retry text.
        assertTrue(a.tvCaptcha.getText().toString().matches("重新发送\\(\\d+s\\)"));
        elapse(60);
        assertTrue(a.tvCaptcha.isEnabled());
        assertEquals("重新发送", a.tvCaptcha.getText().toString());

        a.etCaptcha.setText("12345");
        toastOn(a, R.id.tv_login, "验证码错误或已失效");
        // server.lastSmsCode reads the code the server issued for this phone, so the correct code
        // can be entered.
        a.etCaptcha.setText(server.lastSmsCode(PHONE));
        click(a, R.id.tv_login);
        next(HomeActivity.class);
        assertTrue(server.tokenValid(store.getToken()));
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCode() {
        // Logging in once and then removing the login info leaves the phone saved but no session,
        // which is why the reset page starts with it filled.
        loggedIn();
        new AppRepository().removeAllLoginUserInfo();
        LoginActivity a = loginScreen();
        click(a, R.id.tv_forget_pwd);
        ForgetPwdActivity f = next(ForgetPwdActivity.class);
        assertEquals(PHONE, f.etPhone.getText().toString());
        assertFalse(f.btnSubmit.isEnabled());
        toastOn(f, R.id.tv_verification, "验证码已发送");
        assertFalse(f.tvVerification.isEnabled());
        elapse(1);
        assertTrue(f.tvVerification.getText().toString().matches("\\d+s"));
        elapse(60);
        assertTrue(f.tvVerification.isEnabled());

        f.etVerification.setText("12345");
        f.etPassword.setText("short12");
        // Submit is enabled by non-empty fields alone: a 7-character password and an unknown phone
        // both pass here, and the length is checked only on click.
        assertTrue(f.btnSubmit.isEnabled());
        f.etPhone.setText("14512345678");
        assertTrue(f.btnSubmit.isEnabled());
        f.etPhone.setText(PHONE);
        toastOn(f, R.id.btn_submit, "新密码长度不符");
        f.etPassword.setText("newpass99");
        // With a 9-character password the length check passes and the wrong code is rejected.
        toastOn(f, R.id.btn_submit, "验证码错误或已失效");
        f.etVerification.setText(server.lastSmsCode(PHONE));
        toastOn(f, R.id.btn_submit, "密码修改成功");
        assertTrue(f.isFinishing());

        // Finishing the reset page returns to the same login screen, where the new password now
        // works.
        a.etPwd.setText("newpass99");
        click(a, R.id.tv_login);
        next(HomeActivity.class);
    }

    @Test
    public void changePasswordFromTheMyTab() {
        HomeActivity home = loggedIn();
        click(home, R.id.tv_change_pwd);
        ChangePwdActivity c = next(ChangePwdActivity.class);
        assertFalse(c.btnSubmit.isEnabled());
        c.etOldPwd.setText(PWD);
        c.etNewPwd.setText(PWD);
        c.etRePwd.setText(PWD);
        // The checks come in this order: new equal to old, then new and repeat differing, then a
        // wrong old password.
        toastOn(c, R.id.btn_submit, "新密码不能和旧密码一样");
        c.etNewPwd.setText("newpass99");
        toastOn(c, R.id.btn_submit, "两次输入密码不一致");
        c.etRePwd.setText("newpass99");
        c.etOldPwd.setText("wrong-old");
        toastOn(c, R.id.btn_submit, "原密码错误");
        c.etOldPwd.setText(PWD);
        toastOn(c, R.id.btn_submit, "密码修改成功");
        assertTrue(c.isFinishing());
        // Logging in directly with md5 hashes confirms the server now accepts the new password
        // with HTTP 200 and refuses the old one with 400.
        assertEquals(200, ApiRequest.toLogin(PHONE, CommonUtil.md5("newpass99")).toBlocking().first().code());
        assertEquals(400, ApiRequest.toLogin(PHONE, CommonUtil.md5(PWD)).toBlocking().first().code());
    }

    @Test
    public void logoutEndsTheSession() {
        HomeActivity home = loggedIn();
        String token = store.getToken();
        click(home, R.id.btn_logout);
        // Confirming in LogoutDialog returns to login, ends the token on the server, clears it
        // locally and in RequestParamKeeper, and turns the push_on preference off.
        tap(dialog(home, LogoutDialog.class), R.id.tv_sure);
        next(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(server.tokenValid(token));
        assertEquals("", store.getToken());
        assertNull(RequestParamKeeper.mToken);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("getui_push", Context.MODE_PRIVATE)
                .getBoolean("push_on", true));

        LoginActivity a = launch(LoginActivity.class);
        // A later start stays on the login screen because no token is left to skip past it.
        settle();
        assertFalse(a.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deleteAccountEndsAtLogin() {
        HomeActivity home = loggedIn();
        click(home, R.id.tv_log_off);
        DelUserReasonActivity reason = next(DelUserReasonActivity.class);
        // The reason list has one row per entry of the tab_items string array.
        assertEquals(reason.getResources().getStringArray(R.array.tab_items).length, reason.lvReason.getAdapter().getCount());
        toastOn(reason, R.id.btnNext, "请选择注销原因");
        // Picking position 1 satisfies the reason check; the next screen then requires its notice
        // checkbox before the confirm dialog.
        reason.lvReason.performItemClick(null, 1, 1);
        click(reason, R.id.btnNext);
        DelUserSecondActivity second = next(DelUserSecondActivity.class);
        click(second, R.id.tvAgreement);
        assertEquals(AppConstant.accountCancellationUrl, loadedUrl());
        toastOn(second, R.id.btnNext, "请阅读并同意《账户注销重要提醒》");
        second.checkBox.setChecked(true);
        click(second, R.id.btnNext);
        tap(dialog(second, DelUserDialog.class), R.id.tv_dialog_bottom_ok);

        next(LoginActivity.class);
        // Confirming marks the account cancelled in the server's data and finishes all three
        // screens on the way back to login.
        assertTrue(server.data.getAsJsonObject("account").get("canceled").getAsBoolean());
        assertTrue(second.isFinishing() && reason.isFinishing() && home.isFinishing());
        assertEquals("", store.getToken());
    }

    /** Submits a password change from the "my" tab of the home screen. */
    private void changePassword(HomeActivity home) {
        click(home, R.id.tv_change_pwd);
        ChangePwdActivity c = next(ChangePwdActivity.class);
        c.etOldPwd.setText(PWD);
        c.etNewPwd.setText("newpass99");
        c.etRePwd.setText("newpass99");
        click(c, R.id.btn_submit);
    }

    @Test
    public void expiredSessionSendsTheUserBackToLogin() throws Exception {
        // HTTP 401: the session was ended on the server
        HomeActivity home = loggedIn();
        // Logging out through ApiRequest ends the token on the server while the app still holds
        // it, so the next call is refused with 401.
        ApiRequest.toLogout().toBlocking().first();
        changePassword(home);
        next(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", store.getToken());
        assertNull(RequestParamKeeper.mToken);

        // body code -10000 (HTTP 200) from a server that answers every call that way
        HomeActivity again = loggedIn();
        // Both forms of refusal must send the user back to login and clear the saved token.
        HttpServer expired = answering("{\"code\":-10000,\"desc\":\"token失效\"}");
        try {
            changePassword(again);
            next(LoginActivity.class);
            assertTrue(again.isFinishing());
            assertEquals("", store.getToken());
            // a home screen whose calls are all refused at once opens one login screen, not one a call
            launch(HomeActivity.class);
            next(LoginActivity.class);
            settle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Stopped in finally so this server cannot answer calls in later tests.
            expired.stop(0);
        }
    }

    @Test
    public void installPermissionScreenReportsToItsListener() {
        // A one-slot array lets the anonymous listener record which callback ran.
        String[] result = new String[1];
        AppDownloadManager.AndroidOInstallPermissionListener listener = new AppDownloadManager.AndroidOInstallPermissionListener() {
            @Override
            public void permissionSuccess() {
                result[0] = "success";
            }

            @Override
            public void permissionFail() {
                result[0] = "fail";
            }
        };
        String[] perm = {"android.permission.REQUEST_INSTALL_PACKAGES"};
        // sListener is static, so it is set before each launch that should report to it.
        AndroidOPermissionActivity.sListener = listener;
        AndroidOPermissionActivity granted = launch(AndroidOPermissionActivity.class);
        // Launching the screen requests REQUEST_INSTALL_PACKAGES.
        assertEquals(perm[0], shadowOf(granted).getLastRequestedPermission().requestedPermissions[0]);
        granted.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("success", result[0]);
        assertTrue(granted.isFinishing());
        AndroidOPermissionActivity.sListener = null; // cleared when an earlier instance was destroyed
        AndroidOPermissionActivity unheard = launch(AndroidOPermissionActivity.class);
        unheard.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        // Without a listener the screen still finishes after a grant.
        assertTrue(unheard.isFinishing());

        // denied: the dialog's "设置" opens the system page, and allowing there reports success
        result[0] = null;
        AndroidOPermissionActivity.sListener = listener;
        AndroidOPermissionActivity settings = launch(AndroidOPermissionActivity.class);
        settings.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_DENIED});
        answer(DialogInterface.BUTTON_POSITIVE);
        // Each call takes the next intent started for a result; the loop stops at the
        // unknown-app-sources settings page.
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(page.getAction())) { // past the permission requests
            page = shadowOf(settings).getNextStartedActivityForResult().intent;
        }
        // Returning RESULT_OK from that page counts as allowing it.
        shadowOf(settings).receiveResult(page, Activity.RESULT_OK, null);
        assertEquals("success", result[0]);
        assertTrue(settings.isFinishing());

        // denied and cancelled: failure
        AndroidOPermissionActivity.sListener = listener;
        AndroidOPermissionActivity cancelled = launch(AndroidOPermissionActivity.class);
        cancelled.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_DENIED});
        // The negative button reports failure and closes the screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("fail", result[0]);
        assertTrue(cancelled.isFinishing());
    }
}
