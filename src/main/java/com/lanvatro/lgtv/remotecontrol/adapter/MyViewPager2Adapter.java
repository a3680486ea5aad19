/*
 * Supplies ViewPager2 with a new fragment for each of four fixed positions. FragmentStateAdapter
 * calls createFragment only when a page is needed, and it keeps and restores the fragments itself.
 */
package com.lanvatro.lgtv.remotecontrol.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanvatro.lgtv.remotecontrol.view.fragment.ControlFragment;
import com.lanvatro.lgtv.remotecontrol.view.fragment.RemoteFragment;
import com.lanvatro.lgtv.remotecontrol.view.fragment.SettingFragment;
import com.lanvatro.lgtv.remotecontrol.view.fragment.TouchPadFragment;

/**
 * The main screen's four pages, in the bottom menu's order: Remote, Control, Touchpad, Setting.
 */
public class MyViewPager2Adapter extends FragmentStateAdapter {

    public MyViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0, and any number outside 1 to 3, falls to default and gives the Remote page.
        // Changing this order also changes which menu item shows which page.
        switch (position) {
            case 1:
                return ControlFragment.newInstance();
            case 2:
                return TouchPadFragment.newInstance();
            case 3:
                return SettingFragment.newInstance();
            default:
                return RemoteFragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
