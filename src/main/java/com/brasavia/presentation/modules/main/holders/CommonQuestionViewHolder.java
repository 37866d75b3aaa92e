package com.brasavia.presentation.modules.main.holders;

import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemCommonQuestionBinding;
import com.brasavia.presentation.modules.personal.models.QuestionModel;
import com.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Binds one question of the FAQ list: its number, the question (bound by the row's model) and the
 * answer, which a tap on the question opens or closes.
 */
public class CommonQuestionViewHolder extends BaseViewHolder<QuestionModel, ItemCommonQuestionBinding> {

    public CommonQuestionViewHolder(ItemCommonQuestionBinding binding) {
        super(binding);
    }

    @Override
    public void setData(QuestionModel data) {
        super.setData(data);
        dataBinding.setModel(data);
        dataBinding.tvIndex.setText((getAdapterPosition() + 1) + ".");
        // A bound row starts closed; the arrow shows which way a tap goes.
        showContent(false);
        dataBinding.rlQuestion.setOnClickListener(view ->
                showContent(dataBinding.llContent.getVisibility() != View.VISIBLE));
    }

    private void showContent(boolean isShow) {
        dataBinding.llContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        dataBinding.ivArrow.setImageResource(isShow ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
    }
}
