/*
 * Shows e-books in a three-column grid, switches between an "all" list and a "mine"
 * reading-history list, and opens a tapped book in FBReader. The activity is the View of
 * EbookListContract: it asks EbookListPresenter for data, and the presenter answers through
 * showloading, hideloading, showEbookList, showErrorToast or showDeleteSuccess. The ismine flag is
 * the shared state that decides which list every tab click, pull refresh, search and post-delete
 * reload requests. Opening a book runs playEpubData, then the storage permission check, then
 * prepareDownloadFile, then downloadFile, and finally FBReader through FBReaderHelper.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fbreader.common.FBReaderHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.adapter.HomeTypeEpubAdapter;
import net.renvonia.haoyixue.ecp.android.adapter.ItemDecoration;
import net.renvonia.haoyixue.ecp.android.bean.EpubDataBean;
import net.renvonia.haoyixue.ecp.android.bean.HomeTypeEpub;
import net.renvonia.haoyixue.ecp.android.manager.AllowScrollRecycleGridManager;
import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;
import net.renvonia.haoyixue.ecp.android.utils.DialogUtil;
import net.renvonia.haoyixue.ecp.android.utils.NetworkUtil;
import net.renvonia.haoyixue.ecp.android.utils.PermissionCheckUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownload;
import net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownloadListener;
import net.renvonia.haoyixue.ecp.android.widget.DXEditText;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

public class EbookListActivity extends BaseActivity implements EbookListContract.View {


    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.alls)
    TextView alls;
    @BindView(R.id.mine)
    TextView mine;
    @BindView(R.id.recycle_result_detail)
    RecyclerView recycleResultDetail;
    @BindView(R.id.refresh_result_detailss)
    TwinklingRefreshLayout refreshResultDetailss;

    /**
     * Created in initData, and created again by the search watcher if it is ever null; onDestroy
     * detaches it from this activity.
     */
    EbookListPresenter presenter;
    @BindView(R.id.search)
    DXEditText search;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.complete)
    TextView complete;
    /**
     * Binds to the FBReader service, looks up a Book by file path, and is then unbound again after
     * each open.
     */
    FBReaderHelper fbReaderHelper;
    /**
     * True while the "mine" tab is selected; tab clicks, pull refresh, search and the reload after
     * a delete all read it to choose getMyData or getAllData.
     */
    boolean ismine = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_ss);
        // Binding must come before initView and initEditext, because both configure the bound
        // views.
        ButterKnife.bind(this);
        // initData runs before the listeners are set up, so the presenter already exists when the
        // first refresh or text change can reach it.
        initData();
        initView();
        initEditext();
        Intent appLinkIntent = getIntent();
        appLinkIntent.getAction();
        appLinkIntent.getData();
    }

    /**
     * A tab click restyles both tabs: the chosen one gets the orange filled shape and white text,
     * the other gets the outline shape and c4_7 text. It then reloads that tab with an empty
     * search string.
     */
    @OnClick({R.id.btnBack, R.id.alls, R.id.mine, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.alls:
                ismine = false;
                mine.setBackgroundResource(R.drawable.shape_right_corner_line);
                mine.setTextColor(getResources().getColor(R.color.c4_7));
                alls.setBackgroundResource(R.drawable.shape_left_both_7_corner_orange);
                alls.setTextColor(getResources().getColor(R.color.white));
                presenter.getAllData("1.500", "");
                break;
            case R.id.mine:
                ismine = true;
                alls.setBackgroundResource(R.drawable.shape_left_corner_line);
                alls.setTextColor(getResources().getColor(R.color.c4_7));
                mine.setBackgroundResource(R.drawable.shape_right_both_7_corner_orange);
                mine.setTextColor(getResources().getColor(R.color.white));
                presenter.getMyData("1.500", "");
                break;
            case R.id.search:
                break;
        }
    }

    private void initData() {
        presenter = new EbookListPresenter(this);
        // The first "all" request is sent before the views are configured; its reply arrives later
        // on the main thread through showEbookList.
        presenter.getAllData("1.500", "");
        fbReaderHelper = new FBReaderHelper(this);
    }

    private void initView() {
        // Converts 10dp to pixels for the grid spacing, so the gaps match the screen density.
        int spacing = DensityUtils.dip2px(this, 10);
        ItemDecoration itemDecoration = new ItemDecoration(spacing, true, true, true, true);
        recycleResultDetail.addItemDecoration(itemDecoration);
        refreshResultDetailss.setHeaderView(new ProgressLayout(this));
        refreshResultDetailss.setBottomView(new LoadingView(this));
        // Only pull-down refresh is enabled; every request replaces the whole list, and there is
        // no paging.
        refreshResultDetailss.setEnableLoadmore(false);
        refreshResultDetailss.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing the text fires afterTextChanged, but the watcher ignores empty text, so
                // only the explicit call below reloads the list.
                search.setText("");
                if (ismine) {
                    presenter.getMyData("1.500", "");
                } else {
                    presenter.getAllData("1.500", "");
                }
            }
        });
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
    public void showEbookList(EpubDataBean result) {
        // Stops the refresh animation before anything else, so it also ends when the record list
        // is null.
        refreshResultDetailss.finishRefreshing();
        List<HomeTypeEpub> data = result.getData().getRecordList();
        // Each reply installs a new three-column layout manager and a new adapter, which replaces
        // the previous grid.
        RecyclerView.LayoutManager manager = new AllowScrollRecycleGridManager(this, 3);
        recycleResultDetail.setLayoutManager(manager);
        // If the record list is null, no new adapter is set and the previous adapter stays
        // attached.
        if (data != null) {
            HomeTypeEpubAdapter adapter = new HomeTypeEpubAdapter(data, this);
            recycleResultDetail.setAdapter(adapter);
            // A tap starts opening the book and sends addHistory for its pkid at the same moment;
            // neither step waits for the other.
            adapter.setOnItemepubclick(epub -> {
                playEpubData(epub.getData_url());
                presenter.addHistory(epub.getPkid());
            });
            adapter.setOnItemepubLongclick(epub -> {
                // Long press does something only on the "mine" tab. On confirm, the history row is
                // deleted by pk_ebook_history rather than pkid, and success comes back through
                // showDeleteSuccess.
                if (ismine) {
                    DialogUtil.showChooseDialog(this, "是否确认删除本书阅读记录", new DialogUtil.ClickListener() {
                        @Override
                        public void confirm(Dialog dialog) {
                            dialog.dismiss();
                            presenter.deleteHistory(epub.getPk_ebook_history());
                        }

                        @Override
                        public void cancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }

            });
        }
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showDeleteSuccess() {
        // Reloads the list for the current tab, so the deleted record disappears from the grid.
        if (ismine) {
            presenter.getMyData("1.500", "");
        } else {
            presenter.getAllData("1.500", "");
        }
    }

    /**
     * When this is non-null, playEpubData opens the file it points to directly instead of
     * downloading.
     */
    private Uri epuburi;

    private void playEpubData(final String url) {
        // The callback runs once storage permission is held; 101 is the request code passed to
        // PermissionCheckUtil.
        PermissionCheckUtil.checkAndRequest(this, Permission.STORAGE, 101, new PermissionCheckUtil.Callback() {
            @Override
            public void hadRequestPermission(int requestCode) {
                // With no stored uri, a download starts only when a network is available;
                // otherwise a network-error toast is shown.
                if (epuburi == null) {
                    if (NetworkUtil.isNetworkAvailable(EbookListActivity.this)) {
                        prepareDownloadFile(url, true);
                    } else {
                        ToastUtil.showNetworkError();
                    }
                } else {
                    // The lambda runs after the service binds: it resolves the Book from the uri's
                    // encoded path, opens it, and then unbinds.
                    fbReaderHelper.bindToService(() -> {
                        Book book = fbReaderHelper.getCollection().getBookByFile(epuburi.getEncodedPath());
                        FBReader.openBook(EbookListActivity.this, book, null);
                        fbReaderHelper.unBind();
                    });
                }
            }
        });
    }


    private void prepareDownloadFile(String url, boolean ifepub) {
        // On Wi-Fi the download starts at once. On other networks a dialog warns about mobile data
        // use, and cancelling it drops the request.
        if (NetworkUtil.isWifiConnect()) {   //提示流量
            downloadFile(url, ifepub);
        } else {
            String desc = "您当前不处于wifi网络，查看文件会消耗您的流量，确定继续吗？";
            DialogUtil.showUpdateDialog(EbookListActivity.this, desc, new DialogUtil.Update() {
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
     * 下载文件
     *
     * @param url 文件地址
     */
    private void downloadFile(String url, final boolean ifepub) {
        // The mask stays over the screen until the success or failure callback hides it.
        showMask();
        String type;
        // The type string "epub" or "pdf" goes to the downloader, but only an epub result is
        // opened here.
        if (ifepub) {
            type = "epub";
        } else {
            type = "pdf";
        }
        HttpFileDownload.get()
                .download(url, type, new HttpFileDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        hideMask();
                        if (ifepub) {
                            // Builds a file Uri from the downloaded file, then uses the same bind,
                            // open and unbind sequence as playEpubData.
                            Uri epuburi = Uri.fromFile(file);
                            fbReaderHelper.bindToService(() -> {
                                Book book = fbReaderHelper.getCollection().getBookByFile(epuburi.getEncodedPath());
                                FBReader.openBook(EbookListActivity.this, book, null);
                                fbReaderHelper.unBind();
                            });
                        }
                    }

                    @Override
                    public void onDownloading(long progress) {
                    }

                    @Override
                    public void onDownloadFailed(String desc) {
                        hideMask();
                        if (TextUtils.isEmpty(desc)) {
                            ToastUtil.showMessage("文件格式错误或者文件已损坏");
                        } else {
                            ToastUtil.showMessage(desc);
                        }
                    }
                });
    }


    /**
     * 在搜索框显示内容之前显示字符串
     */
    private void setHint() {
        // The leading "a" is only a placeholder: the ImageSpan over range [0,1) draws the search
        // icon in its place, so the hint shows the icon followed by the text.
        SpannableString ss = new SpannableString("a搜索");
        Drawable d = getResources().getDrawable(R.drawable.search);
        // ImageSpan draws at the drawable's bounds, so they are set to the drawable's intrinsic
        // size; without them the icon would have no size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        search.setHint(ss);
    }

    private void initEditext() {
        setHint();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recreates the presenter if it is null, so a text change never calls through a
                // null reference.
                if (presenter == null){
                    presenter = new EbookListPresenter(EbookListActivity.this);
                }
                // Every change to non-empty text sends a new request for the current tab. Clearing
                // the text sends nothing, so the list is reloaded only by refresh or a tab click.
                if (s.toString() != null && !s.toString().equals("")) {
                    if (ismine) {
                        presenter.getMyData("1.500", s.toString());
                    } else {
                        presenter.getAllData("1.500", s.toString());
                    }
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity.
        presenter.detach();
    }
}
