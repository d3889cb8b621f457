/*
 * Registers a new account with a phone number, a password and an SMS verification code, using two
 * backend endpoints. The agreement checkbox gates the register button. The code button posts the
 * phone number and, on success, starts a one-second countdown that MyRunnable drives on the
 * activity's Handler. The register button posts all three fields and closes the screen on success.
 * Both responses count as success when code equals 0; otherwise the server's msg is shown. The
 * countdown state in times is shared by getYzCode, MyRunnable and onDestroy.
 */
package com.example.helpbusinesses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.example.helpbusinesses.nohttputils.CustomCallBack;
import com.example.helpbusinesses.nohttputils.NetUtils;
import com.example.helpbusinesses.nohttputils.StateView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    private Button bt_yzm,bt_zhuce;
    private CheckBox mCheckbox;
    private View tv_regist_agreement;
    private EditText et_phonenumber,et_mima,et_yanzhengma;
    /**
     * One Handler and one Runnable instance are kept, so removeCallbacks can cancel exactly the
     * tick that is pending.
     */
    private Handler handler = new Handler();
    private MyRunnable runnable = new MyRunnable();
    /**
     * Seconds left before the code can be resent.
     */
    private int times = 60;
    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mCheckbox = findViewById(R.id.checkbox);
        tv_regist_agreement = findViewById(R.id.tv_regist_agreement);
        tv_regist_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RegisterActivity.this,WebviewzhuCeActivity.class);
                startActivity(intent);
            }
        });
        bt_yzm = findViewById(R.id.bt_yzm);
        bt_zhuce = findViewById(R.id.bt_zhuce);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_mima = findViewById(R.id.et_mima);
        et_yanzhengma = findViewById(R.id.et_yanzhengma);
        setOnListener();
    }

    private void setOnListener() {
        // The register button is enabled only while the box is checked; its state before the first
        // toggle comes from the layout.
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bt_zhuce.setBackgroundResource(R.drawable.alter_pad_button_bg);
                    bt_zhuce.setEnabled(true);
                } else {
                    bt_zhuce.setBackgroundResource(R.drawable.button_unclick);
                    bt_zhuce.setEnabled(false);
                }
            }
        });
        bt_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only checks that the phone number is non-empty after trimming. getYzCode then
                // sends the untrimmed text.
                if(!et_phonenumber.getText().toString().trim().isEmpty()){
                    getYzCode();
                }else{
                    Toast.makeText(RegisterActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bt_zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be non-empty after trimming before anything is posted.
                if(!et_phonenumber.getText().toString().trim().isEmpty()&&!et_mima.getText().toString().trim().isEmpty()&&!et_yanzhengma.getText().toString().trim().isEmpty()){
                    getNetRegister();
                }else{
                    Toast.makeText(RegisterActivity.this, "请完善信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
     //获取验证码
    private void getYzCode() {
        Map<String, Object>map=new HashMap<>();
        map.put("phone",et_phonenumber.getText().toString());
        JSONObject jsonObject=new JSONObject(map);
        // The request body is a JSON object with the single key "phone", and getData receives the
        // response as a string.
        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/enterprise/APPverification",jsonObject,new CustomCallBack<String>(new StateView(), this) {
            @Override
            protected void getData(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // code is compared as text, so both a numeric 0 and the string "0" count as
                    // success. Success restarts the countdown at 60, with the first tick after one
                    // second; a tick still pending from an earlier send is dropped first.
                    if("0".equals(jsonObject.get("code").toString())){
                        times = 60;
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);
                        bt_yzm.setTextColor(Color.WHITE);
                        bt_yzm.setBackground(getDrawable(R.drawable.alter_pad_button_bg6));
                    }else{
                        // Any code other than 0 shows the server's msg. A JSONException, from a
                        // body that is not JSON or lacks code or msg, is only printed.
                        Toast.makeText(RegisterActivity.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
    //验证码
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The count drops before it is displayed. Starting at 60, the first tick shows "59s…",
            // and the 60th tick reaches 0, shows the resend text, resets times to 60 and makes the
            // button clickable again.
            times --;
            bt_yzm.setText(times+"s后重新发送");
            if (times == 0) {
                bt_yzm.setText("重新发送");
                times = 60;
                bt_yzm.setClickable(true);
                bt_yzm.setTextColor(Color.WHITE);

                bt_yzm.setBackground(getDrawable(R.drawable.alter_pad_button_bg5));

            } else {
                bt_yzm.setClickable(false);
                // The tick reposts itself only while times is non-zero, so the chain stops by
                // itself at 0.
                handler.postDelayed(runnable, 1000);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so it cannot touch the button after the activity is gone.
        handler.removeCallbacks(runnable);
    }

    //注册
    private void getNetRegister() {
         hintKbTwo();
        Map<String, Object>map=new HashMap<>();
        // Values are sent untrimmed, even though the click check trims them.
        map.put("phone",et_phonenumber.getText().toString());
        map.put("password",et_mima.getText().toString());
        map.put("verification",et_yanzhengma.getText().toString());
        JSONObject jsonObject=new JSONObject(map);
        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/enterprise/APPregister",jsonObject,new CustomCallBack<String>(new StateView(), this) {
            @Override
            protected void getData(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // On success the server's msg is shown and the activity finishes, returning to
                    // the screen that opened it.
                    if("0".equals(jsonObject.get("code").toString())){
                        Toast.makeText(RegisterActivity.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(RegisterActivity.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
