/*
 * Shows a month or week calendar with marked dates and, below it, the events of the selected day.
 * onCreate builds the event list, the calendar adapter and the month pager, then attaches
 * CalendarPresenter and asks it to load data. The presenter returns a map from date string to
 * events in refreshCalendarView; its keys become the calendar's marks, and the map is looked up
 * with CalendarDate.toString() whenever a day is selected or the today button is pressed. Tapping
 * a JOIN event opens the knowledge detail page, tapping a REMIND event asks the presenter to
 * delete it, and deleteEventSuccess then removes it locally and rebuilds the marks.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.bean.CalendarEvent;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class CalendarActivity extends BaseActivity implements CalendarContact.View, CalendarCourseTipAdapter.ItemClickListener {

    @BindView(R.id.btnBack)
    TextView btnBack;

    private OnSelectDateListener onSelectDateListener;
    private ArrayList<Calendar> currentCalendars;
    private CalendarViewAdapter calendarAdapter;
    private CalendarDate currentDate;//当前选择日期

    @BindView(R.id.last_month_text)
    TextView lastMonthText;
    @BindView(R.id.next_month_text)
    TextView nextMonthText;
    @BindView(R.id.switch_month_week_text)
    TextView switchMonthWeekText;
    @BindView(R.id.today_text)
    TextView todayText;
    @BindView(R.id.month_pager)
    MonthPager monthPager;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.year_text)
    TextView yearText;
    @BindView(R.id.current_month_text)
    TextView monthText;

    private CalendarPresenter presenter;
    /**
     * Null until refreshCalendarView runs; its keys must match the CalendarDate.toString() format
     * used for every lookup.
     */
    private Map<String, List<CalendarEvent>> event;
    /**
     * Makes the first-focus refresh in onWindowFocusChanged run only once.
     */
    private boolean initiated;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);

        // 270 dp converted to pixels; the same height is the scroll target when switching from
        // week back to month view.
        monthPager.setViewHeight(Utils.dpi2px(this, 270));
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The only event adapter; later methods fetch it back from recycleView by cast rather than
        // keeping a field.
        CalendarCourseTipAdapter adapter = new CalendarCourseTipAdapter(this);
        adapter.setOnItemClickListener(this);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // initCurrentDate sets the header first, and initData must follow initCalendarView because
        // refreshCalendarView reads calendarAdapter's mark list.
        initCurrentDate();
        initCalendarView();

        initData();
    }

    private void initData() {
        presenter = new CalendarPresenter();
        presenter.attach(this);

        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();

        // Empties the mark list returned by the calendar library's Utils.loadMarkData as the
        // screen is destroyed.
        Utils.loadMarkData().clear();
    }

    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        yearText.setText(currentDate.getYear() + "年");
        monthText.setText(currentDate.getMonth() + "");
    }

    /**
     * 初始化日历视图
     */
    private void initCalendarView() {
        // Must run before the adapter is built, because onSelectDateListener is handed to the
        // CalendarViewAdapter constructor.
        initListener();
        CustomDayView customDayView = new CustomDayView(this, R.layout.layout_custom_calendar_day);
        calendarAdapter = new CalendarViewAdapter(this, onSelectDateListener, CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView);
        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {
                // Each switch between month and week layout sends the event list back to its first
                // row.
                recycleView.scrollToPosition(0);
            }
        });

        // Marks are set up before the pager receives the adapter.
        initMarkData();
        initMonthPager();
    }

    /**
     * 初始化滑动日期改变的监听器
     */
    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Taps on a day from a neighbouring month move the pager by the given offset.
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * 刷新界面
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        yearText.setText(date.getYear() + "年");
        monthText.setText(date.getMonth() + "");
        // Before data arrives only the header changes; afterwards a day with no entry yields null,
        // which is passed straight to the adapter.
        if (event != null) {
            List<CalendarEvent> calendarEvents = event.get(date.toString());
            refreshDayEventInRecyclerView(calendarEvents);
        }
    }

    /**
     * 刷新当前选择日期的事件
     */
    private void refreshDayEventInRecyclerView(List<CalendarEvent> calendarEvents) {
        // The cast depends on the CalendarCourseTipAdapter installed in onCreate.
        CalendarCourseTipAdapter adapter = (CalendarCourseTipAdapter) recycleView.getAdapter();
        adapter.setEvents(calendarEvents);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化标记数据
     */
    private void initMarkData() {
        // Starts with no marks; refreshCalendarView and deleteEventSuccess later clear and refill
        // the adapter's mark list in place.
        List<String> markData = new ArrayList<>();
        calendarAdapter.setMarkData(markData);
    }

    /**
     * 初始化monthPager，MonthPager继承自ViewPager
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Opens on the page the library reserves for the current day.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages fade as they slide: position 0 gives alpha 1, 0.75 gives sqrt(0.25) = 0.5,
                // and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // The pager position is mapped onto the adapter's calendars by modulo, e.g. with 3
                // calendars position 1000 uses index 1.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size())
                            .getSeedDate();
                    // Swiping only updates currentDate and the header; the event list keeps
                    // showing the previously selected day.
                    currentDate = date;

                    yearText.setText(date.getYear() + "年");
                    monthText.setText(date.getMonth() + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Deferred until the window first gains focus; initiated stops later focus changes from
        // jumping back to today.
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * 刷新MonthPager
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        // Moves the calendar back to today and resets the header to today's year and month.
        calendarAdapter.notifyDataChanged(today);
        yearText.setText(today.getYear() + "年");
        monthText.setText(today.getMonth() + "");
    }

    @OnClick({R.id.today_text, R.id.switch_month_week_text, R.id.next_month_text,
            R.id.last_month_text, R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.today_text:
                refreshMonthPager();
                if (event != null) {
                    // Uses the same toString key as refreshClickDate, so today's events are found
                    // only if the presenter's keys use that format.
                    List<CalendarEvent> events = event.get(new CalendarDate().toString());
                    refreshDayEventInRecyclerView(events);
                }
                break;
            case R.id.switch_month_week_text:
                // In week mode the list is scrolled using the full pager height before switching
                // to month; otherwise it uses one cell height and keeps the row given by
                // getRowIndex.
                if (calendarAdapter.getCalendarType() == CalendarAttr.CalendarType.WEEK) {
                    Utils.scrollTo(content, recycleView, monthPager.getViewHeight(), 200);
                    calendarAdapter.switchToMonth();
                } else {
                    Utils.scrollTo(content, recycleView, monthPager.getCellHeight(), 200);
                    calendarAdapter.switchToWeek(monthPager.getRowIndex());
                }
                break;
            case R.id.next_month_text:
                // Next and previous month each move the pager by exactly one page from its current
                // position.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                break;
            case R.id.last_month_text:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showMask();
    }

    @Override
    public void hideLoading() {
        hideMask();
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void refreshCalendarView(Map<String, List<CalendarEvent>> event) {
        // Kept for later lookups by refreshClickDate, the today button and deleteEventSuccess.
        this.event = event;

        List<String> markData = calendarAdapter.getMarkData();
        // The adapter's own mark list is cleared and refilled, so every key in the map becomes a
        // marked date.
        markData.clear();
        Set<String> dateKey = event.keySet();
        markData.addAll(dateKey);

        // After marking, the calendar returns to today and the list shows today's events.
        refreshMonthPager();

        List<CalendarEvent> events = event.get(new CalendarDate().toString());
        refreshDayEventInRecyclerView(events);
    }

    @Override
    public void deleteEventSuccess(CalendarEvent calendarEvent) {
        // Rebuilds marks from scratch: the deleted event is removed from every date list holding
        // it, and only dates that still have events are marked again; keys stay in the map even
        // when their list becomes empty.
        List<String> markData = calendarAdapter.getMarkData();
        markData.clear();
        Set<String> dateKey = event.keySet();
        Iterator<String> iterator = dateKey.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            List<CalendarEvent> calendarEvents = event.get(s);
            if (calendarEvents.contains(calendarEvent)) {
                calendarEvents.remove(calendarEvent);
            }
            if (calendarEvents.size() != 0) markData.add(s);
        }
        // Redraws the calendar so the new marks show, then refreshes the event list.
        calendarAdapter.invalidateCurrentCalendar();
        recycleView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(CalendarEvent event) {
        // Only JOIN and REMIND events react to a tap; any other type does nothing.
        if (event.getEventType() == CalendarEvent.EventType.JOIN) {
            KnowledgeDetailedActivity.start(this, event.getPkid());
        }
        if (event.getEventType() == CalendarEvent.EventType.REMIND) {
            // Deletion is keyed by the stored user name; on success the presenter calls
            // deleteEventSuccess with the same event.
            presenter.deleteEvent(event, SharedPreferencesUtil.getUserName(this));
        }
    }
}
