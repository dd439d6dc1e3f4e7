/*
 * Gives LoadSir the layout for the timeout state; onCreateView only returns the resource id, and
 * LoadSir inflates it.
 */
package com.tg.zhuandekuai.util.loadpage;

import com.kingja.loadsir.callback.Callback;
import com.tg.zhuandekuai.R;

/**
 * @projectName ZhuanDeKuai
 * @package_name com.tg.zhuandekuai.util.loadpage
 * @description displaying a timeout page, tapping it reloads
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
