/*
 * Tree leaf row for one course resource: it inflates item_subtitle, shows the resource title, and
 * chooses an icon by the resource's file type.
 */
package com.brasavia.presentation.modules.personal.models;

import com.brasavia.data.net.vo.response.CourseContentBean;
import com.brasavia.presentation.R;
import com.brasavia.utils.StringUtils;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.item.TreeItem;

public class SubtitleItem extends TreeItem<CourseContentBean.DataBean.ResourcesBean> {

    @Override
    public int initLayoutId() {
        return R.layout.item_subtitle;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_subtitle, getData().title);
        // The choice rests only on file_ext as judged by StringUtils.isVideoFile, and any
        // extension it rejects gets the attachment icon.
        if (StringUtils.isVideoFile(getData().file_ext)) {
            holder.setImageResource(R.id.iv_subtitle, R.mipmap.icon_micro_course);
        } else {
            holder.setImageResource(R.id.iv_subtitle, R.mipmap.icon_attach);
        }
    }
}
