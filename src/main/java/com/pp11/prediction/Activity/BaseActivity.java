package com.pp11.prediction.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pp11.prediction.R;
import com.pp11.prediction.widget.CustomTextView;
import com.pp11.prediction.widget.ScrimInsetsScrollView;

/**
 * Base for the app's screens. onCreate keeps the activity reference and a Handler, and
 * initActionBar binds the toolbar's header text and icon views. Those views live in public static
 * fields, so every activity shares them. They point at the views of whichever screen last called
 * initActionBar. Subclasses must call initActionBar after setContentView and before using
 * txtHeader or imgLeft. Otherwise those fields are null or belong to an earlier screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity mBaseActivity;
    public static ImageView imgLeft;
    public static ImageView imgLeftMore;
    public static ImageView imgRightReload;
    public static ImageView imgRightKabaddi;
    public static ImageView imgLeftKabaddi;
    public static ImageView imgLeftFootball;
    public static ImageView imgLeftBaseBall;
    public static ImageView imgRight;
    public static ImageView imgRightMore;
    public static ImageView imgRightPremium;
    public static ImageView imgRightFootball;
    public static CustomTextView txtHeader;
    public static CustomTextView txtHeaderMore;
    public static CustomTextView imgRightH2H;
    public static CustomTextView imgRightPrime;
    public static CustomTextView imgRightPreview;
    protected int data;
    private Handler mHandler;
    private Toolbar toolbar;
    private Toolbar toolbarActionbarMore;
    private ScrimInsetsScrollView navDrawer;
    private boolean isDrawerOpen;

     public static CustomTextView txtCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();
        mBaseActivity = this;
    }

    /**
     * The current layout must contain toolbarActionbar with every id looked up here. txtCount is
     * searched in the whole layout rather than in the toolbar.
     */
    protected void initActionBar() {
        // ActionBar Declaration
        toolbar = findViewById(R.id.toolbarActionbar);
        setSupportActionBar(toolbar);
        imgRight = toolbar.findViewById(R.id.imgRight);
        imgRightH2H=toolbar.findViewById(R.id.imgRightH2H);
        imgRightPrime=toolbar.findViewById(R.id.imgRightPrime);
        imgRightPreview=toolbar.findViewById(R.id.imgRightPreview);
        imgLeftFootball=toolbar.findViewById(R.id.imgLeftFootball);
        imgLeftKabaddi=toolbar.findViewById(R.id.imgLeftKabaddi);
        imgLeftBaseBall=toolbar.findViewById(R.id.imgLeftBaseBall);
        imgRightMore = toolbar.findViewById(R.id.imgRightMore);
        imgRightPremium = toolbar.findViewById(R.id.imgRightPremium);

        imgLeft = toolbar.findViewById(R.id.imgLeft);
        imgLeftMore=toolbar.findViewById(R.id.imgLeftMore);
        txtHeaderMore = toolbar.findViewById(R.id.txtHeaderMore);

        txtHeader = toolbar.findViewById(R.id.txtHeader);
        txtCount = findViewById(R.id.txtCount);

        // Selecting the headers lets them scroll as marquees when their layout sets that
        // ellipsizing.
        txtHeader.setSelected(true);
        txtHeaderMore.setSelected(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
