package com.dalvorio.app.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.fragment.CallLogListFragment;
import com.dalvorio.app.chat.ChatLogFragment;
import com.dalvorio.app.contacts.fragment.ContactListFragment;
import com.dalvorio.app.credit.CreditFragment;
import com.dalvorio.app.dialpad.DialpadFragment;
import com.dalvorio.app.main.utils.SplViewPager;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.service.XabberService;
import com.dalvorio.app.sipcore.service.SIPService;

import adnetwork.FullScreenAd;

/**
 * The main screen: five tabs (contacts, dialpad, calls, chats, credit) in a pager that only the
 * bottom navigation moves. It starts the SIP and chat services, and shows the dialpad whenever
 * it comes back with a number to call in StaticVars.carryNum.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final int REQUEST_NUMBER = 777;

    SplViewPager viewPager;
    BottomNavigationView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (SplViewPager) findViewById(R.id.main_pager);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        // No swiping: tabs change through the bottom navigation only.
        SplViewPager.setPageingEnabled(false);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first tab's title before the first measure, so the title view is sized for it.
        setActionBarTitle(bottomNavigation.getMenu().getItem(0).getTitle().toString());

        startService(new Intent(this, SIPService.class));
        startService(new Intent(this, XabberService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the tabs resume, so the dialpad is shown when it takes the number.
        if (!TextUtils.isEmpty(StaticVars.carryNum))
            setBottomNavigationPosition(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the tabs' own requests to them.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NUMBER && resultCode == RESULT_OK && data != null && data.hasExtra("number"))
            StaticVars.carryNum = data.getStringExtra("number");
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                viewPager.setCurrentItem(i, false);
                setActionBarTitle(item.getTitle().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the tab at position (0 contacts ... 4 credit) as if its navigation item was tapped.
     */
    public void setBottomNavigationPosition(int position) {
        bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(position).getItemId());
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Requests a full-screen ad, only while the operator's config has ads on.
     */
    public static void showFullScreenAd(Context context) {
        if (new ZemSettings(context).getIsShowAds() == 1)
            FullScreenAd.load(context).show();
    }

    /**
     * The five tabs in navigation order.
     */
    private static class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ContactListFragment();
                case 1:
                    return new DialpadFragment();
                case 2:
                    return new CallLogListFragment();
                case 3:
                    return new ChatLogFragment();
                default:
                    return new CreditFragment();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
