/*
 * Shows a static about screen whose text comes from a string resource, over a translucent status
 * bar. Tapping the cancel view closes the screen and returns to the previous one. The pager, tab
 * and list fields are declared but never set or read, so the layout's only wired views are the
 * about text and the cancel view.
 */
package com.example.unique.hanzi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.unique.hanzi.fragment.PageFragmentAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private PageFragmentAdapter adapter;
    List<Fragment> fragments=new ArrayList<>();

    private int group;
    private TextView menuTv;
    int index=0;
    String item;
    String[] itemArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Makes the status bar translucent with an alpha of 50 so the layout can draw beneath it.
        StatusBarUtil.setTranslucent(this, 50);
        initview();
    }


    private void initview() {
        TextView cancelTv = findViewById(R.id.cancel_tv);
        TextView aboutTv = findViewById(R.id.about_tv);
        aboutTv.setText(R.string.about);
        // The activity itself is the listener, so taps are routed to onClick below.
        cancelTv.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Only the cancel view is registered, so any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.cancel_tv:
                finish();
                break;
        }
    }
}
