/*
 * Collects a feedback report and sends it as one multipart form. initEvents caps the content
 * length with a live counter and sets up a four-column picture grid. The grid ends with an add
 * item while fewer than three pictures are chosen, and picking, removing and showAddButton keep
 * that item in place. getPictures reads back just the chosen paths. onViewClicked opens the type
 * chooser or calls submit, which checks the type and content, builds the form with the pictures as
 * file parts, and disables the submit button until the request fails or the screen closes.
 */
package com.telvito.qyyz.ui;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.PicMultipleEntity;
import com.telvito.qyyz.ui.adapter.PicMultipleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈：类型、内容（限 200 字）、图片（最多 3 张）、联系方式，以 multipart 提交
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Used both as the input filter's limit and in the counter text.
     */
    private static final int MAX_LENGTH = 200;
    /**
     * Cap on chosen pictures; it also sets how many more the picker may return.
     */
    private static final int MAX_PIC = 3;

    public EditText etContent;
    public TextView tvLength;
    public RecyclerView rvPic;
    public EditText etClient;
    public EditText etContact;
    public EditText etSerial;
    public Button btnSubmit;
    public TextView selecttype;

    /**
     * Holds the grid items: chosen pictures of type 2 and, at the end, at most one add item of
     * type 0.
     */
    public PicMultipleAdapter adapter;
    // the chosen type's position in R.array.feedback_type, -1 for none
    public int type = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initEvents() {
        // The filter blocks typing or pasting past 200 characters, so the counter tops out at
        // 200/200.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // Set once here because the watcher fires only when the text changes.
        tvLength.setText("0/" + MAX_LENGTH);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        List<PicMultipleEntity> pics = new ArrayList<>();
        // The grid starts with just the add item, so the first tap opens the picker.
        pics.add(new PicMultipleEntity(0, null));
        adapter = new PicMultipleAdapter(pics);
        // type 0 is the add button, type 2 a chosen picture
        adapter.setOnItemClickListener((a, view, position) -> {
            // Taps on chosen pictures do nothing; only the add item opens the picker.
            if (adapter.getItem(position).getItemType() == 0) {
                pickPictures();
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // A child click removes that picture. showAddButton then brings back the add item,
            // e.g. 3 pictures with no add item become 2 pictures plus the add item.
            adapter.removeAt(position);
            showAddButton();
        });
        // Four columns fit the most the grid ever holds, three pictures and the add item, in one
        // row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.setAdapter(adapter);
    }

    /**
     * Returns the chosen paths in grid order, skipping the add item; the list is empty when
     * nothing is chosen.
     */
    public List<String> getPictures() {
        List<String> paths = new ArrayList<>();
        for (PicMultipleEntity entity : adapter.getData()) {
            if (entity.getItemType() == 2) {
                paths.add(entity.getPicUrl());
            }
        }
        return paths;
    }

    private void pickPictures() {
        // Limits this pick to the free slots, e.g. with 1 picture chosen the picker allows 2 more.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_PIC - getPictures().size())
                .forResult(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Each picture is inserted at size - 1, just before the trailing add
                            // item, so the add item stays last. This relies on the add item being
                            // present, which holds because the picker opens only from it.
                            adapter.addData(adapter.getData().size() - 1, new PicMultipleEntity(2, media.getPath()));
                        }
                        // Once three pictures are chosen, this removes the add item.
                        showAddButton();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** The add button stays last, and only while fewer than MAX_PIC pictures are chosen. */
    private void showAddButton() {
        int last = adapter.getData().size() - 1;
        // The last >= 0 check avoids reading an item at index -1 when the list is empty.
        boolean hasAdd = last >= 0 && adapter.getItem(last).getItemType() == 0;
        if (getPictures().size() >= MAX_PIC && hasAdd) {
            adapter.removeAt(last);
        } else if (getPictures().size() < MAX_PIC && !hasAdd) {
            // Appended at the end so it sits after every picture.
            adapter.addData(new PicMultipleEntity(0, null));
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.feedback_activity_rl_select) {
            String[] types = getResources().getStringArray(R.array.feedback_type);
            new AlertDialog.Builder(this).setItems(types, (dialog, which) -> {
                // Stores the index into the array; submit later reads the label text from the same
                // array by this index.
                type = which;
                selecttype.setText(types[which]);
            }).show();
        } else if (view.getId() == R.id.feedback_activity_btn_submit) {
            submit();
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // The type is checked before the content, so with neither set only the type message shows.
        if (type == -1) {
            toast("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            toast("请输入反馈内容");
            return;
        }
        // The type is sent as its label text, not the index. client, contact and serial are sent
        // even when empty.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", getResources().getStringArray(R.array.feedback_type)[type])
                .addFormDataPart("content", content)
                .addFormDataPart("client", etClient.getText().toString().trim())
                .addFormDataPart("contact", etContact.getText().toString().trim())
                .addFormDataPart("serial", etSerial.getText().toString().trim());
        for (String path : getPictures()) {
            File file = new File(path);
            builder.addFormDataPart("files", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        }
        // Disabled so a second tap cannot send the form twice while the request runs.
        btnSubmit.setEnabled(false);
        // The upload runs on the IO scheduler, and results come back on the main thread, where the
        // button and toast are touched.
        App.getInstance().getDataManager().addComplaint(builder.build())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<String>(this, 1) {
                    @Override
                    public void onSuccess(String message) {
                        toast(message);
                        // On success the message is shown and the screen closes, so the button is
                        // not re-enabled.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-enabled on failure so the user can submit again.
                        btnSubmit.setEnabled(true);
                    }
                });
    }
}
