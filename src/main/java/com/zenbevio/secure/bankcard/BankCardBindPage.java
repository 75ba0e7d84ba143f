/*
 * Bind-card form for a bank chosen on the card-number page. It collects ID number, phone, an
 * optional holder name and an optional SMS code, and keeps the send and next buttons enabled only
 * while refreshButtons' checks pass. setBank sets selectedBank, cardNo, needAccountName,
 * needSmsCode and the countdown listener, so it runs before any click is useful. Clicks either
 * post to the shared Handler (what 2 to change the card, what 4 with a built BankCard) or send the
 * SMS request through the activity with a BindRequestCallback. A logo comes from a bundled
 * drawable or from the ImageDownloader, and onLogoLoaded applies a downloaded bitmap only if it
 * matches logoView's tag.
 */
package com.zenbevio.secure.bankcard;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.secure.util.ImageDownloader;
import com.zenbevio.secure.util.ImageLoadListener;
import com.zenbevio.secure.util.ImageRequest;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.ProgressController;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.CustomAlertDialog;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定银行卡页面
 */
public final class BankCardBindPage extends BasePage implements View.OnClickListener, ImageLoadListener {
    /**
     * 选中的银行
     */
    private BankCardItem selectedBank;
    /**
     * 卡号
     */
    private String cardNo;
    /**
     * 是否需要持卡人姓名
     */
    private boolean needAccountName;
    /**
     * 是否首次自动填充
     */
    private boolean firstFill = true;
    /**
     * 是否需要短信验证码
     */
    private boolean needSmsCode = false;
    /**
     * Pay request for the calling pid. When it is non-null, setBank prefills the name and ID from
     * it, and locks both inputs if flag_modify is "1".
     */
    private PayRequest payRequest;
    /**
     * 绑卡界面父视图
     */
    View rootView;
    /**
     * 绑卡界面上下文
     */
    final BaseActivity activity2;
    /**
     * 消息处理者
     */
    private final Handler handler;
    /**
     * 银行卡数据缓存管理器
     */
    private final BankCardCacheManager cacheManager;
    /**
     * 银行logo
     */
    private final ImageView logoView;
    /**
     * 银行名称
     */
    private final TextView bankNameView;
    /**
     * 银行卡类型
     */
    private final TextView bankTypeView;
    /**
     * 更改卡种按钮
     */
    private final Button changeButton;
    /**
     * 银行卡号
     */
    private final TextView bankNoView;
    /**
     * 持卡人姓名
     */
    private final InputEditText nameInput;
    /**
     * 动态验证码布局
     */
    private final View smsLayout;
    /**
     * 证件号
     */
    final LLKeyboardInputEditText idCardInput;
    /**
     * 手机号
     */
    final LLKeyboardInputEditText phoneInput;
    /**
     * 动态验证码
     */
    private final InputEditText smsInput;
    /**
     * 发送短信
     */
    final Button sendSmsButton;
    /**
     * 下一步
     */
    private final Button nextButton;
    /**
     * 图片加载器
     */
    private ImageDownloader logoLoader;
    /**
     * 提交按钮重发按钮状态
     */
    private ProgressController smsTimer;

    /**
     * Written by IdCardTextWatcher and PhoneTextWatcher with spaces removed. validateInput and
     * refreshButtons read the inputs again instead of using these fields.
     */
    String idCardNo;
    String phoneNo;

    /**
     * All views are looked up under layoutId, so that layout must already be in the activity. The
     * next button starts disabled and gray until refreshButtons enables it.
     */
    public BankCardBindPage(BaseActivity activity, int layoutId, Handler handler) {
        super(activity);
        this.payRequest = activity.getPayRequest(BaseActivity.mCallingPid);
        this.rootView = activity.findViewById(layoutId);
        this.activity2 = activity;
        this.handler = handler;
        this.cacheManager = BankCardCacheManager.get(activity2);
        this.logoView = (ImageView) rootView.findViewById(R.id.ll_stand_debit_bank_logo);
        this.bankNameView = (TextView) rootView.findViewById(R.id.ll_stand_debit_bank_name);
        this.bankTypeView = (TextView) rootView.findViewById(R.id.ll_stand_debit_bank_type);
        this.changeButton = (Button) rootView.findViewById(R.id.ll_stand_debit_bank_type_change);
        this.bankNoView = (TextView) rootView.findViewById(R.id.ll_stand_debit_bank_no);
        this.idCardInput = (LLKeyboardInputEditText) rootView.findViewById(R.id.ll_stand_debit_bankcard_idcard);
        this.phoneInput = (LLKeyboardInputEditText) rootView.findViewById(R.id.ll_stand_debit_bankcard_phone);
        this.nameInput = (InputEditText) rootView.findViewById(R.id.bankcard_name);
        this.smsLayout = rootView.findViewById(R.id.bankcard_sms_layout);
        this.smsInput = (InputEditText) rootView.findViewById(R.id.bankcard_sms);
        this.sendSmsButton = (Button) rootView.findViewById(R.id.bankcard_sms_send);
        this.nextButton = (Button) rootView.findViewById(R.id.ll_stand_debit_btn_next);
        nextButton.setTextColor(activity.getResources().getColor(R.color.ll_stand_gray));
        nextButton.setEnabled(false);
        this.changeButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.sendSmsButton.setOnClickListener(this);

        TextView agreementText = (TextView) rootView.findViewById(R.id.ll_stand_agreement);
        agreementText.setText(Html.fromHtml("<font color='#999999'>同意</font><font color='#519ff9'>《服务协议》</font>"));
        rootView.findViewById(R.id.ll_stand_agreement).setOnClickListener(new AgreementClickListener(this));

        // Name and SMS use the base watcher. ID and phone use subclasses that add length-triggered
        // validation and focus moves, then delegate to the base watcher.
        nameInput.addTextChangedListener(new BankCardTextWatcher(this));
        smsInput.addTextChangedListener(new BankCardTextWatcher(this));
        idCardInput.addTextChangedListener(new IdCardTextWatcher(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        this.logoLoader = new ImageDownloader(this.activity2);
        this.logoLoader.setListener(this);

        this.logoLoader.setCacheDir(new File(this.activity2.getCacheDir(), "banklogo").getAbsolutePath() + "/");

        // The downloader runs from here until release() quits it.
        this.logoLoader.start();

        this.smsTimer = ProgressController.create(1);
    }

    /**
     * setBank calls this when the chosen bank's name differs from the one shown, so switching
     * banks empties the ID, phone and name fields and their icons.
     */
    @Override
    public final void clear() {
        idCardInput.setText("");
        phoneInput.setText("");
        nameInput.setText("");
        idCardInput.clearIcons();
        phoneInput.clearIcons();
        nameInput.clearIcons();
    }

    @Override
    public final void onClick(View v) {
        // Sends the current bank and card number with message 2.
        if (v == changeButton) {
            // 选择卡
            handler.obtainMessage(2, new BankCardSelection(selectedBank, cardNo))
                    .sendToTarget();
        } else if (v == nextButton) {
            if (!validateInput()) {
                return;
            }
            // A card counts as already bound only when both the last four digits and the bank code
            // match. For example, a new card ending 1234 at bank code X is rejected if any bound X
            // card also ends 1234.
            List<BankCard> cards = activity2.getBindCardInfo();
            for (int i = 0; i < cards.size(); i++) {
                BankCard card = cards.get(i);
                String bankCode = selectedBank.bankcode;
                if (SecureUtils.getLastFourDigits(cardNo)
                        .equals(SecureUtils.getLastFourDigits(card.getCard_no()))
                        && card.getBank_code().equals(bankCode)) {
                    Toast.makeText(activity2, "该卡已被绑定", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Message 4 carries the assembled card once validation and the duplicate check pass.
            handler.obtainMessage(4, buildCard())
                    .sendToTarget();
        } else if (v == sendSmsButton) {
            if (!validateInput()) {
                return;
            }
            // The countdown starts before the request is sent, and onTick then keeps the send
            // button disabled whatever the response.
            smsTimer.start();

            BankCard bankCard = buildCard();

            JSONObject body = new JSONObject();
            JsonUtils.put(body, "oid_userno",
                    JsonUtils.getString(activity2.getUserInfo(), "oid_userno"));
            // pay_type is "2" for card type "0" and "3" otherwise. buildCard always sets card type
            // "0", so this sends "2".
            JsonUtils.put(body, "pay_type", "0".equals(bankCard.getCard_type()) ? "2" : "3");
            JsonUtils.put(body, "cardno", bankCard.getCard_no());
            JsonUtils.put(body, "bankcode", bankCard.getBank_code());
            JsonUtils.put(body, "cust_name", "");
            JsonUtils.put(body, "cardtype", bankCard.getCard_type());
            JsonUtils.put(body, "acctname", bankCard.getAcctname());
            JsonUtils.put(body, "bind_mob", bankCard.getBind_phone());
            JsonUtils.put(body, "validate", bankCard.getCredit_valid());
            JsonUtils.put(body, "cvv2", bankCard.getCredit_cv2_code());

            JsonUtils.put(body, "idtype", "0");
            JsonUtils.put(body, "idno", bankCard.getId_card());
            JsonUtils.put(body, "user_login", JsonUtils.getString(activity2.getUserInfo(), "user_login"));
            JsonUtils.put(body, "pay_chnl", "10");
            JsonUtils.put(body, "flag_kyc", "1");
            JsonUtils.put(body, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);
            // BindRequestCallback ignores success, so only error responses produce feedback here.
            activity2.sendRequest(body, "正在下发短信", new BindRequestCallback(this));
        }
    }

    /**
     * Builds the BankCard from the selected bank, cardNo and the inputs. Phone and ID have spaces
     * stripped. The name is set only when needAccountName is true, and the SMS code only when
     * needSmsCode is true; otherwise each is an empty string. Bank code and name stay unset if no
     * bank is selected.
     */
    private BankCard buildCard() {
        BankCard card = new BankCard();
        if (selectedBank != null) {
            card.setBank_code(selectedBank.getCode());
            card.setBank_name(selectedBank.getName());
        }
        card.setCard_no(cardNo);
        card.setCard_type("0");
        card.setBind_phone(
                phoneInput.getText().toString().trim().replaceAll(" ", ""));
        card.setId_card(idCardInput.getText().toString().trim().replaceAll(" ", ""));
        card.setAcctname(needAccountName ? nameInput.getText().toString().trim() : "");
        card.setSms_code(
                needSmsCode ? smsInput.getText().toString().trim() : "");
        card.setIs_backup(true);
        card.setSms_code(needSmsCode ? smsInput.getText().toString().replaceAll(" ", "").trim() : "");
        return card;
    }

    /**
     * Checks run in this order: bank selected, ID valid, name valid when required, phone valid. It
     * stops at the first failure, showing a dialog for a missing bank and a field error otherwise.
     * The SMS code is not checked here; refreshButtons gates it for the next button.
     */
    private boolean validateInput() {
        String idCardNo = idCardInput.getText().toString().trim()
                .replaceAll(" ", "");
        String cardNo = this.cardNo;
        String phoneNo = phoneInput.getText().toString().trim()
                .replaceAll(" ", "");
        String name = nameInput.getText().toString().trim();
        if (selectedBank == null) {
            BaseActivity activity = activity2;
            final CustomAlertDialog dialog = new CustomAlertDialog(activity);
            dialog.setTitle("提示");
            dialog.setIcon(0);
            dialog.hideIcon();
            dialog.setMessage("请选择支付银行!");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DismissListener(this, dialog));
            dialog.show();
            return false;
        } else if (!IdCardValidator.getInstance().isValid(idCardNo)) {
            idCardInput.setError("请输入有效身份证号!");
            return false;
        } else if (needAccountName && !CardValidator.isValidName(name)) {
            nameInput.setError("请输入有效的持卡人姓名！");
            return false;
        } else if (!CardValidator.isValidPhone(phoneNo)) {
            phoneInput.setError("请输入有效的手机号!");
            // A bad phone also makes the activity's keyboard view visible again.
            activity2.findViewById(R.id.ll_keyboardview).setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    /**
     * 显示选中银行卡
     */
    public final void setBank(BankCardItem cardItem, String cardNo) {
        // 设置发送验证码按钮回调
        smsTimer.setListener(new CountdownCallback(this));
        refreshButtons();
        this.selectedBank = cardItem;
        this.cardNo = cardNo;

        // With no bank, the name text is blanked, and further down the logo is cleared too.
        if (selectedBank == null) {
            bankNameView.setText("");
        } else {
            // Picking the same bank again keeps whatever the user has already typed.
            if (!bankNameView.getText().toString().equals(selectedBank.bankname)) {
                clear();
            }
            BankCardCacheManager cacheManager = BankCardCacheManager.get(activity2);
            // The rule string is looked up by bank code and card type. needAccountName and
            // needSmsCode come from it via SecureUtils, and they decide which fields are shown.
            String rule = cacheManager.getBankPara(cardItem.bankcode, cardItem.card_type);
            needAccountName = SecureUtils.isSecondDigitOne(rule);
            nameInput.setVisibility(needAccountName ? View.VISIBLE : View.GONE);
            bankNameView.setText(selectedBank.bankname);
            needSmsCode = SecureUtils.isEighthDigitOne(rule);
            smsLayout.setVisibility(needSmsCode ? View.VISIBLE : View.GONE);
            // The agreement text is shown only when an SMS code is required.
            rootView.findViewById(R.id.ll_stand_agreement).setVisibility(needSmsCode ? View.VISIBLE : View.GONE);
            if (payRequest != null) {
                // With flag_modify "1", the name and ID are refilled on every setBank call and
                // made unfocusable, with key listeners removed, so they can't be edited.
                if (payRequest.getFlag_modify().equals("1")) {
                    if (needAccountName) {
                        nameInput.setText(payRequest.getAcct_name());
                    }
                    idCardInput.setText(payRequest.getId_no());
                    nameInput.setOnKeyListener(null);
                    nameInput.setFocusable(false);
                    idCardInput.setOnKeyListener(null);
                    idCardInput.setFocusable(false);
                } else if (firstFill) {
                    firstFill = false;
                    if (needAccountName) {
                        nameInput.setText(payRequest.getAcct_name());
                    }
                    idCardInput.setText(payRequest.getId_no());
                }
            }
        }
        bankNoView.setText(SecureUtils.formatWithSpaces(cardNo));
        if (selectedBank == null) {
            logoView.setImageDrawable(null);
        } else {
            String logoUrl = cacheManager.getLogoUrlByCode(selectedBank.getCode());
            String iconMd5 = selectedBank.icon_md5;
            String bankCode = selectedBank.getCode();
            int logoId = cacheManager.getLogoByCode(bankCode);
            // A nonzero logoId means a bundled drawable exists. The tag is set to "" so that any
            // download still pending is rejected in onLogoLoaded, and the drawable becomes the
            // background.
            if (logoId != 0) {
                logoView.setTag("");
                logoView.setImageDrawable(null);
                Drawable d = activity2.getResources().getDrawable(logoId);
                logoView.setBackgroundDrawable(d);
            } else {
                // Otherwise the tag is bankCode followed by the icon md5 (e.g. code "01" with md5
                // "9a" gives "019a"). A download is then queued, and onLogoLoaded rebuilds the
                // same string from the task, so a late result for an earlier bank does not match.
                logoView.setTag(bankCode + iconMd5);
                logoView.setBackgroundDrawable(null);
                logoLoader.addTask(new BankLogoTask(this, selectedBank, logoUrl));
            }
        }
    }

    /**
     * logo加载完成回调
     */
    @Override
    public final void onLogoLoaded(ImageRequest task) {
        // A failed load leaves the current image untouched.
        if (task.bitmap == null) {
            return;
        }
        // The only tasks this page queues are BankLogoTask, so the cast holds.
        BankLogoTask bankLogoTask = (BankLogoTask) task;
        String iconMd5 = bankLogoTask.getKey();
        String tag = bankLogoTask.bankCode + iconMd5;
        if (tag.equals(logoView.getTag())) {
            logoView.setImageBitmap(task.bitmap);
        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (logoLoader != null) {
            logoLoader.quit();
        }
    }

    /**
     * 把按钮状态更新成可用或不可用状态
     */
    final void refreshButtons() {
        // basicOk requires a bank, an ID of exactly 18 characters and a phone of exactly 11 after
        // spaces are removed, plus a non-empty name when one is needed. Only lengths are checked
        // here; e.g. "138 0013 8000" becomes 11 characters and passes. Full validation waits for
        // validateInput.
        String idCardNo = idCardInput.getText().toString().trim().replaceAll(" ", "");
        String bankCardNo = cardNo;
        String phoneNo = phoneInput.getText().toString().trim().replaceAll(" ", "");
        BankCardItem selectedBank = this.selectedBank;
        String name = nameInput.getText().toString().trim();
        boolean basicOk;
        if (selectedBank == null) {
            basicOk = false;
        } else if (idCardNo.length() != 18) {
            basicOk = false;
        } else if (phoneNo.length() != 11) {
            basicOk = false;
        } else {
            basicOk = !(needAccountName && "".equals(name));
        }
        boolean smsOk = !(needSmsCode && TextUtils.isEmpty(smsInput.getText()
                .toString()));

        // While the countdown runs, onTick owns the button text. The label is reset only once the
        // timer has finished.
        if (smsTimer.isFinished()) {
            sendSmsButton.setText("获取");
        }
        // Send needs basicOk and a finished timer. Next needs basicOk and, when required, a
        // non-empty SMS code, and does not depend on the timer.
        if (basicOk && smsTimer.isFinished()) {
            sendSmsButton.setEnabled(true);
        } else {
            sendSmsButton.setEnabled(false);
        }
        if (basicOk && smsOk) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundDrawable(activity2.getResources().getDrawable(R.drawable.ll_stand_btn));
            nextButton.setTextColor(activity2.getResources().getColor(R.color.ll_stand_white));
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundDrawable(activity2.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
            nextButton.setTextColor(activity2.getResources().getColor(R.color.ll_stand_gray));
        }
    }
}
