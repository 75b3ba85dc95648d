/*
 * RecyclerView adapter that shows team members, one row each with avatar, nickname, mobile number
 * and join time. The list is given at construction or swapped whole through updateData, which
 * triggers a full redraw. Rows are bound by position and have no click handling.
 */
package com.welderex.yo.adapter.Distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.distribute.SPTeamModel;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队成员：头像、昵称、手机号、加入时间
 */
public class MicroTeamAdapter extends RecyclerView.Adapter<MicroTeamAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Can be null if the constructor gets null; getItemCount guards against that, and updateData
     * swaps null for an empty list.
     */
    private List<SPTeamModel> teamModels;

    public MicroTeamAdapter(Context context, List<SPTeamModel> teamModels) {
        this.mContext = context;
        this.teamModels = teamModels;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that list show only after
     * another notify call.
     */
    public void updateData(List<SPTeamModel> models) {
        teamModels = models == null ? new ArrayList<SPTeamModel>() : models;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.micro_team_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SPTeamModel model = teamModels.get(position);
        // The stored head_pic value goes through SPUtils.getImageUrl before GlideHelper loads it.
        GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(model.getHead_pic()), holder.headImg);
        holder.nameTv.setText(model.getNickname());
        holder.mobileTv.setText(model.getMobile());
        holder.timeTv.setText(model.getReg_time());
    }

    @Override
    public int getItemCount() {
        return teamModels == null ? 0 : teamModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView nameTv;
        TextView mobileTv;
        TextView timeTv;

        ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.team_head_img);
            nameTv = view.findViewById(R.id.team_name_tv);
            mobileTv = view.findViewById(R.id.team_mobile_tv);
            timeTv = view.findViewById(R.id.team_time_tv);
        }
    }
}
