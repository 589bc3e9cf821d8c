/*
 * Feeds ResultFunc replies parsed by Gson and checks both outcomes: on success the data is passed
 * through, and the token-expired code both posts an event and throws. The test object subscribes
 * itself to the default EventBus only around the failing call and collects the types of posted
 * events in posted.
 */
package com.mirelia.yijiantong.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.http.entity.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    private final List<EventType> posted = new ArrayList<>();

    /**
     * EventBus delivers on the posting thread unless a subscriber says otherwise, so posted is
     * filled before the call that posted returns or throws.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        posted.add(message.type);
    }

    /**
     * Gson's fromJson on a String reads leniently, so test replies may use unquoted names and
     * single quotes; the TypeToken keeps the String type argument so data is parsed as a String.
     */
    private static HttpResult<String> result(String json) {
        return new Gson().fromJson(json, new TypeToken<HttpResult<String>>() {
        }.getType());
    }

    /** J8: ResultFunc gives a success's data, and turns code 1003 into an ApiException after posting TOKEN_INVALID. */
    @Test
    public void resultFuncReturnsTheDataOrPostsTokenInvalidAndThrows() {
        assertEquals("d", new ApiClient.ResultFunc<String>().call(result("{success:true,code:0,data:'d'}")));
        // Registration comes after the success call, so events posted on the success path are not
        // collected.
        EventBus.getDefault().register(this);
        try {
            new ApiClient.ResultFunc<String>().call(result("{success:false,code:1003,msg:'expired'}"));
            // Reached only if no ApiException was thrown, which fails the test.
            fail();
        } catch (ApiException e) {
            assertEquals(1003, e.getCode());
            assertEquals("[" + EventType.TOKEN_INVALID + "]", posted.toString());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this object
            // subscribed to the default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
