/*
 * A subclass supplies the request, how to read rows and the page count from a reply, and how to
 * show them. load reads the page number from the "_p" parameter: page 1 replaces the accumulated
 * rows and later pages append to them. The three public entry points differ only in which loading
 * indicator they show and hide. All requests share one CompositeDisposable, which detach cancels.
 */
package net.renvonia.haoyixue.ecp.android.activity.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.Requests;

/**
 * Loads a report's pages: initData behind the mask, refreshData behind the pull spinner, loadMore
 * in the list's footer, which appends the next page to the rows shown.
 */
public abstract class ReportPresenter<T extends HttpResult, R> {
    protected ReportView view;
    private final CompositeDisposable calls = new CompositeDisposable();
    /**
     * Owned here and never handed out directly; show receives a copy.
     */
    private final List<R> rows = new ArrayList<>();

    protected ReportPresenter(ReportView view) {
        this.view = view;
    }

    protected abstract Observable<DXHttpResult<T>> call(Map<String, String> param);

    protected abstract List<R> rowsOf(T result);

    protected abstract int pageCountOf(T result);

    /** Hands the page number, the answer and all rows so far to the view. */
    protected abstract void show(int page, T result, List<R> rows);

    private static int page(Map<String, String> param) {
        String p = param.get("_p");
        // A missing "_p" gives 1, "3" gives 3, and "2.0" gives 2 after splitting at the dot. Text
        // that is not a number throws NumberFormatException before any request is sent.
        return p == null ? 1 : Integer.parseInt(p.split("\\.")[0]);
    }

    private void load(Map<String, String> param, Runnable done, Runnable failed) {
        final int page = page(param);
        calls.add(Requests.send(call(param), result -> {
            // The caller's indicator is hidden first, before the rows and footer state change.
            done.run();
            if (page == 1) {
                // Clearing on page 1 keeps a refresh or first load from stacking onto rows from
                // earlier pages.
                rows.clear();
            }
            List<R> more = rowsOf(result);
            if (more != null) {
                rows.addAll(more);
            }
            // A fresh copy, so what the view holds does not change when a later page appends.
            show(page, result, new ArrayList<>(rows));
            // With a page count of 3, page 3 sets "no more data" and page 2 sets "load complete".
            // A reply with a page count of 0 also counts as the last page.
            if (page >= pageCountOf(result)) {
                view.showLoadMoreNoMoreData();
            } else {
                view.showLoadMoreComplete();
            }
        }, message -> {
            // On failure the accumulated rows stay as they were.
            failed.run();
            view.showErrorToast(message);
        }));
    }

    public void initData(Map<String, String> param) {
        view.showLoading();
        load(param, () -> view.hideLoading(), () -> view.hideLoading());
    }

    public void refreshData(Map<String, String> param) {
        view.showRefreshing();
        load(param, () -> view.hideRefreshing(), () -> view.hideRefreshing());
    }

    public void loadMore(Map<String, String> param) {
        view.showLoadMoreLoading();
        // Success needs no extra step here, because load itself sets the footer to complete or
        // no-more. Failure sets the footer's error state.
        load(param, () -> {
        }, () -> view.showLoadMoreError());
    }

    public void detach() {
        calls.dispose();
        view = null;
    }
}
