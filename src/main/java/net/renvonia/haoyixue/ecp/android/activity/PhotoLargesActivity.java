/*
 * Shows one image full screen, either from a network address or from a local file, chosen by the
 * boolean "if_net" extra. The "img" extra is used as a URL for network images and as a file path
 * otherwise. Each source has its own ImageView, and only that one is made visible. Tapping the
 * image or pressing back closes the screen without a transition animation.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

public class PhotoLargesActivity extends BaseActivity {

    @BindView(R.id.image_large)
    ImageView imageLarge;
    @BindView(R.id.img_message)
    ImageView imagemessage;
    /**
     * Defaults to false when the extra is absent, so a caller that omits it gets the local-file
     * branch.
     */
    boolean ifnet;
    String img_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_large);
        ButterKnife.bind(this);
        // android4.4以上透明状态栏的设置，适配沉浸式布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ifnet = getIntent().getBooleanExtra("if_net", false);
        img_url = getIntent().getStringExtra("img");

        // Network images go through the project's ImageLoaderUtils into img_message. Local ones
        // are decoded by Glide from a File into image_large. Hiding the other view keeps only the
        // loaded one on screen.
        if (ifnet) {
            imagemessage.setVisibility(View.VISIBLE);
            imageLarge.setVisibility(View.GONE);
            ImageLoaderUtils.loadImage(this, img_url, imagemessage, R.drawable.default_cover);
        } else {
            imagemessage.setVisibility(View.GONE);
            imageLarge.setVisibility(View.VISIBLE);
            // The default cover is shown both while loading and if the file cannot be decoded.
            Glide.with(this)
                    .asBitmap()
                    .load(new File(img_url))
                    .placeholder(R.mipmap.default_cover)
                    .error(R.mipmap.default_cover)
                    .into(imageLarge);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 点击返回按钮
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Passing 0 for both animations makes the screen vanish with no exit transition.
        overridePendingTransition(0, 0);
    }


    /**
     * Both ids do the same thing. The switch only ensures that a tap on whichever view is visible
     * dismisses the screen.
     */
    @OnClick({R.id.image_large, R.id.img_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_large:
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.img_message:
                finish();
                overridePendingTransition(0,0);
                break;
        }
    }
}
