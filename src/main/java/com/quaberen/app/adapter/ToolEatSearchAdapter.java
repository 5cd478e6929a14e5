/*
 * Binds food search results to rows showing name, introduction, small picture and four suitability
 * icons for pregnancy, confinement, nursing and baby. The item's fit field is parsed from JSON
 * into ToolEatFitEntity. setFitStatusIcon turns each of its four status codes into a left-hand
 * icon.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ToolEatFitEntity;
import com.quaberen.app.entity.ToolEatSearchEntity;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Description: 饮食搜索结果adapter
 */

public class ToolEatSearchAdapter extends BaseQuickAdapter<ToolEatSearchEntity.DataEntity.ListEntity, BaseViewHolder> {
    /**
     * Status codes compared in setFitStatusIcon. Any other value leaves the arrow drawable in
     * place.
     */
    private static final int STATUS_NOT_EAT = 0;
    private static final int STATUS_CAN_EAT = 1;
    private static final int STATUS_CAUTIOUS = 2;

    public ToolEatSearchAdapter(List<ToolEatSearchEntity.DataEntity.ListEntity> list) {
        super(R.layout.adapter_tool_eat_search_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolEatSearchEntity.DataEntity.ListEntity item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.desc, item.getIntroduction());

        TextView pregnancyTextView = helper.getView(R.id.pregnancy_icon);
        TextView confinementTextView = helper.getView(R.id.confinement_icon);
        TextView nursingTextView = helper.getView(R.id.nursing_icon);
        TextView babyTextView = helper.getView(R.id.baby_icon);

        // The fit field is a JSON string. If parsing yields null, the four status icons are
        // cleared for this row.
        ToolEatFitEntity fitEntity = GsonUtil.changeGsonToBean(item.getFit(), ToolEatFitEntity.class);
        if (fitEntity != null) {
            setFitStatusIcon(fitEntity.getYf_status(), mContext, pregnancyTextView);
            setFitStatusIcon(fitEntity.getZyz_status(), mContext, confinementTextView);
            setFitStatusIcon(fitEntity.getBrq_status(), mContext, nursingTextView);
            setFitStatusIcon(fitEntity.getYe_status(), mContext, babyTextView);
        } else {
            // Rows are recycled, so the icons are removed explicitly. Otherwise a row reused from
            // an item with valid fit data would keep that item's icons.
            pregnancyTextView.setCompoundDrawables(null, null, null, null);
            confinementTextView.setCompoundDrawables(null, null, null, null);
            nursingTextView.setCompoundDrawables(null, null, null, null);
            babyTextView.setCompoundDrawables(null, null, null, null);
        }


        ImageView imageView = helper.getView(R.id.image);
        // A placeholder drawable is given to the loader for this image view while the small
        // picture loads.
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getSmall_picture())
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }

    /**
     * Picks the drawable by status, so 0 shows ic_can_not_eat and 7 keeps the arrow. It then
     * attaches that drawable as the left compound drawable, replacing any earlier icon on the
     * TextView.
     */
    private void setFitStatusIcon(int status, Context context, TextView textView) {
        int resId = R.drawable.arrow;
        switch (status) {
            case STATUS_CAN_EAT:
                resId = R.drawable.ic_can_eat;
                break;
            case STATUS_CAUTIOUS:
                resId = R.drawable.ic_cautious;
                break;
            case STATUS_NOT_EAT:
                resId = R.drawable.ic_can_not_eat;
                break;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        // Bounds must be set before setCompoundDrawables, which does not size the drawable itself.
        // The minimum width and height give the drawable's natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
