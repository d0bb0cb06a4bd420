// Stand-in for the Hyphenate (Easemob) customer-service UI (not served): the chat screen, a plain page naming the signed-in user.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // Intent extras are ignored here; the real chat screen needs the service IM number.
        text.setText("在线客服\n" + ChatClient.getInstance().getCurrentUserName());
        setContentView(text);
    }
}
