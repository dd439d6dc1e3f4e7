/*
 * Immutable bottom-tab entry that supplies the tab layout library through its CustomTabEntity
 * getters.
 */
package com.tg.zhuandekuai.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部导航的一项：标题和选中、未选中图标
 */
public class MainMenu implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * Argument order matters: selected icon first, then unselected; swapping them inverts which
     * tab looks highlighted.
     */
    public MainMenu(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
