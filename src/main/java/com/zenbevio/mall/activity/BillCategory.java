/*
 * Shows a list of bill categories that slides in, lets the user tick one, then slides out and
 * returns the choice to the caller under the extra category_chekecd_item. onCreate builds the view
 * through prepareView. Each row tap shows only that row's tick and calls animalSlideUp with a
 * category code, and a back press calls it with an empty string. animalSlideUp records the code,
 * raises the exiting flag, plays the exit animation and, after that animation's duration, sets
 * RESULT_OK on the launching intent and finishes. The codes are "0000" for all categories or an
 * OrderTypeEnum code.
 */
package com.zenbevio.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callatra.busi.domain.OrderTypeEnum;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;

public class BillCategory extends Activity implements View.OnClickListener {
    private LinearLayout category_list_layout;
    private RelativeLayout category_all_item;
    private RelativeLayout category_fast_charge_item;
    private RelativeLayout category_slow_charge_item;
    private RelativeLayout category_fixed_charge_item;
    private RelativeLayout category_never_stop_item;
    private ImageView category_never_stop_selected;
    private ImageView category_fixed_charge_selected;
    private ImageView category_slow_charge_selected;
    private ImageView category_fast_charge_selected;
    private ImageView category_all_selected;
    /**
     * Set once an exit animation starts. Only onKeyDown reads it, so a back press during the exit
     * goes to default handling instead of starting another exit.
     */
    private boolean flag_animal_exiting = false;
    /**
     * Category code returned when the activity closes through onKeyDown's else branch. It stays
     * empty until a tap or back press sets it.
     */
    private String select_category = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_category);
        this.prepareView();
    }

    private void prepareView() {
        category_list_layout = (LinearLayout) findViewById(R.id.category_list_layout);

        category_all_item = (RelativeLayout) findViewById(R.id.category_all_item);
        category_all_item.setOnClickListener(this);

        category_fast_charge_item = (RelativeLayout) findViewById(R.id.category_fast_charge_item);
        category_fast_charge_item.setOnClickListener(this);

        category_slow_charge_item = (RelativeLayout) findViewById(R.id.category_slow_charge_item);
        category_slow_charge_item.setOnClickListener(this);

        category_fixed_charge_item = (RelativeLayout) findViewById(R.id.category_fixed_charge_item);
        category_fixed_charge_item.setOnClickListener(this);

        category_never_stop_item = (RelativeLayout) findViewById(R.id.category_never_stop_item);
        category_never_stop_item.setOnClickListener(this);

        category_never_stop_selected = (ImageView) findViewById(R.id.category_never_stop_selected);
        category_fixed_charge_selected = (ImageView) findViewById(R.id.category_fixed_charge_selected);
        category_slow_charge_selected = (ImageView) findViewById(R.id.category_slow_charge_selected);
        category_fast_charge_selected = (ImageView) findViewById(R.id.category_fast_charge_selected);
        category_all_selected = (ImageView) findViewById(R.id.category_all_selected);
        // The animation is set and started on category_list_layout, so only the list slides, not
        // the whole window.
        Animation animation_in = AnimationUtils.loadAnimation(this, R.anim.ll_slide_out_down);
        category_list_layout.setAnimation(animation_in);
        category_list_layout.startAnimation(animation_in);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view ID. Each branch hides four ticks and shows one, so exactly one
        // tick is visible. For example, tapping the fixed-charge row shows its tick and returns
        // TYPE_PHONE_TIMER_CHARGE.code.
        if (v.getId() == category_all_item.getId()) {
            category_never_stop_selected.setVisibility(View.GONE);
            category_fixed_charge_selected.setVisibility(View.GONE);
            category_slow_charge_selected.setVisibility(View.GONE);
            category_fast_charge_selected.setVisibility(View.GONE);
            category_all_selected.setVisibility(View.VISIBLE);
            this.animalSlideUp("0000");
        } else if (v.getId() == category_fast_charge_item.getId()) {
            category_never_stop_selected.setVisibility(View.GONE);
            category_fixed_charge_selected.setVisibility(View.GONE);
            category_slow_charge_selected.setVisibility(View.GONE);
            category_fast_charge_selected.setVisibility(View.VISIBLE);
            category_all_selected.setVisibility(View.GONE);
            this.animalSlideUp(OrderTypeEnum.TYPE_PHONE_FAST_CHARGE.code);
        } else if (v.getId() == category_slow_charge_item.getId()) {
            category_never_stop_selected.setVisibility(View.GONE);
            category_fixed_charge_selected.setVisibility(View.GONE);
            category_slow_charge_selected.setVisibility(View.VISIBLE);
            category_fast_charge_selected.setVisibility(View.GONE);
            category_all_selected.setVisibility(View.GONE);
            this.animalSlideUp(OrderTypeEnum.TYPE_PHONE_SLOW_CHARGE.code);
        } else if (v.getId() == category_fixed_charge_item.getId()) {
            category_never_stop_selected.setVisibility(View.GONE);
            category_fixed_charge_selected.setVisibility(View.VISIBLE);
            category_slow_charge_selected.setVisibility(View.GONE);
            category_fast_charge_selected.setVisibility(View.GONE);
            category_all_selected.setVisibility(View.GONE);
            this.animalSlideUp(OrderTypeEnum.TYPE_PHONE_TIMER_CHARGE.code);
        } else if (v.getId() == category_never_stop_item.getId()) {
            category_never_stop_selected.setVisibility(View.VISIBLE);
            category_fixed_charge_selected.setVisibility(View.GONE);
            category_slow_charge_selected.setVisibility(View.GONE);
            category_fast_charge_selected.setVisibility(View.GONE);
            category_all_selected.setVisibility(View.GONE);
            this.animalSlideUp(OrderTypeEnum.TYPE_PHONE_FOREVER_SERVICE.code);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The first back press starts the exit with an empty code and returns false without
        // calling super, so the delayed runnable closes the activity rather than the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (!this.flag_animal_exiting)) {
            this.animalSlideUp("");
        } else {
            // Reached by a back press after the exit has begun and by every other key. It stores
            // the current select_category as the result before the default key handling, which for
            // back finishes the activity.
            Intent intent = this.getIntent();
            intent.putExtra("category_chekecd_item", this.select_category);
            setResult(Activity.RESULT_OK, intent);
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Example: tapping fast charge calls this with TYPE_PHONE_FAST_CHARGE.code. The list plays
     * ll_slide_in_up, and after getDuration() milliseconds the runnable puts that code in the
     * result and finishes.
     */
    private void animalSlideUp(final String select_category_code) {
        this.flag_animal_exiting = true;
        this.select_category = select_category_code;
        Animation animation_slide = AnimationUtils.loadAnimation(this, R.anim.ll_slide_in_up);
        category_list_layout.setAnimation(animation_slide);
        category_list_layout.startAnimation(animation_slide);
        // The delay equals the animation's duration, so finish() runs when the slide-out ends. The
        // Handler binds to the looper of the thread that creates it, here the UI thread that
        // handles clicks and keys.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reusing getIntent() sends the caller's own extras back along with the chosen
                // category.
                Intent intent = BillCategory.this.getIntent();
                intent.putExtra("category_chekecd_item", select_category_code);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }, animation_slide.getDuration());
    }

    /**
     * 友盟统计接口
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
