/*
 * Shows one vaccination entry: its recommended date, the date the user recorded for it, and a tab
 * per vaccine it includes. The entry comes from the launching intent or from vaccination.json by
 * month. The recorded date is read from and written to a Vaccination row keyed by the entry's
 * vaccination id, so initData must set vaccinationId before onDateSet can store anything.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.VaccinationEntity;
import com.quaberen.app.fragment.VaccinationFragment;
import com.quaberen.app.widgets.calendar.db.ToolDbHelper;
import com.quaberen.app.widgets.calendar.db.Vaccination;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;

/**
 * 疫苗详情页
 */

public class VaccinationDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Key of the Vaccination row; it is set in initData and used again in onDateSet.
     */
    private String vaccinationId;
    private TextView recommendedDateView, vaccinationDateView;

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vaccination_detail);
        showHomeAsUp();
        recommendedDateView = (TextView) findViewById(R.id.recommended_date);
        vaccinationDateView = (TextView) findViewById(R.id.vaccination_date);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        // Expects the entity the list page put under this key. Without it, the entry is looked up
        // by the "month" extra; if neither gives one, the screen closes.
        VaccinationEntity.ArrayEntity arrayEntity = getIntent().getParcelableExtra("vaccines");
        if (arrayEntity == null && getIntent().hasExtra("month")) {
            // Opened from a home tip, which sends only the month (as text).
            arrayEntity = findByMonth(getIntentString("month"));
        }
        if (arrayEntity == null) {
            finish();
            return;
        }
        vaccinationId = arrayEntity.getVaccination_id();
        // A saved row's date wins; without one, the recommended date fills both views.
        Vaccination vaccination = ToolDbHelper.getVaccination(vaccinationId);
        recommendedDateView.setText(arrayEntity.getRecommended_date());
        if (vaccination != null) {
            vaccinationDateView.setText(vaccination.vaccination_date);
        } else {
            vaccinationDateView.setText(arrayEntity.getRecommended_date());
        }

        setupPager(arrayEntity.getVaccine());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added before formatting: index 0 is shown as 1.
        String date = getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth);
        vaccinationDateView.setText(date);

        // A row is inserted on the first pick for this vaccination, and later picks update the row
        // found by the same id.
        Vaccination vaccination = ToolDbHelper.getVaccination(vaccinationId);
        if (vaccination == null) {
            vaccination = new Vaccination();
            vaccination.vaccination_id = vaccinationId;
            vaccination.vaccination_date = date;
            vaccination.save();
        } else {
            vaccination.vaccination_date = date;
            vaccination.update();
        }
    }

    /**
     * The entry of the bundled vaccination.json whose month is the given one, or null.
     */
    private VaccinationEntity.ArrayEntity findByMonth(String month) {
        try {
            // Any failure opening or parsing the asset lands in the catch and yields null, which
            // makes initData close the screen.
            InputStreamReader reader = new InputStreamReader(getAssets().open("vaccination.json"), "UTF-8");
            VaccinationEntity entity = new Gson().fromJson(reader, VaccinationEntity.class);
            reader.close();
            for (VaccinationEntity.ArrayEntity item : entity.getArray()) {
                // The months are compared as text, so a month of 6 matches "6" but not "06".
                if (String.valueOf(item.getMonth()).equals(month)) {
                    return item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 启动DatePickerDialog
     */
    private void showDatePicker() {
        // Unlike the list screen's picker, this one always opens on today and sets no maximum
        // date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show(getFragmentManager(), "Vaccination");
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    public void showDate(View view) {
        showDatePicker();
    }

    /**
     * 设置activity的Tabs和Pager
     * @param entityList
     */
    private void setupPager(List<VaccinationEntity.ArrayEntity.VaccineEntity> entityList) {

        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (VaccinationEntity.ArrayEntity.VaccineEntity entity : entityList) {
            Bundle args = new Bundle();
            // Each vaccine reaches its fragment as a parcel, and its name becomes the tab title.
            args.putParcelable("vaccine", entity);
            pages.add(FragmentPagerItem.of(entity.getName(), VaccinationFragment.class, args));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }
}
