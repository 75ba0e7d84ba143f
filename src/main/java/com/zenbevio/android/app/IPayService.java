/*
 * Binder-style interface for the payment service. Callers register an IRemoteServiceCallback, make
 * the blocking calls, then unregister. Stub attaches itself under DESCRIPTOR, so asInterface can
 * return the same local object.
 */
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 支付服务接口，按AIDL生成代码的形式手写。只支持同进程绑定：
 * asInterface 返回服务端的本地对象，不做跨进程代理。
 */
public interface IPayService extends IInterface {

	void registerCallback(IRemoteServiceCallback cb) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback cb) throws RemoteException;

	String prePay(String req) throws RemoteException;

	String pay(String req) throws RemoteException;

	String test() throws RemoteException;

	public static abstract class Stub extends Binder implements IPayService {

		private static final String DESCRIPTOR = "com.zenbevio.android.app.IPayService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IPayService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// queryLocalInterface returns null for a binder that lives in another process, so
			// callers get null in that case.
			return (IPayService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
