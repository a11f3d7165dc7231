/*
 * Subclasses the chat SDK's conversation activity without changing its behaviour; onCreate only
 * delegates to the parent.
 */
package app.day.xxjz.activity;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class CustomizedMQConversationActivity extends MQConversationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
