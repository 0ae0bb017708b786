/*
 * Shows a list of image URLs in a swipeable ViewPager, starting at a given index. A title shows
 * the current page as "current/total". The back button and a tap on any image close the screen,
 * and taps reach this class through PreviewPagerAdapter's item-click callback.
 */
package net.renvonia.haoyixue.ecp.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.adapter.PreviewPagerAdapter;

public class PhotoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, PreviewPagerAdapter.ItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.photo_viewpager)
    ViewPager photoViewpager;

    /**
     * The position is zero-based and the list goes into the Intent as the "url" extra.
     */
    public static void startPhotoActivity(Context context, int currentPosition, ArrayList<String> url) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra("url",url);
        intent.putExtra("position",currentPosition);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        // Makes the status bar translucent, which is why onCreate is limited to KitKat and above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = getIntent();
        ArrayList<String> url = intent.getStringArrayListExtra("url");
        int currentPosition = intent.getIntExtra("position", -1);
        // Shows a one-based counter, so index 2 of 5 images shows "3/5"; a missing position (-1)
        // shows "0/5".
        title.setText((currentPosition + 1) + "/" + url.size());
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(url,this);
        photoViewpager.setAdapter(adapter);
        photoViewpager.addOnPageChangeListener(this);
        // The page listener is added before the jump to the start page, so the title is rewritten
        // if the ViewPager reports that page as selected.
        photoViewpager.setCurrentItem(currentPosition);
        adapter.setItemClickListener(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reads the total from the adapter, so the counter follows the adapter's count.
        title.setText((position + 1) + "/" + photoViewpager.getAdapter().getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void click(View v) {
        finish();
    }
}
