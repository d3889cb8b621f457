/*
 * A ProgressDialog that replaces its default content with a layout containing a circular progress
 * bar set to indeterminate mode. NetUtils creates it with a theme and shows it while requests run.
 * The layout is applied in onCreate, which the dialog runs on its first show.
 */
package com.example.helpbusinesses.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.example.helpbusinesses.R;

/*
当正在进行耗时操作时，显示一个圆圈动画代替进度条
 */
public class CustomCircleProgressDialog extends ProgressDialog {
    private  CircleProgressBar circleProgressBar;
    private Context context;
    public CustomCircleProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The theme id is forwarded to ProgressDialog, so the dialog's window look comes from that
     * style.
     */
    public CustomCircleProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces ProgressDialog's own content, so setMessage and setProgress calls have nothing
        // of their own to draw into.
        setContentView(R.layout.activity_custom_circle_progress_dialog);
        circleProgressBar = findViewById(R.id.circle_progress);
        // Runs with no progress value, so the circle only spins.
        circleProgressBar.setIntermediateMode(true);
    }
    @Override
    public void show() {
        super.show();
    }
}
