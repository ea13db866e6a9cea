/*
 * Binds a list of matches to rows of a RecyclerView and opens a detail screen when a row is
 * tapped. On each bind it writes the row's date, time, title and team images to Pref, fills the
 * team names, venue, view count and preview status, loads the team images with Picasso, and starts
 * a per-row countdown to the match start. A tap reads the row's position from the view tag, stores
 * it and several of the row's fields in public static fields, and only then calls
 * matchDetailIntent, which reads that stored position to build the Intent. Because those static
 * fields belong to the class, any adapter instance's tap overwrites them for all code that reads
 * them.
 */
package com.pp11.prediction.AdpatersDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.BeanDetails.BeanMatchListRegi;
import com.pp11.prediction.BeanDetails.BeanPlayerList;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AdapterMatchList extends RecyclerView.Adapter<AdapterMatchList.ViewHolder> {

    private Activity mActivity;
    private ArrayList<BeanMatchListRegi.MatchList> mArrayList;
    /**
     * Static, so it is shared by every adapter instance. A tap sets it, and matchDetailIntent
     * reads it, so it must be set before that call.
     */
    public static int pos;
    private String pref_user_advertisement;
    private String pref_advertisement_source;
    private String clickFrom;
    private com.google.android.gms.ads.InterstitialAd minterstitialAd;

    public static ArrayList<BeanPlayerList> mFixtureListArrayPlayerList;


    public static String img1;
    public static String img2;
    public static String Team1_name;
    public static String Team2_name;
    public static String Title;
    public static String Grand_leauge_team;
    public static String Small_leauge_team;

    public static String GRAND_LEAUGE_TEAM;
    public static String SMALL_LEAUGE_TEAM;
    public static String HTH_MATCH_DETAILS;
    public static String TEAM1_PLAYING11;
    public static String TEAM2_PLAYING11;
    public static String MATCH_DESCRIPTION;

    public static String DescriptionMatch;

    public static String MATCH_ID;

    public static String AFTER_TOSS_TEAM_DETAILS;
    private String startTimeFormat;
    private long dateMillis;
    private String pref_premium_user;
    private String pref_free_cricket_tips;
    private String pref_free_football_tips;
    private String pref_free_kabaddi_tips;
    private String pref_free_baseball_tips;

    /**
     * Holds whichever item was bound last. The click listener does not read it, because later
     * binds replace it before any tap happens.
     */
    private BeanMatchListRegi.MatchList mBean;

    public static InterstitialAd interstitialAd;

    private RewardedVideoAd mRewardedVideoAd;
    private String getIs_preview_available_text;
    private String getIs_preview_available;
    private long currentDateMillis;
    private long timeInMillisecondsStartTime;


    /**
     * The list is kept by reference, so later changes to it show up in getItemCount and in taps.
     * clickFrom is passed to the detail screen as an extra.
     */
    public AdapterMatchList(ArrayList<BeanMatchListRegi.MatchList> mArrayList, Activity mActivity, String clickFrom) {

        this.mArrayList = mArrayList;
        this.mActivity = mActivity;
        this.clickFrom = clickFrom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_match_fixture_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        mBean = mArrayList.get(position);

        // RecyclerView binds many rows, and each bind overwrites these keys. They end up holding
        // the last row bound, not the row that was tapped.
        Pref.setValue(mActivity, "pref_get_startdate", mBean.getStartDate());
        Pref.setValue(mActivity, "pref_get_starttime", mBean.getStartTime());
        Pref.setValue(mActivity, "pref_get_matchtitle", mBean.getMatchTitle());
        Pref.setValue(mActivity, "pref_get_team1_img", mBean.getTeam1Img());
        Pref.setValue(mActivity, "pref_get_team2_img", mBean.getTeam2Img());

        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
        pref_free_cricket_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
        pref_free_football_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
        pref_free_kabaddi_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
        pref_free_baseball_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");


        holder.tvTeamTitle1.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvTeamTitle2.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvTeamTitle1.setText(mBean.getTeam1Name());
        holder.tvTeamTitle2.setText(mBean.getTeam2Name());
        holder.txtTitle.setText(mBean.getMatchTitle());
        getIs_preview_available = mBean.getIs_preview_available();
        String is_preview_available_text = mBean.getIs_preview_available_text();
        getIs_preview_available_text = is_preview_available_text;

        // Null, an empty string and the literal text "null" all count as no preview and hide the
        // status row. Only other text reaches the branch below.
        if (is_preview_available_text != null && !is_preview_available_text.equals("") && !is_preview_available_text.equals("null") && !is_preview_available_text.equals(null))
        {
            // A value of "0" also hides the preview status.
            if (getIs_preview_available_text.equals("0"))
            {
                Log.d("getIs_preview_text==>",getIs_preview_available_text+"===2");
                holder.llDotPreviewStatus.setVisibility(View.GONE);
            }
            else
            {
                Log.d("getIs_preview_text==>",getIs_preview_available_text+"===3");
                // Any other value is shown as the status label, with a green dot.
                holder.llDotPreviewStatus.setVisibility(View.VISIBLE);
                holder.tvPreviewStatus.setText(getIs_preview_available_text);
                holder.tvPreviewStatus.setTextColor(mActivity.getResources().getColor(R.color.green_dot));
                holder.tvDotPreview.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_green_dot));
            }

        }
        else
            {
                Log.d("getIs_preview_text==>",getIs_preview_available_text+"===4");
                holder.llDotPreviewStatus.setVisibility(View.GONE);
            }
        holder.txtMatchVenue.setText(mBean.getStadiumName());

        // Date and time are joined and parsed with the pattern "yyyy-MM-dd HH:mm:ss". The same
        // string feeds both the countdown and the hidden txtDate text. A start that does not parse
        // is taken as now, so the row shows the completed label.
        String datetime = mBean.getStartDate() + " " + mBean.getStartTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        // The current time, taken once per bind. It is the reference point for the countdown and
        // the day count.
        Date endDate = new Date();
        try {
            if (datetime.equals("00:00:00")) {
                startDate = sdf.parse("" + new Date());
            } else {
                startDate = sdf.parse(datetime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // The start becomes now, so the remaining time is zero.
            startDate = endDate;
        }

        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        // The output reads as short weekday, day of month, short month name and year, then the
        // 24-hour time.
        String outputPattern = "EEE, d MMM yyyy - HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date displayDate = null;

        try {
            displayDate = inputFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Falls back to startDate, which is already now if the first parse failed too.
            displayDate = startDate;
        }


        // Hidden but still filled, so the formatted text exists even though it is not shown.
        holder.txtDate.setVisibility(View.GONE);
        holder.txtDate.setText("" + outputFormat.format(displayDate));
        dateMillis = startDate.getTime();
        currentDateMillis = endDate.getTime();
        // Milliseconds left until the start, measured from the moment of binding. It is zero or
        // negative when the start has passed or failed to parse.
        timeInMillisecondsStartTime = startDate.getTime() - endDate.getTime();

        // Counts down to the match start, showing hours, minutes and seconds. The holder keeps
        // its timer, so a rebind or a recycle stops the one that wrote to these views before.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // The duration is fixed when the row is bound. With a zero or negative duration,
        // CountDownTimer calls onFinish straight away on start, so the row shows the completed
        // label.
        holder.timer = new CountDownTimer(timeInMillisecondsStartTime, 1000) {

            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped at 24. For 93,903,000 ms left, toHours gives 26, so the
                // label is "26h :". Below 10 a leading zero is added, as in "05h :".
                if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) > 9) {

                    holder.txtHours.setText(TimeUnit.MILLISECONDS.toHours(millisUntilFinished) + "h :");
                } else {
                    holder.txtHours.setText("0" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished) + "h :");
                }
                // Minutes within the hour: whole minutes minus the whole hours in minutes. For
                // 93,903,000 ms that is 1565 − 26×60 = 5, shown as "05m : ".
                if ((TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) > 9) {

                    holder.txtMinutes.setText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) + "m : ");
                } else {
                    holder.txtMinutes.setText("0" + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) + "m : ");
                }

                // Seconds within the minute, worked the same way. For 93,903,000 ms that is 93903
                // − 1565×60 = 3, shown as "03s".
                if ((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) > 9) {

                    holder.txtSeconds.setText((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "s");
                } else {
                    holder.txtSeconds.setText("0" + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "s");
                }

            }

            // Runs on the main thread when the countdown reaches zero. It swaps the timer for the
            // completed label and hides the preview status.
            public void onFinish() {
                holder.llTimer.setVisibility(View.GONE);
                holder.txtCompleted.setVisibility(View.VISIBLE);
                holder.llDotPreviewStatus.setVisibility(View.GONE);
            }
        }.start();

        // Integer division cuts off the fraction. 47 hours left gives 1, so the timer stays; 48
        // hours gives 2. A past start gives 0 or less.
        long diffInDays = timeInMillisecondsStartTime / (1000 * 60 * 60 * 24);
        Log.d("diffInDays==>", diffInDays + "==2" + "====");

        // Matches two or more days away show the date instead of the timer
        if (diffInDays >= 2) {
            Log.d("diffInDays22222==>", diffInDays + "==2" + "====");
            // Day, short month name and year. The timer keeps ticking behind the hidden layout.
            SimpleDateFormat sdf_new = new SimpleDateFormat("dd MMM, yyyy");
            holder.llTimer.setVisibility(View.GONE);
            holder.txtCompleted.setVisibility(View.GONE);
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTime.setText(sdf_new.format(startDate));

        }
        // A missing, empty or literal "null" count is shown as "0".
        if (mBean.getTotalMatchViewCounts() != null && !mBean.getTotalMatchViewCounts().equals(null) && !mBean.getTotalMatchViewCounts().equals("") && !mBean.getTotalMatchViewCounts().equals("null")) {
            holder.tvMatchView.setText(mBean.getTotalMatchViewCounts());
        } else {
            holder.tvMatchView.setText("0");
        }

        // A usable URL is loaded with the placeholder shown while loading and on error. Otherwise
        // the placeholder itself is loaded, cut to 70×70 with centerCrop.
        if (mBean.getTeam1Img() != null && !mBean.getTeam1Img().equals("") && !mBean.getTeam1Img().equals("null") && !mBean.getTeam1Img().equals(null)) {

            Picasso.with(mActivity)
                    .load(mBean.getTeam1Img())
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .into(holder.civImage1);

        } else {
            Picasso.with(mActivity)
                    .load(R.drawable.placeholder_image)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .resize(70, 70).centerCrop()
                    .into(holder.civImage1);
        }


        // Same image rule as team 1, applied to the second team's image.
        if (mBean.getTeam2Img() != null && !mBean.getTeam2Img().equals("") && !mBean.getTeam2Img().equals("null") && !mBean.getTeam2Img().equals(null)) {

            Picasso.with(mActivity)
                    .load(mBean.getTeam2Img())
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .into(holder.civImage2);

        } else {
            Picasso.with(mActivity)
                    .load(R.drawable.placeholder_image)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .resize(70, 70).centerCrop()
                    .into(holder.civImage2);
        }

        // The tag carries this bind's position to the click listener, which reads it back instead
        // of using mBean.
        holder.cvFixtureListing.setTag(position);
        holder.cvFixtureListing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement","");
                pref_advertisement_source = Pref.getValue(mActivity, "pref_advertisement_source","");

                // The tag was set as an Integer in onBindViewHolder, so the cast unboxes it.
                pos = (int) v.getTag();

                // Copies the tapped row's fields into the shared static fields before the detail
                // screen is started.
                img1 = mArrayList.get(pos).getTeam1Img();
                img2 = mArrayList.get(pos).getTeam2Img();

                Team1_name = mArrayList.get(pos).getTeam1Name();
                Team2_name = mArrayList.get(pos).getTeam2Name();

                Title = mArrayList.get(pos).getMatchTitle();

                GRAND_LEAUGE_TEAM = mArrayList.get(pos).getGrandLeaugeTeam();
                SMALL_LEAUGE_TEAM = mArrayList.get(pos).getSmallLeaugeTeam();

                HTH_MATCH_DETAILS = mArrayList.get(pos).getHthMatchDetails();

                TEAM1_PLAYING11 = mArrayList.get(pos).getTeam1Playing11();
                TEAM2_PLAYING11 = mArrayList.get(pos).getTeam2Playing11();

                MATCH_DESCRIPTION = mArrayList.get(pos).getMatchDescription();

                // Must come after pos is set, since matchDetailIntent looks the row up by pos.
                matchDetailIntent();
            }
        });

    }

    /**
     * Starts ActivityMatchDetail with four extras: clickFrom, the match title,
     * "ComesFromNotiDetail" set to "list", and the match id, all looked up through the static pos.
     */
    private void matchDetailIntent() {
        Intent mIntent = new Intent(mActivity, ActivityMatchDetail.class);
        mIntent.putExtra("clickFrom", clickFrom);
        mIntent.putExtra("title", mArrayList.get(pos).getMatchTitle());
        mIntent.putExtra("ComesFromNotiDetail", "list");
        mIntent.putExtra("MatchId", mArrayList.get(pos).getMatchId());
        mActivity.startActivity(mIntent);
    }

    /**
     * Stops the countdown of a row leaving the screen, so it no longer writes to views that may be
     * bound again.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list, not a particular match.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. RecyclerView pools holders by
        // view type, so it reuses a holder only for the same position, and the visibility changes
        // made in onBindViewHolder stay with that row.
        return position;
    }

    /**
     * Looks up the row's views once, when the holder is created, and keeps the countdown that
     * belongs to this row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView civImage1;
        ImageView civImage2;
        CustomTextView txtTitle;
        CustomTextView txtTime;
        CustomTextView txtDays;
        CustomTextView txtHours;
        CustomTextView txtMinutes;
        CustomTextView txtSeconds;
        CustomTextView txtCompleted;
        LinearLayout llTimer;
        CustomTextView tvMatchView;
        CustomTextView txtDate;
        LinearLayout cvFixtureListing;
        CustomTextView tvTeamTitle1;
        CustomTextView tvTeamTitle2;
        CustomTextView txtMatchVenue;
        CustomTextView tvPreviewStatus;
        CustomTextView tvDotPreview;
        CustomTextView tvDotH2H;
        CustomTextView txtVs;
        CustomTextView tvDotGl;
        CustomTextView tvTeamTitle2tvMatchView;
        LinearLayout llDotPreviewStatus;
        /**
         * Null until the first bind. After that it is the timer that onBindViewHolder or
         * onViewRecycled cancels.
         */
        CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);
            cvFixtureListing = itemView.findViewById(R.id.cvFixtureListing);
            civImage1 = itemView.findViewById(R.id.civImage1);
            civImage2 = itemView.findViewById(R.id.civImage2);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtDays = itemView.findViewById(R.id.txtDays);
            txtHours = itemView.findViewById(R.id.txtHours);
            txtMinutes = itemView.findViewById(R.id.txtMinutes);
            txtSeconds = itemView.findViewById(R.id.txtSeconds);
            txtCompleted = itemView.findViewById(R.id.txtCompleted);
            llTimer = itemView.findViewById(R.id.llTimer);
            tvMatchView = itemView.findViewById(R.id.tvMatchView);
            txtDate = itemView.findViewById(R.id.txtDate);
            tvTeamTitle1 = itemView.findViewById(R.id.tvTeamTitle1);
            tvTeamTitle2 = itemView.findViewById(R.id.tvTeamTitle2);
            txtMatchVenue = itemView.findViewById(R.id.txtMatchVenue);
            tvPreviewStatus = itemView.findViewById(R.id.tvPreviewStatus);
            tvDotPreview = itemView.findViewById(R.id.tvDotPreview);
            llDotPreviewStatus = itemView.findViewById(R.id.llDotPreviewStatus);

        }
    }

}
