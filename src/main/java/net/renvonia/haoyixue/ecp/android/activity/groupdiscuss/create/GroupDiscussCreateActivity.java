/*
 * Builds a new discussion topic from a title, a description and photos, and sends them in one
 * request. onCreate sets up the length counters and gives two horizontal rows their own
 * PhotoAdapter over the same photos list. onActivityResult copies each picked or captured image
 * into the cache directory and appends it there. Taps in either row change photos or cover and
 * then rebind both rows. save() sends pkid, the title, the content, the cover index and the files
 * in list order.
 */
package net.renvonia.haoyixue.ecp.android.activity.groupdiscuss.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.exception.BusiException;
import net.renvonia.haoyixue.ecp.android.rpc.NameValuePair;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCallerWithFileCallback;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;
import net.renvonia.haoyixue.ecp.android.utils.Utils;
import net.renvonia.haoyixue.ecp.android.widget.SmartEditText;

/**
 * A new group-discussion topic: title, description and photos (album or camera); one photo,
 * tapped in the lower row, is the cover. 保存 uploads them with the topic.
 */
public class GroupDiscussCreateActivity extends BaseActivity {
    /**
     * Used by counter() both as the input filter's cap and in the label, so the title counter
     * reads "n/30".
     */
    static final int TITLE_MAX = 30;
    static final int CONTENT_MAX = 500;
    /**
     * These codes are only handed to startActivityForResult. onActivityResult never compares them:
     * it tells an album result from a camera result by what the returned Intent carries.
     */
    static final int REQUEST_ALBUM = 1;
    static final int REQUEST_CAMERA = 2;

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.keep)
    TextView keep;
    @BindView(R.id.question_title)
    SmartEditText questionTitle;
    @BindView(R.id.question_description)
    SmartEditText questionDescription;
    @BindView(R.id.album)
    ImageView album;
    @BindView(R.id.take_photo)
    ImageView takePhoto;
    @BindView(R.id.recycle_view_photo)
    RecyclerView recycleViewPhoto;
    @BindView(R.id.recycle_view_photo_cover)
    RecyclerView recycleViewPhotoCover;
    @BindView(R.id.title_length)
    TextView titleLength;
    @BindView(R.id.content_length)
    TextView contentLength;

    /**
     * Holds the cached image files in the order they were added. A position here is the adapter
     * position in both rows and also the order of the "file" entries sent by save().
     */
    final List<File> photos = new ArrayList<>();
    /**
     * An index into photos, starting at 0. It is still sent as 0 when no photo was added.
     */
    int cover;
    /**
     * Read from the "pkid" extra, defaulting to 0 when absent, and sent unchanged with the topic.
     */
    int pkid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_discuss_create);
        ButterKnife.bind(this);
        pkid = getIntent().getIntExtra("pkid", 0);
        counter(questionTitle, titleLength, TITLE_MAX);
        counter(questionDescription, contentLength, CONTENT_MAX);
        recycleViewPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleViewPhotoCover.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each row has its own adapter instance, but both read the same photos and cover fields.
        // That is why every change notifies both adapters.
        recycleViewPhoto.setAdapter(new PhotoAdapter(false));
        recycleViewPhotoCover.setAdapter(new PhotoAdapter(true));
    }

    /**
     * Caps edit at max characters and shows "length/max" after every change, for example "12/30".
     * The label starts at "0/max" because it only changes in afterTextChanged.
     */
    private static void counter(SmartEditText edit, final TextView count, final int max) {
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        count.setText("0/" + max);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count.setText(s.length() + "/" + max);
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.keep, R.id.album, R.id.take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.keep:
                save();
                break;
            case R.id.album:
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
                break;
            case R.id.take_photo:
                // With no output extra, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap in
                // the "data" extra, which the second branch compresses.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns here before any file is opened.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The name joins the current time with the list size so that successive picks get distinct
        // files, e.g. the third photo ends in "_2.jpg".
        File file = new File(getCacheDir(), "discuss_" + System.currentTimeMillis() + "_" + photos.size() + ".jpg");
        // Both streams are closed by try-with-resources. Only a copy that completes gets past this
        // block to photos.add.
        try (OutputStream out = new FileOutputStream(file)) {
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read stops returning a positive count.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // A result with neither a Uri nor a Bitmap adds nothing.
                return;
            }
        } catch (Exception e) {
            // Any failure while opening, reading or writing shows a toast and drops this photo.
            ToastUtil.showMessage("读取图片失败");
            return;
        }
        // The cover index is not touched, so adding a photo never moves the cover.
        photos.add(file);
        recycleViewPhoto.getAdapter().notifyDataSetChanged();
        recycleViewPhotoCover.getAdapter().notifyDataSetChanged();
    }

    private void save() {
        // The title is trimmed both for the empty check and for sending. The description is sent
        // as typed.
        String title = questionTitle.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtil.showMessage("请输入标题");
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("pkid", pkid));
        params.add(new NameValuePair("title", title));
        params.add(new NameValuePair("content", questionDescription.getText().toString()));
        // This is an index into the "file" entries that follow, which keep the order of photos.
        params.add(new NameValuePair("cover", cover));
        // Adds one "file" pair per photo, all under the same name. With no photos, no file pairs
        // are sent.
        for (File photo : photos) {
            params.add(new NameValuePair("file", photo));
        }
        // The mask goes up before the call, and each callback below takes it down.
        showMask();
        ServiceCaller.callCommonService(params, Utils.getServerUrl() + "/mvc/service/groupdiscuss/create.json",
                new ServiceCallerWithFileCallback() {
                    @Override
                    public void onSuccess(JSONObject rawJSON) {
                        super.onSuccess(rawJSON);
                        hideMask();
                        ToastUtil.showMessage("发布成功");
                        // RESULT_OK tells the opener that a topic was published before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(JSONObject rawJSON, BusiException exception) {
                        super.onFailure(rawJSON, exception);
                        hideMask();
                        // Shows the server's message when it is non-empty; otherwise a generic
                        // failure text.
                        ToastUtil.showMessage(exception.getMsg().isEmpty() ? "发布失败" : exception.getMsg());
                    }
                });
    }

    /** The photos: tapping one in the upper row removes it, in the lower row makes it the cover. */
    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * True for the lower row, where a tap picks the cover; false for the upper row, where a
         * tap removes the photo.
         */
        final boolean coverRow;

        PhotoAdapter(boolean coverRow) {
            this.coverRow = coverRow;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(GroupDiscussCreateActivity.this);
            // Items are 72dp squares, but the margins (8) and padding (6) are raw pixels. The
            // padding leaves a band where the background colour frames the image.
            int size = Utils.getpxfromdp(GroupDiscussCreateActivity.this, 72);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(8, 8, 8, 8);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(6, 6, 6, 6);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            ImageLoaderUtils.loadImage(GroupDiscussCreateActivity.this, photos.get(position).getPath(), image);
            // Only the cover row highlights the cover. Every item in the upper row gets the plain
            // line colour.
            image.setBackgroundResource(coverRow && position == cover ? R.color.group_accent : R.color.group_line);
            image.setContentDescription(coverRow ? (position == cover ? "封面" : "设为封面") : "删除");
            image.setOnClickListener(v -> {
                // The position is read at tap time rather than taken from bind time, because
                // removals shift positions after binding.
                int at = holder.getAdapterPosition();
                if (coverRow) {
                    cover = at;
                } else {
                    photos.remove(at);
                    // First, an index that no longer fits the shorter list falls back to 0.
                    // Otherwise, removing a photo before the cover shifts it down by one: A,B,C,D
                    // with cover 1 (B), minus A, gives cover 0, still B. Removing the cover itself
                    // keeps the index, so the next photo takes over.
                    cover = cover >= photos.size() ? 0 : (at < cover ? cover - 1 : cover);
                }
                // Positions and the highlighted cover can both change, so both rows are fully
                // rebound.
                recycleViewPhoto.getAdapter().notifyDataSetChanged();
                recycleViewPhotoCover.getAdapter().notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
