/*
 * Shows the signed-in person's task book for the year. init reads the person's name and pkid from
 * the cached home data and asks the presenter for that person's task book. showSuccess either
 * shows the year, target score, current score and HTML content, or hides that block and shows a
 * refresh prompt. Tapping the prompt repeats the same request with the stored pkid.
 */
package net.renvonia.haoyixue.ecp.android.activity.taskbook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.TaskBookBean;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

public class TaskBookActivity extends BaseActivity implements TaskBookContract.View {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_names)
    TextView tvNames;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_point_end)
    TextView tvPointEnd;
    @BindView(R.id.tv_point_current)
    TextView tvPointCurrent;
    @BindView(R.id.tv_taskcontent)
    WebView tvTaskContent;
    @BindView(R.id.linear_task)
    LinearLayout linearTask;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    private TaskBookPresenter presenter;
    /**
     * Both defaults are overwritten in init from the cached home data before the first request.
     */
    private String userName = "用户";
    private int pkid = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taskbook);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Needs the home data with its person to be cached already, since every link in the
     * getData().getPerson() chain is used without a check.
     */
    private void init() {
        Home homedata = SharedPreferencesUtil.getHomeData(this);
        userName = homedata.getData().getPerson().getPsnname();
        pkid = homedata.getData().getPerson().getPkid();
        tvNames.setText(userName);
        presenter = new TaskBookPresenter(this);
        presenter.getTaskBookByOwer(pkid);
    }

    @Override
    public void showloading() {
        showMask();
    }

    @Override
    public void hideloading() {
        hideMask();
    }

    /**
     * A null data block means there is nothing to show, so the task layout is hidden and the
     * refresh text takes its place. A later success switches the two back.
     */
    @Override
    public void showSuccess(TaskBookBean result) {
        TaskBookBean.DataBean data = result.getData();
        if (data != null) {
            linearTask.setVisibility(View.VISIBLE);
            tvRefresh.setVisibility(View.GONE);
            tvYear.setText(data.getTask_year());
            // Scores are doubles; DoubleTrans.doubleTrans turns each one into the label text.
            tvPointEnd.setText(DoubleTrans.doubleTrans(data.getScore()));
            // The content goes to a WebView through Utils.setContent, so it is rendered rather
            // than shown as plain text.
            Utils.setContent(data.getContent(), tvTaskContent);
            tvPointCurrent.setText(DoubleTrans.doubleTrans(data.getCurrent_score()));
        } else {
            linearTask.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this finished screen.
        presenter.detach();
    }

    @OnClick({R.id.btnBack, R.id.tv_refresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.tv_refresh) {
            // Refresh repeats the first request with the pkid read in init.
            presenter.getTaskBookByOwer(pkid);
        }
    }
}
