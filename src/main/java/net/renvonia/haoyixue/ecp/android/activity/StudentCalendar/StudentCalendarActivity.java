/*
 * Shows a month calendar of one person's attendance and, for the chosen day, either the sign-in
 * time and position name or a "not signed in" label. onCreate reads the person key and name from
 * the intent and asks StudentCalendarPresenter to load attendance. When showDataAttend receives
 * the list, it stores it, builds the calendar adapter and pager around it, and fills the detail
 * area for today. A date tap first reaches the adapter's listener, which hands it to
 * onSelectDateListener to update the header, then matches the date against the stored list with
 * ifcontain. Until the load succeeds, data and calendarAdapter stay null, and the today handler
 * and initToday depend on them.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.calendar.CalendarCourseTipAdapter;
import net.renvonia.haoyixue.ecp.android.activity.calendar.CalendarPresenter;
import net.renvonia.haoyixue.ecp.android.activity.calendar.CustomDayViews;
import net.renvonia.haoyixue.ecp.android.bean.Attend;
import net.renvonia.haoyixue.ecp.android.bean.CalendarEvent;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * 查看孩子的考勤签到情况日历
 */
public class StudentCalendarActivity extends BaseActivity
        implements CalendarCourseTipAdapter.ItemClickListener ,StudentCalendarContract.View{


    /**
     * These view fields are filled by StudentCalendarActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and they stay null before that call.
     */
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.year_text)
    TextView yearText;
    @BindView(R.id.today_text)
    TextView todayText;
    @BindView(R.id.month_pager)
    MonthPager monthPager;
    @BindView(R.id.tv_regtime)
    TextView tvRegtime;
    @BindView(R.id.tv_regadress)
    TextView tvRegadress;
    @BindView(R.id.tv_ifreg)
    TextView tvIfreg;
    @BindView(R.id.tv_timess)
    TextView tvTimess;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    /**
     * Refreshed from the adapter's pager list on every page change.
     */
    private ArrayList<Calendar> currentCalendars;

    /**
     * Written at startup, on each date tap and on each page change, so it follows whatever the
     * header last showed.
     */
    private CalendarDate currentDate;
    private CalendarViewAdapter calendarAdapter;

    private CalendarPresenter presenter;
    private OnSelectDateListener onSelectDateListener;

    private boolean initiated = false;
    /**
     * Keyed by CalendarDate.toString(), and every read is guarded by a null check.
     */
    private Map<String, List<CalendarEvent>> event;
    int pk_person;
    StudentCalendarPresenter studentpresenter;
    /**
     * The attendance records from the last successful load; null until showDataAttend runs.
     */
    List<Attend.DataBean> data;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_caledar);
        ButterKnife.bind(this);
        // Falls back to 0 when the intent carries no "pk_person" extra.
        pk_person = getIntent().getIntExtra("pk_person", 0);
        String pkname = getIntent().getStringExtra("pkname");
        title.setText(pkname+"的签到情况");
        studentpresenter = new StudentCalendarPresenter(this);
        // Starts an asynchronous load with workshop key 1. The result comes back later on the main
        // thread through showDataAttend or showErrorMessage, so the calendar is not built here.
        studentpresenter.loadDataAttend(1,pk_person);
        // The pager height is fixed at 300 dp, converted to pixels for this screen's density.
        monthPager.setViewHeight(Utils.dpi2px(this, 300));
        CalendarCourseTipAdapter adapter=new CalendarCourseTipAdapter(this);
        adapter.setOnItemClickListener(this);
        // Fills the header before the data arrives, so the current year and month show right away.
        initCurrentDate();
    }

    @Override
    public void onClick(CalendarEvent event) {

    }

    /**
     * The header text is the year, "年", the month and "月". The month is not zero-padded, so month
     * 3 shows as "3", not "03".
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        String year=currentDate.getYear()+"年";
        String month=currentDate.getMonth()+"";
        yearText.setText(year+month+"月");
    }

    /**
     * initListener must run before the adapter is built, because the adapter's listener delegates
     * to onSelectDateListener. The adapter must also exist before initMarkData and initMonthPager,
     * since both call into it. The same list drives the day views and the detail lookup.
     */
    private void initCalendarView(final List<Attend.DataBean> list) {
        initListener();
        CustomDayViews customDayView = new CustomDayViews(this, R.layout.layout_custom_calendar_days,list);
        calendarAdapter = new CalendarViewAdapter(
                this,
                new OnSelectDateListener() {
                    @Override
                    public void onSelectDate(CalendarDate date) {
                        // Updates currentDate and the header first. The detail area below is then
                        // filled from the attendance list.
                        onSelectDateListener.onSelectDate(date);

                        Attend.DataBean ifcontain = ifcontain(date, list);
                        if(ifcontain!=null) {
                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                            // The sign-in time comes from the record's timeof_attend in
                            // milliseconds and is read in 24-hour local time.
                            calendar.setTimeInMillis(ifcontain.getTimeof_attend());
                            int hours = calendar.get(java.util.Calendar.HOUR_OF_DAY);
                            int mms = calendar.get(java.util.Calendar.MINUTE);
                            tvRegadress.setVisibility(View.VISIBLE);
                            tvRegtime.setVisibility(View.VISIBLE);
                            tvTimess.setVisibility(View.VISIBLE);
                            tvAdress.setVisibility(View.VISIBLE);
                            tvIfreg.setVisibility(View.GONE);
                            // Only minutes get a leading zero. For example, 9 hours and 5 minutes
                            // gives "9:05", while 14 hours and 30 minutes gives "14:30".
                            if (mms < 10) {
                                tvRegtime.setText(hours + ":0" + mms);
                            } else {
                                tvRegtime.setText(hours + ":" + mms);
                            }
                            tvRegadress.setText(ifcontain.getPos_name());
                        }else {
                            tvRegadress.setVisibility(View.GONE);
                            tvRegtime.setVisibility(View.GONE);
                            tvTimess.setVisibility(View.GONE);
                            tvAdress.setVisibility(View.GONE);
                            tvIfreg.setVisibility(View.VISIBLE);
                            // Calendar.MONTH is zero-based, so 1 is added to compare with
                            // CalendarDate's one-based month.
                            int months = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)+1;
                            int dayss = java.util.Calendar.getInstance().get(java.util.Calendar.DATE);
                            int yearss = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
                            // If isWeekend cannot parse the date string, the exception is only
                            // printed, and the label keeps the VISIBLE state set just above.
                            try {
                                // The "not signed in" label stays only for a weekday from
                                // 2018-05-20 up to today, as the calendar marks it.
                                if(isWeekend(tostringdate(date))==false &&
                                        (date.getYear() > 2018 || date.getYear() == 2018 && (date.getMonth() > 5 ||(date.getMonth()==5&&date.getDay()>=20))) &&
                                        (date.getYear() < yearss || date.getYear() == yearss && (date.getMonth()< months||(date.getMonth()==months&&date.getDay()<=dayss)))){

                                tvIfreg.setVisibility(View.VISIBLE);
                                }else {
                                    tvIfreg.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSelectOtherMonth(int offset) {
                        onSelectDateListener.onSelectOtherMonth(offset);
                    }
                },
                CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView);
        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(
                    CalendarAttr.CalendarType type) {
            }
        });
        // The mark list is empty, so no day is marked.
        initMarkData();
        initMonthPager();

    }

    /**
     * Taps on a day update the header. Taps on a day from a neighbouring month move the pager by
     * the given offset.
     */
    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };
    }
    private void getdata() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {

            }

            @Override
            public void onSelectOtherMonth(int offset) {
            }
        };
    }
    /**
     * Stores the tapped date as current and rewrites the header in the same "year年month月" form
     * used elsewhere.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        String year=date.getYear()+"年";
        String month=date.getMonth()+"";
        yearText.setText(year+month+"月");

        if (event!=null) {
            List<CalendarEvent> calendarEvents=event.get(date.toString());
            refreshDayEventInRecyclerView(calendarEvents);
        }

    }

    private void refreshDayEventInRecyclerView(List<CalendarEvent> calendarEvents) {

    }

    /**
     * The adapter receives an empty mark list.
     */
    private void initMarkData() {
        List<String> markData=new ArrayList<>();

        calendarAdapter.setMarkData(markData);
    }

    /**
     * The pager opens at the library's index for the current day. Each page's alpha is sqrt(1 -
     * |position|), so a centred page (position 0) is opaque, one at ±0.75 has alpha 0.5, and one
     * fully off screen (±1) is transparent.
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is wrapped onto the adapter's pager list with modulo. With 3
                // pagers, position 1000 maps to 1000 % 3 = 1.
                currentCalendars = calendarAdapter.getPagers();
                if(currentCalendars.get(position % currentCalendars.size()) != null){
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The header follows the seed date of the page now shown, not any tapped day.
                    currentDate = date;
                    String year=date.getYear()+"年";
                    String month=date.getMonth()+"";
                    yearText.setText(year+month+"月");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Back closes the screen. The today view moves the calendar back to the current month and
     * shows today's record.
     */
    @OnClick({R.id.btnBack, R.id.today_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.today_text:
                // The calendar and the list come from showDataAttend; a tap before they arrive
                // does nothing.
                if (calendarAdapter == null) {
                    break;
                }
                // The pager is moved to today first, then the detail area is filled for today from
                // the stored list.
                refreshMonthPager();
                initToday();
                if (event!=null) {
                    List<CalendarEvent> events=event.get(new CalendarDate().toString());
                    refreshDayEventInRecyclerView(events);
                }
                break;
        }
    }

    /**
     * notifyDataChanged(today) re-seeds the adapter on today's date, and the header is rewritten
     * to match.
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        String year=today.getYear()+"年";
        String month=today.getMonth()+"";
        yearText.setText(year+month+"月");
    }


    /**
     * Called by the presenter on success. The list must be stored before initCalendarView and
     * initToday, because initToday reads the field and not the argument.
     */
    @Override
    public void showDataAttend(Attend result) {
        data = result.getData();
        initCalendarView(data);
        initToday();

    }

    @Override
    public void showErrorMessage(String message) {
        // Shows the presenter's error text as a toast.
        ToastUtil.showMessage(message);

    }

    @Override
    public void showloading() {
        // Uses BaseActivity's mask while the request runs; hideloading removes it.
        showMask();

    }

    @Override
    public void hideloading() {
        hideMask();

    }
    /**
     * 判断该日期是否已签到
     */
    public Attend.DataBean ifcontain(CalendarDate date, List<Attend.DataBean> list){
        // Does a linear scan that returns the first record whose dateof_attend falls on the same
        // year, month and day in the device's time zone, or null if none does. The list must not
        // be null. A day with several records always resolves to the earliest in list order.
        int day = date.getDay();
        int month = date.getMonth();
        int year = date.getYear();
        Attend.DataBean dataBean1=null;
        Log.e("date" , day+"-"+month+"-"+year+"------------11");
        for (int i = 0 ;i< list.size();i++){

            Attend.DataBean ddd = list.get(i);
            long dateof_attend = ddd.getDateof_attend();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(dateof_attend);
            int days = calendar.get(java.util.Calendar.DATE);
            // Calendar.MONTH is zero-based, so January reads 0 and becomes 1 here to match
            // CalendarDate.
            int months = calendar.get(java.util.Calendar.MONTH) + 1;
            int years = calendar.get(java.util.Calendar.YEAR);
            Log.e("date" , days+"-"+months+"-"+years+"------------22");
            if(days == day && month==months&&year==years) {
                Attend.DataBean dataBean = list.get(i);
                return dataBean;

            }
        }
        return dataBean1 ;
    }
    /**
     *判断日期是否为周六周天
     */
    public boolean isWeekend(String bDate) throws Exception {
        // Parses the "year/month/day" text from tostringdate. Unpadded months and days such as "5"
        // and "7" also parse under this pattern. Text that does not parse throws, and the caller
        // catches it.
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd");
        Date bdate=format.parse(bDate);
        java.util.Calendar cal=java.util.Calendar.getInstance();
        cal.setTime(bdate);
        // True only for Saturday or Sunday of the parsed date in the default time zone.
        if(cal.get(java.util.Calendar.DAY_OF_WEEK)==java.util.Calendar.SATURDAY|| cal.get(java.util.Calendar.DAY_OF_WEEK)==java.util.Calendar.SUNDAY){

            return true;

        }else{

            return false;

        }
    }

    /**
     * Joins the parts with "/" and no zero padding. For example, month 5 and day 7 give ".../5/7".
     */
    public String tostringdate(CalendarDate dates){
        int year = dates.getYear();
        int month = dates.getMonth();
        int day = dates.getDay();
        String datesss=year+"/"+month+"/"+day;
        return datesss;
    }
    /**
     * Builds today's date from the device clock and shows its record the same way the date
     * listener does. When there is no record, the "not signed in" label is always shown, without
     * the weekday and date-range checks the listener applies. The data field must already be set.
     */
    public void initToday (){
        java.util.Calendar instancess = java.util.Calendar.getInstance();
        int dayss = instancess.get(java.util.Calendar.DATE);
        int month = instancess.get(java.util.Calendar.MONTH) + 1;
        int year = instancess.get(java.util.Calendar.YEAR);
        CalendarDate dates = new CalendarDate(year,month,dayss);
        Attend.DataBean ifcontain = ifcontain(dates, data);

        if(ifcontain!=null) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(ifcontain.getTimeof_attend());
            int hours = calendar.get(java.util.Calendar.HOUR_OF_DAY);
            int mms = calendar.get(java.util.Calendar.MINUTE);
            tvRegadress.setVisibility(View.VISIBLE);
            tvRegtime.setVisibility(View.VISIBLE);
            tvTimess.setVisibility(View.VISIBLE);
            tvAdress.setVisibility(View.VISIBLE);
            tvIfreg.setVisibility(View.GONE);
            if (mms < 10) {
            tvRegtime.setText(hours + ":0" + mms);
            } else {
            tvRegtime.setText(hours + ":" + mms);
            }
            tvRegadress.setText(ifcontain.getPos_name());
        }else {
            tvRegadress.setVisibility(View.GONE);
            tvRegtime.setVisibility(View.GONE);
            tvTimess.setVisibility(View.GONE);
            tvAdress.setVisibility(View.GONE);
            tvIfreg.setVisibility(View.VISIBLE);

        }
    }

}
