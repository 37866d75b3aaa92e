/*
 * Recycler adapter for the common questions list: every row, whatever its view type, gets a
 * CommonQuestionViewHolder inflated through data binding.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.holders.CommonQuestionViewHolder;
import com.brasavia.presentation.modules.personal.models.QuestionModel;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 常见问题适配器
 */
public class CommonQuestionAdatper extends RecyclerArrayAdapter<QuestionModel> {

    public CommonQuestionAdatper(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, so the RecyclerView adds the row to the parent
        // itself.
        return new CommonQuestionViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_common_question, parent, false));
    }
}
