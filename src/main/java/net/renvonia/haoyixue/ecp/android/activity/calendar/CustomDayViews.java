/*
 * Draws each day cell of a calendar grid from the com.ldf.calendar library and flags weekdays that
 * have no attendance record. On each refresh the library calls refreshContent, which runs
 * renderToday, renderSelect and renderMarker in that order, so the colour set by renderToday is
 * only a default that renderSelect may overwrite. renderSelect turns the cell date into a
 * "year/month/day" string with tostringdate so that isWeekend can parse it. It also asks ifcontain
 * whether any Attend record falls on the same day. copy hands the same record list to every cell
 * renderer.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.Attend;

/**
 * 日期控件 自定义样式
 */
@SuppressLint("ViewConstructor")
public class CustomDayViews extends DayView {
    /**
     * Compared with equals against each cell date in renderSelect to choose the today branch.
     */
    private final CalendarDate today = new CalendarDate();
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;
    private TextView unreg;
    /**
     * Attendance records shared by every copy; ifcontain scans the whole list on each render of
     * each cell.
     */
    private List<Attend.DataBean> list;
    public CustomDayViews(Context context, int layoutResource, List<Attend.DataBean> list) {
        super(context, layoutResource);
        // Views are looked up once here, so layoutResource must contain the date, maker,
        // selected_background, today_background and tv_unreg ids.
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
        unreg=(TextView)findViewById(R.id.tv_unreg);
        this.list=list;
    }

    @Override
    public void refreshContent() throws Exception
    {
        // Order matters: renderToday sets the text and a weekday or weekend colour, renderSelect
        // then overrides the colour and backgrounds by state, and renderMarker only toggles the
        // marker.
        renderToday(day.getDate());
        renderSelect(day.getDate(), day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // The marker shows only for dates in the library's mark set that are not selected; a
        // selected marked date hides it.
        if (Utils.loadMarkData().contains(date.toString())) {
            if (state == State.SELECT) {
                marker.setVisibility(View.GONE);
            }
            else {
                marker.setVisibility(View.VISIBLE);
            }
        }
        else {
            marker.setVisibility(View.GONE);
        }
    }

    private void renderSelect(CalendarDate date, State state)throws Exception {
       // Built before the branches because both the weekday colouring and the unregistered check
       // below parse it.
       String datesss= tostringdate(date);
        if (!date.equals(today)) {
            if (state == State.SELECT) {
                selectedBackground.setVisibility(View.VISIBLE);
                dateTv.setTextColor(Color.WHITE);
            }
            else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                selectedBackground.setVisibility(View.GONE);
                dateTv.setTextColor(Color.parseColor("#d5d5d5"));
            }
            else {
                selectedBackground.setVisibility(View.GONE);
                // A parse failure in isWeekend is caught here, so the date keeps the colour that
                // renderToday set.
                try {
                    if(!isWeekend(datesss)){
                        dateTv.setTextColor(Color.parseColor("#417505"));}
                    else{
                        dateTv.setTextColor(Color.parseColor("#848484"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        else {
            // For today's date only the today background is toggled; the selected background stays
            // hidden in both states.
            if (state == State.SELECT) {
                todayBackground.setVisibility(View.VISIBLE);
                selectedBackground.setVisibility(View.GONE);
                dateTv.setTextColor(Color.WHITE);
            }
            else {
                todayBackground.setVisibility(View.GONE);
                selectedBackground.setVisibility(View.GONE);
                dateTv.setTextColor(Color.parseColor("#ff9c0e"));
            }
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to compare with the cell's month, which
        // the code treats as one-based.
        int monthss=calendar.get(Calendar.MONTH)+1;
        int dayss=calendar.get(Calendar.DATE);
        int yearss=calendar.get(Calendar.YEAR);
        // 标记2018/5/20至今天之间未签到的工作日

        try {
            // A cell is flagged only if no attendance record falls on it and it is a weekday. The
            // range checks then split by year: 2018 dates from 5/20 up to today when the current
            // year is 2018; 2018 dates from 5/20 on in any later year; whole years between 2018
            // and the current year; and current-year dates up to today. Example: with today
            // 2019/3/10, cell 2018/6/1 passes the second clause, while cell 2019/3/11 fails the
            // fourth because day 11 is past 10.
            if(!ifcontain(date,list)&&!isWeekend(datesss)){
               if((date.getYear()==2018&&yearss==2018&&(date.getMonth()>5||(date.getMonth()==5&&date.getDay()>=20))&&(date.getMonth()<monthss||(date.getMonth()==monthss&&date.getDay()<=dayss)))
                ||(date.getYear()==2018&&yearss>2018&&(date.getMonth()>5||(date.getMonth()==5&&date.getDay()>=20)))
                    ||(date.getYear()>2018&&date.getYear()<yearss)
                        ||(date.getYear()>2018&&date.getYear()==yearss&&(date.getMonth()<monthss||(date.getMonth()==monthss&&date.getDay()<=dayss)))){
                   // Adjacent-month cells never show the label, even when the date qualifies.
                   if(state == State.NEXT_MONTH || state == State.PAST_MONTH){
                       unreg.setVisibility(View.GONE);
                   }else{
                   unreg.setVisibility(View.VISIBLE);
                       // Red text is applied to flagged dates except today's date and the selected
                       // cell, which keep the colours set above.
                       if(!(date.getYear()==yearss&&date.getMonth()==monthss&&date.getDay()==dayss)&&state!=State.SELECT) {
                           dateTv.setTextColor(Color.RED);
                       }
                   }

                }else{
                   unreg.setVisibility(View.GONE);
                }

            }else{
                unreg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void renderToday(CalendarDate date) {
        if (date != null) {
            // The day number is shown without padding, so day 5 shows as "5".
            String dayString = date.day + "";
            dateTv.setText(dayString);
            // Hidden by default; renderSelect shows it again only for a selected today.
            todayBackground.setVisibility(View.GONE);
           String datesss= tostringdate(date);
            try {
                     if(!isWeekend(datesss)){
                         dateTv.setTextColor(Color.parseColor("#417505"));}
                       else{
                         dateTv.setTextColor(Color.parseColor("#848484"));
                         }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public IDayRenderer copy() {
        // The library calls this to make per-cell renderers; each copy reuses the same context,
        // layout and attendance list reference.
        return new CustomDayViews(context, layoutResource, list);
    }

    public boolean isWeekend(String bDate) throws Exception {
       // The pattern also accepts unpadded fields, so strings such as "2018/5/20" from
       // tostringdate parse; the weekday is read in the device's default time zone.
       DateFormat format=new SimpleDateFormat("yyyy/MM/dd");
       Date date=format.parse(bDate);
       Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Only Saturday and Sunday count as weekend; no holiday list is consulted.
        if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY||calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            return  true;
        }else{
            return  false;

       }

    }
    public String tostringdate(CalendarDate dates){
        int year=dates.getYear();
      int month=dates.getMonth();
       int day =dates.getDay();
        // Fields are joined without zero padding: year 2018, month 5 and day 20 give "2018/5/20".
        String datesss=year+"/"+month+"/"+day;
        return  datesss;
    }

    public boolean  ifcontain(CalendarDate date,List<Attend.DataBean> list){
      int day=date.getDay();
      int month=date.getMonth();
      int year=date.getYear();
        boolean bool=false;
        Log.e("date",day+"-"+month+"-"+year+"------------11");
         // Returns true at the first record whose timestamp falls on the same year, month and day
         // in the default time zone; an empty list yields false.
         for(int i=0;i<list.size();i++){

            Attend.DataBean dataBean=list.get(i);
               long dateof_attend=dataBean.getDateof_attend();
               Calendar calendar=Calendar.getInstance();
                // dateof_attend is treated as epoch milliseconds.
                calendar.setTimeInMillis(dateof_attend);
          int days=calendar.get(Calendar.DATE);
          // One is added to match the one-based month read from the CalendarDate.
          int months=calendar.get(Calendar.MONTH)+1;
          int years=calendar.get(Calendar.YEAR);
          Log.e("date",days+"-"+months+"-"+years+"------------22");
            if(days==day&&month==months&&year==years){
                return true;
             }
          }
         return bool;
    }
}
