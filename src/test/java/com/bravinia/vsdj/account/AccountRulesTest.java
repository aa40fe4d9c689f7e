/*
 * Tests the rules that the account journeys rest on, one at a time. FormValidator and Validator
 * must agree on phone numbers, and the input type must switch between code, password and shown
 * password. Mismatched passwords must stop before any request. A rejected token must log out once,
 * while a 500 must only show the failure state. Sign-in must leave passwords and tokens out of
 * every log, and logout must keep the guide seen. Results are checked against ApiServer's
 * api.state.
 */
package com.bravinia.vsdj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import and.fast.statelayout.StateLayout;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.UserContract;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.ui.SplashActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;
import com.bravinia.vsdj.ui.user.activities.RetrievePasswordActivity;
import com.bravinia.vsdj.ui.user.validation.Validator;
import com.bravinia.vsdj.ui.user.widget.FormValidator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The rules the account jobs rest on: phone and password checks, the 401 path and other server
 * errors, the stored login, a log without passwords or tokens.
 */
public class AccountRulesTest extends SignedOutApp {

    @Test
    public void theSignInFormAndThePhoneRuleAgreeOnPhoneNumbers() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        FormValidator.PhoneFormField form = new FormValidator.PhoneFormField(field);
        // Each case pairs a number with whether both checks should accept it. In these cases,
        // eleven digits starting with 13, 19 or 16 pass, while a comma, ten digits or a 12 prefix
        // fail.
        String[][] cases = {{"13800000001", "true"}, {"19912345678", "true"}, {"16612345678", "true"},
                {"18,12345678", "false"}, {"1380000000", "false"}, {"12800000001", "false"}};
        for (String[] phone : cases) {
            // The field holds the same text as the argument, so a check that reads either one gets
            // the same input.
            field.setText(phone[0]);
            boolean valid = Boolean.parseBoolean(phone[1]);
            // The phone number is the assertion message, so a failure names its case.
            assertEquals(phone[0], valid, form.validate(phone[0]));
            assertEquals(phone[0], valid, new Validator.PhoneRule(phone[0], "").isValid());
        }
    }

    @Test
    public void codesAndShownPasswordsAreTypedAsText() {
        Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
        EditText input = account.findViewById(R.id.et_password);
        // The account screen opens in code mode, where the field shows its text as typed.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.getInputType());

        click(account, R.id.tv_account_login);
        // Password mode hides the text, and checking the visibility box shows it again.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
        ((CheckBox) account.findViewById(R.id.cb_password_visibility)).setChecked(true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.getInputType());
    }

    @Test
    public void differingPasswordsAreRefusedBeforeAnyRequest() {
        // Kept so the test can prove the refused form changed nothing on ApiServer.
        String password = api.state.userByPhone("13800000003").get("password").getAsString();
        Activity retrieve = AppLauncher.launch(RetrievePasswordActivity.class);
        type(retrieve, R.id.et_mobile_number, "13800000003");
        click(retrieve, R.id.tv_get_verification_code);
        type(retrieve, R.id.et_verification_code, api.state.smsCode("13800000003"));
        type(retrieve, R.id.et_password, "one-pass1");
        type(retrieve, R.id.et_confirm_password, "two-pass2");
        click(retrieve, R.id.but_modify);

        // The mismatch toast must be the latest one, the stored password unchanged and the screen
        // still open.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(password, api.state.userByPhone("13800000003").get("password").getAsString());
        assertFalse(retrieve.isFinishing());
    }

    @Test
    public void aLapsedTokenLogsOutOnceAndOpensLogin() {
        AppLauncher.signIn("13800000002", "abc12345");
        // Removing the server-side token makes the stored login stale, so the next request made
        // with it is refused.
        api.state.userByPhone("13800000002").remove("token");
        Activity screen = AppLauncher.launch(LoginActivity.class);
        // A bare StateLayout and callback give the presenter a view whose failure goes through the
        // shared error path.
        StateLayoutRequestCallback states = new StateLayoutRequestCallback(new StateLayout(screen));
        UserContract.Presenter presenter = new UserContract.Presenter();
        presenter.attach(new UserContract.UserView() {
            @Override
            public void showLoading() {
                states.showLoading();
            }

            @Override
            public void failure(Throwable throwable) {
                states.failure(throwable);
            }
        });
        // Loads the user details with the stale token, then waits for the reply.
        presenter.loadUserDetails();
        AppLauncher.idle(Duration.ZERO);

        assertFalse(UserPrefs.getInstance().isLoggedIn());
        // Exactly one toast and exactly one LoginActivity start: the second getNextStartedActivity
        // must return null.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aServerErrorShowsTheFailureStateAndKeepsTheLogin() {
        AppLauncher.signIn("13800000002", "abc12345");
        Activity screen = AppLauncher.launch(LoginActivity.class);
        StateLayout layout = new StateLayout(screen);
        StateLayoutRequestCallback states = new StateLayoutRequestCallback(layout);
        states.showLoading();
        // A 500 with an empty body goes through the same failure path.
        states.failure(new HttpException(Response.error(500, ResponseBody.create(null, ""))));

        // Loading must be hidden, failure shown, the login kept and no screen started.
        assertEquals(View.GONE, ((View) layout.findViewById(and.fast.statelayout.R.id.progress).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) layout.findViewById(and.fast.statelayout.R.id.tv_failure_message).getParent()).getVisibility());
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signingInLogsNeitherThePasswordNorTheToken() {
        List<String> logged = new ArrayList<>();
        // Collects the message of every java.util.logging record that reaches the root logger
        // during sign-in.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Removed in finally, so records from later tests are not collected even if sign-in
        // throws.
        Logger.getLogger("").addHandler(handler);
        try {
            Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
            click(account, R.id.tv_account_login);
            type(account, R.id.et_mobile_number, "13800000001");
            type(account, R.id.et_password, "abc12345");
            click(account, R.id.but_login);
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
        // Android Log output captured by ShadowLog is added afterwards, because it does not pass
        // through java.util.logging.
        ShadowLog.getLogs().forEach(log -> logged.add(log.msg));

        String token = UserPrefs.getInstance().getToken();
        assertNotNull(token);
        // Names the first line that contains the password or the token this sign-in issued.
        for (String line : logged) {
            assertFalse(line, line.contains("abc12345") || line.contains(token));
        }
    }

    @Test
    public void loggedOutTheAppStartsAtLoginAndKeepsTheGuideSeen() {
        AppLauncher.signIn("13800000001", "abc12345");
        // signIn must leave a stored phone login.
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        assertTrue(UserPrefs.getInstance().isMobileLogin());
        // logout must clear the token and reset vip to 0 but keep the guide flag, so the splash
        // leads to login rather than the guide.
        UserPrefs.getInstance().logout();

        assertNull(UserPrefs.getInstance().getToken());
        assertEquals("0", UserPrefs.getInstance().getVip());
        Activity landed = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
        assertEquals(LoginActivity.class, landed.getClass());
    }
}
