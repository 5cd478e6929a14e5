/*
 * Turns a video index response into an ordered list of typed section models for the video list
 * view. getData fetches the index for a type, maps it through buildListItems inside the Rx chain
 * and hands the result to mView.setData. addBannerIntegralEvent reports a fixed event through
 * ApiManager and registers nothing with addSubscribe.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.model.ApiVideoTypeList;
import com.quaberen.app.model.bean.video.VideoIndexBean;
import com.quaberen.app.model.bean.video.VideoListItemModel;
import com.quaberen.app.model.bean.video.VideoTagBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.video.contract.VideoListContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoListPresenter extends RxPresenter<VideoListContract.View> implements VideoListContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public VideoListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(final int type) {
        mView.showProgress();

        addSubscribe(retrofitHelper
            .getVideoList(type, new ApiVideoTypeList(type))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .map(new Function<VideoIndexBean, List<VideoListItemModel>>() {
                @Override
                public List<VideoListItemModel> apply(VideoIndexBean videoIndexBean) throws Exception {
                    return buildListItems(videoIndexBean);
                }

                // Each section is added only when its list is non-null and non-empty, so missing
                // sections leave no gap, and the order here is the order the view receives. Type 1
                // uses type ids 0 to 6; other types use 7, then 8 or 9.
                public List<VideoListItemModel> buildListItems(VideoIndexBean bean){
                    List<VideoListItemModel> list = new ArrayList<>();
                    if(type == 1){
                        if(bean.top_ads != null && bean.top_ads.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(0);
                            model.setData(bean.top_ads);
                            list.add(model);
                        }
                        if(bean.cats != null&& bean.cats.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(1);
                            model.setData(bean.cats);
                            list.add(model);
                        }
                        if(bean.latest_list != null&& bean.latest_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(2);
                            model.setData(bean.latest_list);
                            list.add(model);
                        }
                        if(bean.tags_list != null&& bean.tags_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(3);

                            // A placeholder tag with only a name and null ids is appended to the
                            // server's own tags_list, so code reading tag_id must handle null for
                            // the last entry.
                            VideoTagBean moreTag = new VideoTagBean();
                            moreTag.tag_id = null;
                            moreTag.tag_cat_id = null;
                            moreTag.tag_name = "更多";
                            moreTag.thumb = null;
                            bean.tags_list.add(moreTag);
                            model.setData(bean.tags_list);
                            list.add(model);
                        }
                        if(bean.hot_list != null&& bean.hot_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(4);
                            model.setData(bean.hot_list);
                            list.add(model);
                        }
                        if(bean.comment_list != null && bean.comment_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(5);
                            model.setData(bean.comment_list);
                            list.add(model);
                        }
                        if(bean.expert_video_list != null && bean.expert_video_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(6);
                            model.setData(bean.expert_video_list);
                            list.add(model);
                        }
                    }else{
                        // For example, type 3 with 4 latest and 6 hot videos gives two models with
                        // ids 7 and 8, while type 2 with an empty latest list gives one model with
                        // id 9.
                        if(bean.latest_list != null&& bean.latest_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            model.setTypeId(7);
                            model.setData(bean.latest_list);
                            list.add(model);
                        }
                        if(bean.hot_list != null&& bean.hot_list.size()>0){
                            VideoListItemModel model = new VideoListItemModel();
                            // The hot section's type id is the only difference between type 3 and
                            // the other non-1 types.
                            if(type ==3){
                                model.setTypeId(8);
                            }else{
                                model.setTypeId(9);
                            }

                            model.setData(bean.hot_list);
                            list.add(model);
                        }
                    }

                    return list;
                }
            })
            .subscribeWith(new CommonSubscriber(mView){
                @Override
                public void onNext(Object value) {
                    showList((List<VideoListItemModel>) value);
                }

                public void showList(List<VideoListItemModel> list){
                    mView.setData(list);
                }
            }));
    }




    @Override
    public void addBannerIntegralEvent() {
        // Sent directly through the ApiManager singleton, outside this presenter's subscription
        // handling.
        ApiManager.getInstance().integralEvent(35);
    }


}
