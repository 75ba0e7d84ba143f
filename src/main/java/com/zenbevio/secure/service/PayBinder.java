/*
 * Serves the remote pay call. It validates the caller's JSON order, stores a PayRequest keyed by
 * the calling process id in the shared app cache, and asks the registered callback to start the
 * Plugin activity. It then blocks the binder thread, polling every 500 ms until a result string
 * appears under that pid or an hour passes. The result arrives through ResultHandler, which writes
 * into PayService.cache; both are static state shared with PayService. registerCallback must run
 * before pay, because pay uses the stored callback directly.
 */
package com.zenbevio.secure.service;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.activity.Plugin;
import com.zenbevio.secure.common.YTApp;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.ActivityRegistry;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.SecureUtils;

import java.util.Map;

import org.json.JSONObject;

final class PayBinder extends IPayService.Stub {

	/**
	 * Owning service; used only for its application context.
	 */
	final PayService service;

	PayBinder(PayService service) {
		this.service = service;
	}

	@Override
	public final void registerCallback(IRemoteServiceCallback cb) throws RemoteException {
		// Only one callback is kept: a later registration replaces the earlier one, and unregister
		// clears it whichever cb is passed.
		PayService.callback = cb;
	}

	@Override
	public final void unregisterCallback(IRemoteServiceCallback cb) throws RemoteException {
		PayService.callback = null;
	}

	@Override
	public final String prePay(String arg0) throws RemoteException {
		return null;
	}

	@Override
	public final String pay(String req) throws RemoteException {
		// 1. 获取调用方进程id和上下文对象
		final Context context = this.service.getApplicationContext();
		// The Binder caller pid keys every cache entry, so callers in different processes use
		// separate entries.
		final int callingPid = this.getCallingPid();

		final Object p = PayService.getCache(String.valueOf(callingPid));
		final int oldPid = p != null ? (Integer) p : 0;
		// A cached pid entry means an earlier pay from this process left state behind, so that
		// state and the open activities are discarded before starting over.
		if (callingPid == oldPid) {
			PayService.cache.remove(String.valueOf(callingPid));
			{
				Map<String, Object> map = YTApp.getCache();
				map.remove(String.valueOf(callingPid));
				map.remove(callingPid + "_PayRequest");
				map.remove(callingPid + "_Handler");
				YTApp.setCache(map);
			}
			// Finishes every registered activity, not only this caller's.
			ActivityRegistry.finishAll();
		}

		PayResult result = null;
		{
			// 解析请求对象
			JSONObject json = JsonUtils.parseObject(req);
			String partner_sign_type = JsonUtils.getString(json, "sign_type");
			String partner_sign = JsonUtils.getString(json, "sign");
			String oid_partner = JsonUtils.getString(json, "oid_partner");
			String busi_partner = JsonUtils.getString(json, "busi_partner");
			String no_order = JsonUtils.getString(json, "no_order");
			String dt_order = JsonUtils.getString(json, "dt_order");
			String money_order = JsonUtils.getString(json, "money_order");
			String notify_url = JsonUtils.getString(json, "notify_url");
			String name_goods = JsonUtils.getString(json, "name_goods");
			String info_order = JsonUtils.getString(json, "info_order");

			// Checks run in order and stop at the first failure, so only one message is reported.
			// Example: a valid sign with a 17-character oid_partner fails with the oid_partner
			// message. Lengths are measured after trim, and name_goods and info_order may be
			// empty.
			if (SecureUtils.isNullOrEmpty(partner_sign_type)) {
				// 签名类型不正确，直接跳过
				result = PayService.failResult("签名方式sign_type格式不正确");
			} else if (SecureUtils.isNullOrEmpty(partner_sign)) {
				result = PayService.failResult("商户签名sign格式不正确");
			} else if (SecureUtils.isNullOrEmpty(oid_partner) || oid_partner.trim().length() != 18) {
				result = PayService.failResult("商户编号oid_partner格式不正确");
			} else if (SecureUtils.isNullOrEmpty(busi_partner) || busi_partner.trim().length() != 6) {
				result = PayService.failResult("商户业务类型busi_partner格式不正确");
			} else if (SecureUtils.isNullOrEmpty(no_order) || no_order.trim().length() > 32) {
				result = PayService.failResult("商户唯一订单号no_order格式不正确");
			} else if (SecureUtils.isNullOrEmpty(dt_order) || dt_order.trim().length() != 14) {
				result = PayService.failResult("商户订单时间dt_order格式不正确");
			} else if (SecureUtils.isNullOrEmpty(money_order) || money_order.trim().length() > 16) {
				result = PayService.failResult("交易金额money_order格式不正确");
			} else if (SecureUtils.isNullOrEmpty(notify_url) || notify_url.trim().length() > 64) {
				result = PayService.failResult("服务器异步通知地址notify_url格式不正确");
			} else if (!SecureUtils.isNullOrEmpty(name_goods) && name_goods.trim().length() > 40) {
				result = PayService.failResult("商品名称name_goods格式不正确");
			} else if (!SecureUtils.isNullOrEmpty(info_order) && info_order.trim().length() > 255) {
				result = PayService.failResult("订单信息info_order格式不正确");
			}
		}

		// 3. 校验成功后调用支付插件
		if (result == null) {
			// 初始化请求对象
			PayRequest payReq = new PayRequest();
			{
				// 解析请求对象
				JSONObject json = JsonUtils.parseObject(req);
				String partner_sign_type = JsonUtils.getString(json, "sign_type");
				String partner_sign = JsonUtils.getString(json, "sign");
				String oid_partner = JsonUtils.getString(json, "oid_partner");
				String busi_partner = JsonUtils.getString(json, "busi_partner");
				String no_order = JsonUtils.getString(json, "no_order");
				String dt_order = JsonUtils.getString(json, "dt_order");
				String money_order = JsonUtils.getString(json, "money_order");
				String notify_url = JsonUtils.getString(json, "notify_url");
				String name_goods = JsonUtils.getString(json, "name_goods");
				String info_order = JsonUtils.getString(json, "info_order");

				// 可选属性值
				String oid_userno = JsonUtils.getString(json, "oid_userno");
				String valid_order = JsonUtils.getString(json, "valid_order");

				payReq.setPartner_sign_type(partner_sign_type);
				payReq.setPartner_sign(partner_sign);
				payReq.setOid_partner(oid_partner);
				payReq.setBusi_partner(busi_partner);
				payReq.setNo_order(no_order);
				payReq.setDt_order(dt_order);
				payReq.setName_goods(name_goods);
				payReq.setMoney_order(money_order);
				payReq.setInfo_order(info_order);
				payReq.setNotify_url(notify_url);
				payReq.setOid_userno(oid_userno);
				payReq.setPay_timestamp(SystemClock.elapsedRealtime());
				payReq.setValid_order(valid_order);

				payReq.setId_type(JsonUtils.getString(json, "id_type"));
				payReq.setId_no(JsonUtils.getString(json, "id_no"));
				payReq.setAcct_name(JsonUtils.getString(json, "acct_name"));
				payReq.setFlag_modify(JsonUtils.getString(json, "flag_modify"));
				payReq.setUser_id(JsonUtils.getString(json, "user_id"));
			}

			// The Plugin side and ResultHandler look up these keys. The pid entry also marks this
			// call as in progress for the repeat check above.
			PayService.putCache(String.valueOf(callingPid), callingPid);
			PayService.putCache(callingPid + "_Handler", PayService.handler);
			PayService.putCache(callingPid + "_PayRequest", payReq);

			// Passes the caller pid so the started screen can report back under the same key.
			PayService.callback.startActivity(context.getPackageName(), Plugin.class.getName(),
					callingPid, null);

			String resultJson;
			while (true) {
				// Reads the static map that ResultHandler writes, not the app cache, where
				// putCache stored the pid as an Integer.
				Object obj = PayService.cache.get(String.valueOf(callingPid));
				resultJson = (String) obj;

				Object p1 = PayService.getCache(callingPid + "_PayRequest");
				PayRequest pr = p1 != null ? (PayRequest) p1 : null;
				// Both this reading and pay_timestamp use elapsedRealtime, so wall-clock changes
				// don't affect the one-hour (3600000 ms) limit.
				if (SystemClock.elapsedRealtime() - pr.getPay_timestamp() > 3600000L) {
					// 订单交易超过支付时间。
					PayResult pR = new PayResult(PayResultCode.PAY_TIMEOUT.getCode(),
							PayResultCode.PAY_TIMEOUT.getMessage());
					// On timeout the loop ends with a PAY_TIMEOUT result and the open activities
					// are closed.
					resultJson = JsonUtils.toJsonString(pR);

					ActivityRegistry.finishAll();
				}

				if (resultJson != null || "".equals(resultJson)) {
					break;
				}
				try {
					// Polls twice a second.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Same cleanup as for a repeated call, so the next pay from this pid starts fresh.
			PayService.cache.remove(String.valueOf(callingPid));
			{
				Map<String, Object> map = YTApp.getCache();
				map.remove(String.valueOf(callingPid));
				map.remove(callingPid + "_PayRequest");
				map.remove(callingPid + "_Handler");
				YTApp.setCache(map);
			}

			return resultJson;
		} else {
			// A validation failure returns at once as a PARAM_INVALID JSON result, without
			// starting any activity.
			return JsonUtils.toJsonString(result);
		}
	}

	@Override
	public String test() throws RemoteException {
		return null;
	}

}
