package com.bravinia.vsdj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rules the account jobs rest on: phone and password checks, the 401 path, the stored login. */
public class AccountRulesTest extends SignedOutApp {

    @Test
    public void theSignInFormAndThePhoneRuleAgreeOnPhoneNumbers() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        FormValidator.PhoneFormField form = new FormValidator.PhoneFormField(field);
        String[][] cases = {{"13800000001", "true"}, {"19912345678", "true"}, {"16612345678", "true"},
                {"18,12345678", "false"}, {"1380000000", "false"}, {"12800000001", "false"}};
        for (String[] phone : cases) {
            field.setText(phone[0]);
            boolean valid = Boolean.parseBoolean(phone[1]);
            assertEquals(phone[0], valid, form.validate(phone[0]));
            assertEquals(phone[0], valid, new Validator.PhoneRule(phone[0], "").isValid());
        }
    }

    @Test
    public void codesAndShownPasswordsAreTypedAsText() {
        Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
        EditText input = account.findViewById(R.id.et_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.getInputType());

        click(account, R.id.tv_account_login);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
        ((CheckBox) account.findViewById(R.id.cb_password_visibility)).setChecked(true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.getInputType());
    }

    @Test
    public void differingPasswordsAreRefusedBeforeAnyRequest() {
        String password = api.state.userByPhone("13800000003").get("password").getAsString();
        Activity retrieve = AppLauncher.launch(RetrievePasswordActivity.class);
        type(retrieve, R.id.et_mobile_number, "13800000003");
        click(retrieve, R.id.tv_get_verification_code);
        type(retrieve, R.id.et_verification_code, api.state.smsCode("13800000003"));
        type(retrieve, R.id.et_password, "one-pass1");
        type(retrieve, R.id.et_confirm_password, "two-pass2");
        click(retrieve, R.id.but_modify);

        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(password, api.state.userByPhone("13800000003").get("password").getAsString());
        assertFalse(retrieve.isFinishing());
    }

    @Test
    public void aLapsedTokenLogsOutOnceAndOpensLogin() {
        AppLauncher.signIn("13800000002", "abc12345");
        api.state.userByPhone("13800000002").remove("token");
        Activity screen = AppLauncher.launch(LoginActivity.class);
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
        presenter.loadUserDetails();
        AppLauncher.idle(Duration.ZERO);

        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheAppStartsAtLoginAndKeepsTheGuideSeen() {
        AppLauncher.signIn("13800000001", "abc12345");
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        assertTrue(UserPrefs.getInstance().isMobileLogin());
        UserPrefs.getInstance().logout();

        assertNull(UserPrefs.getInstance().getToken());
        assertEquals("0", UserPrefs.getInstance().getVip());
        Activity landed = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
        assertEquals(LoginActivity.class, landed.getClass());
    }
}
