/*
 * Collects feedback text and posts it, with a device identifier, to a web endpoint through OkGo.
 * Sending starts from either the keyboard send/enter action or the toolbar's OK item, and both
 * paths go through send(). A progress dialog stays up from the request's start to its finish, and
 * then an info dialog reports success or failure. Each request is tagged with the activity, so
 * destroying the activity cancels any request still in flight.
 */
package com.example.unique.hanzi;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.unique.hanzi.bao.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;
import com.yarolegovich.lovelydialog.LovelyProgressDialog;

import java.util.Map;

/**
 *  意见反馈
 */
public class FeedbackActivity extends AppCompatActivity {
    private static final String TAG = "FeedbackActivity";
    private EditText input;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initActionBar();

        input = findViewById(R.id.edit);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Catches both the IME send action and a hardware Enter key. For IME actions the
                // event may be null, which is why it is checked before being read.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || ((event != null)
                        && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
                    // Enter produces a DOWN and an UP event. Sending only on UP, or when there is
                    // no event, sends once per press, and returning true consumes both events.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        send();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Safe to dereference right after setSupportActionBar has installed the toolbar as the
        // action bar.
        getSupportActionBar().setTitle("意见反馈");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Supplies the menu_ok item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_toolbar_ok, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_ok) {
            send();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so its callbacks no longer touch views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    private void send() {
        // The length check uses the untrimmed text, while the text that is sent is trimmed. For
        // example, "abc" is rejected, but "  ab" (length 4) passes and is sent as "ab".
        if (input.getText().toString().length() <= 3) {
            ToastUtil.showToast(this, "请您提出宝贵的意见(不少于4个字)");

        } else {
            // The device identifier joins Build.DEVICE and Build.ID with a "|".
            String deviceNo = android.os.Build.DEVICE + "|" + android.os.Build.ID;
            HttpParams params = new HttpParams();
            String feedback = input.getText().toString().trim();
            params.put("device_no", deviceNo);
            params.put("feedback", feedback);
            // Declared final so the anonymous callback can show and dismiss it.
            final LovelyProgressDialog dialog = new LovelyProgressDialog(this);
            dialog.setTopColorRes(R.color.colorPrimary)
                    .setTitle("反馈信息上传中……");
            // The request is tagged with this activity to match the cancelTag call in onDestroy.
            OkGo.<String>post("http://www.app-service.example/property/feedback")
                    .tag(this)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            // Logs the "msg" of the JSON reply. A reply without it, or without a
                            // JSON object, still counts as sent.
                            Map map = null;
                            try {
                                map = new Gson().fromJson(body, Map.class);
                            } catch (JsonParseException e) {
                                Log.e(TAG, "onSuccess: reply is not a JSON object", e);
                            }
                            Object msg = map == null ? null : map.get("msg");
                            Log.e(TAG, "onSuccess: ===========" + msg);
                            new LovelyInfoDialog(FeedbackActivity.this)
                                    .setTitle("反馈成功")
                                    .setMessage("感谢您的反馈")
                                    .setTopColorRes(R.color.colorPrimary)
                                    .show();
                            // The input is cleared only on success; after an error the text is
                            // kept so the user can send it again.
                            input.setText("");

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            new LovelyInfoDialog(FeedbackActivity.this)
                                    .setTitle("反馈失败")
                                    .setMessage("有可能是网络不稳定，请稍后再试")
                                    .setTopColorRes(R.color.colorPrimary)
                                    .show();
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The dialog is shown here and dismissed in onFinish, which runs after
                            // either onSuccess or onError.
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();
                        }
                    });
        }

    }
}
