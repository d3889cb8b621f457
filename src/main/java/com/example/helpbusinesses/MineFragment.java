/*
 * Shows the signed-in user's profile, read from the JSON login payload kept in preferences under
 * "json", and wires the profile rows to other screens. initView parses that payload once into a
 * RegisterBean, fills the text views from its data fields, and picks which role panel to reveal
 * from data.status. The support row goes through a confirm dialog to call(), which dials only when
 * CALL_PHONE is already granted; otherwise checkReadPermission asks for it and
 * onRequestPermissionsResult retries under REQUEST_CALL_PERMISSION. Logout clears the stored login
 * keys and returns to ChooseActivity.
 */
package com.example.helpbusinesses;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.helpbusinesses.bean.RegisterBean;
import com.example.helpbusinesses.utils.SpUtils;
import com.google.gson.Gson;

public class MineFragment extends BaseFragment {

    LinearLayout ll_xiugaishouji;
    LinearLayout ll_xiugaimima;
    TextView tv_jiaose;
    TextView tv_jiaose2;
    TextView tv_quyu;
    TextView name;
    TextView tv_suoshudanwei;
    TextView tv_zhicheng;
    TextView tv_suoshudanwei2;
    TextView tv_xiugaishouji;
    TextView tv_lingdao;
    LinearLayout ll_fankui;
    LinearLayout ll_kefu;
    private Button bt_tuichudenglu;
    LinearLayout ll_qiye; //企业人员
    LinearLayout ll_gongzuorenyuan;
    LinearLayout ll_zhuqi; //助企办工作人员

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Every value shown below comes from bean.data, so initView needs a login to have stored a
        // payload with a non-null data object under this key.
        String res= SpUtils.getParam(getActivity(),"json","");
        RegisterBean bean=new Gson().fromJson(res,RegisterBean.class);
        // Read up front but used only at the end of initView, to choose which role panel becomes
        // visible.
        int status = bean.data.status;
        tv_quyu = view.findViewById(R.id.tv_quyu);
       name = view.findViewById(R.id.name);
        name.setText(bean.data.name);
        tv_quyu.setText(bean.data.location);
        ll_xiugaishouji = view.findViewById(R.id.ll_xiugaishouji);
        ll_xiugaishouji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),BindPhoneActivity.class));
            }
        });
        ll_xiugaimima = view.findViewById(R.id.ll_xiugaimima);
        ll_xiugaimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),AlterLoginPasswordActivity.class);
                startActivity(intent);
            }
        });
        tv_suoshudanwei = view.findViewById(R.id.tv_suoshudanwei);
        // Department and role name each fill two views (tv_suoshudanwei and tv_suoshudanwei2,
        // tv_jiaose and tv_jiaose2), so a change to either field must touch both.
        tv_suoshudanwei.setText(bean.data.deptName);
        tv_jiaose = view.findViewById(R.id.tv_jiaose);
        tv_jiaose.setText(bean.data.roleName);
        tv_jiaose2= view.findViewById(R.id.tv_jiaose2);
        tv_jiaose2.setText(bean.data.roleName);
        tv_xiugaishouji= view.findViewById(R.id.tv_xiugaishouji);
        tv_suoshudanwei2= view.findViewById(R.id.tv_suoshudanwei2);
        tv_suoshudanwei2.setText(bean.data.deptName);
        tv_zhicheng= view.findViewById(R.id.tv_zhicheng);
        tv_zhicheng.setText(bean.data.duty);
        tv_lingdao = view.findViewById(R.id.tv_lingdao);
        tv_lingdao.setText(bean.data.zName);
        //问答
        ll_fankui = view.findViewById(R.id.ll_fankui);
        //客服
        ll_kefu = view.findViewById(R.id.ll_kefu);
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm dialog: the positive button places the call and closes the dialog, the
                // negative button only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("确定拨打电话？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // When the permission is missing, call() returns without dialing after
                        // starting a permission request; the dial is then retried by
                        // onRequestPermissionsResult when it receives REQUEST_CALL_PERMISSION.
                        call("tel:01234567890");
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        //跳转问答
        ll_fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), PersonAskHelp.class);
               startActivity(intent);

            }
        });
        //企业服务人员
        ll_qiye = view.findViewById(R.id.ll_qiye);
        //工作人员
        ll_gongzuorenyuan = view.findViewById(R.id.ll_gongzuorenyuan);
        //助企办企业人员
        ll_zhuqi = view.findViewById(R.id.ll_zhuqi);

         //退出登录
        bt_tuichudenglu = view.findViewById(R.id.bt_tuichudenglu);
        bt_tuichudenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确认退出吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                    // Removing "status" matters beyond this screen: SplashActivity checks that key
                    // on the next launch and, finding it empty, opens ChooseActivity instead of
                    // MainActivity.
                    SpUtils.removeParam(getActivity(),"userid");  //SharedPreferences.Editor 清除指定数据方法
                    SpUtils.removeParam(getActivity(),"name");
                    SpUtils.removeParam(getActivity(),"phone");
                    SpUtils.removeParam(getActivity(),"status");
                    SpUtils.removeParam(getActivity(),"duty");
                    SpUtils.removeParam(getActivity(),"roleName");
                    SpUtils.removeParam(getActivity(),"json");

                 Intent intent=new Intent(getActivity(), ChooseActivity.class);
                 startActivity(intent);
                 // Finishing the host activity keeps Back from returning to the logged-in screens
                 // after logout.
                 getActivity().finish();
                 }
                 });
                 builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                 @Override
                public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                 }
                  });
                 builder.create().show();
          }
         });
        // 501 reveals ll_qiye, 502 reveals ll_zhuqi and 504 reveals ll_gongzuorenyuan; any other
        // status, 503 included, changes no panel, so each panel keeps the visibility set in the
        // layout.
        if(status==501){
            ll_qiye.setVisibility(View.VISIBLE);
            //企业显示
        }else if(status==502){
            ll_zhuqi.setVisibility(View.VISIBLE);
            //管理人员
        }else if(status==503){
            //职员

        }else if(status==504){
            ll_gongzuorenyuan.setVisibility(View.VISIBLE);
            //工作人员
        }
    }
    //电话申请
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request and returns false at once, so the caller must not go on; the user's
     * answer arrives later with the same requestCode.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A hint is shown only when the first result is a denial. An empty permissions
                // array, or a first result that is a grant, falls to call() again, which re-checks
                // and either dials or asks once more.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }else {
                    call("tel:01234567890");
                }
                break;
            default:
                break;
        }
    }
    /**
     * phoneNum is parsed as is, so it must already be a full tel: URI. ACTION_CALL dials straight
     * away, with no dialer screen in between.
     */
    public void call(String phoneNum) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum));
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }
}
