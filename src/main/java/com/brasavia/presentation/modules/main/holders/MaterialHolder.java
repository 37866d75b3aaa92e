/*
 * Binds a material card in a recycler list and routes its taps to three optional listeners that
 * callers set through the setters: cancel, config and more. On each bind it shows the image, name
 * and page count. It then sets the downloaded mark and the progress overlay from isDownloaded and
 * status; status is applied last, so it overrides the mark. Click handlers read the adapter
 * position at tap time and do nothing while their listener is unset.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnCancelClickListener;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemMaterialLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class MaterialHolder extends BaseViewHolder<MaterialModel, ItemMaterialLayoutBinding> {
  /**
   * 设置按钮点击监听
   */
  private OnMoreViewClickListener mOnMoreViewClickListener;

  /**
   * The lambdas read these fields at tap time, so a listener set after binding still takes effect
   * on the next tap.
   */
  public void setOnMoreViewClickListener(OnMoreViewClickListener mOnMoreViewClickListener) {
    this.mOnMoreViewClickListener = mOnMoreViewClickListener;
  }

  /**
   * 配课按钮点击
   */
  private OnSubViewClickListener mOnSubViewClickListener;

  public void setOnSubViewClickListener(OnSubViewClickListener mOnSubViewClickListener) {
    this.mOnSubViewClickListener = mOnSubViewClickListener;
  }

  /**
   * 取消下载
   */
  private OnCancelClickListener mOnCancelClickListener;

  public void setOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
    this.mOnCancelClickListener = mOnCancelClickListener;
  }

  public <T extends ViewDataBinding> MaterialHolder(ItemMaterialLayoutBinding itemMaterialLayoutBinding) {
    super(itemMaterialLayoutBinding);
  }

  @Override
  public void setData(MaterialModel data) {
    super.setData(data);
    ImageLoadUtil.loadImageFromUrl(getContext(), data.imgUrl, dataBinding.ivBg);
    // The mark set from isDownloaded is only provisional: the status switch below can override it,
    // so isDownloaded true with status 101 ends up hidden.
    if (data.isDownloaded) {
      dataBinding.ivDownloaded.setVisibility(View.VISIBLE);
    } else {
      dataBinding.ivDownloaded.setVisibility(View.GONE);
    }
    //处理状态
    switch (data.status) {
      // Statuses 102 and 104 hide both the overlay and the mark, whatever isDownloaded says.
      case 102:
      case 104:
        dataBinding.layoutSub.flLayer.setVisibility(View.GONE);
        dataBinding.ivDownloaded.setVisibility(View.GONE);

        break;
      // Status 101 shows the overlay with data.progress and the downloading label, and hides the
      // mark.
      case 101:
        dataBinding.ivDownloaded.setVisibility(View.GONE);
        dataBinding.layoutSub.flLayer.setVisibility(View.VISIBLE);
        dataBinding.layoutSub.pbProgress.setProgress(data.progress);
        dataBinding.layoutSub.tvOpt.setText(R.string.downloading);

        break;
      case 103:
        dataBinding.ivDownloaded.setVisibility(View.VISIBLE);
        dataBinding.layoutSub.flLayer.setVisibility(View.GONE);
        break;
      // Any other status changes neither view here, so the mark keeps the isDownloaded result and
      // the overlay keeps its current visibility.
      default:
        break;
    }
    // Listeners are reinstalled on every bind and call getAdapterPosition() when tapped, so they
    // report the row's current position. That value can be RecyclerView.NO_POSITION while the row
    // is being removed.
    dataBinding.layoutSub.flClose.setOnClickListener(view -> {
      if (mOnCancelClickListener != null) {
        mOnCancelClickListener.onCancelClick(view, getAdapterPosition());
      }
    });
    dataBinding.tvName.setText(data.name);
    // The count gets a 页 suffix; for example, 24 gives "24页".
    dataBinding.tvPageCount.setText(data.pageCount + "页");

    dataBinding.flImgContainer.setOnClickListener(view -> {
      //设置封面
      if (mOnSubViewClickListener != null) {
        // Taps on the image container are reported through onConfigClick, together with the
        // clicked view.
        mOnSubViewClickListener.onConfigClick(view, getAdapterPosition());

      }
    });
    /**
     * 这里嵌套了两个控件，所以需要设置监听，图片+textview
     */
    dataBinding.llMoreContainer.setOnClickListener(view -> {
      if (mOnMoreViewClickListener != null) {
        // This passes ivMore rather than the tapped container, so the listener always receives the
        // icon view, whichever child was tapped.
        mOnMoreViewClickListener.onMoreClick(dataBinding.ivMore, getAdapterPosition());
      }
    });

  }
}
