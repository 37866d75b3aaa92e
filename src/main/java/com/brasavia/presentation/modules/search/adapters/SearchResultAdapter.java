/*
 * Builds the rows of a search-result list that mixes three bean kinds in one Object-typed adapter.
 * getViewType maps each item's runtime class to a type code, and OnCreateViewHolder turns that
 * code into an inflated data-bound layout wrapped in the matching holder, which then fills the
 * row. The two methods must agree on the codes, since a code produced by one with no case in the
 * other ends in an exception.
 */
package com.brasavia.presentation.modules.search.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemComCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemLiveroomCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemTeacherSearchLayoutBinding;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.search.holders.CourseComHolder;
import com.brasavia.presentation.modules.search.holders.CourseLiveroomHolder;
import com.brasavia.presentation.modules.search.holders.TeacherHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class SearchResultAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_LIVEROOM = 1;
    public static final int TYPE_COMMON_COURSE = 2;
    public static final int TYPE_TEACHER = 3;
    /**
     * Returned for any item that is none of the three bean classes; OnCreateViewHolder has no case
     * for it.
     */
    public static final int TYPE_INVALID = 0;


    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {

        // The instanceof tests run in order and the first match wins, so a CommonCourseItemBean
        // gets 2, a TeacherBean 3 and an ExcellentCourseBean 1.
        return getItem(position) instanceof CommonCourseItemBean?TYPE_COMMON_COURSE:
                getItem(position) instanceof TeacherBean?TYPE_TEACHER:
                getItem(position) instanceof ExcellentCourseBean?TYPE_LIVEROOM:
                        TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_LIVEROOM:
                // layoutInflater is inherited from the base adapter; attachToRoot is false so the
                // list attaches the row view itself.
                ItemLiveroomCourseLayoutBinding itemLiveroomCourseLayoutBinding= DataBindingUtil.inflate(layoutInflater, R.layout.item_liveroom_course_layout,parent,false);
                return new CourseLiveroomHolder(itemLiveroomCourseLayoutBinding);
            case TYPE_COMMON_COURSE:
                ItemComCourseLayoutBinding itemComCourseLayoutBinding= DataBindingUtil.inflate(layoutInflater, R.layout.item_com_course_layout,parent,false);
                return new CourseComHolder(itemComCourseLayoutBinding);
            case TYPE_TEACHER:
                ItemTeacherSearchLayoutBinding itemTeacherSearchLayoutBinding=DataBindingUtil.inflate(layoutInflater,R.layout.item_teacher_search_layout,parent,false);
                return new TeacherHolder(itemTeacherSearchLayoutBinding);
            default:
                // Reached for TYPE_INVALID or any other unknown code, so an unsupported item fails
                // when its row is created.
                throw new InvalidParameterException();
        }
    }
}
