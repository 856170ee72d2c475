/*
 * Boots the app under Robolectric and checks the launcher screen's opening state: the password
 * entry shows, the captcha entry is hidden, the login button is disabled and an agreement dialog
 * is among the activity's fragments. It then builds a report of the text a user would read. The
 * recursive describe walks the activity window and then each fragment that has a view. launch and
 * settle come from JobTestSupport, and settle runs before any check reads the views.
 */
package com.qualelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as Android starts it: App, then the launcher screen with its real layout and binding.
 * It also prints what the first screen shows (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTestSupport {

    @Test
    public void appStartsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity activity = launch(LoginActivity.class);
        settle();

        assertTrue(activity.findViewById(R.id.layout_pwd).isShown());
        assertFalse(activity.findViewById(R.id.layout_captcha).isShown());
        assertFalse(activity.findViewById(R.id.tv_login).isEnabled());
        boolean agreementShown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The |= keeps the flag true once any fragment matches, so fragment order does not
            // matter.
            agreementShown |= fragment instanceof AgreementDialog;
        }
        assertTrue("the privacy dialog shows on first start", agreementShown);

        StringBuilder screen = new StringBuilder("First screen (" + activity.getClass().getSimpleName() + "):\n");
        describe(activity.getWindow().getDecorView(), screen);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A dialog's views live in the dialog's own window, not the activity's decor view, so
            // each one is walked from its dialog's decor view.
            if (fragment.getView() != null) {
                screen.append("Dialog ").append(fragment.getClass().getSimpleName()).append(":\n");
                describe(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), screen);
            }
        }
        System.out.println(screen);
        // The label the launcher shows must equal the app_name string.
        assertEquals(activity.getString(R.string.app_name), activity.getPackageManager()
                .getApplicationLabel(activity.getApplicationInfo()).toString());
    }

    private static void describe(View view, StringBuilder out) {
        // isShown also checks every ancestor, so a hidden subtree is dropped at its root and its
        // children are never visited.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            // An empty field with hint Password prints as "[Password] ", so empty inputs still
            // appear in the report.
            if (text instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "] " + shown;
            }
            if (!shown.isEmpty()) {
                // Newlines become spaces so each text stays on one indented report line.
                out.append("  ").append(shown.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
