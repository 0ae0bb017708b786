/*
 * Edits one member's position text. onCreate takes the member pkid and current position from the
 * intent and prefills the field unless the value is 无. The complete button sends non-empty text
 * through StudentDetailPresenter.updatezhiwus. On success the presenter calls updatezhiwusuccess,
 * which shows a toast and closes; most other contract callbacks are empty here.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudengDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.StudentDetail;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

public class StudentUpdateActivity extends BaseActivity implements StudentDetailContract.View {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.ed_titles)
    EditText edTitles;

    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.title)
    TextView title;

    int pkid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_zhiwu);
        ButterKnife.bind(this);
        String zhiwu;
         // pkid defaults to 0; the zhiwu extra must be present, since equals is called on it
         // directly.
         pkid = getIntent().getIntExtra("pkid", 0);
         zhiwu = getIntent().getStringExtra("zhiwu");
         if (!zhiwu.equals("无")) {
             edTitles.setText(zhiwu);
             // Moves the cursor to the end of the prefilled text.
             edTitles.setSelection(edTitles.getText().length());

        }

    }


    @OnClick({R.id.btnBack, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.complete:
                // A new presenter is created on each click, with this activity as its view.
                StudentDetailPresenter presenter=new StudentDetailPresenter(this);
                // Empty text is refused with a toast instead of being sent; whitespace-only text
                // still passes this check.
                if (edTitles.getText().toString() !=null && !edTitles.getText().toString().equals("")) {
                    presenter.updatezhiwus(pkid, edTitles.getText().toString());
                }
                else {
                    ToastUtil.showMessage("不能为空");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showDetailData(StudentDetail result) {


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
    public void showsuccess() {

    }

    @Override
    public void showErrMessage(String errmessage) {
        ToastUtil.showMessage(errmessage);

    }

    @Override
    public void showremovegroup() {

    }

    @Override
    public void showremoveclass() {

    }

    @Override
    public void updatejobsuccess() {

    }

    @Override
    public void updatezhiwusuccess() {
        // After the toast the screen closes, and the detail screen's onResume then reloads the
        // member.
        ToastUtil.showMessage("修改成功");
        finish();
    }
}
