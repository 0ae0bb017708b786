/*
 * Shows the intro of one exam, practice or survey and guards the way into answering it. load asks
 * the presenter for data according to the mode, and the presenter reports back through the View
 * methods. showData fills the screen and keeps data, which gotoTest and the click handlers rely
 * on. gotoTest checks the deadline, the repeat rule, the photo and the exam code in that order
 * before startTest opens the answer page. The photo path runs camera, onActivityResult,
 * presenter.postPhoto, then showPostSuccess, which sets photoDone; the code path runs
 * presenter.checkCode, then showCheckSuccess.
 */
package net.renvonia.haoyixue.ecp.android.activity.QuestionSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.activity.questionlist.QuestionListsActivity;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.PracticExamBean;
import net.renvonia.haoyixue.ecp.android.utils.DoubleTrans;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/**
 * The intro of an exam (exam_type 0), a practice (1) or a survey (2), or of the daily practice /
 * self test of a home button ("surveyorexam" 1|2): its times and scores, the identity photo, the
 * exam code, the award, and the start of the answering. Opened for result 666 from the home page.
 */
public class QuestionSearchActivity extends BaseActivity implements QuestionSearchContract.View {
    /**
     * Request code of the camera intent, matched again in onActivityResult.
     */
    static final int TAKE_PHOTO = 1;

    TextView btnBack, title, tvNamess, tvTypess, gotoTest, tvTishi, tv_edit, tv_score_times, tvEndtime,
            tvAnswertime, tvScore, passScore, questionNum;
    LinearLayout linearOther, linearEndtime, linearPassscore, linearQuestions;
    ImageView btn_camera;

    QuestionSearchPresenter presenter;
    PracticExamBean.DataBean data;
    int examStatus, examType, pkPaper, examSupply, surveyorexam, pkPkid;
    /**
     * photoDone starts false and is set only by showPostSuccess. Each new instance of this screen
     * therefore needs its own upload when needPhoto is true.
     */
    boolean needPhoto, allowRepeat, photoDone;
    String examName, examTishi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search);
        // Views are used from title.setText on, so binding must come after setContentView and
        // before any view access.
        ButterKnife.bind(this);
        Intent it = getIntent();
        examStatus = it.getIntExtra("exam_status", 0);
        examSupply = it.getIntExtra("exam_supply", 0);
        examType = it.getIntExtra("exam_type", 0);
        // Falls back to "exam_id" when "pk_paper" is missing, then to 0: an intent carrying only
        // exam_id 42 gives pkPaper 42.
        pkPaper = it.getIntExtra("pk_paper", it.getIntExtra("exam_id", 0));
        surveyorexam = it.getIntExtra("surveyorexam", 0);
        pkPkid = it.getIntExtra("pk_pkid", 0);
        needPhoto = it.getBooleanExtra("need_photo", false);
        allowRepeat = it.getBooleanExtra("allow_repeat", true);
        examName = it.getStringExtra("exam_name");
        examTishi = it.getStringExtra("exam_tishi");
        String titleName = it.getStringExtra("title");
        // A title from the caller wins; otherwise the name follows the mode, as chosen by
        // typeName.
        title.setText(titleName != null ? titleName : typeName());
        btn_camera.setVisibility(needPhoto ? View.VISIBLE : View.GONE);
        presenter = new QuestionSearchPresenter(this);
        load();
    }

    private boolean isSurvey() {
        // A home-button mode is never treated as a survey, even when exam_type is 2.
        return surveyorexam == 0 && examType == 2;
    }

    private String typeName() {
        if (surveyorexam == 1) {
            return "每日一练";
        } else if (surveyorexam == 2) {
            return "自测";
        }
        // Any exam_type other than 0 or 1 is named 问卷调查, for example 2 or 5.
        return examType == 0 ? "考试" : examType == 1 ? "练习" : "问卷调查";
    }

    private void load() {
        // The home-button modes pass the mode itself rather than a paper id; showData then takes
        // the paper id from the result.
        if (surveyorexam != 0) {
            presenter.loadNewSurveyData(surveyorexam);
        } else if (examType == 0) {
            presenter.loadExamData(pkPaper);
        } else if (examType == 1) {
            presenter.loadData(pkPaper);
        } else {
            presenter.loadSurveyData(pkPaper);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.title:
                // Tapping the title reloads the data, for example after a failed first load.
                load();
                break;
            case R.id.goto_test:
                gotoTest();
                break;
            case R.id.edit:
                // Claims the award for the paper and arrangement of the loaded data, with both ids
                // sent as strings.
                HashMap<String, String> map = new HashMap<>();
                map.put("pk_paper", String.valueOf(data.getPk_paper()));
                map.put("pk_arrange", String.valueOf(data.getPk_arrange()));
                presenter.postAward(map);
                break;
            case R.id.btn_camera:
                // No output file is given to the camera, so onActivityResult looks first for a
                // content URI and then for a bitmap in the "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                break;
            case R.id.tv_questions:
                Intent it = new Intent(this, QuestionListsActivity.class);
                it.putExtra("pkid", data.getPk_paper());
                startActivity(it);
                break;
        }
    }

    private void gotoTest() {
        // With no data there is nothing to check, so the tap becomes a reload.
        if (data == null) {
            load();
        } else if (examSupply == 1 || examStatus == 2) {
            ToastUtil.showMessage("已过截止时间");
        } else if (!allowRepeat && data.getTimes() > 0) {
            ToastUtil.showMessage("不允许重复作答");
        } else if (needPhoto && !photoDone) {
            ToastUtil.showMessage("请先拍照上传");
        } else if (data.isNeed_code()) {
            // The inflated root is cast to EditText, so dialog_exam_code must have an EditText as
            // its root view. The result of the code check arrives in showCheckSuccess.
            final View input = getLayoutInflater().inflate(R.layout.dialog_exam_code, null);
            new AlertDialog.Builder(this).setTitle("考试码").setView(input)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.checkCode(((EditText) input).getText().toString().trim());
                        }
                    })
                    .setNegativeButton("取消", null).show();
        } else {
            startTest();
        }
    }

    /** The answering runs on the server's exam page. */
    private void startTest() {
        // The paper id, the arrangement id and Utils.getCK() are sent as query parameters, and the
        // name shown in tvNamess is passed along with the URL.
        openWeb(Utils.getServerUrl() + "/mvc/page/exam/answer.htm?pk_paper=" + data.getPk_paper()
                + "&pk_arrange=" + data.getPk_arrange() + "&ck=" + Utils.getCK(), tvNamess.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, a cancelled camera and a missing result intent are all ignored.
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || intent == null) {
            return;
        }
        // There is one cache file per pkPkid, and each new photo overwrites it.
        File file = new File(getCacheDir(), "exam_photo_" + pkPkid + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (intent.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the copy.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            } else if (intent.getExtras() != null && intent.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) intent.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return;
            }
        } catch (Exception e) {
            ToastUtil.showMessage("拍照失败");
            return;
        }
        List<File> photos = new ArrayList<>();
        photos.add(file);
        // photoDone is set only once the upload is reported through showPostSuccess.
        presenter.postPhoto(photos, pkPkid);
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
    public void showErroMessage(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showData(PracticExamBean practicExamBean) {
        // data is kept even when it is null, which makes gotoTest reload instead of starting.
        data = practicExamBean.getData();
        if (data == null) {
            ToastUtil.showMessage("获取数据失败");
            return;
        }
        if (surveyorexam != 0) {
            // The home-button modes learn their paper from the result.
            pkPaper = data.getPk_paper();
        }
        // A name or hint from the caller wins when it is non-empty; an empty string counts as
        // absent.
        tvNamess.setText(examName != null && !examName.isEmpty() ? examName : data.getArrange_name());
        tvTypess.setText(typeName());
        tvTishi.setText(examTishi != null && !examTishi.isEmpty() ? examTishi : data.getIntro());
        // An end time of 0 or less hides the row.
        linearEndtime.setVisibility(data.getTimeof_end() > 0 ? View.VISIBLE : View.GONE);
        tvEndtime.setText(Utils.getdates(data.getTimeof_end()));
        linearOther.setVisibility(isSurvey() ? View.GONE : View.VISIBLE);
        linearPassscore.setVisibility(isSurvey() ? View.GONE : View.VISIBLE);
        tvAnswertime.setText(data.getExam_duration() + "分钟");
        tvScore.setText(DoubleTrans.doubleTrans(data.getSum_score()) + "分");
        passScore.setText(DoubleTrans.doubleTrans(data.getPass_score()) + "分");
        questionNum.setText(data.getQuestion_count() + "题");
        // For example, times 2 shows 已答2次，最高 followed by the best score, and times 0 shows 尚未作答.
        tv_score_times.setText(data.getTimes() > 0 ? "已答" + data.getTimes() + "次，最高"
                + DoubleTrans.doubleTrans(data.getStu_score()) + "分" : "尚未作答");
        linearQuestions.setVisibility(data.getTimes() > 0 && !isSurvey() ? View.VISIBLE : View.GONE);
        // The award entry appears only when there is an award and at least one attempt.
        tv_edit.setVisibility(data.getAward() > 0 && data.getTimes() > 0 ? View.VISIBLE : View.GONE);
        // This is the same deadline test as in gotoTest, so the label matches the refusal.
        if (examSupply == 1 || examStatus == 2) {
            gotoTest.setText("已截止");
        } else {
            gotoTest.setText(data.getTimes() > 0 ? "再次作答" : "开始答题");
        }
    }

    @Override
    public void showPostSuccess() {
        photoDone = true;
        ToastUtil.showMessage("照片上传成功");
    }

    @Override
    public void showlogoutSuccess() {
        SharedPreferencesUtil.saveCK(this, "");
        ToastUtil.showMessage("账号已在其他设备答题，已退出登录");
        finish();
    }

    @Override
    public void showpostAwardSuccess() {
        tv_edit.setVisibility(View.GONE);
        ToastUtil.showMessage("领取成功");
    }

    @Override
    public void showCheckSuccess(IntBean intBean) {
        hideloading();
        // 1 opens the test, -1 logs out using the stored person id and user name, and any other
        // value means a wrong code.
        if (intBean.getData() == 1) {
            startTest();
        } else if (intBean.getData() == -1) {
            presenter.logout(SharedPreferencesUtil.getPersonpk_person(this), SharedPreferencesUtil.getUserName(this));
        } else {
            ToastUtil.showMessage("考试码错误");
        }
    }
}
