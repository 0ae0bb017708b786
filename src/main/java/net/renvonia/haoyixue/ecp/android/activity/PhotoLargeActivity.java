/*
 * Shows a single image full screen and closes on a tap or on Back with no transition animation.
 * The "img" extra decides the mode: the literal value "img" shows the static large-image view, and
 * any other value is treated as a URL loaded into the second image view. The "gif" flag chooses
 * the loader for a URL: ImageLoaderUtils for still images, Glide on the unescaped URL otherwise.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.utils.EscapeUtils;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

public class PhotoLargeActivity extends BaseActivity {
    @BindView(R.id.image_large)
    ImageView imageLarge;
    @BindView(R.id.img_message)
    ImageView imagemessage;
    String img_url;
    boolean gif;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_large);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        img_url = getIntent().getStringExtra("img");
        gif = getIntent().getBooleanExtra("gif",false);
        // The string "img" selects the built-in large image; anything else is loaded as a URL.
        if(!img_url.equals("img")){
            imagemessage.setVisibility(View.VISIBLE);
            imageLarge.setVisibility(View.GONE);
            if(!gif){
                ImageLoaderUtils.loadImage(this, img_url, imagemessage);
            }else{
                try {
                    // GIF URLs are unescaped with EscapeUtils before Glide loads them; any
                    // exception in this block is logged and the view is left without an image.
                    String url = EscapeUtils.unescape(img_url);
                    Glide.with(this)
                            .load(url)
                            .centerCrop()
                            .placeholder(0)
                            .error(0)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imagemessage);
                } catch (Exception e) {
                    Log.e("ImageLoaderUtils",e.getMessage());
                }
            }
        }else {
            imagemessage.setVisibility(View.GONE);
            imageLarge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Disables the exit animation so the screen closes at once.
        overridePendingTransition(0,0);
    }

    @OnClick({R.id.image_large, R.id.img_message})
    public void onViewClicked(View view) {
        // Tapping either image view closes the screen the same way as Back, also without an
        // animation.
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
