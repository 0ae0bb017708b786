/*
 * Screen for filing a new point entry or editing an existing one. onCreate reads "isedit" and
 * "pkid". In edit mode it shows the delete button and asks the presenter for the entry, and
 * showItemDataSuccess then fills the form and pk_code. The category comes back from the chooser
 * through onActivityResult. Submit runs check and, if that passes, sends a parameter map to the
 * presenter. The presenter answers through showInserScore, showPostSuccess or showDeleteSuccess,
 * and each of these ends in done, which sets RESULT_OK and closes the screen.
 */
package net.renvonia.haoyixue.ecp.android.activity.newpoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.NewChooseScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewScoreBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointBean;
import net.renvonia.haoyixue.ecp.android.bean.NewpointItemBean;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

/**
 * Adds ("isedit" 0) or edits ("isedit" 1, "pkid") a point entry: its category, picked on
 * NewpointChooseActivity (result 999 with "allname"/"pkid"), the self-assessed score and a note.
 */
public class NewpointInsertActivity extends BaseActivity implements NewpointContract.View {

    /**
     * onActivityResult takes a chooser reply only when it carries both this request code and
     * RESULT_CHOSEN.
     */
    static final int REQUEST_CHOOSE = 100;
    static final int RESULT_CHOSEN = 999;

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.tv_point_type)
    TextView tvPointType;
    @BindView(R.id.et_self_score)
    DXEditText etSelfScore;
    @BindView(R.id.et_point_content)
    DXEditText etPointContent;
    @BindView(R.id.submit)
    TextView submit;

    NewpointPresenter presenter;
    /**
     * Only the value 1 selects edit mode; any other value, including the default 0, is treated as
     * adding.
     */
    int isedit;
    /**
     * Stays 0 for a new entry. It is sent as "pkid" on submit, and the presenter's test for "0"
     * decides whether the reply is handled as an insert or an update.
     */
    int pkid;
    /**
     * The chosen category code. It stays 0 until the chooser returns one or the loaded entry
     * supplies one, and check rejects 0.
     */
    int pk_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpoint_insert);
        ButterKnife.bind(this);
        isedit = getIntent().getIntExtra("isedit", 0);
        pkid = getIntent().getIntExtra("pkid", 0);
        presenter = new NewpointPresenter(this);
        if (isedit == 1) {
            title.setText("修改积分");
            delete.setVisibility(View.VISIBLE);
            // The reply arrives in showItemDataSuccess, which sets pk_code and the three fields.
            presenter.getItemData(pkid);
        } else {
            title.setText("申报积分");
            // Forces pkid to 0 when not editing, so a stray "pkid" extra cannot turn a new entry's
            // submit into an update.
            pkid = 0;
        }
    }

    @OnClick({R.id.btnBack, R.id.delete, R.id.tv_point_type, R.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.tv_point_type) {
            startActivityForResult(new Intent(this, NewpointChooseActivity.class), REQUEST_CHOOSE);
        } else if (id == R.id.delete) {
            // Delete is made visible here only in edit mode, where pkid holds the loaded entry's
            // id.
            presenter.deleteScore(pkid);
        } else if (id == R.id.submit) {
            String score = etSelfScore.getText().toString().trim();
            // Validation runs before anything is sent. The first problem found is shown as a toast
            // and no request goes out.
            String error = check(pk_code, score);
            if (error != null) {
                ToastUtil.showMessage(error);
                return;
            }
            Map<String, String> parm = new HashMap<>();
            // For a new entry this sends "0", so the presenter reports the result through
            // showInserScore with the new id.
            parm.put("pkid", pkid + "");
            parm.put("pk_code", pk_code + "");
            parm.put("self_score", score);
            parm.put("content", etPointContent.getText().toString().trim());
            presenter.postScore(parm);
        }
    }

    /** The first thing missing or wrong in an entry, or null. */
    static String check(int pk_code, String score) {
        // The checks run in order, and the first failure wins. check(0, "5") returns the category
        // message, check(3, "") returns the score message, and check(3, "2.5") returns null.
        if (pk_code == 0) {
            return "请选择积分类别";
        }
        if (score.isEmpty()) {
            return "请输入自评分";
        }
        try {
            // Text that will not parse, such as "abc", lands in the catch. A number that is not
            // above zero, such as "0" or "-1", skips the return. Both reach the final message.
            if (Double.parseDouble(score) > 0) {
                return null;
            }
        } catch (NumberFormatException e) {
            // falls through to the message below
        }
        return "请输入大于0的分数";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked for null because a chooser closed without picking may return no Intent.
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_CHOSEN && data != null) {
            // The chooser's "pkid" extra is a category code, so it goes into pk_code and not into
            // this screen's pkid. A missing extra gives 0, which check rejects.
            pk_code = data.getIntExtra("pkid", 0);
            tvPointType.setText(data.getStringExtra("allname"));
        }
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
    public void showData(NewpointBean result) {
    }

    @Override
    public void showErroMessage(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showScoreData(NewScoreBean result) {
    }

    @Override
    public void showChooseScoreData(NewChooseScoreBean result) {
    }

    @Override
    public void showInserScore(int work_id) {
        // Keeps the id the server assigned to the new entry before the screen closes.
        pkid = work_id;
        done("提交成功");
    }

    @Override
    public void showPostSuccess() {
        done("修改成功");
    }

    @Override
    public void showDeleteSuccess() {
        done("删除成功");
    }

    /**
     * The shared end of insert, update and delete: show the message, report RESULT_OK to the
     * starting activity, then finish.
     */
    private void done(String message) {
        ToastUtil.showMessage(message);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showItemDataSuccess(NewpointItemBean result) {
        NewpointBean.DataBean data = result.getData();
        // Restoring pk_code from the loaded entry lets a submit pass check and keep the category
        // without choosing again.
        pk_code = data.getPk_code();
        tvPointType.setText(data.getCode_name());
        etSelfScore.setText(DoubleTrans.doubleTrans(data.getSelf_score()));
        etPointContent.setText(data.getContent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and drops the presenter's view reference, so a late reply is
        // not delivered to a destroyed screen.
        presenter.detach();
    }
}
