package com.pp11.prediction.AdpatersDetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pp11.prediction.BeanDetails.BeanTableGlTeam1;
import com.pp11.prediction.FragmentDetails.FragTipsTeamsGL;
import com.pp11.prediction.R;
import com.pp11.prediction.widget.CustomTextView;

import java.util.ArrayList;

/**
 * The first team's statistics table: one row a player, then a column for each of up to three
 * opponents with runs, wickets, 4s, 6s and batting position. FragTipsTeamsGL.team1..team3 say
 * which columns show (1 shows, 2 hides), as they do for the column headers.
 */
public class AdapterTableGlTeam1 extends RecyclerView.Adapter<AdapterTableGlTeam1.ViewHolder> {

    private final ArrayList<BeanTableGlTeam1> mArrayList;
    private final Activity mActivity;

    public AdapterTableGlTeam1(ArrayList<BeanTableGlTeam1> mArrayList, Activity mActivity) {
        this.mArrayList = mArrayList;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_table_gl_player, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanTableGlTeam1 mBean = mArrayList.get(position);
        holder.tvPlayerName.setText(mBean.getPlayer_name_1());
        // The team flags are read on every bind, so a change to them shows only in rows bound
        // afterwards.
        showColumn(holder.tvOppStats1, FragTipsTeamsGL.team1, mBean.getPlayer_runs_1(), mBean.getPlayer_wkts_1(), mBean.getPlayer_4s_1(), mBean.getPlayer_6s_1(), mBean.getPlayer_batting_position_1());
        showColumn(holder.tvOppStats2, FragTipsTeamsGL.team2, mBean.getPlayer_runs_2(), mBean.getPlayer_wkts_2(), mBean.getPlayer_4s_2(), mBean.getPlayer_6s_2(), mBean.getPlayer_batting_position_2());
        showColumn(holder.tvOppStats3, FragTipsTeamsGL.team3, mBean.getPlayer_runs_3(), mBean.getPlayer_wkts_3(), mBean.getPlayer_4s_3(), mBean.getPlayer_6s_3(), mBean.getPlayer_batting_position_3());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Writes one opponent's figures as "runs | wkts | 4s | 6s | position"; a figure the player has
     * none of against that opponent is "-".
     */
    static void showColumn(CustomTextView column, int shown, String... figures) {
        // Any flag other than 1 hides the column, not just 2.
        column.setVisibility(shown == 1 ? View.VISIBLE : View.GONE);
        StringBuilder text = new StringBuilder();
        // Figures are joined in argument order. For example, "45", "", "2", null, "1" give "45 | -
        // | 2 | - | 1".
        for (String figure : figures) {
            // The separator goes only between figures, so there is none at either end.
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(figure == null || figure.equals("") ? "-" : figure);
        }
        column.setText(text);
    }

    /**
     * It is static and public so AdapterTableGlTeam2 can build and bind the same row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvPlayerName, tvOppStats1, tvOppStats2, tvOppStats3;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPlayerName = itemView.findViewById(R.id.tvPlayerName);
            tvOppStats1 = itemView.findViewById(R.id.tvOppStats1);
            tvOppStats2 = itemView.findViewById(R.id.tvOppStats2);
            tvOppStats3 = itemView.findViewById(R.id.tvOppStats3);
        }
    }
}
