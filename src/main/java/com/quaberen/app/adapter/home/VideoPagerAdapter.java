/*
 * Supplies ViewPager pages, one HomeVideoItemView per VideoItemModel in the list, and passes taps
 * on a page to an optional listener along with that page's model. instantiateItem builds each page
 * fresh, destroyItem removes it, and the page view itself is the page key.
 */
package com.quaberen.app.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.model.home.VideoItemModel;
import com.quaberen.app.view.home.HomeVideoItemView;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<VideoItemModel> items = new ArrayList<VideoItemModel>();
    private VideoItemClickListener clickListener;

    public VideoPagerAdapter(Context context, List<VideoItemModel> items) {
        this.context = context;
        // The caller's list reference is kept, so getCount and instantiateItem read that list
        // directly; position must be below its size.
        this.items = items;
    }

    public void setVideoItemClickListener(VideoItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface VideoItemClickListener {
        void OnVideoItemClick(View view, VideoItemModel videoItemModel);
    }

    public void setData(ArrayList<VideoItemModel> items) {
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final HomeVideoItemView homeVideoItemView = new HomeVideoItemView(context);

        final VideoItemModel item = items.get(position);

        homeVideoItemView.setData(item);

        homeVideoItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after the page was built
                // still gets the click.
                if (clickListener!= null) clickListener.OnVideoItemClick(v, item);
            }
        });

        container.addView(homeVideoItemView);
        return homeVideoItemView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
        // notifyDataSetChanged, so pages show a list passed to setData only after that call.
        return POSITION_NONE;
    }
}
