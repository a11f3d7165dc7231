// Stand-in for the customer-chat SDK: the builder of the intent that opens its chat screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * Builds an intent for the given chat activity class, carrying the client id as the extra
 * {@link MQConversationActivity#CLIENT_ID}.
 */
public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context, Class<? extends MQConversationActivity> activityClass) {
        intent = new Intent(context, activityClass);
    }

    public MQIntentBuilder setClientId(String clientId) {
        intent.putExtra(MQConversationActivity.CLIENT_ID, clientId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
