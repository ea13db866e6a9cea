/*
 * Lists link titles from a list that the caller owns, and the adapter keeps it by reference. The
 * row count follows the list's size at each call, so the caller must notify the adapter after
 * changing the list. Binding sets the title and a click listener that hands the link's URL to the
 * system as a view intent.
 */
package com.pp11.prediction.AdpatersDetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pp11.prediction.BeanDetails.BeanMoreLinks;
import com.pp11.prediction.R;
import com.pp11.prediction.widget.CustomTextView;

import java.util.ArrayList;

/**
 * One row a link of the about-us answer; a tap opens the link in whatever app takes it.
 */
public class AdapterMoreLinks extends RecyclerView.Adapter<AdapterMoreLinks.ViewHolder> {

    private final ArrayList<BeanMoreLinks.LinksList> mArrayList;
    private final Activity mActivity;

    public AdapterMoreLinks(ArrayList<BeanMoreLinks.LinksList> mArrayList, Activity mActivity) {
        this.mArrayList = mArrayList;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so that the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_more_links, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BeanMoreLinks.LinksList mBean = mArrayList.get(position);
        holder.tvLinkTitle.setText(mBean.getLink_title());
        holder.tvLinkTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL string is parsed as given, with no check, and the system picks the app
                // by its scheme.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mBean.getLink_url())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvLinkTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLinkTitle = itemView.findViewById(R.id.tvLinkTitle);
        }
    }
}
