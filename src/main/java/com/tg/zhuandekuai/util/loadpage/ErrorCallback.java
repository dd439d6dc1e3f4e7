package com.tg.zhuandekuai.util.loadpage;

import com.kingja.loadsir.callback.Callback;
import com.tg.zhuandekuai.R;

/**
 * @projectName ZhuanDeKuai
 * @package_name com.tg.zhuandekuai.util.loadpage
 * @description displaying a error page
 */
public class ErrorCallback extends Callback {

    /**
     * Supplies the layout that LoadSir shows for the error state.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
