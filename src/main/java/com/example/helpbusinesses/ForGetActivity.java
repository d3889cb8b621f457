/*
 * Password reset screen. The user enters an account name and a new password twice; once all three
 * fields are filled and the two passwords match, xiuGaiMima posts the name and the new password
 * with a fixed tag of "501". A server code of "0" returns the user to ChooseActivity and closes
 * this screen, while any other code shows the server message and keeps the form open.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForGetActivity extends BaseActivity {
    private Button btn_alter_psd;
    LinearLayout back;
    protected EditText et_old_psd;
    protected EditText et_new_psd;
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
                // All three fields must be non-empty after trimming before the passwords are
                // compared. Only the new and repeated fields are compared, and the account name
                // gets no format check.
                if (!et_old_psd.getText().toString().trim().isEmpty()&&!et_new_psd.getText().toString().trim().isEmpty()&&!et_again_psd.getText().toString().trim().isEmpty()) {
                    if (et_again_psd.getText().toString().trim().equals(et_new_psd.getText().toString().trim())) {
                        xiuGaiMima();
                    } else {
                        Toast.makeText(ForGetActivity.this, "新密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(ForGetActivity.this, "请完善信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wangjimima;
    }

    @Override
    protected void initData() {

    }

    protected void xiuGaiMima() {
        Map maps = new HashMap();
        SpUtils.getParam(this, "status", "");

        // et_old_psd carries the account name and et_new_psd the new password, both trimmed. tag
        // is always the literal "501", not a stored value.
        maps.put("username", et_old_psd.getText().toString().trim());
        maps.put("newPassword", et_new_psd.getText().toString().trim());
        maps.put("tag","501");


        JSONObject jsonObject = new JSONObject(maps);

        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/APPforgetPwd", jsonObject, new CustomCallBack<String>(new StateView(), this) {
            @Override
            protected void getData(String response) {
                try {
                    // get throws JSONException when "code" or "msg" is missing; the exception is
                    // only printed, which leaves the user on this screen with no message.
                    JSONObject jsonObject1 = new JSONObject(response);
                    if ("0".equals(jsonObject1.get("code").toString())) {
                        Toast.makeText(ForGetActivity.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                        // ChooseActivity opens as a new screen, so after a successful reset the
                        // user picks a login type again.
                        startActivity(new Intent(ForGetActivity.this, ChooseActivity.class));
                        finish();
                    } else {
                        Toast.makeText(ForGetActivity.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
