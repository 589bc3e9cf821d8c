/*
 * Feeds JSON payloads to AppGTIntentService the way the Getui SDK delivers a transmitted message,
 * then inspects what the service posts. deliver builds and starts the service with the payload
 * wrapped in a GTTransmitMessage and reads back the notification posted under id 99999. push adds
 * a check of the title and returns the intents the notification's tap would start. The check test
 * takes a real notice from BackendServer, so the detail screen has a record to load.
 */
package com.mirelia.yijiantong.ui.service;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGTIntentServiceTest {

    /** Hands the payload to the app's push service as Getui would; returns the notification it shows. */
    static Notification deliver(String json) {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AppGTIntentService.class, new Intent(ctx, AppGTIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("task1", "msg1", json.getBytes()))).create().startCommand(0, 1);
        // Robolectric's notification manager shadow returns null for an id with no notification,
        // and unreadablePayloadShowsNothing depends on that.
        return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(99999);
    }

    /** Delivers the payload; returns the intents its notification opens. */
    static Intent[] push(String json) {
        Notification n = deliver(json);
        // The regex pulls the title value out of compact JSON. For the payload of
        // otherNoticeOpensTheMainScreen it yields 系统通知, which must equal the content title.
        assertEquals(json.replaceAll(".*\"title\":\"([^\"]*)\".*", "$1"), shadowOf(n).getContentTitle());
        // The tests read index 0 as the main screen and index 1 as the screen opened over it.
        return shadowOf(n.contentIntent).getSavedIntents();
    }

    /** J46: the server's notice of a new check arrives by push, shows a notification, and its tap opens the check over the main screen. */
    @Test
    public void pushedCheckNoticeOpensTheCheck() {
        logIn("13800000002");
        // The member of 13800000001 adds a check in company 101 naming charger 402. The test
        // relies on 402 being the member of 13800000002, whose notice list is read next.
        backend.call("13800000001", 101, "app/securityCheck/add", "{\"chargerIdList\":[402],\"level\":1,\"content\":\"脚手架缺网\",\"moduleType\":1}");
        // With id 0, app/push/list returns every notice of the caller's member with a larger id,
        // sorted by descending id. Element 0 is therefore the notice the check just created.
        JsonObject notice = new JsonParser().parse(backend.call("13800000002", 101, "app/push/list", "{\"id\":0}"))
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        Intent[] opens = push(notice.toString());
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        // Building the detail screen from the second intent shows that the pushed notice carries
        // enough for it to fetch the check's content.
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, opens[1]).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        waitFor(() -> "脚手架缺网".equals(content.getText().toString()));
    }

    /** J46: a notice of a kind without a detail screen opens the main screen only. */
    @Test
    public void otherNoticeOpensTheMainScreen() {
        Intent[] opens = push("{\"id\":9,\"title\":\"系统通知\",\"content\":\"维护\",\"moduleType\":1,\"dataType\":5,\"dataId\":0}");
        // A dataType with no detail screen must give exactly one intent, with nothing stacked on
        // the main screen.
        assertEquals(1, opens.length);
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
    }

    /** J46: a payload that is no notice shows no notification. */
    @Test
    public void unreadablePayloadShowsNothing() {
        assertNull(deliver("not a notice"));
    }
}
