/*
 * Shows a rising percentage in Plugin's progressText, one step for each what 1 message.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class PluginProgressHandler extends Handler {
    final Plugin plugin;
    private int progressStep = 0;

    PluginProgressHandler(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            TextView v = plugin.progressText;
            int len = progressStep++;
            // Each tick adds 6 percent: ticks 0 to 15 show 0% to 90%, and from tick 16 on the text
            // stays at 99%.
            if (len > 15 || (len * 6) > 99)
                len = 99;
            else
                len *= 6;
            v.setText(new StringBuilder().append(len).append("%").toString());
            break;
        }
        super.handleMessage(msg);
    }
}
