/* Stand-in for the city picker library (com.lcy.common.citypicker, not served by any registry): own code written from
 * this app's callers. The picker UI (city list, index bar, search) is not rebuilt: the screen returns no city
 * (RESULT_CANCELED, no data) as soon as it opens, so the caller keeps its current city. */
package com.lcy.common.citypicker;

import android.app.Activity;
import android.os.Bundle;

public class CityPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
