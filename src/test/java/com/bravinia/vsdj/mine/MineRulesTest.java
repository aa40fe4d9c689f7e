/*
 * Robolectric tests of the rules the Mine flows depend on. They cover where each task row leads,
 * which WeChat Pay answer moves membership on, refused conversions, ten-row paging, the single
 * default address and deletion, and form validation. Each test checks recorded intents, the latest
 * toast or dialog, and the replacement's tables. Every refused action must leave counts and
 * balances as they were.
 */
package com.bravinia.vsdj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.AddressEntity;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.dialog.ConvertDialog;
import com.bravinia.vsdj.ui.user.activities.DepositCenterActivity;
import com.bravinia.vsdj.ui.user.activities.MemberBenefitsActivity;
import com.bravinia.vsdj.ui.user.activities.SuperAccountActivity;
import com.bravinia.vsdj.ui.user.activities.TaskCenterActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.ApiServer;

/** The rules the Mine jobs rest on: task routing, the pay answer, balances, paging, defaults, form checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineRulesTest extends Mine {

    @Test
    public void aTappedTaskLeadsWhereItsEventTypeSays() {
        Activity tasks = Mine.open("任务中心");
        RecyclerView list = tasks.findViewById(R.id.recycler_view);

        // The news and live tasks start a screen whose LAUNCH_PAGE extra names the fragment to
        // show; membership and deposit tasks start their own activities.
        assertEquals("NEWS_FRAGMENT", startedBy(tasks, list, "阅读资讯").getStringExtra("LAUNCH_PAGE"));
        assertEquals("MATCH_FRAGMENT", startedBy(tasks, list, "观看直播").getStringExtra("LAUNCH_PAGE"));
        assertEquals(MemberBenefitsActivity.class.getName(), startedBy(tasks, list, "开通会员").getComponent().getClassName());
        assertEquals(DepositCenterActivity.class.getName(), startedBy(tasks, list, "充值钻石").getComponent().getClassName());
        // The conversion task opens a dialog instead of starting an activity, so it is checked
        // through ShadowDialog.
        Mine.row(list, R.id.tv_title, "钻石兑换").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConvertDialog);
    }

    @Test
    public void onlyAPaidAnswerFromWeChatPayLeadsFromMembershipToTheTaskCenter() {
        Activity member = Mine.open("会员权益");

        // A cancelled payment starts nothing and keeps the membership screen open.
        weChatPayAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertNull(shadowOf(member).getNextStartedActivity());
        assertFalse(member.isFinishing());

        // Only ERR_OK starts TaskCenterActivity and finishes the membership screen.
        weChatPayAnswers(PayResp.ErrCode.ERR_OK);
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        assertTrue(member.isFinishing());
    }

    @Test
    public void aConversionNeedsACountWithinTheBalance() {
        // The second seeded account is used; its balance is read from the replacement, so the
        // over-balance request below is always exactly one diamond too many.
        String phone = "13800000002";
        MainActivity main = Mine.openTab(phone);
        JsonObject user = Mine.user(phone);
        int diamonds = user.get("diamond").getAsInt();
        int coins = user.get("coin").getAsInt();
        main.findViewById(R.id.tv_convert).performClick();
        ConvertDialog dialog = (ConvertDialog) ShadowDialog.getLatestDialog();

        // With the count left empty, the dialog refuses with a toast.
        dialog.findViewById(R.id.dialog_but_convert).performClick();
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_et_diamond_number)).setText(String.valueOf(diamonds + 1));
        // One more than the balance: holding 50 diamonds, the dialog asks to convert 51.
        dialog.findViewById(R.id.dialog_but_convert).performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        // The refusal must leave both balances untouched and the dialog still open.
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        assertEquals(diamonds, user.get("diamond").getAsInt());
        assertEquals(coins, user.get("coin").getAsInt());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aListLoadsTenAPageAndStopsAfterTheLast() {
        RecyclerView system = showTab(Mine.open("消息中心"), 2);
        // The list's direct parent is the SmartRefreshLayout, whose autoLoadMore asks for the next
        // page.
        SmartRefreshLayout layout = (SmartRefreshLayout) system.getParent();
        int total = Mine.rows("system_messages").size();
        // For this to pass, the user must have between 11 and 20 system messages: with 14, the
        // list shows 10 and then 14 after one more page.
        assertEquals(10, adapter(system).getData().size());

        assertTrue(layout.autoLoadMore());
        AppLauncher.idle(Duration.ofSeconds(1));
        assertEquals(total, adapter(system).getData().size());
        // Once the last page has loaded, autoLoadMore returns false because no more data is left.
        assertFalse(layout.autoLoadMore());
    }

    @Test
    public void oneAddressIsTheDefaultAndADeletedOneIsGone() {
        MainActivity main = Mine.openTab();
        Mine.row(main.findViewById(R.id.rlv_setting), R.id.tv_title, "收货地址").performClick();
        RecyclerView list = AppLauncher.follow(main, Duration.ofMillis(300)).findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        List<AddressEntity> shown = (List<AddressEntity>) adapter(list).getData();
        // Picks an address that is not the default: position 1 when the first row is the default,
        // otherwise position 0.
        int position = shown.get(0).isDefaultAddress() ? 1 : 0;
        int id = shown.get(position).getId();

        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_set_default).performClick();
        AppLauncher.idle(Duration.ofMillis(300));
        // On the server, exactly the chosen address has is_used 1, and every other address has 0.
        for (JsonObject address : Mine.rows("addresses")) {
            assertEquals(address.get("id").getAsInt() == id ? 1 : 0, address.get("is_used").getAsInt());
        }
        for (AddressEntity address : shown) {
            assertEquals(address.getId() == id, address.isDefaultAddress());
        }

        int count = shown.size();
        // The address just made the default is the one deleted.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_delete_address).performClick();
        AppLauncher.idle(Duration.ofMillis(600));
        // find returns null once the row is gone from the table.
        assertNull(ApiServer.start().state.find("addresses", "id", String.valueOf(id)));
        assertEquals(count - 1, shown.size());
    }

    @Test
    public void anAddressNeedsANameAndAValidMobileNumber() {
        AppLauncher.signIn(Mine.PHONE, "abc12345");
        Activity form = AppLauncher.launch(com.bravinia.vsdj.ui.user.activities.AddEditAddressActivity.class);
        int count = Mine.rows("addresses").size();

        // An empty name is refused first, whatever the other fields hold.
        fillAndSave(form, "", "13700000003", "广州市天河区体育西路1号");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        // A ten-digit number, one digit short, is refused as an invalid mobile number.
        fillAndSave(form, "王五", "1370000000", "广州市天河区体育西路1号");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may add a row.
        assertEquals(count, Mine.rows("addresses").size());
    }

    @Test
    public void feedbackNeedsATypeAndContent() {
        Activity feedback = Mine.open("客服中心");
        int count = ApiServer.start().state.table("feedbacks").size();

        ((EditText) feedback.findViewById(R.id.et_content)).setText("直播画面卡顿");
        // No type is chosen yet, so the submission is refused before the content is checked.
        feedback.findViewById(R.id.but_submit).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        ((android.view.ViewGroup) feedback.findViewById(R.id.fl_question_types)).getChildAt(0).performClick();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("");
        feedback.findViewById(R.id.but_submit).performClick();
        AppLauncher.idle(Duration.ofMillis(300));
        // With a type chosen but the content cleared, the content check refuses the submission.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(count, ApiServer.start().state.table("feedbacks").size());
    }

    @Test
    public void aSuperAccountApplicationNeedsANameAndAPicture() {
        AppLauncher.signIn(Mine.PHONE, "abc12345");
        Activity apply = AppLauncher.launch(SuperAccountActivity.class);
        int count = ApiServer.start().state.table("manito_applications").size();

        apply.findViewById(R.id.but_apply).performClick();
        // A blank form is refused on the name first, so the name is checked before the picture.
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        fill(apply, R.id.et_name, "张三");
        fill(apply, R.id.et_mobile_number, "13800000001");
        fill(apply, R.id.et_wx_number, "zhangsan_wx");
        fill(apply, R.id.et_address_details, "北京市海淀区中关村大街1号");
        apply.findViewById(R.id.but_apply).performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        // Every text field is filled but no picture was picked, so the application is still
        // refused.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(count, ApiServer.start().state.table("manito_applications").size());
    }

    /**
     * Taps the task row and returns the next recorded start intent; each call consumes that
     * intent, and it is null when the tap started nothing.
     */
    private static Intent startedBy(Activity tasks, RecyclerView list, String task) {
        Mine.row(list, R.id.tv_title, task).performClick();
        return shadowOf(tasks).getNextStartedActivity();
    }
}
