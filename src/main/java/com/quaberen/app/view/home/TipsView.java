package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeTipsModel;
import com.quaberen.app.view.MarqueeView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a single scrolling tip line on the home screen. setData builds the text according to the
 * tip type and restarts the marquee only when that text differs from what is already shown. A tap
 * goes to the listener set with setListener.
 */
public class TipsView extends RelativeLayout {
    public static final String TYPE_CHECK = "check";
    public static final String TYPE_VACCINATION = "vaccination";
    public static final String TYPE_LOGIN = "login";
    private MarqueeView mMarquee;
    private OnTipClickListener mListener;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tips_item, this);
        mMarquee = (MarqueeView) contentView.findViewById(R.id.tips_text);
    }

    public void setData(HomeTipsModel data) {
        // Null data or a null type changes nothing, so the previous text and click handler remain.
        if (data != null && data.type != null) {
            String title;
            switch (data.type) {
                case TYPE_CHECK:
                    // recommended_date must be a whole number of seconds, because it is parsed and
                    // then multiplied by 1000 to get milliseconds. Long.parseLong throws if it is
                    // not numeric.
                    long checkTime = Long.parseLong(data.check_data.recommended_date) * 1000;
                    Calendar checkDate = Calendar.getInstance(Locale.CHINA);
                    checkDate.setTimeInMillis(checkTime);
                    // Calendar months start at 0, so 1 is added to get the calendar month number
                    // for the format.
                    title = getContext().getString(R.string.tip_title_check_format, checkDate.get(Calendar.MONTH) + 1, checkDate.get(Calendar.DAY_OF_MONTH), data.title);
                    break;
                case TYPE_VACCINATION:
                    long dateTime = Long.parseLong(data.vaccination_data.recommended_date) * 1000;
                    Calendar vaccinationDate = Calendar.getInstance(Locale.CHINA);
                    vaccinationDate.setTimeInMillis(dateTime);
                    // The format used depends on whether the vaccination title already contains
                    // the tip_baby_title text.
                    if (data.vaccination_data.title.contains(getContext().getString(R.string.tip_baby_title))) {
                        title = getContext().getString(R.string.tip_title_format, vaccinationDate.get(Calendar.MONTH) + 1, vaccinationDate.get(Calendar.DAY_OF_MONTH), data.vaccination_data.title, data.title);
                    } else {
                        title = getContext().getString(R.string.tip_baby_title_format, vaccinationDate.get(Calendar.MONTH) + 1, vaccinationDate.get(Calendar.DAY_OF_MONTH), data.vaccination_data.title, data.title);
                    }
                    break;
                case TYPE_LOGIN:
                    title = data.title;
                    break;
                default:
                    title = data.title;
                    break;
            }
            // Comparing with the current text keeps a repeated setData with the same tip from
            // restarting the scroll.
            if (mMarquee.getNoticeText() == null || !mMarquee.getNoticeText().equals(title)) {
                mMarquee.startWithText(title);
            }
            // Registered only when data is valid. The listener always receives position 0 because
            // there is only one tip.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTipClick(v, 0);
                    }
                }
            });
        }
    }


    public interface OnTipClickListener {
        void onTipClick(View view, int position);
    }

    public void setListener(OnTipClickListener listener) {
        this.mListener = listener;
    }

}
