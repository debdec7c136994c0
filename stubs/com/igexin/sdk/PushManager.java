// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: a push service on
// this device only. It reaches the app the way the service does, by the broadcast
// "com.igexin.sdk.action.PUSH_MESSAGE" to the app's own package, whose extras carry an int "action":
// 10002 with the String "clientid" once initialize has run, and 10001 with the byte[] "payload" and
// the Strings "taskid" and "messageid" for each message handed in by deliverMessage.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    public static final String ACTION_PUSH_MESSAGE = "com.igexin.sdk.action.PUSH_MESSAGE";
    /** Bundle "action" of a message. */
    public static final int GET_MSG_DATA = 10001;
    /** Bundle "action" of the client id. */
    public static final int GET_CLIENTID = 10002;

    private static final PushManager instance = new PushManager();

    private Context context;
    private String clientId;
    /** taskid/messageid of the messages delivered and not yet acknowledged. */
    private final Set<String> unacknowledged = new HashSet<String>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the service for the app: it gets a client id, which is broadcast to the app. */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            // The client id is made up here and kept for the life of the process, whereas the real
            // SDK is given one by the Getui service.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", GET_CLIENTID);
        bundle.putString("clientid", clientId);
        broadcast(bundle);
    }

    /**
     * Hands the app a message, as the service does when one is pushed to this device. Returns
     * false when initialize has not run, so there is no app to hand it to.
     */
    public synchronized boolean deliverMessage(byte[] payload, String taskid, String messageid) {
        if (context == null) {
            return false;
        }
        unacknowledged.add(taskid + "/" + messageid);
        Bundle bundle = new Bundle();
        bundle.putInt("action", GET_MSG_DATA);
        bundle.putByteArray("payload", payload);
        bundle.putString("taskid", taskid);
        bundle.putString("messageid", messageid);
        broadcast(bundle);
        return true;
    }

    /**
     * The app's receipt for a delivered message; actionid must lie in 90001..90999. Returns true
     * when the message was delivered here and is acknowledged now for the first time.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (actionid < 90001 || actionid > 90999) {
            return false;
        }
        return unacknowledged.remove(taskid + "/" + messageid);
    }

    /**
     * Tags this device (for example with its city) so pushes can be aimed at it. Returns 0 when
     * the tags are set; 1 when initialize has not run; 2 when a tag is null or empty.
     */
    public synchronized int setTag(Context context, String[] tags) {
        if (clientId == null) {
            return 1;
        }
        for (String tag : tags) {
            if (tag == null || tag.length() == 0) {
                return 2;
            }
        }
        // The tags are only checked, never kept or sent, and context is ignored, so unlike in the
        // real SDK no push is ever aimed by them.
        return 0;
    }

    private void broadcast(Bundle bundle) {
        context.sendBroadcast(new Intent(ACTION_PUSH_MESSAGE).setPackage(context.getPackageName()).putExtras(bundle));
    }
}
