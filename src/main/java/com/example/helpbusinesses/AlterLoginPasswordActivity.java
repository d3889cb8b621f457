/*
 * Changes the signed-in user's password. The inherited form's old and new passwords go into a JSON
 * body with the user id and role status saved at sign-in, and the body is posted to the backend.
 * The server's message is always toasted, and a success code sends the user on to ChooseActivity.
 */
package com.example.helpbusinesses;

import android.content.Intent;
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
 * 修改密码: ForGetActivity's form (old, new and repeated password, checked the same way), sent to
 * wrzq/APPupdatePwd for the signed-in user.
 */
public class AlterLoginPasswordActivity extends ForGetActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_xiugaimima;
    }

    @Override
    protected void xiuGaiMima() {
        // The keys are the names the backend reads. Both session values fall back to an empty
        // string when nothing was saved, so the request is still sent.
        Map maps = new HashMap();
        maps.put("userId", SpUtils.getParam(this, "userid", ""));
        // Both passwords are trimmed, so leading or trailing spaces are never part of them. The
        // repeated password is only checked by the form and is not sent.
        maps.put("oldPassword", et_old_psd.getText().toString().trim());
        maps.put("newPassword", et_new_psd.getText().toString().trim());
        maps.put("tag", SpUtils.getParam(this, "status", ""));

        JSONObject jsonObject = new JSONObject(maps);

        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/APPupdatePwd", jsonObject, new CustomCallBack<String>(new StateView(), this) {
            @Override
            protected void getData(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // The message is shown before the code is looked at, so a refusal explains
                    // itself as well as a success.
                    Toast.makeText(AlterLoginPasswordActivity.this, jsonObject1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    // Only code "0" counts as success. The code is compared as text, so both 0 and
                    // "0" in the JSON match. Finishing keeps Back from returning to this form.
                    if ("0".equals(jsonObject1.get("code").toString())) {
                        startActivity(new Intent(AlterLoginPasswordActivity.this, ChooseActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    // If the body is not JSON or has no msg, the user sees no message. If there is
                    // no code, the message still shows. In every case the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
