/*
 * Pager adapter that serves a caller-supplied list of fragments as pages, with titles from a
 * separate array. The list and titles are set from outside, and the count, page and title lookups
 * read them by position.
 */
package com.tg.zhuandekuai.adapter.BaseAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tg.zhuandekuai.model.bean.MyTeam;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"NullableProblems", "deprecation"})
public class FragmentAdapter extends FragmentPagerAdapter {
    protected List<Fragment> itemList = new ArrayList<>();
    private String[] mTitles;
    List<MyTeam> data;


    public FragmentAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // setTiles must be called first with at least getCount entries, or this throws.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return itemList.get(position);
    }

    public void setItemList(ArrayList<Fragment> fragmentList) {
        // Keeps the passed list itself and sends no change notification.
        this.itemList = fragmentList;
    }

    // Empty body skips the superclass detach, so pages leaving the pager stay attached.
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    public void setTiles(String[] tiles) {
        this.mTitles = tiles;
    }
    public void setData(List<MyTeam> items) {
        this.data=items;
        notifyDataSetChanged();
    }
}
