/*
 * Login screen reached from the tv_qiye choice in ChooseActivity. It posts phone, password and an
 * empty forward field to wrzq/login; on server code "0" it parses the reply as Register2Bean and
 * saves the user fields in SpUtils before opening MainActivity. Later screens such as
 * BindPhoneActivity read saved values like "userid" and "status" back, so they are stored before
 * MainActivity starts. Any other code shows the server message and stays here.
 */
package com.example.helpbusinesses;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.helpbusinesses.bean.Register2Bean;
import com.example.helpbusinesses.nohttputils.CustomCallBack;
import com.example.helpbusinesses.nohttputils.NetUtils;
import com.example.helpbusinesses.nohttputils.StateView;
import com.example.helpbusinesses.utils.SpUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivitWorker extends BaseActivity {

    private TextView bt_denglu;
    private EditText et_mima;
    private EditText et_phonenumber;


    @Override
    protected void initView() {
        bt_denglu = findViewById(R.id.bt_denglu);
        et_mima = findViewById(R.id.et_mima);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        setOnClick();

    }
    private void setOnClick() {
        bt_denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested on trimmed text, but getNetDengLu sends the untrimmed text,
                // so surrounding spaces reach the server.
                if (!et_phonenumber.getText().toString().trim().isEmpty()&&!et_mima.getText().toString().trim().isEmpty()){

                    getNetDengLu();

                }else {
                    Toast.makeText(LoginActivitWorker.this, "请输入账号密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getNetDengLu() {
        hintKbTwo();

        Map maps = new HashMap();
        maps.put("phone", et_phonenumber.getText().toString());
        maps.put("password", et_mima.getText().toString());
        // forward is sent as an empty string. LoginBusinesses posts to the same endpoint with
        // "aaa" here, and that is the only difference between the two request bodies.
        maps.put("forward","");

        JSONObject jsonObject = new JSONObject(maps);

        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/login", jsonObject,new CustomCallBack<String>(new StateView(),this) {
            @Override
            protected void getData(String response) {
                try {

                    JSONObject jsonObject1 = new JSONObject(response);
                // The reply is parsed twice: first as a plain JSONObject to read "code", and only
                // on success as Register2Bean through Gson to reach the nested data fields.
                if ("0".equals(jsonObject1.get("code").toString())){
                    Register2Bean info = new Gson().fromJson(response, Register2Bean.class);
                    String userId = String.valueOf(info.data.userId);
                    String name = info.data.name;
                    String phone = info.data.phone;
                    String duty = info.data.duty;
                    String status = String.valueOf(info.data.status);
                    String roleName = info.data.roleName;


                    SpUtils.putParam(getApplicationContext(), "userid", userId);//用户id
                    SpUtils.putParam(getApplicationContext(), "name", name);//姓名
                    SpUtils.putParam(getApplicationContext(), "phone", phone);//电话
                    SpUtils.putParam(getApplicationContext(), "status", status);
                    SpUtils.putParam(getApplicationContext(), "duty", duty);
                    SpUtils.putParam(getApplicationContext(), "roleName", roleName);//用户角色
                    SpUtils.putParam(getApplicationContext(), "json", response);//存个总值


                    Intent intent = new Intent().setClass(LoginActivitWorker.this, MainActivity.class);
                    startActivity(intent);
                    // finish() removes the login screen, so going back from MainActivity does not
                    // return here.
                    finish();
                }else {
                    Toast.makeText(LoginActivitWorker.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                }


                    }catch (JSONException e) {
                    // A missing "code" or "msg" makes get throw JSONException, which is only
                    // printed, so no message appears.
                    e.printStackTrace();
                }
                }

        });


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_loginworker;
    }

    @Override
    protected void initData() {

    }
}
