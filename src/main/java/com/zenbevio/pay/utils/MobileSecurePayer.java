/*
 * Runs one payment at a time. pay binds PayService if needed and starts a worker thread. That
 * thread waits on lock until onServiceConnected publishes the service, then registers callback,
 * makes the blocking pay call, unregisters, unbinds and posts the result. The callback opens
 * payment screens from the activity most recently passed to pay, and isPaying rejects overlapping
 * calls.
 */
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.service.PayService;

/**
 * 商户端支付入口：在本进程绑定 PayService，注册启动支付界面的回调，
 * 在后台线程调用 pay（阻塞到有结果），再把结果串发给调用方的 Handler。
 */
public class MobileSecurePayer {

    /**
     * Monitor guarding payService between the binding callback on the main thread and the worker
     * thread that waits for it.
     */
    private final Object lock = new Object();

    private IPayService payService;

    private boolean isPaying = false;

    private Activity activity;

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                payService = IPayService.Stub.asInterface(service);
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            payService = null;
        }
    };

    private final IRemoteServiceCallback callback = new IRemoteServiceCallback.Stub() {

        @Override
        public void startActivity(String packageName, String className, int callingPid, Bundle extras) {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // The calling process id travels as the "CallingPid" extra. The target component comes
            // from the package and class names the service supplies.
            intent.putExtra("CallingPid", callingPid);
            intent.setClassName(packageName, className);
            activity.startActivity(intent);
        }
    };

    /**
     * 发起支付，结果以 what 消息（obj 为结果JSON串）发给 handler。
     *
     * @return 已有支付在进行或服务无法绑定时返回 false
     */
    public boolean pay(final String content, final Handler handler, final int what, final Activity activity) {
        if (isPaying) {
            return false;
        }
        this.activity = activity;
        final Context context = activity.getApplicationContext();
        // If a previous bind left payService set, no new bind is made. A failed bindService
        // returns false before isPaying is set.
        if (payService == null
                && !context.bindService(new Intent(activity, PayService.class), connection, Context.BIND_AUTO_CREATE)) {
            return false;
        }
        isPaying = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    IPayService service;
                    synchronized (lock) {
                        // 等待主线程上的绑定回调
                        while (payService == null) {
                            // wait releases lock, so onServiceConnected can enter, set payService
                            // and call notifyAll.
                            lock.wait();
                        }
                        service = payService;
                    }
                    service.registerCallback(callback);
                    String result = service.pay(content);
                    service.unregisterCallback(callback);
                    context.unbindService(connection);
                    // Cleared after unbinding so that the next pay binds again.
                    payService = null;
                    isPaying = false;
                    Message msg = handler.obtainMessage(what, result);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    isPaying = false;
                    // On failure the handler still receives a message with the same what, but its
                    // obj is the exception text rather than a result JSON.
                    handler.sendMessage(handler.obtainMessage(what, e.toString()));
                }
            }
        }).start();
        return true;
    }
}
