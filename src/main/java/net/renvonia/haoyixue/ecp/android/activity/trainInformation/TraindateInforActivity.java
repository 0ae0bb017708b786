/*
 * Loads one arrangement through TraindateInforPresenter and fills the header fields and two lists
 * from each result. showSuccess clears and refills both backing lists before notifying the
 * adapters. Adding, editing and deleting an operation go through a text or confirm dialog to the
 * presenter. Each success then reloads the whole arrangement instead of patching the lists. The
 * presenter is detached in onDestroy, after which late responses are dropped.
 */
package net.renvonia.haoyixue.ecp.android.activity.trainInformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.TestActivity;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.ExamGotoBean;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.IntBean;
import net.renvonia.haoyixue.ecp.android.bean.TraindateinforBean;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/**
 * A training arrangement ("pk_arrange"): its details, the actual-operation records (add with the
 * bar action, tap one to edit it, long-press to delete it) and its files; an exam arrangement's
 * bar action opens the exam.
 */
public class TraindateInforActivity extends BaseActivity implements TraindateInforContract.View {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.tv_workname)
    TextView tvWorkname;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_workadress)
    TextView tvWorkadress;
    @BindView(R.id.tv_workitem)
    TextView tvWorkitem;
    @BindView(R.id.tv_worktarget)
    TextView tvWorktarget;
    @BindView(R.id.tv_editwork)
    TextView tvEditwork;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.work_recycler)
    RecyclerView workRecycler;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.tv_filesmargin)
    TextView tvFilesmargin;

    TraindateInforPresenter presenter;
    /**
     * Key of the arrangement; a missing extra leaves it 0, and that 0 is still sent with every
     * request.
     */
    int pk_arrange;
    /**
     * Toggled by tapping the name; false means the name is held to one line.
     */
    boolean expanded;
    /**
     * Backing list of the operations adapter; it is final and refilled in place, because the
     * adapter reads this same reference.
     */
    final List<TraindateinforBean.DataBean.OperationsBean> operations = new ArrayList<>();
    /**
     * Same rule as operations, for the files adapter.
     */
    final List<TraindateinforBean.DataBean.FilesBean> files = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traindate_infor);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        title.setText("培训安排");
        pk_arrange = getIntent().getIntExtra("pk_arrange", 0);
        workRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no copy: getItemCount and bind read operations directly, so any change
        // to it needs notifyDataSetChanged.
        workRecycler.setAdapter(new TextRows() {
            @Override
            public int getItemCount() {
                return operations.size();
            }

            @Override
            void bind(TextView name, TextView info, int position) {
                TraindateinforBean.DataBean.OperationsBean op = operations.get(position);
                name.setText(op.getContent());
                // The info line is the person's name, two spaces, then the timestamp formatted by
                // Utils.getdate.
                info.setText(op.getPsnname() + "  " + Utils.getdate(op.getTs()));
                // Listeners are set on every bind, so a recycled row's old listeners are replaced
                // by ones for its current operation.
                name.setOnClickListener(v -> edit(op));
                name.setOnLongClickListener(v -> {
                    confirmDelete(op);
                    // Returning true consumes the long press, so the click that opens the editor
                    // does not follow it.
                    return true;
                });
            }
        });
        recyclerFiles.setLayoutManager(new LinearLayoutManager(this));
        recyclerFiles.setAdapter(new TextRows() {
            @Override
            public int getItemCount() {
                return files.size();
            }

            @Override
            void bind(TextView name, TextView info, int position) {
                TraindateinforBean.DataBean.FilesBean file = files.get(position);
                name.setText(file.getName());
                // Files have no second line; TextRows makes it visible again before each bind, so
                // it must be hidden here on every bind.
                info.setVisibility(View.GONE);
                name.setOnClickListener(v -> openWeb("http://" + file.getUrl(), file.getName()));
            }
        });
        presenter = new TraindateInforPresenter(this);
        presenter.getdata(pk_arrange);
    }

    @OnClick({R.id.btnBack, R.id.tv_workname})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.tv_workname) {
            // Tapping the name switches between one line and no line limit, and the arrow text
            // follows the state.
            expanded = !expanded;
            tvWorkname.setMaxLines(expanded ? Integer.MAX_VALUE : 1);
            tvArrow.setText(expanded ? "▲" : "▼");
        }
    }

    /** Asks for an operation's text; an empty text is refused. */
    private void ask(String text, OnText then) {
        // The field starts with the current text, which is empty when adding.
        EditText input = new EditText(this);
        input.setText(text);
        new AlertDialog.Builder(this)
                .setTitle("实际操作")
                .setView(input)
                .setPositiveButton("确定", (d, w) -> {
                    // The text is trimmed first, so whitespace alone counts as empty. The positive
                    // button also closes the dialog, so after the toast the user must open it
                    // again.
                    String content = input.getText().toString().trim();
                    if (content.isEmpty()) {
                        ToastUtil.showMessage("请输入实际操作内容");
                    } else {
                        then.text(content);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private interface OnText {
        void text(String content);
    }

    /**
     * Creates an operation: the JSON carries the arrangement key and the text and goes to
     * presenter.update.
     */
    private void add() {
        ask("", content -> {
            JsonObject json = new JsonObject();
            json.addProperty("pk_arrange", pk_arrange);
            json.addProperty("content", content);
            presenter.update(json.toString());
        });
    }

    /**
     * Unlike add, the JSON carries the operation's own pkid instead of the arrangement key, and it
     * goes to presenter.updates.
     */
    private void edit(TraindateinforBean.DataBean.OperationsBean op) {
        ask(op.getContent(), content -> {
            JsonObject json = new JsonObject();
            json.addProperty("pkid", op.getPkid());
            json.addProperty("content", content);
            presenter.updates(json.toString());
        });
    }

    /**
     * Deletion happens only after the confirm button; the operation's pkid is sent to
     * presenter.delete.
     */
    private void confirmDelete(TraindateinforBean.DataBean.OperationsBean op) {
        new AlertDialog.Builder(this)
                .setMessage("删除这条实际操作？")
                .setPositiveButton("删除", (d, w) -> presenter.delete(op.getPkid()))
                .setNegativeButton("取消", null)
                .show();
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
    public void showErrorMessage(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showSuccess(TraindateinforBean result) {
        TraindateinforBean.DataBean data = result.getData();
        tvWorkname.setText(data.getArrange_name());
        tvType.setText(data.getArrange_type());
        tvStarttime.setText(Utils.getdate(data.getTimeof_start()));
        tvEndtime.setText(Utils.getdate(data.getTimeof_end()));
        tvWorkadress.setText(data.getAddress());
        tvWorkitem.setText(data.getWork_item());
        tvWorktarget.setText(data.getWork_target());
        tvEditwork.setText(data.getEdit_work());
        tvRemark.setText(data.getRemark());
        // A positive pk_exam makes the bar action open this arrangement's exam; zero or less makes
        // it add an operation. The listener is reset on each load, so only the latest choice is
        // active.
        if (data.getPk_exam() > 0) {
            complete.setText("去考试");
            complete.setOnClickListener(v -> presenter.getExam(pk_arrange));
        } else {
            complete.setText("添加");
            complete.setOnClickListener(v -> add());
        }
        // Cleared even when the response has no operations, so a null list shows no rows instead
        // of the previous ones.
        operations.clear();
        if (data.getOperations() != null) {
            operations.addAll(data.getOperations());
        }
        workRecycler.getAdapter().notifyDataSetChanged();
        files.clear();
        if (data.getFiles() != null) {
            files.addAll(data.getFiles());
        }
        tvFilesmargin.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerFiles.getAdapter().notifyDataSetChanged();
    }

    /**
     * Each success reloads the whole arrangement rather than editing the lists, so the screen
     * shows what the server now returns.
     */
    @Override
    public void showupdate(IntBean result) {
        ToastUtil.showMessage("添加成功");
        presenter.getdata(pk_arrange);
    }

    @Override
    public void showupdates(HttpResult result) {
        ToastUtil.showMessage("修改成功");
        presenter.getdata(pk_arrange);
    }

    @Override
    public void showDelete(HttpResult result) {
        ToastUtil.showMessage("删除成功");
        presenter.getdata(pk_arrange);
    }

    /** Opens the exam countdown screen (TestActivity) with what it reads. */
    @Override
    public void showExam(ExamGotoBean result) {
        ExamGotoBean.DataBean exam = result.getData();
        Intent it = new Intent(this, TestActivity.class);
        it.putExtra("name", exam.getName());
        it.putExtra("start_time", exam.getStart_time());
        it.putExtra("current_time", exam.getCurrent_time());
        it.putExtra("arrange_id", exam.getArrange_id());
        it.putExtra("type", exam.getType());
        it.putExtra("exam_time", exam.getExam_time());
        it.putExtra("pkid", exam.getPkid());
        it.putExtra("status", exam.getStatus());
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detach the presenter's callbacks see a null view and return, so a response that
        // arrives after the screen closes touches no views.
        presenter.detach();
    }

    /** Rows of a name and a line below it. */
    abstract static class TextRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Fills one row from the shared row layout; info is already visible when this is called.
         */
        abstract void bind(TextView name, TextView info, int position);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; it
            // caches nothing, and the views are looked up on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_training_text, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView info = holder.itemView.findViewById(R.id.tv_training_info);
            // Reset because rows are reused and a subclass may have hidden the line in an earlier
            // bind.
            info.setVisibility(View.VISIBLE);
            bind(holder.itemView.findViewById(R.id.tv_training_name), info, position);
        }
    }
}
