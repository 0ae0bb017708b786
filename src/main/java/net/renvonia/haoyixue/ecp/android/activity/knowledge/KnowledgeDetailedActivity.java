/*
 * Shows one course's detail screen. It reads the course id from the launching Intent and asks
 * CourseDetailPresenter to load the course; on success it fills the cover, counts, thumb state and
 * status labels, then builds four tabs (chapters, introduction, discussion, assessment) in a
 * ViewPager. The header scroll distance of the SuspendedLayout is computed per tab from its
 * content height and cached in the height array. Each successful load is saved as JSON so a later
 * failed load can redraw from that cache.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.simple.SimpleFragmentPagerAdapter;
import net.renvonia.haoyixue.ecp.android.bean.CourseDetail;
import net.renvonia.haoyixue.ecp.android.fragment.knowledge.AssessFragment;
import net.renvonia.haoyixue.ecp.android.fragment.knowledge.DiscussionAreaFragment;
import net.renvonia.haoyixue.ecp.android.fragment.knowledge.IntroduceFragment;
import net.renvonia.haoyixue.ecp.android.fragment.knowledge.chapter.ChapterFragment;
import net.renvonia.haoyixue.ecp.android.helper.other.OldExamBackRequestServerHelper;
import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.widget.CustomLineLengthTabLayout;
import net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView;
import net.renvonia.haoyixue.ecp.android.widget.MultiScrollableViewHelper;
import net.renvonia.haoyixue.ecp.android.widget.SuspendedLayout;

/**
 * 课程详情页
 */

public class KnowledgeDetailedActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CourseDetailedContract.View {

    //视频bannel
    @BindView(R.id.layout_knowledge_detailed_scroller)
    SuspendedLayout videoScroll;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.layout_knowledge_detailed_content)
    ViewPager videoPager;
    @BindView(R.id.layout_knowledge_detailed_title)
    TextView title;
    @BindView(R.id.layout_knowledge_detailed_tabs)
    CustomLineLengthTabLayout tabs;

    //fragments;
    private List<Fragment> fragments;
    @BindView(R.id.label_force)
    LabelTriangleView labelForce;
    @BindView(R.id.label_finished)
    LabelTriangleView labelFinished;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_count_see)
    TextView tvCountSee;
    @BindView(R.id.tv_count_thumb)
    TextView tvCountThumb;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.btnBack)
    ImageView btnBack;

    /**
     * Course id from the "pk_course" extra; -1 when the extra is missing.
     */
    private int pkid;
    /**
     * Cached header scroll height for each tab index 0 to 3; -1 means not yet computed, and a
     * cached value is reused when a tab is selected again.
     */
    private final int[] height = new int[]{-1, -1, -1, -1};
    private Unbinder unBinder;
    /**
     * Course intro kept for onPageSelected, which substitutes a placeholder while it is still
     * null.
     */
    private String introduce;

    /**
     * True when reg_state is above 1; set in showCourse before initView reads it to decide whether
     * the assessment tab gets setIfcan(1).
     */
    private boolean allend = true;
    /**
     * Value of do_eval_after_course from the course config JSON, false when the config or the key
     * is absent.
     */
    private boolean ifshoud;
    /**
     * Set once a course has been shown; page changes before that are ignored.
     */
    private boolean hasInitData;
    /**
     * Whether the user has already given a thumb-up; flipped on each updateThumbCount.
     */
    private boolean isAgree;
    private CourseDetailedContract.Presenter presenter;

    /**
     * Both start overloads put the id under "pk_course", the key onCreate reads back.
     */
    public static void start(Context context, int pkid) {
        Intent intent = new Intent(context.getApplicationContext(), KnowledgeDetailedActivity.class);
        intent.putExtra("pk_course", pkid);
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, int pkid) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), KnowledgeDetailedActivity.class);
        intent.putExtra("pk_course", pkid);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_video_player);
        unBinder = ButterKnife.bind(this);

        // The translucent status bar is only requested on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        pkid = getIntent().getIntExtra("pk_course", -1);

        // Tabs and labels are not built here; they are created in showCourse once data arrives.
        initData();

    }

    private void initData() {
        presenter = new CourseDetailPresenter(this);
        presenter.loadData(pkid);
    }

    /**
     * Builds the four tabs from loaded course data; it runs from showCourse after allend is set,
     * because the assessment setup depends on it.
     */
    private void initView(CourseDetail.DataBean data) {
        List<CourseDetail.DataBean.EpisodesBean> episodes = data.getEpisodes();
        String[] title = {"章节", "介绍", "讨论区", "评估",};

        String author = "";
        // A null sabaid is replaced by an empty string before it is passed to AssessFragment.
        if (data.getSabaid() == null) {
            data.setSabaid("");
        }

        // Joins up to three teacher names: teacher2 gets a full-width comma before it and teacher3
        // an ASCII comma, so teachers "A" and "C" alone give "A,C". With no names the text becomes
        // "no lecturer yet".
        if (data.getTeacher1() != null && !data.getTeacher1().equals("")) {
            author = author + data.getTeacher1();
        }
        if (data.getTeacher2() != null && !data.getTeacher2().equals("")) {
            author = author + "，" + data.getTeacher2();
        }
        if (data.getTeacher3() != null && !data.getTeacher3().equals("")) {
            author = author + "," + data.getTeacher3();
        }

        if (author.equals("")) {
            author = "暂无讲师";
        }

        // The config string is parsed as JSON only when it is non-empty; a missing
        // do_eval_after_course key counts as false.
        if (data.getConfig() != null && !data.getConfig().equals("")) {
            JSONObject json = JSON.parseObject(data.getConfig());
            if (json.containsKey("do_eval_after_course")) {
                ifshoud = json.getBoolean("do_eval_after_course");
            } else {
                ifshoud = false;
            }
        } else {
            ifshoud = false;
        }

        // Fragment order must match the title array and the tab positions 0 to 3 used by
        // updateScrollableLayoutHelpStatus and onViewClicked, which casts index 0 to
        // ChapterFragment.
        fragments = new ArrayList<>(4);
        fragments.add(new ChapterFragment(episodes, this, pkid));
        fragments.add(new IntroduceFragment(author, data.getNav(), data.getIntro()));
        fragments.add(new DiscussionAreaFragment(pkid));
        AssessFragment assessFragment = new AssessFragment(data.getSabaid(), data.getPkid());
        fragments.add(assessFragment);

        // The assessment tab gets setIfcan(1) only when evaluation after the course is configured
        // and the course is not yet finished.
        if (ifshoud) {
            if (!allend) {
                assessFragment.setIfcan(1);
            }
        }

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                title, fragments);

        videoPager.setAdapter(adapter);
        tabs.setupWithViewPager(videoPager);

        // Sizes the header for the chapter tab right away with the episode count, which also fills
        // height[0] for later reuse.
        updateScrollableLayoutHelpStatus(0, episodes.size());

        videoPager.addOnPageChangeListener(this);


        OldExamBackRequestServerHelper.requestServerByCourse();//上传缓存里的旧版考试结果至服务端
    }

    /**
     * 根据不同的fragment类型，更新包含具体内容的ScrollableContainer
     */
    public void updateScrollableLayoutHelpStatus(int position, int size) {
        // Every fragment in the list is cast to ScrollableContainer, so each tab fragment must
        // implement it.
        MultiScrollableViewHelper.ScrollableContainer scrollableContainer = (MultiScrollableViewHelper.ScrollableContainer) fragments.get(position);
        videoScroll.getHelper().setCurrentScrollableContainer(scrollableContainer);

        // A size of -1 means a page change: a cached height is reused without measuring. With size
        // -1 and nothing cached for tab 0, 2 or 3, only resetHeaderScrollHeight runs below,
        // because every computing branch needs a size of at least 0.
        if (height[position] != -1 && size == -1) {
            videoScroll.setHeaderScrollHeight(height[position]);
        } else if (position == 1) {
            // The introduction tab never scrolls the header away.
            height[position] = 0;
            videoScroll.setHeaderScrollHeight(0);
        } else {
            int headerHeight = DensityUtils.dip2px(this, 260);//视频高度
            int tabHeight = DensityUtils.dip2px(this, 40);//tabHead高度

            int screenH = DensityUtils.getScreenH(this);
            // Space left under the 260dp video header and the 40dp tab strip on the first screen.
            int firstScreeLeftHeight = screenH - headerHeight - tabHeight;//首屏剩余的高度；

            videoScroll.resetHeaderScrollHeight();
            //具体高度具体对待
            //详情页向上移动的距离 = 列表高度 - 首屏剩余高度
            if (position == 0 && size >= 0) {
                // Chapter rows count as 50dp each. For example, 10 episodes make 500dp; on a
                // 640dp-tall screen 340dp remain, so the header scrolls 160dp. A list that fits
                // gives an offset of 0.
                int listHeight = DensityUtils.dip2px(this, 50) * size;
                int listHeadScrollOffset = listHeight - firstScreeLeftHeight;
                if (listHeadScrollOffset < 0) {
                    listHeadScrollOffset = 0;
                }

                videoScroll.setHeaderScrollHeight(listHeadScrollOffset);
                height[position] = listHeadScrollOffset;
            }

            if (position == 2 && size >= 0) {
                // An empty discussion list keeps the header fixed.
                if (size == 0) {
                    videoScroll.setHeaderScrollHeight(0);
                    height[position] = 0;
                } else {
                    int listLastPosition = DensityUtils.dip2px(this, 5);

                    RecyclerView view = (RecyclerView) scrollableContainer.getScrollableView();
                    RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();//最末尾
                    // Sums the measured heights of the rows laid out up to the last visible one;
                    // positions with no view add nothing.
                    int currentListHeight = 0;
                    for (int i = 0; i < lastVisibleItemPosition + 1; i++) {
                        View v = ((LinearLayoutManager) layoutManager).findViewByPosition(i);
                        if (v != null) {
                            currentListHeight = currentListHeight + v.getMeasuredHeight();
                        }
                    }
                    // Another 70dp is reserved for the reply-writing area, and a positive offset
                    // gets a 5dp margin added.
                    firstScreeLeftHeight = firstScreeLeftHeight - DensityUtils.dip2px(this, 70);//减去撰写回复部分的高度
                    int listHeadScrollOffset = currentListHeight - firstScreeLeftHeight;

                    if (listHeadScrollOffset < 0) {
                        listHeadScrollOffset = 0;
                    } else {
                        listHeadScrollOffset = listHeadScrollOffset + listLastPosition;
                    }

                    videoScroll.setHeaderScrollHeight(listHeadScrollOffset);
                    height[position] = listHeadScrollOffset;
                }
            }

            if (position == 3 && size >= 0) {
                int assessLastPosition = DensityUtils.dip2px(this, 10);
                // Assessment items count as 180dp each; with more than one item a 10dp margin is
                // added even when the clamped offset is 0.
                int assessHeight = DensityUtils.dip2px(this, 180) * size;
                int ifassessHead = assessHeight - firstScreeLeftHeight;
                if (ifassessHead < 0) {
                    ifassessHead = 0;
                }
                if (size > 1) {
                    ifassessHead = ifassessHead + assessLastPosition;
                }

                videoScroll.setHeaderScrollHeight(ifassessHead);
                height[position] = ifassessHead;
            }
        }


    }

    @OnClick({R.id.video_play, R.id.btnBack, R.id.iv_thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_play://播放课程
                // Plays the course through the chapter fragment. Any exception, including
                // fragments still being null before the course has loaded, becomes a "data error"
                // toast.
                try {
                    ((ChapterFragment) fragments.get(0)).itemClickDeal(-1, null);
                } catch (Exception e) {
                    ToastUtil.showMessage("数据有误");
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.iv_thumb:
                // A request is only sent while isAgree is false, and it always asks to agree; once
                // agreed, taps are ignored.
                if (!isAgree) {
                    presenter.toggleThumb(pkid, !isAgree);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tab changes before the first successful load are ignored, since the fragments and the
        // intro do not exist yet.
        if (hasInitData) {
            // codeid stays null for the assessment tab at position 3.
            String codeid = null;
            if (position == 0) {
                codeid = "040101";
            }
            if (position == 1) {
                codeid = "040102";
            }
            if (position == 2) {
                codeid = "040103";
            }
            String introduceStr = "";
            // A null intro is replaced by the text "network request failed" before it is sent.
            if (introduce == null) {
                introduceStr = "网络请求失败";
            } else {
                introduceStr = introduce;
            }
            requestMemoryToServer(pkid, "", introduceStr, codeid);
            // Passing -1 reuses the height cached for this tab.
            updateScrollableLayoutHelpStatus(position, -1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }

        if (videoPager != null) {
            videoPager.removeOnPageChangeListener(this);
        }

        // Detaching the presenter nulls its view, so network results that arrive after this are
        // dropped and never touch unbound views.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        // The ButterKnife bindings are released only after the listener removal, which still uses
        // videoPager.
        unBinder.unbind();
        unBinder = null;
    }

    public void setCourseFinish() { //设置课程完成
        // Marks the course as learned only if the finished label is not GONE; after showCourse it
        // is always visible.
        if (labelFinished.getVisibility() != View.GONE) {
            labelFinished.setText("已\n学\n习");
            labelFinished.setBackgroundColorWithTriangle(getResources().getColor(R.color.green_finish));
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
    public void showCourse(CourseDetail.DataBean result) {
        // Each shown course triggers a read record for its pkid, including one redrawn from the
        // cache.
        presenter.addReadRecord(result.getPkid());
        // The cache key is the class simple name plus the course id, e.g.
        // "KnowledgeDetailedActivity42" for course 42; showErrorView reads the same key.
        String keyCache = getClass().getSimpleName().concat(String.valueOf(pkid));
        SharedPreferencesUtil.saveHttpCache(this, keyCache, JSON.toJSONString(result));

        // Enables onPageSelected handling.
        hasInitData = true;
        String cover_pic = result.getCover_pic();//加载背景
        ImageLoaderUtils.loadImage(this, cover_pic, image, R.mipmap.default_cover);

        tvCountSee.setText(String.valueOf(result.getRead_count()));
        tvCountThumb.setText(String.valueOf(result.getThumbup_count()));
        isAgree = result.isIs_agree();
        int res;
        if (result.isIs_agree()) {
            res = R.mipmap.thumbup;
        } else {
            res = R.mipmap.thumbup_outline;
        }
        ivThumb.setImageResource(res);

        title.setText(result.getCourse_name());

        // forced may arrive as a Boolean or as a number. A number makes the cast throw, and its
        // text is then parsed: "1.0" gives 1 and true, anything else gives false. A null value
        // also throws on unboxing and leaves forced false.
        boolean forced = false;
        try {
            forced = (boolean) result.getForced();
        } catch (Exception e) {
            if (result.getForced() != null) {
                Double number = Double.valueOf(result.getForced().toString());
                int intnumber = number.intValue();
                Log.e("forced", intnumber + "");
                if (intnumber == 1) {
                    forced = true;
                } else forced = false;
            }
        }
        // A course that is not forced shows only the finished label: a green "learned" when
        // reg_state is above 1, otherwise "not finished". A forced course shows the same finished
        // label plus a "required" label.
        if (!forced) {
            labelForce.setVisibility(View.GONE);
            labelFinished.setVisibility(View.GONE);
            if (result.getReg_state() > 1) {
                labelFinished.setVisibility(View.VISIBLE);
                labelFinished.setText("已\n学\n习");
                labelFinished.setBackgroundColorWithTriangle(getResources().getColor(R.color.green_finish));
            } else {
                labelFinished.setVisibility(View.VISIBLE);
                labelFinished.setText("未\n完\n成");
            }

        } else {
            if (result.getReg_state() > 1) {
                labelFinished.setVisibility(View.VISIBLE);
                labelFinished.setText("已\n学\n习");
                labelFinished.setBackgroundColorWithTriangle(getResources().getColor(R.color.green_finish));

                labelForce.setVisibility(View.VISIBLE);
                labelForce.setText("必\n修");
                labelForce.setBackgroundColorWithTriangle(getResources().getColor(R.color.c5_1));
            } else {
                labelFinished.setVisibility(View.VISIBLE);
                labelFinished.setText("未\n完\n成");

                labelForce.setVisibility(View.VISIBLE);
                labelForce.setText("必\n修");
                labelForce.setBackgroundColorWithTriangle(getResources().getColor(R.color.c5_1));
            }
        }
        // allend and introduce must be set before initView, which reads allend when it configures
        // the assessment tab.
        allend = result.getReg_state() <= 1 ? false : true;
        introduce = result.getIntro();
        initView(result);
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showErrorView() {
        // On a failed load, redraws the last successfully shown copy of this course from the
        // SharedPreferences cache; with no cache, only the error toast appears.
        String keyCache = getClass().getSimpleName().concat(String.valueOf(pkid));
        String jsonCache = SharedPreferencesUtil.getHttpCache(this, keyCache);
        if (!TextUtils.isEmpty(jsonCache)) {
            CourseDetail.DataBean dataBean = JSON.parseObject(jsonCache, CourseDetail.DataBean.class);
            showCourse(dataBean);
        }
    }

    @Override
    public void updateThumbCount(int data) {
        // The local agreed state flips on every successful response, and the count shown is the
        // server's value.
        isAgree = !isAgree;
        int i = isAgree ? R.mipmap.thumbup : R.mipmap.thumbup_outline;
        ivThumb.setImageResource(i);
        tvCountThumb.setText(String.valueOf(data));
    }
}
