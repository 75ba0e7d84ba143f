/*
 * Animates a waiting indicator by rewriting Plugin's dotText on each what 1 message.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class PluginDotsHandler extends Handler {
    final Plugin plugin;
    private int dotCount = 0;

    PluginDotsHandler(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            TextView v = plugin.dotText;
            // dotCount++ % 3 gives 0, 1, 2, 0, and so on, and the loop appends len + 1 dots, so
            // the text cycles through ".", ".." and "...".
            int len = dotCount++ % 3;
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i <= len; ++i)
                buf.append(".");
            v.setText(buf.toString());
            break;
        }
        super.handleMessage(msg);
    }
}
