/*
 * Card-number entry page. CardNoTextWatcher keeps cardNo and the next button's state in step with
 * the input. The next button sends a card-number check through the host activity with this page as
 * the callback. On success, the returned bankcode and cardtype are looked up in the cache and
 * posted with the typed number as a BankCardSelection in Handler message 1. Error code 601502
 * posts the same message with a null bank item, and other errors show ret_msg as a toast.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡号输入页面
 */
public final class BankCardInputPage extends BasePage implements android.view.View.OnClickListener {

    /**
     * 上下文
     */
    private final Context context;
    /**
     * 卡号输入框
     */
    final LLKeyboardInputEditText cardNoInput;
    /**
     * 下一步按钮
     */
    final Button nextButton;
    /**
     * 消息处理者
     */
    private final Handler handler;
    /**
     * 缓存管理器
     */
    BankCardCacheManager cacheManager;
    /**
     * Set by CardNoTextWatcher without spaces. onClick and the callbacks read the input again
     * rather than this field.
     */
    String cardNo;

    public BankCardInputPage(BaseActivity activity, int viewId, Handler handler) {
        super(activity);
        View view = activity.findViewById(viewId);
        this.context = activity;
        this.handler = handler;
        this.cardNoInput = (LLKeyboardInputEditText) view.findViewById(R.id.ll_stand_bankcardno);
        this.nextButton = (Button) view.findViewById(R.id.ll_stand_btn_next);
        this.nextButton.setOnClickListener(this);
        // The cache manager is obtained with the application context.
        this.cacheManager = BankCardCacheManager.get(this.context.getApplicationContext());

        cardNoInput.addTextChangedListener(new CardNoTextWatcher(this));
    }

    /**
     * 清空卡号输入框
     */
    @Override
    public final void clear() {
        cardNoInput.setText("");
    }

    /**
     * 下一步按钮点击响应
     */
    @Override
    public final void onClick(View v) {
        if (v == nextButton) {
            // The first character and all spaces are dropped, and the number is rejected if what
            // remains is one digit repeated. For example, "6 2222 2222 2222 2222" leaves eighteen
            // 2s, which matches (\d)(\1)+. The pattern needs at least two characters to match.
            String temp = cardNoInput.getText().toString().substring(1).replaceAll(" ", "");
            if (temp.matches("(\\d)(\\1)+")) {
                cardNoInput.setError("请输入有效的银行卡号!");
                return;
            }
            JSONObject params = new JSONObject();
            try {
                params.put("transcode", TransactionCode.TRANS_CARDNO_CHECK.code);
                params.put("cardno", cardNoInput.getText().toString().replaceAll(" ", ""));
            } catch (JSONException e) {
                return;
            }
            // The reply arrives in this page's onReqSuccess or onReqError.
            activity.sendRequest(params, "获取银行卡信息", this);
        }
    }

    @Override
    public final void onReqSuccess(JSONObject dataObj) {
        // A null response is ignored and no message is posted.
        if (dataObj == null) {
            return;
        }
        String bankCode = JsonUtils.getString(dataObj, "bankcode");
        String cardType = JsonUtils.getString(dataObj, "cardtype");
        BankCardItem bankCardItem = cacheManager.queryBankCardItem(bankCode, cardType);
        BankCardSelection selection = new BankCardSelection(bankCardItem,
                cardNoInput.getText().toString().replaceAll(" ", ""));
        Message msg = handler.obtainMessage(1, selection);
        msg.sendToTarget();
    }

    @Override
    public final void onReqError(JSONObject dataObj) {
        if (dataObj == null) {
            return;
        }
        String retCode = JsonUtils.getString(dataObj, "ret_code");
        // This code is not reported as an error. It posts message 1, the same as a success, but
        // with no bank item.
        if ("601502".equals(retCode)) {
            handler.obtainMessage(1, new BankCardSelection(
                    null, cardNoInput.getText().toString().replaceAll(" ", ""))).sendToTarget();
            return;
        }
        String message = JsonUtils.getString(dataObj, "ret_msg");
        // The toast appears only when ret_msg is non-empty.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
