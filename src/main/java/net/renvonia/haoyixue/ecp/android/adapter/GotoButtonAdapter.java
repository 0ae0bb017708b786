/*
 * Shows home-screen shortcut buttons as icon-and-title cells in a RecyclerView, and on a tap opens
 * the screen chosen by the button's action code. getItemCount caps the list at four cells until
 * setShowMore(true) is called, and neither setter refreshes the view, so callers must notify the
 * adapter after changing the list or the flag. onBindViewHolder wires each icon to
 * gotoButtonClick. For most codes, gotoButtonClick maps the code to an Activity class and launches
 * it through one shared Intent block with extras. SABOUT and MANAGE open a web page through
 * H5Activity directly. STARTS first fetches a ck over the network and opens its page only when the
 * reply holds one.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.H5Activity;
import net.renvonia.haoyixue.ecp.android.activity.QuestionSearch.QuestionSearchActivity;
import net.renvonia.haoyixue.ecp.android.activity.RankManage.RankManageActivity;
import net.renvonia.haoyixue.ecp.android.activity.Result.ResultActivity;
import net.renvonia.haoyixue.ecp.android.activity.accesslist.AccessListActivity;
import net.renvonia.haoyixue.ecp.android.activity.accesspersonal.AccessPersonActivity;
import net.renvonia.haoyixue.ecp.android.activity.calendar.CalendarActivity;
import net.renvonia.haoyixue.ecp.android.activity.certificatesearch.CertificateSearchActivity;
import net.renvonia.haoyixue.ecp.android.activity.ebooklist.EbookButtonListActivity;
import net.renvonia.haoyixue.ecp.android.activity.exam.ExamlistActivity;
import net.renvonia.haoyixue.ecp.android.activity.examenter.ExamEnterActivity;
import net.renvonia.haoyixue.ecp.android.activity.expert.ExpertListActivity;
import net.renvonia.haoyixue.ecp.android.activity.groupdiscuss.GroupDiscussActivity;
import net.renvonia.haoyixue.ecp.android.activity.jobpromote.JobpromoteActivity;
import net.renvonia.haoyixue.ecp.android.activity.jumplist.BranchJumpListActivity;
import net.renvonia.haoyixue.ecp.android.activity.jumplist.LearnScoreJumpListActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeShareActivity;
import net.renvonia.haoyixue.ecp.android.activity.newpoint.NewpointActivity;
import net.renvonia.haoyixue.ecp.android.activity.news.NewsActivity;
import net.renvonia.haoyixue.ecp.android.activity.oldexam.ExamOldActivity;
import net.renvonia.haoyixue.ecp.android.activity.questionwrong.QuestionWrongActivity;
import net.renvonia.haoyixue.ecp.android.activity.report.train.TrainingReportActivity;
import net.renvonia.haoyixue.ecp.android.activity.reportlist.ReportListActivity;
import net.renvonia.haoyixue.ecp.android.activity.studio.ExpertStudioActivity;
import net.renvonia.haoyixue.ecp.android.activity.supervisechart.SuperviseChartActivity;
import net.renvonia.haoyixue.ecp.android.activity.taskbook.TaskBookActivity;
import net.renvonia.haoyixue.ecp.android.activity.wenda.QuestionAnswerActivity;
import net.renvonia.haoyixue.ecp.android.application.AppContext;
import net.renvonia.haoyixue.ecp.android.bean.Home;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GotoButtonAdapter extends RecyclerView.Adapter<GotoButtonAdapter.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and count and held by reference, so it must not be null; edits the caller
     * makes to this same list appear only after the adapter is notified.
     */
    private List<Home.DataBean.GotoModulesBean> buttonList;
    /**
     * While false, at most the first four buttons are counted, whatever the list size.
     */
    private boolean showMore = false;


    /**
     * The context is used for inflating, image loading and starting activities.
     */
    public GotoButtonAdapter(Context context, List<Home.DataBean.GotoModulesBean> button) {
        this.context =context;
        buttonList=button;
    }

    /**
     * Only stores the flag; the RecyclerView sees the new count once the caller calls a notify
     * method.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Swaps the reference without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setButtonList(List<Home.DataBean.GotoModulesBean> buttonList) {
        this.buttonList = buttonList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself, while passing
        // parent still lets the parent's layout params apply.
        View view= LayoutInflater.from(context).inflate(R.layout.item_home_button_goto,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Captured as final so the click listener acts on the bean bound here, not on whatever the
        // holder shows later.
        final Home.DataBean.GotoModulesBean gotoModule = buttonList.get(position);
        ImageLoaderUtils.loadImage(context, gotoModule.getIconUrl(), holder.imageView, R.mipmap.goto_studio);
        holder.title.setText(gotoModule.getTittle());

        // Only the icon takes clicks, not the title; each rebind replaces the listener on a
        // recycled holder.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time and is used only by the toast for
                // unknown action codes.
                gotoButtonClick(holder.getAdapterPosition(), gotoModule);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: with seven buttons and showMore false the count is 4; with three buttons it
        // stays 3; with showMore true all seven show.
        int size = buttonList.size();
        if (!showMore && size > 4) {
            size = 4;
        }
        return size;
    }

    /**
     * Cases that set aClass fall through to the shared Intent block after the switch. SABOUT,
     * MANAGE, STARTS, WRKSHW and unknown codes leave aClass null, so that block is skipped.
     * getAction() must not return null, since a switch on a null String throws
     * NullPointerException.
     */
    private void gotoButtonClick(int position, Home.DataBean.GotoModulesBean gotoModule) {
        Class aClass = null;
        switch (gotoModule.getAction()) {
            case "EXPSTU":
                aClass = ExpertStudioActivity.class;
                break;
            case "KNLWSH":
                aClass = KnowledgeShareActivity.class;
                break;
            case "WENDAA":
                aClass = QuestionAnswerActivity.class;
                break;
            case "GRPDSC":
                aClass = GroupDiscussActivity.class;
                break;
            case "DUDAOA":
                aClass = SuperviseChartActivity.class;
                break;
            case "STUCAL":
                aClass = CalendarActivity.class;
                break;
            case "PARBOD":
                aClass = BranchJumpListActivity.class;
                break;
            case "MEMBOD":
                aClass = LearnScoreJumpListActivity.class;
                break;
            case "INFOMA":
                aClass = NewsActivity.class;
                break;
            // TEACHR and WKTEAC open the same class; only WKTEAC gets the expertlist extra below.
            case "TEACHR":
                aClass = ExpertListActivity.class;
                break;
            case "WKTEAC":
                aClass = ExpertListActivity.class;
                break;
            // EXAMIN and PRACTC also share ExamlistActivity further down and differ only in the
            // action extra.
            case "TOEXAM":
                aClass = ExamOldActivity.class;
                break;
            case "WORKSS":
                aClass = ResultActivity.class;
                break;
            case "SABOUT":
                // The page address is the server URL from Utils plus a fixed path, with no title
                // or flag passed.
                H5Activity.start(context, Utils.getServerUrl().concat("/templates/default/wap/about.html"));
                break;
            case "MANAGE":
                String titless = gotoModule.getTittle();
                // The button title and a true flag go to H5Activity, and Utils.getCK() is appended
                // as the ck query value.
                H5Activity.start(context, Utils.getServerUrl().concat("/mvc/page/manager/getworkcatalogs.htm?ck=").concat(Utils.getCK()), titless,true);
                break;
            case "STARTS":
                // Fetch a ck for the current user, then open the performance page with it
                String username = SharedPreferencesUtil.getUserName(AppContext.getContext());
                // The stored user name is URI-encoded so characters such as spaces or ampersands
                // cannot break the query string.
                String url = "https://www.academy-portal.example/mlearn/mobi/test/getck.jsp?username=" + Uri.encode(username);
                OkHttpClient mOkHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                final Call call = mOkHttpClient.newCall(request);
                // enqueue returns at once, so the break below runs before any reply and aClass
                // stays null; the page opens later from the callback, if at all.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls back on a worker thread, so the toast is posted to the main
                        // looper.
                        new Handler(Looper.getMainLooper()).post(ToastUtil::showNetworkError);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body into memory in one go.
                        String s = response.body().string();
                        // An answer that is not JSON, or has no ck in it, opens nothing, as a failed call does.
                        JSONObject jsonObject;
                        try {
                            jsonObject = JSONObject.parseObject(s);
                        } catch (JSONException e) {
                            return;
                        }
                        // A null parse result is treated like a reply with no data field, so
                        // nothing opens.
                        String cks = jsonObject == null ? null : jsonObject.getString("data");
                        if (cks != null) {
                            // The fetched value is appended as the ck query parameter of the fixed
                            // page address.
                            H5Activity.start(context, "https://www.academy-portal.example/delearn/deval/mlearn/performance.jsp".concat("?ck=").concat(cks));
                        }
                    }
                });

                break;
            case "REPORT":
                aClass = TrainingReportActivity.class;
                break;
            case "CLSMNG":
                aClass = RankManageActivity.class;
                break;
            case "WRKSHW":
                break;
            case "EXAMIN":
                aClass = ExamlistActivity.class;
                break;
            case "PRACTC":
                aClass = ExamlistActivity.class;
                break;
            case "UPSCOR":
                aClass = NewpointActivity.class;
                break;
            case "JOBPRO":
                aClass = JobpromoteActivity.class;
                break;
            case "TASKBK":
                aClass = TaskBookActivity.class;
                break;
            case "PROBSO":
                aClass = QuestionAnswerActivity.class;
                break;
            case "RFORMS":
                aClass = ReportListActivity.class;
                break;
            case "WXJGPJ":
                aClass = AccessListActivity.class;
                break;
            case "TALENT":
                aClass = AccessPersonActivity.class;
                break;
            case "CUOTIJ":
                aClass = QuestionWrongActivity.class;
                break;
            case "DLYPRC":
                aClass = QuestionSearchActivity.class;
                break;
            case "SLTEST":
                aClass = QuestionSearchActivity.class;
                break;
            case "ENLIST":
                aClass = ExamEnterActivity.class;
                break;
            case "SEARCH":
                aClass = CertificateSearchActivity.class;
                break;
            case "EBOOKS":
                aClass = EbookButtonListActivity.class;
                break;
            default:
                // Unknown codes only show a toast with the clicked position appended.
                ToastUtil.showMessage("点击了" + position);
                break;
        }

        if (aClass != null) {
            // The Intent is built with the application context, while startActivity below uses the
            // adapter's own context.
            Intent intent = new Intent(context.getApplicationContext(), aClass);
            // Every launched screen gets title and action, which lets screens shared by several
            // codes, such as ExamlistActivity, tell them apart.
            intent.putExtra("title", gotoModule.getTittle());
            intent.putExtra("action", gotoModule.getAction());
            // statecrazy is always set: for WORKSS it carries ref1 when that is non-null, and
            // otherwise the literal statenull, as for every other code.
            if (gotoModule.getAction().equals("WORKSS")){
                if (gotoModule.getRef1() != null){
                    intent.putExtra("statecrazy",gotoModule.getRef1());
                }else{
                    intent.putExtra("statecrazy","statenull");
                }

            }else{
                intent.putExtra("statecrazy","statenull");

            }
            if (gotoModule.getAction().equals("KNLWSH")){
                // A refid of 0 means no pkid extra is added, so the receiving screen sees none.
                if (gotoModule.getRefid() != 0){
                    long refid = gotoModule.getRefid();
                    intent.putExtra("pkid",refid);
                }
            }

            // QuestionSearchActivity serves both codes; surveyorexam is 1 for DLYPRC and 2 for
            // SLTEST.
            if (gotoModule.getAction().equals("DLYPRC")){
                intent.putExtra("surveyorexam",1);
            }else if (gotoModule.getAction().equals("SLTEST")){
                intent.putExtra("surveyorexam",2);
            }

            if (gotoModule.getAction().equals("WKTEAC")){
                intent.putExtra("expertlist",1);
            }
            if (gotoModule.getAction().equals("INFOMA")){
                // ref1 is passed as type without a null check.
                intent.putExtra("type", gotoModule.getRef1());
            }

            context.startActivity(intent);
        }
    }

    /**
     * Holds the icon and title views, looked up once per inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }


}
