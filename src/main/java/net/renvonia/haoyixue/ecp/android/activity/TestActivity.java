/*
 * Shows a waiting screen before an exam and opens the exam once a locally advanced clock reaches
 * the start time. The start time, the starting clock value and the exam details come from intent
 * extras. A main-thread Handler ticks once per second: it shows the clock, adds one second, and
 * either schedules the next tick or launches ExaminationsActivity with the exam details. When that
 * activity returns, this screen closes as well.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.examination.ExaminationsActivity;

public class TestActivity extends BaseActivity {


    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.cardTitle)
    TextView cardTitle;
    @BindView(R.id.current_time)
    TextView currentTime;
    @BindView(R.id.workName)
    TextView workNames;
    String worknames;
    long worktimes;
    @BindView(R.id.work_time)
    TextView workTime;
    /**
     * Starts from the "current_time" extra instead of the device clock and advances only by the
     * Handler's ticks. Time this screen is not ticking is therefore not counted.
     */
    long currenttimes;
    int s = 10;
    //定义成员变量 考试
    private long conutine_time;
    private int pkid;
    private int type;
    private int pkids;
    private int status;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshiss);
        ButterKnife.bind(this);
        initdata();

    }

    private void initdata() {
        worknames = getIntent().getStringExtra("name");
        // Missing extras default to 0. If both times are absent, the first tick already finds
        // current >= start and opens the exam at once.
        worktimes = getIntent().getLongExtra("start_time", 0);
        currenttimes = getIntent().getLongExtra("current_time", 0);

        pkid = getIntent().getIntExtra("arrange_id", 0);
        type = getIntent().getIntExtra("type", 0);
        conutine_time = getIntent().getLongExtra("exam_time", 0);
        pkids = getIntent().getIntExtra("pkid", 0);
        status = getIntent().getIntExtra("status", 0);
        workNames.setText(worknames);
        workTime.setText("考试时间: " + gettime(worktimes));
        // The first tick runs without delay, so the clock shows as soon as the screen is set up.
        myHandler.sendEmptyMessage(0);
    }

    /**
     * Created with no Looper argument on the UI thread, so messages are handled there and may
     * update views.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentTime.setText("当前时间: " + gettime(currenttimes));
            // The value is shown before it is advanced. For example, with current at 09:59:57 and
            // start at 10:00:00, the screen shows :57, :58 and :59 over about two seconds, and the
            // tick that shows :59 advances to 10:00:00 and launches.
            currenttimes = currenttimes + 1000;
            // The exam opens on the first tick that reaches the start time. After the launch, no
            // further tick is posted, so the loop stops.
            if (currenttimes >= worktimes) {
                // 跳转页面
                Intent intent = new Intent(TestActivity.this, ExaminationsActivity.class);
                intent.putExtra("arrange_id", pkid);
                intent.putExtra("type", type);
                intent.putExtra("exam_time", conutine_time);
                intent.putExtra("pkid", pkids);
                intent.putExtra("status", status);
                startActivityForResult(intent, 1);
            } else {
                myHandler.sendEmptyMessageDelayed(0, 1000);
            }
            // The continue-or-launch decision comes from this method alone. The base call does not
            // schedule any further ticks.
            super.handleMessage(msg);
        }
    };


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 传入long 在返回时间
     *
     * @param times
     */
    private String gettime(long times) {
        // Calendar.getInstance() uses the device's default time zone, so the same millis may show
        // a different hour on devices in other zones.
        Calendar mcalendar = Calendar.getInstance();
        mcalendar.setTimeInMillis(times);

        int year = mcalendar.get(Calendar.YEAR);//年
        //月 0 - 11
        int month = mcalendar.get(Calendar.MONTH) + 1;
        int day = mcalendar.get(Calendar.DAY_OF_MONTH);//日
        int hour = mcalendar.get(Calendar.HOUR_OF_DAY);//时
        int minuth = mcalendar.get(Calendar.MINUTE);//分
        int second = mcalendar.get(Calendar.SECOND);//秒
        // Fields are joined without zero padding, so 9:05:03 shows as 9:5:3.
        return year + "." + month + "." + day + "  " + hour + ":" + minuth + ":" + second;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A tick still pending would open the exam after the user left this screen.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result, so returning from the exam in any way also closes
        // this waiting screen.
        finish();
    }
}
