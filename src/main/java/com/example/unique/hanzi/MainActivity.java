/*
 * Home screen with four text buttons drawn in a KaiTi font from the app's assets. The activity
 * handles all four taps itself. The two learn buttons open LearnActivity with group extra 1 or 2,
 * while the other two buttons open the about and feedback screens.
 */
package com.example.unique.hanzi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    private TextView aboutTv;
    private TextView feedbackTv;
    private TextView learn1Tv;
    private TextView learn2Tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTranslucent(this, 50);
        initview();
    }

    private void initview() {
        learn1Tv=findViewById(R.id.learn1_tv);
        learn2Tv=findViewById(R.id.learn2_tv);
        aboutTv =findViewById(R.id.about_tv);
        feedbackTv =findViewById(R.id.feedback_tv);
        learn1Tv.setOnClickListener(this);
        learn2Tv.setOnClickListener(this);
        aboutTv.setOnClickListener(this);
        feedbackTv.setOnClickListener(this);
        // The font is loaded from assets once and shared by all four views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/kaiti.ttf");
        learn1Tv.setTypeface(typeface);
        learn2Tv.setTypeface(typeface);
        aboutTv.setTypeface(typeface);
        feedbackTv.setTypeface(typeface);

    }


    @Override
    public void onClick(View view){

        switch (view.getId()){
            case R.id.learn1_tv:
                Intent intent1 = new Intent(this, LearnActivity.class);
                // If a LearnActivity is already at the top of the stack, it is reused instead of a
                // second one being stacked.
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // LearnActivity reads this extra in getData, and the value 2 selects the goup2
                // array instead of goup1.
                intent1.putExtra(Constants.group, 1);
                startActivity(intent1);


                break;
            case R.id.learn2_tv:

                Intent intent2 = new Intent(this, LearnActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.putExtra(Constants.group, 2);
                startActivity(intent2);


                break;
            case R.id.about_tv:
                Intent intent3 = new Intent(this, AboutActivity.class);

                startActivity(intent3);
                break;
            case R.id.feedback_tv:
                Intent intent4 = new Intent(this, FeedbackActivity.class);

                startActivity(intent4);
                break;
        }
    }

}
