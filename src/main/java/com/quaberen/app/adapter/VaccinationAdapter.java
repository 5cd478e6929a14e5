/*
 * Binds each vaccination entry to a list row and, once a birth date has been supplied, works out a
 * recommended date for it. The caller sets year, month and day, and each row reads them when it is
 * bound. convert shows the first one or two vaccines of the entry and passes the birth date, plus
 * the entry's month offset, to BirthUtil.addMonths. It also writes the resulting date back onto
 * the entry, so later readers of the entry see the same value.
 */
package com.quaberen.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.VaccinationEntity;
import com.quaberen.app.utils.BirthUtil;

import java.util.List;

public class VaccinationAdapter extends BaseQuickAdapter<VaccinationEntity.ArrayEntity, BaseViewHolder> {

    /**
     * All three start at 0, so until setDay is given a positive value every row shows an empty
     * recommended date.
     */
    private int year;
    private int month;
    private int day;

    public VaccinationAdapter(List<VaccinationEntity.ArrayEntity> data) {
        super(R.layout.adapter_vaccination_item, data);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {

        this.day = day;
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccinationEntity.ArrayEntity item) {
        helper.setText(R.id.index, String.valueOf(helper.getAdapterPosition())).setText(R.id.vaccine_name, item.getTitle());
        // Only the first two vaccines are shown; with a single vaccine the second block is hidden.
        // Each entry must hold at least one vaccine, because get(0) is read in both branches.
        if (item.getVaccine().size() > 1) {
            helper.getView(R.id.vaccine_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.vaccine, (item.getVaccine().get(0)).getName()).setText(R.id.dosage, item.getVaccine().get(0).getDosage());
            helper.setText(R.id.vaccine1, (item.getVaccine().get(1)).getName()).setText(R.id.dosage1, item.getVaccine().get(1).getDosage());
        } else {
            helper.getView(R.id.vaccine_layout).setVisibility(View.GONE);
            helper.setText(R.id.vaccine, (item.getVaccine().get(0)).getName()).setText(R.id.dosage, item.getVaccine().get(0).getDosage());
        }
        // Month is not checked here; a negative year or a non-positive day clears the date, so the
        // cleared text is always replaced whenever a recycled row is rebound.
        if (year < 0 || day <= 0) {
            helper.setText(R.id.recommended_date, null);
        } else {
            // The birth date is shifted by the entry's month offset, for example 6 months after
            // the stored date for an entry whose getMonth is 6.
            String recommended_date = BirthUtil.addMonths(year, month, day, item.getMonth());
            item.setRecommended_date(recommended_date);
            helper.setText(R.id.recommended_date, mContext.getString(R.string.vaccination_recommended_date_format, item.getRecommended_date()));
        }
    }

}
