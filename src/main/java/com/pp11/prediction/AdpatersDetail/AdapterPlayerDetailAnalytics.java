/*
 * Renders one flat list that mixes category headers and players, choosing each row's type from the
 * bean's is_category_name flag. getItemViewType maps that flag to one of two view types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the fields of
 * that type. One holder class looks up the views of both layouts. The list is held by reference,
 * so headers and players must already be in display order.
 */
package com.pp11.prediction.AdpatersDetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pp11.prediction.BeanDetails.BeanPlayerAnalyticsDetails;
import com.pp11.prediction.R;
import com.pp11.prediction.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The preview's player analysis: a header row for each category, then a row for each of its
 * players with name, form, team and picture.
 */
public class AdapterPlayerDetailAnalytics extends RecyclerView.Adapter<AdapterPlayerDetailAnalytics.ViewHolder> {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_PLAYER = 1;

    private final Activity mActivity;
    private final ArrayList<BeanPlayerAnalyticsDetails> mArrayList;

    public AdapterPlayerDetailAnalytics(Activity mActivity, ArrayList<BeanPlayerAnalyticsDetails> mArrayList) {
        this.mActivity = mActivity;
        this.mArrayList = mArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // true gives TYPE_CATEGORY and false gives TYPE_PLAYER, so a bean that was never flagged
        // is a player row.
        return mArrayList.get(position).isIs_category_name() ? TYPE_CATEGORY : TYPE_PLAYER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CATEGORY ? R.layout.item_player_category : R.layout.item_player_analytics;
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanPlayerAnalyticsDetails mBean = mArrayList.get(position);
        // Header rows set only the category name and return before any player field is touched.
        if (mBean.isIs_category_name()) {
            holder.tvCategoryName.setText(mBean.getPlayer_category_name());
            return;
        }
        holder.tvPlayerName.setText(mBean.getPlayer_name());
        holder.tvPlayerForm.setText(mBean.getPlayer_form());
        holder.tvPlayerTeam.setText(mBean.getPlayer_team_title());
        // a player without a picture keeps the placeholder, as the match rows do
        if (mBean.getPlayer_image() != null && !mBean.getPlayer_image().equals("")) {
            // Picasso shows the placeholder while the picture loads and again if the load fails.
            Picasso.with(mActivity).load(mBean.getPlayer_image()).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(holder.ivPlayerImage);
        } else {
            // Resetting the image here also clears a picture that a recycled holder kept from the
            // player it showed before.
            holder.ivPlayerImage.setImageResource(R.drawable.placeholder_image);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvCategoryName, tvPlayerName, tvPlayerForm, tvPlayerTeam;
        ImageView ivPlayerImage;

        /**
         * findViewById gives null for an id the inflated layout lacks, so a holder's fields are
         * only usable for its own row type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            tvPlayerName = itemView.findViewById(R.id.tvPlayerName);
            tvPlayerForm = itemView.findViewById(R.id.tvPlayerForm);
            tvPlayerTeam = itemView.findViewById(R.id.tvPlayerTeam);
            ivPlayerImage = itemView.findViewById(R.id.ivPlayerImage);
        }
    }
}
