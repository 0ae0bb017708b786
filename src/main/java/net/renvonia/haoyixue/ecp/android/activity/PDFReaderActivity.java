/*
 * Shows a PDF from the Intent's data URI in a PDFView and returns a reading result to the caller.
 * The launch helpers put the URI and an optional one-based "position"; onCreate opens the document
 * at that page with horizontal paging. A page-change listener records when the last page is
 * reached. A popup lets the user switch between horizontal and vertical scrolling while keeping
 * the current page. On Back, the page reached and a finished flag are returned to the caller as
 * the result.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.utils.DensityUtils;

public class PDFReaderActivity extends BaseActivity implements View.OnClickListener {

    private PDFView pdfView;
    private View chooseModel;
    /**
     * Set once the last page has been shown and never cleared, so going back to earlier pages
     * still counts as finished.
     */
    private boolean hasFinishByUser;

    public static void startActivity(Context context, Uri uri){
        Intent intent = new Intent(context,PDFReaderActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Fragment fragment , Uri uri ,int requestCode){
        // Uses the application context for the Intent; the result still goes to the fragment
        // because the fragment starts it.
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(),PDFReaderActivity.class);
        intent.setData(uri);
        fragment.startActivityForResult(intent,requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Uri uri, int requestCode, int position) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), PDFReaderActivity.class);
        intent.setData(uri);
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Uri uri, int requestCode, int position) {
        Intent intent = new Intent(activity, PDFReaderActivity.class);
        intent.setData(uri);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        View back = findViewById(R.id.btnBack);
        chooseModel = findViewById(R.id.choose_model);
        pdfView = (PDFView) findViewById(R.id.pdf_view);
        back.setOnClickListener(this);
        chooseModel.setOnClickListener(this);
        Uri uri = getIntent().getData();
        // The position extra is one-based; a missing extra (-1) or 0 becomes 1, and defaultPage
        // gets position - 1 because PDFView pages are zero-based, so position 3 opens page index
        // 2.
        int position = getIntent().getIntExtra("position", -1);
        if(position < 1){
            position = 1;
        }
        // With no URI the screen closes at once, without a result.
        if (uri == null){
            finish();
        }else{
            pdfView.fromUri(uri)
                    .swipeHorizontal(true)
                    .defaultPage(position - 1)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // The page index is zero-based, so in a 10-page file the last page is
                            // reached when page is 9.
                            if (page + 1 == pageCount) {
                                hasFinishByUser = true;
                            }
                        }
                    })
                    .load();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Routed through onBackPressed so the button also returns the reading result.
                onBackPressed();
                break;
            case R.id.choose_model:
                View contentView = LayoutInflater.from(this).inflate(R.layout.item_pdf_choose_mode, null);
                final PopupWindow popupWindow = new PopupWindow(PDFReaderActivity.this);
                popupWindow.setContentView(contentView);
                // The popup size is given in dp and converted to pixels for this screen's density.
                popupWindow.setWidth(DensityUtils.dip2px(this,150));
                popupWindow.setHeight(DensityUtils.dip2px(this,80));
                popupWindow.setOutsideTouchable(true);
                View horizontal = contentView.findViewById(R.id.horizontal_tv);
                View vertical = contentView.findViewById(R.id.vertical_tv);
                horizontal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        makePDFShowVertical(false);
                    }
                });
                vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        makePDFShowVertical(true);
                    }
                });
                popupWindow.showAsDropDown(chooseModel);
                break;
        }
    }

    private void makePDFShowVertical(boolean isShowVertical) {
        // Returns early when the asked mode is already active, so the view is not refitted for
        // nothing.
        if(isShowVertical && pdfView.isSwipeVertical()
                || !isShowVertical && !pdfView.isSwipeVertical()){
            return;
        }
        // The page is read before the direction changes, and fitToWidth is called with it so the
        // reader stays on the same page.
        int currentPage = pdfView.getCurrentPage();
        pdfView.setSwipeVertical(isShowVertical);
        pdfView.fitToWidth(currentPage);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Returns a one-based position: the page count once the end has been reached, otherwise
        // the current index + 1; "state" is 2 when finished and 1 otherwise. For 10 pages read up
        // to index 4, position is 5 and state is 1.
        int position = hasFinishByUser?pdfView.getPageCount():pdfView.getCurrentPage() + 1;
        data.putExtra("position", position);
        data.putExtra("state",hasFinishByUser?2:1);
        setResult(Activity.RESULT_OK,data);
        finish();
    }
}
