/*
 * Holds integer identifiers for style resources in the form of Android's generated R classes, so
 * code and layouts can refer to each style by a field name instead of a raw value. Each field is a
 * static final int, a compile-time constant, so Java inlines the value into any class that reads
 * it, and such callers must be recompiled if a value changes. The class has no methods and no
 * state beyond these constants.
 */
package com.zenbevio.android.phone;

public final class R$style
{
    /**
     * AppBaseTheme and AppTheme are the themes. The fields below are the individual styles for
     * buttons, dialogs, text, inputs and popups that the app's views and screens apply by name.
     */
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    public static final int BgWhite = 2131427372;
    public static final int Btn = 2131427376;
    public static final int BtnSendSms = 2131427373;
    public static final int InputStyle = 2131427374;
    /**
     * Field names are case-sensitive: LoadingDialog and loadingDialog, and likewise
     * LoadingProgressDialog and loadingProgressDialog, are separate styles with different values,
     * so picking the wrong case silently applies a different style.
     */
    public static final int LoadingDialog = 2131427331;
    public static final int LoadingProgressDialog = 2131427332;
    public static final int PluginTranslucent = 2131427370;
    public static final int SytLine = 2131427371;
    public static final int TipsText = 2131427375;
    public static final int anim_style = 2131427367;
    public static final int bg_title_shadow = 2131427362;
    public static final int btn_back = 2131427358;
    public static final int btn_back_gray = 2131427360;
    public static final int btn_back_wallet = 2131427359;
    public static final int btn_gray = 2131427355;
    public static final int btn_gray01 = 2131427356;
    public static final int btn_light_gray = 2131427357;
    public static final int btn_orange = 2131427353;
    public static final int btn_orange1 = 2131427354;
    public static final int btn_quit = 2131427361;
    public static final int checkbox_style = 2131427363;
    public static final int clockFaceNum = 2131427347;
    public static final int edit_text = 2131427348;
    public static final int edit_text_style = 2131427349;
    public static final int guiden_popupwindow_Dialog = 2131427366;
    public static final int info_con = 2131427352;
    public static final int info_title = 2131427351;
    public static final int input_text_style = 2131427350;
    public static final int line_dot = 2131427365;
    public static final int loadingDialog = 2131427368;
    public static final int loadingProgressDialog = 2131427369;
    public static final int popwindown_btn = 2131427330;
    public static final int radioButton_style = 2131427364;
    public static final int title_text = 2131427346;
    /**
     * The ll_stand_ styles have consecutive values, so adding or reordering resources can shift
     * all of them together.
     */
    public static final int ll_stand_accredit_popupwindow_Dialog = 2131427333;
    public static final int ll_stand_spTopBg = 2131427334;
    public static final int ll_stand_spTitleText = 2131427335;
    public static final int ll_stand_editText = 2131427336;
    public static final int ll_stand_default_alertDialog = 2131427337;
    public static final int ll_stand_btn = 2131427338;
    public static final int ll_stand_btn_gray = 2131427339;
    public static final int ll_stand_btnBack = 2131427340;
    public static final int ll_stand_btnIntro = 2131427341;
    public static final int ll_stand_spTopBgShadow = 2131427342;
    public static final int ll_stand_infoText = 2131427343;
    public static final int ll_stand_checkbox = 2131427344;
    public static final int ll_stand_date_Dialog = 2131427345;
}
