// Stand-in for the customer-chat SDK: its chat screen, which here only says chat is not available.
package com.meiqia.meiqiasdk.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one centred text: online chat is not available here, and the client id it would talk to.
 */
public class MQConversationActivity extends AppCompatActivity {

    /** Intent extra holding the client id (set by MQIntentBuilder.setClientId). */
    public static final String CLIENT_ID = "clientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra(CLIENT_ID);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服暂不可用 (客服ID: " + (clientId == null ? "无" : clientId) + ")");
        setContentView(text);
    }
}
