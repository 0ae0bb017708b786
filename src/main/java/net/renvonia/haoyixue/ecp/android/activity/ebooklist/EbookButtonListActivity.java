/*
 * Lists ebooks in a three-column grid, lets the user pull to refresh or type to search, and opens
 * a tapped ebook in FBReader after downloading it. EbookListPresenter loads the lists and reports
 * through showEbookList, showErrorToast and showDeleteSuccess. In every reload path the ismine
 * flag picks between getMyData and getAllData. A tap goes through playEpubData, which checks
 * storage permission, then prepareDownloadFile, which asks before using mobile data, then
 * downloadFile, which hands the saved file to FBReader; the tap also records a reading-history
 * entry. A long press, only while ismine is true, offers to delete that history entry, and a
 * successful delete reloads the list.
 */
package net.renvonia.haoyixue.ecp.android.activity.ebooklist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class EbookButtonListActivity extends BaseActivity implements EbookListContract.View {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_result_detail)
    RecyclerView recycleResultDetail;
    @BindView(R.id.refresh_result_detailss)
    TwinklingRefreshLayout refreshResultDetailss;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.search)
    DXEditText search;
    /**
     * Binds to FBReader's library service to look up a Book by file path; each open binds, opens
     * and then unbinds.
     */
    FBReaderHelper fbReaderHelper;
    /**
     * When set, playEpubData opens this file directly instead of downloading it.
     */
    private Uri epuburi;
    /**
     * When true, selects the personal list and enables long-press deletion; every reload checks
     * it.
     */
    boolean ismine = false;
    EbookListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebookbutton_ss);
        ButterKnife.bind(this);
        initData();
        initView();
        initEditext();
    }

    @OnClick({R.id.btnBack, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Clicks on the search field do nothing here; searching is driven by the text watcher
            // in initEditext.
            case R.id.search:
                break;
        }
    }


    private void initData() {
        // Created before initEditext attaches the text watcher, though the watcher also creates
        // one if this is still null.
        presenter = new EbookListPresenter(this);
        // Like refresh, search and delete reloads, the first load passes "1." + 50 * 10, which is
        // "1.500".
        presenter.getAllData("1.500", "");
        fbReaderHelper = new FBReaderHelper(this);
    }

    private void initView() {
        String titlestring = getIntent().getStringExtra("title");
        title.setText(titlestring);
        // Ten dp, converted to pixels, is used as spacing on all four sides of each grid item.
        int space = DensityUtils.dip2px(this, 10);
        ItemDecoration decoration = new ItemDecoration(space, true, true, true, true);//RecyclerView的间距
        recycleResultDetail.addItemDecoration(decoration);
        refreshResultDetailss.setHeaderView(new ProgressLayout(this));
        refreshResultDetailss.setBottomView(new LoadingView(this));
        refreshResultDetailss.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing the search box fires afterTextChanged with empty text, which loads
                // nothing, so the only reload is the unfiltered one below.
                search.setText("");
                if (ismine) {
                    presenter.getMyData("1." + 50 * 10, "");
                } else {
                    presenter.getAllData("1." + 50 * 10, "");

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
        // Ends the pull-to-refresh animation first, so it stops even when the result carries no
        // list.
        refreshResultDetailss.finishRefreshing();
        // A result with no data object or a null record list keeps the previous adapter.
        final List<HomeTypeEpub> list=result.getData()==null?null:result.getData().getRecordList();
            // A new three-column layout manager is set on every result, even when the adapter is
            // kept.
            RecyclerView.LayoutManager manager = new AllowScrollRecycleGridManager(this, 3);
            recycleResultDetail.setLayoutManager(manager);
            if(list!=null){
                // Each result replaces the adapter instead of appending, so the grid shows only
                // the latest response's list.
                HomeTypeEpubAdapter adapter=new HomeTypeEpubAdapter(list,this);
                recycleResultDetail.setAdapter(adapter);
                adapter.setOnItemepubclick(new HomeTypeEpubAdapter.OnEpubItemClick() {
                    @Override
                    public void onclick(HomeTypeEpub epub) {
                        // Opening and recording history run back to back; the history call does
                        // not wait for the download.
                        playEpubData(epub.getData_url());
                        presenter.addHistory(epub.getPkid());

                    }
                });
                adapter.setOnItemepubLongclick(new HomeTypeEpubAdapter.OnEpubItemLongClick() {
                    @Override
                    public void onclick(final HomeTypeEpub epub) {
                        // Long presses do nothing in the all-books list. In the personal list,
                        // confirming deletes by the entry's history key, and showDeleteSuccess
                        // then reloads.
                        if (ismine) {
                            DialogUtil.showChooseDialog(EbookButtonListActivity.this,
                                    "是否确认删除本书阅读记录",new DialogUtil.ClickListener() {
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
        // Reloads the same list the deletion came from, without the search text.
        if(ismine) {
            presenter.getMyData("1." + 50 * 10, "");
        }else{
            presenter.getAllData("1." + 50 * 10, "");
        }
    }

    /**
     * epub播放
     */
    private void playEpubData(final String url) {
        // Storage permission is requested with code 101; the callback runs once the permission is
        // held.
        PermissionCheckUtil.checkAndRequest(EbookButtonListActivity.this, Permission.STORAGE, 101,
                new PermissionCheckUtil.Callback() {
                    @Override
                    public void hadRequestPermission(int requestCode) {
                        // Without a local file the ebook is downloaded, which first needs a
                        // network connection; without one a network error toast is shown.
                        if (epuburi == null) {
                            if (NetworkUtil.isNetworkAvailable(EbookButtonListActivity.this)) {
                                prepareDownloadFile(url, true);
                            } else {
                                ToastUtil.showNetworkError();
                            }
                        } else {
                            // The lookup needs the bound service, so it runs in the callback, and
                            // the service is unbound right after opening.
                            fbReaderHelper.bindToService(new Runnable() {
                                @Override
                                public void run() {
                                    Book book = fbReaderHelper.getCollection().getBookByFile(epuburi.getEncodedPath());
                                    FBReader.openBook(EbookButtonListActivity.this, book, null);
                                    fbReaderHelper.unBind();
                                }
                            });
                        }
                    }
                });
    }
    /**
     * 准备下载文本文件
     */
    private void prepareDownloadFile(final String url, final boolean ifepub) {
        // On Wi-Fi the download starts at once. On other networks a dialog warns that viewing the
        // file uses mobile data, and only confirming starts the download.
        if (NetworkUtil.isWifiConnect()) {
            downloadFile(url, ifepub);
        } else {
            String info = "您当前不处于wifi网络，查看文件会消耗您的流量，确定继续吗？";
            DialogUtil.showUpdateDialog(EbookButtonListActivity.this, info, new DialogUtil.Update() {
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
     */
    private void downloadFile(final String url, final boolean ifepub) {
        // The mask stays up until the download succeeds or fails; both paths hide it.
        showMask();
        String type;
        // The flag picks the type string passed to the downloader and whether the result is opened
        // in FBReader; a pdf download is not opened here.
        if (ifepub) {
            type = "epub";
        } else {
            type = "pdf";
        }
        HttpFileDownload.get().download(url, type, new HttpFileDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                hideMask();
                if (ifepub) {
                    // The encoded path of this file URI is the key for the Book lookup.
                    final Uri epuburi = Uri.fromFile(file);
                    fbReaderHelper.bindToService(new Runnable() {
                        @Override
                        public void run() {
                            Book book = fbReaderHelper.getCollection().getBookByFile(epuburi.getEncodedPath());
                            FBReader.openBook(EbookButtonListActivity.this, book, null);
                            fbReaderHelper.unBind();
                        }
                    });
                }
            }

            @Override
            public void onDownloading(long progress) {
            }

            @Override
            public void onDownloadFailed(String message) {
                hideMask();
                // An empty failure message is replaced with a generic message about a bad or
                // damaged file.
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showMessage("文件格式错误或者文件已损坏");
                } else {
                    ToastUtil.showMessage(message);
                }

            }
        });
    }
    //搜索功能。
    private void setHint() {
        // The leading character is a placeholder that the ImageSpan below draws as the search
        // icon, before the hint text.
        SpannableString ss = new SpannableString("a搜索题库");//定义hint的值
        Drawable d = getResources().getDrawable(R.drawable.search);
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size
        // first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers only index 0, the placeholder character.
        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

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
                // Recreates the presenter if it is missing, so typing never calls a null
                // presenter.
                if (presenter==null) {
                    presenter=new EbookListPresenter(EbookButtonListActivity.this);
                }
                // Only non-empty text starts a search; clearing the box keeps the current list.
                if (s.toString() != null && !s.toString().equals("")) {
                    if (ismine) {
                        // Each change sends a new request with the full text, so every keystroke
                        // triggers a load.
                        presenter.getMyData("1." + 50 * 10, s.toString());
                    } else {
                        presenter.getAllData("1." + 50 * 10, s.toString());
                    }
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
