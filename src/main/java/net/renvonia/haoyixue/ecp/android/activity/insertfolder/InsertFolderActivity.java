/*
 * Shows a two-field form, checks that the name is not blank and passes the trimmed name and
 * introduction to InsertFolderPresenter. The presenter answers through the View methods here: mask
 * on and off, an error toast, or success, which returns RESULT_OK and closes the screen. onDestroy
 * detaches the presenter so that no later reply reaches this Activity.
 */
package net.renvonia.haoyixue.ecp.android.activity.insertfolder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/** A form that creates a works folder on the server ("edit" 0 = a new folder) and returns. */
public class InsertFolderActivity extends BaseActivity implements InsertFolderContract.View {
    EditText name, intro;
    InsertFolderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_folder);
        ((TextView) findViewById(R.id.title)).setText("新建文件夹");
        TextView complete = findViewById(R.id.complete);
        complete.setText("提交");
        name = findViewById(R.id.ed_folder_name);
        intro = findViewById(R.id.ed_folder_intro);
        // Created after the fields are found and before the click listener that uses it.
        presenter = new InsertFolderPresenter(this);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String n = name.getText().toString().trim();
                // A blank or whitespace-only name stops here with a toast, and no request is made.
                if (n.isEmpty()) {
                    ToastUtil.showMessage("请输入文件夹名称");
                    return;
                }
                // The introduction may be empty; it is sent trimmed.
                presenter.insert(n, intro.getText().toString().trim());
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
    public void showErrorMessage(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showInsertSuccess() {
        ToastUtil.showMessage("创建成功");
        // RESULT_OK lets the opener know a folder was created.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
