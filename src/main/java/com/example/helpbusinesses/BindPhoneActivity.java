/*
 * Screen for changing the account phone number. The user types the new number twice, and the click
 * handler checks that both fields are filled, equal and phone-shaped; only then does xiuGaiShouji
 * post the number together with the stored user id and status. Those two values are the ones the
 * login screens save under "userid" and "status", so this screen needs a completed login first. A
 * server code of "0" sends the user back to ChooseActivity and closes this screen; any other code
 * leaves the form open and shows the server message.
 */
package com.example.helpbusinesses;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.helpbusinesses.nohttputils.CustomCallBack;
import com.example.helpbusinesses.nohttputils.NetUtils;
import com.example.helpbusinesses.nohttputils.StateView;
import com.example.helpbusinesses.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    private Button btn_alter_psd;
    private LinearLayout back;
    private EditText et_old_psd;
    private EditText et_new_psd;
    private EditText et_again_psd;

    @Override
    protected void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_alter_psd = findViewById(R.id.btn_alter_psd);
        et_old_psd = findViewById(R.id.et_old_psd);
        et_new_psd = findViewById(R.id.et_new_psd);
        et_again_psd = findViewById(R.id.et_again_psd);
        btn_alter_psd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first failure: empty fields,
                // then a mismatch, then the format, each with its own toast. Inputs are trimmed
                // before every comparison, so " 13812345678" and "13812345678" count as equal.
                if (!et_new_psd.getText().toString().trim().isEmpty()&&!et_again_psd.getText().toString().trim().isEmpty()) {
                    if (et_again_psd.getText().toString().trim().equals(et_new_psd.getText().toString().trim())) {
                        if (isPhoneNumberValid(et_again_psd.getText().toString().trim())&&isPhoneNumberValid(et_new_psd.getText().toString().trim())) {
                            xiuGaiShouji();
                        } else {
                            Toast.makeText(BindPhoneActivity.this, "账号必须是手机号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BindPhoneActivity.this, "账号不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(BindPhoneActivity.this, "请完善信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_xiugaizhanghao;
    }

    @Override
    protected void initData() {

    }

    private void xiuGaiShouji() {
        // The keys userId, phonenumber and tag form the request body. The number sent is the
        // trimmed new-number field that the click handler has already checked, and tag carries the
        // stored status string as it is.
        Map maps = new HashMap();
        String userId = SpUtils.getParam(this, "userid", "");
        String status = SpUtils.getParam(this, "status", "");

        maps.put("userId", userId);
        maps.put("phonenumber", et_new_psd.getText().toString().trim());
        maps.put("tag",status);


        JSONObject jsonObject = new JSONObject(maps);

        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/APPupdatePone", jsonObject, new CustomCallBack<String>(new StateView(), this) {
            @Override
            protected void getData(String response) {
                try {
                    // A missing "code" or "msg" key makes get throw JSONException, which is only
                    // printed, so the user then sees no toast and stays on this screen.
                    JSONObject jsonObject1 = new JSONObject(response);
                    if ("0".equals(jsonObject1.get("code").toString())) {
                        Toast.makeText(BindPhoneActivity.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(BindPhoneActivity.this, ChooseActivity.class));
                        finish();
                    } else {
                        Toast.makeText(BindPhoneActivity.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /*
         * 校验电话号码
         */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // Accepts exactly eleven digits grouped either 3-3-5 or 3-4-4, with optional parentheses
        // around the first three and an optional single dash or space between groups; matches()
        // requires the whole string to fit. For example "(138) 1234-5678" passes the second
        // pattern, "138 123 45678" passes the first, and the ten-digit "1381234567" fails both.
        boolean isValid = false;
        String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(phoneNumber);
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        Pattern pattern2 = Pattern.compile(expression2);
        Matcher matcher2 = pattern2.matcher(phoneNumber);
        if (matcher.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
