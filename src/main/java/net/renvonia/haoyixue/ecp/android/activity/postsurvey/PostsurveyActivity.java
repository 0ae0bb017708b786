/*
 * Screen that lists post-survey records and hands the chosen one back to the screen that opened
 * it. onCreate binds the views and creates a PostsurveyPresenter, which loads the list and reports
 * back through showloading, hideloading, showSuccess or showErrorMessage. Tapping a row puts that
 * record's pkid and arrange name in the result Intent under result code 123 and closes the screen.
 * onDestroy detaches the presenter.
 */
package net.renvonia.haoyixue.ecp.android.activity.postsurvey;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Chat.ChatActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.PostSurveyAdapter;
import net.renvonia.haoyixue.ecp.android.bean.PostSurveyBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class PostsurveyActivity extends BaseActivity implements PostsurveyContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_survey)
    RecyclerView recyclerSurvey;
    PostsurveyPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postsurvey);
        // Binding has to come after setContentView, otherwise the @BindView fields would find no
        // views.
        ButterKnife.bind(this);

        initdata();
    }

    private void initdata() {
        presenter = new PostsurveyPresenter(this);
        // The argument is a fixed string, so every opening of this screen sends the same request.
        presenter.getdata("1.50");
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set in onCreate through initdata, so it is non-null by the time the
        // activity is destroyed.
        presenter.detach();
    }

    @Override
    public void showloading() {
        showMask();
    }

    @Override
    public void hideloading() {
        hideMask();
    }

    @Override
    public void showSuccess(PostSurveyBean result) {
        // Calls getData and getRecordList without null checks, so a success result with no data
        // fails here.
        PostSurveyBean.DataBean data = result.getData();
        // The listener below captures recordList, so a click position indexes the same list the
        // adapter displays.
        List<PostSurveyBean.DataBean.RecordListBean> recordList = data.getRecordList();
        recyclerSurvey.setLayoutManager(new LinearLayoutManager(this));
        PostSurveyAdapter adapter = new PostSurveyAdapter(this, recordList);
        recyclerSurvey.setAdapter(adapter);
        adapter.setOnitemclick(new PostSurveyAdapter.onItemClickpost() {
            @Override
            public void onclick(int position) {
                PostSurveyBean.DataBean.RecordListBean recordListBean = recordList.get(position);
                Intent it = new Intent();
                it.putExtra("pkids",recordListBean.getPkid());
                it.putExtra("names",recordListBean.getArrange_name());
                // The caller reads the extras under the keys "pkids" and "names" and must check
                // for result code 123.
                setResult(ChatActivity.RESULT_SURVEY,it);
                finish();
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showMessage(message);
    }
}
