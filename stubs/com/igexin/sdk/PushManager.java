// Stand-in for Getui's PushManager: starts the push service, gives the app a client id, and answers commands through the app's intent service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.BindAliasCmdMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    String clientId;
    private Class<?> intentService;
    private int serial;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        if (clientId == null) {
            // The client id is made locally from a random UUID, not issued by Getui's servers.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        intentService = intentServiceClass;
        if (clientId != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /** Binds the alias and reports success (code "0") to the intent service. */
    public boolean bindAlias(Context context, String alias) {
        if (intentService == null || alias == null || alias.isEmpty()) {
            return false;
        }
        BindAliasCmdMessage result = new BindAliasCmdMessage(String.valueOf(++serial), "0");
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, result));
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // Nothing is sent; the result only says whether a client id, task id and message id are
        // present, unlike Getui, which reports the action to its server.
        return clientId != null && taskId != null && messageId != null;
    }
}
