/*
 * Screen with a back control and a submit control. Both only close the activity: no input is read
 * or sent anywhere.
 */
package com.example.helpbusinesses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PersonAskHelp extends BaseActivity {
   private LinearLayout person_askhelpback;
    private TextView person_askhelpsubmit;
    @Override
    protected int getLayout() {
        return R.layout.person_askhelp;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        person_askhelpback = findViewById(R.id.person_askhelpback);
        person_askhelpsubmit=findViewById(R.id.person_askhelpsubmit);
        // Submit sends nothing and behaves the same as the back control.
        person_askhelpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        person_askhelpback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
