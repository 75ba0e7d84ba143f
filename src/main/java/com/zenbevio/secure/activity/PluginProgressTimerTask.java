/*
 * Timer task that posts a what 1 message to its handler on each run, so the progress update
 * happens on the handler's thread instead of the timer thread.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class PluginProgressTimerTask extends TimerTask {
    final Plugin plugin;
    final Handler handler;

    PluginProgressTimerTask(Plugin plugin, Handler handler) {
        this.plugin = plugin;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
