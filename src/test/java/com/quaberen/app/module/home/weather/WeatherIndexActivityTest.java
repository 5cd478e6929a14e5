/*
 * Checks that the weather screen shows the city passed as "city_name" in its intent. Choosing
 * another city from CityIndexActivity must refresh the screen and post one WeatherIndexBean on
 * RxBus for the home tab. The city result is delivered by hand through Robolectric's shadow,
 * because nothing returns it on its own.
 */
package com.quaberen.app.module.home.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.module.home.weather.activity.CityIndexActivity;
import com.quaberen.app.module.home.weather.activity.WeatherIndexActivity;
import com.quaberen.app.module.rx.RxBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The weather screen: the city it was opened for, then a city chosen from the list, which the home tab is told of.
 */
@RunWith(AppTestRunner.class)
public class WeatherIndexActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void showsTheWeatherOfTheGivenCityThenOfAChosenOne() {
        List<WeatherIndexBean> toHome = new ArrayList<>();
        // Subscribing before any screen opens makes sure an event posted on first load or on the
        // city change is not missed.
        Disposable listener = RxBus.getDefault().toFlowable(WeatherIndexBean.class).subscribe(toHome::add);
        Intent intent = Screens.intent(WeatherIndexActivity.class).putExtra("city_name", "北京");
        Activity weather = Screens.launch(WeatherIndexActivity.class, intent);
        assertTrue(Screens.waitForText(weather, "北京"));
        assertTrue(Screens.waitForText(weather, "晴 6°"));

        Screens.click(weather, "切换城市");
        Intent choose = Screens.started(weather);
        assertEquals(CityIndexActivity.class.getName(), choose.getComponent().getClassName());
        Activity cities = Screens.launch(CityIndexActivity.class, choose);
        assertTrue(Screens.waitForText(cities, "上海"));
        Screens.click(cities, "上海");
        // Choosing a city must end the list screen, since that is how its result gets back to the
        // weather screen.
        assertTrue(cities.isFinishing());
        // Robolectric does not return activity results by itself. The result code and intent that
        // the city screen set are passed to the weather screen against the original request
        // intent, as the OS would do.
        shadowOf(weather).receiveResult(choose, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(Screens.waitForText(weather, "多云 12°"));
        assertTrue(Screens.waitForText(weather, "上海"));
        // Disposing before counting stops any later event from changing the list while it is
        // checked.
        listener.dispose();
        // Exactly one event is expected, for the city chosen here; the first load of "北京" must not
        // post any.
        assertEquals(1, toHome.size());
        assertEquals("上海", toHome.get(0).city);
        assertTrue(toHome.get(0).fromDetail);
    }
}
