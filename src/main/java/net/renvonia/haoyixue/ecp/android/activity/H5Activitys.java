/*
 * Hosts a web page in an AgentWeb view inside this screen and, on every launch, reports an
 * exam-intro confirmation for the passed pkid to the server. The static start and startForResult
 * helpers put "url", "needShowTitle" and optionally "pkid" into the Intent, and onCreate reads
 * them back. The AgentWeb instance built in openWeb is then driven by the Activity lifecycle, key
 * and click callbacks, so it must exist before any of them run. The confirmation call runs on an
 * IO thread and reports failures as toasts on the main thread.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * Receives page titles from AgentWeb only when the title bar was requested, because openWeb
 * registers this object as the title callback only in that case.
 */
public class H5Activitys extends BaseActivity implements ChromeClientCallbackManager.ReceivedTitleCallback {
    /**
     * Created in openWeb during onCreate and set to null in onDestroy; the lifecycle, key and
     * click handlers all use it in between.
     */
    private AgentWeb agentWeb;

    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webContainer)
    FrameLayout webContainer;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * Holds the "pkid" extra, which is 0 when the launcher put none, and is sent as the exam-intro
     * id.
     */
    private int pkids;

    /**
     * Shows the title bar and sends no pkid, so the confirmation request goes out with id 0.
     */
    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, int pkid) {
        start(context, url, true,pkid);
    }

    public static void start(Context context, String url, boolean needShowTitle) {
        Intent intent = new Intent(context, H5Activitys.class);
        intent.putExtra("url",url);
        intent.putExtra("needShowTitle", needShowTitle);
        context.startActivity(intent);
    }
    public static void start(Context context, String url, boolean needShowTitle, int pkid) {
        Intent intent = new Intent(context, H5Activitys.class);
        intent.putExtra("url",url);
        intent.putExtra("needShowTitle", needShowTitle);
        intent.putExtra("pkid", pkid);
        context.startActivity(intent);
    }

    /**
     * Starts for a result only when the context is an Activity; for any other context nothing is
     * launched.
     */
    public static void startForResult(Context context, String url, boolean needShowTitle, int requestCode) {
        Intent intent = new Intent(context, H5Activitys.class);
        intent.putExtra("url", url);
        intent.putExtra("needShowTitle", needShowTitle);
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            activity.startActivityForResult(intent,requestCode);
        }
    }

    public static void start(Fragment fragment, String url) {
        start(fragment, url, true);
    }

    public static void start(Fragment fragment, String url, int pkid) {
        start(fragment, url, true,pkid);
    }

    public static void start(Fragment fragment, String url, boolean needShowTitle) {
        Intent intent = new Intent(fragment.getContext(), H5Activitys.class);
        intent.putExtra("url",url);
        intent.putExtra("needShowTitle", needShowTitle);
        fragment.startActivity(intent);
    }

    public static void start(Fragment fragment, String url, boolean needShowTitle, int pkid) {
        Intent intent = new Intent(fragment.getContext(), H5Activitys.class);
        intent.putExtra("url",url);
        intent.putExtra("needShowTitle", needShowTitle);
        intent.putExtra("pkid", pkid);
        fragment.startActivity(intent);
    }

    /**
     * Sends no pkid, so the screen it opens confirms with id 0.
     */
    public static void startForResult(Fragment fragment, String url, boolean needShowTitle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), H5Activitys.class);
        intent.putExtra("url", url);
        intent.putExtra("needShowTitle", needShowTitle);
        fragment.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing extra counts as false, so the title stays in its layout visibility unless a
        // launcher asks for it.
        boolean needShowTitle = intent.getBooleanExtra("needShowTitle", false);
        if (needShowTitle){
            title.setVisibility(View.VISIBLE);
        }
        openWeb(url ,needShowTitle);
        // Runs on every creation, whatever the URL, right after the page load has been started.
        confirmExamIntro();
    }

    /**
     * 加载网页
     */
    private void openWeb(String url ,boolean needShowTitle) {
        // Fills webContainer in both directions (-1 is MATCH_PARENT) and starts loading the URL at
        // once; passing null as the title callback leaves the title text unchanged.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(needShowTitle?this:null)
                .createAgentWeb()
                .ready()
                .go(url);
        // Changes the settings of the underlying WebView after go(url), so they apply to the view
        // already loading; pinch zoom works with the on-screen zoom buttons hidden, and pages use
        // their viewport width.
        WebSettings settings = agentWeb.getWebCreator().get().getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
    }



    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the Activity itself, and the reference is cleared
        // afterwards so the view is not kept alive.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        agentWeb = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first (for example Back moves through the page history), and the
        // Activity sees the key only when AgentWeb leaves it unhandled.
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceivedTitle(WebView view, String titles) {
        // Titles can arrive after the screen started closing, so they are dropped then instead of
        // updating a dying view.
        if(!isFinishing() && !isDestroyed())
            title.setText(titles);
    }

    @OnClick({R.id.btnBack,R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both buttons behave alike: step back in the web history if there is one, otherwise close
        // the screen.
        switch (view.getId()) {
            case R.id.btnBack:
                if(!agentWeb.back()){
                    finish();
                }
                break;
            case R.id.btn_ok:
                if(!agentWeb.back()){
                    finish();
                }
                break;
        }
    }

    private void confirmExamIntro() {
        this.pkids = getIntent().getIntExtra("pkid",0);
        ApiService apiService = RetrofitFactory.createRetrofit().create(ApiService.class);
        // The request is created here but only sent when subscribe is called below.
        Observable<DXHttpResult<HttpResult>> resultObservable = apiService.confirmExamIntro(pkids);
        resultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> httpResultDXHttpResult) {
                        // Toasts the server message only when the result bean reports no success;
                        // a successful reply shows nothing.
                        if (!httpResultDXHttpResult.getResultBean().isSuccessful()){
                            ToastUtil.showMessage(httpResultDXHttpResult.getResultBean().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show the throwable's message as a toast.
                        ToastUtil.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
