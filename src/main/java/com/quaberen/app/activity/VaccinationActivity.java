/*
 * Shows a vaccination schedule read from the bundled vaccination.json, with a header holding a
 * reference date the user picks. The date is kept in SharedPreferences under three keys as year,
 * zero-based month and day. On start it is read back, falling back to today when unset, and pushed
 * into the adapter; each new pick is saved and then applied the same way. Tapping a row opens
 * VaccinationDetailActivity with that row's entry.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.VaccinationAdapter;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.VaccinationEntity;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

public class VaccinationActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VaccinationActivity.class));
    }
    /**
     * The month is stored zero-based, as Calendar gives it, so picking March stores 2.
     */
    private static final String YEAR_KEY = "vaccination_year";
    private static final String MONTH_KEY = "vaccination_month";
    private static final String DAY_KEY = "vaccination_day";

    private RecyclerView recyclerView;
    private VaccinationAdapter adapter;
    private LinearLayout headerView;
    private TextView dateText;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vaccination);
        showHomeAsUp();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The asset text is parsed whole into a VaccinationEntity, whose array backs both the list
        // rows and the row clicks.
        String vaccinationData = readAsset(this, "vaccination.json");
        final VaccinationEntity vaccinationEntity = GsonUtil.changeGsonToBean(vaccinationData, VaccinationEntity.class);

        adapter = new VaccinationAdapter(vaccinationEntity.getArray());
        recyclerView.setAdapter(adapter);
        // Must come before applyDate, which writes to dateText, and addHeader is what sets that
        // field.
        addHeader();

        // Each default comes from a fresh Calendar instance, so unset keys mean today's date.
        int year = SharePrefUtil.getInt(this, YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR));
        int month = SharePrefUtil.getInt(this, MONTH_KEY, Calendar.getInstance().get(Calendar.MONTH));
        int day = SharePrefUtil.getInt(this, DAY_KEY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        applyDate(year, month, day);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped entry is sent as a parcel under "vaccines", the key
                // VaccinationDetailActivity reads first.
                bundle.putParcelable("vaccines", vaccinationEntity.getArray().get(position));
                openActivity(VaccinationDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * 读取Asset中的疫苗数据
     * @param context
     * @param fileName
     * @return
     */
    private String readAsset(Context context, String fileName) {
        // A null or empty name returns null without touching the assets.
        if (fileName != null && !fileName.equals("")) {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = null;
            try {
                AssetManager am = context.getAssets();
                reader = new BufferedReader(new InputStreamReader(am.open(fileName)));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, which keeps JSON intact since line
                    // breaks there are only whitespace; after an IOException the text read so far
                    // is returned.
                    builder.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * 更新疫苗表头
     * @param year
     * @param month
     * @param day
     */
    private void applyDate(int year, int month, int day) {
        Calendar selectDate = Calendar.getInstance();
        selectDate.set(Calendar.YEAR, year);
        selectDate.set(Calendar.MONTH, month);
        selectDate.set(Calendar.DAY_OF_MONTH, day);
        // The month is zero-based, so it is shown plus one: a stored month of 2 is displayed as 3.
        dateText.setText(getString(R.string.date_format1, year, month + 1, day));

        // The adapter keeps the chosen date and redraws every row against it.
        adapter.setYear(year);
        adapter.setMonth(month);
        adapter.setDay(day);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加表头
     */
    private void addHeader() {
        // The header is inflated only once, using the list's parent for layout parameters without
        // attaching to it, and is then added to the adapter as its header.
        if (headerView == null) {
            headerView = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.header_vaccination, (ViewGroup) recyclerView.getParent(), false);
        }

        dateText = (TextView) headerView.findViewById(R.id.last_menses);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        adapter.addHeaderView(headerView);
    }

    /**
     * 启动DatePicker
     */
    private void showDatePicker() {
        Calendar maxDate = Calendar.getInstance();
        // The dialog opens on the saved date, or on today when none is saved.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                SharePrefUtil.getInt(this, YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR)),
                SharePrefUtil.getInt(this, MONTH_KEY, Calendar.getInstance().get(Calendar.MONTH)),
                SharePrefUtil.getInt(this, DAY_KEY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        // Today is the latest date offered, so no future date can be picked.
        datePickerDialog.setMaxDate(maxDate);
        datePickerDialog.show(getFragmentManager(), "LastMenses");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Saved before applying, so the picker reopens on this date and the screen starts with it
        // next time.
        SharePrefUtil.saveInt(this, YEAR_KEY, year);
        SharePrefUtil.saveInt(this, MONTH_KEY, monthOfYear);
        SharePrefUtil.saveInt(this, DAY_KEY, dayOfMonth);
        applyDate(year, monthOfYear, dayOfMonth);
    }
}
