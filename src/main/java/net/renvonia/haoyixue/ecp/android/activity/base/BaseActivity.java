package net.renvonia.haoyixue.ecp.android.activity.base;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;

/** Base of the app's screens: the loading mask, the page-visit log and web links. */
public abstract class BaseActivity extends DefaultActivity {

    private View mask;

    /** Covers the screen with a loading indicator that swallows touches. */
    public void showMask() {
        if (mask == null) {
            FrameLayout layer = new FrameLayout(this);
            layer.setBackgroundColor(0x66000000);
            layer.setClickable(true);
            layer.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) findViewById(android.R.id.content)).addView(layer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mask = layer;
        }
        mask.bringToFront();
        mask.setVisibility(View.VISIBLE);
    }

    public void hideMask() {
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
    }

    /** Opens a web page in the app's web screen under the title. */
    public void openWeb(String url, String title) {
        startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    /** Logs a page visit on the server: the visited object's id, its type, the page name and code. */
    public void requestMemoryToServer(long refId, String refType, String name, String code) {
        RetrofitFactory.createRetrofit().create(ApiService.class)
                .addMemory(refId, refType, name, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override public void onSubscribe(Disposable d) { }
                    @Override public void onNext(DXHttpResult<HttpResult> result) { }
                    @Override public void onError(Throwable e) { }
                    @Override public void onComplete() { }
                });
    }
}
