/*
 * Fills the reward detail screen in BaseActivity's init step: it sets the header title, wires the
 * header's left button to back(), and shows the starting intent's "data" string extra; when that
 * extra is absent getStringExtra gives null and the view shows nothing.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;

/**
 * Shows the reward detail text passed as the "data" extra.
 */
public class RewardDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewarddetails;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_rewarddetails_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        ((TextView) findViewById(R.id.tv_rewarddetails_data)).setText(getIntent().getStringExtra("data"));
    }
}
