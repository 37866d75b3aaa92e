/*
 * Drives the course edit screen's network and local-database work. microCourseDetail stores a
 * detail request in a field and then subscribes MicroDetailSubscriber to an observable that reads
 * that field and maps the response into a MicroDetailBean. saveMicroInfo fills in defaults and
 * posts a save request. microDelete marks the local row and then asks the server to delete it.
 * Results reach the activity through the subscribers, each of which is given this view model and
 * t.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.db.MicroCourseModelDao;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MicroDetailRequest;
import com.brasavia.data.net.vo.request.MicroSaveRequest;
import com.brasavia.data.net.vo.response.MicroDetailResponse;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.MicroDetailBean;
import com.brasavia.presentation.modules.main.views.views.MicroEditActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 微课编辑
 *
 */

public class MicroEditVm extends BaseViewModel<MicroEditActivity> {
    private MicroDetailRequest mDetailrequest;
    private MicroSaveRequest mSaveRequest;

    public MicroEditVm(MicroEditActivity activity) {
        super(activity);
    }

    public void microCourseDetail(int courseId) {
        // Set before the observable is built, because microDetailObservable reads this field
        // rather than taking the id as a parameter.
        mDetailrequest = new MicroDetailRequest(courseId);
        microDetailObservable()
                .subscribe(new MicroDetailSubscriber(this, t));
    }

    private Observable<MicroDetailBean> microDetailObservable() {
        return NetWorks.getInstance().microDetail(mDetailrequest)
                .flatMap(resultResponse -> {
                    MicroDetailResponse microDetailResponse = resultResponse.response().body();
                    // Stays null when the body or its data is missing, and Observable.just then
                    // emits that null to onNext instead of raising an error.
                    MicroDetailBean microDetailBean = null;
                    if (microDetailResponse != null
                            && microDetailResponse.data != null) {
                        microDetailBean = new MicroDetailBean();
                        microDetailBean.id = microDetailResponse.data.id;
                        microDetailBean.title = microDetailResponse.data.title;
                        microDetailBean.into = microDetailResponse.data.intro;
                        microDetailBean.learn = microDetailResponse.data.learn;
                        microDetailBean.grade = microDetailResponse.data.grade;
                        microDetailBean.money = microDetailResponse.data.money;
                        microDetailBean.watchpad = microDetailResponse.data.watchpad;
                        microDetailBean.is_publish = microDetailResponse.data.is_publish;
                    }
                    return Observable.just(microDetailBean);
                });
    }

    public void saveMicroInfo(MicroDetailBean microDetailBean) {
        String price = microDetailBean.money;
        // Missing values are also written back into the caller's bean: a null money becomes "0.00"
        // and a null watchpad becomes an empty string before the request is built from the bean.
        if (microDetailBean.money == null) {
            price = "0.00";
            microDetailBean.money = price;
        }
        String watchPad = microDetailBean.watchpad;
        if (watchPad == null) {
            watchPad = "";
            microDetailBean.watchpad = watchPad;
        }
        mSaveRequest = new MicroSaveRequest(microDetailBean.id, microDetailBean.title,
                microDetailBean.grade, microDetailBean.learn, microDetailBean.watchpad,
                microDetailBean.money, microDetailBean.is_publish);
        NetWorks.getInstance().microSave(mSaveRequest)
                .subscribe(new MicroSaveSubscriber(this, t));
    }

    public void microDelete(int id) {
        try {
            // Negative ids skip the local update but are still sent to the server below.
            if (id >= 0) {
                // uniqueOrThrow throws when no row matches; the empty catch swallows that, so the
                // server delete is attempted whether or not the local row was marked.
                MicroCourseModel microCourseModel = DBUtil.daoSession.getMicroCourseModelDao().queryBuilder()
                        .where(MicroCourseModelDao.Properties.Id.eq(id)).build().uniqueOrThrow();
                microCourseModel.status = 1;
                DBUtil.daoSession.getMicroCourseModelDao().update(microCourseModel);
            }
        } catch (Exception e) {
        }
        deleteMicroFromServer(id);
    }

    private void deleteMicroFromServer(int id) {
        Map<String, String> mParams = new HashMap<>();
        // The id is sent as a single string parameter; for example, 7 becomes ids=7.
        mParams.put("ids", String.valueOf(id));
        NetWorks.getInstance().microDelete(mParams)
                .subscribe(new MicroDeleteSubscriber(this, t, true));
    }
}
