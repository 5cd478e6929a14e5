/*
 * Holds a state filter plus two time values, all set together by the single constructor and
 * exposed as public fields.
 */
package com.quaberen.app.model.http.bean;

public class ApiCalendarIndex {

    public ApiCalendarIndex(int state,long start_time,long show_month){
        this.state=state;
        this.start_time=start_time;
        this.show_month=show_month;
    }

    public int state;
    public long start_time;
    public long show_month;

}
