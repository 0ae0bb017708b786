/*
 * Shows a paged list of news articles for one pkid and codeid pair and opens the article that is
 * tapped. loadData shows any cached first page and then asks NewsListPresenter for page one;
 * pull-down and pull-up go through the same presenter, and showContent keeps the next page token
 * and caches page one. A web article opens in a web view. A PDF is downloaded after a storage
 * permission check and, off Wi-Fi, a confirm dialog, then opens in the reader. Both screens start
 * with request code 20, and on an OK result onActivityResult asks the presenter to mark the
 * article read and, for files, to add a read count.
 */
package net.renvonia.haoyixue.ecp.android.fragment.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.activity.PDFReaderActivity;
import net.renvonia.haoyixue.ecp.android.activity.news.NewsActivity;
import net.renvonia.haoyixue.ecp.android.adapter.NewsInfoAdapter;
import net.renvonia.haoyixue.ecp.android.bean.NewsContent;
import net.renvonia.haoyixue.ecp.android.bean.NewsContentnew;
import net.renvonia.haoyixue.ecp.android.fragment.base.SimpleViewFragment;
import net.renvonia.haoyixue.ecp.android.utils.DialogUtil;
import net.renvonia.haoyixue.ecp.android.utils.NetworkUtil;
import net.renvonia.haoyixue.ecp.android.utils.PermissionCheckUtil;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownload;
import net.renvonia.haoyixue.ecp.android.utils.httpfile.HttpFileDownloadListener;

public class NewsFragment extends SimpleViewFragment implements NewsListContract.View, NewsInfoAdapter.ItemClickListener {
    private NewsListPresenter presenter;
    private List<NewsContent.DataBean.RecordListBean> list;
    private String _p = "1.20";
    /**
     * Category id sent with every request and used in the cache key.
     */
    private long pkid;
    private RecyclerView recyclerView_news;
    private NewsInfoAdapter adapter;

    private boolean hasShowCache;

    /**
     * 下拉刷新、上拉加载
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * When set, tapping a PDF opens this uri in the reader without downloading it.
     */
    private Uri uri;

    /**
     * articleid, content_format and ifreadss remember the last tapped article for
     * onActivityResult; content_format stays -1 for web articles, so no read count is added for
     * them.
     */
    private int articleid = 0;
    private int content_format = -1;
    private boolean ifreadss = false;

    private String codeid;

    //是否在 onActivityCreated 时立即加载数据
    private final boolean requestAtOnce;
    public NewsFragment(Context context,long pkid,String codeid,boolean requestAtOnce) {
        super(context);
        this.pkid = pkid;
        this.codeid = codeid;
        this.requestAtOnce = requestAtOnce;

        presenter = new NewsListPresenter(this);
    }

    /**
     * codeid defaults to "0"; the two-argument form passes requestAtOnce false, so nothing loads
     * in onActivityCreated.
     */
    public NewsFragment(Context context, long pkid,boolean requestAtOnce) {
        super(context);
        this.pkid = pkid;
        this.codeid = "0";
        this.requestAtOnce = requestAtOnce;

        presenter = new NewsListPresenter(this);
    }

    public NewsFragment(Context context, long pkid,String codeid) {
        this(context,pkid,codeid,false);
    }

    public NewsFragment(Context context, long pkid) {
        this(context, pkid,false);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (requestAtOnce){
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView_news = (RecyclerView) inflate.findViewById(R.id.recycler_news);
        swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_layouts);
        return inflate;
    }

    @Override
    protected void pullDownRefresh() {
        // A pull-down refresh always restarts from "1.20".
        presenter.loadRoleRefreshs(false,"1.20",pkid,codeid);
    }

    @Override
    protected void pullUpLoadMore() {
        presenter.loadRoleMores(_p,pkid,codeid);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // list can still be null here; rows that arrive later reach the adapter through setList in
        // showContent.
        adapter = new NewsInfoAdapter(context, list);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The cache key is the simple class name plus pkid and codeid.
        String source = SharedPreferencesUtil.getHttpCache(context,getClass().getSimpleName().concat(pkid + "_").concat(codeid));
        // Unlike the course list, the cache is shown on every loadData call, including reLoad, and
        // the presenter is not seeded with it. With pkid 5 and codeid "0", the key is
        // "NewsFragment5_0".
        if (!TextUtils.isEmpty(source)){
            List<NewsContent.DataBean.RecordListBean> recordList = JSON.parseArray(source,NewsContent.DataBean.RecordListBean.class);
            showContent(1,recordList);
            hasShowCache = true;
        }

        presenter.loadRoleRefreshs(true,"1.20",pkid,codeid);
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showError() {
        // hasShowCache is never reset, so once cache has been shown this fragment shows no error
        // view.
        if (!hasShowCache) {
            showErrorView();
        }
    }

    @Override
    public void showContent(int currentPage, List<NewsContent.DataBean.RecordListBean> recordList) {
        // For example, currentPage 2 sets _p to "3.20" for the next pull-up.
        int page = currentPage + 1;
        _p = page+".20";
        this.list = recordList;
        if (null != adapter){
            adapter.setList(list);
        }
        showContentView();

        //TODO 刚开始请求，显示内容的页码都是第1页，所以才保存缓存
        if (currentPage == 1) {
            SharedPreferencesUtil.saveHttpCache(context,getClass().getSimpleName().concat(pkid + "_").concat(codeid),
                    JSON.toJSONString(recordList));
        }
    }

    @Override
    public void showContents(int currentPage, List<NewsContent.DataBean.RecordListBean> recordList, List<NewsContentnew.DataBean.ArticleCatalogsBean> cataloglist) {
        showContent(currentPage, recordList);
    }

    @Override
    public void showLoading() {
        //显示下拉刷新的加载状态
        showRefreshLoading();
    }

    @Override
    public void hideLoading() {
        //完成状态，要去隐藏加载主View
        showRefreshComplete();
    }

    @Override
    public void showLoadMoreLoading() {
        super.showLoadMoreLoading();
    }

    @Override
    public void showLoadMoreError() {
        super.showLoadMoreNetError();
    }

    @Override
    public void showLoadMoreNoData() {
        super.showLoadMoreNoMoreData();
    }

    @Override
    public void showLoadMoreComplete() {
        super.showLoadMoreComplete();
    }

    @Override
    protected void reLoad() {
        super.reLoad();

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(null != presenter){
            presenter.detach();
        }

        if (!(null == list || list.isEmpty())){
            list.clear();
        }
        list = null;
        presenter = null;
    }

    /**
     * Checks the storage permission under request code 101, then either opens the stored uri or,
     * when a network is available, goes on to download url; without a network it only shows a
     * toast.
     */
    private void playData(final String url) {
        //申请存储权限后下载或打开 PDF 文件
        PermissionCheckUtil.checkAndRequest(getActivity(), Permission.STORAGE,
                101, new PermissionCheckUtil.Callback() {
                    @Override
                    public void hadRequestPermission(int requestCode) {
                        if (uri == null) {
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                prepareDownloadFile(url);
                            } else {
                                ToastUtil.showNetworkError();
                            }
                        } else {
                            PDFReaderActivity.startActivityForResult(NewsFragment.this, uri, 20);
                        }
                    }
                });
    }

    @Override
    public void childItemClick(int position, long pkid,NewsContent.DataBean.RecordListBean bean) {
        //0表示图文类型的，1表示文件
        ifreadss = bean.isUnread();
        // content_src 0 is a web article; its URL embeds the pkid argument and the ck token, for
        // example server + "/mvc/page/article/12.htm?ck=" + ck.
        if (bean.getContent_src() == 0) {
            String url = Utils.getServerUrl() + "/mvc/page/article/" + pkid + ".htm?ck=" + Utils.getCK();
            CommonWebViewActivity.startForResult(this, url, 20);
            articleid = bean.getPkid();
            // -1 marks a web article, so onActivityResult only updates its read status.
            content_format = -1;
        }else if (bean.getContent_src() == 1){
            // Format 1 is a PDF; content_format 1 later makes onActivityResult add a read count.
            if (bean.getContent_format() == 1){
                playData(bean.getUrl());
                articleid = bean.getPkid();
                content_format = 1;
            }else if (bean.getContent_format() == 2) {
            }else if (bean.getContent_format() == 3) {
            }else if (bean.getContent_format() == 4) {

            }
        }
    }

    /**
     * 准备下载文件 检查网络
     */
    private void prepareDownloadFile(final String url) {
            // On Wi-Fi the download starts at once; otherwise a dialog warns about mobile data,
            // and only confirm starts the download.
            if (NetworkUtil.isWifiConnect()) {
                downloadFile(url);
            } else {
                String info = "您当前不处于wifi网络，查看文件会消耗您的流量，确定继续吗？";
                DialogUtil.showUpdateDialog(getActivity(), info, new DialogUtil.Update() {
                    @Override
                    public void confirm(DialogInterface dialog) {
                        dialog.cancel();
                        downloadFile(url);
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
    private void downloadFile(final String url) {
        ((NewsActivity)context).showMask();
        //下载文件
        HttpFileDownload.get().download(url, "pdf", new HttpFileDownloadListener() {
            // context must be a NewsActivity, whose mask covers the download. On success the file
            // opens in the PDF reader under request code 20, so returning from the reader reaches
            // onActivityResult.
            @Override
            public void onDownloadSuccess(File file) {
                ((NewsActivity)context).hideMask();
                Uri uri = Uri.fromFile(file);
                PDFReaderActivity.startActivityForResult(NewsFragment.this, uri, 20);
            }

            @Override
            public void onDownloading(long progress) {
            }

            // A failure hides the mask and shows a file-error toast.
            @Override
            public void onDownloadFailed(String message) {
                ((NewsActivity)context).hideMask();
                if (TextUtils.isEmpty(message)){
                    ToastUtil.showMessage("文件格式错误或者文件已损坏");
                }else {
                    ToastUtil.showMessage("文件格式错误或者文件已损坏");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is handled.
        if (resultCode == Activity.RESULT_OK) {
            if(data != null) {
                data.getIntExtra("position", -1);
                data.getIntExtra("state", -1);
                // With neither Wi-Fi nor a network, the result is dropped after a toast, so no
                // read state is sent.
                if (!NetworkUtil.isWifiConnect() &&
                        !NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showMessage("请检查网络");
                    return;
                }

                // Request code 20 comes from both the web view and the PDF reader; the status is
                // updated only for an article that was unread, and the count is added only for a
                // file.
                if (requestCode == 20) {
                    if (ifreadss){
                        //一条条修改未读状态
                        presenter.updateArticleStatus(articleid);

                    }
                    if (content_format != -1) {
                        presenter.addArticleCount(articleid);
                    }
                }
            }
        }
    }
}
