/*
 * Runs on a Timer thread and posts a what 1 message to the given handler, so any view work happens
 * on the handler's thread rather than the timer's.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class PluginDotsTimerTask extends TimerTask {
    final Plugin plugin;
    final Handler handler;

    PluginDotsTimerTask(Plugin plugin, Handler handler) {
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
