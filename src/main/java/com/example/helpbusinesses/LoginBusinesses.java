/*
 * Login screen reached from the tv_zhegnfu choice in ChooseActivity, with links to ForGetActivity
 * and RegisterActivity. Pressing bt_denglu with both fields filled posts phone, password and
 * forward "aaa" to wrzq/login. On server code "0" the reply is parsed as RegisterBean, the user
 * fields are written to SpUtils and MainActivity replaces this screen; any other code shows the
 * server message. The SpUtils keys are the same ones LoginActivitWorker writes, so whichever login
 * ran last decides what later screens read.
 */
package com.example.helpbusinesses;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.helpbusinesses.bean.RegisterBean;
import com.example.helpbusinesses.nohttputils.CustomCallBack;
import com.example.helpbusinesses.nohttputils.NetUtils;
import com.example.helpbusinesses.nohttputils.StateView;
import com.example.helpbusinesses.utils.SpUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBusinesses extends BaseActivity {
    private TextView tv_wangji;
    private TextView tv_zhuce;
    private TextView bt_denglu;
    private EditText et_mima;
    private EditText et_phonenumber;

    @Override
    protected void initView() {
        tv_wangji = findViewById(R.id.tv_wangji);
        tv_wangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password screen opens on top without finishing this one. After a
                // successful reset it opens ChooseActivity rather than returning here.
                startActivity(new Intent(LoginBusinesses.this,ForGetActivity.class));
            }
        });
        tv_zhuce = findViewById(R.id.tv_zhuce);
        bt_denglu = findViewById(R.id.bt_denglu);
        et_mima = findViewById(R.id.et_mima);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        setOnClick();
    }

    private void setOnClick() {
        bt_denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text decides whether the fields count as filled, while the request
                // carries the untrimmed text.
                if (!et_phonenumber.getText().toString().trim().isEmpty()&&!et_mima.getText().toString().trim().isEmpty()){

                    getNetDengLu();

                }else {
                    Toast.makeText(LoginBusinesses.this, "请输入账号密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(LoginBusinesses.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getNetDengLu() {
        hintKbTwo();

        Map maps = new HashMap();
        maps.put("phone", et_phonenumber.getText().toString());
        maps.put("password", et_mima.getText().toString());
        // This screen sends forward "aaa" to the shared login endpoint; the worker screen sends an
        // empty string instead.
        maps.put("forward","aaa");

        JSONObject jsonObject = new JSONObject(maps);

        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/login", jsonObject, new CustomCallBack<String>(new StateView(),this) {
            @Override
            protected void getData(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if ("0".equals(jsonObject1.get("code").toString())){
                        // RegisterBean is used here instead of Register2Bean. userId and status
                        // are turned into strings with String.valueOf before storing, and
                        // BindPhoneActivity reads them back with string defaults.
                        RegisterBean info = new Gson().fromJson(response, RegisterBean.class);
                        String userId = String.valueOf(info.data.userId);
                        String name =  info.data.name;
                        String phone =  info.data.phone;
                        String status=  String.valueOf(info.data.status);
                        String duty = info.data.duty;
                        String roleName = info.data.roleName;


                        SpUtils.putParam(getApplicationContext(), "userid", userId);//用户id
                        SpUtils.putParam(getApplicationContext(), "name", name);//姓名
                        SpUtils.putParam(getApplicationContext(), "phone", phone);//电话
                        SpUtils.putParam(getApplicationContext(), "status", status);
                        SpUtils.putParam(getApplicationContext(), "duty", duty);
                        SpUtils.putParam(getApplicationContext(), "roleName", roleName);//用户角色
                        SpUtils.putParam(getApplicationContext(), "json", response);//存个总值

                        Intent intent = new Intent().setClass(LoginBusinesses.this, MainActivity.class);
                        startActivity(intent);
                        // finish() drops the login screen from the back stack once MainActivity
                        // has started.
                        finish();
                    }else {
                        Toast.makeText(LoginBusinesses.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // JSON errors, including a missing "code" or "msg", are only printed, which
                    // leaves the user here without a message.
                    e.printStackTrace();
                }
            }

        });


    }


    @Override
    protected int getLayout() {
        return R.layout.activity_loginbusinesses;
    }

    @Override
    protected void initData() {



    }
}
