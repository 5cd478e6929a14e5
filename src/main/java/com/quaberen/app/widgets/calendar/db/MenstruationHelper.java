/*
 * Static queries and updates over period records (MenstruationTime), the cycle settings row
 * (MenstruationCycle) and Love records, with all dates as epoch milliseconds. Each period row's
 * cycle is the inclusive day count from its start to the next row's start. Its ovulation is that
 * next start minus 13 days. setMTModel and updateMTStartTime recompute these values for the rows
 * next to the one they change. Rows are located again by exact startTime, and day counts divide by
 * 86,400,000 ms.
 */
package com.quaberen.app.widgets.calendar.db;

import com.quaberen.app.widgets.calendar.model.MenstruationModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * 经期帮助类--数据库操作类
 */
public class MenstruationHelper {

    /**
     * 获取距上次经期结束的天数
     * @param timer 当前时间
     * @return 天数,无记录时返回10
     */
    public static int getEndTimeNumber(long timer){
        long time = 0;
        // Picks the latest end strictly before timer.
        MenstruationTime mt = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.endTime.lessThan(timer))
                .orderBy(MenstruationTime_Table.endTime,false).querySingle();
        if(mt != null){
            time = mt.endTime;
        }
        // Zero marks no record, so 10 comes back both when no earlier end exists and when the
        // found end is stored as 0.
        if(time == 0){
            return 10;
        }
        // Integer division truncates: 2.5 days since the end gives 2.
        return (int) ((timer-time)/(24*60*60*1000));
    }


    /**
     * 获取首列详情数据
     */
    public static MenstruationCycle getMTCycle(){
        // Returns whichever row the query yields first, or null when the table is empty.
        return new Select().from(MenstruationCycle.class).querySingle();
    }

    /**
     * 获取日历信息
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @return 经期列表
     */
    public static List<MenstruationModel> getMTModelList(long beginTime,long endTime){
        List<MenstruationModel> menstruationModels = new ArrayList<>();
        // Reads as (end in [beginTime, endTime)) OR (date equals beginTime), earliest start first;
        // with no match the returned list is empty.
        List<MenstruationTime> menstruationTime = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.endTime.lessThan(endTime)
                        ,MenstruationTime_Table.endTime.greaterThanOrEq(beginTime))
                .or(MenstruationTime_Table.date.eq(beginTime))
                .orderBy(MenstruationTime_Table.startTime,true)
                .queryList();
        MenstruationModel menstruationModel;
        // love is not carried over, and number becomes the duration in days.
        for (MenstruationTime time:menstruationTime){
            menstruationModel = new MenstruationModel();
            menstruationModel.setId(time.id);
            menstruationModel.setBeginTime(time.startTime);
            menstruationModel.setEndTime(time.endTime);
            menstruationModel.setDate(time.date);
            menstruationModel.setOvulation(time.ovulation);
            menstruationModel.setCycle(time.cycle);
            menstruationModel.setDurationDay(time.number);
            menstruationModels.add(menstruationModel);
        }
        return menstruationModels;
    }

    /**
     * 清空数据
     */
    public static void clearData(){
        // Cycle rows go first, then period rows; Love rows are left in place.
        clearCycle();
        clearTime();
    }

    /**
     * 清空周期数据
     */
    public static  void clearCycle(){
        // Loads every cycle row and deletes each through its own model.
        List<MenstruationCycle> menstruationCycleList = new Select().from(MenstruationCycle.class).queryList();
        for(MenstruationCycle menstruationCycle:menstruationCycleList){
            menstruationCycle.delete();
        }
    }

    /**
     * Clear time.
     */
    public static void clearTime(){
        List<MenstruationTime> menstruationTimeList = new Select().from(MenstruationTime.class).queryList();
        for(MenstruationTime menstruationTime:menstruationTimeList){
            menstruationTime.delete();
        }
    }

    /**
     * 判断是否爱爱
     *
     * @param time the time, 没算上时分秒的时间戳
     * @return the boolean
     */
    public static boolean isLove(long time){
        // Only rows with love set to 1 count, so a row switched to 0 reads as false.
        List<Love> list = new Select().from(Love.class).where(Love_Table.time.eq(time),Love_Table.love.eq(1)).queryList();
        return list.size() > 0;
    }

    /**
     * 保存or修改爱爱记录
     *
     * @param time the time, 没算上时分秒的时间戳
     */
    public static void saveLove(long time){
        // A row found here always has love 1, so the branch below turns it to 0; with no such row,
        // a new one with love 1 is inserted.
        Love love = new Select().from(Love.class).where(Love_Table.time.eq(time),Love_Table.love.eq(1)).querySingle();
        if(love != null){
            love.love = love.love > 0 ? 0 : 1;
            love.update();
        }else{
            love = new Love();
            love.time = time;
            love.love = 1;
            love.save();
        }

    }

    /**
     * 查询大于等于给定时间最近的开始时间
     *
     * @param beginTime the time
     * @return long
     */
    public static long getStartTimeNumber(long beginTime){
        long time = 0;
        MenstruationTime mt = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.greaterThanOrEq(beginTime))
                .orderBy(MenstruationTime_Table.startTime,true).querySingle();
        if(mt != null){
            time = mt.startTime;
        }
        // Stays 0 when no period starts at or after beginTime.
        return time;
    }

    /**
     * 调整开始时间-数据库操作
     *
     * @param time         新的开始时间
     * @param oldStartTime 调整时间之前的开始时间
     */
    public static void updateMTStartTime(long time,long oldStartTime){
        // The steps must run in order: step 1 moves the period from oldStartTime to time, and step
        // 2 then finds that same row by time, so it relies on step 1 having run.
        long oldEndTime = 0;
        MenstruationTime menstruationTime;
        //1,修整本月结束时间
        menstruationTime = new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(oldStartTime)).querySingle();
        if(menstruationTime != null){
            oldEndTime = menstruationTime.endTime;
        }
        // oldEndTime stays 0 when no row starts at oldStartTime; then steps 1 and 3 change
        // nothing.
        if(oldEndTime != 0){
            menstruationTime = new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(oldStartTime)).querySingle();
            if(menstruationTime != null){
                menstruationTime.startTime = time;
                menstruationTime.endTime = oldEndTime;
                // Inclusive day count: a start moved to day 3 with the end on day 7 gives
                // round(4)+1 = 5 days.
                menstruationTime.number = (int) (Math.round((oldEndTime -time)/(double)(24*60*60*1000))+1);
                menstruationTime.update();
            }
        }

        //查询大于当前时间最近的一个月份
        long closeTime = 0L;
        // The next period is looked up relative to the old start, not the new one.
        menstruationTime = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.greaterThan(oldStartTime))
                .orderBy(MenstruationTime_Table.startTime,true).querySingle();
        if(menstruationTime != null){
            closeTime = menstruationTime.startTime;
        }

        //2,修整本月周期和排卵时间
        if(closeTime!=0){
            menstruationTime = new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(time)).querySingle();
            if(menstruationTime != null){
                // The gap is counted inclusively. The next start 28 days later gives cycle 29 and
                // an ovulation day 15 days after this start (stored as that day's time, as DateView reads it).
                menstruationTime.cycle = (int) Math.round((closeTime-time)/(double)(24*60*60*1000))+1;
                menstruationTime.ovulation = closeTime-(13*24*60*60*1000L);
                menstruationTime.update();
            }
        }
        //3,修整上个月周期与排卵时间
        //小于新开始时间最近的时间
        long beforeTime = 0L;
        // Nearest earlier period, relative to the new start.
        menstruationTime = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.lessThan(time))
                .orderBy(MenstruationTime_Table.startTime,false).querySingle();
        if(menstruationTime != null){
            beforeTime = menstruationTime.startTime;
        }
        if(beforeTime !=0 && oldEndTime != 0){
            menstruationTime = new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(beforeTime)).querySingle();
            if(menstruationTime != null){
                // Example: a previous start 30 days before time gives cycle 31 and an ovulation 13
                // days before time, which is day 17 after that start.
                menstruationTime.cycle = (int) (Math.round((time-beforeTime)/(double)(24*60*60*1000))+1);
                menstruationTime.ovulation = time-(13*24*60*60*1000L);
                menstruationTime.update();
            }
        }
    }

    /**
     * 添加新的一个月信息---数据库操作
     *
     * @param menstruationModel 新的月份数据
     */
    public static void setMTModel(MenstruationModel menstruationModel){
        // Stays 0 when no later period exists; the cycle already on menstruationModel is then
        // saved unchanged.
        long closeTime = 0;
        MenstruationTime menstruationTime = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.greaterThan(menstruationModel.getBeginTime()))
                .orderBy(MenstruationTime_Table.startTime,true).querySingle();
        if(menstruationTime != null){
            closeTime = menstruationTime.startTime;
        }
        if(menstruationTime != null){
            //1.算出自己的月经周期
            int cycle = (int) Math.round((closeTime - menstruationModel.getBeginTime()) / (double) (24 * 60 * 60 * 1000)) + 1;
            menstruationModel.setCycle(cycle);
        }

        //添加该月份
        MenstruationTime time = new MenstruationTime();
        time.date = menstruationModel.getDate();
        time.startTime = menstruationModel.getBeginTime();
        time.endTime = menstruationModel.getEndTime();
        time.cycle = menstruationModel.getCycle();
        time.ovulation = menstruationModel.getOvulation();
        time.number = menstruationModel.getDurationDay();
        time.save();

        //2.修改该月份的上个月周期与排卵时间
        //小于该月开始时间最近的时间
        long beforeTime = 0;
        // Runs after the save, but the strict lessThan leaves out the new row itself.
        MenstruationTime previousPeriod = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.lessThan(menstruationModel.getBeginTime()))
                .orderBy(MenstruationTime_Table.startTime,false).querySingle();
        if(previousPeriod != null){
            beforeTime = previousPeriod.startTime;
        }
        if(beforeTime != 0){
            MenstruationTime mt = new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(beforeTime)).querySingle();
            if(mt != null){
                // Example: a new start 31 days after the previous start gives that previous row a
                // cycle of 32.
                mt.cycle = (int) Math.round((menstruationModel.getBeginTime() - beforeTime)/(double)(24 * 60 * 60 * 1000))+1;
                mt.ovulation = menstruationModel.getBeginTime() -(13 * 24 * 60 * 60 * 1000L);
                mt.update();
            }
        }
    }

    /**
     * 调整结束时间-数据库操作
     *
     * @param endTime the time
     */

    public static void updateMTEndTime(long endTime){
        //小于等于结束时间最近的开始时间
        long beforeTime = 0L;
        MenstruationTime menstruationTime;
        // Takes the latest period starting at or before endTime, so the new end attaches to the
        // period it closes.
        menstruationTime = new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.lessThanOrEq(endTime))
                .orderBy(MenstruationTime_Table.startTime,false).querySingle();
        if(menstruationTime != null){
            beforeTime = menstruationTime.startTime;
        }
        if(beforeTime != 0){
            MenstruationTime mt = new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(beforeTime)).querySingle();
            if(mt != null){
                mt.endTime = endTime;
                // A start on day 1 and an end on day 5 give round(4)+1 = 5 days.
                mt.number = (int) Math.round((endTime-beforeTime)/(double)(24*60*60*1000))+1;
                mt.update();
            }
        }
    }
}
