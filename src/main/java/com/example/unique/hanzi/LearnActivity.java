/*
 * Teaches the characters of one group string at a time, one tab and PageFragment per character.
 * The intent extra selects which string array supplies the groups. The next view and a
 * group-picker dialog load other groups by swapping arguments on the existing fragments, not by
 * creating new ones. The field index holds the group position the next "next" tap will load, and
 * it wraps back to 0 after the last group.
 */
package com.example.unique.hanzi;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.unique.hanzi.fragment.PageFragment;
import com.example.unique.hanzi.fragment.PageFragmentAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private PageFragmentAdapter adapter;
    List<Fragment> fragments=new ArrayList<>();

    private int group;
    private TextView menuTv;
    /**
     * Holds the position of the group that the next tap on the next view will load.
     */
    int index=0;
    String item;
    String[] itemArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        StatusBarUtil.setTranslucent(this, 50);
        initview();
        // Group 0 is shown first, so the first tap on the next view loads group 1.
        index=1;
        getData();
    }

    private void initview() {
        tabLayout = findViewById(R.id.tl_tabs);
        viewpager =findViewById(R.id.viewpager_class);
        TextView cancelTv = findViewById(R.id.cancel_tv);
        TextView nextTv = findViewById(R.id.next_tv);
        menuTv = findViewById(R.id.menu_tv);
        cancelTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        menuTv.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/kaiti.ttf");
        cancelTv.setTypeface(typeface);
        nextTv.setTypeface(typeface);
        adapter = new PageFragmentAdapter(fragments,getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewpager);
    }

    private void getData() {
        // Defaults to 1 when the extra is missing; any value other than 2 uses goup1.
        group = getIntent().getIntExtra(Constants.group, 1);
        if (itemArray==null){
            if (group==2){
                itemArray = getResources().getStringArray(R.array.goup2);
            }else {
                itemArray = getResources().getStringArray(R.array.goup1);
            }
        }


        // Each character of the first group string becomes one page. For example, a 3-character
        // string gives 3 fragments and 3 tabs.
        item = itemArray[0];

        PageFragment pageFragment;
        for (int i = 0; i <item.length() ; i++) {
            pageFragment=new PageFragment();
            Bundle bundle=new Bundle();
            bundle.putString(Constants.HANZI,String.valueOf(item.charAt(i)));
            pageFragment.setArguments(bundle);
            fragments.add(pageFragment);
        }


        // The adapter must be notified before the tab loop below, because setupWithViewPager
        // creates the tabs from the adapter's page count.
        adapter.notifyDataSetChanged();

        for (int i = 0; i < item.length(); i++) {
            tabLayout.getTabAt(i).setText(String.valueOf(item.charAt(i)));
        }
    }

    //切换组
    private void getData(int j) {
        // Reuses the fragments built in getData(), so the string at j must have no more characters
        // than the number of fragments that already exist.
        if (itemArray==null){
            itemArray = getResources().getStringArray(R.array.goup1);
        }

        // Wraps after the last group. For example, with 5 groups a tap at index 5 loads group 0,
        // and onClick then raises index to 1.
        if (j==itemArray.length){
            index=0;
            j=0;
        }

        item = itemArray[j];

        //更新数据
        for (int i = 0; i <item.length() ; i++) {
            Bundle bundle=new Bundle();
            bundle.putString(Constants.HANZI,String.valueOf(item.charAt(i)));
            Fragment fragment = adapter.getFragments().get(i);
            fragment.setArguments(bundle);
        }

        adapter.notifyDataSetChanged();
        // Returns to the first character's page of the newly loaded group.
        viewpager.setCurrentItem(0);


        for (int i = 0; i < item.length(); i++) {
            tabLayout.getTabAt(i).setText(String.valueOf(item.charAt(i)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.menu_tv:
                // The labels are written into a copy so itemArray keeps the plain group strings.
                // For example, element 0 is shown as "1 组：" followed by its string.
                String[] copyItem = Arrays.copyOf(itemArray, itemArray.length);

                for (int i = 0; i <copyItem.length ; i++) {
                    copyItem[i]=(i+1)+" 组："+copyItem[i];
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(copyItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int j) {
                        // Loads the chosen group, then increments index so the next tap shows the
                        // group after it.
                        index=j;
                        getData(index);
                        menuTv.setText("第"+(index+1)+"组");
                        index++;
                    }
                });
                builder.show();

                break;
            case R.id.next_tv:
                getData(index);
                // The label is 1-based. If getData wrapped, index was reset to 0 and the label
                // reads 第1组.
                menuTv.setText("第"+(index+1)+"组");
                index++;
                break;
        }
    }

}
