/*
 * Fills the recruit screen in BaseActivity's init step: it sets the header title, makes the
 * header's left button close the screen through back(), and renders RULESTR.RULETEXT's text,
 * parsed from HTML into styled text, in tv_recruit_rule.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.domain.RULESTR;

/**
 * Shows the referral rebate rules (RULESTR.RULETEXT) as HTML.
 */
public class RecruitActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_recruit_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        ((TextView) findViewById(R.id.tv_recruit_rule)).setText(Html.fromHtml(RULESTR.RULETEXT.getText()));
    }
}
