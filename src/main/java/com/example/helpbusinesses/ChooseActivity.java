/*
 * Entry screen that sends the user to one of two login screens, LoginActivitWorker through tv_qiye
 * or LoginBusinesses through tv_zhegnfu, but only while the agreement checkbox is ticked. Two text
 * links open dialogs showing the service agreement and the privacy policy, read from the asset
 * files yhxy.txt and yszc.txt. Agreement is kept in the "mCheckbox" preference, and firstRun
 * combines it with a separate "firstrun" preference file to decide whether the checkbox row is
 * shown. initView must assign mCheckbox and ll_checkbox before it calls firstRun, which is why
 * that call comes last.
 */
package com.example.helpbusinesses;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.helpbusinesses.utils.SpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ChooseActivity extends BaseActivity {

    private TextView tv_qiye;
    private TextView tv_zhegnfu;
    private CheckBox mCheckbox;
    private TextView tv_xieyi;
    private TextView tv_yinsi;
    private LinearLayout ll_checkbox;

    @Override
    protected void initView() {
        tv_qiye = findViewById(R.id.tv_qiye);
        tv_qiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCheckbox is read here even though it is assigned further down in initView; this
                // works because clicks can only arrive after initView has finished. The agreed
                // flag is saved only when the user actually moves on, not when the box is ticked.
                if (mCheckbox.isChecked()) {
                    SpUtils.putParam(ChooseActivity.this, "mCheckbox", true);
                    Intent intent = new Intent().setClass(ChooseActivity.this, LoginActivitWorker.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ChooseActivity.this, "请阅读服务协议和隐私政策", Toast.LENGTH_SHORT).show();
                }

            }
        });
        tv_zhegnfu = findViewById(R.id.tv_zhegnfu);
        tv_zhegnfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckbox.isChecked()) {
                    SpUtils.putParam(ChooseActivity.this, "mCheckbox", true);
                    Intent intent = new Intent().setClass(ChooseActivity.this, LoginBusinesses.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ChooseActivity.this, "请阅读服务政策和隐私政策", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mCheckbox = findViewById(R.id.checkbox);
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only unticking is written at once, so withdrawn agreement is remembered even if
                // no login button is pressed, while ticking alone stores nothing.
                if (!isChecked) {
                    SpUtils.putParam(ChooseActivity.this, "mCheckbox", false);
                }
            }
        });
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuWuXieYi();
            }
        });
        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yinSiZhengCe();
            }
        });
        ll_checkbox = findViewById(R.id.ll_checkbox);
        firstRun();
    }

    /**
     * 隐私政策
     */
    private void yinSiZhengCe() {
        String ret = initAssets("yszc.txt");
        View inflate = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("隐私政策");
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        tv_content.setText(ret);
        //创建一个dialog，方便弹出来后控制其大小
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(inflate);
        //控制弹出的dialog的大小
        Dialog show = dialog.show();
        // The size is changed through the window of the dialog that show() returned. Width 800 and
        // height 1200 are raw pixel values, so the dialog's share of the screen varies with screen
        // density.
        WindowManager.LayoutParams attributes = show.getWindow().getAttributes();
        attributes.width = 800;
        attributes.height = 1200;
        show.getWindow().setAttributes(attributes);
        //解决圆角无效问题
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 服务协议
     */
    private void fuWuXieYi() {
        String ret = initAssets("yhxy.txt");
        View inflate = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("服务协议");
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        tv_content.setText(ret);
        //创建一个dialog，方便弹出来后控制其大小
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(inflate);
        //控制弹出的dialog的大小
        Dialog show = dialog.show();
        WindowManager.LayoutParams attributes = show.getWindow().getAttributes();
        attributes.width = 800;
        attributes.height = 1200;
        show.getWindow().setAttributes(attributes);
        //解决圆角无效问题
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Returns the whole asset text, or null when the file cannot be opened; the stream is closed
     * here after getString has read it.
     */
    public String initAssets(String fileName) {

        String ret = null;
        try {
            InputStream is = getAssets().open(fileName);
            ret = getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Reads the stream as UTF-8 line by line and appends "\n" after each line, so "a\r\nb" becomes
     * "a\nb\n" and an empty stream gives "". Read errors are only printed, and the text read so
     * far is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // Every Java platform must support UTF-8, so in practice this catch does not fire.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose;
    }

    @Override
    protected void initData() {

    }

    /**
     * Hides the agreement row only on a later launch where the user had agreed before. On the
     * first launch, or after agreement was withdrawn, "first" is written as false with commit(),
     * the box is unticked and the row is shown, so the user must agree again.
     */
    private void firstRun() {

        SharedPreferences settings = getSharedPreferences("firstrun", MODE_PRIVATE);
        boolean user_first = settings.getBoolean("first", true);
        if (!user_first && SpUtils.getParam(this, "mCheckbox", false)) {
            mCheckbox.setChecked(true);
            ll_checkbox.setVisibility(View.GONE);

        } else {
            settings.edit().putBoolean("first", false).commit();
            mCheckbox.setChecked(false);
            ll_checkbox.setVisibility(View.VISIBLE);
        }

    }

}
