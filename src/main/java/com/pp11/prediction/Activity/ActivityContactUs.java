/*
 * Shows the admin contact details kept in preferences under three keys and gives the screen a back
 * arrow in the shared header. onCreate sets the layout, the entry animation and the action bar,
 * then binds the three text views and fills them. onBackPressed marks the way out before it closes
 * the screen.
 */
package com.pp11.prediction.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.widget.CustomTextView;

/**
 * Shows the admin's address, email and contact number that the last about-us answer stored.
 */
public class ActivityContactUs extends BaseActivity {

    private Activity mActivity;
    private CustomTextView tvAdminAddress, tvAdminEmail, tvAdminContactNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Entry animation: this screen slides in from the right while the screen before it slides
        // out.
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_out_from_right_to_left);
        mActivity = this;
        // Runs before ui_contactUs, whose data step writes to the inherited header fields
        // txtHeader and imgLeft.
        initActionBar();
        ui_contactUs();
    }

    private void ui_contactUs() {
        tvAdminAddress = findViewById(R.id.tvAdminAddress);
        tvAdminEmail = findViewById(R.id.tvAdminEmail);
        tvAdminContactNo = findViewById(R.id.tvAdminContactNo);
        data_contactUs();
    }

    private void data_contactUs() {
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText("Contact Us");
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_white);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A key that was never stored gives the empty default, so its line shows blank rather than
        // failing.
        tvAdminAddress.setText(Pref.getValue(mActivity, "PREF_ADMIN_ADDRESS", ""));
        tvAdminEmail.setText(Pref.getValue(mActivity, "PREF_ADMIN_EMAIL", ""));
        tvAdminContactNo.setText(Pref.getValue(mActivity, "PREF_ADMIN_CONTACT_NO", ""));
    }

    /**
     * Like the other info pages, it tells MainActivity it was left from the settings side.
     */
    @Override
    public void onBackPressed() {
        AppConstants.BACK_FIXTURE_FROM = "moreDetails";
        finish();
    }
}
