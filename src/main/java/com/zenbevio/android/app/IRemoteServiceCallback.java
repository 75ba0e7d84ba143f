/*
 * Callback the payment service uses to ask its caller to open a screen. The Stub constructor
 * registers the object under DESCRIPTOR and asBinder returns the object itself, so a holder
 * invokes startActivity as a plain Java call.
 */
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 支付服务回调调用方的接口（启动支付界面），按AIDL生成代码的形式手写，只用于同进程。
 */
public interface IRemoteServiceCallback extends IInterface {

	void startActivity(String packageName, String className, int callingPid, Bundle extras)
			throws RemoteException;

	public static abstract class Stub extends Binder implements IRemoteServiceCallback {

		private static final String DESCRIPTOR = "com.zenbevio.android.app.IRemoteServiceCallback";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
