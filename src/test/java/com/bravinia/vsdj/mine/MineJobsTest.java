/*
 * End-to-end Robolectric tests of the Mine tab's features. Each test opens a screen through Mine's
 * helpers, acts on it, then checks two things: the API replacement's rows for the default user,
 * and what the screen shows. Counts and balances are read before the action, so the assertions
 * compare changes rather than fixed seed values. Native graphics mode lets Bitmap compression
 * produce real image bytes for the upload test. The tall screen qualifier lets more list rows be
 * laid out, so Mine.row can find them.
 */
package com.bravinia.vsdj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.SystemMsgEntity;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.dialog.ConvertDialog;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.user.activities.AddEditAddressActivity;
import com.bravinia.vsdj.ui.user.activities.DepositCenterActivity;
import com.bravinia.vsdj.ui.user.activities.ShippingAddressActivity;
import com.bravinia.vsdj.ui.user.activities.SuperAccountActivity;
import com.bravinia.vsdj.ui.user.adapter.SystemMsgAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import server.ApiServer;

/** One test a Mine job (16 to 24 of jobs.md), each started as the app starts its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class MineJobsTest extends Mine {

    @Test
    public void taskCenterShowsTheUsersProgressAndInviteOpensTheShareDialog() {
        Activity tasks = Mine.open("任务中心");
        RecyclerView list = tasks.findViewById(R.id.recycler_view);

        // The title carries progress as (done/total); row() finds the row by the bare title, and
        // the full text is then compared.
        assertEquals("发表评论(1/3)", Mine.text(Mine.row(list, R.id.tv_title, "发表评论"), R.id.tv_title));
        assertTrue("an unfinished task's action is on", Mine.row(list, R.id.tv_title, "开通会员").findViewById(R.id.tv_action).isEnabled());
        Mine.row(list, R.id.tv_title, "邀请好友").performClick();
        // ShadowDialog reports the most recent dialog created, so tapping the invite row must open
        // the ShareDialog itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyingMembershipRecordsAnUnpaidOrder() {
        Activity member = Mine.open("会员权益");
        RecyclerView list = member.findViewById(R.id.rvl_member);
        // Counted before the purchase, so the check is "one more than before" whatever the seed
        // holds.
        int orders = Mine.rows("orders").size();

        // Five benefits: the fifth stands alone on the last row.
        assertEquals("每日领取5钻石", Mine.text(Mine.row(list, R.id.tv_left_benefits_title, "每日钻石"), R.id.tv_left_benefits_desc));
        // With this plan picked, the order recorded below must carry order_type 2 and good_id 2.
        Mine.row(list, R.id.tv_date, "3个月").performClick();
        member.findViewById(R.id.but_open_membership).performClick();
        // The idle lets the order request reach the replacement before the rows are read.
        AppLauncher.idle(Duration.ofMillis(300));

        assertOneUnpaidOrder(orders, 2, 2);
    }

    @Test
    public void buyingDiamondsRecordsAnUnpaidOrderAndAPaidAnswerShowsTheCreditedDiamonds() {
        MainActivity main = Mine.openTab();
        // The deposit icon on the Mine tab starts DepositCenterActivity, and follow returns that
        // screen.
        main.findViewById(R.id.iv_deposit).performClick();
        Activity deposit = AppLauncher.follow(main, Duration.ofMillis(300));
        assertEquals(DepositCenterActivity.class, deposit.getClass());
        int orders = Mine.rows("orders").size();

        // The 680-diamond pack is matched by prefix on its amount; it must become good_id 3 of
        // order_type 1.
        Mine.row(deposit.findViewById(R.id.recycler_view), R.id.tv_diamond_amount, "680").performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        assertOneUnpaidOrder(orders, 1, 3);

        // A cancelled payment must leave the deposit screen open and the order unpaid.
        weChatPayAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(deposit.isFinishing());
        // WeChat Pay's notice credits the pack on the server, as no notice reaches the replacement
        JsonObject user = Mine.user(Mine.PHONE);
        int diamonds;
        // Both writes happen under the state's lock, so the server's threads never see the order
        // paid before the balance is credited.
        synchronized (ApiServer.start().state) {
            // Status moves from "1" (unpaid) to "2", as the payment notice would set it.
            Mine.last("orders").addProperty("status", "2");
            // For example, a user holding 100 diamonds now holds 780, and the Mine tab must show
            // "780".
            diamonds = user.get("diamond").getAsInt() + 680;
            user.addProperty("diamond", diamonds);
        }
        weChatPayAnswers(PayResp.ErrCode.ERR_OK);
        // Only the OK answer finishes the deposit screen; the balance is then read from the Mine
        // tab, which is still in main's window.
        assertTrue(deposit.isFinishing());
        assertEquals(String.valueOf(diamonds), Mine.text(main.getWindow().getDecorView(), R.id.tv_diamond_number));
    }

    @Test
    public void convertingDiamondsMovesBothBalancesInTheReplacementAndOnScreen() {
        MainActivity main = Mine.openTab();
        JsonObject user = Mine.user(Mine.PHONE);
        int diamonds = user.get("diamond").getAsInt();
        int coins = user.get("coin").getAsInt();
        // The rate comes from the replacement's config, so the expected coins follow the seed: at
        // a rate of 10, converting 3 diamonds adds 30 coins.
        int rate = ApiServer.start().state.object("mine_config").get("diamond_coin_rate").getAsInt();

        main.findViewById(R.id.tv_convert).performClick();
        ConvertDialog dialog = (ConvertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et_diamond_number)).setText("3");
        // The idle lets the conversion request and the tab's refresh finish before any balance is
        // read.
        dialog.findViewById(R.id.dialog_but_convert).performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        assertEquals(diamonds - 3, user.get("diamond").getAsInt());
        assertEquals(coins + 3 * rate, user.get("coin").getAsInt());
        // Both balances are checked on the replacement first, then on the two labels of the Mine
        // tab.
        assertEquals(String.valueOf(diamonds - 3), Mine.text(main.getWindow().getDecorView(), R.id.tv_diamond_number));
        assertEquals(String.valueOf(coins + 3 * rate), Mine.text(main.getWindow().getDecorView(), R.id.tv_beans_number));
    }

    @Test
    public void recordsListTheUsersDepositsConversionsTransactionsAndBets() {
        Activity trace = Mine.open("记录中心");
        // The order of these tables matches the screen's tab order, so tab i is checked against
        // table i.
        String[] tables = {"orders", "convert_records", "money_history", "bets"};

        for (int tab = 0; tab < tables.length; tab++) {
            RecyclerView list = showTab(trace, tab);
            // A page holds at most 10 rows: a user with 14 orders sees 10, and a user with 4 sees
            // 4.
            assertEquals(tables[tab], Math.min(10, Mine.rows(tables[tab]).size()), adapter(list).getData().size());
        }
        List<JsonObject> orders = Mine.rows("orders");
        RecyclerView deposits = showTab(trace, 0);
        // Adapter position 1 of the deposits tab must show the user's last order, as "￥" followed
        // by its total_fee.
        assertEquals("￥" + orders.get(orders.size() - 1).get("total_fee").getAsString(),
                Mine.text(deposits.findViewHolderForAdapterPosition(1).itemView, R.id.tv_amount));
    }

    @Test
    public void messagesListFourKindsAndATappedSystemMessageIsRead() {
        Activity center = Mine.open("消息中心");
        // The tab order of the message center: comments, likes, system messages, follows.
        String[] tables = {"comment_messages", "like_messages", "system_messages", "follow_messages"};
        for (int tab = 0; tab < tables.length; tab++) {
            assertEquals(tables[tab], Math.min(10, Mine.rows(tables[tab]).size()), adapter(showTab(center, tab)).getData().size());
        }

        RecyclerView system = showTab(center, 2);
        // The first system message is captured before the tap, so its id can be looked up on the
        // server afterwards.
        SystemMsgEntity first = ((SystemMsgAdapter) system.getAdapter()).getItem(0);
        system.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        assertEquals(1, ApiServer.start().state.find("system_messages", "id", first.getId()).get("is_read").getAsInt());
        // The unread dot becomes INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(android.view.View.INVISIBLE, system.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void anAddressIsAddedThenEdited() {
        MainActivity main = Mine.openTab();
        Mine.row(main.findViewById(R.id.rlv_setting), R.id.tv_title, "收货地址").performClick();
        ShippingAddressActivity addresses = (ShippingAddressActivity) AppLauncher.follow(main, Duration.ofMillis(300));
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // The address count is taken before adding, so the check holds for any number of seeded
        // addresses.
        int count = Mine.rows("addresses").size();

        // The action icon opens the empty add form, which fillAndSave fills and submits.
        addresses.findViewById(R.id.iv_action).performClick();
        fillAndSave(AppLauncher.follow(addresses, Duration.ofMillis(300)), "王五", "13700000003", "广州市天河区体育西路1号");
        JsonObject added = Mine.last("addresses");
        assertEquals(count + 1, Mine.rows("addresses").size());
        assertEquals("13700000003", added.get("phone").getAsString());
        // The list on the address screen must grow too; it is read through the same adapter after
        // returning.
        assertEquals(count + 1, adapter(list).getData().size());

        // The new row is found by its name, and its edit icon opens AddEditAddressActivity for
        // that address.
        Mine.row(list, R.id.tv_name, "王五").findViewById(R.id.iv_edit_address).performClick();
        Activity edit = AppLauncher.follow(addresses, Duration.ofMillis(300));
        assertEquals(AddEditAddressActivity.class, edit.getClass());
        fillAndSave(edit, "王六", "13700000003", "广州市天河区体育西路1号");
        // The edit must change realname on the row added above, and the list row is then found
        // again by the new name.
        assertEquals("王六", added.get("realname").getAsString());
        assertEquals("王六", Mine.text(Mine.row(list, R.id.tv_name, "王六"), R.id.tv_name));
    }

    @Test
    public void feedbackIsSentWithTheChosenType() {
        Activity feedback = Mine.open("客服中心");
        ((TagFlowLayout) feedback.findViewById(R.id.fl_question_types)).getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("直播画面卡顿");
        feedback.findViewById(R.id.but_submit).performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        JsonObject sent = Mine.last("feedbacks");
        // Tag child 1 maps to row 1 of feedback_types, so the tag order must follow the table.
        // JsonElement equality compares both the kind and the value of the id.
        assertEquals(ApiServer.start().state.table("feedback_types").get(1).getAsJsonObject().get("id"), sent.get("type"));
        assertEquals("直播画面卡顿", sent.get("content").getAsString());
        // A successful submission finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void superAccountApplicationUploadsTheCompressedPictureAndApplies() throws Exception {
        AppLauncher.signIn(Mine.PHONE, "abc12345");
        // Permissions are granted before launch, since the picture button is tapped right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity apply = AppLauncher.launch(SuperAccountActivity.class);

        apply.findViewById(R.id.iv_first).performClick();
        // The tap must start an ACTION_GET_CONTENT picker for a result; the test answers it in
        // place of a picker app.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(apply.getCacheDir(), "work_card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1600×1000 PNG is written into the cache directory to stand as the chosen picture.
            Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A longer idle covers the compression and upload that follow the result.
        AppLauncher.idle(Duration.ofMillis(500));

        JsonObject upload = Mine.last("uploads");
        byte[] stored = Base64.getDecoder().decode(upload.get("data").getAsString());
        // JPEG data begins with the bytes FF D8, so the upload came from the app's re-encoding and
        // not from the PNG file.
        assertEquals("a JPEG from the compression", (byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);

        fill(apply, R.id.et_name, "张三");
        fill(apply, R.id.et_mobile_number, "13800000001");
        fill(apply, R.id.et_wx_number, "zhangsan_wx");
        fill(apply, R.id.et_address_details, "北京市海淀区中关村大街1号");
        // With the picture already uploaded and every field filled, the application must be
        // accepted.
        apply.findViewById(R.id.but_apply).performClick();
        AppLauncher.idle(Duration.ofMillis(300));

        JsonObject application = Mine.last("manito_applications");
        assertEquals("张三", application.get("realname").getAsString());
        // images must be a JSON array text holding exactly the one uploaded url.
        assertEquals(new Gson().toJson(Collections.singletonList(upload.get("url").getAsString())), application.get("images").getAsString());
    }

    /** One order more, the last one unpaid (status "1"), of the type (1 diamonds, 2 membership) and good. */
    static void assertOneUnpaidOrder(int ordersBefore, int orderType, int goodId) {
        // The count grows by exactly one, so a duplicated order request fails here.
        assertEquals(ordersBefore + 1, Mine.rows("orders").size());
        JsonObject order = Mine.last("orders");
        assertEquals(orderType, order.get("order_type").getAsInt());
        assertEquals(goodId, order.get("good_id").getAsInt());
        assertEquals("1", order.get("status").getAsString());
    }
}
