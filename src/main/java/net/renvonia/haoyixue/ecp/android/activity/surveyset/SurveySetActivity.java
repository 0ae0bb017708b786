/*
 * Loads and saves the practice settings: the question bank, the practice question count (20, 50 or
 * 100) and the simulation count. On open it asks the presenter for the saved settings, and
 * showData fills the bank label, the simulation count and the checkboxes. Typing in the search box
 * asks the presenter for matching banks; showSearchData lists them, and tapping one picks that
 * bank. examid, questioncount and examcount are shared state: showData, the checkbox taps and the
 * search-list taps write them, and Save reads them. The presenter is built in init and detached in
 * onDestroy.
 */
package net.renvonia.haoyixue.ecp.android.activity.surveyset;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.SearchExamAdapter;
import net.renvonia.haoyixue.ecp.android.bean.SearchExamBean;
import net.renvonia.haoyixue.ecp.android.bean.SurveySetBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

/**
 * @describe 练习设置
 */


public class SurveySetActivity extends BaseActivity implements SurveySetContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_examque_name)
    TextView tvExamqueName;
    @BindView(R.id.tv_examque_count)
    TextView tvExamqueCount;
    @BindView(R.id.img01)
    ImageView img01;
    @BindView(R.id.img02)
    ImageView img02;
    @BindView(R.id.img03)
    ImageView img03;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    DXEditText search;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    // 练习题库ID
    int examid;
    // 练习题目数量
    int questioncount;
    /**
     * Created in init and released in onDestroy; afterTextChanged can also create it if it is
     * still null.
     */
    SurveySetPresenter presenter;
    // 仿真数量
    int examcount;

    /**
     * Replaced with a new adapter on every non-empty search result, so it always belongs to the
     * list now on screen.
     */
    SearchExamAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_set);
        // Binding must come before init and initEditext, because both touch the bound views
        // (search and the labels).
        ButterKnife.bind(this);

        init();
        initEditext();
    }

    /**
     * The hint is set before the request goes out, so the search box is ready while the settings
     * load.
     */
    private void init() {
        setHint();
        presenter = new SurveySetPresenter(this);
        presenter.getData();
    }

    /**
     * Builds a hint with a search icon in front of the text: the leading "a" is only a placeholder
     * character that the image span draws over.
     */
    private void setHint() {
        // 用于显示SpannableString文件
        SpannableString sstring = new SpannableString("a搜索题库");
        // 加载drawable目录下search图片
        Drawable drawable = getResources().getDrawable(
                R.drawable.search);
        // 指定图片大小
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 跨度
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The span covers only index 0 to 1, so just the placeholder "a" is replaced by the icon
        // and the rest of the hint shows as text.
        sstring.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        search.setHint(sstring);
    }

    private void initEditext() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Searches on every edit. Empty text sends no request, so clearing the box leaves the
            // last result list on screen.
            @Override
            public void afterTextChanged(Editable s) {
                // Makes sure the presenter exists before searching, so an edit never calls through
                // a null reference.
                if (presenter==null){
                    presenter = new SurveySetPresenter(SurveySetActivity.this);
                }
                if (s.toString() != null && !s.toString().equals("")) {
                    presenter.searchData(s.toString());
                }
            }
        });
    }

    /**
     * Save checks questioncount first, so when both values are 0 only the count message shows.
     * With examid 12, questioncount 50 and examcount 200, the map sent is pk_catalog "12",
     * question_count "50" and sim_question_count "200", all as strings. examcount is not checked
     * here, because showData always gives it a non-zero value.
     */
    @OnClick({R.id.btnBack, R.id.save,  R.id.img01, R.id.img02, R.id.img03})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.save) {
            if (questioncount == 0 || examid == 0) {
                if (questioncount == 0) {
                    ToastUtil.showMessage("请选择练习题目数量");
                } else {
                    if (examid == 0) {
                        ToastUtil.showMessage("请选择练习题库");
                    }
                }
            } else {
                Map<String, String> parm = new HashMap<>();
                parm.put("pk_catalog", examid + "");
                parm.put("question_count", questioncount + "");
                parm.put("sim_question_count", examcount + "");
                presenter.saveData(parm);
            }
        } else if (id == R.id.img01) {
            // The three checkboxes act as one radio group: the tapped one turns yellow, the other
            // two are cleared, and questioncount is set to that box's value (img01 100, img02 50,
            // img03 20).
            img01.setImageResource(R.drawable.checkbox_yellow);
            img03.setImageResource(R.drawable.checkbox_un);
            img02.setImageResource(R.drawable.checkbox_un);
            questioncount = 100;
        } else if (id == R.id.img02) {
            img02.setImageResource(R.drawable.checkbox_yellow);
            img01.setImageResource(R.drawable.checkbox_un);
            img03.setImageResource(R.drawable.checkbox_un);
            questioncount = 50;
        } else if (id == R.id.img03) {
            img03.setImageResource(R.drawable.checkbox_yellow);
            img01.setImageResource(R.drawable.checkbox_un);
            img02.setImageResource(R.drawable.checkbox_un);
            questioncount = 20;
        }
    }

    /**
     * Detaches only when a presenter exists; a detached presenter should no longer call back into
     * this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.detach();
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
    public void showSuccess() {
        ToastUtil.showMessage("保存成功");
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    /**
     * Fills the screen from saved settings. A missing or empty bank name resets examid to 0, so
     * Save is blocked until a bank is picked. A simulation count of 0 falls back to 200. Any
     * question count other than 20, 50 or 100 clears all boxes and sets questioncount to 0, so
     * Save asks for a count.
     */
    @Override
    public void showData(SurveySetBean result) {
        SurveySetBean.DataBean data = result.getData();
        if (data.getCatalog_name() != null && !data.getCatalog_name().equals("")) {
            tvExamqueName.setText(data.getCatalog_name());
            examid = data.getPk_catalog();
        } else {
            tvExamqueName.setText("请选择题库");
            examid = 0;
        }
        if (data.getSim_question_count() != 0) {
            tvExamqueCount.setText(data.getSim_question_count() + "");
            examcount = data.getSim_question_count();
        } else {
            tvExamqueCount.setText("200");
            examcount = 200;
        }
        if (data.getQuestion_count() == 20) {
            img03.setImageResource(R.drawable.checkbox_yellow);
            img01.setImageResource(R.drawable.checkbox_un);
            img02.setImageResource(R.drawable.checkbox_un);
            questioncount = 20;
        } else if (data.getQuestion_count() == 50) {
            img02.setImageResource(R.drawable.checkbox_yellow);
            img01.setImageResource(R.drawable.checkbox_un);
            img03.setImageResource(R.drawable.checkbox_un);
            questioncount = 50;
        } else if (data.getQuestion_count() == 100) {
            img01.setImageResource(R.drawable.checkbox_yellow);
            img03.setImageResource(R.drawable.checkbox_un);
            img02.setImageResource(R.drawable.checkbox_un);
            questioncount = 100;
        } else {
            img03.setImageResource(R.drawable.checkbox_un);
            img01.setImageResource(R.drawable.checkbox_un);
            img02.setImageResource(R.drawable.checkbox_un);
            questioncount = 0;
        }
    }

    /**
     * Null or empty results change nothing, so the previous list stays visible. Each non-empty
     * result gets a fresh layout manager and adapter.
     */
    @Override
    public void showSearchData(SearchExamBean result) {
        final List<SearchExamBean.DataBean> data = result.getData();
        if (data != null && data.size() > 0) {
            recyclerList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SearchExamAdapter(this, data);
            recyclerList.setAdapter(adapter);
            adapter.setLisnter(new SearchExamAdapter.onItemseachClick() {
                // position indexes into the data list captured from this result. Picking an item
                // only updates examid and the bank label; nothing is saved until Save is tapped.
                @Override
                public void onclick(int position) {
                    SearchExamBean.DataBean dataBean = data.get(position);
                    examid = dataBean.getPkid();
                    tvExamqueName.setText(dataBean.getCode_name());
                }
            });
        }
    }

    /**
     * Sets ifclick to 1 on the element at position and returns a new list holding the same element
     * objects, so the flag change is also visible through the original list. A position outside
     * the range flags nothing.
     */
    private List<SearchExamBean.DataBean> getlists(List<SearchExamBean.DataBean> list, int position) {
        List<SearchExamBean.DataBean> listss = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIfclick(1);
            }
            listss.add(list.get(i));
        }
        return listss;
    }
}
