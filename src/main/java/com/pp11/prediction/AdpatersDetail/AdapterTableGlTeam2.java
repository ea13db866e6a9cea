/*
 * Binds the second team's table rows by reusing the first team's holder, row layout and column
 * formatter, so both tables look and format alike. Each row writes the player's name, then three
 * opponent columns, each shown or hidden by its own flag from FragTipsTeamsGL.
 */
package com.pp11.prediction.AdpatersDetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pp11.prediction.BeanDetails.BeanTableGlTeam2;
import com.pp11.prediction.FragmentDetails.FragTipsTeamsGL;
import com.pp11.prediction.R;

import java.util.ArrayList;

/**
 * The second team's statistics table, laid out as the first team's; FragTipsTeamsGL.team1_2..team3_2
 * say which opponent columns show.
 */
public class AdapterTableGlTeam2 extends RecyclerView.Adapter<AdapterTableGlTeam1.ViewHolder> {

    private final ArrayList<BeanTableGlTeam2> mArrayList;
    private final Activity mActivity;

    public AdapterTableGlTeam2(ArrayList<BeanTableGlTeam2> mArrayList, Activity mActivity) {
        this.mArrayList = mArrayList;
        this.mActivity = mActivity;
    }

    @Override
    public AdapterTableGlTeam1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout as the first team's table, so AdapterTableGlTeam1.ViewHolder
        // finds its views in it.
        return new AdapterTableGlTeam1.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_table_gl_player, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterTableGlTeam1.ViewHolder holder, int position) {
        BeanTableGlTeam2 mBean = mArrayList.get(position);
        // The name comes from the _1_2 field, the second team's counterpart of the first table's
        // _1 field.
        holder.tvPlayerName.setText(mBean.getPlayer_name_1_2());
        // Example: runs "45", wkts "", 4s "3", 6s null and position "2" give "45 | - | 3 | - | 2".
        // A flag of 2, or any value other than 1, hides the column.
        AdapterTableGlTeam1.showColumn(holder.tvOppStats1, FragTipsTeamsGL.team1_2, mBean.getPlayer_runs_1_2(), mBean.getPlayer_wkts_1_2(), mBean.getPlayer_4s_1_2(), mBean.getPlayer_6s_1_2(), mBean.getPlayer_batting_position_1_2());
        AdapterTableGlTeam1.showColumn(holder.tvOppStats2, FragTipsTeamsGL.team2_2, mBean.getPlayer_runs_2_2(), mBean.getPlayer_wkts_2_2(), mBean.getPlayer_4s_2_2(), mBean.getPlayer_6s_2_2(), mBean.getPlayer_batting_position_2_2());
        AdapterTableGlTeam1.showColumn(holder.tvOppStats3, FragTipsTeamsGL.team3_2, mBean.getPlayer_runs_3_2(), mBean.getPlayer_wkts_3_2(), mBean.getPlayer_4s_3_2(), mBean.getPlayer_6s_3_2(), mBean.getPlayer_batting_position_3_2());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }
}
