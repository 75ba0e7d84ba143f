/*
 * Drives a bank card entry form inside a host activity. The constructor looks up the views and
 * starts a logo downloader. bindCard then fills the form from a BankCard, decides from the bank's
 * parameter string which of the name, CVV, expiry and SMS fields apply, and attaches the watchers
 * and listeners that call back into this panel. updateButtons keeps the SMS and next buttons in
 * step with the inputs; onClick validates and either posts the built card to the handler or
 * requests an SMS code; release stops the downloader. bindCard must run before either button is
 * pressed, because buildCard reads the bound card's agreement number.
 */
package com.zenbevio.secure.bankcard;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.ImageDownloader;
import com.zenbevio.secure.util.ImageLoadListener;
import com.zenbevio.secure.util.ImageRequest;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.ProgressController;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.CustomAlertDialog;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;
import com.zenbevio.secure.widget.LLPasswordTransformationImage;
import com.zenbevio.secure.widget.OnExpiryDateSetListener;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

public final class BankCardPanel
  extends BasePage
  implements View.OnClickListener, ImageLoadListener
{
  /**
   * Package-visible so the listener and watcher classes can start activities, show dialogs and
   * send requests through it.
   */
  final BaseActivity hostActivity;
  private final BankCardCacheManager cacheManager;
  private BankCard bankCard;
  private final ImageView bankLogo;
  private final TextView bankNameView;
  private final TextView bankTypeView;
  /**
   * Read once at construction and then used as the current date for the default expiry text, the
   * picker's starting day and the expiry check in validateInput; nothing shown here refreshes it.
   */
  final Calendar calendar = Calendar.getInstance();
  final LLKeyboardInputEditText cardNoEdit;
  final LLKeyboardInputEditText cvvEdit;
  /**
   * These four required-field flags start with the values shown here and are overwritten by
   * bindCard from the bank parameter string; validation, button enabling and buildCard all consult
   * them.
   */
  boolean cvvRequired = true;
  /**
   * Shared by the expiry click and focus listeners, which create it, and by DatePickedListener,
   * which dismisses it after a pick.
   */
  Dialog dateDialog;
  boolean expiryRequired = true;
  final InputEditText expiryEdit;
  private final Handler handler;
  private final TextView idCardView;
  final InputEditText nameEdit;
  boolean nameRequired = false;
  final Button nextButton;
  final EditText prefixEdit;
  final LLKeyboardInputEditText phoneEdit;
  /**
   * Set by bindCard. While it is null, validateInput shows the choose-bank alert and updateButtons
   * keeps both buttons disabled.
   */
  BankCardItem selectedBank;
  private ImageDownloader logoLoader;
  /**
   * Its finished state decides whether the SMS button may be enabled; onClick starts it when an
   * SMS is requested.
   */
  ProgressController smsCountdown;
  final InputEditText smsEdit;
  private final View smsLayout;
  final Button smsButton;
  boolean smsRequired = false;
  /**
   * Container found by id in the constructor; every other view is looked up inside it.
   */
  private View rootView = null;
  private LLPasswordTransformationImage eyeImage;
  
  // Enables the SMS and next buttons once all required fields are filled in
  void updateButtons()
  {
    // The card number and phone are compared with spaces removed, so a formatted phone of 13
    // characters counts as 11 digits here.
    String expiryText = this.expiryEdit.getText().toString().trim();
    String cvv = this.cvvEdit.getText().toString().trim();
    String cardNo = this.cardNoEdit.getText().toString().trim().replaceAll(" ", "");
    String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
    String name = this.nameEdit.getText().toString().trim();
    boolean cardFilled;
    // The checks run in order and the first unmet one leaves cardFilled false. For example, a
    // 16-digit card number and an 11-digit phone with a 2-digit CVV and cvvRequired set fail only
    // at the CVV step.
    if (this.selectedBank == null) {
      cardFilled = false;
    } else if (cardNo.length() < 15) {
      cardFilled = false;
    } else if (phone.length() != 11) {
      cardFilled = false;
    } else if (this.expiryRequired && "".equals(expiryText)) {
      cardFilled = false;
    } else if (this.nameRequired && "".equals(name)) {
      cardFilled = false;
    } else if (this.cvvRequired && cvv.length() < 3) {
      cardFilled = false;
    } else {
      cardFilled = true;
    }
    // When no SMS code is required this is always true, so the next button depends on the card
    // fields alone.
    boolean smsFilled = !(this.smsRequired && TextUtils.isEmpty(this.smsEdit.getText().toString()));
    // While the countdown runs, the label is left alone and the button below stays disabled even
    // with a complete form.
    if (this.smsCountdown.isFinished()) {
      this.smsButton.setText("获取");
    }
    if (cardFilled && this.smsCountdown.isFinished()) {
      this.smsButton.setEnabled(true);
    } else {
      this.smsButton.setEnabled(false);
    }
    // Enabled state, background and text colour change together, so the button looks disabled
    // exactly when it is.
    if (cardFilled && smsFilled)
    {
      this.nextButton.setEnabled(true);
      this.nextButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ll_stand_btn));
      this.nextButton.setTextColor(this.activity.getResources().getColor(R.color.ll_stand_white));
    }
    else
    {
      this.nextButton.setEnabled(false);
      this.nextButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
      this.nextButton.setTextColor(this.activity.getResources().getColor(R.color.ll_stand_gray));
    }
  }
  
  /**
   * All views are looked up under the view with id rootId, so the activity's layout must already
   * be set when this runs.
   */
  public BankCardPanel(BaseActivity activity, int rootId, Handler handler)
  {
    super(activity);
    this.rootView = activity.findViewById(rootId);
    this.hostActivity = activity;
    this.handler = handler;
    this.cacheManager = BankCardCacheManager.get(this.hostActivity);
    this.bankLogo = ((ImageView)this.rootView.findViewById(R.id.bank_logo));
    this.bankNameView = ((TextView)this.rootView.findViewById(R.id.bank_name));
    this.bankTypeView = ((TextView)this.rootView.findViewById(R.id.bank_type));
    this.prefixEdit = ((EditText)this.rootView.findViewById(R.id.ll_stand_pre_edit));
    this.cardNoEdit = ((LLKeyboardInputEditText)this.rootView.findViewById(R.id.bank_no));
    this.nameEdit = ((InputEditText)this.rootView.findViewById(R.id.bankcard_name));
    this.smsEdit = ((InputEditText)this.rootView.findViewById(R.id.bankcard_sms));
    this.smsLayout = this.rootView.findViewById(R.id.bankcard_sms_layout);
    this.smsButton = ((Button)this.rootView.findViewById(R.id.bankcard_sms_send));
    this.idCardView = ((TextView)this.rootView.findViewById(R.id.bankcard_idcard));
    this.phoneEdit = ((LLKeyboardInputEditText)this.rootView.findViewById(R.id.bankcard_phone));
    this.expiryEdit = ((InputEditText)this.rootView.findViewById(R.id.bankcard_valid));
    // No keyboard opens for the expiry field; its text changes only through the date picker via
    // DatePickedListener, through clear() and through the watchers of the panel. CvvWatcher
    // likewise treats a TYPE_NULL neighbour as untypeable.
    this.expiryEdit.setInputType(InputType.TYPE_NULL);
    this.cvvEdit = ((LLKeyboardInputEditText)this.rootView.findViewById(R.id.bankcard_cv2));
    this.nextButton = ((Button)this.rootView.findViewById(R.id.ll_stand_btn_next));
    
    this.eyeImage = ((LLPasswordTransformationImage)this.rootView.findViewById(R.id.ll_stand_eye));
    // The next button starts disabled and grey until updateButtons finds the form complete.
    this.nextButton.setTextColor(this.activity.getResources().getColor(R.color.ll_stand_gray));
    this.nextButton.setEnabled(false);
    
    this.smsCountdown = ProgressController.create(1);
    this.logoLoader = new ImageDownloader(this.hostActivity);
    this.logoLoader.setListener(this);
    // Downloaded logos are cached in a banklogo folder under the app cache directory, given with a
    // trailing slash.
    this.logoLoader.setCachePath(new File(this.hostActivity.getCacheDir(), "banklogo").getAbsolutePath() + "/");
    // The downloader keeps running until release() calls quit on it. It reports back through
    // onLogoLoaded, since this panel is its listener.
    this.logoLoader.start();
    
    this.eyeImage.init();
  }
  
  /**
   * Resets the ID, phone, CVV and SMS fields and puts the current month and year into the expiry
   * field; the card number and name are left as they are.
   */
  @Override
  public final void clear()
  {
    this.idCardView.setText("");
    this.phoneEdit.setText("");
    // Calendar months are zero-based, so month 0 is written as 1, in the same format
    // DatePickedListener writes.
    this.expiryEdit.setText(this.calendar.get(2) + 1 + "月  / " + this.calendar.get(1) + "年");
    this.cvvEdit.setText("");
    this.smsEdit.setText("");
    this.phoneEdit.resetState();
  }
  
  @Override
  public final void onClick(View v)
  {
    // Both buttons validate first; a failing check shows its own message and nothing is sent.
    if (v == this.nextButton)
    {
      if (validateInput())
      {
        BankCard card = buildCard();
        // The handler receives the card as the object of a message whose what is 4.
        this.handler.obtainMessage(4, card).sendToTarget();
      }
    }
    else if ((v == this.smsButton) && (validateInput()))
    {
      // The countdown starts before the request, so updateButtons keeps the SMS button disabled
      // while it runs, even if the request fails.
      this.smsCountdown.start();
      BankCard card = buildCard();
      JSONObject json = new JSONObject();
      JsonUtils.put(json, "oid_userno", 
        JsonUtils.getString(this.hostActivity.getUserInfo(), "oid_userno"));
      // buildCard always sets card type 1, so pay_type is sent as 3 from this screen.
      JsonUtils.put(json, "pay_type", "0".equals(card.getCard_type()) ? "2" : "3");
      JsonUtils.put(json, "cardno", card.getCard_no());
      JsonUtils.put(json, "bankcode", card.getBank_code());
      JsonUtils.put(json, "cust_name", "");
      JsonUtils.put(json, "cardtype", card.getCard_type());
      JsonUtils.put(json, "acctname", card.getAcctname());
      JsonUtils.put(json, "bind_mob", card.getBind_phone());
      JsonUtils.put(json, "validate", card.getCredit_valid());
      JsonUtils.put(json, "cvv2", card.getCredit_cv2_code());
      JsonUtils.put(json, "idtype", "0");
      JsonUtils.put(json, "idno", card.getId_card());
      JsonUtils.put(json, "user_login", 
        JsonUtils.getString(this.hostActivity.getUserInfo(), "user_login"));
      JsonUtils.put(json, "pay_chnl", "10");
      JsonUtils.put(json, "flag_kyc", "1");
      JsonUtils.put(json, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);
      
      // The reply goes to SmsRequestCallback2, which acts only on errors.
      this.hostActivity.sendRequest(json, "正在下发短信", new SmsRequestCallback2(this));
    }
  }
  
  /**
   * Copies the form into a new BankCard with spaces removed. Fields whose flag is off are sent as
   * empty strings rather than whatever the hidden view holds.
   */
  private BankCard buildCard()
  {
    BankCard card = new BankCard();
    if (this.selectedBank != null)
    {
      card.setBank_code(this.selectedBank.getCode());
      card.setBank_name(this.selectedBank.getName());
    }
    card.setCard_no(this.cardNoEdit.getText().toString().trim().replaceAll(" ", ""));
    
    card.setCard_type("1");
    card.setBind_phone(this.phoneEdit.getText().toString().replaceAll(" ", "").trim());
    card.setCredit_cv2_code(this.cvvRequired ? this.cvvEdit.getText().toString().replaceAll(" ", "").trim() : "");
    
    card.setCredit_valid(this.expiryRequired ? SecureUtils.getExpiryDate(this.expiryEdit.getText().toString()) : "");
    card.setId_card("");
    card.setAcctname(this.nameRequired ? this.nameEdit.getText().toString().trim() : "");
    card.setIs_backup(true);
    // Reads the card passed to bindCard, so bindCard must have been called first.
    card.setAgreementno(this.bankCard.getAgreementno());
    card.setSms_code(this.smsRequired ? this.smsEdit.getText().toString().replaceAll(" ", "").trim() : "");
    
    // The ID card was set empty above and is overwritten here from the ID view, so this later
    // value wins.
    card.setId_card(this.idCardView.getText().toString().replaceAll(" ", ""));
    return card;
  }
  
  /**
   * Binds the form to an existing card: it selects the card's bank, shows only the fields that
   * bank needs, fills in the known values, loads the bank logo and attaches the input listeners.
   */
  public final void bindCard(BankCard bankCard)
  {
    this.bankCard = bankCard;
    BankCardItem item = new BankCardItem();
    item.bankname = bankCard.getBank_name();
    item.bankcode = bankCard.getBank_code();
    item.card_type = bankCard.getCard_type();
    this.selectedBank = item;
    if (this.selectedBank == null)
    {
      this.bankNameView.setText("");
    }
    else
    {
      // Switching to a different bank clears the earlier entries before the new values are filled
      // in below.
      if (!this.bankNameView.getText().toString().equals(this.selectedBank.bankname)) {
        clear();
      }
      this.bankNameView.setText(this.selectedBank.bankname);
      // The parameter string for this bank code and card type is read from the shared cache and
      // turned into the four required-field flags by SecureUtils.
      String bankPara = BankCardCacheManager.get(this.hostActivity).getBankPara(item.bankcode, item.card_type);
      this.nameRequired = SecureUtils.isSecondDigitOne(bankPara);
      this.cvvRequired = SecureUtils.isSixthDigitOne(bankPara);
      this.expiryRequired = SecureUtils.isSeventhDigitOne(bankPara);
      this.smsRequired = SecureUtils.isEighthDigitOne(bankPara);
      // Visibility 0 is VISIBLE and 8 is GONE; the agreement link appears only together with the
      // SMS field.
      this.smsLayout.setVisibility(this.smsRequired ? 0 : 8);
      this.rootView.findViewById(R.id.ll_stand_agreement).setVisibility(this.smsRequired ? 0 : 8);
      this.nameEdit.setVisibility(this.nameRequired ? 0 : 8);
      this.rootView.findViewById(R.id.bankcard_cv2_layout).setVisibility(this.cvvRequired ? 0 : 8);
      this.expiryEdit.setVisibility(this.expiryRequired ? 0 : 8);
    }
    this.cardNoEdit.setDefaultCardno(bankCard.getCard_no());
    this.nameEdit.setText(bankCard.getAcctname());
    this.idCardView.setText(bankCard.getId_card());
    this.phoneEdit.setText(bankCard.getBind_phone());
    this.cardNoEdit.dismissBalloon();
    this.nameEdit.dismissBalloon();
    this.phoneEdit.dismissBalloon();
    if (this.selectedBank == null)
    {
      this.bankLogo.setImageDrawable(null);
    }
    else
    {
      String logoUrl = this.cacheManager.getLogoUrlByCode(this.selectedBank.getCode());
      String iconMd5 = this.selectedBank.icon_md5;
      String code = this.selectedBank.getCode();
      
      // A non-zero id is a drawable bundled with the app and is shown at once; zero means the logo
      // has to be downloaded.
      int logoRes = this.cacheManager.getLogoByCode(code);
      if (logoRes != 0)
      {
        // An empty tag makes any download still running for an earlier bank fail the match in
        // onLogoLoaded.
        this.bankLogo.setTag("");
        Drawable d = this.hostActivity.getResources().getDrawable(logoRes);
        this.bankLogo.setImageDrawable(null);
        this.bankLogo.setBackgroundDrawable(d);
      }
      else
      {
        // the tag lets a finished download check that it still belongs to this bank
        this.bankLogo.setTag(code + iconMd5);
        this.bankLogo.setBackgroundDrawable(null);
        
        // The task carries the bank so that onLogoLoaded can rebuild the tag value from its
        // bankCode.
        BankLogoTask task = new BankLogoTask(this, this.selectedBank, logoUrl);
        this.logoLoader.addTask(task);
      }
    }
     this.nameEdit.addTextChangedListener(new FieldTextWatcher(this));

     this.smsEdit.addTextChangedListener(new FieldTextWatcher(this));
  
    // The agreement text is built from HTML so its two parts get different colours; tapping it
    // opens the agreement screen.
    TextView agreement = (TextView)this.rootView.findViewById(R.id.ll_stand_agreement);
    agreement.setText(Html.fromHtml("<font color='#999999'>同意</font><font color='#519ff9'>《服务协议》</font>"));
    this.rootView.findViewById(R.id.ll_stand_agreement).setOnClickListener(new AgreementLinkListener(this));
    this.cardNoEdit.addTextChangedListener(new CardNoWatcher(this));
    this.phoneEdit.addTextChangedListener(new PhoneWatcher(this));
    this.cvvEdit.addTextChangedListener(new CvvWatcher(this));

    this.nextButton.setOnClickListener(this);
    this.smsButton.setOnClickListener(this);
    OnExpiryDateSetListener dateListener = new DatePickedListener(this);
    // Both gaining focus and clicking open the expiry picker, and they share one date listener
    // that writes the result back.
    this.expiryEdit.setOnFocusChangeListener(new ExpiryFocusListener2(this, dateListener));
    this.expiryEdit.setOnClickListener(new ExpiryClickListener2(this, dateListener));
    this.expiryEdit.addTextChangedListener(new FieldTextWatcher(this));
  }
  
  /**
   * Checks the fields one at a time in a fixed order and stops at the first failure. Depending on
   * the check, it shows that field's error, a toast or, for a missing bank, an alert. It returns
   * true only when every check passes.
   */
  private boolean validateInput()
  {
    int i = this.calendar.get(1);
    int j = this.calendar.get(2) + 1;
    // The month is padded to two digits, so month 3 becomes 03. Dropping the first two characters
    // below then leaves yyMM, for example 3103 for a year ending in 31.
    String yearMonth = j < 10 ? String.valueOf(i) + "0" + String.valueOf(j) : String.valueOf(i) + String.valueOf(j);
    // current month as yyMM
    String currentDate = yearMonth.substring(2);
    String expiryText = this.expiryEdit.getText().toString().trim();
    String expiryDate = SecureUtils.getExpiryDate(expiryText);
    String cvv = this.cvvEdit.getText().toString().replaceAll(" ", "");
    String cardNo = this.cardNoEdit.getText().toString().trim().replaceAll(" ", "");
    String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
    String name = this.nameEdit.getText().toString().trim();
    boolean bool = true;
    if (this.selectedBank == null)
    {
      CustomAlertDialog alert = new CustomAlertDialog(this.hostActivity);
      alert.setTitle("提示");
      alert.setIcon(0);
      alert.hideIcon();
      alert.setMessage("请选择支付银行!");
      alert.setButton(-1, "确定", new DialogDismissListener2(this, alert));
      alert.show();
      bool = false;
    }
    else if ( !CardValidator.isValidPhone(phone))
    {
      this.phoneEdit.setError("请输入有效的手机号!");
      bool = false;
    }
    else if ((cardNo.length() < 15) || (cardNo.substring(1).matches("(\\d)(\\1)+")))
    {
      this.cardNoEdit.setError("请输入有效的银行卡号!");
      bool = false;
    }
    else if ((this.expiryRequired) && (expiryText.equals("")))
    {
      this.expiryEdit.setError("请输入有效的信用卡到期日期！");
      bool = false;
    }
    else if (Integer.parseInt(expiryDate) < Integer.parseInt(currentDate))
    {
      Toast.makeText(this.hostActivity, R.string.ll_credit_error_toast, Toast.LENGTH_SHORT).show();
      bool = false;
    }
    else if ((this.cvvRequired) && ((cvv.equals("")) || (cvv.length() < 3)))
    {
      this.cvvEdit.setError("请输入有效的银行卡背面三位数字！");
      bool = false;
    }
    else if ((this.nameRequired) && (!CardValidator.isValidName(name)))
    {
      this.nameEdit.setError("请输入有效的持卡人姓名！");
      bool = false;
    }
    return bool;
  }
  
  /**
   * Requests that come back without a bitmap are dropped. Otherwise the image is shown only if the
   * request's bank code plus its key equals the logo view's current tag, so a download that
   * finishes after the bank changed does not replace the newer logo.
   */
  @Override
  public final void onLogoLoaded(ImageRequest request)
  {
    if (request.bitmap != null)
    {
      String md5 = request.getKey();
      // The cast holds because bindCard adds only BankLogoTask requests to this downloader.
      if ((((BankLogoTask)request).bankCode + md5).equals(this.bankLogo.getTag())) {
        this.bankLogo.setImageBitmap(request.bitmap);
      }
    }
  }
  
  /**
   * Stops the logo downloader that the constructor started; call it when the panel is no longer
   * used.
   */
  public final void release()
  {
    if (this.logoLoader != null) {
      this.logoLoader.quit();
    }
  }
}
