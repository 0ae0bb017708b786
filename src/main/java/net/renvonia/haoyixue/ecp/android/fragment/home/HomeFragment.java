/*
 * Drives the home tab: it shows a cached home payload at once, asks HomePresenter for fresh data,
 * and turns each result into a slide banner, a grid of shortcut buttons, a stack of per-action
 * module cards, the school label and the unread badge on MainActivity. Call order matters:
 * EventBus is registered in onCreate, views and the presenter are bound in onCreateView, and the
 * first load starts in onActivityCreated. The view half is torn down in onDestroyView, while
 * EventBus and the download listeners live until onDestroy. Article, PDF and EPUB items are
 * downloaded and opened here, and their results come back through onActivityResult. Two update
 * paths run side by side: a server build number compared in checkUpdate, and a PgyUpdateManager
 * check whose APK download is tracked through DownloadManager, a content observer and a completion
 * receiver.
 */
package net.renvonia.haoyixue.ecp.android.fragment.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fbreader.common.FBReaderHelper;
import com.google.gson.Gson;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.yanzhenjie.permission.Permission;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewNewActivity;
import net.renvonia.haoyixue.ecp.android.activity.H5Activity;
import net.renvonia.haoyixue.ecp.android.activity.PDFReaderActivity;
import net.renvonia.haoyixue.ecp.android.activity.QuestionSearch.QuestionSearchActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.DefaultActivity;
import net.renvonia.haoyixue.ecp.android.activity.ebooklist.EbookListActivity;
import net.renvonia.haoyixue.ecp.android.activity.exam.ExamlistActivity;
import net.renvonia.haoyixue.ecp.android.activity.expert.ExpertListActivity;
import net.renvonia.haoyixue.ecp.android.activity.jumplist.MyCourseActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeShareActivity;
import net.renvonia.haoyixue.ecp.android.activity.learningexchange.LearningExchangeListActivity;
import net.renvonia.haoyixue.ecp.android.activity.login.LoginActivity;
import net.renvonia.haoyixue.ecp.android.activity.main.MainActivity;
import net.renvonia.haoyixue.ecp.android.activity.news.NewsActivity;
import net.renvonia.haoyixue.ecp.android.activity.ranklist.RankListActivity;
import net.renvonia.haoyixue.ecp.android.activity.requiredcourse.list.RequiredCourseListActivity;
import net.renvonia.haoyixue.ecp.android.activity.splash.LoadingActivity;
import net.renvonia.haoyixue.ecp.android.adapter.GotoButtonAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeQuestionAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeQuestionsAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeEpubAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeFiveAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeFourAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeLiveAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeSixAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeThreeAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeTwoAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.ItemDecoration;
import net.renvonia.haoyixue.ecp.android.bean.DomainsBean;
import net.renvonia.haoyixue.ecp.android.bean.ExamBean;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeEpub;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeFive;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeSix;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeTwoAndThree;
import net.renvonia.haoyixue.ecp.android.bean.User;
import net.renvonia.haoyixue.ecp.android.helper.other.GlideImageLoader;
import net.renvonia.haoyixue.ecp.android.manager.NoAllowScrollRecycleGridManager;
import net.renvonia.haoyixue.ecp.android.manager.NoAllowScrollRecycleManager;
import net.renvonia.haoyixue.ecp.android.rpc.NameValuePair;
import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;
import net.renvonia.haoyixue.ecp.android.utils.DialogUtil;
import net.renvonia.haoyixue.ecp.android.utils.NetworkUtil;
import net.renvonia.haoyixue.ecp.android.utils.PermissionCheckUtil;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.SystemTool;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownload;
import net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownloadListener;
import net.renvonia.haoyixue.ecp.android.widget.HomeDynamicModuleLayout;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (HomeContract.View), the banner's page and click listener, the
 * pull-to-refresh listener and the click target for the "more" link of every dynamic module, so
 * all of these callbacks land on this one instance.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, HomeDynamicModuleLayout.MoreClickListener, HomeContract.View, SwipeRefreshLayout.OnRefreshListener, OnBannerListener {
    private static final int REQUEST_CODE_VIDEO = 10;
    /**
     * One request code is shared by server article pages (plain and comment-enabled), the banner
     * article action and the PDF reader, so onActivityResult cannot tell them apart and relies on
     * articleid and isreadss to know which article was read.
     */
    private static final int REQUEST_CODE_PDF = 20;
    private static final int REQUEST_CODE_EPUB = 30;

    /**
     * Host activity, cast once in onCreateView; downloadFile casts it further to MainActivity, so
     * any host that opens documents must be a MainActivity.
     */
    private DefaultActivity parentActivity;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.mid_content_layout)
    LinearLayout midContentLayout;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.more_button_layout)
    LinearLayout moreButtonLayout;
    @BindView(R.id.more_button_content)
    FrameLayout moreButtonContent;
    @BindView(R.id.close_more_bottom_content)
    FrameLayout closeMoreBottomContent;
    @BindView(R.id.close_more_bottom)
    ImageView closeMoreBottom;
    @BindView(R.id.dynamic_module_layout)
    LinearLayout dynamicModuleLayout;

    @BindView(R.id.tv_college)
    TextView tvCollege;
    @BindView(R.id.iv_choose_college)
    ImageView ivChooseCollege;

    @BindView(R.id.ll_choose_college)
    LinearLayout llChooseCollege;
    /**
     * One dot per banner page, rebuilt by addIndicator; onPageSelected indexes it by page
     * position, so its size must match the banner's image list.
     */
    private List<ImageView> circleIndicator = new ArrayList<>();

    @BindView(R.id.placeholder_view)
    View placeholderView;

    /**
     * Index of the dot currently drawn as selected; reset to 0 whenever the dots are rebuilt so
     * the next page change clears the right one.
     */
    private int lastPosition;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private HomeContract.Presenter presenter;
    private Unbinder unbinder;

    /**
     * Filled only by refreshCollege.
     */
    private List<Home.DataBean.Domains> domains;
    /**
     * Domain list from the last showDominData call; the college dialog's selected position indexes
     * into it, so it must stay in the same order as the names shown.
     */
    private List<DomainsBean.DataBean> homedomains;
    /**
     * Slides behind the banner, kept so OnBannerClick can map a page position back to its action;
     * an empty list means the banner shows only the default cover.
     */
    private List<Home.DataBean.SlideBean> slideimg;
    /**
     * Set when an article is opened; true means the article was unread, and the REQUEST_CODE_PDF
     * result then asks the presenter to mark articleid as read.
     */
    private boolean isreadss = false;
    private int articleid = 0;
    /**
     * Set to 1 when an exam screen (request 666) returns; the next showHomeData then skips
     * rebuilding the shortcut buttons once and resets it to 0, so an expanded button grid is not
     * collapsed by that reload.
     */
    int backstate = 0;
    FBReaderHelper fbReaderHelper;
    /**
     * Checked by playEpubData and playData: when a Uri is already held the file is opened
     * directly, otherwise it is downloaded first.
     */
    private Uri epuburi;
    private Uri uri;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // destroyed; onMessageEvent therefore checks the presenter for null.
        EventBus.getDefault().register(this);
        // Starts the PgyUpdateManager check once per fragment instance, independent of the server
        // build check done in checkUpdate.
        updatePgy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        parentActivity = (DefaultActivity) getActivity();
        unbinder = ButterKnife.bind(this, rootView);

        // A new presenter is created with every view and detached in onDestroyView, so every
        // presenter call must happen between these two points.
        presenter = new HomePresenter(this);

        // Holds the connection helper to the FBReader service used to open downloaded EPUB files.
        fbReaderHelper = new FBReaderHelper(parentActivity);

        // Pull-to-refresh calls onRefresh, which reloads the current domain; showLoading and
        // hideLoading drive the same spinner.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.labelBgColor);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife fields, so any callback arriving later must not touch
        // the bound views.
        unbinder.unbind();

        if (presenter != null) {
            // Detaching before dropping the reference keeps a late network reply from calling back
            // into the destroyed view.
            presenter.detach();
            presenter = null;
        }
        if (banner != null) {
            // Releases the banner's autoplay and handlers; the field is set to null afterwards.
            banner.releaseBanner();
            banner = null;
        }

    }

    @OnClick({R.id.ll_choose_college, R.id.close_more_bottom_content, R.id.more_button_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_college:
                // Requests the list of domains for the current domain; the reply arrives in
                // showDominData, which opens the choice dialog.
                presenter.getDomins(Utils.getPkDomain());
                break;
            case R.id.close_more_bottom_content:
                // The grid adapter is always a GotoButtonAdapter set by refreshButtons; collapsing
                // swaps the close bar back for the stacked-icons "more" bar.
                GotoButtonAdapter adapter = (GotoButtonAdapter) recyclerView.getAdapter();
                adapter.setShowMore(false);
                adapter.notifyDataSetChanged();

                moreButtonLayout.setVisibility(View.VISIBLE);
                closeMoreBottomContent.setVisibility(View.GONE);
                break;

            case R.id.more_button_layout:
                // 展开
                GotoButtonAdapter adapter1 = (GotoButtonAdapter) recyclerView.getAdapter();
                // The grid may not have an adapter yet when no home data has arrived, so expanding
                // is skipped in that case.
                if(adapter1 != null) {
                    adapter1.setShowMore(true);
                    adapter1.notifyDataSetChanged();

                    moreButtonLayout.setVisibility(View.GONE);
                    closeMoreBottomContent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int headerScaleAreaHeight; // 顶部渐变高度
        // Starts as the 50dp title bar alone; on KitKat and later the status bar height is added
        // because the layout then draws under a transparent status bar.
        headerScaleAreaHeight = DensityUtils.dpi2px(getActivity(), 50);// status+title50

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4以上支持状态栏透明化
            int windowStatusBarHeight = DensityUtils.getWindowStatusBarHeight(parentActivity);

            // 设置占位视图的高度为status高度
            placeholderView.getLayoutParams().height = windowStatusBarHeight;
            headerScaleAreaHeight = windowStatusBarHeight + DensityUtils.dpi2px(getActivity(), 50);// status+title 高度
        }

        // Copied into an effectively final local so the anonymous scroll listener can capture it.
        int finalHeaderScaleAreaHeight = headerScaleAreaHeight;
        NestedScrollView.OnScrollChangeListener listener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // 头部文字透明改变算法
                float alpha = scrollY / (1.6f * (finalHeaderScaleAreaHeight));
                if (alpha > 1) {
                    alpha = 1;
                }
                titleLayout.setAlpha(alpha);
            }
        };
        scrollView.setOnScrollChangeListener(listener);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cache key is the class's simple name, the same key showHomeData and showCheckData
        // write under, so renaming the class orphans the old cache.
        String cacheName = getClass().getSimpleName();
        String cacheStr = SharedPreferencesUtil.getHttpCache(parentActivity, cacheName);

        // With a cache, the page renders at once from it with isCache true, so that copy is not
        // written back, and only a background check for a sealed account and fresh person data
        // follows.
        if (!TextUtils.isEmpty(cacheStr)) {
            Gson gson = new Gson();
            Home result = gson.fromJson(cacheStr, Home.class);
            showHomeData(result, true);

            // 后台检查用户有效性
            presenter.checkData(Utils.getPkDomain());
        } else {
            // 无缓存时首次加载
            presenter.loadData(Utils.getPkDomain());
        }
    }

    /**
     * Compares the server's build number with the installed version code and, only when the
     * server's is greater (say 12 against 11), shows the update dialog; the update URL is always
     * stored first so the dialog's confirm reads it back through Utils.
     */
    private void checkUpdate(Home.DataBean.AndroidupdateInfoBean androidupdateInfo) {
        if (androidupdateInfo != null) {
            Utils.setUpdateUrl(androidupdateInfo.getUpdateurl());
            int serverBuildno = androidupdateInfo.getBuildno();
            int clientBuildno = SystemTool.getAppVersionCode(getContext());

            if (serverBuildno > clientBuildno) {
                String info = androidupdateInfo.getInfo();
                DialogUtil.showUpdateDialog(parentActivity, info, new DialogUtil.Update() {
                    @Override
                    public void confirm(DialogInterface dialog) {
                        String updateUrl = Utils.getUpdateUrl();
                        //跳转到浏览器下载
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(updateUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel(DialogInterface dialog) {
                        dialog.cancel();
                    }

                });

            }
        }
    }

    private void addVariableContent(List<Home.DataBean.MainModulesBean> mainModules) {
        // The first set sizes each module's RecyclerView inside its card; the second wraps each
        // card and gives a 10dp gap below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramsMarginBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsMarginBottom.bottomMargin = DensityUtils.dip2px(parentActivity, 10);

        // 移除所有现有的模块
        dynamicModuleLayout.removeAllViews();
        if (mainModules != null) {
            // These collections are appended to by setContentAndStyle, so they must be reset
            // before the loop; otherwise counts from the previous load would add up in the badge.
            listboo = new ArrayList<>();
            listcounts= new ArrayList<>();
            ifshowicon = false;
            // 添加新的模块
            for (int i = 0; i < mainModules.size(); i++) {
                Home.DataBean.MainModulesBean bean = mainModules.get(i);
                // 创建模块
                String action = bean.getAction();
                HomeDynamicModuleLayout contentLayout = new HomeDynamicModuleLayout(parentActivity);
                contentLayout.setAction(action);
                contentLayout.setMoreClickListener(this);
                contentLayout.setTitle(bean.getTittle());
                contentLayout.setRefId(bean.getRefid());
                // A null or empty ref1 becomes "0", so every module carries a non-empty ref1,
                // which the "more" link later passes to moreClickEvent.
                if (bean.getRef1() != null && !bean.getRef1().equals("")) {
                    contentLayout.setRef1(bean.getRef1());
                } else {
                    contentLayout.setRef1("0");
                }
                // 创建模块内容
                RecyclerView recyclerView = new RecyclerView(parentActivity);
                recyclerView.setBackgroundColor(Color.WHITE);// 设置recyclerView背景
                // 设置内容样式和适配器
                setContentAndStyle(bean, action, recyclerView, contentLayout);
                contentLayout.addView(recyclerView, params);
                dynamicModuleLayout.addView(contentLayout, paramsMarginBottom);
            }
            // The tab badge on MainActivity shows when any module reported unread items. A
            // Workshop case that set ifshowicon forces a plain 12x12 dot; otherwise the counts are
            // summed, so 2 unread shares plus 3 unread news show "5" at 15x15, and a sum of 0
            // falls back to the plain dot.
            if (ifUnRead(listboo))
            {
                MainActivity.tv_tagyuandian.setVisibility(View.VISIBLE);
                if (ifshowicon)
                {
                    Utils.setWidth(MainActivity.tv_tagyuandian,12);
                    Utils.setHeight(MainActivity.tv_tagyuandian,12);
                    MainActivity.tv_tagyuandian.setText("");
                }else {
                    int sumCount=getSumCount(listcounts);
                    if (sumCount>0){
                        Utils.setWidth(MainActivity.tv_tagyuandian,15);
                        Utils.setHeight(MainActivity.tv_tagyuandian,15);
                        MainActivity.tv_tagyuandian.setText(""+sumCount);
                    }else {
                        Utils.setWidth(MainActivity.tv_tagyuandian,12);
                        Utils.setHeight(MainActivity.tv_tagyuandian,12);
                        MainActivity.tv_tagyuandian.setText("");
                    }

                }
            }else {
                // No module reported anything unread, or no module that tracks unread state
                // exists, so the badge is hidden.
                MainActivity.tv_tagyuandian.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Per-load flags, one per unread-tracking module: only the share, my-course, news and workshop
     * cases append to it.
     */
    private List<Boolean>  listboo;
    /**
     * Unread counts that the badge adds up; a module contributes only when it shows a number, not
     * a plain dot.
     */
    private List<Integer> listcounts;
    /**
     * Set by the workshop case when it wants a dot without a number; it overrides the summed count
     * for the whole badge.
     */
    private boolean  ifshowicon;
    /**
     * Chooses the layout manager, item spacing and adapter for one module by its action code,
     * records that module's unread state for the tab badge, and finally hides the card when no
     * adapter was made or it has no items. An action code not listed here leaves adapter null, so
     * that card is hidden.
     */
    private void setContentAndStyle(Home.DataBean.MainModulesBean bean, String action,
                                    RecyclerView recyclerView, HomeDynamicModuleLayout contentLayout) {
        RecyclerView.Adapter adapter = null;
        RecyclerView.LayoutManager manager;
        // A 10dp gap used by the item decorations of the grid modules.
        int space = DensityUtils.dip2px(parentActivity, 10);
        switch (action) {
            case "CTCURS":// 知识分享
                // Two columns whose scrolling is handed to the outer NestedScrollView.
                manager = new NoAllowScrollRecycleGridManager(parentActivity, 2);
                recyclerView.setLayoutManager(manager);
                ItemDecoration decoration = new ItemDecoration(space,
                        true, true, true, true);
                recyclerView.addItemDecoration(decoration);
                adapter = new HomeTypeFiveAdapter(bean.getCourses(), parentActivity);
                recyclerView.setAdapter(adapter);
                // Counts courses not yet read; getcount3s walks the list, so getCourses must not
                // be null here.
                int count3s = getcount3s(bean.getCourses());
                if (count3s > 0) {
                    // The module gets the same size pair the tab badge uses, 15 for a numbered
                    // badge and 12 for a plain dot.
                    contentLayout.setlimit(15,15);
                    contentLayout.setIcon(true);
                    listboo.add(true);
                    listcounts.add(count3s);
                    contentLayout.setCount(count3s);
                } else {
                    contentLayout.setlimit(12,12);
                    contentLayout.setIcon(false);
                    listboo.add(false);
                }
                break;


          case "EXPERT":// 大咖视频
                // Three-column expert grid with no unread tracking; a null list leaves the adapter
                // null and the card hidden.
                manager = new NoAllowScrollRecycleGridManager(parentActivity, 3);
                recyclerView.setLayoutManager(manager);
                if (bean.getExperts() != null) {
                    adapter = new HomeTypeFourAdapter(bean.getExperts(), parentActivity);
                    recyclerView.setAdapter(adapter);
                }
                break;
            case "MYCURS":// 个人课程
                // Same grid, spacing and unread counting as the share module, just with this
                // module's own courses.
                manager = new NoAllowScrollRecycleGridManager(parentActivity, 2);
                recyclerView.setLayoutManager(manager);
                ItemDecoration decoration2 = new ItemDecoration(space,
                        true, true, true, true);
                recyclerView.addItemDecoration(decoration2);
                adapter = new HomeTypeFiveAdapter(bean.getCourses(), parentActivity);
                recyclerView.setAdapter(adapter);
                int count3 = getcount3s(bean.getCourses());
                if (count3 > 0) {
                    contentLayout.setlimit(15,15);
                    contentLayout.setIcon(true);
                    listboo.add(true);
                    listcounts.add(count3);
                    contentLayout.setCount(count3);
                } else {
                    contentLayout.setlimit(12,12);
                    contentLayout.setIcon(false);
                    listboo.add(false);
                }
                break;
            case "LRARTL":// 学习交流
                // Single-column list without unread tracking; the article list goes straight to
                // HomeTypeTwoAdapter.
                manager = new NoAllowScrollRecycleManager(parentActivity);
                recyclerView.setLayoutManager(manager);
                adapter = new HomeTypeTwoAdapter(bean.getArticles(), parentActivity);
                recyclerView.setAdapter(adapter);
                break;
            case "TPNEWS":// 前沿资讯
                manager = new NoAllowScrollRecycleGridManager(parentActivity, 2);
                recyclerView.setLayoutManager(manager);
                ItemDecoration decoration5 = new ItemDecoration(space,
                        true, true, true, true);
                recyclerView.addItemDecoration(decoration5);
                adapter = new HomeTypeThreeAdapter(bean.getArticles(), parentActivity);
                recyclerView.setAdapter(adapter);

                List<HomeTypeTwoAndThree> listthree = bean.getArticles();
                // Counts articles flagged unread; as with the courses, the article list must not
                // be null.
                int listcount = getcount2(listthree);
                if (listcount==0)
                {
                    contentLayout.setlimit(12,12);
                    contentLayout.setIcon(false);
                    listboo.add(false);
                }else {
                    contentLayout.setlimit(15,15);
                    contentLayout.setIcon(true);
                    listboo.add(true);
                    contentLayout.setCount(listcount);
                    listcounts.add(listcount);
                }

                // The cast holds because the adapter was created as a HomeTypeThreeAdapter just
                // above.
                HomeTypeThreeAdapter adapter2 = (HomeTypeThreeAdapter) adapter;
                 adapter2.setOnitemclick(new HomeTypeThreeAdapter.onItemTypeClick() {
                     @Override
                     public void onclick(HomeTypeTwoAndThree articlesBean) {

                         // Remembers whether this article was unread, so that the REQUEST_CODE_PDF
                         // result knows whether to mark it read.
                         isreadss = articlesBean.isUnread();
                         // Content source 0 means a server article page: its URL is built from the
                         // server URL, the article pkid and the ck value, and comment-enabled
                         // articles open in the newer web view that also receives the pkid.
                         if (articlesBean.getContent_src() == 0) {
                             String url = Utils.getServerUrl() + "/mvc/page/article/" + articlesBean.getPkid() + ".htm?ck=" + Utils.getCK();
                             if (articlesBean.isAllow_comment()) {
                                 CommonWebViewNewActivity.startForResult(parentActivity, url, articlesBean.getPkid(), REQUEST_CODE_PDF);
                             } else {
                                 CommonWebViewActivity.startForResult(HomeFragment.this, url, REQUEST_CODE_PDF);
                             }
                             articleid = articlesBean.getPkid();


                         } else if (articlesBean.getContent_format() == 1) {
                             //PDFReader
                             playData(articlesBean.getUrl());
                             articleid = articlesBean.getPkid();
                         } else if (articlesBean.getContent_format() == 2) {
                             //video
                         } else if (articlesBean.getContent_format() == 3) {
                             //epub

                         } else if (articlesBean.getContent_format() == 4) {

                         }


                     }
                 });



                break;
            case "WRKSHP":// 排行榜
                manager = new NoAllowScrollRecycleManager(parentActivity);
                recyclerView.setLayoutManager(manager);
                if (bean.getWorkshops() != null) {
                    adapter = new HomeTypeSixAdapter(parentActivity, bean.getWorkshops());
                    recyclerView.setAdapter(adapter);
                    List<HomeTypeSix> list = bean.getWorkshops();

                    // Adds up the unread notices of every workshop's chat room; ifSigns below is
                    // true only when no workshop is signed in.
                    int getcount = getcount(list);
                    // The four outcomes: unread and none signed in shows the number; unread with
                    // one signed in shows a plain dot; nothing unread and none signed in shows
                    // nothing; nothing unread with one signed in still shows a plain dot. Both dot
                    // cases set ifshowicon, so the tab badge also shows a dot.
                    if (getcount > 0) {
                        contentLayout.setIcon(true);
                        listboo.add(true);
                        if (ifSigns(list)) {
                            contentLayout.setlimit(15,15);
                            contentLayout.setCount(getcount);
                            listcounts.add(getcount);
                        }else {
                            contentLayout.setlimit(12,12);
                            ifshowicon=true;
                        }
                    }else {
                        if (ifSigns(list)){
                            contentLayout.setlimit(12,12);
                            contentLayout.setIcon(false);
                            listboo.add(false);
                        }else {
                            contentLayout.setlimit(12,12);
                            contentLayout.setIcon(true);
                            listboo.add(true);
                            ifshowicon=true;
                        }

                    }

                } else {
                        // A missing workshop list requests a full reload of the current domain
                        // instead of drawing the card.
                        presenter.loadData(Utils.getPkDomain());
                }
                break;
            // Quiz cards: when the item's time is still ahead of now, the item's own status is
            // passed; once it has passed, status is forced to 2 and exam_supply 1 is added.
            case "EXAMMD":// 测验
                manager = new LinearLayoutManager(parentActivity);
                recyclerView.setLayoutManager(manager);

                List<ExamBean> exames = bean.getExams();
                if (bean.getExams() != null) {
                    adapter = new HomeQuestionAdapter(parentActivity, exames,1);
                    recyclerView.setAdapter(adapter);
                    HomeQuestionAdapter adapter1 = (HomeQuestionAdapter) adapter;
                    adapter1.setOnItemClickListener(new HomeQuestionAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int status, String name, String tishi, int pkid, int type, long examtime,int pk_paper,int position) {
                       if (examtime>= System.currentTimeMillis())
                       {
                           Intent it = new Intent(parentActivity, QuestionSearchActivity.class);
                           it.putExtra("exam_status", status);
                           it.putExtra("exam_name", name);
                           it.putExtra("exam_tishi", tishi);
                           it.putExtra("exam_id", pkid);
                           it.putExtra("exam_type", type);
                           // show_intro is read from the list by the adapter's position, so the
                           // list must still be the one the adapter was built with.
                           it.putExtra("show_intro", exames.get(position).getShow_intro());

                           // Request code 666 is shared by every exam-type screen;
                           // onActivityResult reloads the page when any of them returns.
                           startActivityForResult(it, 666);
                       }else
                       {
                           Intent it = new Intent(parentActivity, QuestionSearchActivity.class);
                           it.putExtra("exam_status", 2);
                           it.putExtra("exam_supply", 1);
                           it.putExtra("exam_name", name);
                           it.putExtra("exam_tishi", tishi);
                           it.putExtra("exam_id", pkid);
                           it.putExtra("exam_type", type);
                           it.putExtra("show_intro", exames.get(position).getShow_intro());

                           startActivityForResult(it, 666);
                       }
                        }
                    });
                }else {
                    presenter.loadData(Utils.getPkDomain());
                }
                break;
            // Survey cards use the same adapter mode as quizzes, but after the item's time they
            // keep the item's status and only add exam_supply 1.
            case "SURVEY":// 问卷调查
                manager = new LinearLayoutManager(parentActivity);
                recyclerView.setLayoutManager(manager);
                List<ExamBean> exameses = bean.getExams();
                if (bean.getExams() != null) {
                    adapter = new HomeQuestionAdapter(parentActivity, exameses,1);
                    recyclerView.setAdapter(adapter);
                    HomeQuestionAdapter surveyAdapter = (HomeQuestionAdapter) adapter;
                    surveyAdapter.setOnItemClickListener(new HomeQuestionAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int status, String name, String tishi, int pkid, int type,long examtime,int pk_paper,int position) {
                            if (examtime>= System.currentTimeMillis()){
                                Intent it = new Intent(parentActivity, QuestionSearchActivity.class);
                                it.putExtra("exam_status", status);
                                it.putExtra("exam_name", name);
                                it.putExtra("exam_tishi", tishi);
                                it.putExtra("exam_id", pkid);
                                it.putExtra("exam_type", type);
                                it.putExtra("show_intro", exameses.get(position).getShow_intro());
                                startActivityForResult(it, 666);
                            }else {
                                Intent it = new Intent(parentActivity, QuestionSearchActivity.class);
                                it.putExtra("exam_status", status);
                                it.putExtra("exam_supply", 1);
                                it.putExtra("exam_name", name);
                                it.putExtra("exam_tishi", tishi);
                                it.putExtra("exam_id", pkid);
                                it.putExtra("exam_type", type);
                                it.putExtra("show_intro", exameses.get(position).getShow_intro());
                                startActivityForResult(it, 666);
                            }
                        }
                    });
                } else {
                    presenter.loadData(Utils.getPkDomain());
                }
                break;
            // Formal exams use a separate adapter and pass exam_type 0 whatever the item reports,
            // plus the full exam detail read by position from testexams; exam_supply 1 is added
            // only when the item's time is already before now.
            case "EXAMIN":// 考试
                manager = new LinearLayoutManager(parentActivity);
                recyclerView.setLayoutManager(manager);
                List<ExamBean> testexams = bean.getExams();
                if (bean.getExams() != null) {
                    adapter = new HomeQuestionsAdapter(parentActivity, testexams);
                    recyclerView.setAdapter(adapter);

                    HomeQuestionsAdapter examAdapter = (HomeQuestionsAdapter) adapter;
                    examAdapter.setOnItemClickListener(new HomeQuestionsAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int status, String name, String tishi, int pkid, int type, long examtime, int pk_paper,int position) {
                            Intent it = new Intent(parentActivity, QuestionSearchActivity.class);
                            it.putExtra("exam_status", status);
                            if (examtime< System.currentTimeMillis()){
                                it.putExtra("exam_supply", 1);
                            }
                            it.putExtra("exam_name", name);
                            it.putExtra("exam_tishi", tishi);
                            it.putExtra("exam_id", pkid);
                            it.putExtra("exam_type", 0);
                            it.putExtra("pk_paper", pk_paper);
                            it.putExtra("end_time",testexams.get(position).getTimeof_end());
                            it.putExtra("continue_time",testexams.get(position).getExam_duration());
                            it.putExtra("sum_score",testexams.get(position).getSum_score());
                            it.putExtra("pass_score",testexams.get(position).getPass_score());
                            it.putExtra("num",testexams.get(position).getQuestion_count());
                            it.putExtra("allow_repeat",testexams.get(position).isAllow_repeat());
                            it.putExtra("show_intro", testexams.get(position).getShow_intro());
                            it.putExtra("pk_pkid", testexams.get(position).getEms_student_id());
                            it.putExtra("need_photo", testexams.get(position).isNeed_photo());
                            it.putExtra("img_url", testexams.get(position).getImg_url());
                            it.putExtra("start_time", testexams.get(position).getTimeof_start());
                            it.putExtra("stu_score", testexams.get(position).getStu_score());
                            startActivityForResult(it, 666);
                        }
                    });
                } else {
                    presenter.loadData(Utils.getPkDomain());
                }
                break;
            // Practice tests use adapter mode 2 and skip the time comparison entirely, passing the
            // item's own status with its paper and scoring details.
            case "PRACTC":// 模拟测验
                manager = new LinearLayoutManager(parentActivity);
                recyclerView.setLayoutManager(manager);
                List<ExamBean> exampra = bean.getExams();
                if (bean.getExams() != null) {
                    adapter = new HomeQuestionAdapter(parentActivity, exampra,2);
                    recyclerView.setAdapter(adapter);
                    HomeQuestionAdapter practiceAdapter = (HomeQuestionAdapter) adapter;
                    practiceAdapter.setOnItemClickListener(new HomeQuestionAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int status, String name, String tishi, int pkid, int type, long examtime,int pk_paper,int position) {

                            Intent it = new Intent(parentActivity, QuestionSearchActivity.class);
                            it.putExtra("exam_status", status);
                            it.putExtra("exam_name", name);
                            it.putExtra("exam_tishi", tishi);
                            it.putExtra("exam_id", pkid);
                            it.putExtra("exam_type", type);
                            it.putExtra("pk_paper", pk_paper);
                            it.putExtra("end_time",exampra.get(position).getTimeof_end());
                            it.putExtra("continue_time",exampra.get(position).getExam_duration());
                            it.putExtra("sum_score",exampra.get(position).getSum_score());
                            it.putExtra("pass_score",exampra.get(position).getPass_score());
                            it.putExtra("num",exampra.get(position).getQuestion_count());
                            it.putExtra("show_intro", exampra.get(position).getShow_intro());
                            startActivityForResult(it, 666);
                        }
                    });
                } else {
                    presenter.loadData(Utils.getPkDomain());
                }

                break;
          case "EBOOKS":// 图书推荐
                // Three-column e-book grid; clicking a book starts the EPUB open or download and
                // records the book in the reading history through the presenter.
                manager = new NoAllowScrollRecycleGridManager(parentActivity,3);
                recyclerView.setLayoutManager(manager);
                ItemDecoration decorations = new ItemDecoration(space,
                        true, true, true, true);
                recyclerView.addItemDecoration(decorations);

                if (bean.getEbooks() != null) {
                    adapter = new HomeTypeEpubAdapter(bean.getEbooks(), parentActivity);
                    recyclerView.setAdapter(adapter);
                    HomeTypeEpubAdapter adapterepub = (HomeTypeEpubAdapter) adapter;
                    adapterepub.setOnItemepubclick(new HomeTypeEpubAdapter.OnEpubItemClick() {
                        @Override
                        public void onclick(HomeTypeEpub epub) {
                            playEpubData(epub.getData_url());
                            presenter.addEbookHistory(epub.getPkid());

                        }
                    });
                } else {
                    presenter.loadData(Utils.getPkDomain());
                }


                break;
            case "LIVEBD":// 直播转播
                // Live broadcast list; a null list triggers a full reload rather than an empty
                // card.
                manager = new NoAllowScrollRecycleManager(parentActivity);
                recyclerView.setLayoutManager(manager);
                if (bean.getLiveBroadcasts() != null) {
                    adapter = new HomeTypeLiveAdapter(parentActivity, bean.getLiveBroadcasts());
                    recyclerView.setAdapter(adapter);
                } else {
                    presenter.loadData(Utils.getPkDomain());
                }
                break;
        }

        // A module whose adapter exists but has zero items is hidden too, so empty modules never
        // show a bare title.
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            if (itemCount == 0) {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            // 无数据时隐藏模块布局
            contentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Lays out the shortcut buttons with at most four columns: 6 buttons give 4 columns with the
     * fifth and sixth icons stacked in the "more" bar, 3 buttons give 3 columns and no bar, and 0
     * hides both the grid and the bar. Each refresh resets the grid to collapsed.
     */
    private void refreshButtons(List<Home.DataBean.GotoModulesBean> gotoModules) {
        // Made visible first because an earlier empty list may have hidden it.
        recyclerView.setVisibility(View.VISIBLE);
        int size = gotoModules.size();
        int maxColumns = 0;
        if (size > 4) {
            maxColumns = 4;
        } else {
            maxColumns = size;
        }
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            moreButtonLayout.setVisibility(View.GONE);
        } else {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // 已经创建
                GridLayoutManager manager1 = (GridLayoutManager) layoutManager;
                manager1.setSpanCount(maxColumns);

            } else {
                GridLayoutManager manager = new GridLayoutManager(parentActivity.getApplicationContext(), maxColumns);
                recyclerView.setLayoutManager(manager);
            }

            if (adapter == null) {
                // The adapter is kept across reloads; later calls swap its list and redraw instead
                // of creating a new one.
                GotoButtonAdapter realAdapter = new GotoButtonAdapter(parentActivity, gotoModules);
                realAdapter.setShowMore(false);
                recyclerView.setAdapter(realAdapter);
            } else {
                GotoButtonAdapter realAdapter = (GotoButtonAdapter) adapter;
                realAdapter.setButtonList(gotoModules);
                realAdapter.setShowMore(false);
                realAdapter.notifyDataSetChanged();
            }

            // The collapse bar is hidden because the grid has just been reset to collapsed.
            closeMoreBottomContent.setVisibility(View.GONE);
            if (size <= 4) {
                moreButtonLayout.setVisibility(View.GONE);
            } else {
                // 更多
                moreButtonLayout.setVisibility(View.VISIBLE);
                // Only buttons from index 4 onward are hidden while collapsed, so their icons
                // preview what "more" will reveal.
                List<String> url = new ArrayList<>();
                for (int i = 4; i < size; i++) {
                    Home.DataBean.GotoModulesBean bean = gotoModules.get(i);
                    url.add(bean.getIconUrl());
                }
                addSmallBottomIntoBottom(moreButtonContent, url);
            }
        }
    }

    /**
     * 显示更多按钮
     */
    private void addSmallBottomIntoBottom(FrameLayout container, List<String> url) {
        container.removeAllViews();
        int height = DensityUtils.dip2px(parentActivity, 20);
        int width = height;
        int count = 0;
        for (String s : url) {
            ImageView imageView = new ImageView(parentActivity.getApplicationContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMarginStart((int) (count * width * 0.8));
            container.addView(imageView, params);

            // Glide sizes each bitmap to the icon box, and a missing or failing URL falls back to
            // the same local icon.
            Glide.with(parentActivity).asBitmap().load(s)
                    .override(width, height)
                    .placeholder(R.mipmap.goto_studio)
                    .error(R.mipmap.goto_studio)
                    .into(imageView);
            count++;
        }
    }

    /**
     * 显示个人信息
     */
    private void refreshPersonInfo(Home.DataBean.PersonBean person, Home.DataBean databeans) {

        User user = new User();

        if (person != null) {

            String userName = person.getUsername();
            String personName = person.getPsnname();
            String img_url = person.getImg_url();
            String address = "", office_phone = "";

            Home.DataBean.PersonBean.AboutBean about = person.getAbout();
            if (about != null) {
                // The about record supplies the address from its param_value field and the office
                // phone from its ref1 field; both stay empty strings when it is absent.
                address = about.getParam_value();
                office_phone = about.getRef1();
            }

            List<NameValuePair> pairs = new ArrayList<>();
            // Board entries become name/value pairs in server order; a null board list leaves the
            // pair list empty rather than null.
            if (person.getPerson_board() != null) {
                for (Home.DataBean.PersonBean.BoardBean board : person.getPerson_board()) {
                    pairs.add(new NameValuePair(board.getName(), board.getValue()));
                }
            }

            user.setPair(pairs);
            user.setUserName(userName);
            user.setPersonName(personName);
            user.setAddress(address);
            user.setPhone(office_phone);
            user.setImage_url(img_url);
            Home.DataBean.LogoutPermission logout_permission = databeans.getLogout_permission();
            if (logout_permission != null) {
                user.setAllowed(logout_permission.isAllowde());
                user.setMessage(logout_permission.getMessage());
            }
        }

        EventBus.getDefault().post(user);

    }

    /**
     * 轮播图显示
     */
    private void refreshSlide(List<Home.DataBean.SlideBean> slides) {
        // The slides are stored before the banner is set up because OnBannerClick looks them up by
        // position; the image list must be set before start, which the banner needs called last.
        slideimg = slides;
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4500);

        banner.setOnPageChangeListener(this);
        banner.setOnBannerListener(this);

        List<Object> list = getImageUrl(slides);
        // Keeping every page off-screen avoids reloading the images while the banner cycles.
        banner.setOffscreenPageLimit(list.size());

        // Dots are rebuilt for the same number of images the banner gets, including the single
        // default cover when there are no slides.
        addIndicator(list.size());
        //设置图片集合
        banner.setImages(list);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * One shared LayoutParams with 8-pixel side margins (not scaled by density) is used for every
     * dot; the first dot starts selected, matching lastPosition reset to 0.
     */
    private void addIndicator(int count) {
        indicator.removeAllViews();
        circleIndicator.clear();
        lastPosition = 0;
        int h = DensityUtils.dip2px(parentActivity, 5);
        int w = h;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(parentActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.leftMargin = 8;
            params.rightMargin = 8;
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_circle_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.shape_circle_indicator_unselected);
            }
            indicator.addView(imageView, params);
            circleIndicator.add(imageView);
        }
    }

    @NonNull
    private List<Object> getImageUrl(List<Home.DataBean.SlideBean> slides) {
        List<Object> list = new ArrayList<>();

        // An empty slide list yields a single drawable resource id instead of URLs, so the list
        // mixes Integer and String entries.
        if (slides.size() == 0) {
            list.add(R.drawable.default_cover);
        } else {
            for (Home.DataBean.SlideBean slide : slides) {
                list.add(slide.getUrl());
            }
        }
        return list;
    }

    @Override
    public void OnBannerClick(int position) {
        // 无轮播数据时显示的是默认封面
        if (slideimg == null || position >= slideimg.size()) {
            return;
        }
        Home.DataBean.SlideBean slideBean = slideimg.get(position);
        if (slideBean != null) {
            // Action 1 opens ref1 as a web page; actions 2, 3 and 4 parse ref1 as a number, so a
            // non-numeric ref1 throws a NumberFormatException there.
            if (slideBean.getAction() == 1) {
                H5Activity.start(parentActivity, slideBean.getRef1(), true);
            } else if (slideBean.getAction() == 3) {
                //知识分享
                long refid = Long.parseLong(slideBean.getRef1());
                Intent intent = new Intent(parentActivity, KnowledgeShareActivity.class);
                intent.putExtra("pkid", refid);
                intent.putExtra("title", "课程目录");
                startActivity(intent);

            } else if (slideBean.getAction() == 2) {
                //单个视频
                int refid = Integer.parseInt(slideBean.getRef1());
                KnowledgeDetailedActivity.start(parentActivity, refid);
            } else if (slideBean.getAction() == 4) {
                //文章
                String pkids = slideBean.getRef1();
                // Banner articles are treated as unread, so returning from the page always marks
                // this id as read and counts a view.
                articleid = Integer.parseInt(pkids);
                isreadss = true;
                String urls = Utils.getServerUrl() + "/mvc/page/article/" + pkids + ".htm?ck=" + Utils.getCK();
                CommonWebViewActivity.startForResult(HomeFragment.this, urls, REQUEST_CODE_PDF);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swaps the selected dot from the last page to the new one; position must be inside the
        // dot list built for the current images.
        circleIndicator.get(lastPosition).setImageResource(R.drawable.shape_circle_indicator_unselected);
        circleIndicator.get(position).setImageResource(R.drawable.shape_circle_indicator_selected);
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String flag) {
        // Between onDestroyView and the next onCreateView there is no presenter; the new view loads again.
        if (flag.equals("home_load_data") && presenter != null) {
            presenter.loadData(Utils.getPkDomain());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows visibility, started in onStart and stopped in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void moreClickEvent(String type, long refId, String title,String ref1) {
        switch (type) {
            case "PLCURS":
                parentActivity.showActivity(parentActivity, RequiredCourseListActivity.class);
                break;
            case "LRARTL":// 学习交流
                parentActivity.showActivity(parentActivity, LearningExchangeListActivity.class);
                break;
            case "CTCURS":// 知识分享
                // Share lists receive the module's title and refId so the list screen opens the
                // matching category.
                Intent mIntent = new Intent(parentActivity.getApplicationContext(), KnowledgeShareActivity.class);
                mIntent.putExtra("title", title);
                mIntent.putExtra("pkid", refId);
                parentActivity.startActivity(mIntent);
                break;
            case "MYCURS":// 我的课程
                MyCourseActivity.start(parentActivity);
                break;
            case "TPNEWS":// 前沿资讯
                Intent intent = new Intent(parentActivity, NewsActivity.class);
                intent.putExtra("title", title);

                // A pkid extra of 2 is added unless refId equals Integer.MIN_VALUE, and ref1 is
                // passed as the type.
                if(refId != Integer.MIN_VALUE) {
                    intent.putExtra("pkid", 2);
                }

                intent.putExtra("type", ref1);
                startActivity(intent);
                break;
            case "EXAMMD"://考试评估
                Intent its = new Intent();
                break;
            case "EXAMIN"://考试评估
                Intent its1 = new Intent(parentActivity, ExamlistActivity.class);
                its1.putExtra("title", title);
                its1.putExtra("action", type);
                startActivity(its1);
                break;
            case "SURVEY"://问卷调查
                Intent itsur = new Intent(parentActivity, ExamlistActivity.class);
                itsur.putExtra("title", title);
                itsur.putExtra("action", type);
                startActivity(itsur);
                break;
            case "PRACTC"://模拟考试
                Intent itpra = new Intent(parentActivity, ExamlistActivity.class);
                itpra.putExtra("title", title);
                itpra.putExtra("action", type);
                startActivity(itpra);
                break;
            case "EXPERT"://大咖
                Intent itexp = new Intent(parentActivity, ExpertListActivity.class);
                itexp.putExtra("title", title);
                startActivity(itexp);
                break;
            case "WRKSHP"://工作坊
                Intent itshop = new Intent(parentActivity, RankListActivity.class);
                itshop.putExtra("title", title);
                startActivity(itshop);
                break;
            case "EBOOKS"://电子书
                Intent itbook = new Intent(parentActivity, EbookListActivity.class);
                itbook.putExtra("title", title);
                startActivity(itbook);
                break;
        }

    }

    @Override
    public void showHomeData(Home result, boolean isCache) {
        Home.DataBean data = result.getData();
        boolean sealed = data.getPerson().isSealed();
        if (sealed) {
            ToastUtil.showMessage("用户已封存");
            SharedPreferencesUtil.saveCK(parentActivity, "");
            SharedPreferencesUtil.savePersonpkid(parentActivity, -1);
            SharedPreferencesUtil.saveClassid(parentActivity, 0);
            SharedPreferencesUtil.clearHttpCache(parentActivity);
            Intent intent = new Intent(parentActivity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            parentActivity.finish();
        } else {
            // 刷新UI
            refreshSlide(data.getSlides());
            refreshDomins(data.getCurrentDomainObj());
            // Skipping the button refresh only once keeps the shortcut grid as the user left it
            // when an exam screen returns.
            if (backstate == 0) {
                refreshButtons(data.getGotoModules());
            } else {
                backstate = 0;
            }
            // A non-zero slidesHeight (in dp) moves the content below the banner, puts the dots
            // 19.5dp above that edge, and makes the banner slidesHeight plus 53.5dp tall; 160
            // gives a 160dp margin, dots at 140.5dp and a 213.5dp banner. Zero uses 139.5, 120 and
            // 193, the same formula applied to 139.5.
            if (result.getData().getSlidesHeight() != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(midContentLayout.getLayoutParams());
                int dp_leftandright = Utils.getpxfromdp(parentActivity, 10);
                int dp_top = Utils.getpxfromdp(parentActivity, result.getData().getSlidesHeight());
                layoutParams.setMargins(dp_leftandright, dp_top, dp_leftandright, 0);
                midContentLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParamses = new RelativeLayout.LayoutParams(indicator.getLayoutParams());
                int dp_leftandrights = Utils.getpxfromdp(parentActivity, 0);
                int dp_tops = Utils.getpxfromdp(parentActivity, (result.getData().getSlidesHeight() - 19.5));
                layoutParamses.setMargins(dp_leftandrights, dp_tops, dp_leftandrights, 0);
                indicator.setLayoutParams(layoutParamses);

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(banner.getLayoutParams());
                double heghit = result.getData().getSlidesHeight() - 139.5 + 193;//193
                int dp_heghit = Utils.getpxfromdp(parentActivity, heghit);
                layoutParams3.height = dp_heghit;
                banner.setLayoutParams(layoutParams3);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(midContentLayout.getLayoutParams());
                int dp_leftandright = Utils.getpxfromdp(parentActivity, 10);
                int dp_top = Utils.getpxfromdp(parentActivity, 139.5);
                layoutParams.setMargins(dp_leftandright, dp_top, dp_leftandright, 0);
                midContentLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParamses = new RelativeLayout.LayoutParams(indicator.getLayoutParams());
                int dp_leftandrights = Utils.getpxfromdp(parentActivity, 0);
                int dp_tops = Utils.getpxfromdp(parentActivity, 120);
                layoutParamses.setMargins(dp_leftandrights, dp_tops, dp_leftandrights, 0);
                indicator.setLayoutParams(layoutParamses);

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(banner.getLayoutParams());
                double heghit = 193;//193
                int dp_heghit = Utils.getpxfromdp(parentActivity, heghit);
                layoutParams3.height = dp_heghit;
                banner.setLayoutParams(layoutParams3);
            }

            // The modules come after the layout and before the update check, so the badge reflects
            // this payload.
            addVariableContent(data.getMainModules());

            // 检查更新
            checkUpdate(data.getAndroidupdateInfo());
            // 刷新个人信息
            refreshPersonInfo(data.getPerson(), data);

            // 保存信息到SP
            if (!isCache) {
                Gson gson = new Gson();
                if (SharedPreferencesUtil.savePkDomain(parentActivity, data.getCurrentDomain())) {

                    SharedPreferencesUtil.saveHttpCache(parentActivity, getClass().getSimpleName(), gson.toJson(result));
                }
            }
            // 设置极光推送的别名
            JPushInterface.setAlias(parentActivity, SharedPreferencesUtil.getPersonpk_person(parentActivity), SharedPreferencesUtil.getUserName(parentActivity));
            // The push tag is the host URL with every slash removed, followed by the current
            // domain, then passed through LoadingActivity.setUserTags; the alias and sequence come
            // from the stored person and user name.
            String tags = Utils.getHostUrl().replace("/", "") + SharedPreferencesUtil.getPkDomain(parentActivity);
            JPushInterface.setTags(parentActivity, SharedPreferencesUtil.getPersonpk_person(parentActivity), LoadingActivity.setUserTags(tags));

        }
    }

    @Override
    public void showCheckData(Home result) {
        boolean sealed = result.getData().getPerson().isSealed();
        if (sealed) {
            ToastUtil.showMessage("用户已封存");
            SharedPreferencesUtil.saveCK(parentActivity, "");
            SharedPreferencesUtil.savePersonpkid(parentActivity, -1);
            SharedPreferencesUtil.saveClassid(parentActivity, 0);
            SharedPreferencesUtil.savePkDomain(parentActivity, "");
            SharedPreferencesUtil.clearHttpCache(parentActivity);
            Intent intent = new Intent(parentActivity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            parentActivity.finish();

        } else {
            // 刷新个人信息
            refreshPersonInfo(result.getData().getPerson(), result.getData());

            // 保存信息到SP
            Gson gson = new Gson();
            if (SharedPreferencesUtil.savePkDomain(parentActivity, result.getData().getCurrentDomain())) {
                SharedPreferencesUtil.saveHttpCache(parentActivity, getClass().getSimpleName(), gson.toJson(result));
            }
        }
    }

    @Override
    public void showDominData(DomainsBean result) {
        List<DomainsBean.DataBean> domains = result.getData();
        homedomains = domains;
        if (domains != null) {
            List<String> message = new ArrayList<>(4);
            for (DomainsBean.DataBean domain : domains) {
                message.add(domain.getCode_name());
            }
            showChooseCollegeDialog(message);
        }
    }

    /**
     * Shows the name of the domain whose id matches domainId and hides the switch arrow when the
     * list holds only one domain.
     */
    private void refreshCollege(List<Home.DataBean.Domains> domains, String domainId) {
        if (domains != null) {
            this.domains = domains;
            for (Home.DataBean.Domains domain : domains) {
                if (domain.getId().equals(domainId)) {
                    tvCollege.setText(domain.getName());
                    tvCollege.setVisibility(View.VISIBLE);
                }
            }

            // 更新切换学校的UI
            if (domains.size() == 1) {
                // 隐藏
                ivChooseCollege.setVisibility(View.GONE);
            } else {
                ivChooseCollege.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshDomins(Home.DataBean.CurrentDomainObjBean currentDomainObjBean) {
        // Shows the switch arrow on every call, whatever the number of domains.
        ivChooseCollege.setVisibility(View.VISIBLE);
        if (currentDomainObjBean != null) {
            tvCollege.setText(currentDomainObjBean.getCode_name());
            tvCollege.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download receiver and observer exist only once an APK download has started, hence
        // the null checks; they are removed here rather than with the view, so a download can
        // finish while the view is gone.
        EventBus.getDefault().unregister(this);
        // The update download's listeners end with the page.
        if (downloadReceiver != null) {
            parentActivity.unregisterReceiver(downloadReceiver);
        }
        if (downloadChangeObserver != null) {
            parentActivity.getContentResolver().unregisterContentObserver(downloadChangeObserver);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the domain stored in Utils, so a pull refresh stays on the currently selected
        // school.
        presenter.loadData(Utils.getPkDomain());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The chosen position indexes homedomains, and the page reloads for that entry's code_id,
     * which the next fresh showHomeData saves as the current domain.
     */
    private void showChooseCollegeDialog(List<String> message) {
        String title = "切换学院";
        DialogUtil.DialogParamListener listener = new DialogUtil.DialogParamListener() {

            @Override
            public void positionClick(Dialog dialog, int position) {
                DomainsBean.DataBean dataBean = homedomains.get(position);

                dialog.cancel();

                presenter.loadData(dataBean.getCode_id());
            }

            @Override
            public void cancelClick(Dialog dialog) {
                dialog.cancel();
            }
        };
        DialogUtil.showVerticalVariableParameterdomin(parentActivity, title, message, listener);
    }

    /**
     * Returns true only the first time it is ever called on an install: the flag defaults to true,
     * and commit writes false synchronously before returning.
     */
    private boolean isfirstRun() {
        SharedPreferences sharedPreferences = parentActivity.getSharedPreferences("shareyf", Context.MODE_PRIVATE);//私有数据
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);//判断该应用是否是首次启动，默认为true
        if (isFirstRun) {
            // 将首次登录的标记改为false
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            return true;
        } else {
            return false;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 666)
        {
            backstate = 1;
            presenter.loadData(Utils.getPkDomain());

        }else{
        if (resultCode == Activity.RESULT_OK && data != null) {

            int successPosition = data.getIntExtra("position", -1);
            int state = data.getIntExtra("state", -1);

            if (NetworkUtil.isWifiConnect() || NetworkUtil.isNetworkAvailable(parentActivity)) {
                switch (requestCode) {
                    case REQUEST_CODE_VIDEO:
                    case REQUEST_CODE_EPUB:
                        break;
                    case REQUEST_CODE_PDF:
                        //阅读文档，更改阅读状态
                        if (isreadss) {

                            presenter.updateArticleStatus(articleid);
                        }
                        presenter.addArticleCount(articleid);
                        break;
                }
            } else {
                ToastUtil.showMessage("请检查网络");
            }
          }
        }
    }


    /**
     * Shared between the download request and the completion receiver, which rebuilds the same
     * file path from it.
     */
    String apkname;
    /**
     * The PgyUpdateManager check forces the update prompt, offers no retry and keeps old APKs. In
     * the dialog, the left button (wired to confirm) only dismisses, while the right one (wired to
     * cancel) enqueues the APK into the app's external Downloads folder, starts tracking progress,
     * and swaps the buttons for a progress bar.
     */
    private void updatePgy() {
        new PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制提示更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        Log.d("pgyer", "there is no new version");
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        //有更新回调此方法
                        Log.d("pgyer", "there is new version can update"
                                + "new versionCode is " + appBean.getVersionCode());

                        updateDialog(appBean.getReleaseNote(),"暂不更新", "更新", new DialogUtil.ClickListener() {
                            @Override
                            public void confirm(Dialog dialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void cancel(Dialog dialog) {
                                String url = appBean.getDownloadURL();
                                mDownloadManager = (DownloadManager) parentActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                //设置通知栏的标题
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                request.setTitle("下载");
                                request.setDescription("apk正在下载");
                                //设置下载文件的保存位置
                                apkname = "nmg_" + appBean.getVersionName() + ".apk";
                                request.setDestinationInExternalFilesDir(parentActivity,
                                        Environment.DIRECTORY_DOWNLOADS, apkname);
                                mId = mDownloadManager.enqueue(request);

                                // The observer watches all of the app's downloads and filters by
                                // mId when queried, so mId must be set before it is registered.
                                downloadChangeObserver = new MyContentObserver(updatehandler);
                                parentActivity.getContentResolver().registerContentObserver(
                                        Uri.parse("content://downloads/my_downloads"), true,
                                        downloadChangeObserver);

                                listener(mId);
                                linear_button.setVisibility(View.GONE);
                                updateProgressBar.setVisibility(View.VISIBLE);
                            }
                        });

                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //检查更新失败
                        Log.e("pgyer", "check update failed ", e);
                    }

                })
                .register();
    }

    Dialog dialogs1;
    TextView confirm, cancel, content;
    ProgressBar updateProgressBar;
    LinearLayout linear_button;
    private DownloadManager mDownloadManager;
    private MyContentObserver downloadChangeObserver;
    private BroadcastReceiver downloadReceiver;
    private long mId;
    float percent, progress;
    /**
     * Created with the looper of the thread that builds the fragment, so progress updates reach
     * the dialog's bar on that thread; at exactly 100 percent the dialog closes.
     */
    private Handler updatehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateProgressBar.setProgress((int) progress);
            if (progress == 100) {
                dialogs1.dismiss();
            }
        }
    };

    /**
     * Builds the centred update dialog and keeps its views in fields, so the download code can
     * later hide the buttons and show the progress bar; touching outside does not close it.
     */
    private void updateDialog(String title, String leftTitle, String rightTitle, final DialogUtil.ClickListener listener) {
        dialogs1 = new Dialog(parentActivity, R.style.ActionBottomDialogStyle);
        View view = View.inflate(parentActivity, R.layout.dialog_confirm_update, null);
        confirm = (TextView) view.findViewById(R.id.confirm);
        cancel = (TextView) view.findViewById(R.id.cancel);
        content = (TextView) view.findViewById(R.id.tv_dialog_make_sure_content);
        updateProgressBar = (ProgressBar) view.findViewById(R.id.updateloading_progress);
        linear_button = (LinearLayout) view.findViewById(R.id.linear_button);
        if (title != null)
            content.setText(title);

        if (leftTitle != null)
            confirm.setText(leftTitle);

        if (rightTitle != null)
            cancel.setText(rightTitle);

        dialogs1.setContentView(view);
        Window dialogWindow = dialogs1.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(0);
        dialogs1.setCanceledOnTouchOutside(false);
        dialogs1.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm(dialogs1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel(dialogs1);
            }
        });
    }

    /**
     * Recomputes download progress on each change: 3,000,000 of 12,000,000 bytes gives 0.25 and
     * progress 25; an unknown or zero total reports 0. A message is sent only when the query finds
     * the row.
     */
    class MyContentObserver extends ContentObserver {
        private Handler handler;

        public MyContentObserver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mId);
            DownloadManager mDownloadManager = (DownloadManager) parentActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int currentColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int totalSize = cursor.getInt(totalColumn);
                int currentSize = cursor.getInt(currentColumn);
                if (currentSize > 0 && totalSize > 0) {
                    percent = (float) currentSize / (float) totalSize;
                    progress = (float) Math.floor(percent * 100);
                } else {
                    percent = 0;
                    progress = 0;
                }
                Log.e("update", percent + "----percent" + progress + "----progress");
                handler.sendEmptyMessage(0);
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sums unread notices across workshops; each workshop's chat room must be non-null.
     */
    private int getcount(List<HomeTypeSix> list) {
        int count = 0;
        for (HomeTypeSix bean : list) {
            count = count + bean.getChatRoom().getUnread_notice_count();
        }
        return count;
    }

    /**
     * True when no workshop is signed in, including for an empty list, and false as soon as one
     * is.
     */
    private boolean ifSigns(List<HomeTypeSix> list) {
        boolean f = true;
        for (HomeTypeSix bean : list) {
            boolean singed = bean.isSignined();
            if (singed) {
                f = false;
                return f;
            }
        }
        return f;
    }

    /**
     * Counts articles flagged unread; an empty list gives 0.
     */
    private int getcount2(List<HomeTypeTwoAndThree> list) {
        int count = 0;
        for (HomeTypeTwoAndThree bean : list) {
            if(bean.isUnread())
                count++;
        }
        return count;
    }

    /**
     * Counts courses whose finished value is 1 or less.
     */
    private int getcount3(List<HomeTypeFive> list) {
        int count = 0;
        for (HomeTypeFive bean : list) {
            if (bean.getFinished() <= 1)
                count++;
        }
        return count;
    }
    /**
     * Counts courses not yet read; an empty list gives 0.
     */
    private int getcount3s(List<HomeTypeFive> list) {
        int count = 0;
        for (HomeTypeFive bean : list) {
            if (!bean.isReaded())
                count++;
        }
        return count;
    }
    /**
     * Plain total of the badge counts; [2, 3] gives 5.
     */
    private int getSumCount(List<Integer> list){
        int count=0;
        for (int i:list){
          count=count+i;
        }
        return count;
    }
    /**
     * True if any module flagged unread; a null or empty list gives false.
     */
    private boolean ifUnRead(List<Boolean> list) {
        boolean f = false;
        if (list!=null&&list.size()>0){
            for (boolean boo:list){
            if (boo){
                f=true;
                return f;
            }
        }

    }
        return f;
    }
    /**
     * Reacts only to the completion broadcast for this download id, then installs the APK from the
     * same external Downloads path and file name used when enqueuing.
     */
    private void listener(final long id) {
        // 注册广播监听系统的下载完成事件。
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                long ID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == ID) {
                    Intent install = new Intent("android.intent.action.VIEW");
                    File file = new File(parentActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkname);
                    PgyUpdateManager.installApk(Uri.fromFile(file));
                    Toast.makeText(parentActivity, "下载完成", Toast.LENGTH_SHORT).show();
                }
            }
        };
        parentActivity.registerReceiver(downloadReceiver, intentFilter);
    }
    /**
     * Asks for storage permission (request code 101) before opening a PDF; without a held Uri the
     * file is downloaded first, and only when a network is available.
     */
    private void playData(final String url) {
        PermissionCheckUtil.checkAndRequest(parentActivity, Permission.STORAGE, 101, new PermissionCheckUtil.Callback() {
            @Override
            public void hadRequestPermission(int requestCode) {
                if (uri == null) {
                    if (NetworkUtil.isNetworkAvailable(parentActivity)) {
                        prepareDownloadFile(url, false);
                    } else ToastUtil.showNetworkError();
                } else {
                    PDFReaderActivity.startActivityForResult(HomeFragment.this, uri,
                            REQUEST_CODE_PDF, 0);
                }
            }
        });
    }

    /**
     * The EPUB counterpart of playData: a held Uri is opened by binding to the FBReader service,
     * finding the Book by the file's path, opening it and unbinding.
     */
    private void playEpubData(final String url){
        PermissionCheckUtil.checkAndRequest(parentActivity, Permission.STORAGE, 101,
                new PermissionCheckUtil.Callback() {
                    @Override
                    public void hadRequestPermission(int requestCode) {
                        if (epuburi == null) {
                            if (NetworkUtil.isNetworkAvailable(parentActivity)) {
                                prepareDownloadFile(url, true);
                            } else {
                                ToastUtil.showNetworkError();
                            }
                        } else {
                            fbReaderHelper.bindToService(new Runnable() {
                                @Override
                                public void run() {
                                    Book book = fbReaderHelper.getCollection().getBookByFile(epuburi.getEncodedPath());
                                    FBReader.openBook(parentActivity, book, null);
                                    fbReaderHelper.unBind();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Downloads straight away on Wi-Fi; otherwise it asks first with a mobile-data warning, and
     * cancelling drops the request.
     */
    private void prepareDownloadFile(final String url, final boolean ifepub) {
        if (NetworkUtil.isWifiConnect()) {
            downloadFile(url, ifepub);
        } else {
            String info = "您当前不处于wifi网络，查看文件会消耗您的流量，确定继续吗？";
            DialogUtil.showUpdateDialog(parentActivity, info, new DialogUtil.Update() {
                @Override
                public void confirm(DialogInterface dialog) {
                    dialog.cancel();
                    downloadFile(url, ifepub);
                }

                @Override
                public void cancel(DialogInterface dialog) {
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Covers the host with MainActivity's mask for the whole download and removes it on both
     * success and failure. The type string selects epub or pdf handling in HttpFileDownload;
     * success opens the file with FBReader or the PDF reader, and a failure with an empty message
     * shows a fixed fallback text.
     */
    private void downloadFile(final String url, final boolean ifepub) {
        ((MainActivity) parentActivity).showMask();

        String type;
        if (ifepub)
            type = "epub";
        else type = "pdf";

        HttpFileDownload.get().download(url, type, new HttpFileDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                ((MainActivity) parentActivity).hideMask();
                if (ifepub) {
                    // The Uri is a local used only for this open; the epuburi field is not
                    // changed.
                    final Uri epuburi = Uri.fromFile(file);
                    fbReaderHelper.bindToService(new Runnable() {
                        @Override
                        public void run() {
                            Book book = fbReaderHelper.getCollection().
                                    getBookByFile(epuburi.getEncodedPath());
                            FBReader.openBook(parentActivity, book, null);
                            fbReaderHelper.unBind();
                        }
                    });
                } else {
                    // The PDF reader returns through REQUEST_CODE_PDF, which marks the article
                    // read and counts a view.
                    Uri uri = Uri.fromFile(file);
                    PDFReaderActivity.startActivityForResult(HomeFragment.this, uri,
                            REQUEST_CODE_PDF, 0);
                }
            }

            @Override
            public void onDownloading(long progress) {
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                ((MainActivity) parentActivity).hideMask();
                if (TextUtils.isEmpty(errMsg)) {
                    ToastUtil.showMessage("文件格式错误或者文件已损坏");
                } else {
                    ToastUtil.showMessage(errMsg);
                }
            }
        });
    }

}
