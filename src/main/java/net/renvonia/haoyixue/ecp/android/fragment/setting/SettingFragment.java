/*
 * Shows the signed-in person's details and board rows, and handles logout. It listens on EventBus
 * for User events for the fragment's whole life, not just the view's, and keeps the last one. That
 * way a User that arrives before the views exist is applied once onCreateView builds them. The
 * logout button calls the logout service; when it succeeds, signOut clears the stored session and
 * opens the login screen.
 */
package net.renvonia.haoyixue.ecp.android.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.login.LoginActivity;
import net.renvonia.haoyixue.ecp.android.adapter.SettingCountAdapter;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.User;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The "mine" page: the person HomeFragment publishes, the board rows, and the logout. */
public class SettingFragment extends Fragment implements View.OnClickListener {

    private ImageView avatar;
    private TextView name;
    private TextView userName;
    private TextView address;
    private TextView phone;
    private SettingCountAdapter adapter;
    /**
     * The last User received; onCreateView replays it, and onClick checks it for the logout
     * permission.
     */
    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows onCreate and onDestroy, so events can arrive while the views are
        // absent; showUser handles that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        avatar = (ImageView) root.findViewById(R.id.setting_avatar);
        name = (TextView) root.findViewById(R.id.setting_name);
        userName = (TextView) root.findViewById(R.id.setting_username);
        address = (TextView) root.findViewById(R.id.setting_address);
        phone = (TextView) root.findViewById(R.id.setting_phone);
        RecyclerView board = (RecyclerView) root.findViewById(R.id.setting_board);
        board.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty and is filled by showUser.
        adapter = new SettingCountAdapter(getActivity(), new ArrayList<>());
        board.setAdapter(adapter);
        root.findViewById(R.id.setting_logout).setOnClickListener(this);
        // Applies a User that arrived before this view existed, and restores the details when the
        // view is recreated.
        if (user != null) {
            showUser(user);
        }
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUser(User user) {
        this.user = user;
        // name is null until onCreateView has run, so the user is only stored here and shown
        // later.
        if (name == null) {
            return;
        }
        name.setText(user.getPersonName());
        userName.setText(user.getUserName());
        address.setText(user.getAddress());
        phone.setText(user.getPhone());
        ImageLoaderUtils.loadCircleImageIntoCircle(getActivity(), user.getImage_url(), R.drawable.setting_avatar, avatar);
        // A null pair list is replaced with an empty one before it reaches the adapter.
        adapter.setPair(user.getPair() == null ? new ArrayList<>() : user.getPair());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // With no user received yet, the logout goes ahead. A user who is not allowed to log out
        // gets that user's message, or a default text when the message is empty.
        if (user != null && !user.isAllowed()) {
            ToastUtil.showMessage(TextUtils.isEmpty(user.getMessage()) ? "不允许退出登录" : user.getMessage());
            return;
        }
        RetrofitFactory.createRetrofit().create(ApiService.class).userLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DXHttpResult<HttpResult>>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(DXHttpResult<HttpResult> result) {
                        // Only a successful server answer signs out locally; otherwise the
                        // server's message is shown and the session is kept.
                        if (result.getResultBean().isSuccessful()) {
                            signOut();
                        } else {
                            ToastUtil.showMessage(result.getResultBean().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetworkError();
                    }

                    @Override public void onComplete() { }
                });
    }

    private void signOut() {
        // The response can arrive after the fragment has left its activity, and then there is
        // nothing to clear or navigate from.
        if (getActivity() == null) {
            return;
        }
        // The stored session value, the person id and the HTTP cache are overwritten or cleared
        // before the login screen opens.
        SharedPreferencesUtil.saveCK(getActivity(), "");
        SharedPreferencesUtil.savePersonpkid(getActivity(), -1);
        SharedPreferencesUtil.clearHttpCache(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // If LoginActivity is already in the task, the activities above it are cleared; this
        // activity is then finished either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
}
